/*
 * Connects a LoginPromptDialog to its layout. It finds the four required views in the given root
 * and stores them in the dialog's fields. Debouncing listeners wire the card to onConfirmClick and
 * the cancel text to onCancelClick. unbind clears the fields and both listeners, and it throws if
 * run twice.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class LoginPromptDialog_ViewBinding implements Unbinder {
  private LoginPromptDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public LoginPromptDialog_ViewBinding(LoginPromptDialog target) {
    // Uses the decor view, so the dialog's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPromptDialog_ViewBinding(final LoginPromptDialog target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "field 'titleText'", TextView.class);
    // The card is both the stored field and the confirm click target: one lookup serves both, and
    // confirmView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.dFJL, "field 'cardView' and method 'onConfirmClick'");
    target.cardView = Utils.castView(view, R.id.dFJL, "field 'cardView'", CardView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.statusText = Utils.findRequiredViewAsType(source, R.id.dHjM, "field 'statusText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dCDy, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = Utils.castView(view, R.id.dCDy, "field 'cancelButton'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPromptDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeated unbind fail the null check above.
    this.target = null;

    target.titleText = null;
    target.cardView = null;
    target.statusText = null;
    target.cancelButton = null;

    // Removing the listeners drops their captured reference to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
