// Stand-in for ExoPlayer 2.18's Player (a player engine that is not rebuilt): the calls the app makes on a player,
// the playback states, and the listener whose callbacks the stand-in player calls. Nothing is decoded or rendered.
package com.google.android.exoplayer2;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void prepare();

    void setPlayWhenReady(boolean playWhenReady);

    boolean isPlaying();

    void play();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    void seekToDefaultPosition();

    long getDuration();

    long getCurrentPosition();

    long getContentPosition();

    int getBufferedPercentage();

    float getVolume();

    void setVolume(float volume);

    void setPlaybackParameters(PlaybackParameters playbackParameters);
}
