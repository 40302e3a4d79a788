package com.garneza.ani.util;

public class DateUtil {

    /**
     * A time in milliseconds as e.g. "Mar 5, 2025".
     */
    public static String formatDate(long timeMillis) {
        return DateTimeUtils.formatMonthDayYear(timeMillis);
    }
}
