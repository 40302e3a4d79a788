// Stand-in for Google Play services Tasks (a service that is not rebuilt): called when a task completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
