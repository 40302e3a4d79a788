/*
 * Wires PromoDialog to its layout: the constructor looks up each bound id under a root view,
 * stores the view in the dialog's matching field and routes clicks on the open and skip views to
 * PromoDialog.onClick. unbind reverses this by nulling every field and detaching both click
 * listeners. A missing or wrongly typed view makes the constructor throw, and unbind works only
 * once.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class PromoDialog_ViewBinding implements Unbinder {
  private PromoDialog target;

  /**
   * Kept so unbind can remove the click listener from the open view.
   */
  private View openView;

  /**
   * Kept so unbind can remove the click listener from the skip view.
   */
  private View skipView;

  @UiThread
  public PromoDialog_ViewBinding(PromoDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoDialog_ViewBinding(final PromoDialog target, View source) {
    this.target = target;

    View view;
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.dHIS, "field 'logoImage'", MyImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.dAIw, "field 'nameText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dCki, "field 'titleText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dezE, "field 'subtitleText'", TextView.class);
    // Looked up as a plain View first because the same reference is needed to attach the click
    // listener after casting.
    view = Utils.findRequiredView(source, R.id.dbpI, "field 'openButton' and method 'onClick'");
    target.openButton = Utils.castView(view, R.id.dbpI, "field 'openButton'", LinearLayout.class);
    openView = view;
    // Butterknife's debouncing listener drops rapid repeated clicks, so one tap cannot open the
    // link or report more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionText = Utils.findRequiredViewAsType(source, R.id.dBeO, "field 'actionText'", TextView.class);
    target.countdownText = Utils.findRequiredViewAsType(source, R.id.damB, "field 'countdownText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dHIb, "field 'skipButton' and method 'onClick'");
    target.skipButton = Utils.castView(view, R.id.dHIb, "field 'skipButton'", TextView.class);
    skipView = view;
    // Routes to the same onClick as the open view; onClick tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.decorImageLeft = Utils.findRequiredViewAsType(source, R.id.dGnL, "field 'decorImageLeft'", MyImageView.class);
    target.decorImageRight = Utils.findRequiredViewAsType(source, R.id.dGVV, "field 'decorImageRight'", MyImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.dhCg, "field 'iv_bg'", MyImageView.class);
    target.ratingStar1 = Utils.findRequiredViewAsType(source, R.id.dguG, "field 'ratingStar1'", MyImageView.class);
    target.ratingStar2 = Utils.findRequiredViewAsType(source, R.id.dgum, "field 'ratingStar2'", MyImageView.class);
    target.ratingStar3 = Utils.findRequiredViewAsType(source, R.id.dguM, "field 'ratingStar3'", MyImageView.class);
    target.ratingStar4 = Utils.findRequiredViewAsType(source, R.id.dgUd, "field 'ratingStar4'", MyImageView.class);
    target.ratingStar5 = Utils.findRequiredViewAsType(source, R.id.dgUW, "field 'ratingStar5'", MyImageView.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.deLf, "field 'rateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoDialog target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImage = null;
    target.nameText = null;
    target.titleText = null;
    target.subtitleText = null;
    target.openButton = null;
    target.actionText = null;
    target.countdownText = null;
    target.skipButton = null;
    target.decorImageLeft = null;
    target.decorImageRight = null;
    target.iv_bg = null;
    target.ratingStar1 = null;
    target.ratingStar2 = null;
    target.ratingStar3 = null;
    target.ratingStar4 = null;
    target.ratingStar5 = null;
    target.rateText = null;

    // Detaching the listeners stops the bound views from holding references back to the dialog.
    openView.setOnClickListener(null);
    openView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
