// Stand-in for the Google Cast SDK (a casting service that is not rebuilt): hears cast state changes; with no device
// ever found, the stand-in never calls it.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
