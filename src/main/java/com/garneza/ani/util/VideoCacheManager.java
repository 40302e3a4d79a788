/*
 * Provides one ExoPlayer SimpleCache for video data with least-recently-used eviction. The cache
 * folder sits under the external cache dir when storage is mounted and under the internal cache
 * dir otherwise. clearCache empties that folder in both places and resets a stored preference
 * string.
 */
package com.garneza.ani.util;

import android.os.Environment;

import com.garneza.ani.base.App;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoCacheManager {
    public static String TAG = "ExoCacheTool";
    public static String cacheKeyPref = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static String cacheDirName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes; the int arithmetic stays below Integer.MAX_VALUE
     * before widening to long.
     */
    public static long maxCacheSize = 500 * 1024 * 1024;
    private static SimpleCache cache;
    private static Map<String, String> stringValues = new HashMap();
    private static Map<String, Integer> intValues = new HashMap();

    public static void clearCache() {
        String absolutePath = App.getAppContext().getExternalCacheDir().getAbsolutePath() + File.separator + cacheDirName;
        String absolutePath2 = App.getAppContext().getCacheDir().getAbsolutePath() + File.separator + cacheDirName;
        deleteRecursive(absolutePath);
        deleteRecursive(absolutePath2);
        PrefsUtil.putString(App.getAppContext(), cacheKeyPref, "");
    }

    /**
     * Deletes everything below the path, depth first so folders are empty when deleted, but leaves
     * the path itself in place. Returns false when the path does not exist.
     */
    private static boolean deleteRecursive(String fileOrDirectory) {
        File file = new File(fileOrDirectory);
        if (!file.exists()) {
            return false;
        }
        for (String str : file.list()) {
            File file2 = new File(fileOrDirectory, str);
            if (file2.isDirectory()) {
                deleteRecursive(file2.getAbsolutePath());
                file2.delete();
            } else {
                file2.delete();
            }
        }
        return true;
    }

    private static File getCacheDir2() {
        String state = Environment.getExternalStorageState();
        String str = "mounted";
        String absolutePath = state.equals(str)
                ? App.getAppContext().getExternalCacheDir().getAbsolutePath() + File.separator + cacheDirName
                : App.getAppContext().getCacheDir().getAbsolutePath() + File.separator + cacheDirName;
        File file = new File(absolutePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Built on the first call with the folder chosen at that moment and reused afterwards, so a
     * later change in storage state does not move it.
     */
    public static SimpleCache getCache() {
        if (cache == null) {
            cache = new SimpleCache(getCacheDir2(), new LeastRecentlyUsedCacheEvictor(maxCacheSize));
        }
        return cache;
    }
}
