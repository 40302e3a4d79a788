/*
 * Checks whether a package is installed by passing the context and package name unchanged to
 * ShareHelper.
 */
package com.garneza.ani.helper;

import android.content.Context;

import com.garneza.ani.share.ShareHelper;

public class PackageUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        return ShareHelper.isPackageInstalled(context, packageName);
    }
}
