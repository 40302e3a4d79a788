/*
 * Shows a guide screen that promotes a sharing tool alongside a subscription offer. onCreate reads
 * a source code and two data beans from the launching Intent, then initView fills the texts, wires
 * the close, link and buy clicks, and asks SubscriptionManager for prices in the background. That
 * async reply sets productBean and trail, which the buy click needs before it does anything. A
 * link tap either opens the bottom panel, whose four-second guideHandler timer ends in goTools, or
 * goes to goTools at once. nowPlayPos is set while the guide GIF is chosen and is then sent with
 * every reported event.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.billing.BillingManager;
import com.garneza.ani.billing.ResultCallback;
import com.garneza.ani.billing.SubscriptionManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.data.bean.SearchConfig;
import com.garneza.ani.data.event.SelectEvent;
import com.garneza.ani.share.ShareHelper;
import com.garneza.ani.ui.dialogs.AgreementDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.ImageUtils;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.ThemeUtil;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ResourceUtil;

import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Paywall-style guide page; the view fields below are bound from the d4voice_test layout by
 * ButterKnife, so they can be used only after the base class has bound the layout.
 */
public class ToolGuideActivity extends BaseActivity2 {

    @BindView(R.id.dCns)
    TextView buyText;
    @BindView(R.id.dCfz)
    MyImageView imageCardA;
    @BindView(R.id.dFpY)
    MyImageView imageCardB;
    @BindView(R.id.dhiE)
    MyImageView imageCardC;
    @BindView(R.id.dACS)
    TextView extraText;
    @BindView(R.id.dHbX)
    ImageView closeImage;
    @BindView(R.id.ddtS)
    ImageView staticImage;
    @BindView(R.id.dHmy)
    GifImageView gifView;
    @BindView(R.id.dFKi)
    TextView featureTextTwo;
    @BindView(R.id.dFKT)
    TextView featureTextOne;
    @BindView(R.id.dFUa)
    GifImageView guideGifView;
    @BindView(R.id.dAFt)
    TextView titleText;
    @BindView(R.id.depv)
    TextView subtitleText;
    @BindView(R.id.dGnw)
    MyImageView imageCardOne;
    @BindView(R.id.dDEf)
    MyImageView imageCardTwo;
    @BindView(R.id.dfxM)
    TextView linkText;
    @BindView(R.id.dFLK)
    TextView featureTextThree;
    @BindView(R.id.dFlG)
    TextView featureTextFour;
    @BindView(R.id.dFLf)
    TextView featureTextFive;
    @BindView(R.id.dfuf)
    RelativeLayout trialLayout;
    @BindView(R.id.dBsz)
    RelativeLayout bottomPanel;
    @BindView(R.id.dDnV)
    MyImageView closeButton;
    @BindView(R.id.dBYh)
    TextView detailTitleText;
    @BindView(R.id.dfrJ)
    TextView headerText;
    @BindView(R.id.dHlk)
    TextView wordsText;
    @BindView(R.id.dhCg)
    MyImageView imageCardBig;
    @BindView(R.id.dHPh)
    ImageView logoImage;
    @BindView(R.id.dFav)
    TextView statusText;
    @BindView(R.id.dFaD)
    TextView timeText;
    @BindView(R.id.dFTA)
    RelativeLayout vipLayout;
    /**
     * Price bundle from SubscriptionManager.checkStatus; it stays null until that call succeeds,
     * and it is assigned nowhere else.
     */
    private PriceInfo.Data productBean;
    /**
     * Offer the buy button sells: a trial when its show flag is "1", otherwise the monthly plan in
     * productBean is used.
     */
    private PriceInfo.PriceData trail;
    /**
     * Source code passed by the caller, defaulting to 1; it goes into every event report and into
     * AppConfig.selectedIndex before a purchase.
     */
    private int mSource;
    /**
     * Main text bean; when it is null, initView skips the title, status and link texts and
     * attaches no link or buy click handlers.
     */
    private PriceInfo.ToolGuideData myData;
    /**
     * Optional bean whose p3 list supplies the rotating guide GIFs; it must be non-null before
     * getPlayGif or getListStr runs.
     */
    private PriceInfo.Data myData2;
    /**
     * Code of the slot getListStr picked in the current GIF entry (1, 2, 3, 5, 4 or 0); it is
     * reported with the close, link and open events.
     */
    private int nowPlayPos = 0;
    /**
     * Created on the thread that builds the activity and used only for the bottom panel's
     * auto-timer, so clearing all its callbacks cancels just that timer.
     */
    private final Handler guideHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.d4voice_test;
    }

    @Override
    protected void setViewText() {
        // Fills the fixed labels and card images; the two card URLs come from preferences and
        // default to an empty string when nothing was stored.
        subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1686));
        GlideImageUtils.loadBackgroundResource(this, 410, imageCardBig);
        extraText.setVisibility(View.INVISIBLE);
        // The greeting line is set only when a welcome text was stored; otherwise wordsText keeps
        // whatever the layout gives it.
        String welcome = PrefsUtil.getString(App.getAppContext(), StringTable.KEY_WELCOME_TEXT, "");
        if (!TextUtils.isEmpty(welcome)) {
            wordsText.setText(RemoteStringProvider.getInstance().getStringByIndex(1144) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + welcome);
        }
        headerText.setText(RemoteStringProvider.getInstance().getStringByIndex(1144) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        String url1 = PrefsUtil.getString(App.getAppContext(), StringTable.KEY_IMAGE_URL_A, "");
        String url2 = PrefsUtil.getString(App.getAppContext(), StringTable.KEY_IMAGE_URL_B, "");
        GlideImageUtils.loadImageSafe(this, imageCardA, url1, 0);
        GlideImageUtils.loadImageSafe(this, imageCardB, url2, 0);
        imageCardOne.setMyImageDrawable(394);
        imageCardTwo.setMyImageDrawable(401);
        imageCardC.setMyImageDrawable(403);
    }


    @Override
    protected String pageName() {
        return null;
    }

    //主题色改变
    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme themeBuilder) {
        ThemeUtil.applyTheme(themeBuilder);
        themeBuilder.setSupportMenuItemThemeEnable(true);
    }

    //切换主题色
    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch flag is raised right after super.onCreate and before the extras are read.
        App.isLaunching = true;
        // A missing extra yields source 1, and the two bean casts yield null, which initView
        // handles by skipping the parts that need them.
        mSource = getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);
        myData = (PriceInfo.ToolGuideData) getIntent().getSerializableExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        myData2 = (PriceInfo.Data) getIntent().getSerializableExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        initView();
    }

    /**
     * True when a trial start time is stored and more seconds than the stored duration have passed
     * since then. Example: start 1,000,000 ms, now 1,200,000 ms gives 200 s, and a duration of 100
     * gives true. A stored start of 0 always gives false.
     */
    private boolean getTrialType() {
        long tirailTime = PrefsUtil.getLong(ToolGuideActivity.this, StringTable.KEY_TRIAL_TIME, 0L);
        long currentTrailTime = PrefsUtil.getLong(ToolGuideActivity.this, StringTable.KEY_TRIAL_DURATION, 0L);
        long currentTime = System.currentTimeMillis();
        if (tirailTime != 0 && (currentTime - tirailTime) / 1000 > currentTrailTime) {
            return true;
        }
        return false;
    }

    private void initView() {

        // Kept hidden until checkStatus returns a usable price; it also stays hidden when
        // checkStatus fails.
        trialLayout.setVisibility(View.GONE);
        // Closing posts SelectEvent(0) for other listeners and reports event 8 with the current
        // nowPlayPos before the page finishes.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getInstance().post(new SelectEvent(0));
                EventReporter.reportIdsTextCount(8, mSource, 1, "1", nowPlayPos);
                finish();
            }
        });
        if (myData != null) {
            titleText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1696), myData.getT1()));
            String timeStr = RemoteStringProvider.getInstance().getStringByIndex(2024);
            String statusStr = RemoteStringProvider.getInstance().getStringByIndex(1715) + " " + myData.getT3();
            PriceInfo.PriceData2 bean = AppConfig.getInstance().getPriceData();
            // Config flag k1 equal to "0" swaps in fixed status and link texts; the guide GIF is
            // still loaded whenever myData2 exists.
            if (bean != null && bean.k1 != null && TextUtils.equals(bean.k1, "0")) {
                statusText.setText(RemoteStringProvider.getInstance().getStringByIndex(1916));
                if (myData2 != null) {
                    // getPlayGif advances a stored play index, so each opening of this page shows
                    // the next entry of the p3 list.
                    ImageUtils.loadGifInto(guideGifView, getPlayGif());
                }
                linkText.setText(RemoteStringProvider.getInstance().getStringByIndex(1922));
            } else {
                statusText.setText(statusStr);
                if (myData2 != null) {
                    ImageUtils.loadGifInto(guideGifView, getPlayGif());
                    linkText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1693), " " + myData2.getP2().getT1()));
                } else {
                    linkText.setText(RemoteStringProvider.getInstance().getStringByIndex(1144) + " " + myData.getT4());
                }
            }
            timeText.setText(timeStr);
            // This report must follow getPlayGif, because getPlayGif sets the nowPlayPos value
            // that is reported here.
            EventReporter.reportIdTriple(mSource, 1, nowPlayPos);
            featureTextFour.setText(RemoteStringProvider.getInstance().getStringByIndex(1631));
            featureTextOne.setText(RemoteStringProvider.getInstance().getStringByIndex(1775));
            featureTextTwo.setText(RemoteStringProvider.getInstance().getStringByIndex(7));
            featureTextThree.setText(RemoteStringProvider.getInstance().getStringByIndex(1780));
            featureTextFive.setText(RemoteStringProvider.getInstance().getStringByIndex(1282));
            // The first three taps, counted in preferences, show the bottom panel when tool config
            // exists. After that the panel shows only if the share package is missing; otherwise
            // goTools runs at once. Example: a stored count of 2 becomes 3 and shows the panel;
            // the next tap reads 3 and falls through to the later checks.
            linkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventReporter.reportIdsTextCount(41, mSource, 1, "1", nowPlayPos);
                    PriceInfo.ToolGuideData6 mytoolGuideData6 = AppConfig.getInstance().getToolGuide();
                    int count = PrefsUtil.getInt(ToolGuideActivity.this, StringTable.KEY_TOOL_DIALOG_COUNT, 0);
                    if (count < 3 && mytoolGuideData6 != null) {
                        PrefsUtil.putInt(ToolGuideActivity.this, StringTable.KEY_TOOL_DIALOG_COUNT, ++count);
                        showBottonDialog(mytoolGuideData6);
                    } else if (!ShareHelper.isPackageInstalled(ToolGuideActivity.this, ShareHelper.getSharePackage()) && mytoolGuideData6 != null) {
                        showBottonDialog(mytoolGuideData6);
                    } else {
                        goTools();
                    }
                }
            });

            // Taps do nothing until checkStatus has filled both productBean and trail; a trail
            // flagged "1" is sold, otherwise the monthly plan.
            buyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (productBean != null && trail != null) {
                        if (TextUtils.equals(trail.getShow(), "1")) {
                            buyProduct(AppConfig.getInstance().typeNormal, trail);
                        } else {
                            buyProduct(AppConfig.getInstance().typeNormal, productBean.getMonth());
                        }
                    }
                }
            });
        }
        // The VIP block is visible for preferred types "2" and "3" and hidden for "1", for any
        // other value and for null.
        String type = AppConfig.getInstance().getPreferredType();
        if (TextUtils.equals(type, "2")) {
            vipLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(type, "1")) {
            vipLayout.setVisibility(View.GONE);
        } else if (TextUtils.equals(type, "3")) {
            vipLayout.setVisibility(View.VISIBLE);
        } else {
            vipLayout.setVisibility(View.GONE);
        }
        // Prices are fetched only when the type is not "2"; with type "2", productBean stays null
        // and the buy click never buys.
        if (!TextUtils.equals(type, "2")) {
            SubscriptionManager.getInstance().checkStatus(new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    // A payload that is not a PriceInfo.Data is ignored, so trialLayout stays
                    // hidden.
                    if (data instanceof PriceInfo.Data) {
                        productBean = (PriceInfo.Data) data;
                        // An expired trial window picks trial_3, otherwise the normal trial; a
                        // missing or hidden ("0") choice falls back to getTrail.
                        if (getTrialType()) {
                            trail = productBean.getTrial_3();
                        } else {
                            trail = productBean.getTrail();
                        }
                        if (trail == null || TextUtils.equals(trail.getShow(), "0")) {
                            trail = productBean.getTrail();
                        }
                        // Any failure while building the label, such as a null trail or month, or
                        // fewer than two "##" parts, is caught here and hides the trial layout.
                        try {
                            if (TextUtils.equals(trail.getShow(), "1")) {
                                // cntNew holds two parts around "##"; for example "A##B" puts "A",
                                // the separator and then "B" into one label.
                                String trail1 = trail.getCntNew().split("##")[0] +
                                        RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) +
                                        trail.getCntNew().split("##")[1];
                                buyText.setText(trail1);
                            } else {
                                // With no trial shown, the label is a prefix string plus the
                                // monthly price.
                                String priceStr = productBean.getMonth().getPrice();
                                buyText.setText(RemoteStringProvider.getInstance().getStringByIndex(1144) + " " + priceStr);
                            }
                            trialLayout.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            trialLayout.setVisibility(View.GONE);
                        }
                    }
                }


                @Override
                public void onFailure(Object error) {
                    trialLayout.setVisibility(View.GONE);
                }
            });

        }

        // The tool card appears only when tool guide config exists; a non-empty GIF URL shows the
        // animated view, otherwise a rounded static image with radius 20 and a placeholder.
        PriceInfo.ToolGuideData6 mytoolGuideData6 = AppConfig.getInstance().getToolGuide();
        if (mytoolGuideData6 != null) {
            detailTitleText.setText(mytoolGuideData6.getTitle());
            GlideImageUtils.loadImageDefault(this, logoImage, mytoolGuideData6.getLogo());
            if (!TextUtils.isEmpty(mytoolGuideData6.getGif())) {
                staticImage.setVisibility(View.GONE);
                gifView.setVisibility(View.VISIBLE);
                ImageUtils.loadGifInto(gifView, mytoolGuideData6.getGif());
            } else {
                staticImage.setVisibility(View.VISIBLE);
                gifView.setVisibility(View.GONE);
                GlideImageUtils.loadImageRounded(this, staticImage, mytoolGuideData6.getImg(), 20, R.drawable.c22maneuvers_animated);
            }

        }
    }


    /**
     * Purchase entry point. A fast repeat tap is dropped, and null data shows a toast. Logged-out
     * users go straight to getProductUrl. For logged-in users the status dialogs are tried first:
     * where subscriptions are supported, only when the stored product id is empty or contains a
     * marker; elsewhere always. A user with ubt set gets a status dialog instead of a purchase.
     */
    private void buyProduct(String type, PriceInfo.PriceData data) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (data == null) {
            ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
            return;
        }
        BillingManager.getInstance().getFirstPurchase();
        if (UserSession.isLoggedIn()) {
            if (BillingManager.getInstance().isSubscriptionSupported()) {
                String oldProductId = PrefsUtil.getString(App.getAppContext(), StringTable.KEY_PRODUCT_ID, "");
                if (TextUtils.isEmpty(oldProductId) || (!TextUtils.isEmpty(oldProductId) && oldProductId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})))) {
                    if (UserSession.currentUser().ubt) {
                        //已购买
                        if (isSameProduct(data.getId())) {
                            showUserBuyStatusDialog(RemoteStringProvider.getInstance().getStringByIndex(957),
                                    RemoteStringProvider.getInstance().getStringByIndex(619), "", true);
                        } else if (TextUtils.equals(UserSession.currentUser().shelf, "1")) {
                            showUserBuyStatusDialog(RemoteStringProvider.getInstance().getStringByIndex(961),
                                    RemoteStringProvider.getInstance().getStringByIndex(619), "", true);
                        } else if (TextUtils.equals("" + ConfigKeys.appId, UserSession.currentUser().app_id)) {
                            showUserBuyStatusDialog(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(962), getGoogleSubName(data.getId())),
                                    RemoteStringProvider.getInstance().getStringByIndex(619), "", true);
                        } else {
                            showUserBuyStatusDialog(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(963), getGoogleSubName(data.getId()), UserSession.currentUser().app_name),
                                    RemoteStringProvider.getInstance().getStringByIndex(619), "", true);
                        }
                    } else {
                        getProductUrl(type, data);
                    }
                } else {
                    getProductUrl(type, data);
                }
            } else {
                if (UserSession.currentUser().ubt) {
                    //已购买
                    if (isSameProduct(data.getId())) {
                        showUserBuyStatusDialog(RemoteStringProvider.getInstance().getStringByIndex(957),
                                RemoteStringProvider.getInstance().getStringByIndex(619), "", true);
                    } else if (TextUtils.equals(UserSession.currentUser().shelf, "1")) {
                        showUserBuyStatusDialog(RemoteStringProvider.getInstance().getStringByIndex(961),
                                RemoteStringProvider.getInstance().getStringByIndex(619), "", true);
                    } else if (TextUtils.equals("" + ConfigKeys.appId, UserSession.currentUser().app_id)) {
                        showUserBuyStatusDialog(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(962), getGoogleSubName(data.getId())),
                                RemoteStringProvider.getInstance().getStringByIndex(619), "", true);
                    } else {
                        showUserBuyStatusDialog(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(963), getGoogleSubName(data.getId()), UserSession.currentUser().app_name),
                                RemoteStringProvider.getInstance().getStringByIndex(619), "", true);
                    }
                } else {
                    getProductUrl(type, data);
                }
            }
        } else {
            getProductUrl(type, data);
        }
    }


    /**
     * Records the chosen offer in AppConfig and opens checkout. The report code is 2 for a plain
     * plan; for a shown trial it is 56 when the trial has the default offer id and 9 otherwise.
     * Both type slots report "1" for typeNormal and "2" for any other type.
     */
    private void getProductUrl(String type, Object obj) {
        int from = 2;
        if (trail != null && TextUtils.equals(trail.getShow(), "1")) {
            if (TextUtils.equals(trail.getOfferId(), ConfigKeys.getDefaultOfferId())) {
                from = 56;
            } else {
                from = 9;
            }
            AppConfig.getInstance().selectedType = trail.getOfferId();
        } else {
            AppConfig.getInstance().selectedType = "1";
        }
        // selectedIndex is written before the report, because the report reads it back from
        // AppConfig.
        AppConfig.getInstance().selectedIndex = mSource;
        EventReporter.reportTypeEvent(from + "", AppConfig.getInstance().selectedIndex, "1",
                TextUtils.equals(type, AppConfig.getInstance().typeNormal) ? "1" : "2",
                TextUtils.equals(type, AppConfig.getInstance().typeNormal) ? "1" : "2");
        SubscriptionManager.getInstance().openPurchase(this, type
                , obj, null);
    }

    /**
     * Returns the first non-empty field of entry pos in the order a101 to a106 and records a slot
     * code of 1, 2, 3, 5, 4 or 0 (a104 maps to 5, a105 to 4). If all fields are empty it returns
     * "" and leaves nowPlayPos unchanged. It needs pos to be below the list size.
     */
    private String getListStr(int pos) {
        List<PriceInfo.ToolGuideData3> tooList = myData2.getP3();
        PriceInfo.ToolGuideData3 data = tooList.get(pos);
        if (!TextUtils.isEmpty(data.getA101())) {
            nowPlayPos = 1;
            return data.getA101();
        } else if (!TextUtils.isEmpty(data.getA102())) {
            nowPlayPos = 2;
            return data.getA102();
        } else if (!TextUtils.isEmpty(data.getA103())) {
            nowPlayPos = 3;
            return data.getA103();
        } else if (!TextUtils.isEmpty(data.getA104())) {
            nowPlayPos = 5;
            return data.getA104();
        } else if (!TextUtils.isEmpty(data.getA105())) {
            nowPlayPos = 4;
            return data.getA105();
        } else if (!TextUtils.isEmpty(data.getA106())) {
            nowPlayPos = 0;
            return data.getA106();
        }
        return "";
    }

    /**
     * Rotates through the p3 list with a stored index. Example with three entries: stored 0 plays
     * entry 0 and stores 1, and stored 3 equals the size, so it plays entry 0 and stores 0. It
     * returns "" for a null or empty list or a stored index past the size.
     */
    private String getPlayGif() {
        List<PriceInfo.ToolGuideData3> tooList = myData2.getP3();
        if (tooList != null && tooList.size() > 0) {
            //播放位置
            int nowPlay = PrefsUtil.getInt(this, StringTable.KEY_GUIDE_PLAY_INDEX, 0);
            if (tooList.size() > nowPlay) {
                String result = getListStr(nowPlay);
                PrefsUtil.putInt(this, StringTable.KEY_GUIDE_PLAY_INDEX, ++nowPlay);
                return result;
            } else if (tooList.size() == nowPlay) {
                String result = getListStr(0);
                PrefsUtil.putInt(this, StringTable.KEY_GUIDE_PLAY_INDEX, 0);
                return result;
            }
        }
        return "";
    }

    /**
     * Shows an info-only dialog with an empty title; both callbacks do nothing. The text is set
     * after show(), and link true hides the link line, as every call in this class passes.
     */
    private void showUserBuyStatusDialog(String info, String positive, String negative, boolean link) {
        AgreementDialog agreement = new AgreementDialog(this, "", positive, negative, new AgreementDialog.AgreementCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }

        });
        agreement.show();
        agreement.showText(info);
        if (link) {
            agreement.hideLinkText();

        }
    }

    /**
     * Maps a product id to a display name by substring tests, nested under a first marker check;
     * the first match wins. An empty id or no match gives "".
     */
    private String getGoogleSubName(String subName) {
        String name = "";
        if (TextUtils.isEmpty(subName)) {
            return name;
        } else if (subName.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            if (subName.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                name = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            } else if (subName.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                name = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            } else if (subName.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                name = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            }
        } else if (subName.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            name = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (subName.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            name = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (subName.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            name = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        }
        return name;
    }

    /**
     * Compares an id with the purchased pid in UserSession. An empty pid gives false, and exact
     * equality gives true. When only one of the two contains the first marker the result is false;
     * otherwise three marker pairings each count as the same product.
     */
    private boolean isSameProduct(String productId) {
        String buyed = UserSession.currentUser().pid;
        if (TextUtils.isEmpty(buyed)) {
            return false;
        } else if (TextUtils.equals(productId, buyed)) {
            return true;
        }
        if (productId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            if (buyed.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                return TextUtils.equals(productId, buyed);
            } else {
                return false;
            }
        } else if (buyed.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        if (productId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
                && buyed.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (productId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
                && buyed.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (productId.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
                && buyed.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return false;
    }

    /**
     * Pauses the guide GIF while the panel is up. Tapping the panel runs goTools, and the close
     * button only hides it. After 4000 ms the timer runs goTools and hides the panel on its own.
     */
    private void showBottonDialog(PriceInfo.ToolGuideData6 data) {
        if (guideGifView.getDrawable() instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) guideGifView.getDrawable();
            gifDrawable.stop();
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeBottonView();
            }
        });
        bottomPanel.setVisibility(View.VISIBLE);
        bottomPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTools();
            }
        });
        guideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goTools();
                closeBottonView();
            }
        }, 4000);

    }

    /**
     * Without the share package installed, it builds a store URL from the app status info, opens
     * it in a browser and finishes; null info does nothing here. With the package installed, it
     * shares with count. Either way App.isReady is cleared, and the panel and its timer are closed
     * at the end.
     */
    private void goTools() {
        if (!ShareHelper.isPackageInstalled(this, ShareHelper.getSharePackage())) {
            SearchConfig info = AppConfig.getInstance().getAppStatusInfo();
            if (info != null) {
                App.isReady = false;
                String url = AppShareUtils.buildPlayUrl(info.l3, info.bundleid, "2", info.l2, "1", mSource, 0);
                PathUtils.openUrlInBrowser(ToolGuideActivity.this, url);
                finish();
            }
        } else {
            App.isReady = false;
            ShareHelper.shareEpisodeWithCount(ToolGuideActivity.this, "1", mSource, 0);
        }
        closeBottonView();
    }

    /**
     * Clears the pending auto-timer, hides the panel and resumes the guide GIF that
     * showBottonDialog paused.
     */
    private void closeBottonView() {
        guideHandler.removeCallbacksAndMessages(null);
        bottomPanel.setVisibility(View.GONE);
        if (guideGifView.getDrawable() instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) guideGifView.getDrawable();
            gifDrawable.start();
        }
    }

    /**
     * Packs source, data and myData2 as Intent extras in the order onCreate reads them. No
     * FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
     */
    public static void startActivity(Context context, int source, PriceInfo.ToolGuideData data, PriceInfo.Data myData2) {
        Intent intent = new Intent(context, ToolGuideActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), data);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), myData2);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending panel timer so goTools cannot fire after the activity is gone.
        guideHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
