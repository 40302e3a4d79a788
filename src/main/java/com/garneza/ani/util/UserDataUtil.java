package com.garneza.ani.util;

import android.content.Context;

public class UserDataUtil {

    /**
     * Reloads the user's counter status after the subscription changed.
     */
    public static void refresh(Context context) {
        ShareHelper.loadCountStatus(context);
    }
}
