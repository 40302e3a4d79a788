// Stand-in for the AndroidAutoSize library (not served by Maven Central): hooks around the adaptation of a page.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
