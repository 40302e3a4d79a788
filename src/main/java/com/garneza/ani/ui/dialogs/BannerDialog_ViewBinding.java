/*
 * Connects BannerDialog's annotated fields and its two click handlers to views in the dialog's
 * window, and undoes this on unbind. The confirm view is both a field and a click target, so it is
 * looked up once, cast for the field, and kept for unbind. The close view is only a click target
 * and is kept only here. Both use DebouncingOnClickListener, and unbind may run only once.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.ui.widget.coverflow.CoverFlowView;

public class BannerDialog_ViewBinding implements Unbinder {
  private BannerDialog target;

  private View openButton;

  private View closeButton;

  @UiThread
  public BannerDialog_ViewBinding(BannerDialog target) {
    // Searches the whole dialog window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerDialog_ViewBinding(final BannerDialog target, View source) {
    this.target = target;

    target.logoView = Utils.findRequiredViewAsType(source, R.id.dEpQ, "", MyImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.dhhq, "", TextView.class);
    target.countdownText = Utils.findRequiredViewAsType(source, R.id.dHFR, "", TextView.class);
    target.carousel = Utils.findRequiredViewAsType(source, R.id.dDiG, "field 'carousel'", CoverFlowView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dgZp, "field 'confirmButton' and method 'onOpenClick'");
    // castView throws IllegalStateException if the view found for R.id.dgZp is not a Button.
    target.confirmButton = Utils.castView(view, R.id.dgZp, "", Button.class);
    openButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClick();
      }
    });
    // The close view has no field on the dialog, only the click handler.
    closeButton = Utils.findRequiredView(source, R.id.dfuH, "");
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerDialog target = this.target;
    // A second unbind throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoView = null;
    target.titleText = null;
    target.descText = null;
    target.countdownText = null;
    target.carousel = null;
    target.confirmButton = null;

    // Removing the listeners drops their references to the dialog.
    openButton.setOnClickListener(null);
    openButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
