/*
 * Connects AppRecommendDialog's annotated view fields and its click handler to the views in its
 * window, and undoes this on unbind. The one-argument constructor searches the dialog's decor
 * view, so its content must already be set; the two-argument form takes any root view. Each of the
 * four clickable views gets a DebouncingOnClickListener that passes the tapped view to
 * onButtonClick, which picks the action by the view's id. unbind clears the dialog's fields and
 * the listeners and may run only once.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class AppRecommendDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AppRecommendDialog target;

  /**
   * The click views are kept only here, not on the dialog, so unbind can remove their listeners.
   */
  private View closeButton;

  private View positiveButton;

  private View negativeButton;

  private View detailButton;

  @UiThread
  public AppRecommendDialog_ViewBinding(AppRecommendDialog target) {
    // Searching from the decor view finds a view anywhere in the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppRecommendDialog_ViewBinding(final AppRecommendDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is of
    // another class, so a layout change fails here rather than later with a null field; the
    // description string only feeds that message.
    target.primaryText = Utils.findRequiredViewAsType(source, R.id.dhhq, "", TextView.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.dADn, "", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.dCKN, "field 'nameText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dcCE, "field 'titleText'", TextView.class);
    target.closeText = Utils.findRequiredViewAsType(source, R.id.ddQA, "", TextView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.dhsg, "field 'logoImage'", ImageView.class);
    target.appNameText = Utils.findRequiredViewAsType(source, R.id.daVK, "", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dHnY, "", TextView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.dbhx, "", ImageView.class);
    target.linkText = Utils.findRequiredViewAsType(source, R.id.dCer, "", TextView.class);
    closeButton = Utils.findRequiredView(source, R.id.dHbX, "method 'onButtonClick'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a double tap calls onButtonClick once.
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    positiveButton = Utils.findRequiredView(source, R.id.dfKt, "method 'onButtonClick'");
    positiveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    negativeButton = Utils.findRequiredView(source, R.id.dbxD, "method 'onButtonClick'");
    negativeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    detailButton = Utils.findRequiredView(source, R.id.dGKx, "method 'onButtonClick'");
    detailButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRecommendDialog target = this.target;
    // A second call fails here rather than dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so its methods that touch views must not run.
    target.primaryText = null;
    target.avatarImage = null;
    target.nameText = null;
    target.titleText = null;
    target.closeText = null;
    target.logoImage = null;
    target.appNameText = null;
    target.subtitleText = null;
    target.iconImage = null;
    target.linkText = null;

    // Removing listeners drops the anonymous classes' references to the dialog.
    closeButton.setOnClickListener(null);
    closeButton = null;
    positiveButton.setOnClickListener(null);
    positiveButton = null;
    negativeButton.setOnClickListener(null);
    negativeButton = null;
    detailButton.setOnClickListener(null);
    detailButton = null;
  }
}
