package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The help page of the Me tab: ContainerActivity showing the FAQ list (FeedbackPage.FEEDBACK_FAQ), from
 * which FaqFragment leads on to the feedback form.
 */
public class HelpActivity extends ContainerActivity {

    public static void startMyActivity(Context context, String source) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra(BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK_FAQ.getValue());
        context.startActivity(intent);
    }
}
