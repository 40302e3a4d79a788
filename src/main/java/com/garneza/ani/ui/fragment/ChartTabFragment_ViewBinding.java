/*
 * Binds ChartTabFragment's five views from the inflated layout into its fields by id, and clears
 * them again on unbind. findRequiredViewAsType looks up each view and casts it to the field's
 * type, and throws if the view is missing or of another type.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.google.android.material.tabs.TabLayout;

public class ChartTabFragment_ViewBinding implements Unbinder {
  private ChartTabFragment target;

  @UiThread
  public ChartTabFragment_ViewBinding(ChartTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dCLj, "", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dfeh, "", ViewPager.class);
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.dcjE, "", FrameLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dHUk, "", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dGAD, "", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartTabFragment target = this.target;
    // target is nulled right after the check, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loadingContainer = null;
    target.titleView = null;
    target.backButton = null;
  }
}
