package com.garneza.ani.core.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garneza.ani.base.App;

/**
 * Toasts that need no Context: they are shown with the application context, on the main thread.
 */
public class ToastUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(msg);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                makeToast(msg);
            }
        });
    }

    /**
     * @param msg  the text
     * @param flag the state the text reports (e.g. added to / removed from favourites); the text already says it
     */
    public static void show(String msg, boolean flag) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(String msg, boolean flag) {
        show(msg, flag);
    }

    public static void showWarning(String msg) {
        show(msg);
    }

    public static void showText(String msg) {
        show(msg);
    }

    private static void makeToast(String msg) {
        try {
            Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
