// Stand-in for the Google Cast SDK (a casting service that is not rebuilt): would wire a MediaRouteButton to cast
// device discovery; no device is found, so it leaves the button as it is.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    }
}
