// Stand-in for the MiMo ad SDK (com.xiaomi.ad), which no registry serves: its logger, on android.util.Log.
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
