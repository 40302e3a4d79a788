// Stand-in for ExoPlayer 2.18's PlaybackException (a player engine that is not rebuilt): the error a player reports
// to Player.Listener.onPlayerError, with its error code. The stand-in player never raises one.
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {

    public static final int ERROR_CODE_BEHIND_LIVE_WINDOW = 1002;

    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
