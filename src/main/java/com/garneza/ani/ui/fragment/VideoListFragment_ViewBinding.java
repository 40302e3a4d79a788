/*
 * Connects VideoListFragment's refresh layout, list, loading view and retry button to the views in
 * its layout and forwards debounced retry clicks to onRetryClick. unbind releases the fields and
 * the listener, and works only once per binding.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  private View buttonView;

  @UiThread
  public VideoListFragment_ViewBinding(final VideoListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
    // loadingView is fetched as a plain View, matching the field's type, so no cast is checked.
    target.loadingView = Utils.findRequiredView(source, R.id.dcKT, "");
    View view;
    view = Utils.findRequiredView(source, R.id.dCkK, "");
    target.retryButton = Utils.castView(view, R.id.dCkK, "", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragment target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.retryButton = null;

    // The click listener holds the fragment, so it is removed to drop that reference.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
