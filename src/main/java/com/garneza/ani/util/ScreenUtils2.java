/*
 * Converts between dp and pixels and reads the display size through the window manager, keeping
 * width, height and density in static fields that later calls reuse. Cached values are filled when
 * first needed or by the update methods, and stay as they are until an update method runs again.
 * isListEmpty is a separate null-or-empty check.
 */
package com.garneza.ani.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;

public class ScreenUtils2 {
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Zero marks density as not yet read; dpToPxCached fills it on its first call.
     */
    private static float density = 0f;

    public static int dpToPx(Context context, float dp){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.625 gives 26.25 + 0.5, which casts to 26.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int dpToPxCached(Context context, float dp){
        if (density == 0f) updateDensity(context);
        return (int) (dp * density + 0.5f);
    }

    public static int pxToDp(Context context, float px){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (px/metrics.density + 0.5f);
    }

    public static int getScreenHeight(Context c) {
        // Zero means not yet measured, so the first call fills both width and height.
        if (screenHeight == 0) updateScreenSize(c);
        return screenHeight;
    }

    /**
     * Queries the display on every call and leaves the cached screenWidth untouched.
     */
    public static int getScreenWidth(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static void updateScreenSize(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        ScreenUtils2.screenWidth = dm.widthPixels;
        ScreenUtils2.screenHeight = dm.heightPixels;
    }

    public static void updateDensity(Context context) {
        ScreenUtils2.density = context.getResources().getDisplayMetrics().density;
    }

    public static <T> boolean isListEmpty(List<T> list) {
        // Null counts as empty, so callers need no separate null check.
        return list == null || list.size() == 0;
    }
}
