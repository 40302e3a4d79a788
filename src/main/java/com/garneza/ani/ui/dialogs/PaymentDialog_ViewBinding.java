/*
 * Looks up PaymentDialog's icon, label, message, detail, title, action text and action container
 * in a source view, and assigns them to the dialog's fields. Taps on the action text and the
 * container go to onActionClick, which separates them by id. unbind nulls every field and removes
 * both listeners, and can run only once.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  private View containerButton;

  private View actionButton;

  @UiThread
  public PaymentDialog_ViewBinding(PaymentDialog target) {
    // Binding from the decor view needs the dialog's content already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDialog_ViewBinding(final PaymentDialog target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.dBrt, "", MyImageView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.dhFk, "field \'fb57s\'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.dhfS, "field \'fb59v\'", TextView.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.dhFD, "", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dgHp, "", TextView.class);
    View view;
    // The action text view is also the action click target. Keeping it in actionButton lets unbind
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.dauy, "field \'fc2yl\' and method \'fec2k\'");
    target.actionTextView = Utils.castView(view, R.id.dauy, "", TextView.class);
    actionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick(v);
      }
    });
    // The container is cast to RelativeLayout, so a layout that uses another view type for this id
    // throws here.
    view = Utils.findRequiredView(source, R.id.dFEz, "field \'fcnzi\' and method \'fec2k\'");
    target.actionContainer = Utils.castView(view, R.id.dFEz, "", RelativeLayout.class);
    containerButton = view;
    // Debouncing ignores quick repeat taps, so one double tap does not report the event or open a
    // link twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDialog target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.labelView = null;
    target.messageView = null;
    target.detailView = null;
    target.titleView = null;
    target.actionTextView = null;
    target.actionContainer = null;

    // After unbind, taps on these views no longer reach the dialog, whose view fields are now
    // null.
    actionButton.setOnClickListener(null);
    actionButton = null;
    containerButton.setOnClickListener(null);
    containerButton = null;
  }
}
