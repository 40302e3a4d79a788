/*
 * Connects MeFragment's annotated fields to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each id in the source view, checks its class and
 * assigns the field. unbind sets the same fields back to null and drops the fragment reference.
 * Binding has to happen before MeFragment touches any of these fields. unbind can only run once,
 * because a second call finds target null and throws.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.BadgeView;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.view.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Each id here matches the @BindView on the field it fills, and all 30 fields are assigned
    // before MeFragment can use any of them.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dCLj, "", TabLayout.class);
    // contentPager is bound as a BadgeView, the same type as its declared field.
    target.contentPager = Utils.findRequiredViewAsType(source, R.id.dfeh, "", BadgeView.class);
    target.notificationTile = Utils.findRequiredViewAsType(source, R.id.dDvy, "", MyImageView.class);
    target.settingsTile = Utils.findRequiredViewAsType(source, R.id.dcEx, "", MyImageView.class);
    target.scanTile = Utils.findRequiredViewAsType(source, R.id.dfOT, "", MyImageView.class);
    target.helpTile = Utils.findRequiredViewAsType(source, R.id.dfIH, "", MyImageView.class);
    target.messageDot = Utils.findRequiredViewAsType(source, R.id.dhvn, "", TextView.class);
    target.messageCountText = Utils.findRequiredViewAsType(source, R.id.dAuS, "", TextView.class);
    target.statusContainer = Utils.findRequiredViewAsType(source, R.id.dcEA, "", LinearLayout.class);
    target.loggedOutContainer = Utils.findRequiredViewAsType(source, R.id.dFyt, "", LinearLayout.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.ddLW, "", TextView.class);
    target.loggedInContainer = Utils.findRequiredViewAsType(source, R.id.dfGT, "", LinearLayout.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.dFDp, "", CircleImageView.class);
    target.collapsedAvatarView = Utils.findRequiredViewAsType(source, R.id.dEsa, "", CircleImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.dEys, "", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.dDqe, "", AppBarLayout.class);
    target.totalSpaceText = Utils.findRequiredViewAsType(source, R.id.deTN, "", TextView.class);
    target.freeSpaceText = Utils.findRequiredViewAsType(source, R.id.dFFf, "", TextView.class);
    target.storageProgress = Utils.findRequiredViewAsType(source, R.id.dCYo, "", ProgressBar.class);
    target.tabTitleText = Utils.findRequiredViewAsType(source, R.id.dBpK, "", TextView.class);
    target.sectionText = Utils.findRequiredViewAsType(source, R.id.dCHj, "", TextView.class);
    target.profileEntryText = Utils.findRequiredViewAsType(source, R.id.dFRP, "", TextView.class);
    target.reportOverlay = Utils.findRequiredViewAsType(source, R.id.dEFs, "", FrameLayout.class);
    target.reportEntry = Utils.findRequiredViewAsType(source, R.id.dfkc, "", LinearLayout.class);
    target.titleTwoText = Utils.findRequiredViewAsType(source, R.id.dDvD, "", TextView.class);
    target.titleOneText = Utils.findRequiredViewAsType(source, R.id.dFaa, "", TextView.class);
    target.titleThreeText = Utils.findRequiredViewAsType(source, R.id.dFaD, "", TextView.class);
    target.titleFourText = Utils.findRequiredViewAsType(source, R.id.dFav, "", TextView.class);
    target.titleFiveText = Utils.findRequiredViewAsType(source, R.id.dhPd, "", TextView.class);
    target.themeRedDot = Utils.findRequiredViewAsType(source, R.id.dDuX, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Guards against a second unbind. With the reference already cleared, the fields below could
    // no longer be reached.
    if (target == null) throw new IllegalStateException("");
    // The reference is cleared before the fields, so this binding stops holding the fragment even
    // if a later assignment fails.
    this.target = null;

    // After these assignments, the null checks in MeFragment.checkLoginStatus see the views as
    // gone.
    target.tabLayout = null;
    target.contentPager = null;
    target.notificationTile = null;
    target.settingsTile = null;
    target.scanTile = null;
    target.helpTile = null;
    target.messageDot = null;
    target.messageCountText = null;
    target.statusContainer = null;
    target.loggedOutContainer = null;
    target.loginText = null;
    target.loggedInContainer = null;
    target.avatarView = null;
    target.collapsedAvatarView = null;
    target.userNameText = null;
    target.appBarLayout = null;
    target.totalSpaceText = null;
    target.freeSpaceText = null;
    target.storageProgress = null;
    target.tabTitleText = null;
    target.sectionText = null;
    target.profileEntryText = null;
    target.reportOverlay = null;
    target.reportEntry = null;
    target.titleTwoText = null;
    target.titleOneText = null;
    target.titleThreeText = null;
    target.titleFourText = null;
    target.titleFiveText = null;
    target.themeRedDot = null;
  }
}
