/*
 * Small text helpers: printf-style formatting, cutting long text with a marker, and collecting web
 * addresses from free text.
 */
package com.garneza.ani.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;

public class StringFormatter {

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static String format(Locale locale, String format, Object... args) {
        return String.format(locale, format, args);
    }

    public static String formatSize(String format, float size) {
        return String.format(format, size);
    }

    /**
     * Cuts the text to maxLength characters and marks the cut with "...".
     */
    public static String ellipsize(Context context, String text, int maxLength) {
        // Null, empty or short enough text comes back unchanged; text of 10 characters with
        // maxLength 8 becomes its first 8 plus "...", 11 characters in all.
        if (TextUtils.isEmpty(text) || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }

    /**
     * The web addresses found in the text, in order.
     */
    public static ArrayList<String> extractUrls(String text) {
        ArrayList<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return urls;
        }
        // Each find resumes after the previous match, so the collected addresses never overlap.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }
}
