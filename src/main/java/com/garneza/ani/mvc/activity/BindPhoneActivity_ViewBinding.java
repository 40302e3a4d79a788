/*
 * Butter Knife binding for BindPhoneActivity: the constructors look up ten views by id under a
 * root view, by default the window's decor view, and store them in the activity's public fields.
 * unbind releases the activity and sets every one of those fields back to null.
 */
package com.garneza.ani.mvc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;

/**
 * Holds the activity only from construction until unbind.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the decor view as root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or its view has
    // another type; the string describes the field in that message.
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.dcpX, "field 'closeButton'", ImageView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.dBEF, "", TextView.class);
    target.agreementText = Utils.findRequiredViewAsType(source, R.id.dhhq, "", TextView.class);
    target.phoneHint = Utils.findRequiredViewAsType(source, R.id.ddmG, "", TextView.class);
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.dFZZ, "", EditText.class);
    target.getCodeButton = Utils.findRequiredViewAsType(source, R.id.daAz, "field 'getCodeButton'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.dBDd, "field 'errorText'", TextView.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.dETe, "field 'cancelText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dDTq, "", TextView.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.dGkI, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.closeButton = null;
    target.submitButton = null;
    target.agreementText = null;
    target.phoneHint = null;
    target.codeInput = null;
    target.getCodeButton = null;
    target.errorText = null;
    target.cancelText = null;
    target.subtitleText = null;
    target.skipButton = null;
  }
}
