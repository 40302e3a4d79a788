package com.garneza.ani.util;

import android.content.Context;

/**
 * Whether the app may post notifications; the player asks before it subscribes to a title's updates.
 */
public class PermissionUtil {

    public static boolean hasPermission(Context context) {
        return LoginUtil.areNotificationsEnabled(context);
    }
}
