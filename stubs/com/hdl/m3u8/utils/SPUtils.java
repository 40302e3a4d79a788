// Stand-in for the app's fork of the M3U8Manger downloader (not published anywhere): its preferences helper,
// which keeps lists of strings (stored as a JSON array under the key).
package com.hdl.m3u8.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class SPUtils {
    private static final String PREFS = "m3u8_prefs";

    private SPUtils() {
    }

    /** The list saved under the key; empty when there is none. */
    public static List<String> getStringList(Context context, String key) {
        List<String> list = new ArrayList<>();
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.isNull(i) ? null : array.getString(i));
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    /** Saves the list under the key; null removes it. */
    public static void putStringList(Context context, String key, List<String> list) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (list == null) {
            editor.remove(key);
        } else {
            JSONArray array = new JSONArray();
            for (String value : list) {
                array.put(value);
            }
            editor.putString(key, array.toString());
        }
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
