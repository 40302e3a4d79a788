package com.garneza.ani.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

/**
 * The binding ButterKnife looks up for {@link ToolGuideActivity} (by the name {@code ToolGuideActivity_ViewBinding}); the views and
 * clicks are bound by {@link VipActivity_ViewBinding}, which was written for this activity under another name.
 */
public class ToolGuideActivity_ViewBinding extends VipActivity_ViewBinding {

    @UiThread
    public ToolGuideActivity_ViewBinding(ToolGuideActivity target) {
        super(target);
    }

    @UiThread
    public ToolGuideActivity_ViewBinding(ToolGuideActivity target, View source) {
        super(target, source);
    }
}
