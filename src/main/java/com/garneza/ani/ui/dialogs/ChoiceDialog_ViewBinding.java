/*
 * Connects a ChoiceDialog to its layout. It finds each required view in the given root, stores it
 * in the dialog's fields, and attaches debouncing click listeners for cancel, close and confirm.
 * The close and confirm views are click targets only, so only this binder keeps them, for unbind.
 * unbind clears every field and listener and throws if called twice.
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

public class ChoiceDialog_ViewBinding implements Unbinder {
  private ChoiceDialog target;

  private View cancelView;

  private View closeView;

  private View confirmView;

  @UiThread
  public ChoiceDialog_ViewBinding(ChoiceDialog target) {
    // Uses the decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceDialog_ViewBinding(final ChoiceDialog target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "field 'titleText'", TextView.class);
    target.optionTwoText = Utils.findRequiredViewAsType(source, R.id.dhhq, "field 'optionTwoText'", TextView.class);
    target.optionThreeText = Utils.findRequiredViewAsType(source, R.id.dBeO, "field 'optionThreeText'", TextView.class);
    // The cancel button is both a field and a click target: it is found once, cast for the field
    // and kept in cancelView.
    view = Utils.findRequiredView(source, R.id.ddzh, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = Utils.castView(view, R.id.ddzh, "field 'cancelButton'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.dHPh, "field 'imageView'", MyImageView.class);
    // The view variable is reused, so each click view is saved in its own field first; that way
    // unbind can still reach it.
    view = Utils.findRequiredView(source, R.id.dfCI, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dADe, "method 'onConfirmClick'");
    confirmView = view;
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
    ChoiceDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind fail the null check.
    this.target = null;

    target.titleText = null;
    target.optionTwoText = null;
    target.optionThreeText = null;
    target.cancelButton = null;
    target.imageView = null;

    // Detaching the listeners drops their captured reference to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
