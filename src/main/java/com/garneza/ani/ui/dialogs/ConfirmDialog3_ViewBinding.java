/*
 * Connects ConfirmDialog3's four text fields and its two click handlers to views in the dialog's
 * window, and undoes this on unbind. The cancel and confirm views are each looked up once, cast to
 * TextView for the field, and kept here so unbind can remove their listeners. Both use
 * DebouncingOnClickListener, which drops repeat taps until a posted reset runs. unbind may run
 * only once.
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

public class ConfirmDialog3_ViewBinding implements Unbinder {
  private ConfirmDialog3 target;

  private View cancelButton;

  private View confirmButton;

  @UiThread
  public ConfirmDialog3_ViewBinding(ConfirmDialog3 target) {
    // Searches the whole dialog window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog3_ViewBinding(final ConfirmDialog3 target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.dhhq, "", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dEKH, "field 'cancelText' and method 'onCancelClick'");
    // castView throws IllegalStateException if this view is not a TextView.
    target.cancelText = Utils.castView(view, R.id.dEKH, "field 'cancelText'", TextView.class);
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dEkz, "field 'confirmText' and method 'onConfirmClick'");
    target.confirmText = Utils.castView(view, R.id.dEkz, "field 'confirmText'", TextView.class);
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog3 target = this.target;
    // A second unbind throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.descText = null;
    target.cancelText = null;
    target.confirmText = null;

    // Removing listeners drops their references to the dialog.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
