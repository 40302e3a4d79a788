package com.garneza.ani.ui.activity;

import com.garneza.ani.R;
import com.garneza.ani.ui.fragment.FaqFragment;
import com.garneza.ani.ui.fragment.FeedbackFragment;
import com.garneza.ani.util.ResourceUtil;

/**
 * The pages ContainerActivity hosts, picked by the value sent in {@link ContainerActivity#BUNDLE_KEY_PAGE}.
 * FEEDBACK keeps the value of PageType.FEEDBACK, because FeedbackDialog sends it to PageHostActivity too.
 */
public enum FeedbackPage {

    FEEDBACK(3, ResourceUtil.getString(R.string.feedback), FeedbackFragment.class),
    FEEDBACK_FAQ(13, ResourceUtil.getString(R.string.FAQ), FaqFragment.class),
    FEEDBACK_INSTALL_APP(14, ResourceUtil.getString(R.string.feedback), FeedbackFragment.class)
    ;

    private final int value;
    private final String title;
    private final Class<?> clz;

    FeedbackPage(int value, String title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    public static FeedbackPage getPageByValue(int value) {
        for (FeedbackPage page : values()) {
            if (page.getValue() == value) {
                return page;
            }
        }
        return null;
    }

    public Class<?> getClz() {
        return clz;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }
}
