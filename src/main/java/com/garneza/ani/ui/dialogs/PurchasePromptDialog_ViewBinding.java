package com.garneza.ani.ui.dialogs;

import android.view.View;

import androidx.annotation.UiThread;

/**
 * The binding ButterKnife finds by PurchasePromptDialog's name; the views are bound by
 * PriceDialog_ViewBinding.
 */
public class PurchasePromptDialog_ViewBinding extends PriceDialog_ViewBinding {

  @UiThread
  public PurchasePromptDialog_ViewBinding(PurchasePromptDialog target, View source) {
    super(target, source);
  }
}
