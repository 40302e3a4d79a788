/*
 * Background work goes to one cached thread pool shared by the app, and main-thread work goes
 * through a Handler on the main looper.
 */
package com.garneza.ani.core.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared background pool or on the main thread.
 */
public class ThreadUtil {
    /**
     * A cached pool reuses idle threads and creates new ones as needed, with no upper bound on
     * their number.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once and finishes before runOnMain returns. From
        // other threads it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnMain(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMain(runnable);
    }

    public static void post(Runnable runnable) {
        // post always queues, even when called on the main thread, so the runnable runs after the
        // current message.
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
