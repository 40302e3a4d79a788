/*
 * Binds the refresh layout, grid list, loading view and retry button of a CategoryListFragment by
 * id, and unbind sets those four fields back to null. The target is cleared on the first unbind,
 * so a second call throws.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryListFragment_ViewBinding implements Unbinder {
  private CategoryListFragment target;

  @UiThread
  public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
    // The list is requested as CustomRecyclerView, matching the field type the fragment declares.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dEdw, "", CustomRecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.dcKT, "");
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.dCkK, "", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.retryButton = null;
  }
}
