/*
 * Binds a TrialPurchaseFragment to its layout. The buy view is stored in ivBuy, and the buy view,
 * the close view and a third view each get a debounced listener. Each listener forwards the
 * clicked view to onButtonClick, which branches on its id. unbind clears ivBuy and detaches all
 * three listeners, and it throws if called a second time.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class TrialPurchaseFragment_ViewBinding implements Unbinder {
  private TrialPurchaseFragment target;
  private View buyView;
  private View closeView;
  /**
   * The three views are kept only so that unbind can remove their listeners.
   */
  private View noActionView;

  @UiThread
  public TrialPurchaseFragment_ViewBinding(final TrialPurchaseFragment target, View source) {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.dhCg, "field 'ivBuy' and method 'onButtonClick'");
    // castView checks that the view found for this id is an ImageView before it is assigned.
    target.ivBuy = Utils.castView(view, R.id.dhCg, "", ImageView.class);
    this.buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v rather than a fixed id lets one fragment method serve all three views.
        target.onButtonClick(v);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.dHbX, "method 'onButtonClick'");
    this.closeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.dckp, "method 'onButtonClick'");
    this.noActionView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialPurchaseFragment boundTarget = this.target;
    if (boundTarget != null) {
      this.target = null;
      boundTarget.ivBuy = null;
      this.buyView.setOnClickListener(null);
      this.buyView = null;
      this.closeView.setOnClickListener(null);
      this.closeView = null;
      this.noActionView.setOnClickListener(null);
      this.noActionView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
