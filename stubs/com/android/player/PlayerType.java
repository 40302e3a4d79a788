// Stand-in for the private player wrapper com.android.player (not rebuilt): the engine a PlayerManager is built for.
package com.android.player;

public enum PlayerType {
    EXO_PLAYER
}
