/*
 * Binds CommentListPopup's views from the inflated layout. The list, title, progress bar, hint
 * text, avatar and refresh layout are stored on the popup. The avatar, close and input views route
 * clicks to onToolbarClick. The close and input views are kept only in this binder, so unbind can
 * remove their listeners.
 */
package com.garneza.ani.ui.popwindow.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentListPopup_ViewBinding implements Unbinder {
  private CommentListPopup target;

  private View avatarView;

  private View closeView;

  private View inputView;

  @UiThread
  public CommentListPopup_ViewBinding(final CommentListPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or its view is not the given class, so
    // both orientation layouts need each id with a matching view type.
    target.commentList = Utils.findRequiredViewAsType(source, R.id.dEdw, "field 'commentList'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "field 'titleText'", TextView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.dCMw, "field 'loadingBar'", ProgressBar.class);
    target.inputHintText = Utils.findRequiredViewAsType(source, R.id.dHsN, "field 'inputHintText'", TextView.class);
    // The avatar is both a field and a click target, so it is looked up once, then cast and
    // stored.
    view = Utils.findRequiredView(source, R.id.dCLC, "field 'avatar' and method 'onToolbarClick'");
    target.avatar = Utils.castView(view, R.id.dCLC, "field 'avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dclV, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The close and input views have no field on the popup; these references are the only way
    // unbind reaches them.
    view = Utils.findRequiredView(source, R.id.dHbX, "method 'onToolbarClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcGb, "method 'onToolbarClick'");
    inputView = view;
    // The debouncing listener suppresses rapid repeat taps, so one burst opens the input dialog
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListPopup target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentList = null;
    target.titleText = null;
    target.loadingBar = null;
    target.inputHintText = null;
    target.avatar = null;
    // Clearing refreshLayout here is the case that hideRefreshing's null check handles.
    target.refreshLayout = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    inputView.setOnClickListener(null);
    inputView = null;
  }
}
