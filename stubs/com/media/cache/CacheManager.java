// Stand-in for the video proxy-cache library "com.media.cache" (not published anywhere): holds the cache
// configuration the app starts it with (the cache folder is created). The local proxy itself lives in the
// player stand-in.
package com.media.cache;

import android.content.Context;

import java.io.File;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private CacheConfig config;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initConfig(CacheConfig config) {
        this.config = config;
        File dir = config.getCacheDir();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    public static class Builder {
        private final Context context;
        private File cacheDir;
        private boolean splitRequestEnabled;
        private int connectTimeout;
        private int readTimeout;
        private int expireTime;
        private int concurrentCount = 1;
        private boolean urlFilterEnabled;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setSplitRequestEnabled(boolean splitRequestEnabled) {
            this.splitRequestEnabled = splitRequestEnabled;
            return this;
        }

        public Builder setTimeouts(int connectTimeout, int readTimeout, int expireTime) {
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
            this.expireTime = expireTime;
            return this;
        }

        public Builder setConcurrentCount(int concurrentCount) {
            this.concurrentCount = concurrentCount;
            return this;
        }

        public Builder setUrlFilterEnabled(boolean urlFilterEnabled) {
            this.urlFilterEnabled = urlFilterEnabled;
            return this;
        }

        /** A config without a folder caches in the app's cache folder. */
        public CacheConfig build() {
            File dir = cacheDir != null ? cacheDir : context.getCacheDir();
            return new CacheConfig(dir, splitRequestEnabled, connectTimeout, readTimeout, expireTime,
                    concurrentCount, urlFilterEnabled);
        }
    }
}
