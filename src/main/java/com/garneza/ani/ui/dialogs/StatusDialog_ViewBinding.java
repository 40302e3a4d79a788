/*
 * Binds StatusDialog's title, message and icon views, and routes debounced taps on dFEz to
 * onCloseClicked. The root is the dialog window's decor view unless another one is passed in.
 * unbind() clears the fields and the listener and may be called only once.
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

public class StatusDialog_ViewBinding implements Unbinder {
  private StatusDialog target;

  private View closeButtonView;

  @UiThread
  public StatusDialog_ViewBinding(StatusDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusDialog_ViewBinding(final StatusDialog target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the stated type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.dEEo, "", TextView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.dduE, "", MyImageView.class);
    View view;
    // The close target has no dialog field; it is kept only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.dFEz, "");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  /**
   * The first call nulls target, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    StatusDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleText = null;
    target.messageText = null;
    target.iconImage = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
