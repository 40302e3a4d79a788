package com.garneza.ani.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * PageHostActivity opened for a result: shows the page of the given PageType value and answers the
 * caller under the given request code.
 */
public class ResultPageActivity extends PageHostActivity {

    public static void startMyActivity(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, ResultPageActivity.class);
        intent.putExtra(BUNDLE_KEY_PAGE, type);
        activity.startActivityForResult(intent, requestCode);
    }
}
