package com.garneza.ani.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.garneza.ani.base.App;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The screen, the device and the app's install: sizes, device values sent with requests, and opening links.
 */
public class ScreenUtil {

    private static long lastRxBytes = -1;
    private static long lastRxTime;

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float dp2px(Context context, float dp) {
        return dp * metrics(context).density;
    }

    public static float dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * The shorter side of the screen, so that a dialog keeps its width when the screen turns.
     */
    public static int getScreenShortSide(Context context) {
        DisplayMetrics dm = metrics(context);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static int getAltScreenWidth(Context context) {
        return getScreenShortSide(context);
    }

    public static int getLandscapeWidth(Context context) {
        return getScreenShortSide(context);
    }

    /**
     * Width of a popup in portrait: the whole screen width.
     */
    public static int getPortraitWidth(Activity activity) {
        return getScreenWidth(activity);
    }

    public static int getDialogHeight(Activity activity) {
        return getScreenWidth(activity);
    }

    public static int getNavBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static String getDisplayInfo(Context context) {
        DisplayMetrics dm = metrics(context);
        return dm.widthPixels + "x" + dm.heightPixels + "@" + dm.densityDpi;
    }

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDeviceDetail() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceExtra(Context context) {
        return Build.BRAND;
    }

    /**
     * A rough class of the device by its processor count: 3 with eight or more cores, 2 with four or more, else 1.
     */
    public static int getDeviceLevel() {
        int cores = getCpuCount();
        if (cores >= 8) {
            return 3;
        }
        return cores >= 4 ? 2 : 1;
    }

    /**
     * Whether the system was built with test keys.
     */
    public static boolean isDeviceFlagSet() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAbi(Context context) {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Wall-clock time of the last boot, in milliseconds.
     */
    public static long getBootTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getCountryTag() {
        return getCountry();
    }

    public static String getCountryCode(Locale locale) {
        return locale == null ? "" : locale.getCountry();
    }

    /**
     * The country part of a locale text such as "en_US" or "en-US".
     */
    public static String toCountryCode(String locale) {
        if (TextUtils.isEmpty(locale)) {
            return "";
        }
        String[] parts = locale.split("[-_]");
        return parts.length > 1 ? parts[1] : "";
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * The city of the device's time zone, e.g. "Paris" for "Europe/Paris".
     */
    public static String getCity(Context context) {
        String id = TimeZone.getDefault().getID();
        int slash = id.lastIndexOf('/');
        return slash >= 0 ? id.substring(slash + 1) : id;
    }

    /**
     * 1 on Wi-Fi, 2 on mobile data, 3 on another network, 0 with none.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return 0;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        if (caps == null) {
            return 0;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 1;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return 2;
        }
        return 3;
    }

    /**
     * Download speed of the app since the previous call, in megabytes per second.
     */
    public static float getNetSpeed() {
        long rx = TrafficStats.getUidRxBytes(Process.myUid());
        long now = SystemClock.elapsedRealtime();
        float speed = 0f;
        if (lastRxBytes >= 0 && rx >= lastRxBytes && now > lastRxTime) {
            speed = (rx - lastRxBytes) / 1024f / 1024f / ((now - lastRxTime) / 1000f);
        }
        lastRxBytes = rx;
        lastRxTime = now;
        return speed;
    }

    public static int getBatteryLevel(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return bm == null ? 0 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The package that installed the app, or "" when unknown.
     */
    public static String getChannelName(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * When the app was first installed, in seconds.
     */
    public static long getInstallTime() {
        return getInstallTimeMillis() / 1000;
    }

    /**
     * When the app was first opened on this device, taken as its first install, in seconds.
     */
    public static long getFirstOpenTime() {
        return getInstallTime();
    }

    /**
     * The reference time of the notice check, in milliseconds: the app's first install.
     */
    public static long getLastNoticeTime() {
        return getInstallTimeMillis();
    }

    private static long getInstallTimeMillis() {
        Context context = App.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * When this process started, in milliseconds.
     */
    public static long getStartTimeMillis() {
        return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
    }

    /**
     * When this process started, in seconds.
     */
    public static long getStartTime() {
        return getStartTimeMillis() / 1000;
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void showTip(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
