/*
 * Attaches the fragment's tab bar, pager, loading and retry views to its fields by finding each
 * required view by id under the given root view, and casting it to the expected widget type. The
 * constructor must run after the fragment's layout exists. unbind() later clears every field it
 * set, and drops its own reference to the fragment. A second unbind() call finds that reference
 * already null and throws IllegalStateException, so each binding can be released only once.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.google.android.material.tabs.TabLayout;

public class HomePageFragment_ViewBinding implements Unbinder {
    private HomePageFragment target;

    @UiThread
    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dCLj, "", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.dfeh, "", ViewPager.class);
        target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.dcjE, "", FrameLayout.class);
        target.retryLayout = Utils.findRequiredViewAsType(source, R.id.dcKT, "", LinearLayout.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.dCkK, "", Button.class);
        target.tabSwitchView = Utils.findRequiredViewAsType(source, R.id.ddhy, "", MyImageView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.daTN, "", MyImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target locally before nulling the field lets the method clear the fragment's
        // views after the binding has let go of it.
        HomePageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("");
        }
        this.target = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.loadingContainer = null;
        target.retryLayout = null;
        target.retryButton = null;
        target.tabSwitchView = null;
        target.loadingView = null;
    }
}
