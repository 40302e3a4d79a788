/*
 * Connects PurchaseDialog's three text fields and three click targets. dgxF is both the actionText
 * field and the confirm target, dFJL leads to onCancelClicked, and dHbX leads to
 * onNegativeClicked. Each click goes through a debouncing listener. unbind() nulls the fields,
 * detaches all three listeners and then refuses to run again.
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

public class PurchaseDialog_ViewBinding implements Unbinder {
  private PurchaseDialog target;

  private View payButtonView;

  private View leftButtonView;

  private View rightButtonView;

  /**
   * The window must exist, because its decor view is the root for every lookup.
   */
  @UiThread
  public PurchaseDialog_ViewBinding(PurchaseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseDialog_ViewBinding(final PurchaseDialog target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here, while the dialog is being set up.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dHjM, "", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dgxF, "field 'actionText' and method 'onConfirmClicked'");
    target.actionText = Utils.castView(view, R.id.dgxF, "field 'actionText'", TextView.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    // dFJL and dHbX have no dialog field; they are held only so that unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.dFJL, "");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dHbX, "");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClicked();
      }
    });
  }

  /**
   * Throws on a second call. The listener views are nulled after detaching so the binder does not
   * keep the view tree alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    PurchaseDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleText = null;
    target.subtitleText = null;
    target.actionText = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
