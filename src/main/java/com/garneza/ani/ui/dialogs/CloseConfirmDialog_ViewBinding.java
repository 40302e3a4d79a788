/*
 * Connects a CloseConfirmDialog to its layout. It looks up the title, confirm and icon views in a
 * source view, stores them in the dialog's fields, and wires the confirm and close views to the
 * dialog's click handlers. unbind undoes all of this and can run only once.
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
import com.garneza.ani.ui.widget.MyImageView;

public class CloseConfirmDialog_ViewBinding implements Unbinder {
  private CloseConfirmDialog target;

  private View confirmButton;

  private View closeButton;

  @UiThread
  public CloseConfirmDialog_ViewBinding(CloseConfirmDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the window must already hold the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseConfirmDialog_ViewBinding(final CloseConfirmDialog target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.dhhq, "", TextView.class);
    View view;
    // This one view is both confirmView and the confirm click target. It is kept in confirmButton
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.dfDh, "field \'fcr6c\' and method \'fcu7l\'");
    target.confirmView = Utils.castView(view, R.id.dfDh, "", TextView.class);
    confirmButton = view;
    // Debouncing drops rapid repeat taps, so onConfirmClick is not fired twice by one quick double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    target.iconView = Utils.findRequiredViewAsType(source, R.id.dduE, "", MyImageView.class);
    view = Utils.findRequiredView(source, R.id.dHbX, "");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseConfirmDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.confirmView = null;
    target.iconView = null;

    // Clearing the listeners stops these views from calling into a dialog whose view fields are
    // now null.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
