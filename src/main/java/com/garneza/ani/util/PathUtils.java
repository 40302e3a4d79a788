/*
 * Builds storage paths for downloads, folders, movies and caches, either under the public Download
 * directory or under the app's own external files and cache directories. As a side effect it
 * creates missing directories, and in some methods a file inside them. The getExternal* methods
 * return a path relative to the storage root, such as "/Download" plus a suffix, while the
 * getFiles* methods return absolute paths. The class also holds mutable static fields shared
 * across the app: a saved URL, title and cookie, episode, history and favorite lists, the cast
 * device and a pending URL and title. Nothing synchronizes these fields.
 */
package com.garneza.ani.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.garneza.ani.data.bean.CategoryResponse;
import com.connectsdk.device.ConnectableDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PathUtils {
    /**
     * The suffix constants are decoded once, when the class loads, and every path below is built
     * from them.
     */
    public static final String downloadSuffix = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String folderSuffix = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String cacheSuffix = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String fallbackFolder =  RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String fileNameSuffix = RemoteStringProvider.xorDecode(
            new byte[]{}, new byte[]{});
    public static boolean debugEnabled = false;
    public static final String imageSuffix = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static String savedUrl = "";
    public static String savedTitle = "";
    public static String savedCookie = "";
    /**
     * These lists start empty and are shared by all callers, so a change made through one
     * reference is seen everywhere.
     */
    public static List<CategoryResponse.DataBean3> episodeBeans = new ArrayList<>();
    public static List<String> historyNames = new ArrayList<>();
    public static List<String> favoriteNames = new ArrayList<>();
    public static ConnectableDevice castDevice;
    public static String pendingUrl = "";
    public static String pendingTitle = "";
    public static final String defaultCode = "3721";
    public static String cachedPath;

    /**
     * Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
     */
    public static boolean isExternalStorageMounted() {
        boolean hasSDCard = false;        //是否有外部存储设备sdcard
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            hasSDCard = true;
        }
        return hasSDCard;
    }

    /**
     * Creates the folder under the public Download directory plus a file inside it, then returns
     * the path relative to the storage root. The same string comes back whether or not creation
     * succeeded.
     */
    public static String getExternalDownloadPath(Context context) {
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File f = new File(sdPath + "/" + Environment.DIRECTORY_DOWNLOADS + folderSuffix);
        File file = new File(sdPath + "/" + Environment.DIRECTORY_DOWNLOADS + folderSuffix + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        try {
            if (!f.exists()) {
                f.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return "/" + Environment.DIRECTORY_DOWNLOADS + folderSuffix;
        } catch (Exception ignored) {
            return "/" + Environment.DIRECTORY_DOWNLOADS + folderSuffix;
        }
    }

    /**
     * Works like getExternalDownloadPath, but under the app-specific Download directory, and
     * returns an absolute path. The catch returns the same path built by string concatenation.
     */
    public static String getFilesDownloadPath(Context context) {
        String sdPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File f = new File(sdPath + folderSuffix);
        File file = new File(sdPath + folderSuffix + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        try {
            if (!f.exists()) {
                f.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return f.getAbsolutePath();
        } catch (Exception ignored) {
            return sdPath + folderSuffix;
        }
    }

    /**
     * Same steps as getExternalDownloadPath, using downloadSuffix instead of folderSuffix.
     */
    public static String getExternalFolderPath(Context context) {
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File f = new File(sdPath + "/" + Environment.DIRECTORY_DOWNLOADS + downloadSuffix);
        File file = new File(sdPath + "/" + Environment.DIRECTORY_DOWNLOADS + downloadSuffix + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        try {
            if (!f.exists()) {
                f.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return "/" + Environment.DIRECTORY_DOWNLOADS + downloadSuffix;
        } catch (Exception ignored) {
            return "/" + Environment.DIRECTORY_DOWNLOADS + downloadSuffix;
        }
    }

    /**
     * Same steps as getFilesDownloadPath, using downloadSuffix.
     */
    public static String getFilesFolderPath(Context context) {
        String sdPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File f = new File(sdPath + downloadSuffix);
        File file = new File(sdPath + downloadSuffix + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        try {
            if (!f.exists()) {
                f.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return f.getAbsolutePath();
        } catch (Exception ignored) {
            return sdPath + downloadSuffix;
        }
    }

    /**
     * Uses the app's Download directory when storage is mounted or not removable, and the external
     * cache directory otherwise. If the directory is null, exists() throws inside the try, so the
     * catch returns the bare downloadSuffix.
     */
    public static String getDownloadOrCachePath(Context context) {
        File dir;
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            dir = context.getExternalCacheDir();
        }
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            cachePath = dir != null ? dir.getAbsolutePath() : downloadSuffix;
        } catch (Exception ignored) {
            cachePath = downloadSuffix;
        }
        return cachePath;
    }

    /**
     * Works like getDownloadOrCachePath, except the first choice is the app's Movies directory.
     */
    public static String getMoviesOrCachePath(Context context) {
        File dir;
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        } else {
            dir = context.getExternalCacheDir();
        }
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            cachePath = dir != null ? dir.getAbsolutePath() : downloadSuffix;
        } catch (Exception ignored) {
            cachePath = downloadSuffix;
        }
        return cachePath;
    }

    /**
     * Creates the folder at the storage root plus downloadSuffix, but returns only downloadSuffix,
     * not the full path.
     */
    public static String getExternalRootPath(Context context) {
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File f = new File(sdPath + downloadSuffix);
        try {
            if (!f.exists()) {
                f.mkdirs();
            }
            return downloadSuffix;
        } catch (Exception ignored) {
            return downloadSuffix;
        }
    }
    /**
     * Always uses the external cache directory. A null directory falls to downloadSuffix through
     * the catch.
     */
    public static String getCachePath(Context context) {
        File dir;
        String cachePath;
        dir = context.getExternalCacheDir();
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            cachePath = dir != null ? dir.getAbsolutePath() : downloadSuffix;
        } catch (Exception ignored) {
            cachePath = downloadSuffix;
        }
        return cachePath;
    }

    /**
     * Works like getFilesDownloadPath with cacheSuffix: it creates the subfolder and a file inside
     * it, then returns the subfolder's absolute path.
     */
    public static String getFilesCachePath(Context context) {
        String sdPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File my_sub_dir = new File(sdPath + cacheSuffix);
        File file = new File(sdPath + cacheSuffix + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        try {
            if (!my_sub_dir.exists()) {
                my_sub_dir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return my_sub_dir.getAbsolutePath();
        } catch (Exception ignored) {
            return sdPath + cacheSuffix;
        }
    }
    /**
     * Returns a file path, not a directory: the app's Download directory, a separator, then
     * fileNameSuffix. The fallback appends fileNameSuffix to the public Download path with no
     * separator added.
     */
    public static String getDefaultFilePath() {
        File dir = ResourceUtil.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir != null ? dir.getAbsolutePath() + File.separator + fileNameSuffix :
                    sdPath + "/" + Environment.DIRECTORY_DOWNLOADS + fileNameSuffix;
        } catch (Exception ignored) {
            return sdPath + "/" + Environment.DIRECTORY_DOWNLOADS + fileNameSuffix;
        }

    }

    /**
     * Returns the app's Download directory itself. Only on failure does it fall back to the public
     * Download path plus fallbackFolder.
     */
    public static String getFilesPath() {
        File dir = ResourceUtil.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir != null ? dir.getAbsolutePath() : sdPath + "/" + Environment.DIRECTORY_DOWNLOADS + fallbackFolder;
        } catch (Exception ignored) {
            return sdPath + "/" + Environment.DIRECTORY_DOWNLOADS + fallbackFolder;
        }

    }

    /**
     * Any exception from parsing or starting the activity is swallowed, so the caller gets no sign
     * that nothing opened.
     */
    public static void openUrlInBrowser(Context context, String url) {
        Uri uri;
        try {
            uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
