/*
 * Two static helpers used by activities: one puts the window into sticky immersive mode with the
 * navigation bar hidden, the other returns the given context's package name.
 */
package com.wk.guess;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class AppUtils {
    /**
     * 隐藏底部虚拟按键（导航栏），从屏幕边缘滑动时临时出现。
     */
    public static void hideBottomUIMenu(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /*本应用的包名*/
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
