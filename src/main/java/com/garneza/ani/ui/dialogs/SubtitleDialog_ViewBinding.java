/*
 * Wires SubtitleDialog to its layout by looking up 28 view ids under a root view and storing each
 * one in the matching field of the dialog. No click listeners are attached, so the constructor
 * only assigns fields. unbind nulls the same 28 fields and can run only once for each binding.
 */
package com.garneza.ani.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.view.SrtView.SrtView;

public class SubtitleDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SubtitleDialog target;

  @UiThread
  public SubtitleDialog_ViewBinding(SubtitleDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubtitleDialog_ViewBinding(SubtitleDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root view or if the view there is not of
    // the stated class, so the layout and these fields must change together.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dEdw, "field 'recyclerView'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dGGI, "field 'titleText'", TextView.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.dHuJ, "field 'leftImage'", MyImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.dhqU, "field 'headerLayout'", LinearLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.deWV, "field 'emptyText'", TextView.class);
    target.confirmText = Utils.findRequiredViewAsType(source, R.id.deqJ, "field 'confirmText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.ddPt, "field 'rightImage'", MyImageView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.dbKc, "field 'hintText'", TextView.class);
    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.dbey, "field 'panelLayout'", LinearLayout.class);
    // SrtView is bound like any other view; the binding does nothing beyond assigning it to the
    // field.
    target.srtView = Utils.findRequiredViewAsType(source, R.id.devU, "field 'srtView'", SrtView.class);
    target.counterText = Utils.findRequiredViewAsType(source, R.id.dgOT, "field 'counterText'", TextView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.dDyd, "field 'coverImage'", MyImageView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.debD, "field 'tipText'", TextView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.dBqH, "field 'containerLayout'", RelativeLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.decE, "field 'toolbarLayout'", LinearLayout.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.ddUm, "field 'messageText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.deYp, "field 'subtitleText'", TextView.class);
    target.footerText = Utils.findRequiredViewAsType(source, R.id.dFvA, "field 'footerText'", TextView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.dDAc, "field 'iconImage'", MyImageView.class);
    target.labelText = Utils.findRequiredViewAsType(source, R.id.dByp, "field 'labelText'", TextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.dBxu, "field 'buttonLayout'", LinearLayout.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.dcKT, "field 'listLayout'", LinearLayout.class);
    // This field and shadowImage are bound as plain ImageView; every other image field is bound as
    // MyImageView.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.dcpX, "field 'backgroundImage'", ImageView.class);
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.davc, "field 'bannerImage'", MyImageView.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.dhNU, "field 'avatarImage'", MyImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.dfnA, "field 'rootLayout'", RelativeLayout.class);
    target.shadowImage = Utils.findRequiredViewAsType(source, R.id.dfuH, "field 'shadowImage'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.deCL, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubtitleDialog target = this.target;
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind call throws instead of running
    // again.
    this.target = null;

    // Nulls every field assigned in the constructor, one for one, so the dialog holds no view
    // references after unbinding.
    target.recyclerView = null;
    target.titleText = null;
    target.leftImage = null;
    target.headerLayout = null;
    target.emptyText = null;
    target.confirmText = null;
    target.rightImage = null;
    target.hintText = null;
    target.panelLayout = null;
    target.srtView = null;
    target.counterText = null;
    target.coverImage = null;
    target.tipText = null;
    target.containerLayout = null;
    target.toolbarLayout = null;
    target.messageText = null;
    target.subtitleText = null;
    target.footerText = null;
    target.iconImage = null;
    target.labelText = null;
    target.buttonLayout = null;
    target.listLayout = null;
    target.backgroundImage = null;
    target.bannerImage = null;
    target.avatarImage = null;
    target.rootLayout = null;
    target.shadowImage = null;
    target.bottomLayout = null;
  }
}
