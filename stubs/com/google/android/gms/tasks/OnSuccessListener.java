// Stand-in for Google Play services Tasks (a service that is not rebuilt): called when a task succeeds.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
