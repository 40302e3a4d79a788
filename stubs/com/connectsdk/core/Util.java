// Stand-in for Connect SDK (DLNA/smart-TV casting, a service that is not rebuilt): runs a task on the main thread.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

public final class Util {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Util() {
    }

    public static void runOnUI(Runnable runnable) {
        MAIN.post(runnable);
    }
}
