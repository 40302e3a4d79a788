package com.garneza.ani.review;

import com.garneza.ani.cache.RequestHelper;

/**
 * Whether the store review of the app is over: the server switches the settings on after it.
 */
public class ReviewState {

    public static boolean isPassed() {
        return RequestHelper.isSettingEnabled();
    }
}
