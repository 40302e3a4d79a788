/*
 * Connects an AgreementDialog to its layout. The constructor finds each required view by id, casts
 * it, stores it in the dialog's package-visible fields, and routes clicks on the content text to
 * onConfirmClick through a debouncing listener. unbind reverses this by clearing the fields and
 * the listener, and it may run only once.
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

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View confirmView;

  @UiThread
  public AgreementDialog_ViewBinding(AgreementDialog target) {
    // Searches the dialog's decor view, so the dialog's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "field 'titleText'", TextView.class);
    target.extraText = Utils.findRequiredViewAsType(source, R.id.dhjw, "field 'extraText'", TextView.class);
    // The content text is both a field and a click target, so it is looked up once, cast for the
    // field and kept in confirmView for unbind.
    view = Utils.findRequiredView(source, R.id.daSE, "field 'contentText' and method 'onConfirmClick'");
    target.contentText = Utils.castView(view, R.id.daSE, "field 'contentText'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.linkText = Utils.findRequiredViewAsType(source, R.id.dCDy, "field 'linkText'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.dhJu, "field 'rootLayout'", RelativeLayout.class);
    target.toggleImage = Utils.findRequiredViewAsType(source, R.id.dACG, "field 'toggleImage'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementDialog target = this.target;
    if (target == null) {
      // A second unbind throws, because the first one cleared the target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleText = null;
    target.extraText = null;
    target.contentText = null;
    target.linkText = null;
    target.rootLayout = null;
    target.toggleImage = null;

    // Removing the listener drops its captured reference to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
