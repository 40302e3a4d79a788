// Stand-in for the Google Cast SDK (a casting service that is not rebuilt): the cast states a CastStateListener hears.
package com.google.android.gms.cast.framework;

public final class CastState {

    public static final int NO_DEVICES_AVAILABLE = 1;

    private CastState() {
    }
}
