/*
 * Binds the refresh layout, list, progress, loading and reload views of a MovieHomeFragment, and
 * sends reload clicks to its onReloadClick. The constructor keeps the reload view so that unbind
 * can remove its listener. unbind clears every bound field and throws if it is called twice.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.CustomRecyclerView;
import com.garneza.ani.ui.widget.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshListFragment_ViewBinding implements Unbinder {
  private MovieHomeFragment target;

  /**
   * Kept separately so that unbind can detach the click listener after the fragment's fields are
   * cleared.
   */
  private View reloadView;

  @UiThread
  public RefreshListFragment_ViewBinding(final MovieHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dEdw, "", CustomRecyclerView.class);
    target.progressView = Utils.findRequiredView(source, R.id.dcKT, "");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.daTN, "field 'loadingView'", LoadingView.class);
    // The reload view is found once and used both as the reloadButton field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.dCkK, "field 'reloadButton' and method 'onReloadClick'");
    target.reloadButton = Utils.castView(view, R.id.dCkK, "", Button.class);
    reloadView = view;
    // ButterKnife's debouncing listener ignores repeated taps that arrive together, so
    // onReloadClick is not triggered twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReloadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.progressView = null;
    target.loadingView = null;
    target.reloadButton = null;

    // Removing the listener drops its captured reference to the fragment.
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
