// Stand-in for the private player wrapper com.android.player (not rebuilt): its static preload setting, which the app
// sets from the server's answer. The stand-in player loads nothing ahead, so nothing reads it.
package com.android.player;

public final class PlayerConfig {

    public static int preload;

    private PlayerConfig() {
    }
}
