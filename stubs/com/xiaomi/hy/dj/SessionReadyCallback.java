// Stand-in for Xiaomi's game-centre SDK: called once the session after the user's consent is ready.
package com.xiaomi.hy.dj;

public interface SessionReadyCallback {
    void onSessionReady();
}
