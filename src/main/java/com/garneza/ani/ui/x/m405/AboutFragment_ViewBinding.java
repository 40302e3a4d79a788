/*
 * Binds AboutFragment's view fields to views found by id in the inflated layout, and clears them
 * again. The constructor fills all five fields and fails if an id is missing or the view has the
 * wrong type. unbind nulls the fields and may run only once per binding.
 */
package com.garneza.ani.ui.x.m405;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the given description when the id is absent or the view
    // cannot be cast to the class.
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.dGWn, "field 'aboutLayout'", RelativeLayout.class);
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.dGWt, "field 'feedbackLayout'", RelativeLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.dGxM, "", RelativeLayout.class);
    target.rateLayout = Utils.findRequiredViewAsType(source, R.id.dGXj, "", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dcpX, "field 'backButton'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutLayout = null;
    target.feedbackLayout = null;
    target.shareLayout = null;
    target.rateLayout = null;
    target.backButton = null;
  }
}
