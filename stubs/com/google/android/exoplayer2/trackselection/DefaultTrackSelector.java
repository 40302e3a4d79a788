// Stand-in for ExoPlayer 2.18's DefaultTrackSelector (a player engine that is not rebuilt): an inert holder; the
// stand-in player has no tracks to select.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector {

    public DefaultTrackSelector(Context context, AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
