/*
 * Binds RestoreDialog's title into its field and attaches one debouncing listener, which calls
 * onButtonClick, to the open-tools, refresh and close views. Those three views are kept only here,
 * not in the dialog, so that unbind can detach them. unbind clears the title field and the three
 * listeners, and throws on a second call.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class RestoreDialog_ViewBinding implements Unbinder {
  private RestoreDialog target;

  private View openToolsView;

  private View refreshView;

  private View closeView;

  @UiThread
  public RestoreDialog_ViewBinding(RestoreDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestoreDialog_ViewBinding(final RestoreDialog target, View source) {
    this.target = target;

    View view;
    // The title is the only view stored in the dialog; the three buttons are looked up just to
    // receive clicks.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.restore_title, "field 'titleText'", TextView.class);
    // Shared by all three buttons; onButtonClick chooses the action from the view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.restore_open_tools, "method 'onButtonClick'");
    openToolsView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.restore_refresh, "method 'onButtonClick'");
    refreshView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.restore_close, "method 'onButtonClick'");
    closeView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestoreDialog target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    openToolsView.setOnClickListener(null);
    openToolsView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
