// Stand-in for Xiaomi's game-centre SDK (com.xiaomi.hy.dj), which no registry serves: it logs each
// call under the tag "HyDJ" and reports success at once, so the app's start and consent flow run.
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class HyDJ {
    private static final String TAG = "HyDJ";
    private static final HyDJ INSTANCE = new HyDJ();

    public static void init(Context context, String appId, String appKey, InitCallback callback) {
        Log.i(TAG, "init " + appId);
        callback.onInitCompleted();
    }

    public static HyDJ getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity, SessionReadyCallback callback) {
        Log.i(TAG, "onUserAgreed");
        callback.onSessionReady();
    }

    public void onMainActivityDestory(Activity activity) {
        Log.i(TAG, "onMainActivityDestory");
    }

    public void onTerminate(Application application) {
        Log.i(TAG, "onTerminate");
    }
}
