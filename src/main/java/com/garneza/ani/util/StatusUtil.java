package com.garneza.ani.util;

import android.app.Activity;

/**
 * Settings of the app that a report asks for by number; 2 is whether notifications are allowed.
 */
public class StatusUtil {

    public static boolean isEnabled(Activity activity, int type) {
        if (activity == null) {
            return false;
        }
        if (type == 2) {
            return LoginUtil.areNotificationsEnabled(activity);
        }
        return false;
    }
}
