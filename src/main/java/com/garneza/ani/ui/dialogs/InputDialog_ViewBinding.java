/*
 * Binds InputDialog's hint label, title, cancel button and input field, and connects two click
 * targets to the dialog's confirm and cancel handlers. When submitMode is set, nothing is bound,
 * and unbind only nulls fields that were never set. The binder can be unbound once.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View firstActionView;

  private View secondActionView;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;
    // submitMode must already be set when the binder is built, because it is read only here.
    if (target.submitMode) {
      // The submit dialog finds its own views (InputDialog.initViews(View)).
      return;
    }

    // Each lookup throws if its view is missing or has the wrong type.
    target.hintLabel = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dGLW, "");
    target.titleText = Utils.castView(view, R.id.dGLW, "", TextView.class);
    firstActionView = view;
    // Tapping the title view (dGLW) confirms, and the cancelButton view (dAjg) cancels; both are
    // debounced against repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dAjg, "");
    target.cancelButton = Utils.castView(view, R.id.dAjg, "", TextView.class);
    secondActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.inputField = Utils.findRequiredViewAsType(source, R.id.dhtE, "", EditText.class);
  }

  /**
   * Calling this twice throws an IllegalStateException with an empty message.
   */
  @Override
  @CallSuper
  public void unbind() {
    InputDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("");
    }
    this.target = null;

    target.hintLabel = null;
    target.titleText = null;
    target.cancelButton = null;
    target.inputField = null;

    // In submit mode no listeners were attached, so firstActionView is null and there is nothing
    // to detach. Both listener views are set together, so checking one of them covers both.
    if (firstActionView == null) {
      return;
    }
    firstActionView.setOnClickListener(null);
    firstActionView = null;
    secondActionView.setOnClickListener(null);
    secondActionView = null;
  }
}
