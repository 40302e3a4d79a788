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
   * Set in the constructor and cleared at the start of unbind. A null value marks the bindings as
   * already released, which is what makes a second unbind call throw.
   */
  private SubscriptionFragment target;

  /**
   * Every view-typed field in this class exists only so unbind can detach the click listener it
   * set. Nothing else reads them. Each one is non-null from the end of the constructor until
   * unbind clears it.
   */
  private View viewFamilyTabText;

  private View viewIndividualTabText;

  private View viewToolPayLayout;

  private View viewYearPayLayout;

  private View viewPayLayout;

  private View viewTrialBadgeText;

  private View viewRestoreButton;

  private View viewRefreshButton;

  private View viewStatusValueText;

  private View viewArrowIcon;

  private View viewPlanIcon;

  private View viewPayRow3;

  private View viewFamilyRow;

  private View viewToolsPanel;

  private View viewToolsLayout;

  private View viewToolsYearLayout;

  private View viewToolsText;

  private View viewTrialPriceMainText;

  private View viewMonthTabText;

  private View viewWeekTabText;

  private View viewYearTabText;

  /**
   * The last three click sources have no matching field on the fragment. They are kept here only
   * for listener removal.
   */
  private View extraClickView;

  private View secondExtraClickView;

  private View thirdExtraClickView;

  /**
   * Must run on the UI thread because it touches views and attaches listeners. Every lookup is
   * required, so a missing id or a view of the wrong class throws. In that case the constructor
   * does not finish and no Unbinder is returned, but any fields and listeners set before the
   * failing lookup stay in place.
   */
  @UiThread
  public VipFragment_ViewBinding(final SubscriptionFragment target, View source) {
    // Assigned before any lookup so the field matches the fragment that owns the bindings. The
    // listeners do not use this field; they capture the constructor parameter instead.
    this.target = target;

    // The quoted descriptions passed to the lookup helpers only appear in the exception message
    // when a view is missing or has the wrong type. Changing them does not affect binding.
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.dbjw, "field 'fb5gx'", NestedScrollView.class);
    target.noSubLayout = Utils.findRequiredViewAsType(source, R.id.dgDh, "field 'fbuer'", LinearLayout.class);
    target.noSubTitleText = Utils.findRequiredViewAsType(source, R.id.dEIV, "field 'fcggs'", TextView.class);
    target.noSubStatusText = Utils.findRequiredViewAsType(source, R.id.dGZL, "field 'feohu'", TextView.class);
    target.noSubUpdateText = Utils.findRequiredViewAsType(source, R.id.decf, "field 'fceqh'", TextView.class);
    target.iconRow3 = Utils.findRequiredViewAsType(source, R.id.dBOO, "field 'fc3cp'", MyImageView.class);
    target.iconRow5 = Utils.findRequiredViewAsType(source, R.id.dBrt, "field 'fcrpp'", MyImageView.class);
    // The single local variable is reused for every view that needs both a field and a listener.
    // Its value is always copied to a dedicated field before it is reassigned, so unbind can still
    // reach each view.
    View view = Utils.findRequiredView(source, R.id.dDUq, "field 'fc5ko' and method 'fec2k'");

    // The cast comes before the listener is attached. A view of the wrong class therefore throws
    // before any listener is registered on it.
    target.familyTabText = Utils.castView(view, R.id.dDUq, "field 'fc5ko'", TextView.class);
    viewFamilyTabText = view;

    // ButterKnife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread post. A tap on any bound view therefore blocks taps on
    // every other bound view until then, not just repeat taps on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to this same method with the clicked view. The fragment has
        // to tell the sources apart from that argument. A new clickable view in the layout reaches
        // the handler only if it is also registered here.
        target.onClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.dEfZ, "field 'fcg2p' and method 'fec2k'");

    target.individualTabText = Utils.castView(view, R.id.dEfZ, "field 'fcg2p'", TextView.class);
    viewIndividualTabText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.restoreLinkText = Utils.findRequiredViewAsType(source, R.id.deAe, "field 'fbyvf'", TextView.class);
    target.toolsLinkText = Utils.findRequiredViewAsType(source, R.id.dhGQ, "field 'feipq'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dgdK, "field 'fcizz'", SmartRefreshLayout.class);
    target.planCard = Utils.findRequiredViewAsType(source, R.id.dAjV, "field 'fb37q'", CardView.class);
    target.vipNameText = Utils.findRequiredViewAsType(source, R.id.dEDH, "field 'fb8cr'", TextView.class);
    target.weekOldPriceText1 = Utils.findRequiredViewAsType(source, R.id.dbrT, "field 'fcgub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dePV, "field 'fc33n' and method 'fec2k'");

    target.toolPayLayout = Utils.castView(view, R.id.dePV, "field 'fc33n'", LinearLayout.class);
    viewToolPayLayout = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.productNameText2 = Utils.findRequiredViewAsType(source, R.id.dabv, "field 'fe4no'", TextView.class);
    target.yearPriceText = Utils.findRequiredViewAsType(source, R.id.ddXW, "field 'fbg0l'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dGrU, "field 'fbz2g' and method 'fec2k'");

    target.yearPayLayout = Utils.castView(view, R.id.dGrU, "field 'fbz2g'", LinearLayout.class);
    viewYearPayLayout = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.productTagText2 = Utils.findRequiredViewAsType(source, R.id.dGHS, "field 'fcb20'", TextView.class);
    target.weekPriceText2 = Utils.findRequiredViewAsType(source, R.id.deSZ, "field 'fe1gz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dgrw, "field 'feffw' and method 'fec2k'");

    target.weekPayLayout = Utils.castView(view, R.id.dgrw, "field 'feffw'", LinearLayout.class);
    viewPayLayout = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.oldPriceYearText = Utils.findRequiredViewAsType(source, R.id.dBVU, "field 'fce2n'", TextView.class);
    target.oldPriceText = Utils.findRequiredViewAsType(source, R.id.dcvf, "field 'fbzzp'", TextView.class);
    target.planStatusText = Utils.findRequiredViewAsType(source, R.id.dCZP, "field 'fbgvg'", TextView.class);
    target.expiresText = Utils.findRequiredViewAsType(source, R.id.dfEb, "field 'fcbzo'", TextView.class);
    target.noSubBadge = Utils.findRequiredViewAsType(source, R.id.dHse, "field 'fep2u'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dbFy, "field 'fek4l' and method 'fec2k'");

    target.trialBadgeText2 = Utils.castView(view, R.id.dbFy, "field 'fek4l'", TextView.class);
    viewTrialBadgeText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.dFdR, "field 'fbqng' and method 'fec2k'");

    target.restoreButton = Utils.castView(view, R.id.dFdR, "field 'fbqng'", TextView.class);
    viewRestoreButton = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.dcPU, "field 'fbzh3'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dDYP, "field 'febul'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dCkK, "field 'fe2bx' and method 'fec2k'");

    target.refreshButton = Utils.castView(view, R.id.dCkK, "field 'fe2bx'", TextView.class);
    viewRefreshButton = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.errorFrame = Utils.findRequiredViewAsType(source, R.id.ddYi, "field 'fei2i'", FrameLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.dHhg, "field 'fcgsr'", RelativeLayout.class);
    target.familyLabelText = Utils.findRequiredViewAsType(source, R.id.degr, "field 'fenws'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dbVR, "field 'fcp7e' and method 'fec2k'");

    target.statusValueText = Utils.castView(view, R.id.dbVR, "field 'fcp7e'", TextView.class);
    viewStatusValueText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.vipCard = Utils.findRequiredViewAsType(source, R.id.deNP, "field 'feju3'", CardView.class);
    target.productLabelText = Utils.findRequiredViewAsType(source, R.id.dHoA, "field 'fcukr'", TextView.class);
    target.priceLabelText = Utils.findRequiredViewAsType(source, R.id.dCCt, "field 'fb3r4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dAqx, "field 'fc8ns' and method 'fec2k'");

    target.arrowIcon = Utils.castView(view, R.id.dAqx, "field 'fc8ns'", ImageView.class);
    viewArrowIcon = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.dAQO, "field 'fc82v' and method 'fec2k'");

    target.planIcon = Utils.castView(view, R.id.dAQO, "field 'fc82v'", ImageView.class);
    viewPlanIcon = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.iconRow4 = Utils.findRequiredViewAsType(source, R.id.dBtP, "field 'fc4vu'", MyImageView.class);
    target.iconRow2 = Utils.findRequiredViewAsType(source, R.id.dbZL, "field 'fc1rz'", MyImageView.class);
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.dHOM, "field 'fbsun'", MyImageView.class);
    target.iconRow6 = Utils.findRequiredViewAsType(source, R.id.dBnZ, "field 'fcz4x'", MyImageView.class);
    target.planLabelText = Utils.findRequiredViewAsType(source, R.id.deGb, "field 'fene0'", TextView.class);
    target.freeMonthsText = Utils.findRequiredViewAsType(source, R.id.degm, "field 'fengz'", TextView.class);
    target.sub2Text = Utils.findRequiredViewAsType(source, R.id.defW, "field 'fenqx'", TextView.class);
    target.trialHeaderText = Utils.findRequiredViewAsType(source, R.id.deFr, "field 'fensv'", TextView.class);
    target.trialDescText = Utils.findRequiredViewAsType(source, R.id.deES, "field 'fen0i'", TextView.class);
    target.sectionTitleText = Utils.findRequiredViewAsType(source, R.id.dAKv, "field 'fcowr'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dAka, "field 'fb32h'", TextView.class);
    target.priceHintText = Utils.findRequiredViewAsType(source, R.id.dgbx, "field 'fehvj'", TextView.class);
    target.individualTabLabel = Utils.findRequiredViewAsType(source, R.id.deLI, "field 'fcesz'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dgva, "field 'fbg38'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.dhXp, "field 'fc3xq'", TextView.class);
    target.currentPlanLayout = Utils.findRequiredViewAsType(source, R.id.ddbZ, "field 'fc5a8'", LinearLayout.class);
    // Looked up without a target type, so the fragment field is declared as a plain View, and any
    // view class in the layout satisfies the lookup.
    target.planDivider = Utils.findRequiredView(source, R.id.dAGE, "field 'fb3ga'");
    target.planNameText = Utils.findRequiredViewAsType(source, R.id.dgHu, "field 'fcqwx'", TextView.class);
    target.planDetailText = Utils.findRequiredViewAsType(source, R.id.debT, "field 'fbgu3'", TextView.class);
    target.lastHintText = Utils.findRequiredViewAsType(source, R.id.dAzZ, "field 'fcpjs'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.dCpl, "field 'fby9l'", TextView.class);
    target.monthlyRadio = Utils.findRequiredViewAsType(source, R.id.dgBV, "field 'fb5xy'", RadioButton.class);
    target.payLineRadio = Utils.findRequiredViewAsType(source, R.id.dDfY, "field 'fciqu'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.dchX, "field 'fefyy' and method 'fec2k'");

    target.payRowLayout = Utils.castView(view, R.id.dchX, "field 'fefyy'", RelativeLayout.class);
    viewPayRow3 = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.dFkm, "field 'feoiy' and method 'fec2k'");

    target.familyRow = Utils.castView(view, R.id.dFkm, "field 'feoiy'", RelativeLayout.class);
    viewFamilyRow = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.vipSection = Utils.findRequiredViewAsType(source, R.id.deVj, "field 'fciby'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dcYN, "field 'fbyzh' and method 'fec2k'");

    target.monthToolsLayout = Utils.castView(view, R.id.dcYN, "field 'fbyzh'", LinearLayout.class);
    viewToolsPanel = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.dElG, "field 'fbr3q' and method 'fec2k'");

    target.weekToolsLayout = Utils.castView(view, R.id.dElG, "field 'fbr3q'", LinearLayout.class);
    viewToolsLayout = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.dauC, "field 'fef3o' and method 'fec2k'");

    target.toolsYearLayout = Utils.castView(view, R.id.dauC, "field 'fef3o'", LinearLayout.class);
    viewToolsYearLayout = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.monthLabelText = Utils.findRequiredViewAsType(source, R.id.dfHi, "field 'fbvgz'", TextView.class);
    target.monthPriceText = Utils.findRequiredViewAsType(source, R.id.dCbg, "field 'fc1xe'", TextView.class);
    target.monthOldPriceText2 = Utils.findRequiredViewAsType(source, R.id.dcEL, "field 'fcrih'", TextView.class);
    target.yearLabelText = Utils.findRequiredViewAsType(source, R.id.dGmD, "field 'fbqsg'", TextView.class);
    target.yearPriceText2 = Utils.findRequiredViewAsType(source, R.id.dbgl, "field 'febzb'", TextView.class);
    target.yearOldPriceText = Utils.findRequiredViewAsType(source, R.id.dbBK, "field 'fccfk'", TextView.class);
    target.weekLabelText2 = Utils.findRequiredViewAsType(source, R.id.dfOc, "field 'fbu4h'", TextView.class);
    target.weekPriceText = Utils.findRequiredViewAsType(source, R.id.dbIC, "field 'fekus'", TextView.class);
    target.weekOldPriceText = Utils.findRequiredViewAsType(source, R.id.dFwR, "field 'fcrxf'", TextView.class);
    target.toolDialogLayout = Utils.findRequiredViewAsType(source, R.id.dFHL, "field 'fcqpf'", LinearLayout.class);
    target.toolGuideText = Utils.findRequiredViewAsType(source, R.id.dAFt, "field 'fcfgg'", TextView.class);
    // Same untyped lookup as the divider above: only the id's presence is checked, not the view's
    // class.
    target.overlayView = Utils.findRequiredView(source, R.id.daqk, "field 'fc348'");
    target.gameButtonIcon = Utils.findRequiredViewAsType(source, R.id.daIv, "field 'fcapx'", MyImageView.class);
    target.iconRow7 = Utils.findRequiredViewAsType(source, R.id.dCfz, "field 'fecr8'", MyImageView.class);
    target.giftText = Utils.findRequiredViewAsType(source, R.id.dACS, "field 'fchxx'", TextView.class);
    target.trialHintText = Utils.findRequiredViewAsType(source, R.id.dHlk, "field 'fcy0j'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dfxM, "field 'fehul' and method 'fec2k'");

    target.trialTagText = Utils.castView(view, R.id.dfxM, "field 'fehul'", TextView.class);
    viewToolsText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.payRa = Utils.findRequiredViewAsType(source, R.id.dFTA, "field 'fcnkw'", RelativeLayout.class);
    target.iconRow8 = Utils.findRequiredViewAsType(source, R.id.dFpY, "field 'fehlh'", MyImageView.class);
    target.trialPriceText = Utils.findRequiredViewAsType(source, R.id.dfrJ, "field 'fbr7f'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dCns, "field 'fckcx' and method 'fec2k'");

    target.trialPriceMainText = Utils.castView(view, R.id.dCns, "field 'fckcx'", TextView.class);
    viewTrialPriceMainText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.payRb = Utils.findRequiredViewAsType(source, R.id.dfuf, "field 'fcxc8'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dAbm, "field 'fbz4s' and method 'fec2k'");

    target.monthTabText = Utils.castView(view, R.id.dAbm, "field 'fbz4s'", TextView.class);
    viewMonthTabText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.dDOf, "field 'fbsv0' and method 'fec2k'");

    target.weekTabText = Utils.castView(view, R.id.dDOf, "field 'fbsv0'", TextView.class);
    viewWeekTabText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.dCfG, "field 'fbzfz' and method 'fec2k'");

    target.yearTabText = Utils.castView(view, R.id.dCfG, "field 'fbzfz'", TextView.class);
    viewYearTabText = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    target.monthPanel2 = Utils.findRequiredViewAsType(source, R.id.dhEM, "field 'fc8ev'", LinearLayout.class);
    target.weekPanel = Utils.findRequiredViewAsType(source, R.id.dAfo, "field 'fbxly'", LinearLayout.class);
    target.weekRowLayout = Utils.findRequiredViewAsType(source, R.id.dhTt, "field 'fczek'", LinearLayout.class);
    target.freeContentText = Utils.findRequiredViewAsType(source, R.id.daHi, "field 'fehbf'", TextView.class);
    target.yearDescText = Utils.findRequiredViewAsType(source, R.id.deXd, "field 'fe23f'", TextView.class);
    target.payDescText7 = Utils.findRequiredViewAsType(source, R.id.dhTf, "field 'fcn0b'", TextView.class);
    target.payDescText10 = Utils.findRequiredViewAsType(source, R.id.dfGQ, "field 'fcxoi'", TextView.class);
    target.payDescText2 = Utils.findRequiredViewAsType(source, R.id.deup, "field 'fbqqe'", TextView.class);
    target.payDescText9 = Utils.findRequiredViewAsType(source, R.id.dEft, "field 'fcuon'", TextView.class);
    target.payDescText6 = Utils.findRequiredViewAsType(source, R.id.dayY, "field 'fccei'", TextView.class);
    target.payDescText8 = Utils.findRequiredViewAsType(source, R.id.dDqZ, "field 'fcpir'", TextView.class);
    target.payDescText11 = Utils.findRequiredViewAsType(source, R.id.dGJN, "field 'fen2n'", TextView.class);
    target.payDescText5 = Utils.findRequiredViewAsType(source, R.id.dASt, "field 'fcazv'", TextView.class);
    target.payDescText4 = Utils.findRequiredViewAsType(source, R.id.dbnu, "field 'fc2qb'", TextView.class);
    target.payDescText3 = Utils.findRequiredViewAsType(source, R.id.ddJb, "field 'fbpui'", TextView.class);
    target.monthOldPriceText = Utils.findRequiredViewAsType(source, R.id.dCRh, "field 'fbg4p'", TextView.class);
    target.monthTrialText = Utils.findRequiredViewAsType(source, R.id.daYM, "field 'fc3en'", TextView.class);
    target.yearTrialText2 = Utils.findRequiredViewAsType(source, R.id.dcnA, "field 'fcrws'", TextView.class);
    target.yearTrialText = Utils.findRequiredViewAsType(source, R.id.dafy, "field 'fbquc'", TextView.class);
    target.weekTrialText2 = Utils.findRequiredViewAsType(source, R.id.dfiN, "field 'fenkj'", TextView.class);
    target.weekTrialText = Utils.findRequiredViewAsType(source, R.id.dHaB, "field 'fcieh'", TextView.class);
    target.monthlyPriceLayout2 = Utils.findRequiredViewAsType(source, R.id.dENF, "field 'fb5ly'", RelativeLayout.class);
    target.monthRowLayout = Utils.findRequiredViewAsType(source, R.id.dela, "field 'fcywa'", RelativeLayout.class);
    target.monthDetailLayout = Utils.findRequiredViewAsType(source, R.id.dBBf, "field 'fcpzr'", RelativeLayout.class);
    target.trialLayout = Utils.findRequiredViewAsType(source, R.id.dBEs, "field 'fb84x'", RelativeLayout.class);
    target.payLineLayout = Utils.findRequiredViewAsType(source, R.id.dfgB, "field 'fcicc'", RelativeLayout.class);
    target.weekDetailLayout = Utils.findRequiredViewAsType(source, R.id.dDwW, "field 'fees8'", RelativeLayout.class);

    // Views bound only for their click handler, without a target field.
    view = Utils.findRequiredView(source, R.id.dBWa, "method 'fec2k'");

    // This view is bound only for its click handler. The fragment has no field for it, so this
    // reference is the only handle unbind can use to clear its listener.
    extraClickView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ddNh, "method 'fec2k'");

    secondExtraClickView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.daqw, "method 'fec2k'");

    thirdExtraClickView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and detaches every listener this instance attached.
   * Subclasses that override it must call it, as the CallSuper annotation requires. A second call
   * throws instead of being ignored.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before any fragment fields
    // are touched. The clearing below still has a reference to work on.
    SubscriptionFragment localTarget = target;
    // A null target means unbind already ran on this instance. Throwing here makes a double
    // release visible instead of silently doing nothing.
    if (localTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the rest of the cleanup so the instance reads as released even if a later
    // step throws.
    target = null;

    // Nulling every bound field drops the fragment's references to this view hierarchy. Any
    // fragment code that runs after unbind must expect these fields to be null.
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

    // Listeners must be detached explicitly. They captured the fragment directly, so clearing the
    // target field alone would let a later tap still call onClickButton and keep the fragment
    // reachable from the views. No null check is made, because the constructor either sets every
    // one of these fields or throws.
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
    // The three field-less click views are cleared the same way as the rest. Skipping them would
    // leave their listeners holding the fragment.
    extraClickView.setOnClickListener(null);
    extraClickView = null;
    secondExtraClickView.setOnClickListener(null);
    secondExtraClickView = null;
    thirdExtraClickView.setOnClickListener(null);
    thirdExtraClickView = null;
  }
}
