/*
 * Looks up CommentActionPopup's delete, report and cancel TextViews in the inflated layout and
 * stores them on the popup. It also routes each button's clicks to onActionClick. It keeps its own
 * references to the three views so that unbind can detach their listeners after clearing the
 * popup's fields.
 */
package com.garneza.ani.ui.popwindow.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class CommentActionPopup_ViewBinding implements Unbinder {
  private CommentActionPopup target;

  private View deleteView;

  private View reportView;

  private View cancelView;

  @UiThread
  public CommentActionPopup_ViewBinding(final CommentActionPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException, quoting this description, when the id is
    // absent, so the layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.dAOV, "field 'deleteButton' and method 'onActionClick'");
    target.deleteButton = Utils.castView(view, R.id.dAOV, "field 'deleteButton'", TextView.class);
    deleteView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a rapid double
    // tap does not run onActionClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfGa, "field 'reportButton' and method 'onActionClick'");
    target.reportButton = Utils.castView(view, R.id.dfGa, "field 'reportButton'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dhQB, "field 'cancelButton' and method 'onActionClick'");
    target.cancelButton = Utils.castView(view, R.id.dhQB, "field 'cancelButton'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
  }

  /**
   * A second call throws, because the first one sets target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentActionPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteButton = null;
    target.reportButton = null;
    target.cancelButton = null;

    // Listeners are removed through the stored views rather than the popup's fields, which were
    // just set to null.
    deleteView.setOnClickListener(null);
    deleteView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
