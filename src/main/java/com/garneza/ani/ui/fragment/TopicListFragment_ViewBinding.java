/*
 * Binds TopicListFragment's four views from the inflated layout and sends debounced clicks on the
 * retry button to onRetryClicked; unbind reverses all of it.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicListFragment_ViewBinding implements Unbinder {
  private TopicListFragment target;

  /**
   * Kept so unbind can remove the click listener without looking the view up again.
   */
  private View retryView;

  @UiThread
  public TopicListFragment_ViewBinding(final TopicListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when its id is missing from the layout, so the fragment's layout
    // must contain all four ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.daoW, "", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dCkK, "");
    target.retryButton = Utils.castView(view, R.id.dCkK, "", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dcKT, "", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    // Clearing these fields is what lets the fragment's null checks notice that its views are
    // gone.
    target.recyclerView = null;
    target.retryButton = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
