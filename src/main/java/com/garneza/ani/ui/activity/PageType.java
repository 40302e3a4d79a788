/*
 * Lists the pages PageHostActivity can host, each tying an integer page value to a title and a
 * fragment class. The values are not contiguous, so lookup is done by search rather than by
 * ordinal.
 */
package com.garneza.ani.ui.activity;

import com.garneza.ani.R;
import com.garneza.ani.ui.fragment.SettingsFragment;
import com.garneza.ani.ui.fragment.AboutFragment;
import com.garneza.ani.ui.fragment.FeedbackFragment;
import com.garneza.ani.ui.fragment.WebViewFragment;
import com.garneza.ani.ui.fragment.SettingPageFragment;
import com.garneza.ani.ui.fragment.EditProfileFragment;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;

public enum PageType {

    /**
     * Titles are computed once, when the enum class is first loaded, so later changes to the
     * string sources do not reach them.
     */
    ABOUT(1, ResourceUtil.getString(R.string.about), SettingsFragment.class),
    FEEDBACK(3, ResourceUtil.getString(R.string.feedback), FeedbackFragment.class),
    POLICY(6, ResourceUtil.getString(R.string.app_name), WebViewFragment.class),
    PROFILE(11,RemoteStringProvider.getInstance().getStringByIndex(300), EditProfileFragment.class),
    SETTING(8, ResourceUtil.getString(R.string.action_settings), SettingPageFragment.class),
    FAMILFAQ(12, ResourceUtil.getString(R.string.FAQ), AboutFragment.class)
    ;

    private int value;
    private int title;
    private String mTitle;
    private Class<?> clz;

    PageType(int value, int title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }
    PageType(int value, String title, Class<?> clz) {
        this.value = value;
        this.mTitle = title;
        this.clz = clz;
    }

    public static PageType getPageByValue(int value) {
        // Linear scan over all constants; an unused value such as 0 or 2 returns null, which
        // callers have to handle.
        for (PageType type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    public Class<?> getClz() {
        return clz;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getValue() {
        return value;
    }

    /**
     * The setters change the shared constant, so the change is seen by every later lookup in the
     * process.
     */
    public void setClz(Class<?> clz) {
        this.clz = clz;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
