// Stand-in for ExoPlayer 2.18's player implementation (a player engine that is not rebuilt). It keeps the state a
// real player reports (playback state, play-when-ready, position, volume, playback parameters) and tells its
// listeners of state changes on the looper that built it, as the real player does. No media is loaded, decoded or
// rendered: preparing a media source goes straight to READY, the duration stays 0 and the position moves only by seeks.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

final class ExoPlayerImpl implements ExoPlayer {

    private final Handler handler;
    private final List<Player.Listener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private float volume = 1f;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private boolean released;

    ExoPlayerImpl() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void addListener(Player.Listener listener) {
        if (!released && listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Player.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released) {
            return;
        }
        this.mediaSource = mediaSource;
        if (resetPosition) {
            positionMs = 0;
        }
        load();
    }

    @Override
    public void prepare() {
        if (!released && mediaSource != null && playbackState == STATE_IDLE) {
            load();
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Notifies no listener in this stub, unlike ExoPlayer, which calls onPlayWhenReadyChanged
        // and onIsPlayingChanged.
        this.playWhenReady = playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        if (!released) {
            setPlaybackState(STATE_IDLE);
        }
    }

    @Override
    public void release() {
        released = true;
        playbackState = STATE_IDLE;
        mediaSource = null;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
    }

    @Override
    public void seekToDefaultPosition() {
        positionMs = 0;
    }

    @Override
    public long getDuration() {
        // ExoPlayer gives C.TIME_UNSET until the length is known, then the real duration.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    @Override
    public long getContentPosition() {
        return positionMs;
    }

    @Override
    public int getBufferedPercentage() {
        // Fixed at 0 in this stub; ExoPlayer reports the buffered share of the duration.
        return 0;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters != null ? playbackParameters : PlaybackParameters.DEFAULT;
    }

    private void load() {
        setPlaybackState(STATE_BUFFERING);
        setPlaybackState(STATE_READY);
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        handler.post(() -> {
            for (Player.Listener listener : new ArrayList<>(listeners)) {
                listener.onPlaybackStateChanged(state);
            }
        });
    }
}
