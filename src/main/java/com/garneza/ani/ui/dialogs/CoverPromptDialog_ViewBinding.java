/*
 * Binds CoverPromptDialog's fields and click handlers to views found by id, and undoes this in
 * unbind. The one-argument constructor searches the dialog window's decor view. The two-argument
 * one does the lookups, stores four view fields into the dialog and attaches debounced listeners
 * to three views, keeping those views in private fields so unbind can detach them.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class CoverPromptDialog_ViewBinding implements Unbinder {
  private CoverPromptDialog target;

  private View confirmButtonView;

  private View coverImageView;

  private View laterButtonView;

  @UiThread
  public CoverPromptDialog_ViewBinding(CoverPromptDialog target) {
    // The dialog's content must already be set on its window; otherwise the required lookups below
    // find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverPromptDialog_ViewBinding(CoverPromptDialog target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDMo, "field 'titleText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dBrJ, "field 'confirmButton' and method 'onButtonClick'");
    target.confirmButton = Utils.castView(view, R.id.dBrJ, "field 'confirmButton'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbZQ, "field 'coverImage' and method 'onButtonClick'");
    target.coverImage = Utils.castView(view, R.id.dbZQ, "field 'coverImage'", ImageView.class);
    coverImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.blinkImage = Utils.findRequiredViewAsType(source, R.id.dbxh, "field 'blinkImage'", ImageView.class);
    // dFVJ has no field in the dialog; it is bound only to onConfirmClicked, which takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.dFVJ, "method 'onConfirmClicked'");
    laterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverPromptDialog target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.confirmButton = null;
    target.coverImage = null;
    target.blinkImage = null;

    // Removing the listeners drops the anonymous classes that capture the dialog, so the views no
    // longer keep it reachable.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    coverImageView.setOnClickListener(null);
    coverImageView = null;
    laterButtonView.setOnClickListener(null);
    laterButtonView = null;
  }
}
