/*
 * Runs the app's main screen: a ViewPager of tab fragments with a custom bottom bar and toolbar,
 * in one of two layouts chosen by RequestHelper.isSettingEnabled(). A true value gives the normal
 * five-page layout, and a false value gives the two-page "examine" layout. onCreate starts the
 * startup work. This covers the Play Billing connection and subscription query, which ends in
 * getShareData's server call, plus Cast setup, remote config fetches that fill AppConfig, FCM
 * topic subscriptions, deep link capture, restarting pending downloads and ad SDK initialization.
 * Intents from launch, onNewIntent and push messages reach initNavitaion, which routes them
 * through navigationMap and the push extras. State is shared through AppConfig,
 * SharedPrefs/PrefsUtil keys and static fields such as currentIndex and show777. The app EventBus
 * subscription in subscribeEvents reacts to posted events by toggling badges, switching pages,
 * showing interstitials or rerunning loadBusinessMode.
 */
package com.garneza.ani.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.cache.CacheManager;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.manager.LocalBroadcastUtil;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.ads.ConfigHolder;
import com.garneza.ani.ads.InterstitialAdManager;
import com.garneza.ani.billing.BillingManager;
import com.garneza.ani.billing.SubscriptionManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.data.bean.ActionBean;
import com.garneza.ani.data.bean.AdTimeResponse;
import com.garneza.ani.data.bean.AirplayBean;
import com.garneza.ani.data.bean.BusinessModeResponse;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.data.bean.ExtrasBean;
import com.garneza.ani.data.bean.NoticeBean;
import com.garneza.ani.data.bean.WatchHistory;
import com.garneza.ani.data.bean.NoSubResponse;
import com.garneza.ani.data.bean.PushMessage;
import com.garneza.ani.data.bean.RedPointBean;
import com.garneza.ani.data.bean.ThemeResponse;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.TvTaskInfo;
import com.garneza.ani.data.event.IgnoredEvent;
import com.garneza.ani.data.event.IndexEvent;
import com.garneza.ani.data.event.InterstitialEvent;
import com.garneza.ani.data.event.LoadedEvent;
import com.garneza.ani.data.event.MessageReadEvent;
import com.garneza.ani.data.event.PurchaseEvent;
import com.garneza.ani.data.event.ResumeEvent;
import com.garneza.ani.data.event.SearchTagEvent;
import com.garneza.ani.data.event.UriEvent;
import com.garneza.ani.data.event.VipPageEvent;
import com.garneza.ani.dservice.mservice.DownloadService;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.helper.PackageUtils;
import com.garneza.ani.receiver.NetworkServiceReceiver;
import com.garneza.ani.receiver.ReceiverConstants;
import com.garneza.ani.receiver.RedPointReceiver;
import com.garneza.ani.ui.adapter.HomePagerAdapter;
import com.garneza.ani.ui.dialogs.AgreementDialog2;
import com.garneza.ani.ui.dialogs.ChoiceDialog;
import com.garneza.ani.ui.dialogs.CoverPreviewDialog;
import com.garneza.ani.ui.dialogs.ExitRecommendDialog;
import com.garneza.ani.ui.dialogs.PurchasePromptDialog;
import com.garneza.ani.ui.dialogs.PaymentDialog;
import com.garneza.ani.ui.dialogs.ServiceToggleDialog;
import com.garneza.ani.ui.dialogs.ShareDialog2;
import com.garneza.ani.ui.dialogs.UpdateDialog;
import com.garneza.ani.ui.dialogs.UpdateNoticeDialog;
import com.garneza.ani.ui.fragment.CategoryFragment;
import com.garneza.ani.ui.fragment.FeedFragment;
import com.garneza.ani.ui.fragment.HomePageFragment;
import com.garneza.ani.ui.fragment.MeFragment;
import com.garneza.ani.ui.fragment.SubscriptionFragment;
import com.garneza.ani.ui.fragment.RemoveAdFragment;
import com.garneza.ani.ui.notifications.NotificationHelper;
import com.garneza.ani.ui.widget.BadgeView;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.CardSizeHelper;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.ContextHandler;
import com.garneza.ani.util.ConvertUtils;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.FlagActionHandler;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.LoginUtil;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ThemeUtil;
import com.garneza.ani.util.ToastUtil;
import com.garneza.ani.util.UiHelper;
import com.garneza.ani.util.chromecast.CastHelper;
import com.garneza.ani.ui.x.m405.DiaryFragment;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hdl.m3u8.utils.SPUtils;
import com.kochava.tracker.events.Events;
import com.litesuits.orm.db.DataBase;

import org.jetbrains.annotations.NotNull;

import io.github.leonhover.theme.ThemeViewEntities;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import me.jessyan.autosize.AutoSizeCompat;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Overrides the BaseActivity2 hooks getLayoutId, pageName, configTheme, setViewText,
 * onThemeChangeType and subscribeEvents. The view fields below are marked for ButterKnife binding
 * by resource id, so they are only usable after that binding has run.
 */
public class HomeActivity extends BaseActivity2 {
    /**
     * Static, so other classes can read it without a reference to the activity. It is set true in
     * onResume and false in onPause, so it reflects the most recently resumed or paused instance.
     */
    public static boolean isForeground = false;
    /**
     * Filled from head_link.link_3 of the config response in getAdTimeTimes, and only when that
     * value is non-null. Until then it stays null, or keeps whatever an earlier response set.
     */
    public static String type_video;
    /**
     * extras, action and type are overwritten from each intent in initNavitaion. navigateplaying
     * reads extras and type when the intent action selects it.
     */
    ExtrasBean extras;
    /**
     * Created and connected in initGooglePay. The connection and query callbacks use this same
     * field to issue follow-up calls on the connected client.
     */
    com.android.billingclient.api.BillingClient billingClient;
    RedPointReceiver receiver;
    String action;
    int type;
    /**
     * Simple class name, available as a log tag.
     */
    private String TAG = HomeActivity.class.getSimpleName();
    /**
     * Set when the settings button is tapped and cleared on the next onResume.
     */
    private boolean isClickSetting = false;
    /**
     * Index of the tab chosen by the last onTabSelected call. It lets a repeated tap on the same
     * tab be told apart from a tab change.
     */
    private int currentId = 0;
    private boolean feedbackIsShow = false;
    /**
     * Counter that advances the rotating search hint. changeSearchTags takes it modulo the hint
     * list size, so it can grow past the list length.
     */
    private int tagIndex = 0;
    /**
     * u_status and u_product come from UiHelper.getVipStatusArray in getShareData and are passed
     * into PaymentDialog. u_product is replaced by the first product of the current purchase when
     * a PurchaseEvent with status 1 arrives.
     */
    private String u_status = "0";
    private String u_product = "";

    /**
     * Used as the ViewPager holding every page. All page switches in this activity go through its
     * setCurrentItem, and its adapter is swapped between the normal and examine page lists.
     */
    @BindView(R.id.dfeh)
    public BadgeView pager;
    /**
     * Normal-mode page list, rebuilt in initNormalPage in a fixed order: HomePageFragment,
     * CategoryFragment, FeedFragment, MeFragment, SubscriptionFragment. It is null until the
     * delayed block in initNormalPage has run, and it is never filled in examine mode.
     */
    private List<Fragment> pages;

    /**
     * Not bound by annotation. initToolbar looks it up and installs it as the support action bar.
     */
    public Toolbar toolbar;

    @BindView(R.id.dCti)
    RelativeLayout tabLayoutThird;
    @BindView(R.id.dhIN)
    RelativeLayout tabLayoutSecond;
    @BindView(R.id.dbRN)
    RelativeLayout tabLayoutFirst;
    @BindView(R.id.dFrz)
    RelativeLayout tabLayoutFourth;
    /**
     * normalLayout and examineLayout are toggled so that only one bottom bar shows: normalLayout
     * in initNormalPage, examineLayout in initExaminePage.
     */
    @BindView(R.id.dAoy)
    LinearLayout normalLayout;
    @BindView(R.id.dEtS)
    LinearLayout examineLayout;

    @BindView(R.id.dHsy)
    MyImageView topTabIcon;
    @BindView(R.id.dBiu)
    MyImageView tabIconSecond;
    @BindView(R.id.dfOZ)
    MyImageView tabIconThird;
    @BindView(R.id.dfNv)
    MyImageView tabIconFifth;
    @BindView(R.id.ddsi)
    MyImageView tabIconFourth;

    @BindView(R.id.ddTo)
    MyImageView bannerIcon;

    @BindView(R.id.deug)
    LinearLayout pageHintLayout;
    @BindView(R.id.ddCB)
    TextView tabLabelFifth;
    @BindView(R.id.dEnU)
    TextView tabLabelFourth;
    @BindView(R.id.dfQv)
    TextView tabLabelSecond;
    @BindView(R.id.dDoW)
    TextView tabLabelThird;
    @BindView(R.id.dDPn)
    TextView tabLabelHome;
    /**
     * Shown by chromecastResume once the app has been opened often enough and the user has no VIP
     * flag. A tap reports the page name of the first tab and opens SearchContainerActivity with
     * 22.
     */
    @BindView(R.id.dFbd)
    View castPromoView;
    @BindView(R.id.dAuO)
    TextView tabLabelFifthHint;

    @BindView(R.id.dBfR)
    TextView tabLabelFirst;
    @BindView(R.id.dCee)
    ImageView trailingIcon;

    @BindView(R.id.dFNE)
    MyImageView giftCodeBadge;
    @BindView(R.id.dhas)
    MyImageView toolbarIcon;
    @BindView(R.id.dAYR)
    TextView examineLabelTrailer;
    @BindView(R.id.dAzf)
    TextView examineLabelSearch;
    @BindView(R.id.dgia)
    MediaRouteButton castButton;
    /**
     * Its visibility, together with castButton's, follows the airplay block of the config response
     * in getAdTimeTimes: hidden when a bundle id is configured, shown otherwise.
     */
    @BindView(R.id.dgfr)
    RelativeLayout airplayLayout;


    @BindView(R.id.dBnN)
    ImageView examineIconTrailer;
    @BindView(R.id.dBbf)
    ImageView examineExtraIcon;
    @BindView(R.id.dagm)
    ImageView examineTopIcon;


    @BindView(R.id.dbzM)
    FrameLayout fourthTabHeader;


    @BindView(R.id.dBQV)
    LinearLayout tabIndicatorBar;


    @BindView(R.id.dCqt)
    MyImageView tabIconState;

    @BindView(R.id.dFCz)
    RelativeLayout tabBarLayout;


    @BindView(R.id.dhvn)
    TextView badgeView;

    @BindView(R.id.dbxp)
    MyImageView tabIconFirst;

    @BindView(R.id.dGdP)
    LinearLayout toolbarTagLayout;

    @BindView(R.id.dePM)
    TextView searchHintText;


    @BindView(R.id.dBno)
    ImageView examineIconSearch;

    @BindView(R.id.dCkK)
    Button loadingRetryButton;
    @BindView(R.id.daTo)
    ImageView settingsButton;
    @BindView(R.id.dGZR)
    RelativeLayout historyPopup;
    @BindView(R.id.dAxJ)
    TextView historyText;
    @BindView(R.id.dgdu)
    TextView historyTitleView;

    /**
     * Red-dot marker on the fourth tab. subscribeEvents and initNormalPage show it. Selecting the
     * fourth tab, opening it through the banner icon, or a MessageReadEvent hides it.
     */
    @BindView(R.id.dAMf)
    TextView tvMeDownedNew;

    @BindView(R.id.dexc)
    RelativeLayout spareLayout;

    @BindView(R.id.dEvw)
    public TextView toolbarTitle;
    @BindView(R.id.dgYb)
    TextView sectionLabel;

    @BindView(R.id.dhkc)
    ImageView toolbarActionIcon;
    @BindView(R.id.dHKz)
    RelativeLayout normalTabBar;


    @BindView(R.id.dfwl)
    RelativeLayout reserveLayout;
    /**
     * Stays null when Google Play services is unavailable, which turns chromecastResume's and
     * chromecastPause's listener work into no-ops.
     */
    private CastContext mCastContext;
    private CastStateListener mCastStateListener;
    /**
     * Registered in initReceiver and unregistered in onDestroy. It exists only while the activity
     * does.
     */
    private NetworkServiceReceiver netWorkReceiver;
    /**
     * mBound and mService are set by the ServiceConnection once DownloadService is bound.
     * bringServiceToForeground needs mService to be non-null.
     */
    private boolean mBound;
    private DownloadService mService;
    /**
     * Taken from the latest intent in initNavitaion. While non-empty, the pager is moved to the
     * last page, both after the normal pages are built and on later intents.
     */
    String fromTools;


    /**
     * Time of the last back press that only showed the exit toast. A second press within 2000 ms
     * of it finishes the activity in examine mode.
     */
    private long mPreTime;
    /**
     * The six fragment fields are created lazily inside initNormalPage and reused if that block
     * runs again, so the same fragment instances stay across rebuilds of the pages list.
     */
    private CategoryFragment categoryFragment;
    private FeedFragment bonusFragment;
    private RemoveAdFragment removeADFragment;
    private SubscriptionFragment removeADFragment2;
    private MeFragment myMusicFragment;
    private HomePageFragment carToonFragment;
    private HomeWatcherReceiver homeWatcherReceiver;
    /**
     * The most recent PaymentDialog shown by getShareData. subscribeEvents calls updateProduct on
     * it when purchase events arrive, so it must stay referenced after it is shown.
     */
    private PaymentDialog guideNewAppDialog;


    /**
     * Read once when the activity object is constructed, using the application context. Later
     * permission changes are not seen until a new instance is created.
     */
    private boolean notificationEnabled = LoginUtil.areNotificationsEnabled(ResourceUtil.getContext());

    private CastSession mCastSession;
    /**
     * Final, so chromecastResume and chromecastPause add and remove the same listener instance on
     * the Cast session manager.
     */
    private final SessionManagerListener<CastSession> mSessionManagerListener = new CastSessionListener();
    /**
     * Becomes true only after the AppLovin initialization callback in initAD has set up the ad
     * managers. showInterstitialAD refuses to show an ad before then.
     */
    private boolean isInItAd = false;

    /**
     * Broadcast action decoded when the class loads. initReceiver registers it, and
     * HomeWatcherReceiver matches it to trigger a recreate followed by the dialog in
     * show777dailog.
     */
    public static String Refresh_UI = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    /**
     * Static copy of the selected page index, written by the page change listeners.
     * onToolbarClick, onPromoClick and onSearchClick read it to choose report codes.
     */
    public static int currentIndex = 0;
    private CallbackManager callbackManager;
    private boolean isPlaying = false;
    /**
     * Reset to 1 after every search click. The search report in onSearchClick is skipped only when
     * this holds 6.
     */
    private int quickSearchSource = 1;

    /**
     * Maps an intent action string to the navigation to perform. initNavitaion fills it from the
     * StringTable action constants and loadEverything runs the entry that matches the intent
     * action.
     */
    Map<String, Runnable> navigationMap = new HashMap<>();
    /**
     * Queues playback through NavigationHelper.enqueuePlaylist using the extras and type copied
     * from the intent. It does nothing when the intent carried no extras.
     */
    Runnable navigateplaying = new Runnable() {
        @Override
        public void run() {
            if (extras != null) {
                NavigationHelper.enqueuePlaylist(HomeActivity.this, extras, type, -2, false, 114, 1, null);
            }
        }
    };

