package com.garneza.ani.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

/**
 * The binding ButterKnife looks up for {@link SubscriptionFragment} (by the name {@code SubscriptionFragment_ViewBinding}); the
 * views and clicks are bound by {@link VipFragment_ViewBinding}, which was written for this fragment under another name.
 */
public class SubscriptionFragment_ViewBinding extends VipFragment_ViewBinding {

    @UiThread
    public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
        super(target, source);
    }
}
