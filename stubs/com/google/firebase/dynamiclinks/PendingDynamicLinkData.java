// Stand-in for Firebase Dynamic Links (an attribution service that is not rebuilt): the data of a pending dynamic
// link, made by FirebaseDynamicLinks for the link an app was opened with.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
