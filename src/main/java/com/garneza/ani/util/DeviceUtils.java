package com.garneza.ani.util;

import android.content.Context;

public class DeviceUtils {

    /**
     * Whether one of the partner apps that the home sections promote is installed on the device.
     */
    public static boolean isEnabled(Context context) {
        return UiHelper.hasInstalledAnyApp(context);
    }
}
