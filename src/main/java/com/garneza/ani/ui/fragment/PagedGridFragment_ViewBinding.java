/*
 * Binds PagedGridFragment's views from the inflated layout and wires the retry button to
 * onRetryClick; unbind reverses both. The retry view is kept in a field only so unbind can remove
 * its click listener.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PagedGridFragment_ViewBinding implements Unbinder {
  private PagedGridFragment target;

  private View retryView;

  @UiThread
  public PagedGridFragment_ViewBinding(final PagedGridFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
    target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.dcKT, "");
    // The retry view is looked up once and used both for the retryButton field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.dCkK, "field 'retryButton' and method 'onRetryClick'");
    target.retryButton = Utils.castView(view, R.id.dCkK, "", Button.class);
    retryView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a rapid double tap starts a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.dayM, "");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dbQw, "field 'titleText'", TextView.class);
    target.linkCard = Utils.findRequiredViewAsType(source, R.id.dAbz, "field 'linkCard'", CardView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.dHua, "field 'iconImage'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedGridFragment target = this.target;
    // A second unbind on the same binding throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.refreshLayout = null;
    target.gridRecycler = null;
    target.loadingView = null;
    target.retryButton = null;
    target.emptyView = null;
    target.titleText = null;
    target.linkCard = null;
    target.iconImage = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
