/*
 * Binds the tag flow layout and the hint, title and empty-state TextViews of a
 * SearchHistoryFragment by id, and unbind nulls them again. The fragment's setViewText writes to
 * three of these TextViews, so it needs this binding to have run first. unbind may run only once;
 * a second call throws an IllegalStateException.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.view.flowlayout.FlowTagLayout;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  @UiThread
  public SearchHistoryFragment_ViewBinding(SearchHistoryFragment target, View source) {
    this.target = target;

    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.dcKn, "field 'flowTagLayout'", FlowTagLayout.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.dchK, "", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dAyf, "", TextView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.dBij, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;
    target.hintText = null;
    target.titleText = null;
    target.emptyText = null;
  }
}
