/*
 * Static helpers for resource and string lookups, theme attributes, dp conversion, locale and
 * price parsing, byte formatting, keyboard control, and activity and network checks. Most of the
 * many names are aliases that forward to one implementation, so a change belongs in that one
 * method. Methods that take a Context or a view use it for theme or system services; helpers that
 * take neither and still need resources read them through the application context held by App,
 * which has no activity theme.
 */
package com.garneza.ani.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garneza.ani.base.App;

import java.util.List;
import java.util.Locale;

/**
 * The application context and what is read through it: resources, theme attributes, the keyboard.
 */
public class ResourceUtil {

    public static Context getContext() {
        // Every helper here without a Context or view parameter that needs resources reaches them
        // through this call.
        return App.getAppContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context getApplicationContext() {
        return getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * The tag of this app inside share links: its package name.
     */
    public static String getAppTag() {
        return getPackageName();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getStringRes(int resId) {
        return getString(resId);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static int getColorById(int colorRes) {
        return getColor(colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }

    public static Drawable getDrawableById(int drawableRes) {
        return getDrawable(drawableRes);
    }

    public static Drawable loadDrawable(int drawableRes) {
        return getDrawable(drawableRes);
    }

    /**
     * The color that the context's theme gives to the attribute.
     */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // A color written inline in the theme, e.g. #FF0000, arrives as a color-int type and is
        // returned as it is.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // Otherwise the attribute points to a resource such as a color state list, whose default
        // color is loaded.
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        // Neither case applies, e.g. for an attribute missing from the theme, which leaves type
        // null, data 0 and resourceId 0, so 0 is returned.
        return value.data;
    }

    public static int getThemeColor(Context context, int attr) {
        return getAttrColor(context, attr);
    }

    public static int getColorFromAttr(Context context, int attr) {
        return getAttrColor(context, attr);
    }

    /**
     * The resource (drawable, color, ...) that the context's theme gives to the attribute.
     */
    public static int getAttrResId(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // This is 0 when the attribute is not in the theme or holds an inline value rather than a
        // reference.
        return value.resourceId;
    }

    public static int getThemeDrawable(Context context, int attr) {
        return getAttrResId(context, attr);
    }

    public static int getThemeDrawableRes(Context context, int attr) {
        return getAttrResId(context, attr);
    }

    public static int getThemeResource(Context context, int attr) {
        return getAttrResId(context, attr);
    }

    public static int getThemeResourceId(Context context, int attr) {
        return getAttrResId(context, attr);
    }

    public static int getThemedResource(Context context, int attr) {
        return getAttrResId(context, attr);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 3dp at density 1.5
        // gives 4.5 + 0.5 = 5.0, so 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static Locale getCurrentLocale() {
        // The first entry of the configuration's locale list, the user's top preferred locale.
        return getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * The current locale as language and country, e.g. "en_US".
     */
    public static String getLanguage() {
        // Locale.toString gives just "en" when the locale has no country.
        return getCurrentLocale().toString();
    }

    /**
     * The currency sign in front of a price text such as "$4.99".
     */
    public static String getCurrency(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        int i = 0;
        // Stops at the first digit, so "US$ 4.99" gives "US$", a price that starts with digits
        // gives "", and text with no digits gives the whole trimmed text.
        while (i < price.length() && !Character.isDigit(price.charAt(i))) {
            i++;
        }
        return price.substring(0, i).trim();
    }

    /**
     * The number inside a price text such as "$4.99" or "1.234,50 €"; 0 when there is none.
     */
    public static double parsePrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return 0;
        }
        // Keeps only digits and both separators, e.g. "1.234,50 €" becomes "1.234,50".
        String digits = price.replaceAll("[^0-9.,]", "");
        int lastComma = digits.lastIndexOf(',');
        int lastDot = digits.lastIndexOf('.');
        // The separator that comes last is taken as the decimal point: in "1.234,50" the comma at
        // 5 follows the dot at 1, so the dots go and the comma becomes a dot, giving 1234.5;
        // "1,234.99" just loses its comma, giving 1234.99.
        if (lastComma > lastDot) {
            digits = digits.replace(".", "").replace(',', '.');
        } else {
            digits = digits.replace(",", "");
        }
        try {
            return Double.parseDouble(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String formatBytes(long bytes) {
        // Binary units with one decimal in US format: 1536 gives "1.5KB", values of a gigabyte or
        // more stay in MB (2147483648 gives "2048.0MB"), and negative values fall into the bytes
        // branch.
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
    }

    public static String formatSpeed(long bytesPerSecond) {
        return formatBytes(bytesPerSecond) + "/s";
    }

    public static void applyTypeface(TextView textView, String assetPath) {
        try {
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), assetPath));
        } catch (Exception ignored) {
        }
    }

    public static void hideKeyboard(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard even when it was opened explicitly.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity, EditText editText) {
        hideKeyboard(activity, editText);
    }

    public static void showSoftInput(EditText editText) {
        if (editText == null) {
            return;
        }
        // Focus comes first because the input method shows only for the focused view;
        // SHOW_IMPLICIT lets the system decline when the user has not asked for the keyboard.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        // Finishing or destroyed activities count as not alive, so UI work done after this check
        // skips a dying window.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isAlive(Activity activity) {
        return isActivityAlive(activity);
    }

    /**
     * Whether an activity of the class is at the top or the base of one of the app's tasks.
     */
    public static boolean isActivityRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Only this app's own tasks are listed; className must be the fully qualified name that
        // ComponentName.getClassName returns.
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info == null) {
                continue;
            }
            if ((info.topActivity != null && className.equals(info.topActivity.getClassName()))
                    || (info.baseActivity != null && className.equals(info.baseActivity.getClassName()))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRestricted(Context context) {
        return context.isRestricted();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        // Only the transport of the active network is checked, so a Wi-Fi link without working
        // internet still counts as connected.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
