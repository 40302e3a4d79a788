// Stand-in for the Google Cast SDK (a casting service that is not rebuilt): hears cast session events; with no device
// ever found, no session starts and the stand-in never calls it.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T> {

    void onSessionStarting(T session);

    void onSessionStarted(T session, String sessionId);

    void onSessionStartFailed(T session, int error);

    void onSessionEnding(T session);

    void onSessionEnded(T session, int error);

    void onSessionResuming(T session, String sessionId);

    void onSessionResumed(T session, boolean wasSuspended);

    void onSessionResumeFailed(T session, int error);

    void onSessionSuspended(T session, int reason);
}
