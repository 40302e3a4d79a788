/*
 * Connects SubscriptionActivity's view fields and click handling to its layout through
 * ButterKnife's Unbinder. The constructor finds fourteen views by id and assigns them to the
 * activity's fields. It also attaches a debounced listener to five views, and each listener
 * forwards the click to onOptionClick, which chooses an action by view id. The binding keeps its
 * own reference to each clickable view so that unbind can remove the listeners. Calling unbind
 * nulls the target and all fields, and any later call throws.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings are already cleared.
   */
  private SubscriptionActivity target;

  private View rateAppView;

  private View loginPromptView;

  private View bindAccountView;

  private View manageSubView;

  /**
   * Holds the R.id.dgEM view, which has a click handler but no field on the activity;
   * onOptionClick finishes the activity when this view is clicked.
   */
  private View closeView;

  @UiThread
  public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ddUm, "", TextView.class);
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain all of these views.
    view = Utils.findRequiredView(source, R.id.dFdR, "field 'manageSubText' and method 'onOptionClick'");
    target.manageSubText = Utils.castView(view, R.id.dFdR, "", TextView.class);
    manageSubView = view;
    // All five listeners route to onOptionClick, and their ids must stay in that method's @OnClick
    // list and switch so each click has a case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.dhUQ, "", RelativeLayout.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.dEsa, "", ImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.dfaM, "", TextView.class);
    target.contactText = Utils.findRequiredViewAsType(source, R.id.dFsr, "field 'contactText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dHcd, "field 'bindAccountLayout' and method 'onOptionClick'");
    target.bindAccountLayout = Utils.castView(view, R.id.dHcd, "", LinearLayout.class);
    bindAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddLW, "field 'loginPromptText' and method 'onOptionClick'");
    target.loginPromptText = Utils.castView(view, R.id.ddLW, "field 'loginPromptText'", TextView.class);
    loginPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.subNameText = Utils.findRequiredViewAsType(source, R.id.dgbx, "", TextView.class);
    target.expiryDateText = Utils.findRequiredViewAsType(source, R.id.dhol, "", TextView.class);
    target.expiryLabelText = Utils.findRequiredViewAsType(source, R.id.dfoz, "", TextView.class);
    target.expiryLayout = Utils.findRequiredViewAsType(source, R.id.dBTa, "", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dGEN, "field 'rateAppText' and method 'onOptionClick'");
    target.rateAppText = Utils.castView(view, R.id.dGEN, "field 'rateAppText'", TextView.class);
    rateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.headerImageView = Utils.findRequiredViewAsType(source, R.id.dbXk, "", MyImageView.class);
    view = Utils.findRequiredView(source, R.id.dgEM, "method 'onOptionClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionActivity target = this.target;
    // A second unbind fails here because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.manageSubText = null;
    target.userInfoLayout = null;
    target.avatarImage = null;
    target.userNameText = null;
    target.contactText = null;
    target.bindAccountLayout = null;
    target.loginPromptText = null;
    target.subNameText = null;
    target.expiryDateText = null;
    target.expiryLabelText = null;
    target.expiryLayout = null;
    target.rateAppText = null;
    target.headerImageView = null;

    // Removing the listeners drops the anonymous listeners that capture the target activity, so
    // the views no longer keep it reachable.
    manageSubView.setOnClickListener(null);
    manageSubView = null;
    bindAccountView.setOnClickListener(null);
    bindAccountView = null;
    loginPromptView.setOnClickListener(null);
    loginPromptView = null;
    rateAppView.setOnClickListener(null);
    rateAppView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
