// Stand-in for the private player wrapper com.android.player (not rebuilt): what a PlayerManager is told about its
// source (a source string and whether the video is cached locally).
package com.android.player;

public class PlayerSourceInfo {

    private final String source;
    private boolean cached;

    public PlayerSourceInfo(String source) {
        this.source = source;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }
}
