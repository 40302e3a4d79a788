// Stand-in for ExoPlayer 2.18's ExoPlayer and ExoPlayer.Builder (a player engine that is not rebuilt): the builder
// gives a player that only keeps its state and calls its listeners; it decodes and renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public interface ExoPlayer extends Player {

    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

    final class Builder {

        public Builder(Context context, RenderersFactory renderersFactory) {
        }

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            return this;
        }

        public ExoPlayer build() {
            return new ExoPlayerImpl();
        }
    }
}
