/*
 * Binds the activity's views by id into its fields and sends clicks on the search label, retry
 * button and header icon to onViewClicked. The constructor fills the fields and sets the
 * listeners; unbind reverses both. The three clickable views are kept in this object so their
 * listeners can be removed later.
 */
package com.garneza.ani.ui.activity;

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
import com.garneza.ani.ui.widget.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View searchTextView;

  private View retryButtonView;

  private View backIconView;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // With only the activity given, its window decor view is used as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the inflated layout, so each of these ids must
    // exist in the activity's layout.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.dEXg, "", SearchEditText.class);
    view = Utils.findRequiredView(source, R.id.dGLY, "");
    target.searchTextView = Utils.castView(view, R.id.dGLY, "", TextView.class);
    searchTextView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.dhQB, "", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.daoW, "", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dCkK, "");
    target.retryButton = Utils.castView(view, R.id.dCkK, "", Button.class);
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dcKT, "", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.daHA, "");
    target.headerIcon = Utils.castView(view, R.id.daHA, "", ImageView.class);
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.dbTI, "", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dEuK, "", TextView.class);
  }

  /**
   * Can run only once: a second call finds target null and throws. After it, the activity's view
   * fields are null, which is why its callbacks check refreshLayout for null.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.searchEditText = null;
    target.searchTextView = null;
    target.cancelText = null;
    target.recyclerView = null;
    target.retryButton = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.headerIcon = null;
    target.searchIcon = null;
    target.titleText = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
