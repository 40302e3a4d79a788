/*
 * Three static jumps from the subscription page; each passes the activity and its arguments
 * unchanged to one NavigationHelper method and does nothing else.
 */
package com.garneza.ani.util;

import android.app.Activity;

/**
 * Pages that the subscription page opens.
 */
public class PageJumper {

    public static void toLogin(Activity activity, String source) {
        NavigationHelper.openPlayerPage(activity, source);
    }

    public static void toLoginFrom(Activity activity, String source, String selectType) {
        NavigationHelper.openDetailPage(activity, source, selectType);
    }

    public static void toCancelSub(Activity activity, int source) {
        NavigationHelper.startMovieActivity(activity, source);
    }
}
