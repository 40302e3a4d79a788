// Stand-in for the private "baselib" display helper (not published anywhere): screen sizes from the display metrics.
package com.android.baselib.util;

import android.content.Context;

public class DisplayUtil {

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
