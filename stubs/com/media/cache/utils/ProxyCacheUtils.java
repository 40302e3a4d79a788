// Stand-in for the video proxy-cache library "com.media.cache" (not published anywhere): keeps the remote host
// the proxy cache fetches from.
package com.media.cache.utils;

public final class ProxyCacheUtils {
    private static volatile String remoteHost;

    private ProxyCacheUtils() {
    }

    public static void setRemoteHost(String host) {
        remoteHost = host;
    }
}
