// Stand-in for Xiaomi's game-centre SDK: the result of HyDJ.init.
package com.xiaomi.hy.dj;

public interface InitCallback {
    void onInitCompleted();

    void onInitFail(String message);
}
