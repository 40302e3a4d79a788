package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

/**
 * Binds the two buttons and the message text, and routes the buttons' clicks to the dialog's
 * handlers.
 */
public class GenderDialog_ViewBinding implements Unbinder {
  private GenderDialog target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public GenderDialog_ViewBinding(GenderDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenderDialog_ViewBinding(final GenderDialog target, View source) {
    this.target = target;

    View view;
    // Keeps each clickable view in a field so that a() can detach its listener later.
    view = Utils.findRequiredView(source, R.id.dcCv, "field 'confirmButton' and method 'onConfirmClick'");
    target.confirmButton = Utils.castView(view, R.id.dcCv, "field 'confirmButton'", TextView.class);
    confirmView = view;
    // Confirm clicks go to onConfirmClick, which calls the listener and dismisses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dDNz, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = Utils.castView(view, R.id.dDNz, "field 'cancelButton'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.messageText = Utils.findRequiredViewAsType(source, R.id.ddUm, "field 'messageText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenderDialog target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmButton = null;
    target.cancelButton = null;
    target.messageText = null;

    // Detaching the listeners stops these views from calling back into the dialog after unbinding.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