    /**
     * Opens the category page for the message-box action.
     */
    Runnable navigatemsgBox = new Runnable() {
        @Override
        public void run() {
            NavigationHelper.openCategoryPage(HomeActivity.this);
        }
    };
    /**
     * Looks up the MeFragment by type instead of a fixed index, so it still finds the right page
     * if the order changes. Before the delayed page build in initNormalPage has run, pages is null
     * and nothing happens.
     */
    Runnable navigateDing = new Runnable() {
        @Override
        public void run() {
            if (pages != null && pages.size() > 0) {
                for (int i = 0; i < pages.size(); i++) {
                    if (pages.get(i) instanceof MeFragment) {
                        pager.setCurrentItem(i, false);
                        break;
                    }
                }
            }

        }
    };
    /**
     * movieHistoryBean and tvHistoryBean hold the most recent entry of each history list.
     * recordFlag records which one the popup shows: 1 for movie, 2 for tv, 0 before any choice.
     * cName and cId are filled on click.
     */
    WatchHistory movieHistoryBean = null;
    PlayHistory tvHistoryBean = null;
    String cName, cId;
    int recordFlag = 0;
    /**
     * Always 1 here. It is passed as the source argument of every mode-switch report in
     * loadBusinessMode.
     */
    private int movie_switch_source = 1;
    /**
     * Decoded marker string that loadBusinessMode compares against the resolution fields of the
     * server tabs to decide each switch.
     */
    private String RESS_S = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});


    /**
     * show777 and showtype are static so they survive the recreate() issued by
     * HomeWatcherReceiver. The recreated instance's onResume sees show777 and opens the dialog
     * with showtype.
     */
    private static boolean show777 = false;
    private static int showtype = 0;


    /**
     * Requests categories and applies a theme from the response. The response body is parsed in
     * onError, while onResult only reads the clock.
     */
    public void getThemeData() {

        ApiRequests.fetchCategories(new BaseDownloadListener() {
                    @Override
                    public void onResult(int tag, String s) {

                        System.currentTimeMillis();
                    }

                    @Override
                    public void onError(int tag, String s) {
                        System.currentTimeMillis();
                        // JsonParser.fromJson may give null, for example on unparsable text. In
                        // that case no theme is applied, but the event below is still posted.
                        ThemeResponse response = JsonParser.fromJson(s, ThemeResponse.class);
                        if (response != null) {
                            ThemeUtil.apply(response.data);
                        }
                        // IndexEvent 201 makes subscribeEvents refresh the theme red dot from
                        // KEY_THEME_NEW. It is posted whether or not parsing succeeded.
                        EventBus.getInstance().post(new IndexEvent(201));
                    }
                }

        );

    }


    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(@NotNull ComponentName className, @NotNull IBinder service) {

            // The cast to LocalBinder only works for a binder returned by DownloadService in this
            // process. Once the service reference is available, it is asked to go foreground
            // straight away.
            DownloadService.LocalBinder binder = (DownloadService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            bringServiceToForeground();
        }

        @Override
        public void onServiceDisconnected(@NotNull ComponentName arg0) {
            // Only the flag is cleared. mService keeps its last reference, so
            // bringServiceToForeground can still reach the old instance.
            mBound = false;
        }
    };




    /**
     * Binds with BIND_IMPORTANT after sendAllMStart has started the service. The connection above
     * completes the binding asynchronously.
     */
    private final void bindWithService() {
        Intent intent = new Intent(this, DownloadService.class);
        bindService(intent, connection, Context.BIND_IMPORTANT);
    }

    /**
     * Runs only when the service exists and reports it is not yet in the foreground. It first
     * starts the service with ACTION_SHOW_NOTICE through startForegroundService, then calls
     * showForegroundNotice directly on the bound instance.
     */
    private final void bringServiceToForeground() {
        if (mService != null && !mService.getForeground()) {
            Intent serviceStart = new Intent(this, DownloadService.class);
            serviceStart.setAction(DownloadService.ACTION_SHOW_NOTICE);
            ContextCompat.startForegroundService(this, serviceStart);

            mService.showForegroundNotice();
        }
    }


    /**
     * Static helper that runs on ThreadUtil.execute rather than the calling thread. For each
     * signing certificate of the app's own package it logs a Base64 digest.
     */
    public static void getkey(Activity activity) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // GET_SIGNATURES returns the package's signing certificates. Each one is
                    // hashed separately in the loop, so a package with several certificates logs
                    // several lines.
                    PackageInfo info = activity.getPackageManager().getPackageInfo(ResourceUtil.getPackageName(), PackageManager.GET_SIGNATURES);
                    for (Signature signature : info.signatures) {
                        // The Java MessageDigest name "SHA" selects SHA-1, so each logged value is
                        // a 20-byte digest in Base64.
                        MessageDigest msgDigest = MessageDigest.getInstance("SHA");
                        msgDigest.update(signature.toByteArray());
                        Log.e(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), Base64.encodeToString(msgDigest.digest(), Base64.DEFAULT));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Connects to Play Billing, loads subscription prices, then reads owned subscriptions to set
     * the VIP flag and AppConfig.playerType. getShareData runs at the end of each path: after the
     * purchase query, on a failed setup and on disconnect.
     */
    private void initGooglePay() {
        // Purchase updates arriving on this client are ignored here. The builder needs a listener
        // before build().
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {

            }
        };

        billingClient = com.android.billingclient.api.BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK. Any other code skips the queries and
                // goes straight to getShareData.
                if (billingResult.getResponseCode() == 0) {
                    // Asks Billing to show any pending in-app messages for all categories. The
                    // result callback is left empty.
                    billingClient.showInAppMessages(HomeActivity.this, com.android.billingclient.api.InAppMessageParams.newBuilder().addAllInAppMessageCategoriesToShow().build(), new InAppMessageResponseListener() {
                        @Override
                        public void onInAppMessageResponse(@NonNull com.android.billingclient.api.InAppMessageResult messageResult) {

                        }
                    });
                    // Only two subscription ids are priced: ConfigKeys.lowKeyX and the value of
                    // ConfigKeys.getHighKeyW().
                    List<String> skuList = new ArrayList<>();
                    skuList.add(ConfigKeys.lowKeyX);
                    skuList.add(ConfigKeys.getHighKeyW());
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType("subs");
                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            // Formatted prices are copied into PathUtils.pendingTitle for lowKeyX
                            // and PathUtils.pendingUrl for the getHighKeyW() id. A missing entry
                            // leaves the earlier value in place.
                            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                for (int i = 0; i < skuDetailsList.size(); i++) {
                                    SkuDetails skuDetails = skuDetailsList.get(i);
                                    if (skuDetails != null) {
                                        if (TextUtils.equals(skuDetails.getSku(), ConfigKeys.lowKeyX)) {
                                            PathUtils.pendingTitle = skuDetails.getPrice();
                                        }
                                        if (TextUtils.equals(skuDetails.getSku(), ConfigKeys.getHighKeyW())) {
                                            PathUtils.pendingUrl = skuDetails.getPrice();

                                        }
                                    }

                                }
                            }
                            // The purchase query is nested inside the price callback, so it starts
                            // only after prices have been handled. It runs even when the price
                            // list is null or empty.
                            billingClient.queryPurchasesAsync("subs",
                                    new PurchasesResponseListener() {
                                        @Override
                                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                            // The Billing callbacks are not assumed to be on the
                                            // main thread. The block is posted there because it
                                            // touches AppConfig, dialogs and getShareData's
                                            // network call.
                                            ThreadUtil.runOnMain(new Runnable() {
                                                @Override
                                                public void run() {
                                                    BillingManager.savePurchases(list);
                                                    // The second argument says whether any subscription
                                                    // is owned.
                                                    SubscriptionManager.getInstance().fetchToolGuide(HomeActivity.this, list.size() > 0, true);
                                                    if (list.size() > 0) {
                                                        AppConfig.getInstance().setVipFlag(true);
                                                        getDLInfo();
                                                        // Every purchase is examined and each match
                                                        // overwrites playerType, so the last matching
                                                        // purchase in the list decides. For example, a list
                                                        // with the lowKeyX sku followed by highKeyB ends
                                                        // with "2".
                                                        for (int i = 0; i < list.size(); i++) {
                                                            // Only the first sku of each purchase is compared.
                                                            // Skus that match none of the six keys leave
                                                            // playerType unchanged.
                                                            String sku = list.get(i).getSkus().get(0);
                                                            if (TextUtils.equals(sku, ConfigKeys.getHighKeyW())
                                                            ) {
                                                                AppConfig.getInstance().playerType = "1";
                                                            } else if (TextUtils.equals(sku, ConfigKeys.lowKeyX)
                                                            ) {
                                                                AppConfig.getInstance().playerType = "3";
                                                            } else if (
                                                                    TextUtils.equals(sku, ConfigKeys.highKeyB)
                                                            ) {
                                                                AppConfig.getInstance().playerType = "2";
                                                            } else if (
                                                                    TextUtils.equals(sku, ConfigKeys.highKeyG)
                                                            ) {
                                                                AppConfig.getInstance().playerType = "4";
                                                            } else if (
                                                                    TextUtils.equals(sku, ConfigKeys.highKeyF)
                                                            ) {
                                                                AppConfig.getInstance().playerType = "5";
                                                            } else if (TextUtils.equals(sku, ConfigKeys.highKeyE)
                                                            ) {
                                                                AppConfig.getInstance().playerType = "6";
                                                            }
                                                        }

                                                    } else {
                                                        AppConfig.getInstance().setVipFlag(false);

                                                    }
                                                    // Runs after the VIP flag has been updated, so
                                                    // getShareData sends status values that reflect this
                                                    // query.
                                                    getShareData();
                                                }
                                            });


                                        }
                                    });
                        }
                    });
                } else {
                    // Setup failed, so server user info is still sent, using whatever status the
                    // earlier state gives.
                    getShareData();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

                // Called on every disconnect of the billing service, independent of whether the
                // success path already ran it.
                getShareData();
            }

        });
    }

    /**
     * Wires the Cast button and its click reporting only when Google Play services reports
     * SUCCESS. Any exception thrown during setup is caught and dropped, which can leave only part
     * of the Cast setup done.
     */
    private void initChromecast() {
        try {

            GoogleApiAvailabilityLight apiAvailability = GoogleApiAvailabilityLight.getInstance();
            int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
            if (resultCode == ConnectionResult.SUCCESS) {

                CastButtonFactory.setUpMediaRouteButton(this, castButton);
                // Sets mCastContext, which chromecastResume and chromecastPause use for listener
                // registration. It stays null on the unavailable path.
                mCastContext = CastContext.getSharedInstance(this);

                // A listener with an empty body, kept only so the same instance can be added and
                // removed in resume and pause.
                mCastStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int newState) {
                    }
                };
                // castPromoView is checked for null because Cast setup may run before or without
                // that view being bound.
                if (castPromoView != null) {
                    castPromoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps before the home fragment exists do nothing, because the report
                            // needs that fragment's page name.
                            if (carToonFragment == null) return;


                            EventReporter.reportStringPair(carToonFragment.getTabFragmentPageName(), "17");


                            SearchContainerActivity.startActivity(HomeActivity.this, 22);

                        }
                    });
                }
                // Reports the tap only. The MediaRouteButton still handles the click through its
                // own route chooser as set up by CastButtonFactory.
                castButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (carToonFragment == null) return;


                        EventReporter.reportStringPair(carToonFragment.getTabFragmentPageName(), "17");

                    }
                });

                // Default route icon. initNormalSelect and onThemeChangeType swap it per tab and
                // theme.
                castButton.setRemoteIndicatorDrawable(ResourceUtil.getDrawable(R.drawable.e5message_positions));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps a bottom-tab view id to a page index in normal mode. An unknown id returns the id
     * argument unchanged, so onTabSelected, which passes 0, falls back to the first page.
     */
    private int getNormalId(View v, int id) {
        switch (v.getId()) {
            case R.id.dbRN:
                id = 0;
                break;
            case R.id.dhIN:
                id = 1;
                break;
            case R.id.dCti:
                id = 2;
                break;
            case R.id.dFrz:
                id = 3;
                // Choosing the fourth tab also clears its red dot, before the pager switches.
                tvMeDownedNew.setVisibility(View.GONE);
                break;
            case R.id.dCKm:
                id = 4;
                break;
        }
        return id;
    }

    /**
     * Examine-mode version with two tabs. Any other view id returns the fallback argument.
     */
    private int getExamineId(View v, int id) {
        switch (v.getId()) {
            case R.id.dDav:
                id = 0;
                break;
            case R.id.dDaN:
                id = 1;
                break;
        }
        return id;
    }

    /**
     * Layout inflated by BaseActivity2 for this activity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.v22view_width;
    }

    /**
     * Returns no page name to BaseActivity2.
     */
    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Applies the app theme choice to the multi-theme settings and enables theming of support menu
     * items.
     */
    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme settings) {
        ThemeUtil.applyTheme(settings);
        settings.setSupportMenuItemThemeEnable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 101 first broadcasts ConfigKeys.lowKeyK locally, then normal
        // handling continues.
        if (requestCode == 101) {
            LocalBroadcastUtil.sendBroadcast(ConfigKeys.lowKeyK);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Facebook CallbackManager created in onCreate. A result
        // delivered before onCreate has run would find it null.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Order matters here: window flags go first, then super.onCreate, then billing and Cast. After
     * those come the global flags, toolbar and pages, receivers, remote config, deep links,
     * downloads, ads and FCM, and finally one-time prompts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Feature requests must come before any content is added to the window, which is why this
        // precedes super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // From API 21, the layout is drawn behind the status bar, which is then painted fully
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // 清除透明状态栏flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(flag);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Color 0 is fully transparent ARGB, so content under the status bar shows through.
            window.setStatusBarColor(0);
        }

        super.onCreate(savedInstanceState);
        // Billing and Cast start before the rest of the setup. Their callbacks later reach
        // getShareData and the Cast listeners.
        initGooglePay();
        initChromecast();

        // Process-wide flags reset for this launch: the current activity reference, the loaded
        // state of AccountManager, ConfigHolder enabled and ads enabled.
        App.currentActivity = this;
        AccountManager.loaded = false;
        ConfigHolder.enabled = true;
        App.isAdsEnabled = true;
        // Records whether the launch URI matches a decoded deep-link marker before anything reads
        // KEY_FROM_DEEP_LINK.
        handleIntent(getIntent());
        // Marks that the home screen has opened, in both preference stores.
        SharedPrefs.putPref(ResourceUtil.getContext(), StringTable.KEY_HOME_OPENED, true);
        App.sharedPrefs.put(StringTable.KEY_APP_STARTED, true);
        // Created before any result can arrive in onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        initToolbar();
        // Chooses examine or normal pages. In normal mode the pages appear about 300 ms later.
        initHomepages();
        initRedPointReceiver();
        getAdTimeTimes();
        getThemeData();
        getGoogleAndFBDeepLinkData();
        initReceiver();
        initAllDownload();
        initAD();
        initFCMTopic();
        // Builds the resume-watching popup from local history. postDelayRecord in onResume hides
        // it after 10 seconds.
        showHistoryRecord();
        showNoticeDialog();
        getkey(this);
        // Called here and again whenever a deep link is stored later, so a link saved by an
        // earlier launch can show its cover dialog now.
        showDeepLinkDialog();
        AppShareUtils.showDialogIfUnlisted(this);
        CardSizeHelper.getInstance().attach(this);
        // Requests notification permission on API 33+ unless it was refused before.
        requestNotifyPer();
        // Sends a launch analytics event, then the once-only return report covered by the comment
        // below.
        countStayStatus();
    }

    // Reports a user who comes back between 12 and 48 hours after install, once.
    private void countStayStatus() {
        // This event is sent on every call, before the once-only check below.
        Events.getInstance().send(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        if (!(Boolean) SharedPrefs.getPref(App.getInstance(), StringTable.KEY_STAY_REPORTED, false)) {
            // Seconds since install, assuming ScreenUtil.getInstallTime() returns seconds. For
            // example, a launch 20 hours after install gives 72000, which lies between 43200 and
            // 172800, so the report fires. A launch at 50 hours gives 180000 and does not.
            long stayTime = System.currentTimeMillis() / 1000L - ScreenUtil.getInstallTime();
            if (stayTime > 43200L && stayTime < 172800L) {
                try {
                    Events.getInstance()
                            .send(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                                    + ConfigKeys.lowKeyS);
                    Events.getInstance()
                            .send(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    FirebaseAnalytics.getInstance(this)
                            .logEvent(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), null);
                } catch (Exception e) {
                }
                // The flag is written only inside the window, even if the sends threw. A launch
                // before 12 hours stores nothing, so a later launch inside the window can still
                // report.
                SharedPrefs.putPref(App.getInstance(), StringTable.KEY_STAY_REPORTED, true);
            }
        }
    }

    /**
     * BaseActivity2 hook that fills the icons and labels from RemoteStringProvider string indexes
     * and MyImageView drawable indexes.
     */
    @Override
    protected void setViewText() {

        giftCodeBadge.setMyImageDrawable(270);

        GlideImageUtils.loadBackgroundResource(this, 276, tabBarLayout);
        bannerIcon.setMyImageDrawable(125);
        topTabIcon.setMyImageDrawable(295);
        toolbarIcon.setMyImageDrawable(286);

        tabLabelHome.setText(RemoteStringProvider.getInstance().getStringByIndex(718));
        tabLabelFourth.setText(RemoteStringProvider.getInstance().getStringByIndex(539));
        tabLabelFirst.setText(RemoteStringProvider.getInstance().getStringByIndex(802));
        tabLabelSecond.setText(RemoteStringProvider.getInstance().getStringByIndex(1419));
        sectionLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(252));

        tabLabelThird.setText(RemoteStringProvider.getInstance().getStringByIndex(1296));

        // KEY_TAB9_TT is written as 0 or 1 by loadBusinessMode. A value of 1 selects a different
        // search hint, while the fifth-tab hint is the same in both branches.
        Integer integer = (Integer) SharedPrefs.getPref(this, StringTable.KEY_TAB9_TT, 0);
        if (integer == 1) {

            tabLabelFifthHint.setText(RemoteStringProvider.getInstance().getStringByIndex(764));
            searchHintText.setText(RemoteStringProvider.getInstance().getStringByIndex(1341));
        } else {
            searchHintText.setText(RemoteStringProvider.getInstance().getStringByIndex(195));

            tabLabelFifthHint.setText(RemoteStringProvider.getInstance().getStringByIndex(764));
        }


        historyTitleView.setText(RemoteStringProvider.getInstance().getStringByIndex(702));


        tabIconFirst.setMyImageDrawable(308);
        tabIconSecond.setMyImageDrawable(283);
        tabIconThird.setMyImageDrawable(360);
        tabIconFourth.setMyImageDrawable(312);

        tabIconFifth.setMyImageDrawable(289);
    }

    /**
     * Registers two receivers that live until onDestroy. One watches system dialog closing and the
     * Refresh_UI action. The other watches screen on/off and connectivity changes.
     */
    private void initReceiver() {
        homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The decoded Refresh_UI action shares the receiver with ACTION_CLOSE_SYSTEM_DIALOGS.
        // HomeWatcherReceiver tells them apart by action.
        iFilter.addAction(Refresh_UI);
        registerReceiver(homeWatcherReceiver, iFilter);

        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(Intent.ACTION_SCREEN_OFF);
        netFilter.addAction(Intent.ACTION_SCREEN_ON);
        netFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        // The highest priority only affects ordered broadcasts. It places this receiver first
        // among receivers of those actions.
        netFilter.setPriority(Integer.MAX_VALUE);
        netWorkReceiver = new NetworkServiceReceiver();
        registerReceiver(netWorkReceiver, netFilter);
    }

    /**
     * Registers a RedPointReceiver for its own ACTION. onDestroy unregisters it through
     * unregRedPointReceiver.
     */
    private void initRedPointReceiver() {
        receiver = new RedPointReceiver();
        IntentFilter intentFilter = new IntentFilter(RedPointReceiver.ACTION);
        registerReceiver(receiver, intentFilter);
    }


    /**
     * Installs the toolbar as the action bar and hides the title and tag row. initNormalTabPos
     * shows the title again for later tabs.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar = findViewById(R.id.dcgd));
        toolbarTitle.setText(ResourceUtil.getString(R.string.app_name));
        toolbarTitle.setVisibility(View.GONE);
        toolbarTagLayout.setVisibility(View.GONE);
    }

    /**
     * Only in normal mode. Stores the current FCM token and subscribes to topics built from the
     * country tag, device language, install time and city.
     */
    private void initFCMTopic() {
        if (!RequestHelper.isSettingEnabled()) {
            return;
        }
        // The token is stored only when the task succeeds. A failure is silently skipped.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@io.reactivex.annotations.NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String token = task.getResult();
                        PrefsUtil.putString(ResourceUtil.getContext(), StringTable.KEY_FCM_TOKEN, token);
                    }
                });
        String language = Locale.getDefault().getLanguage();

        // The country tag has any '#' removed, because FCM topic names accept a limited character
        // set. A null tag becomes an empty topic.
        subscription_theme(ScreenUtil.getCountryTag() != null ? ScreenUtil.getCountryTag().replace("#", "") : "");
        subscription_theme(language);
        // getInstallTime gives seconds, so it is multiplied by 1000 to pass milliseconds to the
        // formatter.
        subscription_theme(DateTimeUtils.formatGmt8(ScreenUtil.getInstallTime() * 1000L));
        String city = ScreenUtil.getCity(ResourceUtil.getContext());
        // Example: with lowKeyS of "x" and a city "Lima", the topic is "x_Lima".
        subscription_theme(ConfigKeys.lowKeyS + "_" + city);
        if (!RequestHelper.isSettingEnabled()) {
            EventReporter.reportPushRegion("0", notificationEnabled ? 1 : 2);
        }
    }


    /**
     * Shows the normal bottom bar and, after a 300 ms delay, builds the five pages, installs the
     * adapter and page listener, and then handles the launch intent. Any code that needs pages
     * must run after that delayed block.
     */
    private void initNormalPage() {
        tabIconFourth.setMyImageDrawable(312);
        tabIconFifth.setMyImageDrawable(289);
        tabIconFirst.setMyImageDrawable(306);
        tabIconSecond.setMyImageDrawable(283);
        tabIconThird.setMyImageDrawable(360);
        // The Me-tab red dot starts visible when KEY_ME_NEW is stored as true.
        if (PrefsUtil.getBoolean(App.getAppContext(), StringTable.KEY_ME_NEW, false)) {
            tvMeDownedNew.setVisibility(View.VISIBLE);
        }

        // The progress dialog stays up until a LoadedEvent reaches subscribeEvents, which
        // dismisses it.
        showProgressDialog(0);
        // The delay lets the rest of onCreate finish first. Because of it, pages is null for about
        // 300 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                normalLayout.setVisibility(View.VISIBLE);
                examineLayout.setVisibility(View.GONE);

                getMessageData();

                // A fresh list is built on every run while the fragment fields are reused, so
                // repeated runs keep the same fragment objects.
                pages = new ArrayList<>();
                toolbarIcon.setVisibility(View.VISIBLE);
                // Restores the cached VIP-unlocked flag before the pages are created, so fragments
                // that read AppConfig see it.
                boolean getCache = (Boolean) SharedPrefs.getPref(HomeActivity.this, StringTable.KEY_VIP_UNLOCKED, false);
                AppConfig.getInstance().setVipUnlocked(getCache);
                if (carToonFragment == null) {
                    carToonFragment = HomePageFragment.newInstance(true);
                }
                pages.add(carToonFragment);

                if (categoryFragment == null) {
                    categoryFragment = CategoryFragment.newInstance(7, false);
                }
                pages.add(categoryFragment);

                if (bonusFragment == null) {
                    bonusFragment = FeedFragment.newInstance(false);
                }
                pages.add(bonusFragment);

                if (myMusicFragment == null) {
                    myMusicFragment = new MeFragment();
                }
                pages.add(myMusicFragment);
                if (removeADFragment2 == null) {
                    removeADFragment2 = SubscriptionFragment.newInstance(false, 7, "");
                }
                pages.add(removeADFragment2);

                // The limit equals the page count, which keeps all five fragments alive instead of
                // rebuilding them when swiping.
                pager.setOffscreenPageLimit(pages.size());
                pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), pages));
                toolbarTitle.setVisibility(View.VISIBLE);


                // On every page change, the hint rows are hidden, currentIndex is updated, the tab
                // highlight and toolbar are restyled, and UserSession.syncComments(0) is called.
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        settingsButton.setVisibility(View.GONE);
                        tabIndicatorBar.setVisibility(View.GONE);
                        pageHintLayout.setVisibility(View.GONE);
                        currentIndex = position;
                        synSelect(position);
                        initTabPos(position);
                        setToolbarBg(pages.get(position));
                        UserSession.syncComments(0);
                    }


                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }
                });


                // The listener does not fire for the initial page, so position 0 is styled here by
                // hand.
                initTabPos(0);
                // pager.post defers the jump until after the adapter has laid out its pages.
                // pages.size() - 1 is the SubscriptionFragment page.
                if (!TextUtils.isEmpty(fromTools)) {
                    pager.post(new Runnable() {
                        @Override
                        public void run() {
                            pager.setCurrentItem(pages.size() - 1);
                        }
                    });

                }
                // Runs inside the delayed block so navigation runnables such as navigateDing find
                // the pages already built.
                initNavitaion(getIntent());
            }
        }, 300);


    }


    /**
     * Routes highlight styling to the examine or normal variant by the current mode.
     */
    private void synSelect(int position) {
        if (isExamine()) {
            initExamineSelect(position);
        } else {
            initNormalSelect(position);
        }
    }


    /**
     * Routes toolbar and bar visibility to the examine or normal variant.
     */
    private void initTabPos(int position) {
        if (isExamine()) {
            initExamineTabPos(position);
        } else {
            initNormalTabPos(position);
        }
    }

    private void setToolbarBg(Fragment fragment) {
    }


    /**
     * Sets toolbar and bottom-bar visibility per page. Pages 0 to 2 share one layout. Page 3 hides
     * the toolbar and shows its own header. Page 4 shows the premium title and the gift-code badge
     * check. It first resets the header, action icon and badge.
     */
    private void initNormalTabPos(int position) {
        fourthTabHeader.setVisibility(View.GONE);
        toolbarActionIcon.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        giftCodeBadge.setVisibility(View.GONE);

        if (position == 0) {
            toolbarIcon.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.GONE);
            toolbarTitle.setText(ResourceUtil.getString(R.string.app_name));
            toolbarActionIcon.setVisibility(View.GONE);
            toolbarTagLayout.setVisibility(View.GONE);
            normalTabBar.setVisibility(View.VISIBLE);
            tabIndicatorBar.setVisibility(View.VISIBLE);
        } else if (position == 1) {

            toolbarIcon.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.GONE);
            toolbarTitle.setText(ResourceUtil.getString(R.string.app_name));
            toolbarActionIcon.setVisibility(View.GONE);
            toolbarTagLayout.setVisibility(View.GONE);
            normalTabBar.setVisibility(View.VISIBLE);
            tabIndicatorBar.setVisibility(View.VISIBLE);

        } else if (position == 2) {

            toolbarIcon.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.GONE);
            toolbarTitle.setText(ResourceUtil.getString(R.string.app_name));
            toolbarActionIcon.setVisibility(View.GONE);
            toolbarTagLayout.setVisibility(View.GONE);
            normalTabBar.setVisibility(View.VISIBLE);
            tabIndicatorBar.setVisibility(View.VISIBLE);

        } else if (position == 3) {
            // The Me page hides the whole toolbar and bottom normal tab row, and clears its red
            // dot.
            fourthTabHeader.setVisibility(View.VISIBLE);
            tvMeDownedNew.setVisibility(View.GONE);
            toolbarIcon.setVisibility(View.GONE);
            toolbarTitle.setText(RemoteStringProvider.getInstance().getStringByIndex(539));
            toolbarTitle.setVisibility(View.VISIBLE);
            normalTabBar.setVisibility(View.GONE);
            toolbarTagLayout.setVisibility(View.GONE);
            toolbarActionIcon.setVisibility(View.VISIBLE);
            settingsButton.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        } else if (position == 4) {
            // showCodeGift decides on the badge after the badge has been hidden above, so only a
            // still-valid stored code makes it visible.
            showCodeGift();
            fourthTabHeader.setVisibility(View.GONE);
            tvMeDownedNew.setVisibility(View.GONE);
            toolbarIcon.setVisibility(View.GONE);
            toolbarTitle.setText(ResourceUtil.getString(R.string.Premium));
            toolbarTitle.setVisibility(View.VISIBLE);
            normalTabBar.setVisibility(View.GONE);
            toolbarTagLayout.setVisibility(View.GONE);
            toolbarActionIcon.setVisibility(View.GONE);
            settingsButton.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Highlights one tab. Each case first calls resetNormalUi to dim all tabs, then colors the
     * chosen icon and label and picks the status bar style and Cast icon for that page. An index
     * outside 0 to 4 changes nothing.
     */
    private void initNormalSelect(int position) {
        switch (position) {
            case 0:
                resetNormalUi();
                tabIconFirst.setMyImageDrawable(306);
                tabLabelFirst.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_in));
                GlideImageUtils.loadBackgroundResource(this, 276, tabBarLayout);
                // setStatusBarColor exists only from API 21, hence the version check.
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                castButton.setRemoteIndicatorDrawable(ResourceUtil.getDrawable(R.drawable.e5message_positions));
                topTabIcon.setMyImageDrawable(295);
                toolbarIcon.setMyImageDrawable(286);
                tabIndicatorBar.setBackgroundResource(ResourceUtil.getAttrResId(this, R.attr.theme_m_change_image28));
                tabIconState.setImageDrawable(ResourceUtil.loadDrawable(R.drawable.e5state_skipped));
                searchHintText.setTextColor(ResourceUtil.getColor(R.color.ahK));
                break;
            case 1:
                resetNormalUi();
                tabIconSecond.setMyImageDrawable(272);
                tabLabelSecond.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_in));
                tabBarLayout.setBackgroundColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_color_bg));
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    // Pages with a plain themed background ask for dark status bar icons through
                    // the light-status-bar flag.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                toolbarIcon.setMyImageDrawable(310);
                tabIndicatorBar.setBackgroundResource(ResourceUtil.getAttrResId(this, R.attr.theme_m_change_image21));


                // Theme 0 gets a different set of icons for the state image, the Cast button and
                // the top icon.
                if (io.github.leonhover.theme.MultiTheme.getAppTheme() == 0) {
                    tabIconState.setImageDrawable(ResourceUtil.loadDrawable(R.drawable.g0change_initial));
                    castButton.setRemoteIndicatorDrawable(ResourceUtil.getDrawable(R.drawable.o19creative_incense));
                    topTabIcon.setMyImageDrawable(298);
                } else {
                    tabIconState.setImageDrawable(ResourceUtil.loadDrawable(R.drawable.e5state_skipped));
                    castButton.setRemoteIndicatorDrawable(ResourceUtil.getDrawable(R.drawable.e5message_positions));
                    topTabIcon.setMyImageDrawable(295);
                }
                searchHintText.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color_title));

                break;
            case 2:
                resetNormalUi();
                tabIconThird.setMyImageDrawable(361);
                tabLabelThird.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_in));

                GlideImageUtils.loadBackgroundResource(this, 276, tabBarLayout);
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                castButton.setRemoteIndicatorDrawable(ResourceUtil.getDrawable(R.drawable.e5message_positions));
                topTabIcon.setMyImageDrawable(295);
                toolbarIcon.setMyImageDrawable(286);
                tabIndicatorBar.setBackgroundResource(ResourceUtil.getAttrResId(this, R.attr.theme_m_change_image28));
                tabIconState.setImageDrawable(ResourceUtil.loadDrawable(R.drawable.e5state_skipped));
                searchHintText.setTextColor(ResourceUtil.getColor(R.color.ahK));
                break;
            case 3:
                resetNormalUi();
                tabIconFourth.setMyImageDrawable(279);
                tabLabelFourth.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_in));
                tabBarLayout.setBackgroundColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_color_bg));
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                castButton.setRemoteIndicatorDrawable(ResourceUtil.getDrawable(R.drawable.e5message_positions));

                break;
            case 4:
                resetNormalUi();
                tabIconFifth.setMyImageDrawable(274);
                tabLabelFifth.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_in));
                tabBarLayout.setBackgroundColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_color_bg));
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                if (io.github.leonhover.theme.MultiTheme.getAppTheme() == 0) {
                    castButton.setRemoteIndicatorDrawable(ResourceUtil.getDrawable(R.drawable.o19creative_incense));
                } else {
                    castButton.setRemoteIndicatorDrawable(ResourceUtil.getDrawable(R.drawable.e5message_positions));
                }
                break;
        }
    }


    /**
     * Examine-mode highlight for the two pages. After resetting all tabs, it sets the selected
     * icon and the ahK text color.
     */
    private void initExamineSelect(int position) {

        switch (position) {
            case 0: {
                resetNormalUi();
                examineIconTrailer.setImageResource(R.drawable.p16mediation_cloud);
                examineLabelTrailer.setTextColor(ContextCompat.getColor(this, R.color.ahK));
            }
            break;
            case 1: {
                resetNormalUi();

                examineIconSearch.setImageResource(R.drawable.q3rating_animated);
                examineLabelSearch.setTextColor(ContextCompat.getColor(this, R.color.ahK));
            }
            break;
        }

    }

    /**
     * Returns every tab in both layouts to its unselected icon and text color. The highlight
     * methods rely on this before marking one tab.
     */
    private void resetNormalUi() {
        {
            examineIconTrailer.setImageResource(R.drawable.e18corner_navigation);
            examineIconSearch.setImageResource(R.drawable.c19morsels_middle);
            tabIconFirst.setMyImageDrawable(308);
            tabIconSecond.setMyImageDrawable(283);
            tabIconThird.setMyImageDrawable(360);
            tabIconFourth.setMyImageDrawable(312);

            tabIconFifth.setMyImageDrawable(289);
            tabLabelHome.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_out));
            tabLabelFifth.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_out));
            tabLabelFourth.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_out));
            tabLabelHome.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_out));
            tabLabelFirst.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_out));
            tabLabelSecond.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_out));
            tabLabelThird.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_out));
            tabLabelFifthHint.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_out));
            examineLabelTrailer.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_out));

            examineLabelSearch.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_main_botton_tab_textcolor_out));
        }
    }


    /**
     * Builds the two-page examine layout. It hides the normal bar and toolbar, clears fragments
     * left in the FragmentManager except the Cast mini controller, installs the adapter and
     * listener, and may start on page 1.
     */
    private void initExaminePage() {
        normalLayout.setVisibility(View.GONE);
        examineLayout.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);


        // Fresh fragment instances are created on each call. Unlike normal mode, none are cached
        // in fields.
        List<Fragment> examinePages = new ArrayList<>();
        examinePages.add(DiaryFragment.newInstance());
        examinePages.add(com.garneza.ani.ui.x.m405.AboutFragment.newInstance());
        examineIconTrailer.setImageResource(R.drawable.p16mediation_cloud);
        examineIconSearch.setImageResource(R.drawable.c19morsels_middle);
        examineLabelTrailer.setTextColor(ContextCompat.getColor(this, R.color.ahK));
        examineLabelTrailer.setText(ResourceUtil.getString(R.string.Trailer));


        // Removing old fragments avoids a mix of stale normal-mode fragments and the new adapter's
        // ones in the same FragmentManager.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Matched by simple class name, so the Cast mini controller fragment survives the
                // cleanup.
                if (TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                    continue;
                }
                transaction.remove(fragment);
            }
            // commit is asynchronous, so the removals are applied after this method continues. The
            // transaction commits only when getFragments returned a list.
            transaction.commit();
        }


        // Keeps both examine pages alive offscreen.
        pager.setOffscreenPageLimit(examinePages.size());
        pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), examinePages));
        toolbarTitle.setVisibility(View.VISIBLE);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                settingsButton.setVisibility(View.GONE);
                tabIndicatorBar.setVisibility(View.GONE);

                pageHintLayout.setVisibility(View.GONE);
                currentIndex = position;
                synSelect(position);
                initTabPos(position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });


        // Styles page 0 by hand, because the listener does not fire for the initial page.
        initTabPos(0);
        // When AppConfig's current source equals the expected source, the second page opens first.
        // Otherwise the first page stays.
        if (TextUtils.equals(AppConfig.getInstance().currentSource, AppConfig.getInstance().expectedSource)) {
            pager.setCurrentItem(1);
        }
    }

    /**
     * Examine toolbar: the action icon is shown and the title follows the page, with Trailer for 0
     * and text_audio for 1.
     */
    private void initExamineTabPos(int position) {
        toolbarActionIcon.setImageResource(R.drawable.p23creative_with);
        examineLabelSearch.setText(ResourceUtil.getString(R.string.MSearch));
        toolbarTitle.setVisibility(View.VISIBLE);

        normalTabBar.setVisibility(View.GONE);
        toolbarTagLayout.setVisibility(View.GONE);
        toolbarActionIcon.setVisibility(View.VISIBLE);

        if (position == 0) {
            toolbarTitle.setText(ResourceUtil.getString(R.string.Trailer));
        } else if (position == 1) {
            toolbarTitle.setText(ResourceUtil.getString(R.string.text_audio));
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Gives Cast the first chance at volume keys. If CastContext cannot be obtained, for
        // example without Play services, the exception falls back to normal dispatch.
        try {
            return CastContext.getSharedInstance(this).onDispatchVolumeKeyEventBeforeJellyBean(event)
                    || super.dispatchKeyEvent(event);
        } catch (Exception e) {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onResume() {

        // Cast listeners are attached before super.onResume. chromecastResume also decides the
        // promo view's visibility.
        chromecastResume();
        isForeground = true;
        super.onResume();
        if (isClickSetting) {
            isClickSetting = false;
        }
        // On the first page, a decoded string event is posted on the app EventBus each time the
        // activity resumes.
        if (pager != null && pager.getCurrentItem() == 0) {
            EventBus.getInstance().post(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
        // Each resume schedules hiding the history popup 10 seconds later.
        postDelayRecord();
        // Set by HomeWatcherReceiver before recreate(). It is cleared first so the dialog shows
        // once per request.
        if (show777) {
            show777 = false;
            show777dailog(showtype);
        }
        // The hint list is rebuilt first, then the next hint is chosen from it.
        updateSearchData();
        changeSearchTags();


    }

    /**
     * Detaches the Cast listeners before the superclass pause.
     */
    @Override
    protected void onPause() {
        chromecastPause();
        isForeground = false;
        super.onPause();
    }

    /**
     * Mirror of chromecastResume. It removes the same listener instances that resume added.
     */
    private void chromecastPause() {
        if (mCastContext != null) {
            mCastContext.removeCastStateListener(mCastStateListener);
            mCastContext.getSessionManager()
                    .removeSessionManagerListener(mSessionManagerListener, CastSession.class);

        }
    }

    /**
     * Attaches the Cast listeners, picks up an existing session if none is cached, and then shows
     * the cast promo view based on the open count and VIP flag.
     */
    private void chromecastResume() {
        if (mCastContext != null) {
            mCastContext.addCastStateListener(mCastStateListener);
            mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
            // Only fills mCastSession when it is empty. Afterwards the session listener keeps it
            // current.
            if (mCastSession == null) {
                mCastSession = CastContext.getSharedInstance(this).getSessionManager()
                        .getCurrentCastSession();
            }
        }

        // The threshold is 3 opens in the normal type and 10 otherwise. For example, with 4 opens
        // in normal type the promo shows for non-VIP users. Below the threshold its visibility is
        // left unchanged.
        Integer int_num = (Integer) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.KEY_OPEN_COUNT, 0);
        if (int_num >= (AppConfig.getInstance().isTypeNormal() ? 3 : 10)) {

            if (AppConfig.getInstance().isVipFlagAny()) {
                castPromoView.setVisibility(View.GONE);
            } else {
                castPromoView.setVisibility(View.VISIBLE);
            }


        }


    }

    /**
     * Subscribes the device to one FCM topic. A failed subscription is reported with the exception
     * message, and an exception thrown while starting the subscription is caught.
     */
    private void subscription_theme(String theme) {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(theme)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // On an unsuccessful task, getException() carries the failure. Its
                            // message is what gets reported.
                            if (!task.isSuccessful()) {
                                EventReporter.reportTopicError(task.getException().getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            System.out.println();
        }
    }


    /**
     * Reports a launch when the launch-from extra is 7, where the default is 1, then builds the
     * pages for the current mode.
     */
    private void initHomepages() {
        if (getIntent().getIntExtra(StringTable.EXTRA_LAUNCH_FROM, 1) == 7) {
            EventReporter.reportLaunch(2, 5);

        }
        if (isExamine()) {
            initExaminePage();
        } else {
            initNormalPage();
        }
    }


    /**
     * Examine mode is exactly when RequestHelper.isSettingEnabled() is false, and the check is
     * made afresh on each call.
     */
    private boolean isExamine() {
        return !RequestHelper.isSettingEnabled();
    }


    /**
     * Handles the toolbar buttons, the retry button and the hint row. Each id either reports and
     * navigates, or only updates visibility.
     */
    @OnClick({R.id.dhkc, R.id.dhas, R.id.daTo, R.id.ddTo, R.id.dCkK, R.id.deug})
    public void onToolbarClick(View v) {
        int currentPosition = 0;
        switch (v.getId()) {
            // Retry shows the loading dialog again and hides the retry button.
            case R.id.dCkK: {
                showProgressDialog(0);
                loadingRetryButton.setVisibility(View.GONE);
            }

            break;
            // In examine mode this icon opens search. Otherwise it reports a settings click and
            // opens settings.
            case R.id.dhkc:
                if (isExamine()) {
                    SearchContainerActivity.startActivity(this, 1);
                } else {
                    EventReporter.reportSettingClick(1, 1, 1, "1");
                    NavigationHelper.openSettings(this);
                }
                break;
            // Reports with a code that depends on whether the first or fourth page is showing,
            // then always opens HistoryActivity.
            case R.id.dhas:
                currentPosition = HomeActivity.currentIndex;
                if (currentPosition == 0) {
                    EventReporter.reportAction(21, 1);

                    if (carToonFragment != null) {
                        EventReporter.reportStringPair(carToonFragment.getTabFragmentPageName(), "3");
                    }
                } else if (currentPosition == 3) {

                    EventReporter.reportAction(21, 2);
                }


                HistoryActivity.startActivity(this);
                break;
            // The report code is 2 when logged in and 1 otherwise. isClickSetting is set here and
            // cleared in onResume.
            case R.id.daTo:
                if (UserSession.isLoggedIn()) {
                    EventReporter.reportCounterPair(2, 19);
                } else {
                    EventReporter.reportCounterPair(1, 19);
                }
                isClickSetting = true;
                NavigationHelper.openSettings(this);

                break;
            // Opening the category page also clears the badge and the Me red dot.
            case R.id.ddTo: {
                EventReporter.reportCounterPair(UserSession.isLoggedIn() ? 2 : 1, 21);
                NavigationHelper.openCategoryPage(this);
                badgeView.setVisibility(View.GONE);
                tvMeDownedNew.setVisibility(View.GONE);

                break;
            }

            // Opens the category list for the home fragment's current sub-page. Nothing happens
            // before that fragment exists.
            case R.id.deug: {
                if (carToonFragment != null)
                    CategoryListActivity.startMyActivity(HomeActivity.this, carToonFragment.getTabFragmentPage());
            }

            break;


        }


    }

    /**
     * The top icon reports a code from the home page name when on page 0, then starts a share with
     * a decoded text and a share-click report.
     */
    @OnClick({R.id.dHsy})
    public void onPromoClick(View view) {
        switch (view.getId()) {
            case R.id.dHsy:
                if (currentIndex == 0) {
                    if (carToonFragment != null) {
                        EventReporter.reportStringPair(carToonFragment.getTabFragmentPageName(), "2");
                    }
                }
                ShareHelper.shareSongLinkSimple(HomeActivity.this, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "", 3, "");
                EventReporter.reportShareClick("1");
                break;
        }
    }

    /**
     * Shared handler for the bottom tabs of both layouts. It maps the view to a page index,
     * switches without animation, and posts a reselect event when the same tab is hit on a double
     * click.
     */
    @OnClick({R.id.dCKm, R.id.dCti, R.id.dDaN, R.id.dDav, R.id.dFrz, R.id.dbRN, 2131363445, 2131363549, R.id.dhIN})
    public void onTabSelected(View view) {

        // The fallback index is 0, so an unmapped view selects the first page.
        int id;
        if (isExamine()) {
            id = getExamineId(view, 0);
        } else {
            id = getNormalId(view, 0);
        }


        // Guards against an index past the adapter's page count, for example tab 4 while only the
        // two examine pages exist.
        if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > id) {
            pager.setCurrentItem(id, false);
        }
        // The reselect event goes through greenrobot's EventBus, not the app's own EventBus used
        // elsewhere in this class.
        if (ClickGuard.isDoubleClick()) {
            if (currentId == id) {
                org.greenrobot.eventbus.EventBus.getDefault().post(StringTable.EVENT_TAB_RESELECT);
            }
        }
        currentId = id;
    }


    /**
     * Only records a flag when the intent's data URI contains a decoded marker. Other URIs and a
     * null intent are ignored.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) return;
        Uri uri = intent.getData();
        if (uri != null) {
            if (uri.toString().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                SharedPrefs.putPref(this, StringTable.KEY_FROM_DEEP_LINK, true);
            }
        }
    }


    /**
     * Banner click: sends a local broadcast with ConfigKeys.lowKeyJ.
     */
    @OnClick(2131363069)
    public void onBannerClick() {
        LocalBroadcastUtil.sendBroadcast(ConfigKeys.lowKeyJ);
    }

    /**
     * Fetches ad and playback timing config and copies it into AppConfig and preferences. The
     * response is parsed in onError, while onResult only resets KEY_INTER_AD_SECS to 0.
     */
    private void getAdTimeTimes() {
        ApiRequests.fetchCredits(new BaseDownloadListener() {
            @Override
            public void onResult(int tag, String s) {


                SharedPrefs.putPref(HomeActivity.this, StringTable.KEY_INTER_AD_SECS, 0);

            }

            @Override
            public void onError(int tag, String s) {
                // fromJson can return null on unparsable text. The next line then reads .data from
                // that result.
                AdTimeResponse addTimeResponse
                        = JsonParser.fromJson(s, AdTimeResponse.class);
                if (addTimeResponse.data != null) {

                    // brand_ad 1 maps to setCheckedOnce(true), and any other value to false.
                    // cmdbtn 0 means not paused, and anything else means paused.
                    if (addTimeResponse.data.brand_ad == 1) {
                        AppConfig.getInstance().setCheckedOnce(true);
                    } else {
                        AppConfig.getInstance().setCheckedOnce(false);
                    }

                    if (addTimeResponse.data.cmdbtn == 0) {
                        AppConfig.getInstance().setPaused(false);
                    } else {
                        AppConfig.getInstance().setPaused(true);
                    }
                    AppConfig.getInstance().pageIndex = addTimeResponse.data.xcd_availble;
                    AppConfig.getInstance().playerSettings = addTimeResponse.data.playlist_reg;
                    AppConfig.getInstance().cacheDurationSeconds = addTimeResponse.data.banner_ad_secs;
                    AppConfig.getInstance().tryCount = addTimeResponse.data.mreward;
                    AppConfig.getInstance().refreshIntervalSeconds = addTimeResponse.data.mbanner_secs;
                    AppConfig.getInstance().selectedIds = addTimeResponse.data.myd;
                    AppConfig.getInstance().pageSize = addTimeResponse.data.ad_play_sec;
                    AppConfig.getInstance().maxRetry = addTimeResponse.data.line_sw_sec;
                    AppConfig.getInstance().timeoutSeconds = addTimeResponse.data.play_lock_tlimit;
                    AppConfig.getInstance().selectedId = addTimeResponse.data.c1;
                    AppConfig.getInstance().selectedNames = addTimeResponse.data.tel1;
                    // k5 is multiplied by 1000, so it is treated as seconds and stored as
                    // milliseconds. For example, k5 = 3 gives maxWaitTime 3000.
                    AppConfig.getInstance().maxWaitTime = addTimeResponse.data.k5 * 1000L;
                    // The report flag is "1" when k12 equals 1 and "2" otherwise.
                    EventReporter.reportConfig("1", addTimeResponse.data.k12 == 1L ? "1" : "2");

                    AirplayBean airplayBean = addTimeResponse.data.airplay;


                    // A configured airplay bundle id is saved as JSON and both the airplay row and
                    // the Cast button are hidden. Without one, the saved JSON is cleared and both
                    // are shown.
                    if (airplayBean != null && !TextUtils.isEmpty(airplayBean.bundleid)) {
                        String json = JsonParser.toJson(addTimeResponse.data.airplay);
                        PrefsUtil.putString(App.getAppContext(), StringTable.KEY_AIRPLAY, json);
                        airplayLayout.setVisibility(View.GONE);
                        castButton.setVisibility(View.GONE);
                    } else {
                        PrefsUtil.putString(App.getAppContext(), StringTable.KEY_AIRPLAY, "");
                        airplayLayout.setVisibility(View.VISIBLE);
                        castButton.setVisibility(View.VISIBLE);

                    }
                    // A non-empty share app list is saved and the share dialog check is run again
                    // with the new list.
                    if (addTimeResponse.data.s1 != null && addTimeResponse.data.s1.size() > 0) {
                        SPUtils.putStringList(HomeActivity.this, StringTable.KEY_SHARE_APPS, addTimeResponse.data.s1);
                        AppShareUtils.showDialogIfUnlisted(HomeActivity.this);

                    }
                    if (addTimeResponse.data.whale_regular != null) {
                        AppConfig.getInstance().setTabGroups(addTimeResponse.data.whale_regular);

                    }
                    // Written after the parse, so it replaces the 0 that onResult would have
                    // stored.
                    SharedPrefs.putPref(HomeActivity.this, StringTable.KEY_INTER_AD_SECS, addTimeResponse.data.inter_screen_ad_secs);

                    if (addTimeResponse.data.head_link != null && addTimeResponse.data.head_link.link_3 != null) {
                        type_video = addTimeResponse.data.head_link.link_3;
                    }

                    // Copies the preload setting into the player library's static config.
                    com.android.player.PlayerConfig.preload = addTimeResponse.data.preload;
                }
            }
        });
    }


    /**
     * Ad resources are released before super.onDestroy. The three receivers registered in onCreate
     * are unregistered afterwards.
     */
    @Override
    protected void onDestroy() {

        releaseAdSourse();
        super.onDestroy();

        unregRedPointReceiver();
        if (netWorkReceiver != null) {
            unregisterReceiver(netWorkReceiver);

        }

        if (homeWatcherReceiver != null) {
            unregisterReceiver(homeWatcherReceiver);
        }

    }

    /**
     * Releases ConfigHolder, destroys the banner and turns autoPlay back on. showInterstitialAD
     * turns autoPlay off after a shown ad.
     */
    private void releaseAdSourse() {
        ConfigHolder.getInstance().release();

        BannerAdManager.getInstance().destroyBannerAd();
        AppConfig.getInstance().autoPlay = true;

    }

    private void unregRedPointReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

    }

    /**
     * Rebuilds the shared search hint list from favorites, then stored tags, then extra tags,
     * removing repeats.
     */
    private void updateSearchData() {
        PathUtils.historyNames.clear();
        PathUtils.historyNames.addAll(PathUtils.favoriteNames);
        List<String> tags = SPUtils.getStringList(this, StringTable.KEY_SEARCH_TAGS);
        List<String> extraTags = SPUtils.getStringList(this, StringTable.KEY_SEARCH_TAGS_EXTRA);
        if (tags.size() > 0) {
            PathUtils.historyNames.addAll(tags);
        }
        if (extraTags.size() > 0) {
            PathUtils.historyNames.addAll(extraTags);
        }
        // distinct() keeps the first occurrence in encounter order. For example, favorites [a, b]
        // and tags [b, c] give [a, b, c].
        PathUtils.historyNames = PathUtils.historyNames.stream().distinct().collect(Collectors.toList());
    }


    /**
     * Shows the next hint in rotation. For example, tagIndex 7 with three hints gives 7 % 3 = 1,
     * the second hint. The index advances even when there are no hints.
     */
    public void changeSearchTags() {
        if (PathUtils.historyNames != null && PathUtils.historyNames.size() > 0) {
            if (tagIndex < PathUtils.historyNames.size())
                searchHintText.setText(PathUtils.historyNames.get(tagIndex));
            else
                searchHintText.setText(PathUtils.historyNames.get(tagIndex % PathUtils.historyNames.size()));
        }
        tagIndex++;
    }

    /**
     * Handles an intent delivered to this running instance. It records the deep-link flag, may
     * switch to a requested tab, and runs the same navigation as the first launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        if (intent != null) {
            // A tab index of 0, which is also the default, never switches pages here.
            int tabIndex = intent.getIntExtra(StringTable.EXTRA_TAB_INDEX, 0);
            if (tabIndex < pager.getChildCount()) {
                if (tabIndex != 0) {
                    pager.setCurrentItem(tabIndex, false);
                }
            }
        }
        // Uses the new intent, so fromTools, action, extras and type are replaced by its values.
        initNavitaion(intent);

    }


    /**
     * Records a refusal only when exactly one result came back and it is PERMISSION_DENIED (-1).
     * Any other result shape, or a grant, leaves the flag unset.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Arrays.equals compares both length and contents, so {-1} matches only a single denied
        // result.
        int[] DENIED = {-1};
        if (requestCode == 101 && Arrays.equals(grantResults, DENIED)) {
            PrefsUtil.putBoolean(this, StringTable.KEY_NOTIFY_DENIED, true);
        }
    }

    /**
     * Asks for POST_NOTIFICATIONS only on API 33+, only when notifications are off, and only if no
     * earlier refusal was stored. The result returns through onRequestPermissionsResult with code
     * 101.
     */
    private void requestNotifyPer() {
        boolean permissionDenied = PrefsUtil.getBoolean(this, StringTable.KEY_NOTIFY_DENIED, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !LoginUtil.areNotificationsEnabled(this) && !permissionDenied) {
            int permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);

            if (permissionStatus == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }

    }

    /**
     * Tracks the current Cast session and rebuilds the options menu on session changes. The
     * starting, failing, ending, resuming and suspended callbacks are left empty.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionEnded(CastSession session, int error) {
            // The cached session is cleared only when it is the one that ended.
            if (session == mCastSession) {
                mCastSession = null;
            }
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            mCastSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            // A newly started session is reported, cached, and handed to CastHelper.onCastStarted.
            EventReporter.reportSignatureEvent("1", "", "", "2", "2", "1", "", "1", "", "", "");

            mCastSession = session;
            invalidateOptionsMenu();
            CastHelper.onCastStarted(HomeActivity.this);
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }


    }

    /**
     * In normal mode, back from any page other than the first returns to the first page. On the
     * first page, an exit dialog opens. In examine mode, back uses the double-press exit.
     */
    @Override
    public void onBackPressed() {

        // Checked fresh on each back press, so the mode in force now decides the behavior.
        if (RequestHelper.isSettingEnabled()) {
            // The exit dialog variant depends on whether any download is in progress or finished.
            if (pager.getCurrentItem() == 0) {
                boolean hasDownloading = UserDataManager.getInstance().hasDownloadType3();
                boolean hasComplete = MovieDataManager.getInstance().hasFinishedItems();
                if (hasDownloading || hasComplete) {
                    showDownloaddingDialog(true);
                } else {
                    showDownloaddingDialog(false);
                }
            } else {
                // Back from an inner page returns to the first page instead of leaving.
                pager.setCurrentItem(0);
            }
        } else {
            // Examine mode uses the toast-and-press-again exit.
            gettimeoutType();
        }
    }

    /**
     * Double-press exit. A press more than 2000 ms after mPreTime shows a toast and restarts the
     * window. A press within 2000 ms finishes. For example, presses at 0 ms and 1500 ms exit,
     * while presses at 0 ms and 2500 ms only toast twice.
     */
    private void gettimeoutType() {
        SharedPrefs.putPref(App.getInstance(), StringTable.KEY_EXIT_FLAG, false);
        // mPreTime starts at 0, so the first press is always more than 2000 ms later and only
        // toasts.
        if (System.currentTimeMillis() - mPreTime > 2000) {
            ToastUtil.showToast(HomeActivity.this, getString(R.string.double_click_exit));
            mPreTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Chooses an exit dialog. Without downloads, a configured promo app that is not installed gets
     * the cover preview, and otherwise an exit recommendation if one is configured. All remaining
     * cases get the service toggle dialog.
     */
    private void showDownloaddingDialog(boolean has) {
        // The cover dialog needs eigInfo with a non-empty link and its apk package absent from the
        // device.
        if (!has && AppConfig.getInstance().eigInfo != null && !TextUtils.isEmpty(AppConfig.getInstance().eigInfo.getKlink()) && !PackageUtils.isPackageInstalled(this, AppConfig.getInstance().eigInfo.getApk())) {
            CoverPreviewDialog coverPreviewDialog = new CoverPreviewDialog(this, new CoverPreviewDialog.CoverPreviewListener() {
                @Override
                public void onSelected() {
                    HomeActivity.super.onBackPressed();
                }
            });
            coverPreviewDialog.show();
        } else if (!has && AppConfig.getInstance().exitRecommend != null) {
            // Confirming the recommendation finishes the activity through the superclass back
            // handling.
            new ExitRecommendDialog(HomeActivity.this, "5", true, ()->super.onBackPressed()).show();
        } else {
            // Confirming keeps the activity open, since onConfirmed is empty. Declining clears the
            // exit flag and finishes.
            ServiceToggleDialog serviceToggleDialog = new ServiceToggleDialog(this, has);


            serviceToggleDialog.setListener(new ServiceToggleDialog.ToggleListener() {
                @Override
                public void onConfirmed() {
                }

                @Override
                public void onDeclined() {
                    SharedPrefs.putPref(App.getInstance(), StringTable.KEY_EXIT_FLAG, false);
                    HomeActivity.super.onBackPressed();
                }
            });
            // The dialog was just created, so the showing check passes on each call.
            if (!serviceToggleDialog.isShowing()) {
                serviceToggleDialog.show();
            }

        }

    }


    /**
     * The recordFlag argument is not used. The pager moves to page 1 only once the home fragment
     * exists.
     */
    public void openMovieOrTv(int recordFlag) {
        if (carToonFragment != null) {
            pager.setCurrentItem(1);
        }
    }


    /**
     * Inner receiver, so it can call recreate() on this activity. For Refresh_UI, it stores the
     * dialog type in the static fields and recreates.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        /**
         * The extra key and the reason value are decoded when the receiver is constructed.
         */
        private final String reasonKey = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        private final String homeReason = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                TextUtils.equals(homeReason, reason);
            } else if (TextUtils.equals(Refresh_UI, action)) {
                // Acts only while showtype is 0. Once a nonzero type has been stored, later
                // Refresh_UI broadcasts are ignored, because nothing here resets showtype.
                if (showtype == 0) {
                    showtype = intent.getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
                    show777 = true;
                    recreate();
                }
            }
        }
    }
    /**
     * Shows a choice dialog whose confirm shares a decoded app link with the given type. Cancel
     * and close do nothing.
     */
    private synchronized void show777dailog(int type) {
        new ChoiceDialog(this, new ChoiceDialog.ChoiceCallback() {
            @Override
            public void onConfirm() {
                ShareHelper.shareAppLinkSimple(HomeActivity.this, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type, 3, "");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    /**
     * Hides the history popup 10 seconds after the call, if it is still showing. Each onResume
     * schedules another check.
     */
    public void postDelayRecord() {
        ContextHandler.getInstance(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (historyPopup != null && historyPopup.getVisibility() != View.GONE) {
                    historyPopup.setVisibility(View.GONE);
                }
            }
        }, 10 * 1000);
    }


    /**
     * Applies navigation from an intent. A tools extra leads to subscription verification and a
     * jump to the last page. The intent's action, extras and type are saved and the matching map
     * entry runs. A push message either opens its URL or player, or is rebuilt from bundle extras
     * for FlagActionHandler.
     */
    private void initNavitaion(Intent intent) {
        fromTools = intent.getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));

        // A non-empty tools extra also switches App.useRemoteConfig on.
        if (!TextUtils.isEmpty(fromTools)) {
            App.useRemoteConfig = true;
            BillingManager.getInstance().verifySubscription("1", new BillingManager.VerifyCallback() {
                @Override
                public void onSuccess() {
                    if (!UserSession.isLoggedIn()) {
                        NavigationHelper.openPlayerCheckedForResult(HomeActivity.this, "37", 3, 0);
                    }
                }

                @Override
                public void onFail() {

                }
            });
            // Only jumps when the normal pages already exist. On first launch the delayed block in
            // initNormalPage makes its own jump.
            if (pager != null) {
                if (pages != null && pages.size() > 0) {
                    pager.post(new Runnable() {
                        @Override
                        public void run() {
                            pager.setCurrentItem(pages.size() - 1);
                        }
                    });
                }
            }

        }
        action = intent.getAction();
        extras = (ExtrasBean) intent.getSerializableExtra(StringTable.EXTRA_EXTRAS);
        type = intent.getIntExtra(StringTable.EXTRA_TYPE, 0);
        // The map is refilled on every call. put replaces entries with the same keys, so the map
        // holds at most these three.
        navigationMap.put(StringTable.ACTION_PLAYING, navigateplaying);
        navigationMap.put(StringTable.ACTION_MSG_BOX, navigatemsgBox);
        navigationMap.put(StringTable.ACTION_DING, navigateDing);


        // Looks up and runs the Runnable for the saved action. Actions without an entry do
        // nothing.
        loadEverything();

        // The from extra 1007 marks an intent from a local push notification carrying a
        // PushMessage.
        if (intent.getIntExtra(StringTable.EXTRA_FROM, -1) == 1007) {
            PushMessage pb = (PushMessage) intent.getSerializableExtra(StringTable.EXTRA_PUSH_BEAN);
            // ctype "100" identifies the notification by its eid. Other pushes use their fb id.
            // Both are parsed as integers.
            if (pb.getCtype() != null && TextUtils.equals(pb.getCtype(), "100")) {
                NotificationHelper.getInstance(this).cancelNotification(Integer.parseInt(pb.getEid()));

            } else {
                NotificationHelper.getInstance(this).cancelNotification(Integer.parseInt(pb.getFb_Id()));

            }
            // The open-URL flag opens the push URL in an external ACTION_VIEW handler. Other flags
            // open the player with the push's movie id, episode and name.
            if (TextUtils.equals(pb.getFlag(), ReceiverConstants.FLAG_OPEN_URL)) {
                EventReporter.reportPushOpen("1", "", "", pb.getTitle() + pb.getTTname(), "11");
                Uri uri = Uri.parse(pb.getUrl());
                startActivity(new Intent("android.intent.action.VIEW", uri));
            } else {
                EventReporter.reportPushOpen("1", "", "", pb.getTitle() + pb.getTTname(), pb.getFrom());
                NavigationHelper.openPlayerAndFinish(this, pb.getMid(), pb.getTTeps(), pb.getEid(), 8, 4, pb.getTTname(), 4, "", "", false);

            }
        } else {
            // Any other intent with extras is converted field by field into a PushMessage and
            // handed to FlagActionHandler.
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                PushMessage pushBean = getPushBean(bundle);
                FlagActionHandler.handleDetailAction(HomeActivity.this, pushBean);
            }
        }
    }

    /**
     * First, it moves locally stored notices into the unified comment storage once. Then it
     * applies a one-hour pacing check on notices. Exceptions anywhere are swallowed.
     */
    private void getMessageData() {
        try {
            //先找到本地的消息，然后存储到统一的接口，再删除掉本地的数据
            if (PrefsUtil.getBoolean(ResourceUtil.getContext(), StringTable.KEY_MIGRATE_NOTICES, true)) {
                // Runs only while KEY_MIGRATE_NOTICES is true, which is the default. Success below
                // sets it false, so the move happens once.
                CacheManager.getInstance().loadNotices().map(new Func1<List<NoticeBean.DataBean>, List<ActionBean.DataBean>>() {
                    @Override
                    public List<ActionBean.DataBean> call(List<NoticeBean.DataBean> dataBeans) {
                        List<ActionBean.DataBean> list = new ArrayList<>();
                        if (dataBeans != null) {
                            // At most 30 notices are moved: a list of 31 or more keeps its first
                            // 30. A list of exactly 30 keeps all 30.
                            if (dataBeans.size() >= 31) {
                                list.addAll(ConvertUtils.toActionBeans(dataBeans.subList(0, 30)));
                            } else {
                                list.addAll(ConvertUtils.toActionBeans(dataBeans));
                            }
                        }
                        return list;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ActionBean.DataBean>>() {
                    @Override
                    public void call(List<ActionBean.DataBean> commentBeans) {
                        // The converted beans are inserted on an io thread. The insert is
                        // fire-and-forget, with an empty subscribe.
                        if (commentBeans.size() > 0) {
                            CacheManager.getInstance().insertCommentBeans(commentBeans).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
                        }
                        // Local notices are deleted and the flag is cleared even when the list was
                        // empty.
                        DatabaseHelper.getInstance().deleteAll(NoticeBean.DataBean.class);
                        PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.KEY_MIGRATE_NOTICES, false);
                    }
                });
            }
            long preTime = ScreenUtil.getLastNoticeTime();
            // If the last notice was less than an hour ago (3600000 ms) and the first-check flag
            // is still true, the flag is cleared and the method stops. For example, 20 minutes
            // after a notice on the first check, it returns early.
            if (System.currentTimeMillis() - preTime < 3600_000 && PrefsUtil.getBoolean(ResourceUtil.getContext(), StringTable.KEY_NOTICE_FIRST_CHECK, true)) {
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.KEY_NOTICE_FIRST_CHECK, false);
                return;
            }
            // Otherwise the notice page counter is reset to 0.
            PrefsUtil.putLong(this, StringTable.KEY_NOTICE_PAGE, 0L);
            long pageNo = ScreenUtil.getLastNoticeTime() / 1000;
        } catch (Exception e) {

        }

    }

    /**
     * Each resources lookup applies the AutoSize density conversion unless AppConfig.adShown is
     * set.
     */
    @Override
    public Resources getResources() {
        if (!AppConfig.getInstance().adShown) {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();
    }


    /**
     * Runs the navigation registered for the saved intent action, if any.
     */
    private void loadEverything() {
        Runnable runnable = navigationMap.get(action);
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Kept so onSearchTagClick can tell whether its dialog is still on screen.
     */
    ShareDialog2 dialog;

    /**
     * Opens at most one ShareDialog2 at a time. While the last one is showing, taps are ignored.
     */
    @OnClick(2131362630)
    public void onSearchTagClick() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new ShareDialog2(this);
        dialog.show();
    }

    /**
     * Opens search with a source code and the current hint text. The code is 13 when the visible
     * page is HomePageFragment, 5 for other pages, and 0 without a HomePagerAdapter. It then
     * reports the search, with source 5 from the home page and 3 elsewhere.
     */
    @OnClick(R.id.dAzf)
    public void onSearchClick() {
        UserSession.syncComments(0);
        int currentItem = pager.getCurrentItem();
        PagerAdapter adapter = pager.getAdapter();

        // getItem is read from the adapter for the pager's current index.
        NavigationHelper.openSearchPage(this, (adapter != null && adapter instanceof HomePagerAdapter) ?
                ((((HomePagerAdapter) adapter).getItem(currentItem) instanceof HomePageFragment) ? 13 : 5) : 0, searchHintText.getText().toString());
        int source = 3;
        if (currentIndex == 0) {
            if (carToonFragment != null) {
                EventReporter.reportStringPair(carToonFragment.getTabFragmentPageName(), "1");
                source = 5;
            }
        }
        // Only a quickSearchSource of 6 skips the report. It is set back to 1 after each click.
        if (quickSearchSource != 6) {
            EventReporter.reportSearch(2, "", "", "", "", source);

        }
        quickSearchSource = 1;
    }

    /**
     * Processes a deep link URI in normal mode. A link whose time parameter is more than 24 hours
     * old is ignored. Otherwise it logs in with the token, may show a purchase prompt for the
     * package parameter, stores the link once, and shows the cover dialog. Any exception ends
     * processing.
     */
    private void getDeepLinkDataQuery(Uri uri) {
        try {
            if (!RequestHelper.isSettingEnabled()) {
                return;
            }
            if (uri != null) {
                // All query parameter names are decoded strings.
                String timeStr = uri.getQueryParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(timeStr)) {
                    int time = Integer.parseInt(timeStr);
                    // Age check in seconds. For example, a time 90000 seconds ago exceeds 86400
                    // and the link is dropped. A link without a time parameter is always accepted.
                    if (System.currentTimeMillis() / 1000 - time > 24 * 60 * 60) {
                        return;
                    }
                }
                // The token is passed to loginWithToken whether it is present or not.
                String token = uri.getQueryParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                UserSession.loginWithToken(token);
                String pn = uri.getQueryParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                String toast = uri.getQueryParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                // The package parameter must exclude one decoded marker and contain at least one
                // of three others before any prompt or saving.
                if (!TextUtils.isEmpty(pn) && !pn.trim().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})) && (pn.trim().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
                        || pn.trim().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
                        || pn.trim().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})))) {
                    // Without a further marker, it saves the value and shows the purchase prompt.
                    // With that marker, it saves the value only when toast is "2", and no prompt
                    // is shown.
                    if (!pn.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        PrefsUtil.putString(this, StringTable.KEY_LINK_PN, pn);
                        new PurchasePromptDialog(this, ConfigKeys.highKeyH, toast).show();
                    } else {
                        if (TextUtils.equals(toast, "2")) {
                            PrefsUtil.putString(this, StringTable.KEY_LINK_PN, pn);
                        }
                    }

                }
                // Marks the launch as coming from a deep link whatever the parameters held.
                SharedPrefs.putPref(this, StringTable.KEY_FROM_DEEP_LINK, true);
                // The first link is stored once. Later links do not overwrite it, but the cover
                // dialog and report below still run.
                String apkLink = (String) SharedPrefs.getPref(this, StringTable.KEY_APP_LINK, "");
                if (TextUtils.isEmpty(apkLink)) {
                    SharedPrefs.putPref(this, StringTable.KEY_APP_LINK, uri.toString());
                    EventBus.getInstance().post(new ResumeEvent());
                }
                // The link has just been stored, so the cover dialog can now find it.
                showDeepLinkDialog();
                EventReporter.reportDeepLink(toast, pn, TextUtils.isEmpty(token) ? "0" : "1");

            }
        } catch (Exception e) {
        }
    }


    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Fills and shows the resume popup from the most recent movie and tv history. Nothing happens
     * when string 703 is empty or both lists are empty, and errors are swallowed.
     */
    private void showHistoryRecord() {
        // The popup text is a template filled with the title and formatted play progress.
        String title = RemoteStringProvider.getInstance().getStringByIndex(703);
        if (TextUtils.isEmpty(title)) {
            return;
        }

        try {


            ArrayList<WatchHistory> movieHistoryList = UserDataManager.getInstance().getHistoryList();
            ArrayList<PlayHistory> tvHistoryList = MovieDataManager.getInstance().getHistoryList();
            // The lists are sorted first, so element 0 is taken as the most recent entry in each
            // list.
            ConvertUtils.sortMovieHistory(movieHistoryList);
            ConvertUtils.sortTvHistory(tvHistoryList);
            if (movieHistoryList.size() > 0 || tvHistoryList.size() > 0) {

                if (movieHistoryList.size() > 0) {
                    movieHistoryBean = movieHistoryList.get(0);
                }
                if (tvHistoryList.size() > 0) {
                    tvHistoryBean = tvHistoryList.get(0);
                }
                // With only one kind of history, that kind is shown. With both, the later savedate
                // wins.
                if ((movieHistoryBean == null && tvHistoryBean != null)) {
                    recordFlag = 2;
                    historyText.setText(StringFormatter.format(title, tvHistoryBean.title, DateTimeUtils.formatMillisInt(tvHistoryBean.playProgress)));

                } else if (tvHistoryBean == null && movieHistoryBean != null) {
                    recordFlag = 1;
                    historyText.setText(StringFormatter.format(title, movieHistoryBean.title, DateTimeUtils.formatMillisInt(movieHistoryBean.playProgress)));
                } else {
                    // before() is false on equal dates, so a tie goes to the movie.
                    if (movieHistoryBean.savedate.before(tvHistoryBean.savedate)) {
                        recordFlag = 2;
                        historyText.setText((StringFormatter.format(title, tvHistoryBean.title, DateTimeUtils.formatMillisInt(tvHistoryBean.playProgress))));

                    } else {
                        recordFlag = 1;
                        historyText.setText(StringFormatter.format(title, movieHistoryBean.title, DateTimeUtils.formatMillisInt(movieHistoryBean.playProgress)));
                    }
                }

                // Tapping the title reports it and reads the chosen entry. A tv entry then opens
                // the player with its id and source, while a movie entry only fills cName and cId
                // for the report. The popup is then hidden.
                historyTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.reportAction(19, 3);


                        if (recordFlag == 1) {
                            cName = movieHistoryBean.title;
                            cId = movieHistoryBean.movieId;
                        } else if (recordFlag == 2) {

                            cName = tvHistoryBean.title;
                            cId = tvHistoryBean.movieId;
                            NavigationHelper.openPlayerAndFinish(HomeActivity.this, cId, "", "", 5, tvHistoryBean.videofrom, cName, 4, "", "", false);


                        }
                        if (carToonFragment != null) {
                            EventReporter.reportOctetEvent(carToonFragment.getTabFragmentPageName(), "9", cId, cName, "", "", "", "");
                        }


                        historyPopup.setVisibility(View.GONE);
                    }
                });
                // Tapping the text only reports and hides the popup.
                historyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (carToonFragment != null) {
                            EventReporter.reportStringPair(carToonFragment.getTabFragmentPageName(), "10");
                        }

                        EventReporter.reportAction(20, 3);


                        historyPopup.setVisibility(View.GONE);
                    }
                });

                historyPopup.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * On a background thread and in normal mode only, it returns queued downloads to pending,
     * refreshes the queue, and restarts the service if work remains.
     */
    private void initAllDownload() {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                if (RequestHelper.isSettingEnabled()) {
                    MovieDataManager.getInstance().resetQueuedToPending();
                    MovieDataManager.getInstance().refreshQueue();
                    sendAllMStart();
                }

            }

        });
    }

    /**
     * Scans both task tables for a type 3 task whose downStatus is not 8. If either table has one,
     * it starts DownloadService with ACTION_START_ALL and binds to it.
     */
    public void sendAllMStart() {
        DataBase liteOrm = DatabaseHelper.getInstance();
        ArrayList<TvTaskInfo> tvQueue = liteOrm.query(TvTaskInfo.class);
        ArrayList<DownloadTaskInfo> tvQueue2 = liteOrm.query(DownloadTaskInfo.class);
        boolean hasType3 = false;
        for (TvTaskInfo tvTaskInfo :
                tvQueue) {
            if (tvTaskInfo.type == 3 && tvTaskInfo.downStatus != 8) {
                hasType3 = true;
                break;
            }
        }
        // The second table is scanned only when the first had no match.
        if (!hasType3) {
            for (DownloadTaskInfo tvTaskInfo :
                    tvQueue2) {
                if (tvTaskInfo.type == 3 && tvTaskInfo.downStatus != 8) {
                    hasType3 = true;
                    break;
                }
            }

        }
        // ACTION_START_ALL is sent with ACTION_PAUSE_ALL as its status extra.
        if (hasType3) {
            Intent serviceStart = new Intent(this, DownloadService.class);
            serviceStart.setAction(DownloadService.ACTION_START_ALL);
            serviceStart.putExtra(DownloadService.EXTRA_STATUS, DownloadService.ACTION_PAUSE_ALL);
            // From API 26 a background-capable start has to use startForegroundService. The
            // service then has to call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceStart);
            } else {
                startService(serviceStart);
            }

            // Binding lets the connection call bringServiceToForeground on the running instance.
            bindWithService();
        }
    }


    /**
     * Copies each recognized push key from the bundle into a new PushMessage. Unknown keys are
     * skipped, and a value that fails to read only skips that key.
     */
    private PushMessage getPushBean(Bundle bundle) {
        PushMessage pushBean = new PushMessage();
        for (String key : bundle.keySet()) {
            if (key != null) {
                try {
                    if (key.equals(ReceiverConstants.KEY_FLAG))
                        pushBean.setFlag(bundle.getString(ReceiverConstants.KEY_FLAG));

                    if (key.equals(ReceiverConstants.KEY_PID))
                        pushBean.setPid(bundle.getString(ReceiverConstants.KEY_PID));

                    if (key.equals(ReceiverConstants.KEY_SID))
                        pushBean.setSid(bundle.getString(ReceiverConstants.KEY_SID));

                    if (key.equals(ReceiverConstants.KEY_SONGNAME))
                        pushBean.setSongname(bundle.getString(ReceiverConstants.KEY_SONGNAME));


                    // The type is read as an int, unlike the other keys, which are read as
                    // strings.
                    if (key.equals(ReceiverConstants.KEY_TYPE))
                        pushBean.setType(bundle.getInt(ReceiverConstants.KEY_TYPE));

                    if (key.equals(ReceiverConstants.KEY_PUSH_TYPE))
                        pushBean.setPush_type(bundle.getString(ReceiverConstants.KEY_PUSH_TYPE));

                    if (key.equals(ReceiverConstants.KEY_WORD))
                        pushBean.setWord(bundle.getString(ReceiverConstants.KEY_WORD));


                    if (key.equals(ReceiverConstants.KEY_URL))
                        pushBean.setUrl(bundle.getString(ReceiverConstants.KEY_URL));

                    if (key.equals(ReceiverConstants.KEY_MID))
                        pushBean.setMid(bundle.getString(ReceiverConstants.KEY_MID));

                    if (key.equals(ReceiverConstants.KEY_MNAME))
                        pushBean.setMname(bundle.getString(ReceiverConstants.KEY_MNAME));

                    if (key.equals(ReceiverConstants.KEY_TTID))
                        pushBean.setTTid(bundle.getString(ReceiverConstants.KEY_TTID));

                    if (key.equals(ReceiverConstants.KEY_TTEPS))
                        pushBean.setTTeps(bundle.getString(ReceiverConstants.KEY_TTEPS));

                    if (key.equals(ReceiverConstants.KEY_TTNAME))
                        pushBean.setTTname(bundle.getString(ReceiverConstants.KEY_TTNAME));

                    if (key.equals(ReceiverConstants.KEY_JOBID))
                        pushBean.setJobid(bundle.getString(ReceiverConstants.KEY_JOBID));

                    if (key.equals(ReceiverConstants.KEY_TEXT))
                        pushBean.setText(bundle.getString(ReceiverConstants.KEY_TEXT));


                    if (key.equals(ReceiverConstants.KEY_ID))
                        pushBean.setId(bundle.getString(ReceiverConstants.KEY_ID));
                    if (key.equals(ReceiverConstants.KEY_TITLE))
                        pushBean.setTitle(bundle.getString(ReceiverConstants.KEY_TITLE));
                    if (key.equals(ReceiverConstants.KEY_APK))
                        pushBean.setApk(bundle.getString(ReceiverConstants.KEY_APK));
                    if (key.equals(ReceiverConstants.KEY_IPTV))
                        pushBean.setIptv(bundle.getString(ReceiverConstants.KEY_IPTV));
                    if (key.equals(ReceiverConstants.KEY_KLINK))
                        pushBean.setKlink(bundle.getString(ReceiverConstants.KEY_KLINK));
                } catch (Exception e) {
                }
            }
        }
        return pushBean;
    }


    /**
     * Only loads the business mode when the setting is not enabled.
     */
    private void getDLInfo() {
        if (RequestHelper.isSettingEnabled()) {
        } else {
            loadBusinessMode();
        }
    }

    /**
     * In examine mode, it sends the stored app link, or "0" when none is stored, to the server.
     * The reply, parsed in onError, sets AppConfig flags and cached tab values. It may switch the
     * mode once and recreate the activity.
     */
    private void loadBusinessMode() {
        if (RequestHelper.isSettingEnabled()) {


        } else {
            ApiRequests.submitDeviceInfo((String) SharedPrefs.getPref(this, StringTable.KEY_APP_LINK, "0")
                    , new BaseDownloadListener() {
                        @Override
                        public void onResult(int tag, String s) {

                        }

                        @Override
                        public void onError(int tag, String s) {
                            // Only a reply with status 200 and non-null data is applied.
                            BusinessModeResponse info = JsonParser.fromJson(s, BusinessModeResponse.class);
                            if (info != null && info.getStatus() == 200
                                    && info.getData() != null) {
                                if (info != null && info.getData() != null) {

                                    if (info.getData() != null) {
                                        SharedPrefs.putPref(HomeActivity.this, StringTable.KEY_PRIZE_VIDEO_TIME, info.getData().prize_video_time);
                                    }


                                    // The search_union value goes into AppConfig.errorCount.
                                    AppConfig.getInstance().errorCount = info.getData().search_union;

                                    boolean switched = false;
                                    // Tab7 equal to the marker turns loading on. Any other value
                                    // turns it off.
                                    if (info.getData().getTab7() != null) {
                                        if (info.getData().getTab7().resolution.equals(RESS_S)) {
                                            AppConfig.getInstance().setLoading(true);
                                        } else {
                                            AppConfig.getInstance().setLoading(false);
                                        }


                                    }


                                    // Tab5 is reduced to 1 when it equals the marker and 0
                                    // otherwise, and stored only when it changed.
                                    int james2 = 0;
                                    if (info.getData().getTab5() != null) {
                                        if (info.getData().getTab5().resolution.equals(RESS_S)) {
                                            james2 = 1;
                                        } else {
                                            james2 = 0;
                                        }
                                        if (james2 != (int) SharedPrefs.getPref(HomeActivity.this, StringTable.KEY_TAB5, 0)) {
                                            SharedPrefs.putPref(HomeActivity.this, StringTable.KEY_TAB5, james2);
                                        }

                                    }
                                    // Tab9 is stored whole in AppConfig before its fields are
                                    // examined.
                                    if (info.getData().getTab9() != null) {
                                        AppConfig.getInstance().setTabConfig(info.getData().getTab9());
                                    }


                                    // Case trace, with the cache unset: if resolution and
                                    // resolution_tmp both equal the marker and AppConfig is not
                                    // unlocked, it unlocks and caches true. Otherwise it locks and
                                    // caches false. With the cache set, it relocks only when
                                    // resolution_tmp differs from the marker.
                                    if (info.getData().getTab9() != null) {
                                        boolean tmpBool = info.getData().getTab9().resolution.equals(RESS_S);
                                        AppConfig.getInstance().currentKey = info.getData().getTab9().resolution;
                                        boolean tmp = info.getData().getTab9().resolution_tmp.equals(RESS_S);
                                        boolean cd = info.getData().getTab9().resolution_tmp_tt.equals(RESS_S);
                                        int cc = 0;
                                        if (cd) {
                                            cc = 1;
                                        }
                                        // The cached KEY_VIP_UNLOCKED value chooses between the
                                        // first-time decision and the relock-only path.
                                        if (!(Boolean) SharedPrefs.getPref(HomeActivity.this, StringTable.KEY_VIP_UNLOCKED, false)) {
                                            if (tmpBool && tmp && !AppConfig.getInstance().isVipUnlocked()) {
                                                EventReporter.reportModeSwitch(1, 2, movie_switch_source);
                                                AppConfig.getInstance().setVipUnlocked(true);

                                                SharedPrefs.putPref(HomeActivity.this, StringTable.KEY_VIP_UNLOCKED, true);
                                            } else {
                                                EventReporter.reportModeSwitch(2, 2, movie_switch_source);
                                                AppConfig.getInstance().setVipUnlocked(false);
                                                SharedPrefs.putPref(HomeActivity.this, StringTable.KEY_VIP_UNLOCKED, false);
                                            }
                                        } else {
                                            // Once unlocked, only resolution_tmp can lock it
                                            // again. The resolution field is ignored here.
                                            if (!tmp) {
                                                AppConfig.getInstance().setVipUnlocked(false);
                                                SharedPrefs.putPref(HomeActivity.this, StringTable.KEY_VIP_UNLOCKED, false);
                                            }

                                        }
                                        // resolution_tmp_tt becomes 0 or 1 and is stored when it
                                        // changed. setViewText reads it to choose the search hint.
                                        if (cc != (int) SharedPrefs.getPref(HomeActivity.this, StringTable.KEY_TAB9_TT, 0)) {
                                            SharedPrefs.putPref(HomeActivity.this, StringTable.KEY_TAB9_TT, cc);
                                        }


                                    }

                                    // Uses the first entry of tab1's data list for the current and
                                    // requested source.
                                    if (info.getData().getTab1() != null && info.getData().getTab1().getData() != null) {
                                        AppConfig.getInstance().currentSource = info.getData().getTab1().getData().get(0).getResolution();
                                        AppConfig.getInstance().requestedSource = info.getData().getTab1().getData().get(0).getSword();

                                        // The mode switch is tried only while KEY_MODE_SWITCHED is
                                        // false. A success sets it, so the switch happens at most
                                        // once. A failure stores result "3" and reports the
                                        // message.
                                        if (!PrefsUtil.getBoolean(HomeActivity.this, StringTable.KEY_MODE_SWITCHED, false)) {
                                            boolean tmp = info.getData().getTab1().getData().get(0).getResolution().equals(RESS_S);


                                            String jim = info.getData().getTab1().getData().get(0).getResolution();
                                            PrefsUtil.putString(HomeActivity.this, StringTable.KEY_RESOLUTION, jim);
                                            if (tmp) {
                                                EventReporter.reportModeSwitch(1, 1, HomeActivity.this.movie_switch_source);
                                                PrefsUtil.putBoolean(HomeActivity.this, StringTable.KEY_MODE_SWITCHED, true);
                                                PrefsUtil.putString(HomeActivity.this, StringTable.KEY_SWITCH_RESULT, "1");
                                                switched = true;
                                            } else {
                                                PrefsUtil.putString(HomeActivity.this, StringTable.KEY_SWITCH_RESULT, "3");
                                                EventReporter.reportModeSwitchFail(2, 1, HomeActivity.this.movie_switch_source, info.getData().getTab1().getMsg());
                                            }
                                        }
                                    }
                                    // After a successful switch, the activity is recreated so the
                                    // pages are rebuilt under the new setting.
                                    if (switched) {
                                        recreate();
                                    }
                                }
                            }
                        }
                    });
        }


    }

    /**
     * On a background thread, and only for users without any VIP flag, it registers Amazon ads and
     * initializes AppLovin with MAX mediation. The ad managers are set up in the AppLovin
     * completion callback.
     */
    private void initAD() {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.getInstance().isVipFlagAny()) {
                    return;
                }
                // The Amazon app key comes from string resources.
                AdRegistration.getInstance(ResourceUtil.getString(R.string.amazon_key), HomeActivity.this);
                AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
                // Declares MRAID 1.0 to 3.0 support with a custom policy.
                AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);


                // Marks the user as not age restricted before the SDK starts.
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, HomeActivity.this);
                AppLovinSdk.getInstance(HomeActivity.this).setMediationProvider("max");
                AppLovinSdk.initializeSdk(HomeActivity.this, new AppLovinSdk.SdkInitializationListener() {
                    /**
                     * SDK initialization completed callback.
                     *
                     * @param configuration Provides the publisher with an SDK configuration instance.
                     *                      `AppLovinSdkConfiguration is constructed by the SDK in the process of initializing and provides basic state information
                     *                      about the Applovin SDK.
                     */
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                        // The managers are initialized only after AppLovin reports ready. isInItAd
                        // is set last, so showInterstitialAD waits for all of them.
                        AccountManager.getInstance().init(null, HomeActivity.this);
                        AccountManager.getInstance().preload(HomeActivity.this);
                        InterstitialAdManager.getInstance().preloadAd(HomeActivity.this);
                        ConfigHolder.getInstance().init(HomeActivity.this);
                        isInItAd = true;
                    }
                });
            }
        });

    }

    /**
     * In normal mode, it sends the current subscription status to the server. The reply, parsed in
     * onError, stores load values and may open the guide or update dialogs. It then subscribes to
     * the region topic.
     */
    private void getShareData() {
        if (!RequestHelper.isSettingEnabled()) {
            return;
        }
        String[] status = UiHelper.getVipStatusArray();
        // Needs a non-null status array of at least three entries. Index 3 is read as the purchase
        // date.
        if (status != null && (status == null || status.length >= 3)) {
            u_status = status[0];
            u_product = status[1];
            String expire_time = status[2];
            String ut_purchase_date = status[3];
            ApiRequests.submitUserInfo(u_product, u_status, expire_time, ut_purchase_date, new BaseDownloadListener() {
                @Override
                public void onResult(int tag, String s) {

                }

                @Override
                public void onError(int tag, String s) {
                    // fromJson can return null on unparsable text, and getData() is called on the
                    // result.
                    NoSubResponse response = JsonParser.fromJson(s, NoSubResponse.class);
                    if (response.getData() != null) {
                        if (!TextUtils.isEmpty(response.getData().getLoad2())) {
                            PrefsUtil.putString(HomeActivity.this, StringTable.KEY_LOAD2, response.getData().getLoad2());
                            // Loads the load2 image into a throwaway ImageView so it is fetched
                            // ahead of use.
                            GlideImageUtils.loadImageNoPlaceholder(HomeActivity.this, new ImageView(HomeActivity.this), response.getData().getLoad2());
                        }


                        PrefsUtil.putInt(HomeActivity.this, StringTable.KEY_LOAD1, response.getData().getLoad1());

                        NoSubResponse.DataBean.D2Bean d2Bean = response.getData().getD2();
                        NoSubResponse.DataBean.GdNstllBean gdNstllBean = response.getData().getGd_nstll();
                        // A guide dialog is considered when either the install guide or d2 has a
                        // nonzero status. Otherwise only the upgrade notice is checked.
                        if ((gdNstllBean != null && gdNstllBean.getStatus() != 0)
                                || (d2Bean != null && d2Bean.getStatus() != 0)
                        ) {
                            // The install guide info is handed to UpdateDialog before any dialog
                            // decision.
                            UpdateDialog.setUpdateInfo(gdNstllBean);
                            // All guide dialogs are gated by AppConfig.isFeatureEnabled().
                            if (AppConfig.getInstance().isFeatureEnabled()) {

                                // A status of 2 with a decoded k1 marker shows the PaymentDialog
                                // once, tracked by KEY_GUIDE_SHOWN_A. d2 does the same with
                                // KEY_GUIDE_SHOWN_B.
                                if (gdNstllBean != null && TextUtils.equals(gdNstllBean.getK1(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))
                                        && gdNstllBean.getStatus() == 2) {
                                    if (!TextUtils.isEmpty(PrefsUtil.getString(App.getAppContext(), StringTable.KEY_GUIDE_SHOWN_A, ""))) {
                                    } else {
                                        PathUtils.debugEnabled = true;
                                        guideNewAppDialog = new PaymentDialog(HomeActivity.this, u_status, u_product, "1", gdNstllBean, d2Bean);
                                        guideNewAppDialog.show();
                                        PrefsUtil.putString(HomeActivity.this, StringTable.KEY_GUIDE_SHOWN_A, "1");

                                    }
                                } else if (d2Bean != null && TextUtils.equals(d2Bean.getK1(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})) && d2Bean.getStatus() == 2) {
                                    if (!TextUtils.isEmpty(PrefsUtil.getString(App.getAppContext(), StringTable.KEY_GUIDE_SHOWN_B, ""))) {
                                    } else {
                                        PathUtils.debugEnabled = true;
                                        guideNewAppDialog = new PaymentDialog(HomeActivity.this, u_status, u_product, "1", gdNstllBean, d2Bean);
                                        guideNewAppDialog.show();
                                        PrefsUtil.putString(HomeActivity.this, StringTable.KEY_GUIDE_SHOWN_B, "1");

                                    }
                                } else {
                                    // Any other combination shows the PaymentDialog on every
                                    // reply, with no once-only key.
                                    PathUtils.debugEnabled = true;
                                    guideNewAppDialog = new PaymentDialog(HomeActivity.this, u_status, u_product, "1", gdNstllBean, d2Bean);
                                    guideNewAppDialog.show();
                                }
                            }


                        } else {
                            // Without a guide, a nonzero upgrade status shows the update notice
                            // when the feature is enabled.
                            NoSubResponse.DataBean.GdNstllBean upgradeBean = response.getData().getUpgrade();
                            if (upgradeBean != null) {
                                if (upgradeBean.getStatus() != 0) {
                                    if (AppConfig.getInstance().isFeatureEnabled()) {
                                        new UpdateNoticeDialog(HomeActivity.this, upgradeBean, 2).show();
                                    }
                                }
                            }
                        }
                        // Runs for every reply that has data, whichever dialog path was taken.
                        dealWithFCMSub(response);
                    }
                }
            });

        }
    }

    /**
     * Shows the gift badge only while a stored code is still valid. Parsing errors leave the badge
     * as it was.
     */
    public void showCodeGift() {
        try {
            String code = PrefsUtil.getString(App.getAppContext(), StringTable.KEY_GIFT_CODE, "");
            if (TextUtils.isEmpty(code)) {
                giftCodeBadge.setVisibility(View.GONE);
            } else {
                // The code is split on "##", and the part after the first separator is taken as
                // expiry seconds. For example, "ab##500" gives 500, which is past for any current
                // clock, so the badge hides.
                long time = Long.parseLong(code.split("##")[1]);
                if (time > System.currentTimeMillis() / 1000) {
                    giftCodeBadge.setVisibility(View.VISIBLE);
                } else {
                    giftCodeBadge.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Glide listener whose callbacks both return false. Returning false lets Glide continue its
     * normal target and error handling. The constructor arguments are not kept.
     */
    class ShareImageCallback implements RequestListener {

        public ShareImageCallback(Context ctx, String title, String type) {
        }


        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }


    /**
     * Stores and reports the server region tag, then subscribes to a topic made of a decoded
     * prefix plus the tag. Example: tag "en-US" becomes "en_US", since '-' is replaced. A missing
     * tag subscribes to the prefix alone.
     */
    private void dealWithFCMSub(NoSubResponse response) {
        try {
            if (!TextUtils.isEmpty(response.getData().getRegion_tag())) {
                PrefsUtil.putString(ResourceUtil.getContext(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), response.getData().getRegion_tag());
                EventReporter.reportPushRegion(response.getData().getRegion_tag(), notificationEnabled ? 1 : 2);
            } else {
                EventReporter.reportPushRegion("0", notificationEnabled ? 1 : 2);
            }
            subscription_theme(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + (response.getData().getRegion_tag() == null ? "" : response.getData().getRegion_tag().replace("-", "_")));

        } catch (Exception e) {
        }
    }

    /**
     * In normal mode, the first time a stored app link is still fresh and has a cover image, the
     * image is loaded for ShareImageCallback. The shown flag is not written here.
     */
    private void showDeepLinkDialog() {
        if (!RequestHelper.isSettingEnabled()) {
            return;
        }
        // KEY_DEEP_LINK_SHOWN being true stops every later attempt.
        if (PrefsUtil.getBoolean(this, StringTable.KEY_DEEP_LINK_SHOWN, false)) {
            return;
        }
        String appLink = (String) SharedPrefs.getPref(this, StringTable.KEY_APP_LINK, "");
        if (TextUtils.isEmpty(appLink)) {
            return;
        }
        Uri uri = Uri.parse(appLink);
        // A time parameter that is not a number ends the method. A time more than 86400 seconds
        // old also ends it.
        String timeStr = uri.getQueryParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(timeStr)) {
            int time;
            try {
                time = Integer.parseInt(timeStr);
            } catch (NumberFormatException e) {
                return;
            }
            if (System.currentTimeMillis() / 1000 - time > 24 * 60 * 60) {
                return;
            }
        }
        // When the cover parameter is empty, the text after the first '&' is used. For example,
        // "a?x=1&y=2" splits to ["a?x=1", "y=2"] and gives "y=2".
        String coverPath = uri.getQueryParameter("");
        if (TextUtils.isEmpty(coverPath)) {
            String[] array = appLink.split("&");
            if (array.length > 1) {
                coverPath = array[1];
            }
        }
        if (TextUtils.isEmpty(coverPath)) {
            return;
        }
        String title = uri.getQueryParameter("");
        String type = uri.getQueryParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        // The fully qualified name selects the package-level ShareImageCallback, not the nested
        // class of the same simple name declared in this activity.
        GlideImageUtils.loadBitmap(this, coverPath, new com.garneza.ani.ui.activity.ShareImageCallback(this, title, type));
    }

    /**
     * In examine mode the agreement dialog shows until its accepted preference is set. In normal
     * mode only KEY_NOTICE_CALLED is set to true.
     */
    private void showNoticeDialog() {
        if (isExamine()) {
            boolean isPrivacyPolicyAccepted = PrefsUtil.getBoolean(this, AgreementDialog2.PREF_AGREED_KEY, false);
            if (isPrivacyPolicyAccepted) {
                return;
            }
            AgreementDialog2 agreementDialog = new AgreementDialog2(this);
            agreementDialog.setHostActivity(this);
            agreementDialog.show();
        } else {
            boolean isCall = PrefsUtil.getBoolean(this, StringTable.KEY_NOTICE_CALLED, false);
            if (!isCall) {
                PrefsUtil.putBoolean(this, StringTable.KEY_NOTICE_CALLED, true);
            }
        }

    }

    /**
     * First, it may offer a one-time purchase prompt based on a saved package link. It then
     * initializes the Facebook SDK. When no app link is stored yet, it asks Firebase Dynamic Links
     * and Facebook deferred links for one.
     */
    private void getGoogleAndFBDeepLinkData() {
        String longLink = PrefsUtil.getString(this, StringTable.KEY_LINK_PN, "");
        if (!TextUtils.isEmpty(longLink)) {
            if (longLink.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                boolean loginstatus = UserSession.isLoggedIn();
                // The prompt needs a logged-in user without VIP and KEY_SHOW_LINK_OFFER still
                // true. The flag is cleared before showing, so it appears once.
                if (loginstatus && !AppConfig.getInstance().isVipFlagAny() && PrefsUtil.getBoolean(App.getAppContext(), StringTable.KEY_SHOW_LINK_OFFER, true)) {
                    PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SHOW_LINK_OFFER, false);
                    new PurchasePromptDialog(this, ConfigKeys.highKeyI, "").show();
                }
            }
        }


        // The Facebook SDK is initialized fully before the deferred link fetch below.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        String apkLink = (String) SharedPrefs.getPref(this, StringTable.KEY_APP_LINK, "");
        // An already stored link stops both lookups, so the first stored link is kept.
        if (!TextUtils.isEmpty(apkLink)) {
            return;
        }


        // Callbacks are tied to this activity, so they are dropped if it stops first. A missing
        // link passes null, which getDeepLinkDataQuery ignores.
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<com.google.firebase.dynamiclinks.PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLinkData) {
                        Uri deepLink = null;

                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }


                        getDeepLinkDataQuery(deepLink);
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });


        // The Facebook callback checks the stored link again, because Firebase may have stored one
        // in the meantime. It stores the link only if none exists, then shows the cover dialog and
        // posts ResumeEvent, which reruns loadBusinessMode.
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                if (appLinkData != null) {
                    Uri uri = appLinkData.getTargetUri();
                    if (null != uri) {
                        String apkLinkNew = (String) SharedPrefs.getPref(HomeActivity.this, StringTable.KEY_APP_LINK, "");
                        if (TextUtils.isEmpty(apkLinkNew)) {
                            SharedPrefs.putPref(HomeActivity.this, StringTable.KEY_APP_LINK, uri.toString());
                            showDeepLinkDialog();

                            EventBus.getInstance().post(new ResumeEvent());
                        }
                    }

                }
            }
        });
    }

    /**
     * Shows an interstitial only when the ad SDK is ready and KEY_SHOW_INTERSTITIAL is already
     * true. Otherwise it sets that key to true. For example, a first call before init shows
     * nothing and arms the key, and a later call after init tries to show.
     */
    private void showInterstitialAD() {
        boolean showAd = PrefsUtil.getBoolean(this, StringTable.KEY_SHOW_INTERSTITIAL, false);
        // A shown ad is reported and turns AppConfig.autoPlay off. releaseAdSourse turns it back
        // on.
        if (isInItAd && showAd) {

            boolean success = InterstitialAdManager.getInstance().tryShowInterstitial(this, null);
            if (success) {
                EventReporter.reportInterstitialShown(1);
                AppConfig.getInstance().autoPlay = false;
            }

        } else {
            PrefsUtil.putBoolean(this, StringTable.KEY_SHOW_INTERSTITIAL, true);
        }
    }

    @Override
    protected void onThemeChangeType() {
        // On the Me page, the Cast icon follows the theme: theme 0 gets the alternate drawable.
        if (pager.getCurrentItem() == 3) {
            if (castButton != null && io.github.leonhover.theme.MultiTheme.getAppTheme() == 0) {
                castButton.setRemoteIndicatorDrawable(ResourceUtil.getDrawable(R.drawable.o19creative_incense));
            } else if (castButton != null) {
                castButton.setRemoteIndicatorDrawable(ResourceUtil.getDrawable(R.drawable.e5message_positions));
            }
        }
        // The tab icons are added to the theme entities and every MyImageView among them redraws
        // for the new theme.
        ThemeViewEntities themeViewEntities = getThemeViewEntities();
        themeViewEntities.add(tabIconSecond);
        themeViewEntities.add(tabIconFirst);
        themeViewEntities.add(tabIconFourth);
        themeViewEntities.add(tabIconFifth);
        themeViewEntities.add(tabIconThird);
        for (View view : (Iterable<View>) themeViewEntities) {
            if (view instanceof MyImageView) {
                ((MyImageView) view).refresh();
            }
        }
        if (pager != null && pager.getCurrentItem() == 0) {
            GlideImageUtils.loadBackgroundResource(this, 276, tabBarLayout);
        }
        // All tabs are reset, then the current page is highlighted again with the new theme
        // colors.
        resetNormalUi();
        initNormalSelect(pager.getCurrentItem());
    }

    /**
     * Subscribes to the app EventBus on the main thread and dispatches each event by type or
     * string value. IgnoredEvent is skipped. The final subscribe passes EventBus.emptyAction().
     */
    @Override
    protected Subscription subscribeEvents() {
        return EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (!(event instanceof IgnoredEvent)) {
                    // IndexEvent 0 shows the Me red dot and message mark for logged-in users while
                    // their flags are true. 201 follows KEY_THEME_NEW. Any other value shows the
                    // dot and passes the number to MeFragment.
                    if (event instanceof IndexEvent) {
                        int index = ((IndexEvent) event).value;
                        if (index == 0) {
                            if (PrefsUtil.getBoolean(App.getAppContext(), StringTable.KEY_ME_NEW, true) && UserSession.isLoggedIn()) {
                                tvMeDownedNew.setVisibility(View.VISIBLE);
                            }
                            if (PrefsUtil.getBoolean(App.getAppContext(), StringTable.KEY_MESSAGE_NEW, true) && UserSession.isLoggedIn()
                                    && myMusicFragment != null) {
                                myMusicFragment.setMessageVis("");
                            }
                        } else if (index == 201) {
                            // KEY_THEME_NEW defaults to true, so the theme dot shows until that
                            // key is stored as false.
                            boolean themeNew = PrefsUtil.getBoolean(ResourceUtil.getContext(), StringTable.KEY_THEME_NEW, true);
                            if (themeNew) {
                                tvMeDownedNew.setVisibility(View.VISIBLE);
                            } else {
                                tvMeDownedNew.setVisibility(View.GONE);
                            }
                            if (myMusicFragment != null) {
                                myMusicFragment.setThemeRedVis(themeNew);
                            }
                        } else {
                            // The index is passed as text to MeFragment's message mark.
                            tvMeDownedNew.setVisibility(View.VISIBLE);
                            if (myMusicFragment != null) {
                                myMusicFragment.setMessageVis("" + index);
                            }
                        }
                    } else if (event instanceof MessageReadEvent) {
                        // A read message hides the red dot and the MeFragment message mark.
                        tvMeDownedNew.setVisibility(View.GONE);
                        if (myMusicFragment != null) {
                            myMusicFragment.setMessageGone();
                        }
                    } else if (event.equals(StringTable.EVENT_RED_POINT)) {
                        // The red dot is not shown while the Me page is already open.
                        if (pager != null && pager.getCurrentItem() == 3) {
                            tvMeDownedNew.setVisibility(View.GONE);
                        } else {
                            tvMeDownedNew.setVisibility(View.VISIBLE);
                        }
                    } else if (event instanceof RedPointBean) {
                        // Only a RedPointBean with a point can show the dot. A bean without one
                        // changes nothing.
                        if (((RedPointBean) event).isHasPoint()) {
                            if (pager != null && pager.getCurrentItem() == 3) {
                                tvMeDownedNew.setVisibility(View.GONE);
                            } else {
                                tvMeDownedNew.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (event instanceof SearchTagEvent) {
                        changeSearchTags();
                    } else if (event instanceof ResumeEvent) {
                        // A ResumeEvent reruns loadBusinessMode, for example after a new deep link
                        // is stored.
                        loadBusinessMode();
                    } else if (event.equals(ConfigKeys.showInterstitialKey)) {
                        // A string event equal to showInterstitialKey tries to show an
                        // interstitial.
                        showInterstitialAD();
                    } else if (!event.equals(ConfigKeys.purchaseDoneKey) && !event.equals(ConfigKeys.purchaseRestoredKey)) {
                        // This branch covers events other than the two purchase-done and restored
                        // keys. A PurchaseEvent with status 1 updates the guide dialog with the
                        // first product of the current purchase, if any.
                        if (event instanceof PurchaseEvent) {
                            if (guideNewAppDialog != null && ((PurchaseEvent) event).status == 1) {
                                Purchase purchase = BillingManager.getInstance().getCurrentPurchase();
                                if (purchase != null) {
                                    u_product = (String) purchase.getProducts().get(0);
                                }
                                guideNewAppDialog.updateProduct("2", u_product);
                            }
                        } else if (event instanceof VipPageEvent) {
                            // For logged-out users, it opens the checked player flow with the same
                            // arguments as initNavitaion's tools path, when the VIP page is
                            // enabled.
                            if (!UserSession.isLoggedIn() && AppConfig.getInstance().isVipPageEnabled()) {
                                NavigationHelper.openPlayerCheckedForResult(HomeActivity.this, "37", 3, 0);
                            }
                        } else if (!event.equals(ConfigKeys.openVipPageKey)
                                && (!(event instanceof String) || !TextUtils.equals((String) event, StringTable.EVENT_OPEN_LAST_PAGE))) {
                            // An InterstitialEvent clears App.showInterstitialFlag and tries an
                            // ad. A LoadedEvent ends the progress dialog. A UriEvent is processed
                            // as a deep link.
                            if (event instanceof InterstitialEvent) {
                                App.showInterstitialFlag = false;
                                showInterstitialAD();
                            } else if (event instanceof LoadedEvent) {
                                dismissProgressDialog();
                            } else if (event instanceof UriEvent) {
                                getDeepLinkDataQuery(((UriEvent) event).uri);
                            }
                        } else {
                            // openVipPageKey and EVENT_OPEN_LAST_PAGE both land here and jump to
                            // the last page once pages exist.
                            if (pager != null && pages != null && pages.size() > 0) {
                                pager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pager.setCurrentItem(pages.size() - 1);
                                    }
                                });
                            }
                        }
                    } else if (guideNewAppDialog != null) {
                        // The purchase-done and restored keys update the guide dialog with the
                        // session's product name.
                        guideNewAppDialog.updateProduct("2", UserSession.getProductInfo().pn);
                    }
                }
            }
        }).subscribe(EventBus.emptyAction());
    }
}
