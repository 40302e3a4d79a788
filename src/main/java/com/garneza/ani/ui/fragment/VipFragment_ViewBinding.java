/*
 * Wires a SubscriptionFragment to the views of an already inflated layout. The constructor looks
 * up each view by resource id, casts it to its widget type and assigns it directly into a field of
 * the fragment. For the clickable views it also installs a debouncing listener that passes the
 * clicked View to the fragment's onClickButton. Those clickable views are also stored in this
 * object's own fields, so unbind can later detach their listeners. unbind runs after the
 * constructor, on the UI thread like it: it nulls the fragment reference, then every fragment view
 * field, then each listener and stored view.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of a SubscriptionFragment layout to the fragment's fields and routes clicks on 24 of
 * those views to its onClickButton method. Each instance serves one fragment view hierarchy, and
 * unbind may run once per instance.
 */
public class VipFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. It is non-null from construction until unbind, and its
   * null value is what marks the bindings as cleared.
   */
  private SubscriptionFragment target;

  /**
   * Each View field here holds one clickable view so that unbind can remove its listener. Some
   * names differ from the fragment field bound to the same view, so check the constructor
   * assignment to see which view a field holds.
   */
  private View viewFamilyTabText;

  private View viewIndividualTabText;

  private View viewToolPayLayout;

  private View viewYearPayLayout;

  /**
   * Holds the view bound to the fragment's weekPayLayout.
   */
  private View viewPayLayout;

  private View viewTrialBadgeText;

  private View viewRestoreButton;

  private View viewRefreshButton;

  private View viewStatusValueText;

  private View viewArrowIcon;

  private View viewPlanIcon;

  /**
   * Holds the view bound to the fragment's payRowLayout.
   */
  private View viewPayRow3;

  private View viewFamilyRow;

  /**
   * Holds the view bound to the fragment's monthToolsLayout.
   */
  private View viewToolsPanel;

  /**
   * Holds the view bound to the fragment's weekToolsLayout.
   */
  private View viewToolsLayout;

  private View viewToolsYearLayout;

  /**
   * Holds the view bound to the fragment's trialTagText.
   */
  private View viewToolsText;

  private View viewTrialPriceMainText;

  private View viewMonthTabText;

  private View viewWeekTabText;

  private View viewYearTabText;

  /**
   * This field and the two after it hold views that have no fragment field. They are the only
   * references this binding keeps to those views.
   */
  private View extraClickView;

  private View secondExtraClickView;

  private View thirdExtraClickView;

  /**
   * source must be the root whose subtree holds every id used below. Lookups run top to bottom, so
   * the first missing id, or the first view of the wrong class, throws IllegalStateException and
   * ends construction there. The fragment fields are assigned directly from this class in the same
   * package, so they cannot be private.
   */
  @UiThread
  public VipFragment_ViewBinding(final SubscriptionFragment target, View source) {
    // Kept only for unbind. The listeners below capture the constructor parameter, not this field,
    // so nulling the field later does not by itself cut them off from the fragment.
    this.target = target;

    // findRequiredViewAsType combines the lookup with a checked cast. A view of another class
    // fails here with an IllegalStateException that quotes the description, for example field
    // 'scrollContainer', instead of failing with a ClassCastException later in fragment code.
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.dbjw, "field 'scrollContainer'", NestedScrollView.class);
    target.noSubLayout = Utils.findRequiredViewAsType(source, R.id.dgDh, "field 'noSubLayout'", LinearLayout.class);
    target.noSubTitleText = Utils.findRequiredViewAsType(source, R.id.dEIV, "field 'noSubTitleText'", TextView.class);
    target.noSubStatusText = Utils.findRequiredViewAsType(source, R.id.dGZL, "field 'noSubStatusText'", TextView.class);
    target.noSubUpdateText = Utils.findRequiredViewAsType(source, R.id.decf, "field 'noSubUpdateText'", TextView.class);
    // These fields are cast to MyImageView, so the layout must declare these ids with that class
    // or a subclass; a plain ImageView fails the cast.
    target.iconRow3 = Utils.findRequiredViewAsType(source, R.id.dBOO, "field 'iconRow3'", MyImageView.class);
    target.iconRow5 = Utils.findRequiredViewAsType(source, R.id.dBrt, "field 'iconRow5'", MyImageView.class);
    // Clickable views are first fetched untyped. The description names both the field and the
    // handler, so an error message points at both. The local view is reused for every clickable
    // binding that follows.
    View view = Utils.findRequiredView(source, R.id.dDUq, "field 'familyTabText' and method 'onClickButton'");

    // The cast runs only after the lookup has succeeded. The untyped reference is the one stored
    // next for unbind.
    target.familyTabText = Utils.castView(view, R.id.dDUq, "field 'familyTabText'", TextView.class);
    // Keeping this reference lets unbind clear the listener even after the fragment's own field
    // has been nulled.
    viewFamilyTabText = view;

    // DebouncingOnClickListener calls doClick only while the library's shared enabled flag is set.
    // Each accepted click clears the flag and posts its reset on the view, so a second tap on any
    // debounced view before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler and passes itself in, so onClickButton has
        // to tell the views apart from the View it receives, for example by its id.
        target.onClickButton(p0);
      }
    });

    // Bound the same way as familyTabText, so the fragment receives taps on both tabs through the
    // same method.
    view = Utils.findRequiredView(source, R.id.dEfZ, "field 'individualTabText' and method 'onClickButton'");

    target.individualTabText = Utils.castView(view, R.id.dEfZ, "field 'individualTabText'", TextView.class);
    viewIndividualTabText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    // restoreLinkText and toolsLinkText get no listener here, unlike restoreButton further down,
    // so taps on them do not reach onClickButton through this binding.
    target.restoreLinkText = Utils.findRequiredViewAsType(source, R.id.deAe, "field 'restoreLinkText'", TextView.class);
    target.toolsLinkText = Utils.findRequiredViewAsType(source, R.id.dhGQ, "field 'toolsLinkText'", TextView.class);
    // The view at this id must be a SmartRefreshLayout or a subclass; the cast rejects any other
    // container.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dgdK, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.planCard = Utils.findRequiredViewAsType(source, R.id.dAjV, "field 'planCard'", CardView.class);
    target.vipNameText = Utils.findRequiredViewAsType(source, R.id.dEDH, "field 'vipNameText'", TextView.class);
    target.weekOldPriceText1 = Utils.findRequiredViewAsType(source, R.id.dbrT, "field 'weekOldPriceText1'", TextView.class);
    // toolPayLayout is cast to LinearLayout. If its tag in the layout becomes another container
    // type, binding fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.dePV, "field 'toolPayLayout' and method 'onClickButton'");

    target.toolPayLayout = Utils.castView(view, R.id.dePV, "field 'toolPayLayout'", LinearLayout.class);
    viewToolPayLayout = view;

    // Taps on any child of this layout that has no click handling of its own reach this listener
    // as a click on the layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.productNameText2 = Utils.findRequiredViewAsType(source, R.id.dabv, "field 'productNameText2'", TextView.class);
    target.yearPriceText = Utils.findRequiredViewAsType(source, R.id.ddXW, "field 'yearPriceText'", TextView.class);
    // Same find, cast, store, listen sequence as toolPayLayout. The stored reference goes to
    // viewYearPayLayout.
    view = Utils.findRequiredView(source, R.id.dGrU, "field 'yearPayLayout' and method 'onClickButton'");

    target.yearPayLayout = Utils.castView(view, R.id.dGrU, "field 'yearPayLayout'", LinearLayout.class);
    viewYearPayLayout = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.productTagText2 = Utils.findRequiredViewAsType(source, R.id.dGHS, "field 'productTagText2'", TextView.class);
    target.weekPriceText2 = Utils.findRequiredViewAsType(source, R.id.deSZ, "field 'weekPriceText2'", TextView.class);
    // The untyped view is stored in viewPayLayout, which is the field unbind later uses to detach
    // this listener.
    view = Utils.findRequiredView(source, R.id.dgrw, "field 'weekPayLayout' and method 'onClickButton'");

    target.weekPayLayout = Utils.castView(view, R.id.dgrw, "field 'weekPayLayout'", LinearLayout.class);
    viewPayLayout = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    // The price and status text views from here to noSubBadge are bound for display only, with no
    // listener.
    target.oldPriceYearText = Utils.findRequiredViewAsType(source, R.id.dBVU, "field 'oldPriceYearText'", TextView.class);
    target.oldPriceText = Utils.findRequiredViewAsType(source, R.id.dcvf, "field 'oldPriceText'", TextView.class);
    target.planStatusText = Utils.findRequiredViewAsType(source, R.id.dCZP, "field 'planStatusText'", TextView.class);
    target.expiresText = Utils.findRequiredViewAsType(source, R.id.dfEb, "field 'expiresText'", TextView.class);
    target.noSubBadge = Utils.findRequiredViewAsType(source, R.id.dHse, "field 'noSubBadge'", TextView.class);
    // A TextView that is both displayed and clickable. Its stored copy is viewTrialBadgeText.
    view = Utils.findRequiredView(source, R.id.dbFy, "field 'trialBadgeText2' and method 'onClickButton'");

    target.trialBadgeText2 = Utils.castView(view, R.id.dbFy, "field 'trialBadgeText2'", TextView.class);
    viewTrialBadgeText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    // restoreButton is cast to TextView, so the layout can style it however it likes as long as
    // the widget class stays a TextView.
    view = Utils.findRequiredView(source, R.id.dFdR, "field 'restoreButton' and method 'onClickButton'");

    target.restoreButton = Utils.castView(view, R.id.dFdR, "field 'restoreButton'", TextView.class);
    viewRestoreButton = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.dcPU, "field 'extraLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dDYP, "field 'contentLayout'", RelativeLayout.class);
    // refreshButton is bound separately from refreshLayout above. Only this button gets a click
    // listener; no refresh callback is registered in this binding.
    view = Utils.findRequiredView(source, R.id.dCkK, "field 'refreshButton' and method 'onClickButton'");

    target.refreshButton = Utils.castView(view, R.id.dCkK, "field 'refreshButton'", TextView.class);
    viewRefreshButton = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    // errorFrame and statusLayout are bound by type only, so the fragment decides when they are
    // shown.
    target.errorFrame = Utils.findRequiredViewAsType(source, R.id.ddYi, "field 'errorFrame'", FrameLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.dHhg, "field 'statusLayout'", RelativeLayout.class);
    target.familyLabelText = Utils.findRequiredViewAsType(source, R.id.degr, "field 'familyLabelText'", TextView.class);
    // statusValueText is clickable as well as displayed, and its stored copy is
    // viewStatusValueText.
    view = Utils.findRequiredView(source, R.id.dbVR, "field 'statusValueText' and method 'onClickButton'");

    target.statusValueText = Utils.castView(view, R.id.dbVR, "field 'statusValueText'", TextView.class);
    viewStatusValueText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.vipCard = Utils.findRequiredViewAsType(source, R.id.deNP, "field 'vipCard'", CardView.class);
    target.productLabelText = Utils.findRequiredViewAsType(source, R.id.dHoA, "field 'productLabelText'", TextView.class);
    target.priceLabelText = Utils.findRequiredViewAsType(source, R.id.dCCt, "field 'priceLabelText'", TextView.class);
    // arrowIcon and planIcon are cast to ImageView rather than MyImageView, so either class, or
    // any other ImageView subclass, passes at these ids.
    view = Utils.findRequiredView(source, R.id.dAqx, "field 'arrowIcon' and method 'onClickButton'");

    target.arrowIcon = Utils.castView(view, R.id.dAqx, "field 'arrowIcon'", ImageView.class);
    viewArrowIcon = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.dAQO, "field 'planIcon' and method 'onClickButton'");

    target.planIcon = Utils.castView(view, R.id.dAQO, "field 'planIcon'", ImageView.class);
    viewPlanIcon = view;

    // This listener forwards to the same onClickButton as the arrow icon, so the two icons are
    // told apart only by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    // The remaining MyImageView rows and bannerImage get no listener and are left for the fragment
    // to fill.
    target.iconRow4 = Utils.findRequiredViewAsType(source, R.id.dBtP, "field 'iconRow4'", MyImageView.class);
    target.iconRow2 = Utils.findRequiredViewAsType(source, R.id.dbZL, "field 'iconRow2'", MyImageView.class);
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.dHOM, "field 'bannerImage'", MyImageView.class);
    target.iconRow6 = Utils.findRequiredViewAsType(source, R.id.dBnZ, "field 'iconRow6'", MyImageView.class);
    target.planLabelText = Utils.findRequiredViewAsType(source, R.id.deGb, "field 'planLabelText'", TextView.class);
    target.freeMonthsText = Utils.findRequiredViewAsType(source, R.id.degm, "field 'freeMonthsText'", TextView.class);
    target.sub2Text = Utils.findRequiredViewAsType(source, R.id.defW, "field 'sub2Text'", TextView.class);
    target.trialHeaderText = Utils.findRequiredViewAsType(source, R.id.deFr, "field 'trialHeaderText'", TextView.class);
    target.trialDescText = Utils.findRequiredViewAsType(source, R.id.deES, "field 'trialDescText'", TextView.class);
    target.sectionTitleText = Utils.findRequiredViewAsType(source, R.id.dAKv, "field 'sectionTitleText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dAka, "field 'titleText'", TextView.class);
    target.priceHintText = Utils.findRequiredViewAsType(source, R.id.dgbx, "field 'priceHintText'", TextView.class);
    target.individualTabLabel = Utils.findRequiredViewAsType(source, R.id.deLI, "field 'individualTabLabel'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dgva, "field 'subtitleText'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.dhXp, "field 'versionText'", TextView.class);
    target.currentPlanLayout = Utils.findRequiredViewAsType(source, R.id.ddbZ, "field 'currentPlanLayout'", LinearLayout.class);
    // Using findRequiredView without a type keeps planDivider as a plain View, so any widget class
    // at that id is accepted.
    target.planDivider = Utils.findRequiredView(source, R.id.dAGE, "field 'planDivider'");
    target.planNameText = Utils.findRequiredViewAsType(source, R.id.dgHu, "field 'planNameText'", TextView.class);
    target.planDetailText = Utils.findRequiredViewAsType(source, R.id.debT, "field 'planDetailText'", TextView.class);
    target.lastHintText = Utils.findRequiredViewAsType(source, R.id.dAzZ, "field 'lastHintText'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.dCpl, "field 'tipText'", TextView.class);
    // The radio buttons are only bound. No click or checked-change listener is set here, so
    // selection changes are not reported through onClickButton.
    target.monthlyRadio = Utils.findRequiredViewAsType(source, R.id.dgBV, "field 'monthlyRadio'", RadioButton.class);
    target.payLineRadio = Utils.findRequiredViewAsType(source, R.id.dDfY, "field 'payLineRadio'", RadioButton.class);
    // payRowLayout is a RelativeLayout, and its stored copy is viewPayRow3.
    view = Utils.findRequiredView(source, R.id.dchX, "field 'payRowLayout' and method 'onClickButton'");

    target.payRowLayout = Utils.castView(view, R.id.dchX, "field 'payRowLayout'", RelativeLayout.class);
    viewPayRow3 = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    // familyRow is a RelativeLayout too, so the cast must match that class rather than the
    // LinearLayout used for the pay rows.
    view = Utils.findRequiredView(source, R.id.dFkm, "field 'familyRow' and method 'onClickButton'");

    target.familyRow = Utils.castView(view, R.id.dFkm, "field 'familyRow'", RelativeLayout.class);
    viewFamilyRow = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.vipSection = Utils.findRequiredViewAsType(source, R.id.deVj, "field 'vipSection'", LinearLayout.class);
    // monthToolsLayout's stored copy is viewToolsPanel.
    view = Utils.findRequiredView(source, R.id.dcYN, "field 'monthToolsLayout' and method 'onClickButton'");

    target.monthToolsLayout = Utils.castView(view, R.id.dcYN, "field 'monthToolsLayout'", LinearLayout.class);
    viewToolsPanel = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    // weekToolsLayout's stored copy is viewToolsLayout.
    view = Utils.findRequiredView(source, R.id.dElG, "field 'weekToolsLayout' and method 'onClickButton'");

    target.weekToolsLayout = Utils.castView(view, R.id.dElG, "field 'weekToolsLayout'", LinearLayout.class);
    viewToolsLayout = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    // toolsYearLayout completes the three tools layouts. Each one is clickable through the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.dauC, "field 'toolsYearLayout' and method 'onClickButton'");

    target.toolsYearLayout = Utils.castView(view, R.id.dauC, "field 'toolsYearLayout'", LinearLayout.class);
    viewToolsYearLayout = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    // The month, year and week label and price text views are bound for display only.
    target.monthLabelText = Utils.findRequiredViewAsType(source, R.id.dfHi, "field 'monthLabelText'", TextView.class);
    target.monthPriceText = Utils.findRequiredViewAsType(source, R.id.dCbg, "field 'monthPriceText'", TextView.class);
    target.monthOldPriceText2 = Utils.findRequiredViewAsType(source, R.id.dcEL, "field 'monthOldPriceText2'", TextView.class);
    target.yearLabelText = Utils.findRequiredViewAsType(source, R.id.dGmD, "field 'yearLabelText'", TextView.class);
    target.yearPriceText2 = Utils.findRequiredViewAsType(source, R.id.dbgl, "field 'yearPriceText2'", TextView.class);
    target.yearOldPriceText = Utils.findRequiredViewAsType(source, R.id.dbBK, "field 'yearOldPriceText'", TextView.class);
    target.weekLabelText2 = Utils.findRequiredViewAsType(source, R.id.dfOc, "field 'weekLabelText2'", TextView.class);
    target.weekPriceText = Utils.findRequiredViewAsType(source, R.id.dbIC, "field 'weekPriceText'", TextView.class);
    target.weekOldPriceText = Utils.findRequiredViewAsType(source, R.id.dFwR, "field 'weekOldPriceText'", TextView.class);
    target.toolDialogLayout = Utils.findRequiredViewAsType(source, R.id.dFHL, "field 'toolDialogLayout'", LinearLayout.class);
    target.toolGuideText = Utils.findRequiredViewAsType(source, R.id.dAFt, "field 'toolGuideText'", TextView.class);
    // overlayView is also fetched untyped, so the layout can use any View class at that id.
    target.overlayView = Utils.findRequiredView(source, R.id.daqk, "field 'overlayView'");
    target.gameButtonIcon = Utils.findRequiredViewAsType(source, R.id.daIv, "field 'gameButtonIcon'", MyImageView.class);
    target.iconRow7 = Utils.findRequiredViewAsType(source, R.id.dCfz, "field 'iconRow7'", MyImageView.class);
    target.giftText = Utils.findRequiredViewAsType(source, R.id.dACS, "field 'giftText'", TextView.class);
    target.trialHintText = Utils.findRequiredViewAsType(source, R.id.dHlk, "field 'trialHintText'", TextView.class);
    // trialTagText's stored copy is viewToolsText.
    view = Utils.findRequiredView(source, R.id.dfxM, "field 'trialTagText' and method 'onClickButton'");

    target.trialTagText = Utils.castView(view, R.id.dfxM, "field 'trialTagText'", TextView.class);
    viewToolsText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    // payRa and payRb are bound as RelativeLayouts without listeners.
    target.payRa = Utils.findRequiredViewAsType(source, R.id.dFTA, "field 'payRa'", RelativeLayout.class);
    target.iconRow8 = Utils.findRequiredViewAsType(source, R.id.dFpY, "field 'iconRow8'", MyImageView.class);
    target.trialPriceText = Utils.findRequiredViewAsType(source, R.id.dfrJ, "field 'trialPriceText'", TextView.class);
    // trialPriceMainText is clickable, while trialPriceText just above it is bound for display
    // only.
    view = Utils.findRequiredView(source, R.id.dCns, "field 'trialPriceMainText' and method 'onClickButton'");

    target.trialPriceMainText = Utils.castView(view, R.id.dCns, "field 'trialPriceMainText'", TextView.class);
    viewTrialPriceMainText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.payRb = Utils.findRequiredViewAsType(source, R.id.dfuf, "field 'payRb'", RelativeLayout.class);
    // The month, week and year tabs below are wired identically. All three report through
    // onClickButton, so the fragment must tell them apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.dAbm, "field 'monthTabText' and method 'onClickButton'");

    target.monthTabText = Utils.castView(view, R.id.dAbm, "field 'monthTabText'", TextView.class);
    viewMonthTabText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.dDOf, "field 'weekTabText' and method 'onClickButton'");

    target.weekTabText = Utils.castView(view, R.id.dDOf, "field 'weekTabText'", TextView.class);
    viewWeekTabText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.dCfG, "field 'yearTabText' and method 'onClickButton'");

    target.yearTabText = Utils.castView(view, R.id.dCfG, "field 'yearTabText'", TextView.class);
    viewYearTabText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    // From here to weekDetailLayout, views are bound by type only. None of them gets a listener.
    target.monthPanel2 = Utils.findRequiredViewAsType(source, R.id.dhEM, "field 'monthPanel2'", LinearLayout.class);
    target.weekPanel = Utils.findRequiredViewAsType(source, R.id.dAfo, "field 'weekPanel'", LinearLayout.class);
    target.weekRowLayout = Utils.findRequiredViewAsType(source, R.id.dhTt, "field 'weekRowLayout'", LinearLayout.class);
    target.freeContentText = Utils.findRequiredViewAsType(source, R.id.daHi, "field 'freeContentText'", TextView.class);
    target.yearDescText = Utils.findRequiredViewAsType(source, R.id.deXd, "field 'yearDescText'", TextView.class);
    target.payDescText7 = Utils.findRequiredViewAsType(source, R.id.dhTf, "field 'payDescText7'", TextView.class);
    target.payDescText10 = Utils.findRequiredViewAsType(source, R.id.dfGQ, "field 'payDescText10'", TextView.class);
    target.payDescText2 = Utils.findRequiredViewAsType(source, R.id.deup, "field 'payDescText2'", TextView.class);
    target.payDescText9 = Utils.findRequiredViewAsType(source, R.id.dEft, "field 'payDescText9'", TextView.class);
    target.payDescText6 = Utils.findRequiredViewAsType(source, R.id.dayY, "field 'payDescText6'", TextView.class);
    target.payDescText8 = Utils.findRequiredViewAsType(source, R.id.dDqZ, "field 'payDescText8'", TextView.class);
    target.payDescText11 = Utils.findRequiredViewAsType(source, R.id.dGJN, "field 'payDescText11'", TextView.class);
    target.payDescText5 = Utils.findRequiredViewAsType(source, R.id.dASt, "field 'payDescText5'", TextView.class);
    target.payDescText4 = Utils.findRequiredViewAsType(source, R.id.dbnu, "field 'payDescText4'", TextView.class);
    target.payDescText3 = Utils.findRequiredViewAsType(source, R.id.ddJb, "field 'payDescText3'", TextView.class);
    target.monthOldPriceText = Utils.findRequiredViewAsType(source, R.id.dCRh, "field 'monthOldPriceText'", TextView.class);
    target.monthTrialText = Utils.findRequiredViewAsType(source, R.id.daYM, "field 'monthTrialText'", TextView.class);
    target.yearTrialText2 = Utils.findRequiredViewAsType(source, R.id.dcnA, "field 'yearTrialText2'", TextView.class);
    target.yearTrialText = Utils.findRequiredViewAsType(source, R.id.dafy, "field 'yearTrialText'", TextView.class);
    target.weekTrialText2 = Utils.findRequiredViewAsType(source, R.id.dfiN, "field 'weekTrialText2'", TextView.class);
    target.weekTrialText = Utils.findRequiredViewAsType(source, R.id.dHaB, "field 'weekTrialText'", TextView.class);
    target.monthlyPriceLayout2 = Utils.findRequiredViewAsType(source, R.id.dENF, "field 'monthlyPriceLayout2'", RelativeLayout.class);
    target.monthRowLayout = Utils.findRequiredViewAsType(source, R.id.dela, "field 'monthRowLayout'", RelativeLayout.class);
    target.monthDetailLayout = Utils.findRequiredViewAsType(source, R.id.dBBf, "field 'monthDetailLayout'", RelativeLayout.class);
    target.trialLayout = Utils.findRequiredViewAsType(source, R.id.dBEs, "field 'trialLayout'", RelativeLayout.class);
    target.payLineLayout = Utils.findRequiredViewAsType(source, R.id.dfgB, "field 'payLineLayout'", RelativeLayout.class);
    target.weekDetailLayout = Utils.findRequiredViewAsType(source, R.id.dDwW, "field 'weekDetailLayout'", RelativeLayout.class);

    // Views bound only for their click handler, without a target field.
    view = Utils.findRequiredView(source, R.id.dBWa, "method 'onClickButton'");

    // No castView step follows, because nothing typed is assigned to the fragment for this id.
    extraClickView = view;

    // This listener can be removed later only through extraClickView, since the fragment holds no
    // field for this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    // Same handler-only binding for a second id, stored in secondExtraClickView.
    view = Utils.findRequiredView(source, R.id.ddNh, "method 'onClickButton'");

    secondExtraClickView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    // Third handler-only view. Once this listener is set, the constructor has attached all 24
    // listeners that unbind removes.
    view = Utils.findRequiredView(source, R.id.daqw, "method 'onClickButton'");

    thirdExtraClickView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local so the field can be nulled first, before the fragment fields
    // are cleared through the local.
    SubscriptionFragment localTarget = target;
    // A null target means unbind has already run, and the description gives that reason.
    if (localTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the field before the clearing below means a call that re-enters or repeats unbind
    // fails the check above instead of running the clearing twice.
    target = null;

    // Clears each fragment field the constructor assigned, in the same order, so the fragment
    // keeps no reference to the view tree. A field added to the constructor needs a matching line
    // here.
    localTarget.scrollContainer = null;
    localTarget.noSubLayout = null;
    localTarget.noSubTitleText = null;
    localTarget.noSubStatusText = null;
    localTarget.noSubUpdateText = null;
    localTarget.iconRow3 = null;
    localTarget.iconRow5 = null;
    localTarget.familyTabText = null;
    localTarget.individualTabText = null;
    localTarget.restoreLinkText = null;
    localTarget.toolsLinkText = null;
    localTarget.refreshLayout = null;
    localTarget.planCard = null;
    localTarget.vipNameText = null;
    localTarget.weekOldPriceText1 = null;
    localTarget.toolPayLayout = null;
    localTarget.productNameText2 = null;
    localTarget.yearPriceText = null;
    localTarget.yearPayLayout = null;
    localTarget.productTagText2 = null;
    localTarget.weekPriceText2 = null;
    localTarget.weekPayLayout = null;
    localTarget.oldPriceYearText = null;
    localTarget.oldPriceText = null;
    localTarget.planStatusText = null;
    localTarget.expiresText = null;
    localTarget.noSubBadge = null;
    localTarget.trialBadgeText2 = null;
    localTarget.restoreButton = null;
    localTarget.extraLayout = null;
    localTarget.contentLayout = null;
    localTarget.refreshButton = null;
    localTarget.errorFrame = null;
    localTarget.statusLayout = null;
    localTarget.familyLabelText = null;
    localTarget.statusValueText = null;
    localTarget.vipCard = null;
    localTarget.productLabelText = null;
    localTarget.priceLabelText = null;
    localTarget.arrowIcon = null;
    localTarget.planIcon = null;
    localTarget.iconRow4 = null;
    localTarget.iconRow2 = null;
    localTarget.bannerImage = null;
    localTarget.iconRow6 = null;
    localTarget.planLabelText = null;
    localTarget.freeMonthsText = null;
    localTarget.sub2Text = null;
    localTarget.trialHeaderText = null;
    localTarget.trialDescText = null;
    localTarget.sectionTitleText = null;
    localTarget.titleText = null;
    localTarget.priceHintText = null;
    localTarget.individualTabLabel = null;
    localTarget.subtitleText = null;
    localTarget.versionText = null;
    localTarget.currentPlanLayout = null;
    localTarget.planDivider = null;
    localTarget.planNameText = null;
    localTarget.planDetailText = null;
    localTarget.lastHintText = null;
    localTarget.tipText = null;
    localTarget.monthlyRadio = null;
    localTarget.payLineRadio = null;
    localTarget.payRowLayout = null;
    localTarget.familyRow = null;
    localTarget.vipSection = null;
    localTarget.monthToolsLayout = null;
    localTarget.weekToolsLayout = null;
    localTarget.toolsYearLayout = null;
    localTarget.monthLabelText = null;
    localTarget.monthPriceText = null;
    localTarget.monthOldPriceText2 = null;
    localTarget.yearLabelText = null;
    localTarget.yearPriceText2 = null;
    localTarget.yearOldPriceText = null;
    localTarget.weekLabelText2 = null;
    localTarget.weekPriceText = null;
    localTarget.weekOldPriceText = null;
    localTarget.toolDialogLayout = null;
    localTarget.toolGuideText = null;
    localTarget.overlayView = null;
    localTarget.gameButtonIcon = null;
    localTarget.iconRow7 = null;
    localTarget.giftText = null;
    localTarget.trialHintText = null;
    localTarget.trialTagText = null;
    localTarget.payRa = null;
    localTarget.iconRow8 = null;
    localTarget.trialPriceText = null;
    localTarget.trialPriceMainText = null;
    localTarget.payRb = null;
    localTarget.monthTabText = null;
    localTarget.weekTabText = null;
    localTarget.yearTabText = null;
    localTarget.monthPanel2 = null;
    localTarget.weekPanel = null;
    localTarget.weekRowLayout = null;
    localTarget.freeContentText = null;
    localTarget.yearDescText = null;
    localTarget.payDescText7 = null;
    localTarget.payDescText10 = null;
    localTarget.payDescText2 = null;
    localTarget.payDescText9 = null;
    localTarget.payDescText6 = null;
    localTarget.payDescText8 = null;
    localTarget.payDescText11 = null;
    localTarget.payDescText5 = null;
    localTarget.payDescText4 = null;
    localTarget.payDescText3 = null;
    localTarget.monthOldPriceText = null;
    localTarget.monthTrialText = null;
    localTarget.yearTrialText2 = null;
    localTarget.yearTrialText = null;
    localTarget.weekTrialText2 = null;
    localTarget.weekTrialText = null;
    localTarget.monthlyPriceLayout2 = null;
    localTarget.monthRowLayout = null;
    localTarget.monthDetailLayout = null;
    localTarget.trialLayout = null;
    localTarget.payLineLayout = null;
    localTarget.weekDetailLayout = null;

    // Each listener is removed before its stored view is dropped. The anonymous listeners hold the
    // fragment through the constructor's target parameter, so a view that outlives this call would
    // otherwise still route clicks to onClickButton. No null checks are needed, because an
    // instance exists only if the constructor assigned every one of these fields.
    viewFamilyTabText.setOnClickListener(null);
    viewFamilyTabText = null;
    viewIndividualTabText.setOnClickListener(null);
    viewIndividualTabText = null;
    viewToolPayLayout.setOnClickListener(null);
    viewToolPayLayout = null;
    viewYearPayLayout.setOnClickListener(null);
    viewYearPayLayout = null;
    viewPayLayout.setOnClickListener(null);
    viewPayLayout = null;
    viewTrialBadgeText.setOnClickListener(null);
    viewTrialBadgeText = null;
    viewRestoreButton.setOnClickListener(null);
    viewRestoreButton = null;
    viewRefreshButton.setOnClickListener(null);
    viewRefreshButton = null;
    viewStatusValueText.setOnClickListener(null);
    viewStatusValueText = null;
    viewArrowIcon.setOnClickListener(null);
    viewArrowIcon = null;
    viewPlanIcon.setOnClickListener(null);
    viewPlanIcon = null;
    viewPayRow3.setOnClickListener(null);
    viewPayRow3 = null;
    viewFamilyRow.setOnClickListener(null);
    viewFamilyRow = null;
    viewToolsPanel.setOnClickListener(null);
    viewToolsPanel = null;
    viewToolsLayout.setOnClickListener(null);
    viewToolsLayout = null;
    viewToolsYearLayout.setOnClickListener(null);
    viewToolsYearLayout = null;
    viewToolsText.setOnClickListener(null);
    viewToolsText = null;
    viewTrialPriceMainText.setOnClickListener(null);
    viewTrialPriceMainText = null;
    viewMonthTabText.setOnClickListener(null);
    viewMonthTabText = null;
    viewWeekTabText.setOnClickListener(null);
    viewWeekTabText = null;
    viewYearTabText.setOnClickListener(null);
    viewYearTabText = null;
    // The three handler-only views are reachable here and nowhere in the fragment, so this is the
    // only place their listeners can be cleared.
    extraClickView.setOnClickListener(null);
    extraClickView = null;
    secondExtraClickView.setOnClickListener(null);
    secondExtraClickView = null;
    // Last listener removed. After this line the binding holds no views and no fragment, and only
    // the check at the top still acts on later calls.
    thirdExtraClickView.setOnClickListener(null);
    thirdExtraClickView = null;
  }
}
