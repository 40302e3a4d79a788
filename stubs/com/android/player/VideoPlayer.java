// Stand-in for the private player wrapper com.android.player (not rebuilt): the player calls the app makes through
// this type; PlayerManager implements them.
package com.android.player;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public interface VideoPlayer {

    ExoPlayer getExoPlayer();

    void removeListener(Player.Listener listener);

    void stop();

    void release();

    void seekTo(long positionMs);

    long getCurrentPosition();
}
