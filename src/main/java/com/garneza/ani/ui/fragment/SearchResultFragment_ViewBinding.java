/*
 * Connects SearchResultFragment's fields to the views of its layout: the refresh layout and list,
 * the loading, empty and retry views, a report bar with its texts and close icon, five radio
 * buttons and a bottom view. The retry button is both stored on the fragment and given a debounced
 * click listener that calls onRetryClick. unbind reverses all of this and may run only once.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  private View retryView;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
    // loadingView, emptyView and bottomView are looked up as plain Views, with no type check.
    target.loadingView = Utils.findRequiredView(source, R.id.dcKT, "");
    View view;
    view = Utils.findRequiredView(source, R.id.dCkK, "");
    // The same view is cast to Button for the retryButton field and also kept in retryView, so
    // unbind can still remove its listener after the fragment's fields are cleared.
    target.retryButton = Utils.castView(view, R.id.dCkK, "", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.dayM, "");
    target.reportBar = Utils.findRequiredViewAsType(source, R.id.dCli, "", LinearLayout.class);
    target.searchTipText = Utils.findRequiredViewAsType(source, R.id.dcud, "", TextView.class);
    target.reportText = Utils.findRequiredViewAsType(source, R.id.dgGR, "", TextView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.dbKc, "", TextView.class);
    target.closeReportView = Utils.findRequiredViewAsType(source, R.id.dHbX, "", ImageView.class);
    // The five radio buttons are only assigned here; this binding attaches no listener to them.
    target.radioAll = Utils.findRequiredViewAsType(source, R.id.dapH, "", RadioButton.class);
    target.radioTv = Utils.findRequiredViewAsType(source, R.id.dblA, "", RadioButton.class);
    target.radioMovie = Utils.findRequiredViewAsType(source, R.id.daiy, "", RadioButton.class);
    target.radioOther = Utils.findRequiredViewAsType(source, R.id.dftg, "", RadioButton.class);
    target.radioTopic = Utils.findRequiredViewAsType(source, R.id.ddbQ, "", RadioButton.class);
    target.bottomView = Utils.findRequiredView(source, R.id.dGbz, "");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.retryButton = null;
    target.emptyView = null;
    target.reportBar = null;
    target.searchTipText = null;
    target.reportText = null;
    target.loadingText = null;
    target.closeReportView = null;
    target.radioAll = null;
    target.radioTv = null;
    target.radioMovie = null;
    target.radioOther = null;
    target.radioTopic = null;
    target.bottomView = null;

    // Detaching the listener drops the anonymous class's captured reference to the fragment, so
    // the binding no longer keeps it reachable.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
