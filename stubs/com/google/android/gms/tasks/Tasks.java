// Stand-in for Google Play services Tasks (a service that is not rebuilt): makes the completed tasks that the other
// stand-ins (sign-in, Firebase) hand out.
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, exception);
    }
}
