/*
 * Lazily builds one shared OkHttp client with 600000 ms (ten minute) connect, read and write
 * timeouts, and hands that same client to every caller.
 */
package com.garneza.ani.dservice;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    /**
     * Public and non-final, so a client assigned here from elsewhere is returned as is and never
     * rebuilt.
     */
    public static OkHttpClient client;
    private static long DefaultConnectTimeout = 600000;
    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient().newBuilder()
                    .connectTimeout(DefaultConnectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(DefaultConnectTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(DefaultConnectTimeout, TimeUnit.MILLISECONDS).build();

        }
        return client;
    }
}
