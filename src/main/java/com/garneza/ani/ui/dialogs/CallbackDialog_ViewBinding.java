/*
 * Connects CallbackDialog's six view fields and its three click handlers to the views in the
 * dialog's window, and undoes this on unbind. Each of the three click views is looked up once,
 * cast to TextView for the dialog's field, and kept here so unbind can remove its listener. The
 * listeners call the dialog's handlers without passing the view. unbind may run only once.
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

public class CallbackDialog_ViewBinding implements Unbinder {
  private CallbackDialog target;

  private View neutralButton;

  private View negativeButton;

  private View positiveButton;

  @UiThread
  public CallbackDialog_ViewBinding(CallbackDialog target) {
    // Searches the whole dialog window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallbackDialog_ViewBinding(final CallbackDialog target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    target.extraText = Utils.findRequiredViewAsType(source, R.id.dhjw, "", TextView.class);
    View view;
    // Every lookup throws IllegalStateException if the id is missing, and castView throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.daSE, "");
    target.neutralButton = Utils.castView(view, R.id.daSE, "", TextView.class);
    neutralButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeutralClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dDtL, "field 'negativeButton' and method 'onNegativeClick'");
    target.negativeButton = Utils.castView(view, R.id.dDtL, "", TextView.class);
    negativeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dCDy, "field 'positiveButton' and method 'onPositiveClick'");
    target.positiveButton = Utils.castView(view, R.id.dCDy, "field 'positiveButton'", TextView.class);
    positiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
    // Every lookup stands on its own, so binding the root layout last has no effect on the others.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.dhJu, "", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallbackDialog target = this.target;
    // A second unbind throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.extraText = null;
    target.neutralButton = null;
    target.negativeButton = null;
    target.positiveButton = null;
    target.rootLayout = null;

    // Removing listeners drops their references to the dialog.
    neutralButton.setOnClickListener(null);
    neutralButton = null;
    negativeButton.setOnClickListener(null);
    negativeButton = null;
    positiveButton.setOnClickListener(null);
    positiveButton = null;
  }
}
