package com.garneza.ani.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Text with one part shown in another colour.
 */
public class SpanUtil {

    /** The text, with the first occurrence of key in the given colour. */
    public static SpannableString highlight(int color, String text, String key) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(key)) {
            int start = text.indexOf(key);
            if (start >= 0) {
                span.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    public static SpannableString buildColorSpan(int color, String text, String key) {
        return highlight(color, text, key);
    }
}
