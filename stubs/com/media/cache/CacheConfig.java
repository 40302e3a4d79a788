// Stand-in for the video proxy-cache library "com.media.cache" (not published anywhere): the settings the
// cache is started with, built by CacheManager.Builder.
package com.media.cache;

import java.io.File;

public class CacheConfig {
    private final File cacheDir;
    private final boolean splitRequestEnabled;
    private final int connectTimeout;
    private final int readTimeout;
    private final int expireTime;
    private final int concurrentCount;
    private final boolean urlFilterEnabled;

    CacheConfig(File cacheDir, boolean splitRequestEnabled, int connectTimeout, int readTimeout, int expireTime,
                int concurrentCount, boolean urlFilterEnabled) {
        this.cacheDir = cacheDir;
        this.splitRequestEnabled = splitRequestEnabled;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.expireTime = expireTime;
        this.concurrentCount = concurrentCount;
        this.urlFilterEnabled = urlFilterEnabled;
    }

    public File getCacheDir() {
        return cacheDir;
    }
}
