package com.garneza.ani.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

/**
 * The binding ButterKnife looks up for {@link TabFragment} (by the name {@code TabFragment_ViewBinding}); the views and clicks
 * are bound by {@link RetryListFragment_ViewBinding}, which was written for this fragment under another name.
 */
public class TabFragment_ViewBinding extends RetryListFragment_ViewBinding {

    @UiThread
    public TabFragment_ViewBinding(TabFragment target, View source) {
        super(target, source);
    }
}
