/*
 * Sets up the app process by starting the HyDJ SDK and the MiMoNewSdk ad mediation SDK once the
 * Application is created. Both SDKs report the result of setup only by logging under the tag WKK,
 * so a failure does not stop app startup. onTerminate passes the shutdown to HyDJ.
 */
package com.wk.guess;

import android.app.Application;
import android.util.Log;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

public class WKApplication extends Application {
    private static final String TAG = "WKK";

    @Override
    public void onCreate() {
        super.onCreate();
        HyDJ.init(this, "YOUR_APP_ID", "YOUR_APP_KEY", new InitCallback() {
            @Override
            public void onInitCompleted() {
                Log.i(TAG, " WKApplication init completed.");
            }

            @Override
            public void onInitFail(String s) {
                Log.i(TAG, " init fail. " + s);
            }
        });


        // 广告SDK初始化
        MiMoNewSdk.init(this, "YOUR_APP_ID", getString(R.string.app_name), new MIMOAdSdkConfig.Builder().setDebug(false)
                .setStaging(false).build(), new IMediationConfigInitListener() {

            @Override
            public void onSuccess() {
                MLog.d(TAG, "mediation config init success");
            }

            @Override
            public void onFailed(int i) {
                MLog.d(TAG, "mediation config init failed");
            }
        });

    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, so this cleanup does
        // not run when a real device kills the process.
        HyDJ.getInstance().onTerminate(this);
    }
}
