/*
 * Keeps one process-wide Handler that holds the application context through a weak reference. Only
 * the context from the first getInstance call is ever stored.
 */
package com.garneza.ani.util;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有 Context 的 Handler 单例
 */
public class ContextHandler extends Handler {
    private static ContextHandler instance;
    WeakReference<Context> contextRef;

    ContextHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static ContextHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ContextHandler(context.getApplicationContext());
        }
        return instance;
    }
}
