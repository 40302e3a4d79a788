/*
 * Static helpers that turn second counts, millisecond counts and epoch-millisecond timestamps into
 * display strings, parse two date text forms back into epoch millis, and measure whole or
 * fractional days against the current clock. Most formatters build a new SimpleDateFormat or
 * Calendar on each call, so no formatter instance is shared between calls or threads. isNewDay
 * compares a stored preference string with formatDefaultLocal output, so whatever writes that
 * preference must use the same formatter for the comparison to hold. The clock-based methods read
 * System.currentTimeMillis or a fresh Calendar on every call.
 */
package com.garneza.ani.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.garneza.ani.base.App;


import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {

    private static final long HOUR_MILLIS = 3600000L;
    /**
     * Twenty-four hours in milliseconds, the divisor for both daysSince and daysUntil.
     */
    private static final long DAY_MILLIS = 86400000L;

    // True when the saved date differs from today's date string
    public static boolean isNewDay() {
        // A missing key yields "0", which is then compared with today's string like any stored
        // value.
        String savedDate = PrefsUtil.getString(App.getAppContext(), StringTable.LAST_DATE_KEY, "0");
        String today = formatDefaultLocal(System.currentTimeMillis());
        return !TextUtils.equals(savedDate, today);
    }

    /**
     * Splits a second count into MM:SS below one hour and HH:MM:SS from one hour up; for example
     * 125 gives 2 minutes and 5 seconds, "02:05", and 3725 gives 62 minutes, 1 hour and 2 minutes,
     * then 3725 - 3600 - 120 = 5, "01:02:05". Zero or negative input returns "00:00", and 360000
     * seconds or more (over 99 hours) returns an empty string.
     */
    public static String formatSecondsInt(int seconds) {
        int remainingSeconds = seconds;
        String result;

        if (remainingSeconds <= 0) {
            result = "00:00";
        } else {
            final int minutes = remainingSeconds / 60;
            if (minutes < 60) {
                remainingSeconds %= 60;
                result = padTwoInt(minutes) + ":" + padTwoInt(remainingSeconds);
            } else {
                final int hours = minutes / 60;
                if (hours > 99) {
                    result = "";
                } else {
                    int remainingMinutes = minutes % 60;
                    // The seconds field is what remains after subtracting whole hours and minutes,
                    // which equals remainingSeconds % 60 here.
                    result = padTwoInt(hours) + ":" + padTwoInt(remainingMinutes) + ":" + padTwoInt(remainingSeconds - hours * 3600 - remainingMinutes * 60);
                }
            }
        }

        return result;
    }

    /**
     * Same branching and output as formatSecondsInt, but on long values.
     */
    public static String formatSecondsLong(long seconds) {
        long remainingSeconds = seconds;
        String result;

        if (remainingSeconds <= 0) {
            result = "00:00";
        } else {
            final long minutes = remainingSeconds / 60;
            if (minutes < 60) {
                remainingSeconds %= 60;
                result = padTwoLong(minutes) + ":" + padTwoLong(remainingSeconds);
            } else {
                final long hours = minutes / 60;
                if (hours > 99) {
                    result = "";
                } else {
                    long remainingMinutes = minutes % 60;
                    result = padTwoLong(hours) + ":" + padTwoLong(remainingMinutes) + ":" + padTwoLong(remainingSeconds - hours * 3600 - remainingMinutes * 60);
                }
            }
        }

        return result;
    }

    /**
     * Only values 0 to 9 get a leading zero; 7 becomes "07", while 12 and -3 are returned as plain
     * digits.
     */
    public static String padTwoInt(int i) {
        return i >= 0 && i < 10 ? "0" + Integer.toString(i) : "" + i;
    }

    public static String padTwoLong(long l) {
        return l >= 0 && l < 10 ? "0" + Long.toString(l) : "" + l;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, for example 3725000 ms gives 3725 s, 62
     * min, so 1 h, 2 min and 5 s. It passes all three values to StringFormatter.format when hours
     * is non-zero, otherwise only minutes and seconds.
     */
    @SuppressLint("DefaultLocale")
    public static String formatMillisInt(int millis) {
        final int totalSeconds = millis / 1000;
        final int totalMinutes = totalSeconds / 60;
        final int hours = totalMinutes / 60;
        final int minutes = totalMinutes % 60;
        final int seconds = totalSeconds % 60;

        String result;

        if (hours != 0) {
            result = StringFormatter.format("", hours, minutes, seconds);
        } else {
            result = StringFormatter.format("", minutes, seconds);
        }

        return result;
    }

    @SuppressLint("DefaultLocale")
    public static String formatMillisLong(long millis) {
        final long totalSeconds = millis / 1000;
        final long totalMinutes = totalSeconds / 60;
        final long hours = totalMinutes / 60;
        final long minutes = totalMinutes % 60;
        final long seconds = totalSeconds % 60;

        String result;

        if (hours != 0) {
            result = StringFormatter.format("", hours, minutes, seconds);
        } else {
            result = StringFormatter.format("", minutes, seconds);
        }

        return result;
    }

    /**
     * Used only with Calendar fields, which are never negative, so only the under-ten check is
     * needed.
     */
    private static String padTwo(int i) {
        return i < 10 ? "0" + i : "" + i;
    }

    /**
     * Parses the comma-separated weekday, day, month, year, time and zone form in US locale, then
     * rewrites it as yyyy-MM-dd in the device default zone. If parsing fails, date stays null and
     * the input string is returned unchanged.
     */
    public static String formatHttpDate(String inputDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss Z", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("-0500"));
        SimpleDateFormat outputSdf = sdf;
        Date date = null;
        try {
            date = sdf.parse(inputDate);
            date.getTime();
            // The output formatter replaces the parse formatter only after a successful parse.
            outputSdf = new SimpleDateFormat("yyyy-MM-dd");
            System.out.println();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date == null ? inputDate : outputSdf.format(date);
    }

    /**
     * Whole elapsed days, truncated: a timestamp 36 hours ago gives 1, and a future timestamp
     * gives zero or a negative count.
     */
    public static int daysSince(long timestamp) {
        return (int) ((System.currentTimeMillis() - timestamp) / (DAY_MILLIS));
    }

    public static String formatMonthDayYear(long timestamp) {
        // Locale.ENGLISH keeps month abbreviations in English whatever the device language is.
        return new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(new Date(timestamp));
    }

    /**
     * Fractional days until dueDate, rounded half-up to three decimals; 36 hours ahead gives 1.5,
     * and a past dueDate gives a negative value.
     */
    public static double daysUntil(long dueDate) {
        return new BigDecimal((dueDate - System.currentTimeMillis())).divide(new BigDecimal(DAY_MILLIS), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String currentUtcString() {
        // The zone is forced to UTC, so the result does not depend on the device zone.
        final DateFormat dateFormat = new SimpleDateFormat("");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date());
    }

    /**
     * Parses yyyy-MM-dd as midnight in the device default zone; a ParseException maps to 0.
     */
    public static long parseIsoDate(String value) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return dateFormat.parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatMonthDay(long timestamp) {
        return new SimpleDateFormat("MMM d", Locale.ENGLISH).format(new Date(timestamp));
    }

    public static String formatMonthYear(long timestamp) {
        return new SimpleDateFormat("MMM.yyyy", Locale.ENGLISH).format(new Date(timestamp));
    }

    public static String formatMonthDayYearComma(long timestamp) {
        return new SimpleDateFormat("MMM ,dd yyyy", Locale.ENGLISH).format(new Date(timestamp));
    }

    public static String formatYear(long timestamp) {
        return new SimpleDateFormat("yyyy", Locale.ENGLISH).format(new Date(timestamp));
    }

    public static String formatDefaultEnglish(long timestamp) {
        return new SimpleDateFormat("", Locale.ENGLISH).format(new Date(timestamp));
    }

    /**
     * No locale argument, so the device default locale applies, unlike the English-only formatters
     * around it.
     */
    public static String formatIsoDate(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp));
    }

    public static String formatDefaultPattern(long timestamp) {
        return new SimpleDateFormat("").format(new Date(timestamp));
    }

    public static String formatDateTime(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }

    public static String formatDefaultPatternAlt(long timestamp) {
        return new SimpleDateFormat("").format(new Date(timestamp));
    }

    public static String formatDefaultLocal(long timestamp) {
        return new SimpleDateFormat("").format(new Date(timestamp));
    }

    public static String formatUsDate(long timestamp) {
        return new SimpleDateFormat("MM/dd/yyyy").format(new Date(timestamp));
    }

    public static String formatDayOfMonth(long timestamp) {
        return new SimpleDateFormat("dd", Locale.ENGLISH).format(new Date(timestamp));
    }

    public static String formatMonthAbbrev(long timestamp) {
        return new SimpleDateFormat("MMM", Locale.ENGLISH).format(new Date(timestamp));
    }

    public static String formatGmt8(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("");
        // A fixed eight-hour offset from GMT replaces the device zone for this one formatter.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return sdf.format(new Date(timestamp));
    }

    /**
     * Concatenates year, month and day with no separators; Calendar.MONTH counts from 0, so March
     * 7 reads month 2, padded to "03" after adding 1, with day "07".
     */
    public static String currentDateCompact() {
        final Calendar calendar = Calendar.getInstance(java.util.TimeZone.getDefault());
        return calendar.get(Calendar.YEAR) + padTwo(calendar.get(Calendar.MONTH) + 1) + padTwo(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * timestamp is in seconds, since it is subtracted from the current millis divided by 1000. The
     * gap is bucketed: under a minute shows 1; under an hour, minutes; under a day, hours; under
     * 30 days, days; under 360 days, 30-day months; beyond that, 12. For example 7200 seconds
     * falls in the hour bucket and gives 2. Each bucket appends a suffix from
     * RemoteStringProvider.xorDecode.
     */
    public static String formatTimeAgo(long timestamp) {
        String output = "";
        long temp = System.currentTimeMillis() / 1000 - timestamp;
        if (temp < 1 * 60) {
            output = 1 + " " + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (temp >= 1 * 60 && temp < 60 * 60) {
            output = temp / 60 + " " + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (temp >= 60 * 60 && temp < 24 * 60 * 60) {
            output = temp / 3600 + " " + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (temp >= 24 * 60 * 60 && temp < 30 * 24 * 60 * 60) {
            output = temp / 86400 + " " + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (temp >= 30 * 24 * 60 * 60 && temp < 12 * 30 * 24 * 60 * 60) {
            output = temp / 2592000 + " " + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (temp >= 12 * 30 * 24 * 60 * 60) {
            output = 12 + " " + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else {
            output = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        }
        return output;
    }


    public static String currentDateTimeString() {
        // All six fields come from one Calendar instance, so they describe the same instant.
        final Calendar calendar = Calendar.getInstance(java.util.TimeZone.getDefault());
        final int year = calendar.get(Calendar.YEAR);
        final String month = padTwo(calendar.get(Calendar.MONTH) + 1);
        final String day = padTwo(calendar.get(Calendar.DAY_OF_MONTH));
        final String hour = padTwo(calendar.get(Calendar.HOUR_OF_DAY));
        final String minute = padTwo(calendar.get(Calendar.MINUTE));
        final String second = padTwo(calendar.get(Calendar.SECOND));
        // Prefixes the short, non-daylight display name of the default zone in parentheses, then
        // yyyy/MM/dd HH:mm:ss.
        return "(" + java.util.TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT) + ")" + year
                + '/' +
                month + '/' + day + ' ' + hour
                + ':' + minute + ':' + second;
    }

    /**
     * Takes 1-based month numbers, so a Calendar.MONTH value needs 1 added first; anything outside
     * 1 to 12 reaches the default branch.
     */
    public static String monthName(int calendarMonth) {
        switch (calendarMonth) {
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "May";
            case 6:
                return "June";
            case 7:
                return "July";
            case 8:
                return "";
            case 9:
                return "Sept";
            case 10:
                return "";
            case 11:
                return "";
            case 12:
                return "Dec";
            default:
                return "";
        }
    }
}
