/*
 * Binds CategoryFragment's tab strip, pager, content frame, loading layout and retry button from
 * the inflated view in the constructor, and clears the same five fields in unbind, which can
 * succeed only once per binding.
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
import com.google.android.material.tabs.TabLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout mismatch fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dCLj, "", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dfeh, "", ViewPager.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.dcjE, "", FrameLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dcKT, "", LinearLayout.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.dCkK, "", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // target is cleared just below, so a second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("");
    this.target = null;


    target.tabLayout = null;
    target.viewPager = null;
    target.contentFrame = null;
    target.loadingLayout = null;
    target.retryButton = null;
  }
}
