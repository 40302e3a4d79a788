package com.garneza.ani.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.Formatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * Deletes the directory at the path with everything in it.
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child.getPath());
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }

    /**
     * Deletes the file at the path.
     */
    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * A byte count as a short readable size ("1.2 MB").
     */
    public static String formatSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Writes the bitmap as a JPEG under the app's cache folder with the given file name and returns
     * its path, or "" when it cannot be written.
     */
    public static String saveBitmap(Context context, String fileName, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Deletes the file, or the directory with everything in it, at the path.
     */
    public static void delete(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            deleteDir(path);
        } else {
            file.delete();
        }
    }

    /**
     * The last part of a path, e.g. "a.srt" for "/x/y/a.srt".
     */
    public static String getFileName(String path) {
        return path == null ? "" : new File(path).getName();
    }

    /**
     * Extracts the zip archive into the folder, replacing files of the same name; with deleteZip the
     * archive is removed afterwards. Entries that would land outside the folder are skipped.
     */
    public static void unzip(String zipPath, String destDir, boolean deleteZip) throws IOException {
        File dest = new File(destDir);
        if (!dest.exists()) {
            dest.mkdirs();
        }
        String destPath = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    int len;
                    while ((len = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                }
            }
        }
        if (deleteZip) {
            new File(zipPath).delete();
        }
    }
}
