// Stand-in for the native request-signing library "libsign" (a .so, not published anywhere). The real one
// derives signing keys in native code; this stand-in holds no key and signs nothing: both answers are empty.
package com.libsign.libsign;

public class SU {

    /** The signature header value: none. */
    public static String ig() {
        return "";
    }

    /** The key for a payload: none. */
    public static String ig2(String payload) {
        return "";
    }
}
