/*
 * Binds the views of a filter-list layout into an AnimeFilterListFragment and releases them again.
 * The constructor looks up each required view by id in the source view, writes it into a field of
 * the target and wires the retry button to the fragment's onRetryClick. unbind clears those same
 * fields and detaches the retry listener, so it must follow the constructor and run only once; a
 * second call throws because target is already null.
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

public class AnimeFilterListFragment_ViewBinding implements Unbinder {
  private AnimeFilterListFragment target;

  /**
   * Keeps the retry button's view so unbind can remove its click listener after the target's own
   * field has been cleared.
   */
  private View retryView;

  @UiThread
  public AnimeFilterListFragment_ViewBinding(final AnimeFilterListFragment target, View source) {
    this.target = target;

    View view;
    target.filterBar = Utils.findRequiredViewAsType(source, R.id.dBNR, "", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.dEdw, "", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.dcKT, "");
    // The retry button is fetched once as a plain View and then cast to Button, so the field,
    // retryView and the listener below all refer to the same object.
    view = Utils.findRequiredView(source, R.id.dCkK, "");
    target.retryButton = Utils.castView(view, R.id.dCkK, "", Button.class);
    retryView = view;
    // The debouncing listener collapses rapid repeated taps into a single onRetryClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.dayM, "");
    // Each of the five filter tabs binds as a LinearLayout, followed below by one TextView label
    // and one ImageView arrow per tab.
    target.orderbyTab = Utils.findRequiredViewAsType(source, R.id.dbuX, "", LinearLayout.class);
    target.genreTab = Utils.findRequiredViewAsType(source, R.id.daEQ, "", LinearLayout.class);
    target.releaseTab = Utils.findRequiredViewAsType(source, R.id.dbWh, "", LinearLayout.class);
    target.extraTab = Utils.findRequiredViewAsType(source, R.id.dHtZ, "", LinearLayout.class);
    target.categoryTab = Utils.findRequiredViewAsType(source, R.id.dGeU, "", LinearLayout.class);
    target.orderbyText = Utils.findRequiredViewAsType(source, R.id.dFTk, "", TextView.class);
    target.genreText = Utils.findRequiredViewAsType(source, R.id.dfCv, "", TextView.class);
    target.releaseText = Utils.findRequiredViewAsType(source, R.id.ddeI, "", TextView.class);
    target.extraText = Utils.findRequiredViewAsType(source, R.id.dHvg, "", TextView.class);
    target.categoryText = Utils.findRequiredViewAsType(source, R.id.dCcE, "", TextView.class);
    target.orderbyArrow = Utils.findRequiredViewAsType(source, R.id.dhpb, "", ImageView.class);
    target.genreArrow = Utils.findRequiredViewAsType(source, R.id.dgVq, "", ImageView.class);
    target.releaseArrow = Utils.findRequiredViewAsType(source, R.id.dhId, "", ImageView.class);
    target.extraArrow = Utils.findRequiredViewAsType(source, R.id.dfxd, "", ImageView.class);
    target.categoryArrow = Utils.findRequiredViewAsType(source, R.id.dhWE, "", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimeFilterListFragment target = this.target;
    // Copying target into a local and nulling the field first means any later unbind call fails
    // here instead of touching a fragment whose bindings are gone.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.filterBar = null;
    target.refreshLayout = null;
    target.listView = null;
    target.loadingView = null;
    target.retryButton = null;
    target.emptyView = null;
    target.orderbyTab = null;
    target.genreTab = null;
    target.releaseTab = null;
    target.extraTab = null;
    target.categoryTab = null;
    target.orderbyText = null;
    target.genreText = null;
    target.releaseText = null;
    target.extraText = null;
    target.categoryText = null;
    target.orderbyArrow = null;
    target.genreArrow = null;
    target.releaseArrow = null;
    target.extraArrow = null;
    target.categoryArrow = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer holds it once unbound.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
