// Stand-in for the AndroidAutoSize library (not served by Maven Central): density adaptation is a pass-through
// here, so the resources keep the density of the device.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
