package com.garneza.ani.view.videogesture;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/** Reads the system screen brightness, which the player starts a brightness gesture from. */
public class BrightnessHelper {

    private static final int MAX_BRIGHTNESS = 255;

    private final ContentResolver resolver;

    public BrightnessHelper(Context context) {
        this.resolver = context.getContentResolver();
    }

    /** The system brightness, 0..255 (the maximum when it cannot be read). */
    public int getBrightness() {
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, MAX_BRIGHTNESS);
    }
}
