// Stand-in for the private player wrapper com.android.player (not rebuilt): wraps a stand-in ExoPlayer, which keeps
// state and calls listeners but decodes and renders nothing. There is no local proxy cache: playLocalCache hands
// the same URL back to the cache listener as ready.
package com.android.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class PlayerManager implements VideoPlayer, PlayerCallback {

    private final ExoPlayer exoPlayer;
    private MediaSource mediaSource;
    private PlayerCallback.LocalProxyCacheListener localProxyCacheListener;

    public PlayerManager(Context context, PlayerType playerType, PlayerSourceInfo sourceInfo,
                         TransferListener transferListener, String userAgent, DefaultRenderersFactory renderersFactory) {
        exoPlayer = new ExoPlayer.Builder(context, renderersFactory).build();
    }

    @Override
    public ExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public void setDataSource(Context context, Uri uri) {
        mediaSource = new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory())
                .createMediaSource(MediaItem.fromUri(uri));
    }

    public void prepare() {
        if (mediaSource != null) {
            exoPlayer.prepare(mediaSource, true, true);
        }
    }

    public void setOnLocalProxyCacheListener(PlayerCallback.LocalProxyCacheListener listener) {
        localProxyCacheListener = listener;
    }

    public void playLocalCache(String url) {
        if (localProxyCacheListener != null) {
            localProxyCacheListener.onCacheUrlReady(this, url);
        }
    }

    public void addListener(Player.Listener listener) {
        exoPlayer.addListener(listener);
    }

    @Override
    public void removeListener(Player.Listener listener) {
        exoPlayer.removeListener(listener);
    }

    public void start() {
        exoPlayer.play();
    }

    public void pause() {
        exoPlayer.pause();
    }

    @Override
    public void stop() {
        exoPlayer.stop();
    }

    @Override
    public void release() {
        exoPlayer.release();
    }

    public boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    @Override
    public void seekTo(long positionMs) {
        exoPlayer.seekTo(positionMs);
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return exoPlayer.getDuration();
    }
}
