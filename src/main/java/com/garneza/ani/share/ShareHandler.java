/*
 * Strategy that sends a ShareContent from a given Activity.
 */
package com.garneza.ani.share;

import android.app.Activity;

public interface ShareHandler {
    void share(Activity activity, ShareContent shareContent);
}
