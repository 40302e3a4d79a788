/*
 * Thin static layer over the default SharedPreferences: each getter reads one key with a fallback,
 * each setter writes one key and commits with apply(), and the variants with other names are
 * aliases of the same calls. put picks the typed writer from the runtime class of the value.
 */
package com.garneza.ani.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in the default shared preferences.
 */
public class PrefsUtil {

    private static SharedPreferences prefs(Context context) {
        // Looked up again on every call; the platform keeps one instance per preferences file, so
        // all these reads and writes share state.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // The default comes back when the key is absent; a key stored with another type makes the
        // getter throw ClassCastException.
        return prefs(context).getBoolean(key, defValue);
    }

    public static boolean getBool(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value, but a failed disk write is not reported.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void setLong(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String getStringPref(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setString(Context context, String key, String value) {
        putString(context, key, value);
    }

    /**
     * Stores a Boolean, Integer, Long, Float or String under its own type; other values as their text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Double, Short and any other class fall through to the string branch, e.g. 1.5 is stored
        // as the text "1.5", and null as the text "null".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // A single apply commits the one write; a later read must use the getter that matches the
        // branch taken here.
        editor.apply();
    }

    public static void putPref(Context context, String key, Object value) {
        put(context, key, value);
    }
}
