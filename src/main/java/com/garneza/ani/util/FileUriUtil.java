package com.garneza.ani.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtil {
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return getFileProviderUri(context, file);
        }
        return Uri.fromFile(file);
    }

    private static Uri getFileProviderUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), file);
    }
}
