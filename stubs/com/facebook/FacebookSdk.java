// Stand-in for the Facebook SDK (a sign-in and attribution service that is not rebuilt): inert initialisation.
package com.facebook;

public final class FacebookSdk {

    private static boolean autoInitEnabled;

    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean flag) {
        autoInitEnabled = flag;
    }

    public static void fullyInitialize() {
    }
}
