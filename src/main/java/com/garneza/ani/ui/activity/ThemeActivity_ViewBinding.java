/*
 * Connects the thirteen ThemeActivity view fields to the views with the same ids under a root
 * view, and clears all of them again on unbind. Each field's id matches its BindView annotation in
 * ThemeActivity.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class ThemeActivity_ViewBinding implements Unbinder {
  private ThemeActivity target;

  @UiThread
  public ThemeActivity_ViewBinding(ThemeActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the layout has to be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeActivity_ViewBinding(ThemeActivity target, View source) {
    this.target = target;

    // Every lookup is required: a view that is absent or of another type throws at binding time
    // instead of leaving a null field, so a layout lacking any of these ids fails as soon as the
    // activity binds.
    target.themeTipText = Utils.findRequiredViewAsType(source, R.id.dcUp, "", TextView.class);
    target.themeOneDescText = Utils.findRequiredViewAsType(source, R.id.dfQe, "", TextView.class);
    target.themeOneImage = Utils.findRequiredViewAsType(source, R.id.dGco, "", MyImageView.class);
    target.themeTwoImage = Utils.findRequiredViewAsType(source, R.id.dhYz, "", MyImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dcpX, "field 'backButton'", MyImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dEvw, "", TextView.class);
    target.themeOneLayout = Utils.findRequiredViewAsType(source, R.id.dDXH, "", LinearLayout.class);
    // themeTwoLayout is bound to dgSr, the id that ThemeActivity.onClick maps to theme 1.
    target.themeTwoLayout = Utils.findRequiredViewAsType(source, R.id.dgSr, "", LinearLayout.class);
    target.themeThreeLayout = Utils.findRequiredViewAsType(source, R.id.dDcm, "field 'themeThreeLayout'", LinearLayout.class);
    target.themeTipBottomText = Utils.findRequiredViewAsType(source, R.id.dBjN, "", TextView.class);
    target.themeThreeImage = Utils.findRequiredViewAsType(source, R.id.dfIz, "", MyImageView.class);
    target.themeRecyclerView = Utils.findRequiredViewAsType(source, R.id.deLT, "", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.ddiR, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeActivity target = this.target;
    // Only the first unbind works; target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so ThemeActivity code that touches them must not run
    // afterwards.
    target.themeTipText = null;
    target.themeOneDescText = null;
    target.themeOneImage = null;
    target.themeTwoImage = null;
    target.backButton = null;
    target.titleView = null;
    target.themeOneLayout = null;
    target.themeTwoLayout = null;
    target.themeThreeLayout = null;
    target.themeTipBottomText = null;
    target.themeThreeImage = null;
    target.themeRecyclerView = null;
    target.emptyLayout = null;
  }
}
