/*
 * Connects a CancelSubscriptionActivity to the views of its layout and later releases them. A
 * constructor looks up each view by resource ID, checks its class and stores it in the matching
 * activity field. unbind clears those same fields. The lookups need the layout to be in place
 * already, and unbind may run only once per binding object.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class CancelSubscriptionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and cleared by unbind. A null value means unbind has
   * already run, which is the state the guard in unbind tests for.
   */
  private CancelSubscriptionActivity target;

  /**
   * Uses the window's decor view as the search root, so the whole window is searched. The
   * activity's content view must be set before this runs, or the required lookups below fail.
   */
  @UiThread
  public CancelSubscriptionActivity_ViewBinding(CancelSubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. If source has no view with the ID, or the view is not of the
   * given class, ButterKnife throws an exception whose message names the field in quotes. The
   * activity therefore never receives a null or wrongly typed view from this constructor.
   */
  @UiThread
  public CancelSubscriptionActivity_ViewBinding(CancelSubscriptionActivity target, View source) {
    // Stored before any lookup so that unbind can reach the activity later.
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.dgEM, "field 'closeButton'", ImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.ddUm, "field 'headerText'", TextView.class);
    // The eight reason options are typed as MyImageView. The view declared in the layout under
    // each ID must be that class or a subclass, or the cast check fails.
    target.reasonOption1 = Utils.findRequiredViewAsType(source, R.id.dCXv, "field 'reasonOption1'", MyImageView.class);
    target.reasonOption2 = Utils.findRequiredViewAsType(source, R.id.dCxs, "field 'reasonOption2'", MyImageView.class);
    target.reasonOption3 = Utils.findRequiredViewAsType(source, R.id.dCXp, "field 'reasonOption3'", MyImageView.class);
    target.reasonOption4 = Utils.findRequiredViewAsType(source, R.id.dCWo, "field 'reasonOption4'", MyImageView.class);
    target.reasonOption5 = Utils.findRequiredViewAsType(source, R.id.dCxj, "field 'reasonOption5'", MyImageView.class);
    target.reasonOption6 = Utils.findRequiredViewAsType(source, R.id.dCwb, "field 'reasonOption6'", MyImageView.class);
    target.reasonOption7 = Utils.findRequiredViewAsType(source, R.id.dCwQ, "field 'reasonOption7'", MyImageView.class);
    target.reasonOption8 = Utils.findRequiredViewAsType(source, R.id.dCVH, "field 'reasonOption8'", MyImageView.class);
    target.otherReasonLayout = Utils.findRequiredViewAsType(source, R.id.dHQG, "field 'otherReasonLayout'", LinearLayout.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dhhq, "field 'subtitleText'", TextView.class);
    target.reasonInput = Utils.findRequiredViewAsType(source, R.id.dFVd, "field 'reasonInput'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.dcTn, "field 'submitButton'", TextView.class);
    target.charCountText = Utils.findRequiredViewAsType(source, R.id.dhmi, "field 'charCountText'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.dbjw, "field 'scrollView'", ScrollView.class);
    target.reasonLabel1 = Utils.findRequiredViewAsType(source, R.id.ddgb, "field 'reasonLabel1'", TextView.class);
    target.reasonLabel3 = Utils.findRequiredViewAsType(source, R.id.ddgS, "field 'reasonLabel3'", TextView.class);
    target.reasonLabel4 = Utils.findRequiredViewAsType(source, R.id.ddgZ, "field 'reasonLabel4'", TextView.class);
    target.reasonLabel6 = Utils.findRequiredViewAsType(source, R.id.ddEt, "field 'reasonLabel6'", TextView.class);
    target.reasonLabel5 = Utils.findRequiredViewAsType(source, R.id.ddfg, "field 'reasonLabel5'", TextView.class);
    target.reasonLabel7 = Utils.findRequiredViewAsType(source, R.id.ddfr, "field 'reasonLabel7'", TextView.class);
    target.reasonLabel8 = Utils.findRequiredViewAsType(source, R.id.ddFg, "field 'reasonLabel8'", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.ddeS, "field 'hintText'", TextView.class);
  }

  /**
   * Releases the views. It reads the target, throws on a second call, marks the binding as
   * released, then nulls each field the constructor set. Subclasses that override it must call
   * this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    CancelSubscriptionActivity target = this.target;
    // A repeated unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own reference to the activity even
    // though the lines below still work through the local copy.
    this.target = null;

    target.closeButton = null;
    target.headerText = null;
    target.reasonOption1 = null;
    target.reasonOption2 = null;
    target.reasonOption3 = null;
    target.reasonOption4 = null;
    target.reasonOption5 = null;
    target.reasonOption6 = null;
    target.reasonOption7 = null;
    target.reasonOption8 = null;
    target.otherReasonLayout = null;
    target.subtitleText = null;
    target.reasonInput = null;
    target.submitButton = null;
    target.charCountText = null;
    target.scrollView = null;
    target.reasonLabel1 = null;
    target.reasonLabel3 = null;
    target.reasonLabel4 = null;
    target.reasonLabel6 = null;
    target.reasonLabel5 = null;
    target.reasonLabel7 = null;
    target.reasonLabel8 = null;
    target.hintText = null;
  }
}
