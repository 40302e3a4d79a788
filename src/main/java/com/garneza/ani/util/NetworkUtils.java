/*
 * Reads network state: the active connection type, the names of interfaces that are up, and the
 * Wi-Fi name from two sources; it can also send a background HTTP request. The interface and
 * connection queries catch exceptions and return a default value. The class keeps no state, and
 * getEmptyString supplies the "" used both as a default and as a comparison value.
 */
package com.garneza.ani.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.garneza.ani.base.App;
import com.garneza.ani.core.thread.ThreadUtil;

import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

public class NetworkUtils {

    /**
     * Returns the ConnectivityManager type of the active network, 2 when there is none or it is
     * unavailable, and 0 on an exception. 0 is also the mobile type, so a failure looks the same
     * as a mobile connection.
     */
    public static int getActiveNetworkType(Context context) {
        int netWorkType = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
                netWorkType = 2;
            } else {
                netWorkType = activeNetInfo.getType();
            }
        } catch (Exception e) {
        }
        return netWorkType;
    }

    /**
     * Joins the names of interfaces that are up and have at least one address, leaving a trailing
     * comma, for example "wlan0,lo,". Returns "" when there are no such interfaces or on error.
     */
    public static String getActiveInterfaceNames() {
        String res = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                for (NetworkInterface intf : Collections.list(interfaces)) {
                    if (intf.isUp() && intf.getInterfaceAddresses().size() != 0) {
                        res += intf.getName() + ",";
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return res;
    }

    public static String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) App.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Returns "" when Wi-Fi is off. getSSID puts the name in double quotes, and the quotes are
        // stripped, so "\"Home\"" becomes Home.
        if (!wifiManager.isWifiEnabled()) return getEmptyString();
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID().replace("\"", getEmptyString());
    }

    /** The Wi-Fi name as the active network reports it, for when the Wi-Fi manager does not tell it. */
    public static String getWifiNameFallback() {
        // A missing manager, no active network or no extra info each return "".
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (info == null || info.getExtraInfo() == null) return getEmptyString();
        return info.getExtraInfo().replace("\"", getEmptyString());
    }

    /**
     * Returns true on the first interface that is up, has an address, and whose name equals the
     * comparison value. Returns false otherwise or when enumeration throws.
     */
    public static boolean hasMatchingInterface() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                for (NetworkInterface intf : Collections.list(interfaces)) {
                    if (intf.isUp() && intf.getInterfaceAddresses().size() != 0) {
                        if (getEmptyString().equals(intf.getName())
                                || getEmptyString().equals(intf.getName())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void pingUrl(final String url) {
        // The request runs on ThreadUtil's executor so the network call stays off the caller's
        // thread. getResponseMessage makes the response actually be read; its value is discarded,
        // and errors are only printed.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL realUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
                    conn.connect();
                    conn.getResponseMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static String getEmptyString() {
        return "";
    }

    /**
     * Same result as getWifiSsid, including "" when Wi-Fi is disabled.
     */
    public static String getWifiName() {
        return getWifiSsid();
    }
}
