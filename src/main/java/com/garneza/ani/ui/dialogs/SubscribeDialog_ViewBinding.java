/*
 * Binds five view fields of SubscribeDialog and connects three views to its click methods. The
 * price text view calls onConfirmClicked, and two views without fields call onCancelClicked and
 * onNegativeClicked. Every lookup is required and throws if the id is missing or the view has the
 * wrong class. unbind clears the fields and detaches all three listeners.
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

public class SubscribeDialog_ViewBinding implements Unbinder {
  private SubscribeDialog target;

  /**
   * Kept only so that unbind can remove the listeners; the second and third views are not
   * referenced anywhere else.
   */
  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  @UiThread
  public SubscribeDialog_ViewBinding(SubscribeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeDialog_ViewBinding(final SubscribeDialog target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "field 'titleText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.dhhq, "field 'messageText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dHjM, "field 'subtitleText'", TextView.class);
    // The price text is both a bound field and the confirm click target, so it is found once and
    // then cast for the field.
    View firstView = Utils.findRequiredView(source, R.id.dgxF, "field 'priceText' and method 'onConfirmClicked'");
    target.priceText = Utils.castView(firstView, R.id.dgxF, "field 'priceText'", TextView.class);
    firstClickView = firstView;
    // Debouncing drops a tap that follows another very quickly, so a fast double tap calls
    // onConfirmClicked once.
    firstView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConfirmClicked();
      }
    });
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.dFhj, "field 'iconImage'", MyImageView.class);
    View secondView = Utils.findRequiredView(source, R.id.dFJL, "method 'onCancelClicked'");
    secondClickView = secondView;
    secondView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelClicked();
      }
    });
    View thirdView = Utils.findRequiredView(source, R.id.dHbX, "method 'onNegativeClicked'");
    thirdClickView = thirdView;
    thirdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNegativeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleText = null;
    target.messageText = null;
    target.subtitleText = null;
    target.priceText = null;
    target.iconImage = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
