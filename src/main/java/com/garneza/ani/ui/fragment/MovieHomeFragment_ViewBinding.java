package com.garneza.ani.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

/**
 * The binding ButterKnife looks up for {@link MovieHomeFragment} (by the name {@code MovieHomeFragment_ViewBinding}); the views
 * and clicks are bound by {@link RefreshListFragment_ViewBinding}, which was written for this fragment under another name.
 */
public class MovieHomeFragment_ViewBinding extends RefreshListFragment_ViewBinding {

    @UiThread
    public MovieHomeFragment_ViewBinding(MovieHomeFragment target, View source) {
        super(target, source);
    }
}
