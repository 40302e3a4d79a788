/*
 * Fills an AdMenuDialog's view fields with views looked up by id under a root view, and clears
 * them again on unbind. Each lookup is required: a missing view, or one of the wrong class, throws
 * with the field's name in the message. No click listeners are set here, because the dialog wires
 * its own rows in setupViews.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

/**
 * Holds the dialog only from construction until unbind; unbind sets it to null, and that null
 * marks the bindings as cleared.
 */
public class AdMenuDialog_ViewBinding implements Unbinder {
  private AdMenuDialog target;

  /**
   * The one-argument form uses the dialog window's decor view as the root, so the content must
   * already be set on the window.
   */
  @UiThread
  public AdMenuDialog_ViewBinding(AdMenuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdMenuDialog_ViewBinding(AdMenuDialog target, View source) {
    this.target = target;

    // Both layouts chosen by getLayoutId must contain all eighteen ids below, or the constructor
    // throws on the first missing one.
    target.actionItemA = Utils.findRequiredViewAsType(source, R.id.dbyZ, "field 'actionItemA'", LinearLayout.class);
    target.labelA = Utils.findRequiredViewAsType(source, R.id.dgAv, "field 'labelA'", TextView.class);
    target.cancelLabel = Utils.findRequiredViewAsType(source, R.id.dajS, "field 'cancelLabel'", TextView.class);
    target.actionItemC = Utils.findRequiredViewAsType(source, R.id.dBsT, "field 'actionItemC'", LinearLayout.class);
    target.labelD = Utils.findRequiredViewAsType(source, R.id.ddBy, "field 'labelD'", TextView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.dEol, "field 'headerText'", TextView.class);
    target.actionItemD = Utils.findRequiredViewAsType(source, R.id.dAkc, "field 'actionItemD'", LinearLayout.class);
    target.labelC = Utils.findRequiredViewAsType(source, R.id.dGZG, "field 'labelC'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dCmb, "field 'subtitleText'", TextView.class);
    target.actionItemB = Utils.findRequiredViewAsType(source, R.id.dCQs, "field 'actionItemB'", LinearLayout.class);
    target.toggleText = Utils.findRequiredViewAsType(source, R.id.dFkc, "field 'toggleText'", TextView.class);
    target.toggleIcon = Utils.findRequiredViewAsType(source, R.id.dcte, "field 'toggleIcon'", MyImageView.class);
    target.iconD = Utils.findRequiredViewAsType(source, R.id.dduE, "field 'iconD'", MyImageView.class);
    target.iconB = Utils.findRequiredViewAsType(source, R.id.dBTr, "field 'iconB'", MyImageView.class);
    target.iconC = Utils.findRequiredViewAsType(source, R.id.ddUG, "field 'iconC'", MyImageView.class);
    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.dGIW, "field 'menuContainer'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.dfnA, "field 'adContainer'", RelativeLayout.class);
    target.adCloseButton = Utils.findRequiredViewAsType(source, R.id.dfuH, "field 'adCloseButton'", ImageView.class);
  }

  /**
   * Works only once. It drops the target reference first, so a second call finds null and throws.
   * It then nulls every bound field so the dialog no longer refers to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AdMenuDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.actionItemA = null;
    target.labelA = null;
    target.cancelLabel = null;
    target.actionItemC = null;
    target.labelD = null;
    target.headerText = null;
    target.actionItemD = null;
    target.labelC = null;
    target.subtitleText = null;
    target.actionItemB = null;
    target.toggleText = null;
    target.toggleIcon = null;
    target.iconD = null;
    target.iconB = null;
    target.iconC = null;
    target.menuContainer = null;
    target.adContainer = null;
    target.adCloseButton = null;
  }
}
