// Stand-in for ExoPlayer 2.18's AdaptiveTrackSelection (a player engine that is not rebuilt): only its Factory, an
// inert holder handed to DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory {

        public Factory() {
        }
    }
}
