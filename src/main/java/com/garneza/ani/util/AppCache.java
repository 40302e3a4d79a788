package com.garneza.ani.util;

import android.content.Context;

/**
 * Values of the running app kept in the app's settings.
 */
public class AppCache {

    private final Context context;

    private AppCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppCache get(Context context) {
        return new AppCache(context);
    }

    public void put(String key, Object value) {
        PrefsUtil.put(context, key, value);
    }
}
