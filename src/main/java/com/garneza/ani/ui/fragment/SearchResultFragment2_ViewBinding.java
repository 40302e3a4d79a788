/*
 * Binds the four SearchResultFragment2 views by id into its fields. Each lookup throws if the id
 * is missing or the type differs. unbind nulls those fields once, and a second call throws
 * IllegalStateException.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.google.android.material.tabs.TabLayout;

public class SearchResultFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. The null check there rejects a repeat call.
   */
  private SearchResultFragment2 target;

  @UiThread
  public SearchResultFragment2_ViewBinding(SearchResultFragment2 target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dCLj, "", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dfeh, "", ViewPager.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.dCsb, "", LinearLayout.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.dDDO, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.searchBar = null;
    target.searchHint = null;
  }
}
