/*
 * Binds PurchasePromptDialog's linkText, descriptionText and myImage fields under a root view.
 * Clicks on the link text go to onSkipClick, and clicks on the dGEN view go to onBuyClick. unbind
 * nulls the fields, detaches both listeners and throws if called twice.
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

/**
 * Binds PurchasePromptDialog's layout; PurchasePromptDialog_ViewBinding is the name ButterKnife looks up.
 */
public class PriceDialog_ViewBinding implements Unbinder {
  private PurchasePromptDialog target;

  private View linkTextView;

  private View buyView;

  @UiThread
  public PriceDialog_ViewBinding(PurchasePromptDialog target) {
    // The single-argument form binds against the dialog window's decor view, so it requires the
    // content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceDialog_ViewBinding(final PurchasePromptDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dhQB, "");
    target.linkText = Utils.castView(view, R.id.dhQB, "", TextView.class);
    linkTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.dBEy, "", TextView.class);
    target.myImage = Utils.findRequiredViewAsType(source, R.id.deDn, "", MyImageView.class);
    // The buy view has no field on the dialog. It is held here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.dGEN, "method 'onBuyClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasePromptDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkText = null;
    target.descriptionText = null;
    target.myImage = null;

    // Listeners are removed after the fields are cleared, so the views stop referring to the
    // dialog.
    linkTextView.setOnClickListener(null);
    linkTextView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
