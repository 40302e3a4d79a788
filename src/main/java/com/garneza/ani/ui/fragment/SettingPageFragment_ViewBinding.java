/*
 * Binds SettingPageFragment's fields to views of its inflated layout and sends clicks on eleven of
 * those views to onItemClick. The constructor looks up each view as required and casts the ones
 * that fill a typed field. It also keeps every clickable view in a field of its own, so unbind can
 * remove its listener. unbind undoes both steps and may run only once per binding.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.view.AvatarImageView;

public class SettingPageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and uses that null to detect a second call.
   */
  private SettingPageFragment target;

  /**
   * This and the following View fields hold clickable views only so that unbind can clear their
   * listeners.
   */
  private View switchView;

  private View profileView;

  private View helpView;

  private View logoutView;

  private View rateView;

  private View aboutView;

  private View optionView;

  private View feedbackView;

  private View accountView;

  private View clearCacheView;

  private View settingView;

  @UiThread
  public SettingPageFragment_ViewBinding(final SettingPageFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target.
    View view;
    // findRequiredView throws IllegalStateException quoting the description when the id is missing
    // from the layout, so a layout without any of these ids fails here.
    view = Utils.findRequiredView(source, R.id.dEhc, "field 'toggleSwitch' and method 'onItemClick'");
    target.toggleSwitch = Utils.castView(view, R.id.dEhc, "", SwitchCompat.class);
    switchView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // reset posted by the previous click. A quick double tap on bound views therefore gives one
    // onItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    // Kept as a plain View without a cast, matching the field's type.
    view = Utils.findRequiredView(source, R.id.dGCT, "");
      target.vipEntryView = view;
    view = Utils.findRequiredView(source, R.id.daBy, "field 'profileLayout' and method 'onItemClick'");
    target.profileLayout  =Utils.castView(view, R.id.daBy, "field 'profileLayout'", RelativeLayout.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.dfaM, "", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dBMc, "", TextView.class);
    target.feedbackText = Utils.findRequiredViewAsType(source, R.id.dAiQ, "field 'feedbackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ddLW, "field 'helpText' and method 'onItemClick'");
    target.helpText = Utils.castView(view, R.id.ddLW, "field 'helpText'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dBcY, "field 'logoutText' and method 'onItemClick'");
    target.logoutText = Utils.castView(view, R.id.dBcY, "", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.dFyt, "", LinearLayout.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.dHeP, "", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.dCDk, "", AvatarImageView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.dCjm, "", RelativeLayout.class);
    // From here on only a listener is bound; the fragment has no field for these views.
    view = Utils.findRequiredView(source, R.id.dgMf, "method 'onItemClick'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dblt, "method 'onItemClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dDbJ, "method 'onItemClick'");
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.detP, "method 'onItemClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dGGx, "method 'onItemClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dhQY, "method 'onItemClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAqR, "method 'onItemClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
  }

  /**
   * Meant to run once. A second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout that is being torn
    // down.
    target.toggleSwitch = null;
    target.vipEntryView = null;
    target.profileLayout = null;
    target.userNameText = null;
    target.titleText = null;
    target.feedbackText = null;
    target.helpText = null;
    target.logoutText = null;
    target.loginLayout = null;
    target.versionText = null;
    target.avatarView = null;
    target.userInfoLayout = null;

    // Removing each listener cuts the reference from the view back to the fragment, which the
    // anonymous listener holds.
    switchView.setOnClickListener(null);
    switchView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    optionView.setOnClickListener(null);
    optionView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
