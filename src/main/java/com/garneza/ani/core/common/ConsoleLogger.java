package com.garneza.ani.core.common;

import android.util.Log;

/**
 * Debug log of the network layer.
 */
public class ConsoleLogger {
    private static final String TAG = "ConsoleLogger";

    /** Passed as the (unused) base address of HttpHelper.fetchFromUrl. */
    public static String logUrl = "";

    public static void log(String msg) {
        Log.d(TAG, msg == null ? "null" : msg);
    }
}
