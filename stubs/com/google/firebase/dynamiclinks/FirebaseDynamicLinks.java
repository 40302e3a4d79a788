// Stand-in for Firebase Dynamic Links (an attribution service that is not rebuilt): no link is resolved through any
// server. The link of an intent that opened the app (a VIEW intent with data) is handed back as the dynamic link, as
// the library does for an app opened by a link; otherwise the task succeeds with no link data, as when none is pending.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            return Tasks.forResult(new PendingDynamicLinkData(intent.getData()));
        }
        return Tasks.forResult(null);
    }
}
