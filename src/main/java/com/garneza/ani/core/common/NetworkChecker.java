/*
 * NetworkChecker asks the platform, through the application context, whether the active network is
 * connected, and any exception counts as offline.
 */
package com.garneza.ani.core.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garneza.ani.base.App;

public class NetworkChecker {

    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // No active network gives null, which counts as offline.
            return activeNetInfo != null && activeNetInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
