// Stand-in for the private "baselib" display helper (not published anywhere): display sizes from the display metrics.
package com.android.baselib.util;

import android.content.Context;

public class DisplayUtils {

    /** The display width in pixels. */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
