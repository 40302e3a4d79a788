/*
 * Binds a FilterListFragment's views: a filter bar with five rows named orderby, genre, pubdate,
 * country and type, each made of a layout, a text and an icon, plus the movie list, its refresh
 * layout, the loading and empty views, and a retry button whose clicks reach onRetryClick. unbind
 * clears every one of these fields and the click listener, and may run only once per binding.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilterListFragment_ViewBinding implements Unbinder {
  private FilterListFragment target;

  private View buttonView;

  @UiThread
  public FilterListFragment_ViewBinding(final FilterListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent, so a layout that lacks any of these views fails when
    // binding rather than later when the fragment uses the field.
    target.filterAnchorLayout = Utils.findRequiredViewAsType(source, R.id.dBNR, "", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
    target.movieList = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
    // loadingView and emptyView are fetched as plain Views with no type check, so any view type
    // can stand at these ids.
    target.loadingView = Utils.findRequiredView(source, R.id.dcKT, "");
    View view;
    view = Utils.findRequiredView(source, R.id.dCkK, "");
    target.retryButton = Utils.castView(view, R.id.dCkK, "", Button.class);
    buttonView = view;
    // Debounced, so a quick burst of taps yields one onRetryClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.dayM, "");
    // One LinearLayout, TextView and ImageView per filter row; renaming one of these fields in the
    // fragment needs the matching line here and in unbind.
    target.orderbyLayout = Utils.findRequiredViewAsType(source, R.id.dbuX, "", LinearLayout.class);
    target.genreLayout = Utils.findRequiredViewAsType(source, R.id.daEQ, "", LinearLayout.class);
    target.pubdateLayout = Utils.findRequiredViewAsType(source, R.id.dbWh, "", LinearLayout.class);
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.dHtZ, "", LinearLayout.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.dGeU, "", LinearLayout.class);
    target.orderbyText = Utils.findRequiredViewAsType(source, R.id.dFTk, "", TextView.class);
    target.genreText = Utils.findRequiredViewAsType(source, R.id.dfCv, "", TextView.class);
    target.pubdateText = Utils.findRequiredViewAsType(source, R.id.ddeI, "", TextView.class);
    target.countryText = Utils.findRequiredViewAsType(source, R.id.dHvg, "", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.dCcE, "", TextView.class);
    target.orderbyIcon = Utils.findRequiredViewAsType(source, R.id.dhpb, "", ImageView.class);
    target.genreIcon = Utils.findRequiredViewAsType(source, R.id.dgVq, "", ImageView.class);
    target.pubdateIcon = Utils.findRequiredViewAsType(source, R.id.dhId, "", ImageView.class);
    target.countryIcon = Utils.findRequiredViewAsType(source, R.id.dfxd, "", ImageView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.dhWE, "", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterListFragment target = this.target;
    // Fails on a second unbind because target was cleared by the first.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    // After this the fragment no longer holds the old views and must not use these fields until a
    // new binding sets them.
    target.filterAnchorLayout = null;
    target.refreshLayout = null;
    target.movieList = null;
    target.loadingView = null;
    target.retryButton = null;
    target.emptyView = null;
    target.orderbyLayout = null;
    target.genreLayout = null;
    target.pubdateLayout = null;
    target.countryLayout = null;
    target.typeLayout = null;
    target.orderbyText = null;
    target.genreText = null;
    target.pubdateText = null;
    target.countryText = null;
    target.typeText = null;
    target.orderbyIcon = null;
    target.genreIcon = null;
    target.pubdateIcon = null;
    target.countryIcon = null;
    target.typeIcon = null;

    // buttonView is kept only so the listener, which holds the fragment, can be removed here.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
