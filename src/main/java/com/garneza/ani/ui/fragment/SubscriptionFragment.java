/*
 * Drives a subscription screen: it fetches price data through SubscriptionManager, renders Play
 * Billing and external-tool purchase options, shows the current plan from BillingManager purchases
 * and UserSession, and checks account state before a payment starts. onViewCreated reads the
 * arguments and builds static texts, then prices load either at once (forceLoad) or later from
 * lazyLoad. A successful fetch runs setFinalShowData, resetProductStatus, setProductValue and
 * setPriceShow, which ends by choosing a default plan through selectBuyProduct. The price fields,
 * productInfo, selectedTrialType and selectToolsType are shared state that later clicks read, and
 * event-bus pay or account events trigger re-verification and reloads.
 */
package com.garneza.ani.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.NoSubResponse;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.data.bean.ToolInfo;
import com.garneza.ani.data.event.AccountEvent;
import com.garneza.ani.data.event.RefreshEvent;
import com.garneza.ani.manager.constant.PayConstants;
import com.garneza.ani.billing.BillingManager;
import com.garneza.ani.billing.ResultCallback;
import com.garneza.ani.billing.SubscriptionManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.share.ShareHelper;
import com.garneza.ani.ui.activity.FamilyPlanActivity;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.SubscriptionActivity;
import com.garneza.ani.ui.activity.SimpleInfoActivity;
import com.garneza.ani.ui.dialogs.CallbackDialog;
import com.garneza.ani.ui.dialogs.LinkDialog;
import com.garneza.ani.ui.dialogs.CommonDialog;
import com.garneza.ani.ui.dialogs.GuideDialog;
import com.garneza.ani.ui.dialogs.RestoreDialog;
import com.garneza.ani.ui.dialogs.UpdateDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppKeys;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.DateUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.PageJumper;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.SpanUtil;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.ToastUtil;
import com.garneza.ani.util.UserDataUtil;
import com.garneza.ani.view.ClickableSpan2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SubscriptionFragment extends BaseFragment {
    private static final String TAG = "";
    /**
     * Static, so every instance shares it for as long as the class stays loaded:
     * checkUserDoubleBill clears it after showing its dialog once, and later instances skip that
     * dialog even when the stored preference still allows it.
     */
    private static boolean isShowDBDialog = true;
    /**
     * Read from the arguments in onViewCreated. When true, prices and status load there at once
     * and lazyLoad skips its own load, so both paths do not run for the same view.
     */
    private boolean forceLoad;
    private String mtID;
    /**
     * setProductValue copies the week, month and year entries from productInfo. trialPriceData is
     * set only in setPriceShow, when the chosen trial entry has show "1". selectedTrialType is the
     * current selection: selectBuyProduct writes it and resetProductStatus clears it.
     * getProductUrl and selectBuyProduct compare these with ==, so they must be the objects taken
     * from productInfo.
     */
    private PriceInfo.PriceData weekPriceData, monthPriceData, yearPriceData, trialPriceData, selectedTrialType;
    /**
     * Result of the last successful SubscriptionManager.checkStatus call. clickGpPay, setPriceShow
     * and showBackPremDialog return without doing anything while it is null.
     */
    private PriceInfo.Data productInfo;
    /**
     * Decoded tool plan keys. selectBuyProduct tests its payMethod against them in the order
     * trial, month, week, year. The first equal key decides which tool price block is read and
     * which selectToolsType is stored.
     */
    private String toolsMonthId = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    private String toolsYearId = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    private String toolsWeekId = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    private String fallbackToolsMonthId = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    private String fallbackToolsYearId = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    private String fallbackToolsWeekId = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    private String toolsTrialId = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
    /**
     * Tool plan code that goTools passes to the tools app or the store link, and that GuideDialog
     * receives. selectBuyProduct sets it to "0", "1" or "6", and selectBuyProductTools maps it to
     * the event codes it reports.
     */
    private String selectToolsType = "1";
    /**
     * Entry-point code passed to every EventReporter call and to goTools. onViewCreated overwrites
     * this default with the argument, and a value of 7 suppresses the page-view event there.
     */
    private int source = 1;
    private String monthPlanId, yearPlanId, weekPlanId;
    /**
     * Set in onViewCreated just before initView. lazyLoad checks it, so a load request that
     * arrives before the views are bound is ignored.
     */
    private boolean viewCreated = false;
    /**
     * Besides choosing the branch in setPriceShow, a value of 1 makes buyProduct demand a login.
     * In getProductUrl it sets the reported a1 value to "1" for 0 and to "3" otherwise.
     */
    private int productType = 0; // 0 个人    1 家庭
    /**
     * Only the two radio rows in onClickButton and resetProductStatus change it. A click on the
     * row that is already selected leaves both this value and the prices unchanged.
     */
    private int payLine = 0; // 0 主线    1 副线
    /**
     * Previous-price text for the shown trial. setPriceShow builds it from the trial entry's name,
     * and selectBuyProduct puts it into the trial tip text. It keeps its last value when no name
     * matches.
     */
    String indTrailOldPrice = "";
    /**
     * ButterKnife binds these fields from the layout of getLayoutId. weekOldPriceText1 receives
     * the monthly store price in setPriceShow, and selectBuyProduct reads it back as the month
     * price. weekPriceText holds the tool week price and weekPriceText2 the store week price.
     */
    @BindView(R.id.dAka)
    TextView titleText;
    @BindView(R.id.dAjV)
    CardView planCard;
    @BindView(R.id.dAGE)
    View planDivider;
    @BindView(R.id.dCCt)
    TextView priceLabelText;
    @BindView(R.id.dbjw)
    NestedScrollView scrollContainer;
    @BindView(R.id.dENF)
    RelativeLayout monthlyPriceLayout2;
    @BindView(R.id.dgBV)
    RadioButton monthlyRadio;
    @BindView(R.id.dBEs)
    RelativeLayout trialLayout;
    @BindView(R.id.dEDH)
    TextView vipNameText;
    @BindView(R.id.ddXW)
    TextView yearPriceText;
    @BindView(R.id.dgva)
    TextView subtitleText;
    @BindView(R.id.dCRh)
    TextView monthOldPriceText;
    @BindView(R.id.debT)
    TextView planDetailText;
    @BindView(R.id.dCZP)
    TextView planStatusText;
    @BindView(R.id.ddJb)
    TextView payDescText3;
    @BindView(R.id.dFdR)
    TextView restoreButton;
    @BindView(R.id.deup)
    TextView payDescText2;
    @BindView(R.id.dGmD)
    TextView yearLabelText;
    @BindView(R.id.dafy)
    TextView yearTrialText;
    @BindView(R.id.dElG)
    LinearLayout weekToolsLayout;
    @BindView(R.id.dfrJ)
    TextView trialPriceText;
    @BindView(R.id.dHOM)
    MyImageView bannerImage;
    @BindView(R.id.dDOf)
    TextView weekTabText;
    @BindView(R.id.dfOc)
    TextView weekLabelText2;
    @BindView(R.id.dgDh)
    LinearLayout noSubLayout;
    @BindView(R.id.dfHi)
    TextView monthLabelText;
    @BindView(R.id.dAfo)
    LinearLayout weekPanel;
    @BindView(R.id.dCpl)
    TextView tipText;
    @BindView(R.id.deAe)
    TextView restoreLinkText;
    @BindView(R.id.dcYN)
    LinearLayout monthToolsLayout;
    @BindView(R.id.dGrU)
    LinearLayout yearPayLayout;
    @BindView(R.id.dAbm)
    TextView monthTabText;
    @BindView(R.id.dCfG)
    TextView yearTabText;
    @BindView(R.id.dcPU)
    LinearLayout extraLayout;
    @BindView(R.id.dcvf)
    TextView oldPriceText;
    @BindView(R.id.dbZL)
    MyImageView iconRow2;
    @BindView(R.id.dCbg)
    TextView monthPriceText;
    @BindView(R.id.dbnu)
    TextView payDescText4;
    @BindView(R.id.dePV)
    LinearLayout toolPayLayout;
    @BindView(R.id.daqk)
    View overlayView;
    @BindView(R.id.dBOO)
    MyImageView iconRow3;
    @BindView(R.id.daYM)
    TextView monthTrialText;
    @BindView(R.id.dhXp)
    TextView versionText;
    @BindView(R.id.dBtP)
    MyImageView iconRow4;
    @BindView(R.id.ddbZ)
    LinearLayout currentPlanLayout;
    @BindView(R.id.dDUq)
    TextView familyTabText;
    @BindView(R.id.dAQO)
    ImageView planIcon;
    @BindView(R.id.dhEM)
    LinearLayout monthPanel2;
    @BindView(R.id.dAqx)
    ImageView arrowIcon;
    @BindView(R.id.daIv)
    MyImageView gameButtonIcon;
    @BindView(R.id.dASt)
    TextView payDescText5;
    @BindView(R.id.dGHS)
    TextView productTagText2;
    @BindView(R.id.dfEb)
    TextView expiresText;
    @BindView(R.id.dayY)
    TextView payDescText6;
    @BindView(R.id.dbBK)
    TextView yearOldPriceText;
    @BindView(R.id.dBVU)
    TextView oldPriceYearText;
    @BindView(R.id.decf)
    TextView noSubUpdateText;
    @BindView(R.id.deLI)
    TextView individualTabLabel;
    @BindView(R.id.dAFt)
    TextView toolGuideText;
    @BindView(R.id.dEfZ)
    TextView individualTabText;
    @BindView(R.id.dEIV)
    TextView noSubTitleText;
    @BindView(R.id.dHhg)
    RelativeLayout statusLayout;
    @BindView(R.id.dbrT)
    TextView weekOldPriceText1;
    @BindView(R.id.dACS)
    TextView giftText;
    @BindView(R.id.deVj)
    LinearLayout vipSection;
    @BindView(R.id.dfgB)
    RelativeLayout payLineLayout;
    @BindView(R.id.dHaB)
    TextView weekTrialText;
    @BindView(R.id.dDfY)
    RadioButton payLineRadio;
    @BindView(R.id.dgdK)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dCns)
    TextView trialPriceMainText;
    @BindView(R.id.dhTf)
    TextView payDescText7;
    @BindView(R.id.dFTA)
    RelativeLayout payRa;
    @BindView(R.id.dAKv)
    TextView sectionTitleText;
    @BindView(R.id.dbVR)
    TextView statusValueText;
    @BindView(R.id.dDqZ)
    TextView payDescText8;
    @BindView(R.id.dAzZ)
    TextView lastHintText;
    @BindView(R.id.dBBf)
    RelativeLayout monthDetailLayout;
    @BindView(R.id.dFHL)
    LinearLayout toolDialogLayout;
    @BindView(R.id.dgHu)
    TextView planNameText;
    @BindView(R.id.dcEL)
    TextView monthOldPriceText2;
    @BindView(R.id.dBrt)
    MyImageView iconRow5;
    @BindView(R.id.dcnA)
    TextView yearTrialText2;
    @BindView(R.id.dFwR)
    TextView weekOldPriceText;
    @BindView(R.id.dHoA)
    TextView productLabelText;
    @BindView(R.id.dEft)
    TextView payDescText9;
    @BindView(R.id.dfuf)
    RelativeLayout payRb;
    @BindView(R.id.dfGQ)
    TextView payDescText10;
    @BindView(R.id.dHlk)
    TextView trialHintText;
    @BindView(R.id.dela)
    RelativeLayout monthRowLayout;
    @BindView(R.id.dBnZ)
    MyImageView iconRow6;
    @BindView(R.id.dhTt)
    LinearLayout weekRowLayout;
    @BindView(R.id.deSZ)
    TextView weekPriceText2;
    @BindView(R.id.deXd)
    TextView yearDescText;
    @BindView(R.id.dCkK)
    TextView refreshButton;
    @BindView(R.id.dabv)
    TextView productNameText2;
    @BindView(R.id.dDYP)
    RelativeLayout contentLayout;
    @BindView(R.id.dbgl)
    TextView yearPriceText2;
    @BindView(R.id.dCfz)
    MyImageView iconRow7;
    @BindView(R.id.dDwW)
    RelativeLayout weekDetailLayout;
    @BindView(R.id.dauC)
    LinearLayout toolsYearLayout;
    @BindView(R.id.dgrw)
    LinearLayout weekPayLayout;
    @BindView(R.id.dchX)
    RelativeLayout payRowLayout;
    @BindView(R.id.daHi)
    TextView freeContentText;
    @BindView(R.id.dFpY)
    MyImageView iconRow8;
    @BindView(R.id.dfxM)
    TextView trialTagText;
    @BindView(R.id.dgbx)
    TextView priceHintText;
    @BindView(R.id.ddYi)
    FrameLayout errorFrame;
    @BindView(R.id.dhGQ)
    TextView toolsLinkText;
    @BindView(R.id.deNP)
    CardView vipCard;
    @BindView(R.id.dbFy)
    TextView trialBadgeText2;
    @BindView(R.id.dbIC)
    TextView weekPriceText;
    @BindView(R.id.deES)
    TextView trialDescText;
    @BindView(R.id.dGJN)
    TextView payDescText11;
    @BindView(R.id.deGb)
    TextView planLabelText;
    @BindView(R.id.degm)
    TextView freeMonthsText;
    @BindView(R.id.dfiN)
    TextView weekTrialText2;
    @BindView(R.id.defW)
    TextView sub2Text;
    @BindView(R.id.deFr)
    TextView trialHeaderText;
    @BindView(R.id.degr)
    TextView familyLabelText;
    @BindView(R.id.dGZL)
    TextView noSubStatusText;
    @BindView(R.id.dFkm)
    RelativeLayout familyRow;
    @BindView(R.id.dHse)
    TextView noSubBadge;

    /**
     * Shows a confirm dialog with remote texts. On confirm it asks BillingManager to bind the
     * current purchase to the account and toasts text 972 on success or 970 on failure; cancel
     * does nothing. Because it is static it needs only a Context, so both the event-bus handler
     * and the bind-badge click use it. setContent is called after show(), as with the other
     * CommonDialog instances here.
     */
    public static void showBindAccountDialog(Context context, String content, String type) {
        CommonDialog dialog = new CommonDialog(context,
                type, RemoteStringProvider.getInstance().getText(948),
                RemoteStringProvider.getInstance().getText(941), RemoteStringProvider.getInstance().getText(589), new CommonDialog.Listener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                BillingManager.getInstance().bindAccount(new BillingManager.VerifyCallback() {
                    @Override
                    public void onSuccess() {
                        com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getText(972));
                    }

                    @Override
                    public void onFail() {
                        com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getText(970));
                    }
                });
            }
        });
        dialog.show();
        dialog.setContent(content);
    }

    /**
     * Packs the three values under decoded keys. onViewCreated reads them back with identical
     * decode calls, so a key changed here must change there too, or the reads fall back to 0, null
     * and false.
     */
    public static SubscriptionFragment newInstance(boolean forceLoad, int source, String mtID) {
        Bundle args = new Bundle();
        args.putBoolean(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), forceLoad);
        args.putInt(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), source);
        args.putString(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), mtID);
        SubscriptionFragment fragment = new SubscriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the static remote texts and sets up strike-through on five old-price views, the
     * pull-to-refresh listener and two clickable link texts. onViewCreated runs it once per view,
     * before any price data arrives. setPriceShow and selectBuyProduct write every price-dependent
     * text later.
     */
    private void initView() {


        versionText.setText(AppShareUtils.getVersionName(App.getInstance()));

        subtitleText.setText(RemoteStringProvider.getInstance().getText(931));

        individualTabLabel.setText(RemoteStringProvider.getInstance().getText(920));
        trialBadgeText2.setText(RemoteStringProvider.getInstance().getText(948));
        individualTabText.setText(RemoteStringProvider.getInstance().getText(919));
        familyTabText.setText(RemoteStringProvider.getInstance().getText(921));

        planLabelText.setText(RemoteStringProvider.getInstance().getText(923));
        freeMonthsText.setText(RemoteStringProvider.getInstance().getText(1783));

        familyLabelText.setText(RemoteStringProvider.getInstance().getText(920));
        sub2Text.setText(RemoteStringProvider.getInstance().getText(1784));

        trialHeaderText.setText(RemoteStringProvider.getInstance().getText(1780));
        sectionTitleText.setText(RemoteStringProvider.getInstance().getText(1282));
        trialDescText.setText(RemoteStringProvider.getInstance().getText(915));

        titleText.setText(RemoteStringProvider.getInstance().getText(925));
        priceHintText.setText(RemoteStringProvider.getInstance().getText(916));
        restoreButton.setText(RemoteStringProvider.getInstance().getText(930));

        // Besides the names, this resets the plan tabs to the month tab through setProductSel(1).
        setProductName();

        productLabelText.setText(RemoteStringProvider.getInstance().getText(1126));


        priceLabelText.setText(RemoteStringProvider.getInstance().getText(1135));
        // OR-ing in the strike flag keeps the paint's existing flags instead of replacing them.
        oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceYearText.getPaint().setFlags(oldPriceYearText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        monthOldPriceText2.getPaint().setFlags(monthOldPriceText2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        yearOldPriceText.getPaint().setFlags(yearOldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        weekOldPriceText.getPaint().setFlags(weekOldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Pull-to-refresh re-verifies purchases. verifySp stops the refresh animation on both
        // success and failure, so the spinner ends whichever way verification goes.
        refreshLayout.setOnRefreshListener(refreshLayout ->

                verifySp(new PriceDataListener(this))
        );

        // The clickable span covers the last occurrence of key27 in content27, so the remote text
        // must contain the key. Without it, lastIndexOf returns -1 and setSpan throws.
        String content27 = RemoteStringProvider.getInstance().getText(2094);
        String key27 = RemoteStringProvider.getInstance().getText(2097);
        SpannableString subText27 = new SpannableString(content27);
        ClickableSpan2 clickableSpan27 = new ClickableSpan2(getContext(), null, new ClickableSpan2.onClockRestore() {
            @Override
            public void clockRestore() {
                // Restore link: report the click, then show the restore dialog when tool info is
                // configured; otherwise only re-verify purchases.
                EventReporter.reportIdsAndText(5, source, 1, "1");
                ToolInfo toolInfo = AppConfig.getInstance().getToolInfo();
                if (null != toolInfo) {
                    showRestoreDialog(toolInfo);
                } else {
                    locRestoreRef();
                }
            }
        });
        subText27.setSpan(clickableSpan27, content27.lastIndexOf(key27), content27.lastIndexOf(key27) + key27.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches to the ClickableSpan; without it the link text would
        // not react to taps.
        restoreLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        restoreLinkText.setHighlightColor(getResources().getColor(R.color.aBB));
        restoreLinkText.setText(subText27);

        // Same link pattern for the tools info text, but inside try. If text 1295 lacks key 728,
        // setSpan throws, and the view is left without text instead of the exception escaping
        // initView.
        try {
            String content = RemoteStringProvider.getInstance().getText(1295);
            String key = RemoteStringProvider.getInstance().getText(728);
            SpannableString subText = new SpannableString(content);
            ClickableSpan2 clickableSpan = new ClickableSpan2(getContext(), null, new ClickableSpan2.onClockRestore() {
                @Override
                public void clockRestore() {
                    SimpleInfoActivity.startActivity(getActivity());
                }
            });
            subText.setSpan(clickableSpan, content.lastIndexOf(key), content.lastIndexOf(key) + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            toolsLinkText.setMovementMethod(LinkMovementMethod.getInstance());
            toolsLinkText.setHighlightColor(getResources().getColor(R.color.aBB));
            toolsLinkText.setText(subText);
        } catch (Exception e) {
        }
        lastHintText.setText(RemoteStringProvider.getInstance().getText(1025));


        // Matches the default payLine of 0, so the main-line radio starts checked.
        monthlyRadio.setChecked(true);
    }

    private String getSubName(String productId) {
        if (TextUtils.equals(productId, weekPlanId)) {
            return RemoteStringProvider.decode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(productId, monthPlanId)) {
            return RemoteStringProvider.decode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(productId, yearPlanId)) {
            return RemoteStringProvider.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }

    // true once the stored trial interval (seconds) has passed since the first tool-pay click
    private boolean getTrialType() {
        long buttontime = PrefsUtil.getLong(getActivity(), AppKeys.TOOL_PAY_TIME, 0L);
        long trialTime = PrefsUtil.getLong(getActivity(), AppKeys.TRIAL_INTERVAL, 0L);
        long currentTime = System.currentTimeMillis();
        // A stored click time of 0 means the tool-pay button has never been pressed, so no
        // countdown has started.
        if (buttontime == 0) {
            return false;
        }
        // Elapsed whole seconds must exceed the interval. With an interval of 90, a click 90,900
        // ms ago gives 90 and false; a click 91,000 ms ago gives 91 and true. A missing interval
        // reads as 0, so any click at least one second old counts.
        if ((currentTime - buttontime) / 1000 > trialTime) {
            return true;
        } else {
            return false;
        }
    }

    final void getPriceData() {
        // A server notice with a non-zero status replaces the whole price page. The content and
        // VIP section are hidden, the notice is filled in, and no price request is made.
        if (AppConfig.getInstance().isNoticeEnabled()) {
            NoSubResponse.DataBean.GdNstllBean usGeGdNotice = UpdateDialog.updateInfo;
            if (null != usGeGdNotice && usGeGdNotice.getStatus() != 0) {
                contentLayout.setVisibility(View.GONE);
                noSubLayout.setVisibility(View.VISIBLE);
                vipSection.setVisibility(View.GONE);
                setNoSubNotice();
                return;
            }
        }
        // Switches back to the content view before the request, because an earlier call may have
        // left the notice showing.
        contentLayout.setVisibility(View.VISIBLE);
        noSubLayout.setVisibility(View.GONE);

        // Asynchronous: the callbacks run later. setFinalShowData checks the activity before it
        // touches views, and errorFrame is null-checked in each branch.
        SubscriptionManager.getInstance().checkStatus(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Any success result that is not a PriceInfo.Data is treated as an error.
                // showPayDesc and showBackPremDialog still run in both cases; showBackPremDialog
                // returns at once if productInfo has never been loaded.
                if (result instanceof PriceInfo.Data) {
                    productInfo = (PriceInfo.Data) result;
                    setFinalShowData();
                } else {
                    if (null != errorFrame) {
                        errorFrame.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    }
                }
                showPayDesc();
                showBackPremDialog();
            }

            @Override
            public void onFail(Object result) {
                if (null != errorFrame) {
                    errorFrame.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setFinalShowData() {
        // The fetch callback can arrive after the activity has gone or is finishing; rendering
        // stops here in that case.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (errorFrame != null) {
            errorFrame.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
        // The content layout becomes visible even when errorFrame is null.
        contentLayout.setVisibility(View.VISIBLE);
        // Restarts from the main pay line with no plan selected. Each successful reload therefore
        // drops the earlier selection and picks a default again.
        resetProductStatus(0);
    }

    /**
     * Maps a store product ID to a display label by substring tests on decoded markers. The first
     * marker picks one of two groups of three, and within a group the first matching marker wins.
     * Returns "" for an empty ID or when nothing matches. Callers split a non-empty result on "-"
     * and read index 1, so a label without "-" makes them throw ArrayIndexOutOfBoundsException.
     */
    private String getGoogleSubName(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return "";
        }

        if (pid.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
            if (pid.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                return RemoteStringProvider.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                return RemoteStringProvider.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                return RemoteStringProvider.decode(new byte[]{}, new byte[]{});
            }
        } else {
            if (pid.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                return RemoteStringProvider.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                return RemoteStringProvider.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                return RemoteStringProvider.decode(new byte[]{}, new byte[]{});
            }
        }
        return "";
    }

    private void setNoSubNotice() {
        // Assumes updateInfo is non-null; getPriceData calls this only after checking it.
        NoSubResponse.DataBean.GdNstllBean gdNotice = UpdateDialog.updateInfo;
        noSubTitleText.setText(gdNotice.getTitle());

        // The status line text differs between VIP and non-VIP users.
        if (AppConfig.getInstance().isVip()) {
            noSubStatusText.setText(RemoteStringProvider.getInstance().getText(1425));
        } else {
            noSubStatusText.setText(RemoteStringProvider.getInstance().getText(1427));
        }
        noSubUpdateText.setText(gdNotice.getUpdate());
        // The click builds a URL from four notice fields and opens it in the browser.
        noSubUpdateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PathUtils.openUrlInBrowser(getActivity(), AppShareUtils.buildTypeUrl(gdNotice.getL3(), gdNotice.getA1(), gdNotice.getU_product(), gdNotice.getU_status()));
            }
        });
    }

    private void showRestoreDialog(ToolInfo toolInfo) {
        // A detached fragment has no activity to host the dialog, so it just returns.
        if (getActivity() == null) {
            return;
        }
        new RestoreDialog(getActivity(), toolInfo,
                new RestoreDialog.Listener() {
                    @Override
                    public void onRefresh() {
                        // Refresh re-verifies purchases and toasts only when verification
                        // succeeds.
                        locRestoreRef();
                    }

                    @Override
                    public void onOpenTools() {
                        // Tool info is read again at click time instead of reusing the argument.
                        // The tools then open with isRestore 1.
                        ToolInfo toolInfoB = AppConfig.getInstance().getToolInfo();
                        if (null != toolInfoB) {
                            goTools(toolInfoB, 1);
                        }
                    }
                }
        ).show();
    }

    private void goTools(ToolInfo toolInfo, int isRestore) {
        // When the tools app is installed, it opens directly with the current selectToolsType,
        // source and restore flag. Otherwise the same values go into a store URL built from
        // toolInfo, and App.isReady is cleared first. If the app is missing and toolInfo is null,
        // nothing happens.
        if (ShareHelper.isInstalled(getActivity(), ShareHelper.getToolsPackage())) {
            ShareHelper.openTools(getActivity(), selectToolsType, source, isRestore);
        } else {
            if (null != toolInfo) {
                App.isReady = false;
                PathUtils.openUrlInBrowser(getActivity(),
                        AppShareUtils.buildPlayUrl(toolInfo.l3, toolInfo.bundleid, "2", toolInfo.l2,
                                selectToolsType, source, isRestore));
            }
        }
    }

    private void locRestoreRef() {
        // The success toast appears whatever the verification returned, since onToggle ignores its
        // flag. On failure verifySp does not call the callback, so no toast is shown.
        verifySp(new SubscriptionManager.OptionCallback() {
            @Override
            public void onToggle(boolean purchase) {
                com.garneza.ani.core.toast.ToastUtil.show(ResourceUtil.getString(R.string.refresh_success));
            }

            @Override
            public void onText(String requestFrom) {
            }
        });
    }

    private void showFreeContent() {
        // VIP users keep whatever freeContentText already shows.
        if (AppConfig.getInstance().isVip()) {
            return;
        }
        // FREE_DAYS is a stored string, empty by default, and it is inserted into both templates.
        // Whether the tools package is installed picks both the template and the text color.
        String s = PrefsUtil.getString(App.getAppContext(), AppKeys.FREE_DAYS, "");
        String contentStr = RemoteStringProvider.getInstance().getText(2098);
        String contentStr2 = RemoteStringProvider.getInstance().getText(2100);
        contentStr = StringFormatter.format(contentStr, s);
        contentStr2 = StringFormatter.format(contentStr2, s);
        if (ShareHelper.isInstalled(getActivity(), ShareHelper.getToolsPackage())) {
            freeContentText.setText(contentStr);
            freeContentText.setTextColor(ResourceUtil.getColor(R.color.acF));
        } else {
            freeContentText.setText(contentStr2);
            freeContentText.setTextColor(ResourceUtil.getAttrColor(getActivity(), R.attr.theme_m_text_color));
        }
    }

    private void showPayDesc() {
        // Formats remote templates with the stored free-days value and the app name, then copies
        // them into eleven description views. Text 2099 goes to two views; texts 2100, 2096 and
        // 2101 go to three each. Text 2096 takes both values, and 2101 takes only the app name.
        String s = PrefsUtil.getString(App.getAppContext(), AppKeys.FREE_DAYS, "");
        String appName = ResourceUtil.getString(R.string.app_name);
        String payDesc1 = RemoteStringProvider.getInstance().getText(2098);
        String payDesc2 = RemoteStringProvider.getInstance().getText(2100);
        String payDesc3 = RemoteStringProvider.getInstance().getText(2099);
        String payDesc4 = RemoteStringProvider.getInstance().getText(2096);
        String payDesc5 = RemoteStringProvider.getInstance().getText(2101);
        payDesc1 = StringFormatter.format(payDesc1, s);
        payDesc2 = StringFormatter.format(payDesc2, s);
        payDesc3 = StringFormatter.format(payDesc3, s);
        payDesc4 = StringFormatter.format(payDesc4, s, appName);
        payDesc5 = StringFormatter.format(payDesc5, appName);

        payDescText7.setText(payDesc3);
        payDescText2.setText(payDesc3);
        yearDescText.setText(payDesc2);
        payDescText10.setText(payDesc2);
        payDescText9.setText(payDesc2);
        payDescText6.setText(payDesc4);
        payDescText11.setText(payDesc4);
        payDescText4.setText(payDesc4);
        payDescText8.setText(payDesc5);
        payDescText5.setText(payDesc5);
        payDescText3.setText(payDesc5);
    }

    private void setProductValue(PriceInfo.Data productInfo) {

        // A null productInfo leaves the earlier week, month and year entries in place.
        if (productInfo == null) {
            return;
        }

        weekPriceData = productInfo.getWeek();
        monthPriceData = productInfo.getMonth();
        yearPriceData = productInfo.getYear();
        // Plan IDs come from data1.person. When that entry exists, its week, month and year
        // entries are read without null checks, so each must be present.
        if (productInfo.getData1() != null) {
            if (productInfo.getData1().getPerson() != null) {
                PriceInfo.BuyUser person = productInfo.getData1().getPerson();

                weekPlanId = person.getWeek().getId();
                monthPlanId = person.getMonth().getId();
                yearPlanId = person.getYear().getId();
            }

        }

    }


    /**
     * Renders the tool and store prices for the current productType, then fixes which plan is
     * selected. Everything runs inside one try, so any exception from a null entry or a bad field
     * hides the content and shows the error frame. The result depends on productType, the stored
     * TOOLS_PLAN, getTrialType and the AppConfig flags.
     */
    private void setPriceShow(int payLineType) {
        try {
            if (productInfo == null) {
                return;
            }
            // Only providers "2" and "3" make the second pay line possible. The empty if-branch
            // leaves the flag false for every other value, null included.
            boolean isShowPay2 = false;
            String provider = AppConfig.getInstance().getPayProvider();
            if (!TextUtils.equals(provider, "2") && !TextUtils.equals(provider, "3")) {
            } else {
                isShowPay2 = true;
            }
            // The second-line rows appear only when that flag is set, tool pay is not hidden and
            // the tool line is not "1". The same three-part test recurs below to choose the
            // default selection.
            if (isShowPay2 && !AppConfig.getInstance().isToolPayHidden() && !TextUtils.equals(AppConfig.getInstance().getToolLine(), "1")) {
                monthlyPriceLayout2.setVisibility(View.VISIBLE);
                monthDetailLayout.setVisibility(View.VISIBLE);
                payLineLayout.setVisibility(View.VISIBLE);
            } else {
                monthlyPriceLayout2.setVisibility(View.GONE);
                monthDetailLayout.setVisibility(View.GONE);
                payLineLayout.setVisibility(View.GONE);
            }

            // These rows are reset to visible on each render: tool line "2" hides them further
            // down, and a later render must be able to show them again.
            monthRowLayout.setVisibility(View.VISIBLE);
            trialLayout.setVisibility(View.VISIBLE);
            weekDetailLayout.setVisibility(View.VISIBLE);


            // This also switches the tabs back to the month tab on every render.
            setProductName();
            if (productType == 0) {
                // Tool prices from AppConfig fill the tool views here. The store prices from
                // productInfo follow later, in the weekPriceData block.
                PriceInfo.PriceData2 priceData2 = AppConfig.getInstance().getToolPrices();
                if (null != priceData2) {

                    if (priceData2.month != null) {

                        monthLabelText.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.getInstance().getText(2121));
                        // A k1 of "0" together with a month1 entry selects the alternative month
                        // prices. Each price block is written only when its d1, h1 and y1 fields
                        // are all non-empty, so an incomplete entry leaves the earlier texts.
                        if (TextUtils.equals("0", priceData2.k1) && priceData2.month1 != null) {

                            if (!(TextUtils.isEmpty(priceData2.month1.d1) || TextUtils.isEmpty(priceData2.month1.h1) || TextUtils.isEmpty(priceData2.month1.y1))) {
                                monthPriceText.setText(priceData2.month1.d1 + priceData2.month1.h2);
                                monthOldPriceText2.setText(priceData2.month1.d1 + priceData2.month1.y1);
                                monthOldPriceText.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.getInstance().getText(2090));
                            }

                        } else {
                            if (!(TextUtils.isEmpty(priceData2.month.d1) || TextUtils.isEmpty(priceData2.month.h1)
                                    || TextUtils.isEmpty(priceData2.month.y1))) {
                                monthPriceText.setText(priceData2.month.d1 + priceData2.month.h2);
                                monthOldPriceText2.setText(priceData2.month.d1 + priceData2.month.y1);
                                monthOldPriceText.setText(priceData2.month.d1 + priceData2.month.h1);
                            }
                        }

                        // A non-empty month t1 also refreshes the free-content text. This reads
                        // priceData2.month even when month1 was used above.
                        if (!TextUtils.isEmpty(priceData2.month.t1)) {
                            showFreeContent();
                        }


                    }

                    // The year and week tool blocks require d1, h2 and y1. Their trial lines are
                    // text 1144, a space, then d1 followed by h2.
                    if (priceData2.year != null) {
                        yearLabelText.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.getInstance().getText(2118));
                        if (!(TextUtils.isEmpty(priceData2.year.d1) || TextUtils.isEmpty(priceData2.year.h2)
                                || TextUtils.isEmpty(priceData2.year.y1))) {
                            yearPriceText2.setText(priceData2.year.d1 + priceData2.year.h2);
                            yearOldPriceText.setText(priceData2.year.d1 + priceData2.year.y1);
                            yearTrialText2.setText(RemoteStringProvider.getInstance().getText(1144) + " " + priceData2.year.d1 + priceData2.year.h2);
                        }

                    }
                    if (priceData2.week != null) {
                        weekLabelText2.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.getInstance().getText(2119));
                        if (!(TextUtils.isEmpty(priceData2.week.d1) || TextUtils.isEmpty(priceData2.week.h2)
                                || TextUtils.isEmpty(priceData2.week.y1))) {
                            weekPriceText.setText(priceData2.week.d1 + priceData2.week.h2);
                            weekOldPriceText.setText(priceData2.week.d1 + priceData2.week.y1);
                            weekTrialText2.setText(RemoteStringProvider.getInstance().getText(1144) + " " + priceData2.week.d1 + priceData2.week.h2);
                        }

                    }

                    // Trial prices override the year views only on the second line, with a stored
                    // TOOLS_PLAN and complete trial fields. A stored plan without the decoded
                    // marker shows the free-content text instead.
                    if (isShowPay2 && null != priceData2.trial && !TextUtils.isEmpty(PrefsUtil.getString(App.getAppContext(), AppKeys.TOOLS_PLAN, "")) && !(TextUtils.isEmpty(priceData2.trial.d1) || TextUtils.isEmpty(priceData2.trial.h2)
                            || TextUtils.isEmpty(priceData2.trial.y1))) {
                        if (PrefsUtil.getString(App.getAppContext(), AppKeys.TOOLS_PLAN, "").contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                            yearPriceText2.setText(priceData2.trial.d1 + priceData2.trial.h2);
                            yearOldPriceText.setText(priceData2.trial.d1 + priceData2.trial.y1);
                            yearTrialText2.setText(RemoteStringProvider.getInstance().getText(1144) + " " + priceData2.trial.d1 + priceData2.trial.h2);
                        } else {
                            showFreeContent();
                        }

                    }
                }

                // Store prices need weekPriceData. trial_3 is tried once getTrialType reports that
                // the interval has passed, and trail is the fallback when the chosen entry is
                // null. If trail is null too, getShow below throws and the outer catch shows the
                // error frame.
                if (weekPriceData != null) {
                    PriceInfo.PriceData priceData = null;
                    if (getTrialType()) {
                        priceData = productInfo.getTrial_3();

                    } else {
                        priceData = productInfo.getTrail();

                    }

                    if (priceData == null) {
                        priceData = productInfo.getTrail();
                    }

                    // A shown trial records itself in trialPriceData and builds indTrailOldPrice
                    // from its plan. For "month" that is the month store price plus text 2121; for
                    // "year" it is the year price plus text 2118.
                    if (TextUtils.equals("1", priceData.getShow())) {

                        String trialName = priceData.getName();
                        if (trialName.hashCode() == 3645428 && trialName.equals("")) {
                            indTrailOldPrice = weekPriceData.getPrice() + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.getInstance().getText(2119);
                        } else if (trialName.equals("month")) {
                            indTrailOldPrice = monthPriceData.getPrice() + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.getInstance().getText(2121);
                            setDiscountPrice(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), weekPriceData.getPrice(), monthPriceData.getPrice());
                        } else if (trialName.equals("year")) {
                            indTrailOldPrice = yearPriceData.getPrice() + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.getInstance().getText(2118);
                            setDiscountPrice(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), weekPriceData.getPrice(), yearPriceData.getPrice());
                        }
                        trialPriceData = priceData;
                        try {
                            // getCntNew must hold two parts joined by "##". The display text is
                            // the first part, a decoded separator, then the second part. A value
                            // without "##" throws at index 1; the local catch swallows it and the
                            // trial texts keep their earlier values.
                            String c = priceData.getCntNew().split("##")[0];
                            String cnyNewBibi = priceData.getCntNew().split("##")[1];
                            String c1 = c + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + cnyNewBibi;

                            trialPriceMainText.setText(c1);
                            String trialName1 = priceData.getName();
                            if (trialName1.hashCode() == 3645428 && trialName1.equals("")) {
                                weekTrialText.setText(c1);
                            } else if (trialName1.equals("month")) {
                                monthTrialText.setText(c1);
                            } else if (trialName1.equals("year")) {
                                yearTrialText.setText(c1);
                            }
                        } catch (Exception e) {
                        }

                    } else {
                        // When no trial is shown, the main button shows text 1144 and the month
                        // store price. The local catch absorbs a missing month entry.
                        try {
                            PriceInfo.PriceData priceData1 = productInfo.getMonth();
                            String trialPrice0 = RemoteStringProvider.getInstance().getText(1144) + " " + priceData1.getPrice();
                            trialPriceMainText.setText(trialPrice0);
                        } catch (Exception e) {
                        }
                        monthRowLayout.setVisibility(View.VISIBLE);
                        trialLayout.setVisibility(View.VISIBLE);
                        weekDetailLayout.setVisibility(View.VISIBLE);
                    }

                    if (null != weekPriceText2) {
                        weekPriceText2.setText(weekPriceData.getPrice());
                        weekTrialText.setText(RemoteStringProvider.getInstance().getText(1144) + " " + weekPriceData.getPrice());
                    }

                    // weekOldPriceText1 gets the month store price, which selectBuyProduct reads
                    // back later. monthTrialText is written only while empty, so a month trial
                    // text set above is kept.
                    if (null != weekOldPriceText1) {
                        weekOldPriceText1.setText(monthPriceData.getPrice());
                        if (TextUtils.isEmpty(monthTrialText.getText().toString())) {
                            monthTrialText.setText(RemoteStringProvider.getInstance().getText(1144) + " " + monthPriceData.getPrice());
                        }

                        setDiscountPrice(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), weekPriceData.getPrice(), monthPriceData.getPrice());
                    }

                    if (null != yearPriceText) {
                        yearPriceText.setText(yearPriceData.getPrice());
                        yearTrialText.setText(RemoteStringProvider.getInstance().getText(1144) + " " + yearPriceData.getPrice());
                        setDiscountPrice(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), weekPriceData.getPrice(), yearPriceData.getPrice());
                    }

                }

                // Tool line "2" on the second line hides the store month, trial and week rows.
                // setToolDescShowHide(false) then recolors three description texts with aBB.
                if (isShowPay2 && !AppConfig.getInstance().isToolPayHidden() && TextUtils.equals(AppConfig.getInstance().getToolLine(), "2")) {
                    monthRowLayout.setVisibility(View.GONE);
                    trialLayout.setVisibility(View.GONE);
                    weekDetailLayout.setVisibility(View.GONE);
                    setToolDescShowHide(false);
                }

            } else {
                setFamilyPriceShow();
            }


            // After resetProductStatus, selectedTrialType is null, so a default is picked. On the
            // second line that is the tools month plan when no TOOLS_PLAN is stored, and the tools
            // trial otherwise. Elsewhere it is the tools trial when a trial is shown, else tools
            // month. trialPriceData may be null here; selectBuyProduct then uses monthPriceData.
            if (selectedTrialType == null) {
                if (productType == 0) {
                    if (isShowPay2 && !AppConfig.getInstance().isToolPayHidden() && !TextUtils.equals(AppConfig.getInstance().getToolLine(), "1")) {
                        if (TextUtils.isEmpty(PrefsUtil.getString(App.getAppContext(), AppKeys.TOOLS_PLAN, ""))) {
                            selectBuyProduct(toolsMonthId, trialPriceData);
                        } else {
                            boolean isYear = PrefsUtil.getString(App.getAppContext(), AppKeys.TOOLS_PLAN, "").contains("year");
                            selectBuyProduct(toolsTrialId, trialPriceData);
                        }


                    } else {
                        if (trialPriceData != null) {
                            selectBuyProduct(toolsTrialId, trialPriceData);
                        } else {
                            selectBuyProduct(toolsMonthId, trialPriceData);
                        }
                    }
                }
            } else {
                // Tab and radio clicks re-render without clearing the selection. It is then
                // re-derived from its ID markers and pType; family products keep it unchanged.
                if (productType == 1) {

                } else {
                    if (TextUtils.equals(selectedTrialType.getpType(), "0")) {
                        if (selectedTrialType.getId().contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                            if (trialPriceData != null && TextUtils.equals(trialPriceData.getShow(), "1") && trialPriceData.getId().contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                selectBuyProduct(toolsTrialId, trialPriceData);
                            } else {
                                selectBuyProduct(toolsMonthId, trialPriceData);
                            }
                        } else if (selectedTrialType.getId().contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                            if (trialPriceData != null && TextUtils.equals(trialPriceData.getShow(), "1") && trialPriceData.getId().contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                selectBuyProduct(toolsTrialId, trialPriceData);
                            } else {
                                selectBuyProduct(toolsYearId, yearPriceData);
                            }
                        } else if (selectedTrialType.getId().contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct(toolsWeekId, weekPriceData);
                        }
                    } else if (selectedTrialType.getId().contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct(toolsMonthId, trialPriceData);
                    }

                    // On the second line this final call overrides whatever was chosen above with
                    // the tools month plan.
                    if (isShowPay2 && !AppConfig.getInstance().isToolPayHidden() && !TextUtils.equals(AppConfig.getInstance().getToolLine(), "1")) {
                        selectBuyProduct(toolsMonthId, trialPriceData);
                    }

                }
            }
        } catch (Exception e) {
            // Any exception from rendering or selection ends here, and the error frame replaces
            // the content.
            if (null != errorFrame) {
                errorFrame.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setFamilyPriceShow() {
    }

    /**
     * Sets productType to 0 and gives individualTabText drawable q21officers_politics and
     * familyTabText d3full_maximum; setSelectFam swaps them. Nothing is re-rendered here, so every
     * caller follows it with setPriceShow, directly or through resetProductStatus.
     */
    private void setSelectInd() {
        productType = 0;
        familyTabText.setBackground(mActivity.getResources().getDrawable(R.drawable.d3full_maximum));
        individualTabText.setBackground(mActivity.getResources().getDrawable(R.drawable.q21officers_politics));
    }

    private void setSelectFam() {
        productType = 1;
        individualTabText.setBackground(mActivity.getResources().getDrawable(R.drawable.d3full_maximum));
        familyTabText.setBackground(mActivity.getResources().getDrawable(R.drawable.q21officers_politics));
    }

    /**
     * true restores the theme text color; false applies color aBB to the free-content text and two
     * description texts. Only setPriceShow calls it, and it passes false.
     */
    private void setToolDescShowHide(boolean b) {
        if (b) {
            freeContentText.setTextColor(ResourceUtil.getAttrColor(getActivity(), R.attr.theme_m_text_color));
            payDescText7.setTextColor(ResourceUtil.getAttrColor(getActivity(), R.attr.theme_m_text_color));
            payDescText2.setTextColor(ResourceUtil.getAttrColor(getActivity(), R.attr.theme_m_text_color));
        } else {
            freeContentText.setTextColor(ResourceUtil.getColor(R.color.aBB));
            payDescText7.setTextColor(ResourceUtil.getColor(R.color.aBB));
            payDescText2.setTextColor(ResourceUtil.getColor(R.color.aBB));
        }
    }

    /**
     * Tab switch: 1 is month, 2 is week, 3 is year. The chosen tab gets the themed background and
     * bold text, the others lose both, and exactly one of monthPanel2, weekPanel and weekRowLayout
     * is shown. Any other value changes nothing.
     */
    private void setProductSel(int i) {
        switch (i) {
            case 1:
                monthTabText.setBackgroundResource(ResourceUtil.getAttrResId(getActivity(), R.attr.theme_m_change_image4));
                weekTabText.setBackgroundResource(0);
                yearTabText.setBackgroundResource(0);

                monthTabText.setTypeface(null, Typeface.BOLD);
                weekTabText.setTypeface(null, Typeface.NORMAL);
                yearTabText.setTypeface(null, Typeface.NORMAL);

                monthPanel2.setVisibility(View.VISIBLE);
                weekPanel.setVisibility(View.GONE);
                weekRowLayout.setVisibility(View.GONE);


                break;
            case 2:
                monthTabText.setBackgroundResource(0);
                weekTabText.setBackgroundResource(ResourceUtil.getAttrResId(getActivity(), R.attr.theme_m_change_image4));
                yearTabText.setBackgroundResource(0);

                monthTabText.setTypeface(null, Typeface.NORMAL);
                weekTabText.setTypeface(null, Typeface.BOLD);
                yearTabText.setTypeface(null, Typeface.NORMAL);

                monthPanel2.setVisibility(View.GONE);
                weekPanel.setVisibility(View.VISIBLE);
                weekRowLayout.setVisibility(View.GONE);


                break;
            case 3:
                monthTabText.setBackgroundResource(0);
                weekTabText.setBackgroundResource(0);
                yearTabText.setBackgroundResource(ResourceUtil.getAttrResId(getActivity(), R.attr.theme_m_change_image4));

                monthTabText.setTypeface(null, Typeface.NORMAL);
                weekTabText.setTypeface(null, Typeface.NORMAL);
                yearTabText.setTypeface(null, Typeface.BOLD);

                monthPanel2.setVisibility(View.GONE);
                weekPanel.setVisibility(View.GONE);
                weekRowLayout.setVisibility(View.VISIBLE);


                break;
        }
    }

    /**
     * Rebuilds the plan card from VIP state, login, Play purchases and the server flags bb, tbu
     * and ubt. A logged-out VIP uses local purchases. A logged-in VIP with bb false and at least
     * one purchase also uses local purchases; the bind row shows only when ubt is set, and the
     * bind badge only when neither flag is set. Any other logged-in VIP gets the server plan. The
     * try stops an exception from propagating.
     */
    private void setSubStatus() {
        try {
            if (AppConfig.getInstance().isVip()) {
                planCard.setVisibility(View.VISIBLE);
                vipCard.setVisibility(View.VISIBLE);
                noSubBadge.setVisibility(View.GONE);
                planIcon.setVisibility(View.VISIBLE);
                expiresText.setVisibility(View.VISIBLE);
                planStatusText.setVisibility(View.VISIBLE);

                if (!UserSession.isLogin()) {
                    setUserLocalCurrentPlan(false);
                    trialBadgeText2.setVisibility(View.GONE);
                } else {
                    if ((!UserSession.getUser().bb) && BillingManager.getInstance().getPurchases().size() >= 1) {
                        if (UserSession.getUser().tbu || UserSession.getUser().ubt) {
                            if (UserSession.getUser().ubt) {
                                setUserLocalCurrentPlan(true);
                                trialBadgeText2.setVisibility(View.GONE);
                            } else if (UserSession.getUser().tbu && !UserSession.getUser().ubt) {
                                setUserLocalCurrentPlan(false);
                                trialBadgeText2.setVisibility(View.GONE);
                            }
                        } else {
                            setUserLocalCurrentPlan(false);
                            trialBadgeText2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setUserServerCurrentPlan();
                        trialBadgeText2.setVisibility(View.GONE);
                        currentPlanLayout.setVisibility(View.GONE);
                        planDivider.setVisibility(View.GONE);
                        arrowIcon.setVisibility(View.GONE);

                    }
                }
            } else {
                // Non-VIP users see only the no-subscription badge; the plan card gets color aex
                // and is hidden.
                trialBadgeText2.setVisibility(View.GONE);
                statusLayout.setVisibility(View.GONE);
                vipCard.setVisibility(View.GONE);
                planCard.setCardBackgroundColor(getResources().getColor(R.color.aex));
                planCard.setVisibility(View.GONE);
                noSubBadge.setVisibility(View.VISIBLE);
                planIcon.setVisibility(View.GONE);
                expiresText.setVisibility(View.GONE);
                planStatusText.setVisibility(View.GONE);
                currentPlanLayout.setVisibility(View.GONE);
                planDivider.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.GONE);
            }
            // The gift prompt is requested from HomeActivity only while this page is the visible
            // one.
            if (getActivity() instanceof HomeActivity) {
                if (getUserVisibleHint()) {
                    ((HomeActivity) getActivity()).showCodeGift();
                }
            }
            // This flag can hide the VIP section after the branches above have set it up.
            if (AppConfig.getInstance().isVipSectionHidden()) {
                vipSection.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    private void setUserServerCurrentPlan() {

        // val 1 selects color akS, text 919 and the status line. The restore button then shows
        // when the server verified the purchase or a local active purchase exists. Any other val
        // gives color aJL and text 921.
        if (UserSession.getUser().val == 1) {
            statusLayout.setVisibility(View.VISIBLE);
            planCard.setCardBackgroundColor(getResources().getColor(R.color.akS));
            planStatusText.setText(RemoteStringProvider.getInstance().getText(919));

            if (UserSession.isServerVerified()) {
                statusValueText.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                restoreButton.setVisibility(View.VISIBLE);
            } else {
                statusValueText.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                if (BillingManager.getInstance().getActivePurchase() == null) {
                    restoreButton.setVisibility(View.GONE);
                } else {
                    restoreButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            statusLayout.setVisibility(View.GONE);
            planCard.setCardBackgroundColor(getResources().getColor(R.color.aJL));
            planStatusText.setText(RemoteStringProvider.getInstance().getText(921));
        }

        // sub "0" shows an expiry. expires_date_ms is parsed as a millisecond timestamp; empty or
        // "0" falls back to text 1148. A non-numeric value makes parseLong throw, and the try in
        // setSubStatus absorbs it. Otherwise the text is pn, else the second "-" part of pid's
        // label, else empty.
        if (TextUtils.equals(UserSession.getUser().sub, "0")) {
            if (!TextUtils.isEmpty(UserSession.getUser().expires_date_ms) && !TextUtils.equals("0", UserSession.getUser().expires_date_ms)) {
                String date1 = DateUtil.formatDate(Long.parseLong(!TextUtils.isEmpty(UserSession.getUser().expires_date_ms) ?
                        UserSession.getUser().expires_date_ms : "0"));
                expiresText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getText(877), date1));
            } else {
                expiresText.setText(RemoteStringProvider.getInstance().getText(1148));
            }
        } else {
            if (!TextUtils.isEmpty(UserSession.getUser().pn)) {
                expiresText.setText(UserSession.getUser().pn);
            } else {
                if (!TextUtils.isEmpty(UserSession.getUser().pid)) {
                    String subNameText = getGoogleSubName(UserSession.getUser().pid);
                    if (!TextUtils.isEmpty(subNameText)) {
                        expiresText.setText(subNameText.split("-")[1]);
                    } else {
                        expiresText.setText("");
                    }
                } else {
                    expiresText.setText("");
                }
            }
        }
    }

    /**
     * Fills the plan card from the first local Play purchase and its first product. isBindAccount
     * sets the initial visibility of the current-plan row and arrow. A tool subscription in
     * AppConfig shows them anyway and takes the plan name and detail from the tool subscription
     * ID.
     */
    private void setUserLocalCurrentPlan(boolean isBindAccount) {

        if (isBindAccount) {
            currentPlanLayout.setVisibility(View.VISIBLE);
            planDivider.setVisibility(View.VISIBLE);
            arrowIcon.setVisibility(View.VISIBLE);
        } else {
            currentPlanLayout.setVisibility(View.GONE);
            planDivider.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.GONE);
        }
        List<Purchase> purchases = BillingManager.getInstance().getPurchases();
        if (purchases.size() > 0) {
            Purchase purchase = purchases.get(0);
            String subNameText1 = getGoogleSubName(purchase.getProducts().get(0));
            // A product that maps to no label leaves the card as it is, apart from the row
            // visibility set above.
            if (!TextUtils.isEmpty(subNameText1)) {

                if (AppConfig.getInstance().hasToolSub()) {
                    currentPlanLayout.setVisibility(View.VISIBLE);
                    planDivider.setVisibility(View.VISIBLE);
                    arrowIcon.setVisibility(View.VISIBLE);
                    planCard.setCardBackgroundColor(getResources().getColor(R.color.aJL));
                    String subNameText = getGoogleSubName(AppConfig.getInstance().getToolSubId());
                    if (!TextUtils.isEmpty(subNameText)) {
                        planNameText.setText(subNameText.split("-")[0]);
                        planDetailText.setText(subNameText.split("-")[1]);
                    }
                    // The decoded marker inside the label turns on the status line and color akS.
                    // Without it the status line hides and color aJL is used.
                    if (subNameText1.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                        statusValueText.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                        statusLayout.setVisibility(View.VISIBLE);
                        planCard.setCardBackgroundColor(getResources().getColor(R.color.akS));
                    } else {
                        statusLayout.setVisibility(View.GONE);
                        planCard.setCardBackgroundColor(getResources().getColor(R.color.aJL));
                    }

                } else if (isBindAccount) {

                    // A bound account without a tool subscription shows the server plan, following
                    // the same rules as setUserServerCurrentPlan but writing to planNameText and
                    // planDetailText.
                    if (1 == UserSession.getUser().val) {
                        statusLayout.setVisibility(View.VISIBLE);
                        planCard.setCardBackgroundColor(getResources().getColor(R.color.akS));
                        planNameText.setText(RemoteStringProvider.getInstance().getText(919));
                        if (UserSession.isServerVerified()) {
                            statusValueText.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                            restoreButton.setVisibility(View.VISIBLE);
                        } else {
                            statusValueText.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                            if (BillingManager.getInstance().getActivePurchase() == null) {
                                restoreButton.setVisibility(View.GONE);
                            } else {
                                restoreButton.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        statusLayout.setVisibility(View.GONE);
                        planCard.setCardBackgroundColor(getResources().getColor(R.color.aJL));
                        planNameText.setText(RemoteStringProvider.getInstance().getText(921));
                    }

                    if (TextUtils.equals(UserSession.getUser().sub, "0")) {
                        if (!TextUtils.isEmpty(UserSession.getUser().expires_date_ms) && !TextUtils.equals("0", UserSession.getUser().expires_date_ms)) {
                            String date = DateUtil.formatDate(Long.parseLong(!TextUtils.isEmpty(UserSession.getUser().expires_date_ms) ? UserSession.getUser().expires_date_ms : "0"));
                            expiresText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getText(877), date));
                        } else {
                            expiresText.setText(RemoteStringProvider.getInstance().getText(1148));
                        }


                        if (!TextUtils.isEmpty(UserSession.getUser().pn)) {
                            planDetailText.setText(UserSession.getUser().pn);
                        } else {
                            if (!TextUtils.isEmpty(UserSession.getUser().pid)) {
                                String subNameText = getGoogleSubName(UserSession.getUser().pid);
                                if (!TextUtils.isEmpty(subNameText)) {
                                    planDetailText.setText(subNameText.split("-")[1]);
                                }
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(UserSession.getUser().pn)) {
                            planDetailText.setText(UserSession.getUser().pn);
                        } else {
                            if (!TextUtils.isEmpty(UserSession.getUser().pid)) {
                                String subNameText = getGoogleSubName(UserSession.getUser().pid);
                                if (!TextUtils.isEmpty(subNameText)) {
                                    planDetailText.setText(subNameText.split("-")[1]);
                                }
                            }
                        }
                    }

                } else {
                    if (subNameText1.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                        statusValueText.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                        statusLayout.setVisibility(View.VISIBLE);
                        planCard.setCardBackgroundColor(getResources().getColor(R.color.akS));
                    } else {
                        statusLayout.setVisibility(View.GONE);
                        planCard.setCardBackgroundColor(getResources().getColor(R.color.aJL));
                    }
                }


                // In this branch status and expiry come from the purchase label. A purchase that
                // no longer auto-renews shows text 1148 instead of the label's second part.
                planStatusText.setText(subNameText1.split("-")[0]);
                expiresText.setText(subNameText1.split("-")[1]);
                if (!purchase.isAutoRenewing()) {
                    expiresText.setText(RemoteStringProvider.getInstance().getText(1148));
                }
            }
        } else {
            // With no Play purchase, only a tool subscription fills the card, using the label of
            // its ID.
            if (AppConfig.getInstance().hasToolSub()) {
                planCard.setCardBackgroundColor(getResources().getColor(R.color.aJL));
                String subNameText1 = getGoogleSubName(AppConfig.getInstance().getToolSubId());
                if (!TextUtils.isEmpty(subNameText1)) {
                    planStatusText.setText(subNameText1.split("-")[0]);
                    expiresText.setText(subNameText1.split("-")[1]);
                    if (subNameText1.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                        statusValueText.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                        statusLayout.setVisibility(View.VISIBLE);
                        planCard.setCardBackgroundColor(getResources().getColor(R.color.akS));

                    } else {
                        statusLayout.setVisibility(View.GONE);
                        planCard.setCardBackgroundColor(getResources().getColor(R.color.aJL));
                    }


                }
            }
        }


    }


    /**
     * Projects the weekly price onto 30 and 365 days and shows the result as a struck-through old
     * price. Which decoded key str equals decides the target view and the projection. Example: if
     * parsePrice gives 14.0, the daily rate is 2.0, money30 is 60.0 and year is 730.0, shown as
     * "60.00" and "730.00". A parsing exception is caught and leaves the views unchanged.
     */
    private void setDiscountPrice(String str, String weekly, String month) {
        try {
            String money = ResourceUtil.getCurrency(weekly);

            double weekly1 = ResourceUtil.parsePrice(weekly) / 7.0;
            double money30 = weekly1 * 30;
            double year = weekly1 * 365;
            // The pattern keeps at least one integer digit and exactly two decimals, so 0.5
            // becomes "0.50" and 1234.5 becomes "1234.50".
            DecimalFormat format = new DecimalFormat("##0.00");
            String p1 = format.format(money30);
            String year1 = format.format(year);
            NumberFormat paylinePercentFormat = NumberFormat.getPercentInstance();
            // The first two branches put money plus the 365-day projection into oldPriceText. The
            // third puts money plus the 30-day projection into oldPriceYearText.
            if (TextUtils.equals(str, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                oldPriceText.setText(money + year1);
                double p = 1 - (ResourceUtil.parsePrice(month) / year);
                String p2 = paylinePercentFormat.format(p);

            } else if (TextUtils.equals(str, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                oldPriceText.setText(money + year1);
                double p = 1 - (ResourceUtil.parsePrice(month) / year);
                String p2 = paylinePercentFormat.format(p);

            } else if (TextUtils.equals(str, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                oldPriceYearText.setText(money + p1);
                double p = 1 - (ResourceUtil.parsePrice(month) / money30);
                String p2 = paylinePercentFormat.format(p);

            } else if (TextUtils.equals(str, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {

            } else if (TextUtils.equals(str, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
            }
        } catch (Exception e) {
            System.out.println();
        }
    }

    private void resetProductStatus(int pi_line) {
        // Full re-render from productInfo. It sets the pay line, clears the selection so
        // setPriceShow picks a default, hides the pay and family rows and selects the individual
        // tab. setProductValue must run before setPriceShow, which reads the fields it fills.
        payLine = pi_line;

        selectedTrialType = null;

        payRowLayout.setVisibility(View.GONE);
        familyRow.setVisibility(View.GONE);

        setSelectInd();

        setProductValue(productInfo);
        setPriceShow(payLine);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 500: if the user is logged in on return, the tools purchase flow continues.
        if (requestCode == 500) {

            if (UserSession.isLogin()) {

                selectBuyProductTools();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs only once the view is bound and forceLoad has not already loaded everything in
        // onViewCreated.
        if (viewCreated && !forceLoad) {
            getPriceData();
            setSubStatus();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b6concern_wisest;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the page becomes visible it reports a view and may show the one-time
        // multiple-subscription dialog.
        if (isVisibleToUser) {

            EventReporter.reportIdPair(source, 1);
            checkUserDoubleBill();
        }
    }

    /**
     * The annotation lists IDs as raw integers, while the switch compares against R.id constants.
     * A case can run only if its ID is also in this list.
     */
    @OnClick({2131362443, 2131362565, 2131363363, 2131362806, 2131363635, 2131362665, 2131362364, 2131363056,
            2131362238, 2131363251, 2131362997, 2131363028, 2131362677, 2131363188, 2131362174, 2131362120, 2131363550,
            2131363170, 2131362579, 2131363003, 2131362375, 2131362144, 2131362432, 2131362356})
    public void onClickButton(View view) {
        switch (view.getId()) {

            case R.id.dAqx:

                // The arrow opens SubscriptionActivity in mode 0. The plan icon opens mode 1 only
                // while the arrow is visible, which is when the current-plan row is shown.
                EventReporter.reportIdsAndText(22, source, 1, "1");
                SubscriptionActivity.startActivity(getActivity(), 0);
                break;
            case R.id.dAQO:

                EventReporter.reportIdsAndText(22, source, 1, "1");
                if (arrowIcon.getVisibility() == View.VISIBLE) {
                    SubscriptionActivity.startActivity(getActivity(), 1);
                } else {
                    SubscriptionActivity.startActivity(getActivity(), 0);
                }
                break;
            case R.id.dAbm:

                EventReporter.reportIdsAndText(60, source, 1, "1");
                setProductSel(1);
                break;
            case R.id.dBWa:
                FeedbackFragment.jumpTelegram(mActivity);
                break;
            case R.id.dCfG:

                EventReporter.reportIdsAndText(59, source, 1, "1");
                setProductSel(3);
                break;
            // autoRefresh triggers the pull-to-refresh listener set in initView, so purchases are
            // re-verified.
            case R.id.dCkK:
                if (null != refreshLayout) {
                    refreshLayout.autoRefresh();
                }
                break;
            case R.id.dCns:
                clickGpPay();
                break;
            case R.id.dDOf:

                EventReporter.reportIdsAndText(61, source, 1, "1");
                setProductSel(2);
                break;
            // Tab clicks change productType and re-render without clearing the current selection.
            case R.id.dDUq:
                setSelectInd();
                setPriceShow(payLine);
                break;
            case R.id.dEfZ:
                setSelectFam();
                setPriceShow(payLine);
                break;
            // Tool rows select the tool plan first, so selectToolsType is set before clickToolPay
            // reports it and opens the tools.
            case R.id.dElG:
                selectBuyProduct(toolsWeekId, weekPriceData);
                clickToolPay();
                break;
            // Reports event 14, then goes to cancelSub, which stops non-VIP users with a toast.
            case R.id.dFdR:
                EventReporter.reportIdsAndText(14, source, 1, "1");
                cancelSub();
                break;
            case R.id.dFkm:
                if (payLine != 1) {
                    payLine = 1;
                    monthlyRadio.setChecked(false);
                    payLineRadio.setChecked(true);
                    setPriceShow(1);
                }
                break;
            // Store rows select the plan, slide gameButtonIcon under the tapped row, then start
            // the Play purchase for that selection.
            case R.id.dGrU:
                selectBuyProduct(toolsYearId, yearPriceData);
                startGame(yearPayLayout);
                clickGpPay();
                break;
            case R.id.daqw:
                // The link URL comes from preferences; when none is stored the click does nothing.
                if (TextUtils.isEmpty(PrefsUtil.getString(getContext(), AppKeys.LINK_URL, ""))) {
                    return;
                }
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PrefsUtil.getString(getContext(), AppKeys.LINK_URL, ""))));
                break;
            case R.id.dauC:
                selectBuyProduct(toolsYearId, yearPriceData);
                clickToolPay();
                break;
            case R.id.dbFy:
                EventReporter.reportIdsAndText(17, source, 1, "1");
                showBindAccountDialog(getActivity(), RemoteStringProvider.getInstance().getText(958), "1");
                break;
            // The status value opens the family plan page for logged-in users, and the login page
            // with origin "6" otherwise.
            case R.id.dbVR:
                if (UserSession.isLogin()) {
                    FamilyPlanActivity.startActivity(getActivity(), "3");
                } else {
                    PageJumper.toLoginFrom(getActivity(), "6", "");
                }
                break;
            case R.id.dcYN:
                selectBuyProduct(toolsMonthId, trialPriceData);
                clickToolPay();
                break;
            case R.id.dchX:
                if (payLine != 0) {
                    payLine = 0;
                    monthlyRadio.setChecked(true);
                    payLineRadio.setChecked(false);
                    setPriceShow(0);
                }
                break;
            case R.id.ddNh:
                FeedbackFragment.jumpWhatsapp(mActivity);
                break;
            case R.id.dePV:

                selectBuyProduct(toolsMonthId, trialPriceData);
                startGame(toolPayLayout);
                clickGpPay();
                break;
            case R.id.dfxM:

                clickToolPay();
                break;
            case R.id.dgrw:

                selectBuyProduct(toolsWeekId, weekPriceData);
                startGame(weekPayLayout);
                clickGpPay();
                break;
            default:
                break;
        }
    }

    /**
     * Buys the current selection with googlePayType as the product ID. Nothing happens until
     * prices have loaded.
     */
    private void clickGpPay() {
        if (productInfo == null) {
            return;
        }
        buyProduct(AppConfig.getInstance().googlePayType, selectedTrialType);
    }

    private void clickToolPay() {
        // Only the first tool-pay click time is stored, and getTrialType measures the trial
        // interval from it.
        long timePayPro = PrefsUtil.getLong(getActivity(), AppKeys.TOOL_PAY_TIME, 0L);
        if (timePayPro == 0) {
            PrefsUtil.putLong(getActivity(), AppKeys.TOOL_PAY_TIME, System.currentTimeMillis());
        }

        selectBuyProductTools();
    }

    private void cancelSub() {
        // Non-VIP users get a toast; VIP users go to the cancel page with the current source.
        if (!AppConfig.getInstance().isVip()) {
            ToastUtil.showToast(mActivity, ResourceUtil.getString(R.string.Not_subscribed));
            return;
        }

        PageJumper.toCancelSub(getActivity(), source);
    }

    /**
     * Guards and account checks before a store payment. A fast repeat click is dropped, family
     * products need a login, and a null selection reloads prices and toasts instead of paying. The
     * remaining tree compares the active Play purchase and the user's pid with the chosen plan,
     * using the flags tbu, ubt and bb. It then pays at once, asks for confirmation, offers an
     * account choice, or shows an explanatory dialog without paying.
     */
    private void buyProduct(String productId, PriceInfo.PriceData priceData) {

        if (ClickGuard.isFastClick()) {
            return;
        }
        if (productType == 1) {
            if (!UserSession.isLogin()) {
                PageJumper.toLogin(getActivity(), "5");
                return;
            }
        }

        if (priceData == null) {
            getPriceData();
            com.garneza.ani.core.toast.ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
            return;
        } else {
            // For a logged-in user with an active purchase: tbu with ubt and bb pays at once. tbu
            // with ubt but without bb runs a four-way comparison of purchased and chosen product.
            // tbu alone offers an account choice. With neither flag, payment starts at once.
            Purchase purchase = BillingManager.getInstance().getActivePurchase();
            if (UserSession.isLogin()) {
                if (purchase != null) {
                    boolean ubt, tbu = false;
                    tbu = UserSession.getUser().tbu;
                    ubt = UserSession.getUser().ubt;
                    if (tbu) {
                        if (ubt) {
                            if (UserSession.getUser().bb) {
                                getProductUrl(productId, priceData);
                            } else {
                                // Same purchased product and the same plan per isSameProduct:
                                // dialog 957 only. Same product but another plan: dialog 955, 956
                                // or 953, chosen by shelf and by whether the user's app_id equals
                                // PayConstants.APP_ID.
                                if (TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && isSameProduct(priceData.getId())) {
                                    showUserBuyStatusDialog(RemoteStringProvider.getInstance().getText(957), RemoteStringProvider.getInstance().getText(619), "", true);
                                } else if (TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && !isSameProduct(priceData.getId())) {
                                    if (TextUtils.equals(UserSession.getUser().shelf, "1")) {
                                        showUserBuyStatusDialog(RemoteStringProvider.getInstance().getText(955), RemoteStringProvider.getInstance().getText(619), "", true);
                                    } else if (TextUtils.equals(PayConstants.APP_ID + "", UserSession.getUser().app_id)) {
                                        showUserBuyStatusDialog(RemoteStringProvider.getInstance().getText(956), RemoteStringProvider.getInstance().getText(619), "", true);
                                    } else {
                                        showUserBuyStatusDialog(StringFormatter.format(RemoteStringProvider.getInstance().getText(953), UserSession.getUser().app_name), RemoteStringProvider.getInstance().getText(619), "", true);
                                    }
                                } else if (!TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && isSameProduct(priceData.getId())) {
                                    // Different product but the same plan: a confirm dialog with
                                    // text 954 naming the target label, which pays only on
                                    // confirm.
                                    final CommonDialog dialog = new CommonDialog(getActivity(), "",
                                            RemoteStringProvider.getInstance().getText(942), RemoteStringProvider.getInstance().getText(589), new CommonDialog.Listener() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onConfirm() {
                                            getProductUrl(productId, priceData);
                                        }
                                    });
                                    dialog.show();
                                    String str = StringFormatter.format(RemoteStringProvider.getInstance().getText(954), getGoogleSubName(priceData.getId()));
                                    dialog.setContent(str);

                                } else if (!TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && !isSameProduct(priceData.getId())) {


                                    // Different product and different plan: a confirm dialog whose
                                    // content is 951, 952, or 959 with the app name, chosen by the
                                    // same shelf and app_id test.
                                    final CommonDialog dialog = new CommonDialog(getActivity(), "",
                                            RemoteStringProvider.getInstance().getText(942), RemoteStringProvider.getInstance().getText(589), new CommonDialog.Listener() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onConfirm() {
                                            getProductUrl(productId, priceData);
                                        }
                                    });
                                    dialog.show();

                                    if (TextUtils.equals(UserSession.getUser().shelf, "1")) {
                                        dialog.setContent(RemoteStringProvider.getInstance().getText(951));
                                    } else if (TextUtils.equals(PayConstants.APP_ID + "", UserSession.getUser().app_id)) {
                                        dialog.setContent(RemoteStringProvider.getInstance().getText(952));
                                    } else {
                                        dialog.setContent(StringFormatter.format(RemoteStringProvider.getInstance().getText(959), UserSession.getUser().app_name));
                                    }

                                }
                            }
                        } else {

                            // tbu without ubt: the dialog shows the brand mail and the user mail.
                            // onNegative pays for uid, onNeutral pays for brand_uid, and
                            // onPositive only closes.
                            CallbackDialog choiceDialog = new CallbackDialog(getActivity(), "",
                                    UserSession.getUser().brand_mail, UserSession.getUser().email,
                                    RemoteStringProvider.getInstance().getText(589), new CallbackDialog.CallbackListener() {
                                @Override
                                public void onPositive() {

                                }

                                @Override
                                public void onNegative() {
                                    getProductUrlGoogle(priceData, UserSession.getUser().uid);
                                }

                                @Override
                                public void onNeutral() {
                                    getProductUrlGoogle(priceData, UserSession.getUser().brand_uid);
                                }
                            });
                            choiceDialog.show();
                            choiceDialog.showExtraText(RemoteStringProvider.getInstance().getText(960));

                        }
                    } else {
                        if (ubt) {
                            // ubt without tbu runs the same four-way comparison as above, without
                            // looking at bb.
                            if (TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && isSameProduct(priceData.getId())) {
                                showUserBuyStatusDialog(RemoteStringProvider.getInstance().getText(957), RemoteStringProvider.getInstance().getText(619), "", true);
                            } else if (TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && !isSameProduct(priceData.getId())) {
                                if (TextUtils.equals(UserSession.getUser().shelf, "1")) {
                                    showUserBuyStatusDialog(RemoteStringProvider.getInstance().getText(955), RemoteStringProvider.getInstance().getText(619), "", true);
                                } else if (TextUtils.equals(PayConstants.APP_ID + "", UserSession.getUser().app_id)) {
                                    showUserBuyStatusDialog(RemoteStringProvider.getInstance().getText(956), RemoteStringProvider.getInstance().getText(619), "", true);
                                } else {
                                    showUserBuyStatusDialog(StringFormatter.format(RemoteStringProvider.getInstance().getText(953), UserSession.getUser().app_name), RemoteStringProvider.getInstance().getText(619), "", true);
                                }

                            } else if (!TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && isSameProduct(priceData.getId())) {
                                final CommonDialog dialog = new CommonDialog(getActivity(), "",
                                        RemoteStringProvider.getInstance().getText(942), RemoteStringProvider.getInstance().getText(589), new CommonDialog.Listener() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(productId, priceData);

                                    }
                                });
                                dialog.show();
                                String str = StringFormatter.format(RemoteStringProvider.getInstance().getText(954), getGoogleSubName(priceData.getId()));
                                dialog.setContent(str);
                            } else if (!TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && !isSameProduct(priceData.getId())) {

                                final CommonDialog dialog = new CommonDialog(getActivity(), "",
                                        RemoteStringProvider.getInstance().getText(942), RemoteStringProvider.getInstance().getText(589), new CommonDialog.Listener() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(productId, priceData);

                                    }
                                });
                                dialog.show();
                                if (TextUtils.equals(UserSession.getUser().shelf, "1")) {
                                    dialog.setContent(RemoteStringProvider.getInstance().getText(951));
                                } else if (TextUtils.equals(PayConstants.APP_ID + "", UserSession.getUser().app_id)) {
                                    dialog.setContent(RemoteStringProvider.getInstance().getText(952));
                                } else {
                                    dialog.setContent(StringFormatter.format(RemoteStringProvider.getInstance().getText(959), UserSession.getUser().app_name));
                                }
                            }


                        } else {
                            getProductUrl(productId, priceData);
                        }
                    }
                } else {
                    // No active purchase. With a purchase record, the condition below reduces to
                    // SUB_INFO being non-empty and not containing the decoded marker; payment then
                    // starts at once.
                    if (BillingManager.getInstance().hasPurchaseRecord()) {
                        String subInfoSame = PrefsUtil.getString(App.getAppContext(), AppKeys.SUB_INFO, "");
                        if (!TextUtils.isEmpty(subInfoSame) &&
                                (TextUtils.isEmpty(subInfoSame) || !subInfoSame.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{})))) {
                            getProductUrl(productId, priceData);
                        } else {
                            // Otherwise ubt users get a dialog instead of paying. It shows 957 for
                            // the same plan and 961 for shelf "1". For other users it shows 962
                            // naming the target label when app_id equals PayConstants.APP_ID, and
                            // 963 with label and app name when it does not. Users without ubt pay.
                            boolean ubt = UserSession.getUser().ubt;
                            if (ubt) {
                                if (isSameProduct(priceData.getId())) {
                                    showUserBuyStatusDialog(RemoteStringProvider.getInstance().getText(957), RemoteStringProvider.getInstance().getText(619), "", true);
                                } else if (TextUtils.equals(UserSession.getUser().shelf, "1")) {
                                    showUserBuyStatusDialog(RemoteStringProvider.getInstance().getText(961), RemoteStringProvider.getInstance().getText(619), "", true);
                                } else if (TextUtils.equals(PayConstants.APP_ID + "", UserSession.getUser().app_id)) {
                                    showUserBuyStatusDialog(StringFormatter.format(RemoteStringProvider.getInstance().getText(962), getGoogleSubName(priceData.getId())), RemoteStringProvider.getInstance().getText(619), "", true);
                                } else {
                                    showUserBuyStatusDialog(StringFormatter.format(RemoteStringProvider.getInstance().getText(963), getGoogleSubName(priceData.getId()), UserSession.getUser().app_name), RemoteStringProvider.getInstance().getText(619), "", true);

                                }

                            } else {
                                getProductUrl(productId, priceData);
                            }
                        }
                    } else {
                        // Without a purchase record, the same ubt check decides between a dialog
                        // and payment.
                        boolean ubt = UserSession.getUser().ubt;
                        if (ubt) {
                            if (isSameProduct(priceData.getId())) {
                                showUserBuyStatusDialog(RemoteStringProvider.getInstance().getText(957), RemoteStringProvider.getInstance().getText(619), "", true);
                            } else if (TextUtils.equals(UserSession.getUser().shelf, "1")) {
                                showUserBuyStatusDialog(RemoteStringProvider.getInstance().getText(961), RemoteStringProvider.getInstance().getText(619), "", true);
                            } else if (TextUtils.equals(PayConstants.APP_ID + "", UserSession.getUser().app_id)) {
                                showUserBuyStatusDialog(StringFormatter.format(RemoteStringProvider.getInstance().getText(962), getGoogleSubName(priceData.getId())), RemoteStringProvider.getInstance().getText(619), "", true);
                            } else {
                                showUserBuyStatusDialog(StringFormatter.format(RemoteStringProvider.getInstance().getText(963), getGoogleSubName(priceData.getId()), UserSession.getUser().app_name), RemoteStringProvider.getInstance().getText(619), "", true);

                            }

                        } else {
                            getProductUrl(productId, priceData);
                        }
                    }
                }
            } else {
                // Logged-out users pay without any account check.
                getProductUrl(productId, priceData);
            }
        }


    }

    /**
     * Informational dialog: both buttons only dismiss it. The contact entry is added when
     * isShowContact is true, and every caller here passes true.
     */
    private void showUserBuyStatusDialog(String text, String ok, String title, boolean isShowContact) {
        final CommonDialog dialog = new CommonDialog(getActivity(), "", ok, title, new CommonDialog.Listener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
        dialog.show();
        dialog.setContent(text);
        if (isShowContact) {
            dialog.showContact();
        }
    }

    private void getProductUrlGoogle(PriceInfo.PriceData priceData, String uid) {
        // Verifies purchases first, then pays for the given account ID whatever the verification
        // returned. If verification fails, payment never starts. Payment results are ignored here.
        verifySp(new SubscriptionManager.OptionCallback() {
            @Override
            public void onToggle(boolean purchase) {
                SubscriptionManager.getInstance().payForAccount(getActivity(), "", priceData, uid, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFail(Object result) {

                    }
                });
            }

            @Override
            public void onText(String requestFrom) {
            }
        });
    }

    /**
     * Computes the scene code for the pay event and the offer ID, then starts the payment. The
     * base code is "7" by default; a String object is mapped by its markers; the trial entry gives
     * "9"; other PriceData give a code from their plan marker and pType.
     */
    private void getProductUrl(String productId, Object object) {
        String payTriaScene = "7";

        if (object instanceof String) {
            String type = (String) object;
            if (type.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                payTriaScene = "2";
            } else if (type.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                payTriaScene = "3";
            } else if (!type.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                payTriaScene = "";
            }

        } else if (object instanceof PriceInfo.PriceData) {

            // Identity test: only the exact trialPriceData object counts as the trial.
            if (object == trialPriceData) {
                payTriaScene = "9";
            } else {
                PriceInfo.PriceData priceData = (PriceInfo.PriceData) object;
                if (priceData.getId().contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", priceData.getpType())) {
                        payTriaScene = "20";
                    } else {
                        payTriaScene = "2";
                    }
                } else if (priceData.getId().contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", priceData.getpType())) {
                        payTriaScene = "21";
                    } else {
                        payTriaScene = "3";
                    }
                } else if (priceData.getId().contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                    // For this marker, a pType other than "1" keeps the default "7".
                    if (TextUtils.equals("1", priceData.getpType())) {
                        payTriaScene = "19";
                    }
                } else {
                    payTriaScene = "";
                }
            }

        } else {
            payTriaScene = "";
        }


        // Later checks override the code. A selection whose cntNew contains the decoded marker
        // gives "35" for a year ID or "34" for a month ID. A shown trial whose offer ID equals
        // PayConstants.getOfferId() gives "56", which wins because it is checked last. Example:
        // base "20", then a marked month selection gives "34", then a matching trial offer gives
        // "56".
        PriceInfo.PriceData trial1Id1 = selectedTrialType;
        if (trial1Id1 != null && !TextUtils.isEmpty(trial1Id1.getCntNew()) && selectedTrialType.getCntNew().contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
            if (!TextUtils.isEmpty(selectedTrialType.getId())) {
                if (selectedTrialType.getId().contains("year")) {
                    payTriaScene = "35";
                } else if (selectedTrialType.getId().contains("month")) {
                    payTriaScene = "34";
                }
            }
        }
        PriceInfo.PriceData trial1Id = trialPriceData;
        if (trial1Id != null) {
            if (TextUtils.equals(trial1Id.getShow(), "1")) {
                if (TextUtils.equals(trialPriceData.getOfferId(), PayConstants.getOfferId())) {
                    payTriaScene = "56";
                }
            }
        }
        // AppConfig's offer ID is the selection's own offer ID only when the selection is shown
        // and has cntNew; every other case stores "1".
        PriceInfo.PriceData product = selectedTrialType;
        if (product != null) {
            if (TextUtils.equals(product.getShow(), "1")) {
                if (!TextUtils.isEmpty(selectedTrialType.getCntNew())) {
                    AppConfig.getInstance().offerId = selectedTrialType.getOfferId();
                } else {
                    AppConfig.getInstance().offerId = "1";
                }
            } else {
                AppConfig.getInstance().offerId = "1";
            }

        } else {
            AppConfig.getInstance().offerId = "1";
        }

        String thisA1 = "";
        if (productType == 0) {
            thisA1 = "1";
        } else {
            thisA1 = "3";
        }


        // The argument expression also stores source into AppConfig.paySource. The last two values
        // are "1" when productId is googlePayType and "2" otherwise.
        EventReporter.reportPay(payTriaScene, AppConfig.getInstance().paySource = source, thisA1, TextUtils.equals(productId, AppConfig.getInstance().googlePayType) ? "1" : "2", TextUtils.equals(productId, AppConfig.getInstance().googlePayType) ? "1" : "2");
        SubscriptionManager.getInstance().pay(getActivity(), productId, object, null);
    }

    /**
     * Re-verifies Play purchases. On success it stops the refresh spinner, passes the result to
     * the callback cast to boolean, then rebuilds the status card; a non-Boolean result makes the
     * cast throw. On failure only the spinner stops, so callers' follow-up steps run only after a
     * successful verification.
     */
    private void verifySp(SubscriptionManager.OptionCallback callback) {
        SubscriptionManager.getInstance().verifyPurchases(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }
                if (callback != null) {
                    callback.onToggle((boolean) result);
                }
                setSubStatus();
            }

            @Override
            public void onFail(Object result) {
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // For logged-out users the status card is rebuilt on every resume. Logged-in users get it
        // through verifySp and the event handlers.
        if (!UserSession.isLogin()) {
            setSubStatus();
        }
    }




    /**
     * Slides gameButtonIcon along the decoded property, from its own position to the tapped view's
     * position, both shifted left by 10 dp, over 150 ms with a linear interpolator. Example: icon
     * at 100 px and view at 300 px, with 10 dp = 30 px, animates from 70 to 270. setX at the end
     * pins the final position.
     */
    private void startGame(View view) {
        ScreenUtil.dp2px(getActivity(), 100.0F);
        float endX = view.getX() - ScreenUtil.dp2px(getActivity(), 10.0F);
        float nowX = gameButtonIcon.getX() - ScreenUtil.dp2px(getActivity(), 10.0F);
        ObjectAnimator a = ObjectAnimator.ofFloat(gameButtonIcon, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), nowX, endX);
        a.setDuration(150);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        a.setInterpolator(linearInterpolator);
        a.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                gameButtonIcon.setX(endX);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        a.start();
    }

    /**
     * Decides whether a product ID belongs to the same plan as the user's server pid. An empty pid
     * gives false, and identical IDs give true.
     */
    private boolean isSameProduct(String productId) {
        String pid = UserSession.getUser().pid;
        if (TextUtils.isEmpty(pid)) {
            return false;
        }

        if (TextUtils.equals(productId, pid)) {
            return true;
        } else {
            // The IDs are known to differ here, so this equals returns false. A productId carrying
            // this first marker never matches a different pid.
            if (productId.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                if (pid.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                    return TextUtils.equals(productId, pid);
                }
            } else {
                // A pid with this marker never matches a different ID. Otherwise each of the three
                // marker pairs below returns true when both IDs carry their respective marker.
                if (pid.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                    return false;
                }
                if (productId.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                    if (pid.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                        return true;
                    }
                }
                if (productId.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                    if (pid.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                        return true;
                    }
                }
                if (productId.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                    if (pid.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void resumeSub(String productId) {
        SubscriptionManager.getInstance().resumeSubscription(getActivity(), productId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getText(884));
                verifySp(null);
            }

            @Override
            public void onFail(Object result) {
                com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + result);
            }
        });
    }

    private void upgradeSub(String productId) {
        SubscriptionManager.getInstance().upgradeSubscription(getActivity(), productId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                com.garneza.ani.core.toast.ToastUtil.show(ResourceUtil.getString(R.string.prodcat_sub_success));
                verifySp(null);
            }

            @Override
            public void onFail(Object result) {
                com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + result);
            }
        });
    }

    private void checkUserDoubleBill() {
        // Warns when more than one Play purchase is present, the SHOW_DOUBLE_BILL preference
        // (default true) allows it, and the static flag is still set. Confirm opens a decoded URL
        // in the browser, and outside taps cannot cancel. Clearing the static flag suppresses the
        // dialog for every later call while the class stays loaded.
        if (BillingManager.getInstance().getPurchases().size() > 1 && PrefsUtil.getBoolean(getContext(), AppKeys.SHOW_DOUBLE_BILL, true) && isShowDBDialog) {
            final CommonDialog dialog1 = new CommonDialog(getActivity(),
                    RemoteStringProvider.getInstance().getText(1145), RemoteStringProvider.getInstance().getText(930), RemoteStringProvider.getInstance().getText(1147), new CommonDialog.Listener() {

                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {

                    PathUtils.openUrlInBrowser(getActivity(), RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                }
            });
            dialog1.show();
            dialog1.setContent(RemoteStringProvider.getInstance().getText(1146));
            dialog1.disableOutsideCancel();
            isShowDBDialog = false;
        }
    }

    private void setProductName() {

        // Sets the plan names and tab labels and resets the tabs to month. setPriceShow calls this
        // on each render, so a tab choice does not survive a re-render.
        vipNameText.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.getInstance().getText(2121));
        productNameText2.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.getInstance().getText(2118));
        productTagText2.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.getInstance().getText(2119));
        monthTabText.setText(RemoteStringProvider.getInstance().getText(885));
        weekTabText.setText(RemoteStringProvider.getInstance().getText(2091));
        yearTabText.setText(RemoteStringProvider.getInstance().getText(898));

        setProductSel(1);
    }

    private void selectBuyProductTools() {
        // Maps selectToolsType to the reported codes. "1" gives af "1" and 38; "0" gives "2" and
        // 39; "6" gives "3" and 42; "2" gives "6" and 39; "3" gives "5" and 38; "7" gives "4" and
        // 42; anything else gives "1" and 38. af2int is 3 for "2", "3" and "7", and 1 for "6" and
        // unknown types. For "1" and "0" it is 1 without a stored TOOLS_PLAN and 2 with one.
        String selPlan = selectToolsType;

        String af = "1";
        int typeInt = 42, af2int = 2;
        if (TextUtils.equals(selPlan, "1")) {
            if (!TextUtils.isEmpty(PrefsUtil.getString(App.getAppContext(), AppKeys.TOOLS_PLAN, ""))) {
                typeInt = 38;
            } else {

                typeInt = 38;
                af2int = 1;
            }
        } else if (TextUtils.equals(selPlan, "0")) {
            if (TextUtils.isEmpty(PrefsUtil.getString(App.getAppContext(), AppKeys.TOOLS_PLAN, ""))) {

                af = "2";
                typeInt = 39;
                af2int = 1;
            } else {


                af = "2";
                typeInt = 39;
            }
        } else if (TextUtils.equals(selPlan, "6")) {
            af = "3";
            af2int = 1;
        } else if (TextUtils.equals(selPlan, "2")) {
            af = "6";
            typeInt = 39;
            af2int = 3;
        } else if (TextUtils.equals(selPlan, "3")) {
            af = "5";
            typeInt = 38;
            af2int = 3;

        } else if (TextUtils.equals(selPlan, "7")) {
            af = "4";
            af2int = 3;

        } else {

            typeInt = 38;
            af2int = 1;
        }
        EventReporter.reportIdsAndText(typeInt, source, af2int, "3");

        ToolInfo toolInfo = AppConfig.getInstance().getToolInfo();
        PriceInfo.ToolGuideData6 toolGuide6 = AppConfig.getInstance().getToolGuide();
        int count = PrefsUtil.getInt(getActivity(), AppKeys.TOOLS_GUIDE_COUNT, 0);
        // When guide data exists, the guide dialog shows on the first three calls (count 0, 1, 2)
        // and stops the flow there. After that it reappears only while the tools app is not
        // installed.
        if (count < 3 && toolGuide6 != null) {
            PrefsUtil.putInt(getActivity(), AppKeys.TOOLS_GUIDE_COUNT, count + 1);
            showToolsDialog(toolInfo, af, toolGuide6);
            return;
        }
        if (ShareHelper.isInstalled(getActivity(), ShareHelper.getToolsPackage())) {

        } else {
            if (toolGuide6 != null) {
                showToolsDialog(toolInfo, af, toolGuide6);
                return;
            }
        }
        // Fallback hint overlay. toolInfo is dereferenced here, so tool info must be configured
        // whenever no guide dialog was shown. Tapping the hint hides it and opens the tools with
        // isRestore 0.
        toolGuideText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getText(1696), toolInfo.name));
        toolDialogLayout.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        toolDialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolDialogLayout.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                goTools(toolInfo, 0);
            }
        });
        // open the tools automatically if the hint is still shown after 3 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The visibility check prevents a second goTools when the hint was already tapped.
                if (toolDialogLayout.getVisibility() == View.VISIBLE) {
                    goTools(toolInfo, 0);
                    toolDialogLayout.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                }
            }
        }, 3000);

    }

    private void showToolsDialog(ToolInfo toolInfo, String af, final PriceInfo.ToolGuideData6 toolGuide6) {
        // Guide dialog with the event code af, the guide data and the current tool type. Confirm
        // opens the tools with isRestore 0; close does nothing.
        new GuideDialog(getActivity(), new GuideDialog.Listener() {
            @Override
            public void close() {

            }

            @Override
            public void onConfirm() {
                goTools(toolInfo, 0);
            }
        }, af, toolGuide6, selectToolsType).show();
    }

    private void selectBuyProduct(final String payMethod, PriceInfo.PriceData selectType) {

        // Records the chosen plan and rewrites the tip, tag and main price texts for it. payMethod
        // selects the tool price block and selectToolsType, and selectType becomes
        // selectedTrialType, with monthPriceData used when it is null. Nothing happens only when
        // both arguments are empty.
        if ((TextUtils.isEmpty(payMethod) && selectType == null)) {
            return;
        }
        PriceInfo.PriceData priceData;
        if (selectType == null) {
            priceData = monthPriceData;
        } else {
            priceData = selectType;
        }
        selectedTrialType = priceData;

        // The tip is reset to the hint color, hidden, and given text 925 before a branch may
        // restyle it.
        tipText.setTextColor(ResourceUtil.getAttrColor(getActivity(), R.attr.theme_m_text_color_hint));
        tipText.setVisibility(View.GONE);
        tipText.setText("* " + RemoteStringProvider.getInstance().getText(925));

        String price = "";
        String cnyNew = "";
        if (TextUtils.equals(payMethod, toolsTrialId)) {

            // Trial branch: a stored plan with the decoded marker sets type "0", any other stored
            // plan sets "1", and no stored plan keeps the current type. The price is the trial
            // entry's d1 plus h1.
            String plan = PrefsUtil.getString(App.getAppContext(), AppKeys.TOOLS_PLAN, "");

            if (!TextUtils.isEmpty(plan)) {
                if (plan.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                    selectToolsType = "0";
                } else {
                    selectToolsType = "1";
                }
            }
            PriceInfo.PriceData2 priceData2 = AppConfig.getInstance().getToolPrices();
            if (null != priceData2 && null != priceData2.trial) {
                price = priceData2.trial.d1 + priceData2.trial.h1;
                if (!TextUtils.isEmpty(priceData2.trial.t1)) {
                    tipText.setTextColor(getResources().getColor(R.color.aca));


                    String tag = "* " + priceData2.trial.t1 + RemoteStringProvider.getInstance().getText(1143);
                    String key = RemoteStringProvider.getInstance().getText(1143);
                    SpannableString timeStr = SpanUtil.highlight(ResourceUtil.getAttrColor(getActivity(), R.attr.theme_m_text_color_hint), tag, key);
                    tipText.setText(timeStr);


                    // The first comma-separated part of t1 is kept in trialTagText's tag and used
                    // after the branches.
                    String[] tagKey = priceData2.trial.t1.split(",");
                    if (tagKey.length > 0) {

                        trialTagText.setTag(tagKey[0]);
                    }

                }

            } else {
                price = "";
            }
        } else if (TextUtils.equals(payMethod, toolsMonthId)) {

            selectToolsType = "1";
            PriceInfo.PriceData2 priceData2 = AppConfig.getInstance().getToolPrices();
            if (null != priceData2 && null != priceData2.month) {
                if (!TextUtils.isEmpty(priceData2.month.t1)) {
                    showFreeContent();
                }

                // Alternative month entry. t1 needs at least three comma parts, since the
                // highlight key is parts 1 and 2 joined by ","; fewer parts throw, and the catch
                // shows t1 plainly. Price "0" makes the tag text 1922 replace the label below.
                if (null != priceData2.k1 && TextUtils.equals(priceData2.k1, "0") && null != priceData2.month1) {
                    ToolInfo mon1 = priceData2.month1;
                    if (!TextUtils.isEmpty(mon1.t1)) {
                        try {
                            String[] tagKey = priceData2.month1.t1.split(",");
                            tipText.setTextColor(getResources().getColor(R.color.aca));
                            String tag = priceData2.month1.t1;
                            String key = tagKey[1] + "," + tagKey[2];
                            SpannableString timeStr = SpanUtil.highlight(ResourceUtil.getAttrColor(getActivity(), R.attr.theme_m_text_color_hint), tag, key);
                            tipText.setText(timeStr);
                            trialTagText.setTag(RemoteStringProvider.getInstance().getText(1922));
                        } catch (Exception e) {
                            tipText.setTextColor(getResources().getColor(R.color.aca));
                            tipText.setText(priceData2.month1.t1);

                            trialTagText.setTag(RemoteStringProvider.getInstance().getText(1922));
                        }
                    }
                    price = "0";

                } else {
                    price = priceData2.month.d1 + priceData2.month.h1;
                    if (!TextUtils.isEmpty(priceData2.month.t1)) {
                        tipText.setTextColor(getResources().getColor(R.color.aca));

                        String tag = "* " + priceData2.month.t1 + RemoteStringProvider.getInstance().getText(1143);
                        String key = RemoteStringProvider.getInstance().getText(1143);
                        SpannableString timeStr = SpanUtil.highlight(ResourceUtil.getAttrColor(getActivity(), R.attr.theme_m_text_color_hint), tag, key);
                        tipText.setText(timeStr);

                        String[] tagKey = priceData2.month.t1.split(",");

                        if (null != tagKey && tagKey.length > 0) {

                            trialTagText.setTag(tagKey[0]);
                        }

                    }

                }

            } else {
                price = "";
            }

        } else if (TextUtils.equals(payMethod, toolsWeekId)) {
            // Week sets type "6". Year below sets "0", uses h2 and sets no tag.
            selectToolsType = "6";
            PriceInfo.PriceData2 priceData2 = AppConfig.getInstance().getToolPrices();
            if (null != priceData2 && null != priceData2.week) {
                price = priceData2.week.d1 + priceData2.week.h1;
                if (!TextUtils.isEmpty(priceData2.week.t1)) {
                    tipText.setTextColor(getResources().getColor(R.color.aca));
                    String tag = "* " + priceData2.week.t1 + RemoteStringProvider.getInstance().getText(1143);
                    String key = RemoteStringProvider.getInstance().getText(1143);
                    SpannableString timeStr = SpanUtil.highlight(ResourceUtil.getAttrColor(getActivity(), R.attr.theme_m_text_color_hint), tag, key);
                    tipText.setText(timeStr);

                    String[] tagKey = priceData2.week.t1.split(",");
                    if (null != tagKey && tagKey.length > 0) {

                        trialTagText.setTag(tagKey[0]);
                    }

                }

            } else {
                price = "";
            }

        } else if (TextUtils.equals(payMethod, toolsYearId)) {
            selectToolsType = "0";
            PriceInfo.PriceData2 priceData2 = AppConfig.getInstance().getToolPrices();
            if (null != priceData2 && null != priceData2.year) {
                price = priceData2.year.d1 + priceData2.year.h2;
                if (!TextUtils.isEmpty(priceData2.year.t1)) {
                    tipText.setTextColor(getResources().getColor(R.color.aca));

                    String tag = "* " + priceData2.year.t1 + RemoteStringProvider.getInstance().getText(1143);
                    String key = RemoteStringProvider.getInstance().getText(1143);
                    SpannableString timeStr = SpanUtil.highlight(ResourceUtil.getAttrColor(getActivity(), R.attr.theme_m_text_color_hint), tag, key);
                    tipText.setText(timeStr);
                }

            } else {
                price = "";
            }

        } else {
            price = "";
        }


        // Pay rows. For VIP users, hidden tool pay hides payRa, tool line "2" hides payRb, and
        // anything else shows payRa. For other users, provider "2" hides payRb and provider "1"
        // hides payRa.
        if (AppConfig.getInstance().isVip()) {
            if (AppConfig.getInstance().isToolPayHidden()) {
                payRa.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(AppConfig.getInstance().getToolLine(), "2")) {
                    payRb.setVisibility(View.GONE);
                } else {

                    payRa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            String provider = AppConfig.getInstance().getPayProvider();
            if (TextUtils.equals(provider, "2")) {

                payRb.setVisibility(View.GONE);
            } else if (TextUtils.equals(provider, "1")) {

                payRa.setVisibility(View.GONE);
            }
        }

        // cnyNew is still empty here, so this runs whenever a tool price was found. Price "0"
        // shows the tag alone. Otherwise, occurrences of the price are removed from the tag and
        // the price goes in front: price "4.99" and tag "7 days" give "4.99 7 days". Clearing the
        // tag stops it carrying over to the next selection.
        if (TextUtils.isEmpty(cnyNew) && !TextUtils.isEmpty(price)) {
            trialTagText.setText(RemoteStringProvider.getInstance().getText(1144) + " " + price);

            String tagStr = (String) trialTagText.getTag();
            if (TextUtils.equals(price, "0")) {
                trialTagText.setText(tagStr);
            } else {
                if (!TextUtils.isEmpty(tagStr)) {
                    tagStr = tagStr.replace(price, "");
                    trialTagText.setText(price + " " + tagStr);
                }
            }
            trialTagText.setTag("");
        }

        String cnyNewBibi = "";
        // The trial entry, matched by reference, builds its price from cntNew, or, without cntNew,
        // from template 1142 with indTrailOldPrice and its own price. Other store entries read
        // their price back from the views setPriceShow filled, so that render must already have
        // run.
        if (null != priceData) {
            if (priceData == trialPriceData) {

                tipText.setTextColor(getResources().getColor(R.color.aca));
                if (!TextUtils.isEmpty(priceData.getCntNew())) {
                    cnyNew = priceData.getCntNew().split("##")[0];
                    // cntNew must contain "##", since index 1 is read without a check.
                    cnyNewBibi = priceData.getCntNew().split("##")[1];

                    price = cnyNew + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + cnyNewBibi;

                    String tag = "* " + price + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + indTrailOldPrice + RemoteStringProvider.getInstance().getText(1143);
                    String key = RemoteStringProvider.getInstance().getText(1143);
                    SpannableString timeStr = SpanUtil.highlight(ResourceUtil.getAttrColor(getActivity(), R.attr.theme_m_text_color_hint), tag, key);
                    tipText.setText(timeStr);
                } else {
                    String tag = StringFormatter.format(RemoteStringProvider.getInstance().getText(1142), indTrailOldPrice);
                    String key = RemoteStringProvider.getInstance().getText(1143);
                    SpannableString timeStr = SpanUtil.highlight(ResourceUtil.getAttrColor(getActivity(), R.attr.theme_m_text_color_hint), tag, key);
                    tipText.setText(timeStr);
                    price = priceData.getPrice();
                }

            } else {
                if (priceData == monthPriceData) {
                    price = weekOldPriceText1.getText().toString();
                } else if (priceData == yearPriceData) {
                    price = yearPriceText.getText().toString();
                } else if (priceData == weekPriceData) {
                    price = weekPriceText2.getText().toString();
                }
            }
        }


        // The main price text uses the same tag logic when there is no split price. With a split
        // price it shows the first part, a space, a decoded separator, then the second part.
        if (TextUtils.isEmpty(cnyNew)) {
            trialPriceMainText.setText(RemoteStringProvider.getInstance().getText(1144) + " " + price);

            String tagStr = (String) trialPriceMainText.getTag();
            if (TextUtils.equals(price, "0")) {
                trialPriceMainText.setText(tagStr);
            } else {
                if (!TextUtils.isEmpty(tagStr)) {
                    tagStr = tagStr.replace(price, "");
                    trialPriceMainText.setText(price + " " + tagStr);
                }
            }
            trialPriceMainText.setTag("");
        } else {
            String c = cnyNew + " " + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + cnyNewBibi;

            trialPriceMainText.setText(c);
        }


    }

    private void showBackPremDialog() {

        // Offers the time-limited trial after prices load. This needs loaded productInfo, provider
        // "3", BACK_PREM_SHOWN still false, a trial_3 entry with show "1", an elapsed interval per
        // getTrialType, and a non-VIP user. Confirm buys that entry with googlePayType and reports
        // dialog event 5/46; cancel reports 2/46.
        if (productInfo == null) {
            return;
        }
        String provider = AppConfig.getInstance().getPayProvider();
        PriceInfo.PriceData priceData = productInfo.getTrial_3();
        boolean needShow = PrefsUtil.getBoolean(getContext(), AppKeys.BACK_PREM_SHOWN, false);

        if (!TextUtils.equals(provider, "3") || needShow) {
            return;
        }
        if (priceData != null) {
            if (TextUtils.equals(priceData.getShow(), "1")) {
                if (getTrialType()) {
                    if (AppConfig.getInstance().isVip()) {
                        return;
                    }
                    final PriceInfo.PriceData finalPriceData = priceData;
                    new LinkDialog(getActivity(), new LinkDialog.ActionListener() {
                        @Override
                        public void onConfirm() {

                            buyProduct(AppConfig.getInstance().googlePayType, finalPriceData);
                            EventReporter.reportDialog(5, 46);
                        }

                        @Override
                        public void onCancel() {
                            EventReporter.reportDialog(2, 46);
                        }
                    }).show();
                }
            }
        }

    }

    @Override
    public void setViewText() {

        // Reapplies themed images and texts. The numbers passed to setMyImageDrawable are used as
        // they stand.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).getThemeViewEntities();
        }


        {
            iconRow3.setMyImageDrawable(263);
            iconRow5.setMyImageDrawable(259);
            iconRow6.setMyImageDrawable(258);
            bannerImage.setMyImageDrawable(255);

            iconRow4.setMyImageDrawable(316);
        }

        giftText.setText(RemoteStringProvider.getInstance().getText(1476));

        String s = PrefsUtil.getString(App.getAppContext(), AppKeys.FREE_DAYS, "");
        // The trial hint is rewritten only when a free-days value is stored; otherwise it keeps
        // its previous text.
        if (!TextUtils.isEmpty(s)) {

            trialHintText.setText(RemoteStringProvider.getInstance().getText(1144) + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + s);
        }

        trialPriceText.setText(RemoteStringProvider.getInstance().getText(1144) + RemoteStringProvider.decode(new byte[]{}, new byte[]{}));

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read with the same decoded keys that newInstance writes. A missing source
        // key yields 0, replacing the field default of 1. Source 7 skips the view event.
        if (getArguments() != null) {
            source = getArguments().getInt(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
            mtID = getArguments().getString(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), false);
        }
        if (source != 7) {
            EventReporter.reportIdPair(source, 1);
        }


        // Set before initView so lazyLoad may run from now on. forceLoad loads prices and status
        // right away instead.
        viewCreated = true;

        initView();

        if (forceLoad) {
            getPriceData();
            setSubStatus();
        }


    }

    @Override
    protected Subscription subscribeEvents() {
        // Handles bus events on the main thread. Pay success, restore and update strings re-verify
        // purchases, then refresh user data, reload prices, and offer account binding when a
        // logged-in user with an active purchase has neither tbu nor ubt. AccountEvent re-verifies
        // and may redirect to login, RefreshEvent rebuilds the status card, and the REFRESH_PRICE
        // string reloads prices. Errors go to EventBus.errorAction.
        return EventBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {

                // The pay constants are compared with equals before the String branch, so a string
                // equal to one of them never reaches the REFRESH_PRICE check.
                if (event != null && (event.equals(PayConstants.EVENT_PAY_SUCCESS) || event.equals(PayConstants.EVENT_PAY_RESTORE) || event.equals(PayConstants.EVENT_PAY_UPDATE))) {
                    verifySp(new SubscriptionManager.OptionCallback() {
                        @Override
                        public void onToggle(boolean purchase) {
                            UserDataUtil.refresh(App.getAppContext());
                            getPriceData();
                            if (null != BillingManager.getInstance().getActivePurchase() && UserSession.isLogin()) {
                                if (!UserSession.getUser().tbu && !UserSession.getUser().ubt) {
                                    showBindAccountDialog(getActivity(), RemoteStringProvider.getInstance().getText(969), "2");
                                }
                            }
                        }

                        @Override
                        public void onText(String requestFrom) {

                        }
                    });
                } else if (event instanceof AccountEvent) {

                    verifySp(null);
                    // Account type 0 triggers the first-account guide once: the preference is
                    // cleared before HomeActivity.onSearchTagClick runs, and the cast requires the
                    // host to be a HomeActivity.
                    if (getActivity() != null && 0 == ((AccountEvent) event).type) {
                        if (PrefsUtil.getBoolean(App.getAppContext(), AppKeys.FIRST_ACCOUNT_GUIDE, true)) {
                            PrefsUtil.putBoolean(App.getAppContext(), AppKeys.FIRST_ACCOUNT_GUIDE, false);
                            ((HomeActivity) getActivity()).onSearchTagClick();
                        }
                    }
                    // If the user is logged out at this point, they are sent to the login page
                    // with origin "28".
                    if (!UserSession.isLogin() && getActivity() != null) {
                        PageJumper.toLoginFrom(getActivity(), "28", "");
                    }

                } else if (event instanceof RefreshEvent) {
                    setSubStatus();
                } else if (event instanceof String) {
                    String code = (String) event;
                    if (TextUtils.equals(code, AppKeys.REFRESH_PRICE)) {
                        getPriceData();
                    }
                }
            }
        }).subscribe(EventBus.errorAction());
    }
}
