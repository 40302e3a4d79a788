package com.garneza.ani.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

/**
 * The binding ButterKnife looks up for {@link NoticeActivity} (by the name {@code NoticeActivity_ViewBinding}); the views and
 * clicks are bound by {@link NoticeListActivity_ViewBinding}, which was written for this activity under another name.
 */
public class NoticeActivity_ViewBinding extends NoticeListActivity_ViewBinding {

    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity target) {
        super(target);
    }

    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
        super(target, source);
    }
}
