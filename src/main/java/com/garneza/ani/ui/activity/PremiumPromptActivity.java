package com.garneza.ani.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * The premium prompt SubscriptionManager opens from the server's guide data: WebActivity showing the
 * prompt's page (or image) address, under the given title when there is one.
 */
public class PremiumPromptActivity extends WebActivity {

    public static void startActivity(Activity activity, int source, String url) {
        startActivity(activity, source, url, null);
    }

    public static void startActivity(Activity activity, int source, String url, String title) {
        Intent intent = new Intent(activity, PremiumPromptActivity.class);
        // WEB_TITLE and WEB_URL may be the same key: the address goes in last so that it is kept.
        if (title != null) {
            intent.putExtra(WEB_TITLE, title);
        }
        intent.putExtra(WEB_URL, url);
        activity.startActivity(intent);
    }
}
