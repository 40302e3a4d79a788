// Stand-in for Google Play services Tasks (a service that is not rebuilt): called when a task fails.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
