package com.garneza.ani.ui.activity;

import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Rational;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.BindView;
import com.android.player.PlayerManager;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.data.bean.DetailItemBean;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.MovieShareBean;
import com.garneza.ani.data.event.RetryEvent;
import com.garneza.ani.data.event.SafeCallback;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.ui.adapter.EpisodeAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.view.cue.SubtitleListView;
import com.garneza.ani.view.videogesture.VideoGestureView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Call;
import retrofit2.Response;
import android.content.Context;
import android.net.Uri;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.data.bean.comment.CommentListResponse;
import com.garneza.ani.mvc.view.LoadMoreFooter;
import com.garneza.ani.ui.adapter.DetailCommentAdapter;
import com.garneza.ani.ui.dialogs.LogoutDialog;
import com.garneza.ani.ui.fragment.CommentFragment;
import com.garneza.ani.util.NetworkUtils;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.view.CommentMarqueeView;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.mediarouter.app.MediaRouteButton;
import com.garneza.ani.base.App;
import com.garneza.ani.network.DownloadListener;
import com.garneza.ani.data.bean.SearchConfig;
import com.garneza.ani.data.bean.SubtitleBean;
import com.garneza.ani.data.bean.SidebarBean;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.share.ShareHelper;
import com.garneza.ani.ui.dialogs.ShareDialog;
import com.garneza.ani.ui.popwindow.DropDownHelper;
import com.garneza.ani.util.MyAnimationUtils;
import com.garneza.ani.util.CommonUtil;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.ScreenUtils2;
import com.garneza.ani.util.FileUtils;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.chromecast.CastHelper;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import java.io.File;
import java.io.IOException;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.garneza.ani.ui.dialogs.SubscribeDialog;
import com.garneza.ani.ui.dialogs.SubtitleDialog;
import com.garneza.ani.ui.dialogs.RightSheetDialog;
import com.garneza.ani.ui.popwindow.comment.LoginPopup;
import com.garneza.ani.util.ActivityStack;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.util.ThemeUtil;
import com.garneza.ani.view.SrtView.SrtView;
import com.facebook.CallbackManager;
import android.view.MotionEvent;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.player.PlayerType;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.data.bean.ChannelInfo;
import com.garneza.ani.mvc.model.DownloadItemBean;
import com.garneza.ani.ui.fragment.SeasonEpisodeFragment;
import com.garneza.ani.ui.fragment.PagedGridFragment;
import com.garneza.ani.db.DatabaseHelper;
import com.android.player.PlayerSourceInfo;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import java.util.Map;
import android.content.BroadcastReceiver;
import android.media.AudioManager;
import android.view.Window;
import com.android.player.PlayerCallback;
import com.garneza.ani.data.bean.MovieDetailResponse;
import com.garneza.ani.ui.dialogs.StartedCloudDialog;
import com.garneza.ani.ui.dialogs.CountdownDialog;
import com.garneza.ani.ui.fragment.MovieDetailFragment;
import com.garneza.ani.ui.popwindow.MovieListPopupWindow;
import com.garneza.ani.ui.popwindow.SharePopupWindow;
import com.garneza.ani.ui.popwindow.comment.CommentInputDialog;
import com.garneza.ani.ui.widget.AlreadyTypeView;
import com.garneza.ani.util.AudioFocusManager;
import com.garneza.ani.view.RollingAdView;
import com.garneza.ani.view.videogesture.GestureHintView;
import com.garneza.ani.view.videogesture.BrightnessHelper;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.util.HashMap;
import pl.droidsonroids.gif.GifImageView;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.data.bean.ToolInfo;
import com.garneza.ani.ui.adapter.EpisodeNumberAdapter;
import com.garneza.ani.util.GlideImageUtils;
import com.litesuits.orm.db.DataBase;
import io.github.leonhover.theme.ThemeViewEntities;
import java.util.Set;
import com.garneza.ani.api.MovieApi;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.event.ApiCallback;
import com.garneza.ani.dservice.mservice.PlayHistoryManager;
import com.garneza.ani.util.chromecast.CastActivity;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import java.util.Comparator;
import java.util.Iterator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.TypedValue;
import com.garneza.ani.ui.popwindow.PlaylistPopupWindow;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.PermissionUtil;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import androidx.annotation.Nullable;
import com.garneza.ani.ads.ConfigHolder;
import com.garneza.ani.util.ContextHandler;
import com.google.android.exoplayer2.PlaybackException;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import com.garneza.ani.data.bean.MoreDataResponse;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.UiHelper;
import com.garneza.ani.view.ClickableSpan2;
import android.graphics.Paint;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.SubscribeBean;
import androidx.appcompat.widget.AppCompatImageView;
import com.garneza.ani.util.ImageUtils;
import com.google.android.exoplayer2.PlaybackParameters;
import java.text.DecimalFormat;
import android.os.CountDownTimer;
import com.android.baselib.util.DisplayUtils;
import com.garneza.ani.data.bean.CardBean;
import com.garneza.ani.ui.adapter.DialogListener;
import com.garneza.ani.ui.dialogs.AdMenuDialog;
import com.garneza.ani.ui.dialogs.ConfirmDialog;
import com.garneza.ani.ui.dialogs.StatusDialog;
import com.garneza.ani.util.LoginUtil;
import com.garneza.ani.util.NativeAdHelper;
import com.garneza.ani.ui.popwindow.CenterPopup;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.data.bean.comment.CommentResponse;
import com.garneza.ani.data.event.CommentRefreshEvent;
import com.garneza.ani.data.event.SearchResultEvent;
import com.garneza.ani.data.event.TitlePairEvent;
import com.garneza.ani.data.event.PositionItemEvent;
import com.garneza.ani.data.event.ShowEvent;
import com.garneza.ani.data.event.NameEvent;
import com.garneza.ani.data.event.UnlockEvent;
import rx.Subscription;
import rx.functions.Action1;

// Video playback screen: lifecycle, player callbacks and gesture handling.
public class VideoPlayerActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener {
    /**
     * Public and static, with a default of 2. Value 1 makes ost6 the first choice, and any other
     * value makes dub6 the first choice.
     */
    public static int selectPlayingServerType = 2;
    private int click_playing_Type;
    private Handler controllerTimerHandler;

    @BindView(R.id.dayG)
    TextView loadingText;
    @BindView(R.id.dFZi)
    LinearLayout adBannerContainer;
    @BindView(R.id.dfyi)
    ImageView ad3Image;
    @BindView(R.id.deIs)
    TextView bufferingHintView;
    @BindView(R.id.dGBv)
    MyImageView bottomControls;
    @BindView(R.id.dhux)
    ProgressBar loadingProgress;
    @BindView(R.id.dBIe)
    View coverView;
    @BindView(R.id.dGQN)
    TextView castText;
    @BindView(R.id.dfXJ)
    LinearLayout ad3Container;
    @BindView(R.id.dcIK)
    SubtitleListView subtitleView;
    @BindView(R.id.dgXM)
    LinearLayout qualityLayout;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dduP)
    RelativeLayout controlLayout;

    // Views that VideoPlayerActivity_ViewBinding binds under these names
    @BindView(R.id.deMW)
    RelativeLayout titleBar;
    @BindView(R.id.dcpX)
    ImageView volumeIcon;
    @BindView(R.id.dCQV)
    RelativeLayout episodeLayout;
    @BindView(R.id.deXT)
    MyImageView centerControl;
    @BindView(R.id.dDol)
    TextView totalTimeText;
    @BindView(R.id.dbTk)
    LinearLayout hintLayout;
    @BindView(R.id.dAXa)
    MyImageView pipControl;
    @BindView(R.id.dczO)
    TextView clockHintText;
    @BindView(R.id.dHgW)
    MyImageView shareControl;
    @BindView(R.id.dBif)
    FrameLayout popupFrame;
    @BindView(R.id.dczG)
    TextView shareText;
    @BindView(R.id.dDkH)
    TextView normalHintText;
    private boolean isClickEspToChromecast = false;
    private int localParsingmSource;
    public EpisodeAdapter mAdapter;
    private CastContext mCastContext;
    private CastSession mCastSession;
    private CastStateListener mCastStateListener;
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    private SessionManager mSessionManager;
    private int mSource;
    private MovieShareBean movieShareBean;
    private MovieDetailBean movieTVHomeBean;
    private String movieTVSeasonBean4;
    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String movie_id;
    private String mtitle;
    private int playUrlType;
    private PlayerManager player;
    private long showTime;

    private List<EpisodeBean> next2Player = new ArrayList();
    private int isShowPlayType = 0;// 0 original audio, 1 dub
    private boolean isSHowNODub = false;
    String title = "";

    private boolean localParsingIsOpen = true;
    private boolean clickServiceType = false;// 点击服务器

    private long total_len = 0;
    private boolean isSetHistory = false;
    private boolean isiVideoAdShowing = true;

    // Receives the play url of one episode, or the url list of a playlist
    private interface CastUrlCallback {
        void onMessage(String cdnUrl);

        void onUrlListReady(List<String> urls);
    }

    MaxRewardedAdListener adlistener4 = new MaxRewardedAdListener() {
        @Override
        public void onAdHidden(MaxAd maxAd) {// 关闭广告
            AccountManager.adShowing = false;
            AccountManager.getInstance().addListener(VideoPlayerActivity.this);// 重新注册监听
            EventBus.getInstance().post(new RetryEvent(28));
        }

        @Override
        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
            showTime = System.currentTimeMillis();
            isiVideoAdShowing = true;
            // Playback starts after the reward unless click_playing_Type is 1. Every VIP and login
            // branch calls the same method.
            if (click_playing_Type != 1 && isiVideoAdShowing) {
                if (AppConfig.getInstance().isTypeVip()) {
                    if (UserSession.isLoggedIn()) {
                        onVideoPlayStart();
                    } else {
                        onVideoPlayStart();
                    }
                } else {
                    onVideoPlayStart();
                }
            }
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd maxAd) {
        }

        @Override
        public void onRewardedVideoStarted(MaxAd maxAd) {
        }
    };

    MaxAdViewAdListener adlistener3 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            banner3Loaded = true;
            // The banner 3 icon appears only once the ad has loaded and banner3Showed is set.
            // closeNativeAd3 resets both flags.
            if (banner3Showed && banner3Loaded && ad3Image.getVisibility() == View.GONE) {
                ad3Image.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(String adUnitId, com.applovin.mediation.MaxError error) {
        }
    };
    private boolean banner3Loaded = false;
    private boolean banner3Showed = false;
    MaxAdViewAdListener adlistener2 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoadFailed(String adUnitId, com.applovin.mediation.MaxError error) {
            error.getWaterfall();
            error.getAdLoadFailureInfo();
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            isOkBannnerNative = true;
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
        }
    };
    boolean isOkBannnerNative = false;

    boolean isshow = false;

    private float x3clickSP = 1;

    /**
     * The null checks let the task run late without failing. Subtitles move back to position 0
     * only when the control layout actually hides.
     */
    Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            if (bottomControls != null && bottomControls.getVisibility() == View.VISIBLE) {
                bottomControls.setVisibility(View.GONE);
            }
            if (controlLayout != null && controlLayout.getVisibility() == View.VISIBLE) {
                controlLayout.setVisibility(View.GONE);
                setSubTitleLocation(0);
            }
        }
    };

    private int clickPipType = 0;

    String cc_lang = AppShareUtils.getLanguage();
    boolean cc_switch = true;
    private List<com.avery.subtitle.model.Subtitle> mSubtitles = new ArrayList<>();
    private int subtitleIsHave = 0;
    private com.avery.subtitle.DefaultSubtitleEngine mSubtitleEngine = new com.avery.subtitle.DefaultSubtitleEngine();
    private boolean isFirstPlayer = true;
    private boolean isSeekBarTo = false;
    private int play_type = 1;
    private int if_success = 3;
    private long link_len = 0L;
    private long m123_len = 0L;
    private long flixer_len = 0L;
    private long server_len = 0L;
    private long cache_len = 0L;
    private String lname = "0";
    private long is_back = 0L;
    private long is_local = 0L;
    private long firsttime = -1L;
    private long firsttime2 = -1L;
    private long lagtimes = 0L;
    private long lagtimes_server = 0L;
    private int if_first = 0;
    int countDownTime = 5;
    private List<DetailItemBean> mDTypeList = new ArrayList<>();
    private int mPage = 1;
    String commentSource = "1";
    boolean isLayoutChanges = true;
    boolean isReportChangeTab = true;
    private int lastCurrentPosition = 0;
    long showCommentCurrentTime = 0L;
    private String commentCount = "0";
    boolean audioFocusChangeBeforePlayerState = false;

    private SessionManagerListener<CastSession> mSessionManagerListener =
            new CastSessionListener();

    private String chromecastCDNOrToUrl = "";

    private boolean isShowNoResourceDialog = false;

    private String currentCommentTxt = "";

    private String cSelectType = "2";

    List<String> showCommentFlagList = new ArrayList<>();

    private String categoryFilter = "100";

    private String orderby = "1";
    private String pubdate = "100";

    private String genre = "100";

    private int mPageSize = 30;
    private int mListPage = 1;

    private boolean isCalculated = false;

    private final Handler bannerHandler = new Handler();

    private void AddHistoryData(String epsCount, String listId, String episodeName) {
        try {
            // The item is built and saved on a pool thread. The catch below covers only submitting
            // the task, not errors thrown inside run().
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    if (movieTVHomeBean == null || movieTVHomeBean.data == null) {
                        return;
                    }
                    PlayHistory historyItem = new PlayHistory();
                    historyItem.movieId = movie_id;
                    historyItem.postUrl = movieTVHomeBean.data.cover;
                    historyItem.title = movieTVHomeBean.data.title;
                    historyItem.videofrom = 3;
                    historyItem.listId = listId;
                    historyItem.eps_cnts = epsCount;
                    historyItem.eName = episodeName;
                    // The break leaves only the inner loop, so scanning goes on through later keys
                    // and a later match overwrites Spare3.
                    for (String key : movieTVHomeBean.data.eps_dict.keySet()) {
                        for (EpisodeBean episode : movieTVHomeBean.data.eps_dict.get(key)) {
                            if (TextUtils.equals("" + episode.id, listId)) {
                                historyItem.Spare3 = episode.eps_num;
                                break;
                            }
                        }
                    }
                    MovieDataManager.getInstance().saveHistory(historyItem, true, false);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Starts one episode from the share data. serverType 1 prefers ost6, and any other value
     * prefers dub6.
     */
    private void ParsingControl(String playId, MovieShareBean shareBean, int serverType) {
        // Cleared first so that a dialog shown by an earlier call does not block this start.
        isSHowNODub = false;
        if (shareBean != null) {
            MovieShareBean.ShareData data = shareBean.data;
            if (data != null) {
                String dubUrl = data.dub6;
                String playUrl;
                String serverName;
                if (serverType == 1) {
                    playUrl = data.ost6;
                    serverName = RemoteStringProvider.getInstance().getStringByIndex(804);
                    // isShowPlayType still holds the previous choice here, because it is reset to
                    // 0 only below. The no-dub dialog is offered only if that choice was 1, dub6
                    // is empty and the detail's k1 equals "1".
                    if (TextUtils.isEmpty(dubUrl) && isShowPlayType == 1) {
                        MovieDetailBean movieTVHomeBean = this.movieTVHomeBean;
                        if (movieTVHomeBean != null && TextUtils.equals(movieTVHomeBean.data.k1, "1")) {
                            isSHowNODub = showNoDubDialog(playId, shareBean, serverType);
                        }
                    }
                    isShowPlayType = 0;
                } else {
                    serverName = RemoteStringProvider.getInstance().getStringByIndex(796);
                    playUrl = shareBean.data.dub6;
                    isShowPlayType = 1;
                }
                // Fallback when the chosen url is empty: ost6 if it has text, otherwise dub6 even
                // if that is empty too. isShowPlayType ends as 0 when ost6 is used and 1 when dub6
                // is used.
                if (TextUtils.isEmpty(playUrl)) {
                    if (!TextUtils.isEmpty(shareBean.data.ost6)) {
                        playUrl = shareBean.data.ost6;
                        // After the serverType 1 branch isShowPlayType is already 0, so this check
                        // can only fire when the dub branch was taken and dub6 turned out empty.
                        if (TextUtils.isEmpty(dubUrl) && isShowPlayType == 1) {
                            MovieDetailBean movieTVHomeBean = this.movieTVHomeBean;
                            if (movieTVHomeBean != null && TextUtils.equals(movieTVHomeBean.data.k1, "1")) {
                                isSHowNODub = showNoDubDialog(playId, shareBean, serverType);
                            }
                        }
                        isShowPlayType = 0;
                    } else {
                        playUrl = shareBean.data.dub6;
                        isShowPlayType = 1;
                    }
                }
                // When the no-dub dialog was shown, the player is not started here.
                if (!isSHowNODub) {
                    setServerLink(serverName, false);
                    playUrlType = 10;
                    localParsingmSource = 8;
                    initPlayer(playUrl, playId, serverType);
                }
                return;
            }
        }
        // Reached only when shareBean or its data is null. The loading state is replaced by the
        // retry button.
        loadingProgress.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
    }

    // Asks for a rating once at least two of the first history items were watched past half
    private boolean ShowRate(com.garneza.ani.util.ShareHelper.DismissCallback listener) {
        ArrayList<PlayHistory> list = MovieDataManager.getInstance().getHistoryList();
        if (list != null && list.size() >= 2) {
            int watchedCount = 0;
            for (PlayHistory historyItem : list) {
                // Scanning stops once two items qualify. The list needs at least two entries to be
                // checked at all.
                if (watchedCount >= 2) {
                    break;
                }
                long totalPlayProgress = historyItem.totalPlayProgress;
                int playProgress = historyItem.playProgress;
                // Only items with a positive total count. The ratio must be strictly above half,
                // so 60 of 100 counts and 50 of 100 does not.
                if (totalPlayProgress > 0L && (float) playProgress / totalPlayProgress > 0.5) {
                    watchedCount++;
                }
            }
            if (watchedCount >= 2) {
                return com.garneza.ani.util.ShareHelper.showDialogWithDismiss(this, listener);
            }
            return false;
        }
        return false;
    }

    private void addDTask(String downloadUrl) {
        // Does nothing until both the detail and the current episode are known.
        if (movieTVHomeBean != null && movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
            MovieDataManager.getInstance()
                    .addDownloadTask(this, movie_id, movieTVSeasonBean4, "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id,
                            movieTVHomeBean.data.cover, mtitle, movieTVSeasonBean4,
                            movieTVSeriesMyflixerDetailEPSBeanNew3.title, selectPlayingServerType, downloadUrl);
        }
    }

    private void chromecastPause() {
        if (mCastContext != null && mSessionManager != null) {
            mCastContext.removeCastStateListener(mCastStateListener);
            mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
            mCastSession = null;
        }
    }

    /**
     * Listeners are registered only when no session is held. chromecastPause clears mCastSession,
     * so each pause and resume pair registers once.
     */
    private void chromecastResume() {
        if (mCastSession == null) {
            if (mSessionManager != null) {
                mCastSession = mSessionManager.getCurrentCastSession();
                mCastContext.addCastStateListener(mCastStateListener);
                mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession.class);
            }
        }
    }

    private void cleanComment() {
        List<DetailItemBean> list = new ArrayList<>();
        for (DetailItemBean comment : mDTypeList) {
            int mtype = comment.mtype;
            // Only mtype 6 and -30 go into the removal list. Removal happens after the loop, so
            // the list is not changed while it is being iterated.
            if (mtype != 6 && mtype != -30) {
                continue;
            }
            list.add(comment);
        }
        mDTypeList.removeAll(list);
    }

    /**
     * Switches the server, tears down the current player and requests a fresh token for the
     * current episode.
     */
    private void clickService(String serverName, int selectPlayingServerType) {
        isSetHistory = false;
        // Server 2 needs a non-empty dub6. Otherwise the click is ignored and nothing changes,
        // including the saved server.
        if (selectPlayingServerType == 2) {
            MovieShareBean movieShareBean = this.movieShareBean;
            if (movieShareBean == null) {
                return;
            }
            MovieShareBean.ShareData data = movieShareBean.data;
            if (data == null || TextUtils.isEmpty(data.dub6)) {
                return;
            }
            // When setDubLockType returns true, playback pauses and the static server choice stays
            // as it was.
            if (setDubLockType("" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, this.movieShareBean,
                    selectPlayingServerType, 1)) {
                onVideoPlayPause();
                return;
            }
        }
        // Static, so the choice is shared by every instance of this activity. It is also saved to
        // preferences just below.
        VideoPlayerActivity.selectPlayingServerType = selectPlayingServerType;
        if (selectPlayingServerType == 1) {
            castText.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            qualityLayout.setVisibility(View.VISIBLE);
        } else {
            castText.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
        }
        SharedPrefs.putPref(this, StringTable.SELECTED_SERVER_KEY, VideoPlayerActivity.selectPlayingServerType);
        if (mAdapter != null) {
            if (movieShareBean != null && movieShareBean.data != null) {
                clickServiceType = true;
                bufferingHintView.setVisibility(View.INVISIBLE);
                setServerLink(serverName, true);
                EventReporter.reportExtendedSearch(movie_id, title, mSource, 30,
                        movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id
                                : "", mtitle, 5, 0, "service6",
                        (Integer) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.SELECTED_SERVER_KEY, 0));
                closeLink();
                // Must come after closeLink, which sets this flag to false.
                localParsingIsOpen = true;
                isClickEspToChromecast = true;
                getCdnToken("" + movieTVSeriesMyflixerDetailEPSBeanNew3.id);
            }
        }
    }

    private void closeLink() {
        releasePlayer();
        localParsingIsOpen = false;
        retryButton.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
        subtitleView.setDatas(null);
        subtitleView.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        loadingText.setText(RemoteStringProvider.getInstance().getStringByIndex(516));
        // Resets the recorded length before the next link.
        total_len = 0;
    }

    private void closeNativeAd() {
        BannerAdManager.getInstance().closeFirstBanner();
        adBannerContainer.setVisibility(View.GONE);
    }

    private void closeNativeAd3() {
        BannerAdManager.getInstance().closeThirdBanner();
        BannerAdManager.getInstance().destroyThirdBanner();
        ad3Container.removeAllViews();
        ad3Image.setVisibility(View.GONE);
        banner3Loaded = false;
        banner3Showed = false;
    }

    /**
     * Removing the pending task before posting again restarts the 5 second countdown, so at most
     * one hide is queued. new Handler() binds to the calling thread's Looper, so the first call
     * must happen on a thread that has one.
     */
    private void controllerTimer() {
        if (controllerTimerHandler == null) {
            controllerTimerHandler = new Handler();
            controllerTimerHandler.postDelayed(hideControlsTask, 5000);
        } else {
            controllerTimerHandler.removeCallbacks(hideControlsTask);
            controllerTimerHandler.postDelayed(hideControlsTask, 5000);
        }
    }

    private void descryAdLister() {
        stopAd();
        BannerAdManager.getInstance().destroyFirstBanner();
        BannerAdManager.getInstance().destroySecondBanner();
        BannerAdManager.getInstance().destroyThirdBanner();
        AccountManager.getInstance().removeListener(this);
        // The listener fields are dropped after the banners are destroyed and this activity is
        // unregistered.
        adlistener2 = null;
        adlistener3 = null;
        adlistener4 = null;
    }

    /**
     * Returns false without entering when a player exists but its duration is not positive; with
     * no player it goes on. History time is saved before the switch. It needs API 26 and the
     * picture_in_picture system feature, and any exception also yields false.
     */
    private boolean enterPicInPic(String source) {
        try {
            if (player != null && player.getDuration() <= 0L) {
                return false;
            }
            saveHistoryTime(false);
            PackageManager packageManager = getPackageManager();
            if (Build.VERSION.SDK_INT >= 26 && packageManager.hasSystemFeature("android.software.picture_in_picture")) {
                EventReporter.reportTextOnly(source);
                if (mPictureInPictureParamsBuilder == null) {
                    mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                }
                // The aspect ratio is always 16:9, whatever the video size.
                Rational rational = new Rational(16, 9);
                mPictureInPictureParamsBuilder.setAspectRatio(rational);
                enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    private void get2Player(CastUrlCallback callback) {
        List<String> urls = new ArrayList<>();
        // With no queued episodes the callback gets an empty list at once.
        if (next2Player.size() > 0) {
            getCastCDNUrl2("" + next2Player.get(0).id, urls, 1, callback);
        } else {
            callback.onUrlListReady(urls);
        }
    }

    private void getCastCDNUrl(String episodeId, CastUrlCallback callback) {
        showProgressDialog(0);
        // The second argument is the current time in whole seconds, so 12345678 ms becomes
        // "12345".
        ApiRequests.requestPlayLinks(episodeId, "" + System.currentTimeMillis() / 1000L,
                new SafeCallback<MovieShareBean>() {
                    @Override
                    public void onFail(Call<MovieShareBean> call, Throwable t) {
                        // A failed request is reported as an empty url.
                        callback.onMessage("");
                    }

                    @Override
                    public void onSuccess(Call<MovieShareBean> call, Response<MovieShareBean> response) {
                        // With a null response or body, no callback method is called.
                        if (response != null && response.body() != null) {
                            MovieShareBean shareBean = response.body();
                            MovieShareBean.ShareData data = shareBean.data;
                            String url;
                            // ost6 is preferred only when server 1 is selected, and dub6
                            // otherwise. If that leaves an empty url, dub6 and then ost6 are
                            // tried, so the callback may still get an empty string.
                            if (data != null && !TextUtils.isEmpty(data.ost6) && VideoPlayerActivity.selectPlayingServerType == 1) {
                                url = shareBean.data.ost6;
                            } else {
                                MovieShareBean.ShareData data1 = shareBean.data;
                                if (data1 != null && !TextUtils.isEmpty(data1.dub6)) {
                                    url = shareBean.data.dub6;
                                } else {
                                    url = "";
                                }
                            }
                            if (TextUtils.isEmpty(url)) {
                                MovieShareBean.ShareData data1 = shareBean.data;
                                if (data1 != null) {
                                    if (!TextUtils.isEmpty(data1.dub6)) {
                                        url = shareBean.data.dub6;
                                    } else {
                                        url = shareBean.data.ost6;
                                    }
                                }
                            }
                            callback.onMessage(url);
                        }
                    }
                });
    }
    @BindView(R.id.dDkH)
    TextView offlineHintText;
    @BindView(R.id.dhyE)
    CommentMarqueeView commentMarqueeView;
    @BindView(R.id.deAf)
    TextView commentCountText;
    TextView noticeText;
    @BindView(R.id.dGgE)
    TextView commentTitleText;
    @BindView(R.id.dfWE)
    LoadMoreFooter commentView;

    private Context context = this;
    private String season_id;
    private long mUnxtime;
    private String gWord;
    private int page_type;
    private DetailCommentAdapter playDetailAdapter;
    private CommentFragment movieHCommentFragment;
    private LinearLayout ly_server_all;
    private TextView tv_server1;
    private TextView tv_server2;
    private View footerView;
    TextView tv_more_info;
    private String mRootId = "";

    private void getCastCDNUrl2(String mMediaId, List<String> mCastUrlList, int mIndex, CastUrlCallback callback) {
        RequestHelper.sendReport(mMediaId, System.currentTimeMillis() / 1000L + "", new SafeCallback<MovieShareBean>() {
            @Override
            public void onResponse(Call<MovieShareBean> call, Response<MovieShareBean> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                MovieShareBean dShareBean = response.body();
                String castUrl = "";
                if (dShareBean.data != null && !TextUtils.isEmpty(dShareBean.data.ost6) && selectPlayingServerType == 1) {
                    castUrl = dShareBean.data.ost6;
                } else {
                    if (dShareBean.data != null && !TextUtils.isEmpty(dShareBean.data.dub6)) {
                        castUrl = dShareBean.data.dub6;
                    }
                }
                if (TextUtils.isEmpty(castUrl)) {
                    if (dShareBean.data != null) {
                        if (!TextUtils.isEmpty(dShareBean.data.dub6)) {
                            castUrl = dShareBean.data.dub6;
                        } else {
                            castUrl = dShareBean.data.ost6;
                        }

                    }
                }
                mCastUrlList.add(castUrl);
                if (mIndex == 2) {
                    callback.onUrlListReady(mCastUrlList);
                } else if (mIndex < 2 && next2Player.size() > mIndex) {
                    getCastCDNUrl2(next2Player.get(mIndex).id + "", mCastUrlList, mIndex + 1, callback);
                } else {
                    callback.onUrlListReady(mCastUrlList);
                }
            }

            @Override
            public void onFailure(Call<MovieShareBean> call, Throwable throwable) {
                callback.onUrlListReady(mCastUrlList);
            }
        });
    }

    private void getCdnToken(String mMediaId) {
        link_len = new Date().getTime();
        mUnxtime = System.currentTimeMillis() / 1000;
        getMovieInfo(mMediaId, mUnxtime + "");
    }

    private void getCommentList(boolean isrefresh) {
        ApiRequests.submitRecord("3", movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", mRootId, mPage, cSelectType, new BaseDownloadListener() {

            @Override
            public void onResult(int result, String msg) {
                dismissProgressDialog();
                finishLoadMore();
            }

            @Override
            public void onError(int result, String msg) {
                dismissProgressDialog();
                finishLoadMore();
                CommentListResponse commentSearchResult = JsonParser.parse(msg,
                        CommentListResponse.class);
                if (commentSearchResult == null || commentSearchResult.getData().getListData() == null || commentSearchResult.getData().getWord() == null || commentSearchResult.getData().getWord().size() <= 0) {
                    commentMarqueeView.startWithText(RemoteStringProvider.getInstance().getStringByIndex(1258));
                    commentTitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1258));
                } else {
                    if (isrefresh) {
                        showCommentFlagList = commentSearchResult.getData().getWord();
                        Collections.shuffle(showCommentFlagList);

                        gWord = showCommentFlagList.get(0);
                        commentTitleText.setText(gWord);
                        commentMarqueeView.startWithList(showCommentFlagList);
                    }
                }
                if (mPage == 1 && isrefresh) {
                    cleanComment();
                    DetailItemBean removeCommentItem = null;
                    for (DetailItemBean commentItem : mDTypeList) {
                        if (commentItem.mtype == 10) {
                            removeCommentItem = commentItem;
                            break;
                        }
                    }
                    if (removeCommentItem != null) {
                        mDTypeList.remove(removeCommentItem);
                    }
                    if (commentSearchResult != null) {
                        commentCount = commentSearchResult.getData().getLen();
                    }
                    if (noticeText != null) {
                        noticeText.setText(commentCount);
                    }
                    commentCountText.setText(commentCount);
                    if (footerView != null) {
                        if (playDetailAdapter.getFooterView() == null) {
                            playDetailAdapter.setFooterView(footerView);
                        }
                    }
                    playDetailAdapter.setDatas(mDTypeList, movieTVHomeBean.data.ep, movie_id, season_id, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", mRootId, movieTVHomeBean.data.unixt);
                    playDetailAdapter.notifyDataSetChanged();
                }
                if (commentSearchResult == null || commentSearchResult.getData().getListData() == null || commentSearchResult.getData().getListData().size() <= 0) {
                    if (movieHCommentFragment != null) {
                        movieHCommentFragment.noMoreData();
                    }
                    commentView.setNoMoreData(true);
                } else {
                    if (mPage == 1 && isrefresh) {
                        DetailItemBean commentItem2 = new DetailItemBean();
                        commentItem2.data_type = cSelectType; // Use the selected type to identify the comment type
                        commentItem2.mtype = 10;
                        mDTypeList.add(commentItem2);
                    }
                    commentCount = commentSearchResult.getData().getLen();
                    if (noticeText != null) {
                        noticeText.setText(commentCount);
                    }
                    commentCountText.setText(commentCount);
                    playDetailAdapter.removeFooterView();
                    for (DetailItemBean data : commentSearchResult.getData().getListData()) {
                        data.mtype = 6;
                    }
                    mDTypeList.addAll(commentSearchResult.getData().getListData());
                    if (commentSearchResult.getData().getListData().size() < 20) {
                        if (!TextUtils.isEmpty(commentCount) && Integer.parseInt(commentCount) % 20 != 0) {
                            DetailItemBean commentItem23 = new DetailItemBean();
                            commentItem23.mtype = -30;
                            mDTypeList.add(commentItem23);
                        }

                    }
                    notifyHCommentData(showCommentFlagList, isrefresh, false);
                    playDetailAdapter.setDatas(mDTypeList, movieTVHomeBean.data.ep, movie_id, season_id
                            , movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", mRootId, movieTVHomeBean.data.unixt);
                    playDetailAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private long getDUBEpsLockTime() {
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null)
            return 0;
        String mDubEpsId = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
        if (movieTVHomeBean != null && movieTVHomeBean.data != null) {
            if (getDubLock()) {
                for (String key : movieTVHomeBean.data.eps_dict.keySet()) {
                    List<EpisodeBean> ep = movieTVHomeBean.data.eps_dict.get(key);
                    for (EpisodeBean episodeBean : ep) {
                        if (TextUtils.equals(episodeBean.id + "", mDubEpsId)) {
                            return episodeBean.free;
                        }
                    }
                }
            }
        }
        return 0;
    }

    private boolean getDubLock() {
        return movieTVHomeBean.data.k2 == 1;
    }

    private MediaInfo getMediaInfo(EpisodeBean episodeBean, String mUrl) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        if (!(movieTVSeasonBean4 == null || episodeBean == null)) {
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, movieTVSeasonBean4 + " " + episodeBean.title);
        }
        if (movieTVHomeBean != null && !(movieTVHomeBean.data == null || TextUtils.isEmpty(movieTVHomeBean.data.cover))) {
            movieMetadata.addImage(new WebImage(Uri.parse(movieTVHomeBean.data.cover)));
        }
        MediaInfo build = new MediaInfo.Builder(mUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})).setMetadata(movieMetadata).build();
        return build;
    }

    private String getMoreInfoContext() {
        String moreWord = tv_more_info.getText().toString();
        String bank = "";
        for (int i = 0; i < moreWord.length(); i++) {
            bank += " ";
        }
        return bank;
    }

    private void getMovieInfo(String mMediaId, String m_Timestamp) {
        if (!AppConfig.getInstance().isVipFlagAny() && movieTVHomeBean != null && (movieTVHomeBean.data != null && movieTVHomeBean.data.k3 == 1)) {
            if (NetworkUtils.hasMatchingInterface()) {
                offlineHintText.setVisibility(View.VISIBLE);
                EventReporter.reportAccountEvent("4", movie_id, mMediaId, movieTVHomeBean.data.title);
                return;
            } else {
                offlineHintText.setVisibility(View.GONE);
            }
        }
        if (movieTVHomeBean != null && movieTVHomeBean.data != null && getDubLock()) {
            selectPlayingServerType = (int) SharedPrefs.getPref(this, StringTable.KEY_SERVER_TYPE, 1);
        } else {
            selectPlayingServerType = (int) SharedPrefs.getPref(this, StringTable.KEY_SERVER_TYPE, 2);
        }
        RequestHelper.sendReport(mMediaId, m_Timestamp, new SafeCallback<MovieShareBean>() {

            @Override
            public void onResponse(Call<MovieShareBean> call, Response<MovieShareBean> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                link_len = new Date().getTime() - link_len;
                link_len = link_len / 1000L;
                if (!TextUtils.equals(mMediaId, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
                    return;//确保返回的是当前电视剧的分享链接
                }
                movieShareBean = response.body();

                if (movieShareBean != null && movieShareBean.data != null) {
                    if (is_local == 1) {
                        if (!TextUtils.isEmpty(movieShareBean.data.ost6)) {
                            chromecastCDNOrToUrl = movieShareBean.data.ost6;
                        } else {
                            if (movieShareBean != null && movieShareBean.data != null && !TextUtils.isEmpty(movieShareBean.data.dub6)) {
                                chromecastCDNOrToUrl = movieShareBean.data.dub6;
                            }
                        }
                        if (!TextUtils.isEmpty(chromecastCDNOrToUrl)) {
                            showColView(1);
                        }
                    }
                }
                tv_server2.setVisibility(View.GONE);
                tv_server1.setVisibility(View.GONE);
                if (movieShareBean != null && movieShareBean.data != null) {
                    tv_server1.setVisibility(View.VISIBLE);
                    tv_server1.setTag(true);
                    tv_server2.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(movieShareBean.data.ost6)) {
                        setServiceIsShow(RemoteStringProvider.getInstance().getStringByIndex(804));
                    }
                    if (TextUtils.isEmpty(movieShareBean.data.dub6) || TextUtils.isEmpty(movieShareBean.data.ost6))
                        castText.setVisibility(View.GONE);
                    else {
                        castText.setVisibility(View.VISIBLE);
                    }
                    if (page_type != 2) {
                        if (selectPlayingServerType == 0) {
                            if (movieShareBean != null && movieShareBean.data != null && !TextUtils.isEmpty(movieShareBean.data.dub6)) {
                                selectPlayingServerType = 2;
                            } else {
                                selectPlayingServerType = 1;
                            }
                        } else if (selectPlayingServerType == 1) {
                            if (movieShareBean != null && movieShareBean.data != null && TextUtils.isEmpty(movieShareBean.data.ost6)) {
                                selectPlayingServerType = 2;
                            }
                        } else {
                            if (movieShareBean != null && movieShareBean.data != null && TextUtils.isEmpty(movieShareBean.data.dub6)) {
                                selectPlayingServerType = 1;
                            }
                        }
                        if (movieShareBean != null && movieShareBean.data != null) {
                            if (!getDubLock()) {
                                if (TextUtils.isEmpty(movieShareBean.data.dub6))
                                {
                                    setServiceIsShow(RemoteStringProvider.getInstance().getStringByIndex(796));
                                }
                                if (!TextUtils.isEmpty(movieShareBean.data.ost6) && !TextUtils.isEmpty(movieShareBean.data.dub6)) {
                                    ly_server_all.setTag(true);
                                } else {
                                    ly_server_all.setVisibility(View.GONE);
                                }
                            } else {
                                if (TextUtils.equals(movieTVHomeBean.data.dub, "1")) {
                                    ly_server_all.setTag(true);
                                    if (TextUtils.isEmpty(movieShareBean.data.ost6)) {
                                        setServiceIsShow(RemoteStringProvider.getInstance().getStringByIndex(804));
                                    }
                                } else ly_server_all.setVisibility(View.GONE);
                            }
                        } else {
                            ly_server_all.setTag(true);
                        }
                        if (selectPlayingServerType == 1) {
                            castText.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
                        } else {
                            castText.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
                        }
                        if (TextUtils.isEmpty(movieShareBean.data.ost6) && TextUtils.isEmpty(movieShareBean.data.dub6)) {
                            loadingProgress.setVisibility(View.GONE);
                            loadingText.setVisibility(View.GONE);
                            retryButton.setVisibility(View.VISIBLE);
                            long postTime = System.currentTimeMillis();
                            long localTime = movieShareBean.data.k5 * 1000l;
                            // server time more than an hour behind or ten minutes ahead of the device clock
                            if ((postTime - localTime) > 60 * 60 * 1000 || localTime > postTime + 10 * 60 * 1000) {
                                new LogoutDialog(context).show();
                            } else {
                                showNoResourceDialog();
                            }

                            return;
                        }
                        if (!setDubLockType(mMediaId, movieShareBean, selectPlayingServerType, 0)) {
                            ParsingControl(mMediaId, movieShareBean, selectPlayingServerType);
                        }
                    } else {
                        ly_server_all.setVisibility(View.GONE);
                    }


                    setLockTvStatus(movie_id);
                    mPage = 1;
                    getCommentList(true);
                }

            }

            @Override
            public void onFailure(Call<MovieShareBean> call, Throwable t) {
                ponitSh(0);
                loadingProgress.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }
        });
    }

    private int getMyWindowHeight() {
        return ScreenUtil.getScreenHeight(this);
    }

    private int getMyWindowWidth() {
        return ScreenUtil.getScreenWidth(this);
    }

    private Disposable getProgressReactor() {
        return Observable.interval(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return isProgressLoopRunning();
                    }
                }).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        triggerProgressUpdate();
                    }
                });
    }
    private String MOVIE_SUBTITLE;
    private long currentTime;
    private String nowPlayingUrl;
    private String subtitlePath;
    @BindView(R.id.dcMm)
    LinearLayout subtitleLayout;

    private boolean isPIPMode = false;
    MyImageView iv_d_save;

    @BindView(R.id.dgia)
    MediaRouteButton castButton2;


    LinearLayout ly_movie_info;

    @BindView(R.id.dewQ)
    MyImageView ivWeCast;

    @BindView(R.id.dcWF)
    MyImageView ivChangeSource;

    @BindView(R.id.dGBv)
    MyImageView ivPlayerControl;

    @BindView(R.id.dfGe)
    MyImageView ivDownload;
    @BindView(R.id.dBif)
    FrameLayout lyRightPanner;
    @BindView(R.id.dBlZ)
    FrameLayout rlLeftPanner;


    @BindView(R.id.dduP)
    RelativeLayout rlVideoMenu;

    @BindView(R.id.dcte)
    ImageView iv_d_select;
    private boolean isClickChromeCast;

    private DubLockData mdatabean = new DubLockData();
    TextView tv_movie_info2;
    TextView tv_movie_info1;
    TextView tv_title;
    TextView tv_header_fav;

    @BindView(R.id.dDVV)
    View lyPopChromeCast;

    @BindView(R.id.dFAE)
    MediaRouteButton mediaRouteNoGPlayButton;

    @BindView(R.id.delH)
    TextView colosuDown;

    @BindView(R.id.dBsz)
    RelativeLayout rlShare;

    @BindView(R.id.deMW)
    public RelativeLayout rlChromeCast;

    @BindView(R.id.dHQq)
    TextView tvTitle2;

    @BindView(R.id.dGgE)
    TextView commentHint;

    @BindView(R.id.dAbt)
    TextView TVSelect;



    public boolean isOpenToolsDialog = false;
    private String floatStatus = "1";
    private boolean isToolsOut = false;

    @BindView(R.id.dCuE)
    View fl_root;
    private SidebarBean reSidebarData;
    private String subLink = "";

    @BindView(R.id.dFbd)
    View castHintView;


    private void initChromecast() {
        try {
            if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this) ==
                    ConnectionResult.SUCCESS) {
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), castButton2);
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteNoGPlayButton);

                mCastContext = CastContext.getSharedInstance(this);
                mSessionManager = mCastContext.getSessionManager();
                mCastStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int newState) {
                        if (newState != CastState.NO_DEVICES_AVAILABLE) {
                            castButton2.setVisibility(View.VISIBLE);
                        }
                    }
                };


                castButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        EventReporter.reportExtendedSearch(movie_id, title, mSource, 14, "", "", 5, 0, "", ((Integer) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.KEY_REPORT_FLAG, 0)).intValue());

                    }
                });


                castButton2.setRemoteIndicatorDrawable(ResourceUtil.getDrawable(R.drawable.e5message_positions));


                if (TVSelect != null) {
                    TVSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventReporter.reportExtendedSearch(movie_id, title, mSource, 72, "", "", 5, 0, "", ((Integer) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.KEY_REPORT_FLAG, 0)).intValue());
                            gotoChromecast(false);
                        }
                    });
                }


                if (mSessionManager.getCurrentCastSession() != null && mSessionManager.getCurrentCastSession().isConnected()) {
                    if (fl_root != null) {
                        fl_root.setVisibility(View.GONE);
                        ivWeCast.setVisibility(View.GONE);
                    }
                }

                if (castHintView != null) {
                    castHintView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SearchContainerActivity.startActivity(VideoPlayerActivity.this, 22);
                        }
                    });
                }


            }
        } catch (Exception e) {

        }
    }

    private void initData(MovieDetailBean data) {
        floatStatus = showFirstAD();
        reSidebarData = data.data.sidebar;
        if (TextUtils.isEmpty(mtitle)) {
            mtitle = data.data.title;
        }
        ly_movie_info.setVisibility(View.VISIBLE);

        title = data.data.title;
        tv_title.setText(title);
        String rate = "";
        String crtla = "";
        String year = "";
        String rateLabel = RemoteStringProvider.getInstance().getStringByIndex(1959);
        String crtalLabel = RemoteStringProvider.getInstance().getStringByIndex(1966);
        String yearLabel = RemoteStringProvider.getInstance().getStringByIndex(1952);
        if (!TextUtils.isEmpty(data.data.rate)) {
            rate = rateLabel + data.data.rate + "  |  ";
        }
        if (!TextUtils.isEmpty(data.data.crtla)) {
            crtla = crtalLabel + data.data.crtla + "  |  ";
        }
        if (!TextUtils.isEmpty(data.data.pub_date1)) {
            year = yearLabel + data.data.pub_date1;
        }
        String line1 = "";
        String line2 = "";
        if (TextUtils.isEmpty(rate) && TextUtils.isEmpty(crtla) && TextUtils.isEmpty(year)) {
            tv_movie_info1.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(rate) && !TextUtils.isEmpty(crtla) && !TextUtils.isEmpty(year)) {
            line1 = rate + crtla;
            line2 = year + getMoreInfoContext();
        } else {
            if (TextUtils.isEmpty(rate) || TextUtils.isEmpty(crtla) || TextUtils.isEmpty(year)) {
                line1 = rate + crtla + year;
                line2 = "";
            }
        }
        tv_movie_info1.setText(line1);
        tv_movie_info2.setText(line2);
        if (data.data.more == 1) {
            tv_more_info.setVisibility(View.VISIBLE);
        } else {
            tv_more_info.setVisibility(View.GONE);
        }

        boolean isSave = UserDataManager.getInstance().isInSavedList(movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3");

        iv_d_select.setSelected(isSave);
        if (isSave) {
            iv_d_save.setMyImageDrawable(249);
            tv_header_fav.setText(RemoteStringProvider.getInstance().getStringByIndex(1949));
        } else {
            tv_header_fav.setText(RemoteStringProvider.getInstance().getStringByIndex(805));
            iv_d_save.setMyImageDrawable(248);
        }

        subtitleLayout.setVisibility(View.GONE);
        boolean isSave1 = UserDataManager.getInstance().isInFavoriteList(movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3");

        if (isSave1) {
            colosuDown.setText(RemoteStringProvider.getInstance().getStringByIndex(735));
            ivDownload.setMyImageDrawable(18);
        } else {
            colosuDown.setText(RemoteStringProvider.getInstance().getStringByIndex(735));
            ivDownload.setMyImageDrawable(125);
        }
        initDetailDataFragment(data);

    }


    private void gotoDLAN() {
        if (AppConfig.getInstance().getAppStatusInfo() == null) {
            View view1 = LayoutInflater.from(this).inflate(R.layout.o4welcomed_preferred, null);
            DropDownHelper dropDownHelper = new DropDownHelper(-160, view1, ivChangeSource);
            PopupWindow window = dropDownHelper.getPopupWindow();

            TextView txtVlc = view1.findViewById(R.id.dGMQ);
            txtVlc.setText(RemoteStringProvider.getInstance().getStringByIndex(977));
            txtVlc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventReporter.reportExtendedSearch(movie_id, title, mSource, 73, "", "", 5, 0, "", ((Integer) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.KEY_REPORT_FLAG, 0)).intValue());
                    NavigationHelper.openWithPlayer(VideoPlayerActivity.this,
                            is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl, title, movie_id, 0);
                    window.dismiss();
                }
            });
            TextView txtMxplayer = view1.findViewById(R.id.dcQl);
            txtMxplayer.setText(RemoteStringProvider.getInstance().getStringByIndex(991));
            txtMxplayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventReporter.reportExtendedSearch(movie_id, title, mSource, 74, "", "", 5, 0, "", ((Integer) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.KEY_REPORT_FLAG, 0)).intValue());
                    NavigationHelper.openWithPlayer(VideoPlayerActivity.this,
                            is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl, title, movie_id, 1);

                    window.dismiss();
                }
            });
            TextView txtShareLink = view1.findViewById(R.id.deqr);
            txtShareLink.setText(RemoteStringProvider.getInstance().getStringByIndex(1077));
            txtShareLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventReporter.reportExtendedSearch(movie_id, title, mSource, 78, "", "", 5, 0, "", ((Integer) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.KEY_REPORT_FLAG, 0)).intValue());
                    ShareDialog shareDialog = new ShareDialog(VideoPlayerActivity.this,
                            is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl,
                            movie_id, title, mSource);
                    shareDialog.show();
                    window.dismiss();
                }
            });
        } else {
            if (ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage())) {

                isToolsOut = true;
                getCastCDNUrl("" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, new CastUrlCallback() {
                    @Override
                    public void onMessage(String cdnUrl) {
                        dismissProgressDialog();
                        String cover = "";
                        if (movieTVHomeBean != null && movieTVHomeBean.data != null && !TextUtils.isEmpty(movieTVHomeBean.data.cover)) {
                            cover = movieTVHomeBean.data.cover;
                        }
                        if (subLink == null) {
                            subLink = "";
                        }
                        if (TextUtils.isEmpty(cdnUrl)) {
                            ShareHelper.shareAnimeDetails(VideoPlayerActivity.this, title, movie_id, "", "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), cover, cc_switch ? subLink : "");

                        } else {
                            ShareHelper.shareAnimeDetails(VideoPlayerActivity.this, title, movie_id, "", "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, cdnUrl, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), cover, cc_switch ? subLink : "");
                        }

                    }

                    @Override
                    public void onUrlListReady(List<String> urls) {

                    }
                });
            } else {
                isOpenToolsDialog = true;
                if (subLink == null) {
                    subLink = "";
                }
                CastHelper.showToolsCastDialog(VideoPlayerActivity.this,
                        nowPlayingUrl,
                        title, movie_id, "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, cc_switch ? subLink : "", movieTVHomeBean.data.cover);
            }
        }
    }

    private void gotoChromecast(boolean isFullLink) {
        if (AppConfig.getInstance().isVipFlagAny()) {
            loadRemoteMedia(isFullLink);
        } else {
            if (AppConfig.getInstance().isTypeNone()) {
                if (isClickChromeCast) {
                    loadRemoteMedia(isFullLink);
                } else {
                    showLockDialog("3");
                }
            } else {
                int chromecast = ((Integer) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.KEY_CHROMECAST_COUNT, 0)).intValue();
                if (chromecast < 3) {
                    loadRemoteMedia(isFullLink);
                } else {
                    SearchContainerActivity.startActivity(this, 22);
                }
            }
        }
    }

    private void getSubtitleData(SubtitleBean.MovieSubittleInfoBean2 data, boolean hasFullContext, String prefix) {

        String subtitleFile = PathUtils.getFilesPath() + File.separator + data.t_name;
        if (!isInsideFolder(PathUtils.getFilesPath(), subtitleFile)) {
            if (subtitleLayout != null) {
                subtitleLayout.setVisibility(View.GONE);
            }
            return;
        }
        subtitlePath = subtitleFile;
        MOVIE_SUBTITLE = prefix + data.lang;
        if (new File(PathUtils.getFilesPath() + File.separator + data.t_name).exists()) {
            long offset1 = PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE, 0);
            long offset2 = PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
            currentTime = offset1 + offset2;
            setSubtitle(hasFullContext);
        } else {
            String downloadFile = PathUtils.getFilesPath() + File.separator + data.t_name + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            if (!isInsideFolder(PathUtils.getFilesPath(), downloadFile)) {
                if (subtitleLayout != null) {
                    subtitleLayout.setVisibility(View.GONE);
                }
                return;
            }
            ApiRequests.requestRaw(data.sub, downloadFile, new DownloadListener() {
                @Override
                public void onSuccess(File file) {

                    try {
                        FileUtils.unzip(file.getAbsolutePath(), PathUtils.getFilesPath(), true);
                        boolean isEcono = (localParsingmSource == 5) || (localParsingmSource == 1 && (playUrlType == 7 || playUrlType == 8));

                        // Subtitle offset in milliseconds: forward values shift ahead, delay values shift back
                        if (isEcono) {
                            if (data.mflx_forward > 0) {
                                currentTime = (long) (data.mflx_forward * 1000);
                            } else if (data.mflx_delay > 0) {
                                currentTime = (long) (-(data.mflx_delay) * 1000);
                            } else {
                                currentTime = (long) (0 * 1000);
                            }
                        } else {
                            if (data.m123_forward > 0) {
                                currentTime = (long) (data.m123_forward * 1000);
                            } else if (data.m123_delay > 0) {
                                currentTime = (long) (-(data.m123_delay) * 1000);
                            } else {
                                currentTime = (long) (0 * 1000);
                            }
                        }

                        PrefsUtil.putLong(getApplicationContext(), MOVIE_SUBTITLE
                                + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), currentTime);
                        setSubtitle(hasFullContext);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    if (subtitleLayout != null) {
                        subtitleLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    private static boolean isInsideFolder(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(path).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void goneTime() {
        Handler handler = new Handler();

        Runnable runnable = new Runnable() {
            public void run() {

                if (lyPopChromeCast.getVisibility() == View.VISIBLE) {
                    lyPopChromeCast.setVisibility(View.GONE);
                }

            }
        };

        handler.postDelayed(runnable, 8000);
    }

    private void goDownload(int point) {
        sendPoint(point);
        int downloadCount = (Integer) SharedPrefs.getPref(context, StringTable.KEY_DOWNLOAD_COUNT, 0);
        if (AppConfig.getInstance().isVipFlagAny()) {
            addDTask("3");
        } else if (ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage())) {
            if (downloadCount < 3) {
                addDTask("2");
            } else {
                SearchContainerActivity.startActivity(this, 10);
            }
        } else {
            isOpenToolsDialog = true;
            CastHelper.showToolsDialog(this, 1, new CastHelper.CastCloseListener() {
                @Override
                public void close() {
                    showInstallToolsFeedback();
                }
            });
            EventReporter.reportSecondaryDetail(movie_id, title, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1",
                    RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0, 12, mdatabean.movieId, "", "",
                    "", "1");
        }
    }

    private void goTools() {
        if (ShareHelper.isPackageInstalled(this, ShareHelper.getSharePackage())) {
            App.isReady = false;
            ShareHelper.shareEpisodeWithCount(this, "1", mSource, 0);
        } else {
            SearchConfig appStatusInfo = AppConfig.getInstance().getAppStatusInfo();
            if (appStatusInfo != null) {
                App.isReady = false;
                String url = AppShareUtils.buildPlayUrl(appStatusInfo.l3, appStatusInfo.bundleid, "2", appStatusInfo.l2, "1", mSource, 0);
                PathUtils.openUrlInBrowser(this, url);
            }
        }
        rlShare.setVisibility(View.GONE);
    }

    private void goShare(int point) {
        sendPoint(point);

        com.garneza.ani.util.ShareHelper.shareTypedLinkSimple(this,
                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movie_id, title, 3);
    }

    private void goFeedBack(PageType pge) {
        String episodeId;
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
            episodeId = "0";
        } else {
            episodeId = "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id;
        }
        sendPoint(60);
        Intent intent = new Intent(context, PageHostActivity.class);
        intent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, pge.getValue());
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movie_id + "_" + episodeId);

        context.startActivity(intent);
    }

    private void goSelectTheme(int point) {
        sendPoint(point);
        ThemeActivity.startMyActivity(this, 230, "2");
    }

    private void hideControl() {
        if (isPIPMode) {
            subtitleView.setVisibility(View.GONE);
            ivPlayerControl.setVisibility(View.GONE);
            rlVideoMenu.setVisibility(View.GONE);
        }
    }

    private void hideHCommentLayout(int type) {
        sentPointCommentLen();
        tvTitle2.setVisibility(View.VISIBLE);
        commentHint.setVisibility(View.VISIBLE);
        rlLeftPanner.setVisibility(View.VISIBLE);
        goneSystemUi();
        if (type == 0) {
            MyAnimationUtils.animateWidth(rlChromeCast, ScreenUtils2.getScreenWidth(this) / 5 * 3, ScreenUtils2.getScreenWidth(this), new CommonUtil() {
                @Override
                public void onDone(int position) {
                    LinearLayout.LayoutParams cutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    rlChromeCast.setLayoutParams(cutParam);
                    lyRightPanner.setVisibility(View.GONE);
                }
            });
        } else {
            lyRightPanner.setVisibility(View.GONE);
            LinearLayout.LayoutParams showParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rlChromeCast.setLayoutParams(showParam);
        }
    }
    private boolean isClickHome;
    private boolean loadSubtitleStatus;
    private long contentPosition;
    private boolean isLoginRes;

    @BindView(R.id.dCOk)
    FrameLayout coverLayout;
    @BindView(R.id.dARL)
    View bottomBar;
    @BindView(R.id.dhaJ)
    TextView currentTimeTextFull;
    @BindView(R.id.dcaQ)
    SeekBar seekBar;
    @BindView(R.id.dBoS)
    SeekBar bottomSeekBar;
    @BindView(R.id.dGir)
    SeekBar bottomSeekBar2;
    private LoginPopup loginDetailPop;
    @BindView(R.id.dftU)
    TextView brightnessText;

    @BindView(R.id.dCNN)
    FrameLayout detailContainer;
    @BindView(R.id.dchy)
    MyImageView buyButton;
    SubtitleDialog movieSubtitleDialog;
    @BindView(R.id.dfSM)
    FrameLayout adFrame;
    @BindView(R.id.dCtz)
    MyImageView castIcon3;

    @BindView(R.id.deMW)
    public RelativeLayout playerRoot;
    RightSheetDialog popre;
    protected Disposable progressUpdateReactor;
    private SubtitleBean SubittleInfoBean;
    private String clickShareUnlockType;
    private CallbackManager myCallbackManager;


    boolean mVideoCached = false;
    private int mPercent = 0;

    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme configBuilder) {
        ThemeUtil.applyTheme(configBuilder);
        configBuilder.setSupportMenuItemThemeEnable(true);
    }

    private class DubLockData {
        private String movieId;
        private String episodeId;
        private int episodeIndex;
        private int sourceType;
    }

    @Override
    protected int getLayoutId() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        return R.layout.player_video_activity;
    }

    public void getMoreHCommentData() {
        mPage++;
        getCommentList(false);
    }

    public void goneSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private boolean isShowGuideMoFloat = false;
    private void subtitleSetting(boolean enableSubtitle) {
        if (this.SubittleInfoBean!=null && this.SubittleInfoBean.data.subtitle!=null && this.SubittleInfoBean.data.subtitle.size() > 0) {
            this.subtitleLayout.setVisibility(8);
            int screenMode = getResources().getConfiguration().orientation == 2 ? 2 : 1;
            ViewGroup.LayoutParams layoutParams = this.playerRoot.getLayoutParams();
            if (movieSubtitleDialog != null && movieSubtitleDialog.isShowing()) {
                return;
            }

            cc_switch = (boolean) SharedPrefs.getPref(this, StringTable.SUBTITLE_SWITCH, true);
            movieSubtitleDialog = new SubtitleDialog(this, cc_switch,
                    mdatabean.movieId,
                    title, screenMode,
                    SubittleInfoBean.data.subtitle, layoutParams.height, new SubtitleDialog.OnSubtitleListener() {
                @Override
                public void onSubtitleSelected(SubtitleBean.MovieSubittleInfoBean2 bean) {
                    if (bean != null) {
                        mSubtitles.clear();

                        String off = context.getResources().getString(R.string.submit_off);

                        if (TextUtils.equals(bean.lang, off)) {
                            cc_switch = false;
                            subtitleView.setDatas(null);
                            subtitleView.setVisibility(View.GONE);
                            buyButton.setMyImageDrawable(333);
                        } else {
                            cc_lang = bean.l_short;
                            cc_switch = true;
                            getSubtitleData(bean, false, mdatabean.movieId);
                            subtitleView.setVisibility(View.VISIBLE);
                            buyButton.setMyImageDrawable(334);
                        }

                        subLink = bean.sub1;
                        SharedPrefs.putPref(context, StringTable.SUBTITLE_SWITCH, cc_switch);
                        loadSubtitleStatus = false;
                        movieSubtitleDialog.dismiss();
                    }
                }

                @Override
                public void onSwitchChanged(boolean isOn) {
                    cc_switch = isOn;
                    SharedPrefs.putPref(context, StringTable.SUBTITLE_SWITCH, cc_switch);
                    if (isOn) {
                        buyButton.setMyImageDrawable(334);
                        subtitleView.setVisibility(View.VISIBLE);
                        EventReporter.reportCategoryEvent(6,
                                mdatabean.movieId,
                                title, "", "", 4);
                    } else {
                        buyButton.setMyImageDrawable(333);
                        subtitleView.setVisibility(View.GONE);
                        EventReporter.reportCategoryEvent(5,
                                mdatabean.movieId,
                                title, "", "", 4);
                    }
                }

                @Override
                public void onCancel() {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (getResources().getConfiguration().orientation == 2) {
                        goneSystemUi();
                    }
                }
            },2);
            movieSubtitleDialog.show();

            long ct = 0;

            if (player != null && total_len != 0) {
                ct = player.getCurrentPosition() + currentTime;
            }
            movieSubtitleDialog.setSubtitles(mSubtitles, ct);

            movieSubtitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    if (getResources().getConfiguration().orientation == 2) {
                        goneSystemUi();
                    }
                }
            });

            movieSubtitleDialog.setOnPlayClickListener(new SrtView.OnPlayClickListener() {
                @Override
                public boolean onPlayClick(long aLong) {
                    if (player != null) {
                        if (aLong != -100) {
                            currentTime = aLong - player.getExoPlayer().getContentPosition();

                            mSubtitleEngine.setTimeOffset(currentTime);

                            if (currentTime > 0){
                                com.garneza.ani.util.ToastUtil.showToast(getApplicationContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(435), String.format("", (Math.abs(currentTime / (double) 1000))) + ""));
                            } else {
                                com.garneza.ani.util.ToastUtil.showToast(getApplicationContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(326), String.format("", (Math.abs(currentTime/(double)1000))) + ""));
                            }
                        }
                        if (!isPlaying() && click_playing_Type != 1) {
                            onVideoPlayStart();
                        }
                        return true;
                    }
                    return false;
                }

                @Override
                public void onPause() {
                    if (player != null) {
                        onVideoPlayPause();
                    }
                }
            });

            movieSubtitleDialog.setOnMinusClickListener(view -> {
                currentTime -= 500;
                mSubtitleEngine.setTimeOffset(currentTime);
                long laster = currentTime - PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0L);

                String time=String.format("", (Math.abs(laster/(double)1000)));
                if (laster > 0){
                    com.garneza.ani.util.ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(405), time + ""));
                }else{
                    com.garneza.ani.util.ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(572), time + ""));
                }
            });
            movieSubtitleDialog.setOnPlusClickListener(view -> {
                currentTime += 500;

                mSubtitleEngine.setTimeOffset(currentTime);
                long laster = currentTime - PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0L);
                String time=String.format("", (Math.abs(laster/(double)1000)));
                if (laster > 0){
                    com.garneza.ani.util.ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(650), time + ""));
                }else{
                    com.garneza.ani.util.ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(456), time + ""));
                }
            });

            movieSubtitleDialog.setOnRewindClickListener(view -> {
                currentTime -= 500;
                mSubtitleEngine.setTimeOffset(currentTime);
                long laster = currentTime - PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0L);

                String time=String.format("", (Math.abs(laster/(double)1000)));

                if (laster > 0){
                    com.garneza.ani.util.ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(405), time + ""));
                }else{
                    com.garneza.ani.util.ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(572), time + ""));
                }
            });
            movieSubtitleDialog.setOnForwardClickListener(view -> {
                currentTime +=500;
                mSubtitleEngine.setTimeOffset(currentTime);
                long laster = currentTime - PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0L);
                String time=String.format("", (Math.abs(laster/(double)1000)));
                if (laster > 0){
                    com.garneza.ani.util.ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(650), time + ""));
                }else{
                    com.garneza.ani.util.ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(456), time + ""));
                }
            });

            movieSubtitleDialog.setOnResetClickListener(view -> {
                currentTime = PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0L);

                mSubtitleEngine.setTimeOffset(currentTime);

                PrefsUtil.putLong(getApplicationContext(), MOVIE_SUBTITLE, 0L);

                com.garneza.ani.util.ToastUtil.showToast(ResourceUtil.getContext(), RemoteStringProvider.getInstance().getStringByIndex(620));
            });

            // Replaces the listener above: reports and stores the subtitle offset on dismiss
            movieSubtitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    int source = 5;
                    if (localParsingmSource == 5) {
                        source = 4;
                    } else if (localParsingmSource == 1) {
                        if (playUrlType == 7 || playUrlType == 8) {
                            source = 6;
                        }
                    } else {
                        source = 3;
                    }

                    if (loadSubtitleStatus) {
                        long laster = currentTime - PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0L);
                        String time=String.format("", (Math.abs(laster/(double)1000)));

                        if (laster == 0){
                            EventReporter.reportSeriesRecord(title, 4, mdatabean.movieId, time, "3", "" + source, cc_lang);
                        }else if (laster > 0){
                            EventReporter.reportSeriesRecord(title, 4, mdatabean.movieId, time, "1", "" + source, cc_lang);
                        }else{
                            EventReporter.reportSeriesRecord(title, 4, mdatabean.movieId, time, "2", "" + source, cc_lang);
                        }
                        PrefsUtil.putLong(getApplicationContext(), MOVIE_SUBTITLE, laster);
                    }
                }
            });

            movieSubtitleDialog.setOnReportClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int source = 5;
                    if (localParsingmSource == 5) {
                        source = 4;
                    } else if (localParsingmSource == 1) {
                        if (playUrlType == 7 || playUrlType == 8) {
                            source = 6;
                        }
                    } else {
                        source = 3;
                    }

                    NavigationHelper.openSubtitleFeedback(context, title, movie_id, source, cc_lang);
                    movieSubtitleDialog.dismiss();
                }
            });

        }else {
            if (mdatabean!=null && !TextUtils.isEmpty(mdatabean.movieId)) {
                loadSubTitleInfo(enableSubtitle, mdatabean.movieId);
            }
        }
    }
    private SubscribeDialog unLockVideoDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != myCallbackManager) {
            myCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (UserSession.isLoggedIn() && requestCode == 111) {
            isLoginRes = true;
        } else if (requestCode == LoginPopup.requestCode){
            if (loginDetailPop != null) {
                if (UserSession.isLoggedIn()) {
                    loginDetailPop.dismiss();
                } else {
                    loginDetailPop.onGoogleSignInResult(data);
                }
            }
        } else if (requestCode == 256) {
            if (TextUtils.equals(clickShareUnlockType, "1")) {
                setUnLockType();
            } else if (TextUtils.equals(clickShareUnlockType, "3")) {
                isClickChromeCast = true;
                chromecastResume();

                loadRemoteMedia(false);
            }

            if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
                unLockVideoDialog.dismiss();
            }
        }
        else if (requestCode == 132) {
            showNormalAwardVideo();
        }else if (requestCode==P_AND_D_CODE){
            if (AppConfig.getInstance().isVipFlagAny() ) {
                startP_And_D();
            }
        } else if (requestCode == 230) {
            if (playDetailAdapter != null) {
                playDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    private int P_AND_D_CODE = 456;

    public boolean isProgressLoopRunning() {
        return progressUpdateReactor != null && !progressUpdateReactor.isDisposed();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void triggerProgressUpdate() {
        if (player != null) {
            long dmin = player.getCurrentPosition();
            if (movieSubtitleDialog != null) {
                movieSubtitleDialog.updatePosition(dmin + currentTime);
            }

            int percent = player.getExoPlayer().getBufferedPercentage();
            contentPosition = player.getExoPlayer().getContentPosition();

            long total_len = player.getDuration();
            String showText = DateTimeUtils.formatSecondsLong(contentPosition / 1000);
            brightnessText.setText(showText);
            currentTimeTextFull.setText(showText);
            seekBar.setMax((int) total_len);
            bottomSeekBar.setMax((int) total_len);
            bottomSeekBar2.setMax((int) total_len);
            seekBar.setProgress((int) contentPosition);
            bottomSeekBar.setProgress((int) contentPosition);
            bottomSeekBar2.setProgress((int) contentPosition);
            if (mVideoCached) { //SetUp cache progress
                seekBar.setSecondaryProgress((int) (mPercent * total_len / 100));
                bottomSeekBar.setSecondaryProgress((int) (mPercent * total_len / 100));
                bottomSeekBar2.setSecondaryProgress((int) (mPercent * total_len / 100));
            } else {
                seekBar.setSecondaryProgress((int) (percent * total_len / 100));
                bottomSeekBar.setSecondaryProgress((int) (percent * total_len / 100));
                bottomSeekBar2.setSecondaryProgress((int) (percent * total_len / 100));
            }
            hideControl();

            if (mSubtitleEngine != null) {
                if (player != null) {
                    mSubtitleEngine.refresh(isPlaying(), player.getCurrentPosition());
                }
            }

            startVideoAd(contentPosition / 1000);

            try {
                /* Past 90% of the last item in the list: show the guide once */
                if ((float)(contentPosition)/total_len > 0.9 && !isShowGuideMoFloat && this.mAdapter != null && !this.mAdapter.getDatas().isEmpty()
                        && TextUtils.equals("" + mAdapter.getDatas().get(mAdapter.getDatas().size() - 1).id, mdatabean.movieId)) {
                    showGuidMoDialog("3");
                    isShowGuideMoFloat = true;
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (popre != null && popre.isShowing()) {
            popre.dismiss();
            return;
        }

        if (coverLayout.getVisibility() == View.VISIBLE) {
            coverLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            return;
        }
        if (detailContainer != null && detailContainer.getVisibility() == View.VISIBLE) {
            detailContainer.setVisibility(View.GONE);
            return;
        }
        if (adFrame != null && adFrame.getVisibility() == View.VISIBLE) {
            adFrame.setVisibility(View.GONE);
            return;
        }
        if (castIcon3 != null && castIcon3.getVisibility() == View.VISIBLE) {
            castIcon3.setVisibility(View.GONE);
            PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.CAST_TIP_SHOWN, true);
            return;
        }
        if (getResources().getConfiguration().orientation == 2) {
            setRequestedOrientation(1);
            saveHistoryTime(false);
            hideHCommentLayout(1);
            return;
        }

        isshow = ShowRate(new com.garneza.ani.util.ShareHelper.DismissCallback() {
            @Override
            public void onDismiss() {
                if(isshow){
                    AppConfig.getInstance().hasShown = true;

                    VideoPlayerActivity.super.onBackPressed();
                    ActivityStack.getInstance().finishActivity(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));

                    if (isClickHome){
                        NavigationHelper.openMain(VideoPlayerActivity.this);
                        isClickHome=false;
                    }
                }
            }
        });

        if (!isshow){
            AppConfig.getInstance().hasShown = true;

            super.onBackPressed();
            ActivityStack.getInstance().finishActivity(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));

            if (isClickHome) {
                NavigationHelper.openMain(this);
                isClickHome = false;
            }
        }
    }

    @BindView(R.id.dbsz)
    StyledPlayerView playerView;
    @BindView(R.id.dBhV)
    RecyclerView commentList;
    @BindView(R.id.dbvG)
    TabLayout tabLayout;
    SeasonEpisodeFragment detailEpisodesDataFragment;


    private int commentTopPos;
    @BindView(R.id.dcGb)
    LinearLayout commentEntryLayout;

    @BindView(R.id.dfAw)
    FrameLayout fragmentContainer;
    private String mUseragent;
    private String[] titles;
    private boolean mScheudle = false;
    private float mPlaySpeed = 1;
    private boolean isPlayAndD = false;
    private boolean is_LocComm = false;
    String seasonname = "";

    boolean isFirstDecoderFailed = false;
    private LinearLayoutManager linearLayoutManager;
    private boolean isRecyclerScroll;


    private void initDetailDataFragment(MovieDetailBean movieTVHomeBean) {
        String detailSyno = RemoteStringProvider.getInstance().getString(1240);
        String commentSyno = RemoteStringProvider.getInstance().getString(1296);
        String recommendSyno;
        ChannelInfo channel = movieTVHomeBean.mt;
        if (channel != null && channel.tbn != null && !channel.tbn.isEmpty()) {
            // rotate the recommend tab title on every visit
            int showCount = PrefsUtil.getInt(App.getContext(), StringTable.KEY_RECOMMEND_TAB_COUNT, 0);
            recommendSyno = channel.tbn.get(showCount % channel.tbn.size());
            PrefsUtil.putInt(App.getContext(), StringTable.KEY_RECOMMEND_TAB_COUNT, showCount + 1);
            this.titles = new String[]{detailSyno, commentSyno, recommendSyno};
            PagedGridFragment pagedGridFragment = PagedGridFragment.newInstance(true, channel);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.dfAw, pagedGridFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            this.titles = new String[]{detailSyno, commentSyno};
        }
        for (int i = 0; i < this.titles.length; i++) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText(this.titles[i]));
        }
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = this.tabLayout.getTabAt(i);
            if (tabAt != null) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.d12handle_mannered, null);
                TextView textView = inflate.findViewById(R.id.dDHD);
                textView.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color));
                MyImageView myImageView = inflate.findViewById(R.id.dEvc);
                if (i == 1) {
                    this.noticeText = inflate.findViewById(R.id.dDEo);

                    this.noticeText.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    myImageView.setMyImageDrawable(418);
                    myImageView.setVisibility(View.VISIBLE);
                }
                textView.setText(tabAt.getText());
                tabAt.setCustomView(inflate);
            }
        }

        if (this.tabLayout != null) {
            this.tabLayout.setSelectedTabIndicatorColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color));
            this.tabLayout.setTabTextColors(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color_hint), ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color));
        }
        if (movieTVHomeBean == null || movieTVHomeBean.data == null) {
            return;
        }

        Map movieTVSeriesMyflixerDetailEPSDictNewBeans = movieTVHomeBean.data.eps_dict;
        if (movieTVSeriesMyflixerDetailEPSDictNewBeans == null || movieTVSeriesMyflixerDetailEPSDictNewBeans.size() < 1) {
            return;
        }
        List<EpisodeBean> movieTVSeriesMyflixerDetailEPSBeanNews = movieTVHomeBean.data.eps_dict.get(movieTVSeasonBean4);
        loadingProgress.setVisibility(View.GONE);
        for (int i = 0; i < movieTVSeriesMyflixerDetailEPSBeanNews.size(); i++) {
            EpisodeBean epsBean = movieTVSeriesMyflixerDetailEPSBeanNews.get(i);
            DownloadItemBean downloadItemBean = new DownloadItemBean();
            downloadItemBean.yid = epsBean.id + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + movie_id + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.decode(new byte[]{}, new byte[]{});

            epsBean.itemBean = downloadItemBean;
        }
        if (mAdapter == null) {
            mAdapter = new EpisodeAdapter(context, movieTVHomeBean, movie_id, movieTVSeasonBean4);
        }

        loadMflxEps(movieTVSeriesMyflixerDetailEPSBeanNews, movieTVSeasonBean4, movieTVSeasonBean4, true);
        DetailItemBean detailItem1 = new DetailItemBean();
        detailItem1.mtype = 101;
        mDTypeList.add(detailItem1);

        DetailItemBean detailItem2 = new DetailItemBean();
        detailItem2.epsList = movieTVSeriesMyflixerDetailEPSBeanNews;
        detailItem2.mtype = 1;
        mDTypeList.add(detailItem2);


        int i = 0;
        if (movieTVHomeBean.list != null && movieTVHomeBean.list.size() == 1) {
            for (MovieDetailBean.SectionBean sectionBean : movieTVHomeBean.list) {
                DetailItemBean detailItem3 = new DetailItemBean();
                detailItem3.zData = sectionBean;
                detailItem3.mtype = 2;
                mDTypeList.add(detailItem3);
            }
            DetailItemBean detailItem4 = new DetailItemBean();
            detailItem4.mtype = 3;
            mDTypeList.add(detailItem4);
        } else if (movieTVHomeBean.list != null && movieTVHomeBean.list.size() == 2) {
            for (MovieDetailBean.SectionBean sectionBean : movieTVHomeBean.list) {
                DetailItemBean detailItem3 = new DetailItemBean();
                detailItem3.zData = sectionBean;
                detailItem3.mtype = 2;
                mDTypeList.add(detailItem3);
            }
            DetailItemBean detailItem5 = new DetailItemBean();
            detailItem5.mtype = 3;
            mDTypeList.add(detailItem5);
        } else if (movieTVHomeBean.list != null && movieTVHomeBean.list.size() > 2) {
            for (; i < movieTVHomeBean.list.size(); i++) {
                MovieDetailBean.SectionBean sectionBean = movieTVHomeBean.list.get(i);
                if (TextUtils.equals(sectionBean.dtype, "101")) {
                    EventReporter.reportTextEvent("8");
                }

                if (i == 2) {
                    DetailItemBean detailItem6 = new DetailItemBean();
                    detailItem6.mtype = 3;
                    mDTypeList.add(detailItem6);
                }
                DetailItemBean detailItem7 = new DetailItemBean();
                detailItem7.zData = sectionBean;
                detailItem7.mtype = 2;
                mDTypeList.add(detailItem7);
            }
        }
        if (detailEpisodesDataFragment == null) {
            detailEpisodesDataFragment = SeasonEpisodeFragment.newInstance(movie_id, movieTVHomeBean, movieTVSeasonBean4, mSource, this.mScheudle);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.dfSM, detailEpisodesDataFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        playDetailAdapter.setOnCommentSelectTypeListener(new DetailCommentAdapter.OnCommentTypeSelectListener() {
            @Override
            public void onSelect(String type) {
                onChangeCommentType(type);
            }
        });
        playDetailAdapter.setClickLister(new DetailCommentAdapter.OnEpsListener() {
            @Override
            public void onAction(int type) {
                sendPoint(type);
            }

            @Override
            public void onEpsSelect(int position, List<EpisodeBean> epsList) {

                sendPoint(10);
                setEpsItemClick(position, movieTVHomeBean, epsList);
            }
        });

        try {
            mAdapter.setOnItemClickListener(new EpisodeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    sendPoint(126);
                    if (detailEpisodesDataFragment != null) {
                        movieTVSeasonBean4 = detailEpisodesDataFragment.seasonname;
                    }
                    setEpsItemClick(position, movieTVHomeBean, mAdapter.getDatas());
                }
            });
        } catch (Exception exception) {
        }
        initHCommentLayout();
        commentEntryLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                commentSource = "3";
                showReplyEditPop("", 85);
            }
        });

        DetailItemBean detailItem1000 = new DetailItemBean();
        detailItem1000.mtype = -3;
        mDTypeList.add(detailItem1000);
        commentTopPos = mDTypeList.size();
        footerView = LayoutInflater.from(context).inflate(R.layout.t21playable_task, null);
        MyImageView commentHeaderBg = footerView.findViewById(R.id.dcDU);
        commentHeaderBg.setMyImageDrawable(350);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        playDetailAdapter.setFooterView(footerView);

        playDetailAdapter.setDatas(mDTypeList, movieTVHomeBean.data.ep, movie_id, season_id, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", mRootId, this.movieTVHomeBean.data.unixt);
        playDetailAdapter.notifyDataSetChanged();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                getCommentList(false);
            }
        });
        commentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == 0) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                isRecyclerScroll = false;
                fragmentContainer.setVisibility(View.GONE);
                int tabCount = tab.getPosition();
                if (tabCount == 0) {
                    moveToCurrentPos(commentList, linearLayoutManager, 0);
                } else if (tabCount == 1) {
                    moveToCurrentPos(commentList, linearLayoutManager, commentTopPos);
                } else {
                    EventReporter.reportTextEvent("2");
                    fragmentContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isRecyclerScroll = false;
                int tabCount = tab.getPosition();
                fragmentContainer.setVisibility(View.GONE);

                if (tabCount == 0) {

                    moveToCurrentPos(commentList, linearLayoutManager, 0);
                    sentPointCommentLen();
                } else if (tabCount == 1) {


                    commentSource = "2";
                    if (showCommentCurrentTime == 0) {
                        showCommentCurrentTime = System.currentTimeMillis();
                    }
                    sendPoint(87);
                    moveToCurrentPos(commentList, linearLayoutManager, commentTopPos);

                } else {
                    EventReporter.reportTextEvent("2");
                    fragmentContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                if (recyclerView.canScrollVertically(1)) {
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        isLayoutChanges = true;
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastCurrentPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (isRecyclerScroll) {
                    if (lastCurrentPosition < commentTopPos) {
                        sentPointCommentLen();
                    }
                    if (linearLayoutManager.findFirstVisibleItemPosition() < commentTopPos - 1) {
                        isReportChangeTab = true;
                        tabLayout.setScrollPosition(0, 0, true, true);
                    } else {
                        commentSource = "1";

                        if (isReportChangeTab) {


                            isReportChangeTab = false;
                            sendPoint(112);
                        }

                        if (showCommentCurrentTime == 0) {
                            showCommentCurrentTime = System.currentTimeMillis();
                        }
                        tabLayout.setScrollPosition(1, 0, true, true);
                    }
                }
            }
        });
        if (is_LocComm) {
            if (titles != null && titles.length > 0) {
                commentSource = "2";
                if (showCommentCurrentTime == 0) {
                    showCommentCurrentTime = System.currentTimeMillis();
                }
                tabLayout.getTabAt(1).select();
                moveToCurrentPos(commentList, linearLayoutManager, commentTopPos);
            }
        }

    }

    private void initExoPlayer(String videoUrl) {
        PlayerSourceInfo playerSourceInfo = new PlayerSourceInfo("");

        try {

            if (isPlayAndD) {
                ArrayList<DownloadTaskInfo> downloadTaskInfos = DatabaseHelper.getInstance().query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("", movieTVSeriesMyflixerDetailEPSBeanNew3.id + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + movie_id + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.decode(new byte[]{}, new byte[]{})));

                if (downloadTaskInfos != null && downloadTaskInfos.size() > 0) {
                    DownloadTaskInfo downloadItemBean = downloadTaskInfos.get(0);

                    if (downloadItemBean.type != 6) {
                        mVideoCached = true;

                        if (TextUtils.isEmpty(downloadItemBean.path)) {
                            String group;
                            String sourceType;
                            if (videoUrl.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                sourceType = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
                            } else {
                                sourceType = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
                            }

                            String tmpKey = mtitle + "/" + movieTVSeasonBean4 + " - " + movieTVSeriesMyflixerDetailEPSBeanNew3.title;
                            group = UserDataManager.getInstance().getGroupName(tmpKey);

                            UserDataManager.getInstance().record(group + "_" + sourceType.toUpperCase(), 1);
                        } else {

                            String[] pathParts = downloadItemBean.path.split("/");
                            String parentDir = pathParts[pathParts.length - 2];
                            String fileName = pathParts[pathParts.length - 1];
                            String key = parentDir + "/" + fileName;
                            UserDataManager.getInstance().record(parentDir + "/" + fileName, 2);
                        }
                    } else {
                        mVideoCached = false;

                    }
                } else {
                    mVideoCached = false;

                }
                playerSourceInfo.setCached(mVideoCached);
            } else {
                playerSourceInfo.setCached(false);
            }

        } catch (Exception exception) {
            mVideoCached = false;
            playerSourceInfo.setCached(false);
        }
        DefaultRenderersFactory renderersFactory = null;
        if (isFirstDecoderFailed) {
            // retry with extension renderers preferred and the avc decoder order reversed
            renderersFactory = new DefaultRenderersFactory(context.getApplicationContext()).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER).setMediaCodecSelector(new MediaCodecSelector() {
                @Override
                public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
                    List<MediaCodecInfo> decoders = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                    if ("video/avc".equals(mimeType)) {
                        ArrayList<MediaCodecInfo> list = new ArrayList<>(decoders);
                        Collections.reverse(list);
                        return list;
                    }
                    return decoders;

                }
            });

        } else {
            renderersFactory = new DefaultRenderersFactory(context.getApplicationContext()).setEnableDecoderFallback(true);
        }
        player = new PlayerManager(this, PlayerType.EXO_PLAYER, playerSourceInfo, transferlister, mUseragent, renderersFactory);
        if (castIcon3 != null && castIcon3.getVisibility() == View.VISIBLE) {
            player.getExoPlayer().setPlayWhenReady(false);
        } else {
            player.getExoPlayer().setPlayWhenReady(true);
        }
        playerView.setPlayer(player.getExoPlayer());
        player.addListener(this);
        if (isPlayAndD) {
            if (mVideoCached) {
                player.setOnLocalProxyCacheListener(mOnLocalProxyCacheListener);
                player.playLocalCache(videoUrl);
            } else {
                try {
                    Uri uri = Uri.parse(videoUrl);
                    player.setDataSource(this, uri);
                    player.prepare();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else {
            mVideoCached = false;
            try {
                Uri uri = Uri.parse(videoUrl);
                player.setDataSource(this, uri);
                player.prepare();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }


        setPlaySpeed(mPlaySpeed);

    }
    private View ly_click_detail;

    public class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                if (!isToolsOut && TextUtils.equals(reason, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    isClickHome = true;
                    enterPicInPic("2");
                }
            }
        }
    }

    private int m_featured;
    private boolean isReportInputPoint;
    private String for_movielist_id;
    CountdownDialog dialogRem;
    private MovieDetailFragment detailFragment;


    String nowSeason;

    protected static final int PROGRESS_LOOP_INTERVAL = 500;//卡顿

    private boolean isClickPlayPause = false;
    public boolean unLockDown;
    private TextView tv_server2_trial;
    private boolean isLockMovie;
    private String lockTvId;
    private BrightnessHelper mBrightnessHelper;
    private int maxVolume = 0;//最大音量
    private long newProgress = 0;
    private long oldProgress = 0;
    private float brightness = 1.0f;
    private boolean isFirstShow = true;
    private String[] split;
    private boolean isShowTypeC = false;
    boolean isScreenLockStatus;
    private boolean isEndingTimeTypeC = false;
    MyImageView iv_feedback;
    TextView tv_header_feedback;
    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;


    private int page_load;
    private int m_s;
    private String watch_id;
    private SharePopupWindow sharePopup;
    private String martist;
    private String upLoadMovieUrl = "";

    boolean isShowAlreadyText = false;
    int mItemHeight = 0;
    int mItemImgHeight = 0;

    private HomeKeyReceiver mHomeKeyReceiver;
    AudioFocusManager audioFocusManager;
    private String mfmunctionName;
    private AudioManager mAudioManager;


    private MovieDetailResponse movieTVSeriesMyflixerDetailBean;
    private MovieListPopupWindow moviesDetailPop;

    private CommentInputDialog popComment;


    private String subtitle_language;
    private PlayerCallback.LocalProxyCacheListener mOnLocalProxyCacheListener = new PlayerCallback.LocalProxyCacheListener() {
        @Override
        public void onCacheUrlReady(PlayerCallback callback, String url) {
            try {
                Uri uri = Uri.parse(url);
                player.setDataSource(context, uri);
                player.prepare();

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        @Override
        public void onCacheProgress(PlayerCallback callback, int percent, long verifyPercentage) {
            mPercent = percent;
        }

        @Override
        public void onCacheComplete(PlayerCallback callback) {
            mPercent = 100;
        }

        @Override
        public void onCacheSpeed(PlayerCallback callback, float speed) {
        }

        @Override
        public void onCacheError(PlayerCallback callback, String msg) {
        }
    };

    TransferListener transferlister = new TransferListener() {

        private long lastTime = 0;
        private long bytesSinceUpdate = 0;

        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }

        @Override
        public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork,
                                       int bytesTransferred) {
            bytesSinceUpdate += bytesTransferred;//传送字节长度
            Date date = new Date();
            long nowTime = date.getTime();//当前时间
            if (lastTime == 0) {
                lastTime = nowTime;
                bytesSinceUpdate = 0;
            } else {
                if (nowTime - lastTime > 1000) {
                    final long bytes = bytesSinceUpdate;
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            String mData = ResourceUtil.formatBytes(bytes) + "";
                            bufferingHintView.setText(mData);
                        }
                    });

                    lastTime = nowTime;
                    bytesSinceUpdate = 0;
                }
            }
        }

        @Override
        public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }
    };
    private boolean isClickPip = false;
    private int movie_type;
    private int process;
    private boolean shareStatus;
    private String ori_type = "1";
    private int tempPlayProgress = 0;
    private int trynum = 3;
    private boolean playWhenReady;
    private StartedCloudDialog startedCloudDialog;
    private String currentPlayTTID;
    private long STATE_BUFFERING_time = 0L;
    private long STATE_BUFFERING_time2 = 0L;
    private boolean isBUffeRing = false;
    private long BUFFERING_NUM = 0L;
    private long STATE_READY_time = 0L;
    private long waiting_len;
    private View headerView;
    private boolean shareDialogFlag;
    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();
    private boolean isFirstShowVideo = false;


    private boolean isShowPop3 = false;
    private boolean setCC = false;
    private long openTime;
    private long stayTime;

    private int loginFrom;
    private String hitTxt;
    private String pipPlayUrl;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar_multi_line;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar_multi_line;
    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    PagedGridFragment wwtechDetailGuideMoFragment;
    private int oldVolume = 0;
    private boolean fromPip = false;
    int jiange_data = (Integer) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.KEY_PLAY_INTERVAL, 0);

    @BindView(R.id.dFGF)
    RelativeLayout guideLayout;
    @BindView(R.id.dFAE)
    MediaRouteButton castButtonAlt;
    @BindView(R.id.dfuH)
    ImageView backIcon;
    @BindView(R.id.dAXg)
    LinearLayout bottomBarRight;
    @BindView(R.id.deVF)
    ImageView lockIcon;
    @BindView(R.id.devD)
    ImageView premBadgeRight;
    @BindView(R.id.deGr)
    MyImageView brightnessControl;
    @BindView(R.id.dClp)
    ImageView backButton;

    @BindView(R.id.dDlf)
    MyImageView pipButton;
    @BindView(R.id.dAlK)
    LinearLayout episodeBar;

    @BindView(R.id.dEGV)
    TextView awardButton;
    @BindView(R.id.dAge)
    TextView clockText;
    @BindView(R.id.dEjq)
    TextView seasonText;
    @BindView(R.id.derE)
    TextView castLabel;
    @BindView(R.id.deQo)
    TextView directorLabel;
    @BindView(R.id.dBHk)
    TextView subtitleButton;
    @BindView(R.id.ders)
    TextView genreLabel;
    @BindView(R.id.dGpn)
    MyImageView speedControl;
    @BindView(R.id.deRa)
    TextView timeText;

    @BindView(R.id.dHQq)
    TextView commentTitle;
    @BindView(R.id.dbLL)
    ImageView pipIcon;
    @BindView(R.id.daQz)
    RelativeLayout bottomDialogLayout;
    @BindView(R.id.dexk)
    MyImageView bottomPlayIcon;
    @BindView(R.id.dcWF)
    MyImageView episodeControl;
    @BindView(R.id.dCLC)
    ImageView rotateIcon;
    @BindView(R.id.dDkH)
    TextView tipText;
    @BindView(R.id.dddk)
    View gestureDivider;
    @BindView(R.id.dBvF)
    AlreadyTypeView alreadyTypeText;
    @BindView(R.id.dBif)
    FrameLayout overlayFrame;
    @BindView(R.id.dBnY)
    ImageView castIcon;
    @BindView(R.id.dFVu)
    MyImageView captionControl;

    @BindView(R.id.dcch)
    RelativeLayout castPlaceholder;
    @BindView(R.id.dazL)
    TextView speedText;
    @BindView(R.id.dcwa)
    TextView durationText;
    @BindView(R.id.dcxV)
    TextView introText;
    @BindView(R.id.dCzE)
    TextView durationView;
    @BindView(R.id.dewQ)
    MyImageView castControl;

    @BindView(R.id.dApG)
    LinearLayout batteryLayout;
    @BindView(R.id.dEMV)
    MyImageView fullscreenControl;
    @BindView(R.id.dHoY)
    TextView bitrateText;
    @BindView(R.id.dHsV)
    ImageView closeIcon;
    @BindView(R.id.dbZX)
    TextView currentTimeText;

    @BindView(R.id.ddAG)
    RelativeLayout errorLayout;

    @BindView(R.id.dcJc)
    RelativeLayout controlsContainer;
    @BindView(R.id.dgia)
    MediaRouteButton castButton;
    @BindView(R.id.dFbd)
    View dividerView;
    @BindView(R.id.dAFt)
    TextView hintText;
    @BindView(R.id.deKD)
    TextView genreText;
    @BindView(R.id.dGpV)
    LinearLayout moreLayout;
    @BindView(R.id.dgJo)
    LinearLayout commentLayout;
    @BindView(R.id.deMC)
    public LinearLayout commentPanel;
    @BindView(R.id.dCZc)
    TextView episodeButton;
    @BindView(R.id.dhKu)
    RelativeLayout shareLayout;
    @BindView(R.id.dcte)
    ImageView downloadIcon;
    @BindView(R.id.dhmU)
    View lockDivider;
    @BindView(R.id.dhMs)
    View clockRestoreView;
    @BindView(R.id.dEBz)
    MyImageView nextEpisodeControl;
    @BindView(R.id.ddTS)
    MyImageView prevEpisodeControl;
    @BindView(R.id.dBTr)
    MyImageView fastForwardControl;
    @BindView(R.id.ddUG)
    MyImageView rewindControl;
    @BindView(R.id.dduE)
    MyImageView forwardControl;
    @BindView(R.id.dDVV)
    View downloadPopHolder;

    @BindView(R.id.dbSv)
    RelativeLayout awardPanel;
    @BindView(R.id.dcpX)
    ImageView fullscreenIcon;
    @BindView(R.id.dCQV)
    RelativeLayout lockLayout;
    @BindView(R.id.dDnV)
    MyImageView dialogCloseButton;
    @BindView(R.id.delH)
    TextView downloadText;
    @BindView(R.id.dcqs)
    VideoGestureView videoGestureView;
    @BindView(R.id.dDDE)
    LinearLayout memberLayout;

    @BindView(R.id.dBlZ)
    FrameLayout brightnessFrame;
    @BindView(R.id.defP)
    LinearLayout normalPanel;
    @BindView(R.id.dHmy)
    GifImageView gifImage;
    @BindView(R.id.dfGe)
    MyImageView episodeInfoControl;
    @BindView(R.id.dHgW)
    MyImageView ad4Image;
    @BindView(R.id.dFom)
    TextView introLabel;
    @BindView(R.id.dAbt)
    TextView chromecastText;
    @BindView(R.id.dEgh)
    MyImageView batteryIcon;
    @BindView(R.id.dEPf)
    MyImageView controlPlayIcon;
    @BindView(R.id.dcVL)
    ImageView popCloseButton;
    @BindView(R.id.dDZl)
    GestureHintView gestureIndicator;

    @BindView(R.id.dfyz)
    RelativeLayout mainControlPanel;
    @BindView(R.id.demM)
    TextView moreInfoLabel;
    @BindView(R.id.dEAl)
    TextView episodeTitleText;
    @BindView(R.id.dbBa)
    RollingAdView movieLoadingView;
    @BindView(R.id.dEYa)
    ImageView castIcon2;
    @BindView(R.id.deTQ)
    MyImageView aspectControl;
    @BindView(R.id.dGgE)
    TextView emptyText;
    @BindView(R.id.dBsz)
    RelativeLayout toolsLayout;
    @BindView(R.id.deMW)
    public RelativeLayout playerContainer;

    @BindView(R.id.danu)
    RelativeLayout castLayout;

    @BindView(R.id.dhNk)
    TextView countdownText;
    @BindView(R.id.dfJN)
    TextView durationInfoText;
    @BindView(R.id.dgzD)
    TextView castStatusText;
    @BindView(R.id.dFrd)
    View castDivider;
    @BindView(R.id.dDwr)
    MyImageView centerPlayIcon;
    @BindView(R.id.dEaM)
    TextView castDeviceText;
    @BindView(R.id.deXT)
    MyImageView ad1Image;
    @BindView(R.id.dczO)
    TextView castTitleText;
    @BindView(R.id.dczG)
    TextView castSubtitleText;
    @BindView(R.id.dDol)
    TextView castInfoText;
    @BindView(R.id.dAXa)
    MyImageView castImage;
    @BindView(R.id.dEMb)
    TextView castNamesText;
    @BindView(R.id.dGTF)
    View footerDivider;
    @BindView(R.id.dbTk)
    LinearLayout footerLayout;

    @BindView(R.id.dCuE)
    View castOverlay;
    @BindView(R.id.dFGF)
    RelativeLayout introLayout;
    @BindView(R.id.dARL)
    View bottomSkLayout;
    @BindView(R.id.dClp)
    ImageView introBackButton;
    @BindView(R.id.dfyi)
    ImageView ad3Image2;
    @BindView(R.id.dBif)
    FrameLayout commentFragmentContainer;
    @BindView(R.id.dBTr)
    MyImageView skipControl;
    @BindView(R.id.dcpX)
    ImageView moreIcon;
    @BindView(R.id.dHgW)
    MyImageView actionControl;
    @BindView(R.id.dEPf)
    MyImageView bottomCenterPlay;
    @BindView(R.id.dGgE)
    TextView commentInputHint;
    @BindView(R.id.deXT)
    MyImageView errorTip;
    @BindView(R.id.dAXa)
    MyImageView movieDetailButton;
    @BindView(R.id.dbTk)
    LinearLayout favoriteLayout;

    private void initHCommentLayout() {
        brightnessControl.setMyImageDrawable(338);
        brightnessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPoint(114);
                if (commentFragmentContainer.getVisibility() == View.VISIBLE) {
                    hideHCommentLayout(0);
                } else {
                    commentSource = "4";
                    showHCommentLayout();
                }
            }
        });

        commentInputHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentFragmentContainer.getVisibility() == View.GONE) {
                    showHCommentLayout();
                }
                VideoPlayerActivity.this.showReplyEditPop(commentInputHint.getText().toString(), 113);
            }
        });

        try {
            if (movieHCommentFragment == null) {
                movieHCommentFragment = CommentFragment.newInstance("" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, "3");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.dBif, movieHCommentFragment);
                transaction.commitAllowingStateLoss();
            }
            movieHCommentFragment.setOnDetailListener(new CommentFragment.DetailListener() {
                @Override
                public void onTypeSelected(String type) {
                    gWord = type;
                    commentEntryLayout.performClick();
                }

                @Override
                public void onAvatarClicked() {
                    rotateIcon.performClick();
                }

                @Override
                public void onCommentTypeSelected(String type) {
                    onChangeCommentType(type);
                }

                @Override
                public void onBackClicked() {
                    hideHCommentLayout(0);
                }
            });
        } catch (Exception ee) {
            System.out.println();
        }
    }

    private void initPlayer(String currentPlayTTID, String mTitle, int vodIs) {
        onVideoPlayStart();
        saveHistoryTime(false);
        if (isFinishing())
            return;
        errorTip.setVisibility(View.GONE);
        bottomCenterPlay.setMyImageDrawable(114);
        bottomPlayIcon.setMyImageDrawable(114);
        centerPlayIcon.setMyImageDrawable(114);
        releasePlayer();

        loadingText.setText(RemoteStringProvider.getInstance().getStringByIndex(342));
        errorTip.setVisibility(View.GONE);
        cache_len = new Date().getTime();

        if_success = 3;
        if (isFinishing())
            return;
        mdatabean.movieId = mTitle;
        if (TextUtils.isEmpty(mTitle)) {
            mdatabean.episodeId = "";
            mdatabean.episodeIndex = 0;
        } else {
            mdatabean.episodeId = currentPlayTTID;
            mdatabean.episodeIndex = localParsingmSource;
        }
        mdatabean.sourceType = vodIs;

        nowPlayingUrl = currentPlayTTID;
        setCC = false;

        if (!TextUtils.isEmpty(currentPlayTTID)) {
            initExoPlayer(currentPlayTTID);
        }
    }

    private void initRewarded() {
        AccountManager.getInstance().setRewardedListener(adlistener4, VideoPlayerActivity.this);
        AccountManager.getInstance().loadRewarded(this);
    }

    private void initView() {
        refreshLayout.setEnableRefresh(false);

        if (UserSession.isLoggedIn()) {
            GlideImageUtils.loadImageBlurred(context, rotateIcon, UserSession.currentUser().user_face, R.drawable.w20solemnly_rendered);
        }
        headerView = LayoutInflater.from(this)
                .inflate(R.layout.s6execution_pages, null);

        forwardControl.setMyImageDrawable(368);
        skipControl.setMyImageDrawable(367);
        rewindControl.setMyImageDrawable(370);
        prevEpisodeControl.setMyImageDrawable(369);
        tv_movie_info1 = headerView.findViewById(R.id.dCkW);
        tv_movie_info2 = headerView.findViewById(R.id.dAwQ);
        tv_title = headerView.findViewById(R.id.ddUm);
        iv_feedback = headerView.findViewById(R.id.dfOT);
        iv_d_save = headerView.findViewById(R.id.deAy);
        tv_header_fav = headerView.findViewById(R.id.dAyj);
        tv_header_feedback = headerView.findViewById(R.id.dbCy);


        tv_header_feedback.setText(RemoteStringProvider.getInstance().getStringByIndex(317));
        PrefsUtil.putBoolean(ResourceUtil.getContext(),
                StringTable.KEY_FEEDBACK_TIP, true);
        iv_feedback.setMyImageDrawable(282);
        ly_movie_info = headerView.findViewById(R.id.dFdc);
        ly_click_detail = headerView.findViewById(R.id.dEwi);
        tv_more_info = headerView.findViewById(R.id.dChW);
        tv_more_info.setText(RemoteStringProvider.getInstance().getStringByIndex(660));

        PriceInfo.PriceData2 priceData = AppConfig.getInstance().getPriceData();
        if (priceData == null || priceData.month == null || TextUtils.isEmpty(priceData.month.h1)) {
            setPrice("", "");
        } else {
            PathUtils.pendingUrl = priceData.month.d1 + priceData.month.h1;
            ToolInfo year = priceData.year;
            setPrice(year.h2, year.d1);
        }
        tv_server1 = headerView.findViewById(R.id.daKE);
        tv_server2 = headerView.findViewById(R.id.dakX);
        tv_server2_trial = headerView.findViewById(R.id.dBmk);
        ly_server_all = headerView.findViewById(R.id.dEXa);
        ly_server_all.setVisibility(View.GONE);
        ly_server_all.setTag(false);
        tv_server1.setTag(false);
        TextView headTitle = headerView.findViewById(R.id.dgxN);
        headTitle.setText(RemoteStringProvider.getInstance().getStringByIndex(480));

        tv_server1.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
        tv_server2.setText(RemoteStringProvider.getInstance().getStringByIndex(796));

        ThemeViewEntities themeViewEntities = this.getThemeViewEntities();
        if (themeViewEntities != null) {
            themeViewEntities.add(iv_feedback);
            themeViewEntities.add(iv_d_save);
        }

        introLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(773));
        awardButton.setText(RemoteStringProvider.getInstance().getStringByIndex(550));
        castLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(1914));
        genreLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(1915));
        timeText.setText(RemoteStringProvider.getInstance().getStringByIndex(1917));
        directorLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(1925));
        durationInfoText.setText(RemoteStringProvider.getInstance().getStringByIndex(785));

        if (AppConfig.getInstance().isVipFlagAny()){
            memberLayout.setVisibility(View.GONE);
            castControl.setVisibility(View.VISIBLE);
        } else {
            castControl.setVisibility(View.GONE);
            if (AppConfig.getInstance().isSubscribed()) {
                memberLayout.setVisibility(View.VISIBLE);
            } else {
                memberLayout.setVisibility(View.GONE);
            }
        }

        seekBar.setOnSeekBarChangeListener(this);
        bottomSeekBar.setOnSeekBarChangeListener(this);
        bottomSeekBar2.setOnSeekBarChangeListener(this);
        episodeBar.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.VISIBLE);
        episodeBar.setOnClickListener(this);
        iv_d_save.setOnClickListener(this);
        tv_header_fav.setOnClickListener(this);
        iv_feedback.setOnClickListener(this);
        tv_header_feedback.setOnClickListener(this);
        rotateIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        introBackButton.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        downloadIcon.setOnClickListener(this);
        mainControlPanel.setOnClickListener(this);
        ad3Image2.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        bottomControls.setOnClickListener(this);
        controlsContainer.setOnClickListener(this);
        tv_server1.setOnClickListener(this);
        tv_server2.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        subtitleButton.setOnClickListener(this);
        pipButton.setOnClickListener(this);
        castIcon2.setOnClickListener(this);
        ly_click_detail.setOnClickListener(this);
        speedText.setOnClickListener(this);
        errorTip.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        actionControl.setOnClickListener(this);
        episodeButton.setOnClickListener(this);
        bottomBarRight.setOnClickListener(this);
        bottomSkLayout.setOnClickListener(this);
        castIcon.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        castText.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        movieDetailButton.setOnClickListener(this);
        centerPlayIcon.setOnClickListener(this);
        captionControl.setOnClickListener(this);
        tv_more_info.setOnClickListener(this);
        castIcon3.setOnClickListener(this);
        moreInfoLabel.setOnClickListener(this);
        rl_playerview_container_layoutParams = (LinearLayout.LayoutParams) playerContainer
                .getLayoutParams();
        rlParamsPor_view_progress_bar = (RelativeLayout.LayoutParams) castOverlay
                .getLayoutParams();
        rlParamsLand_view_progress_bar = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                rlParamsPor_view_progress_bar.height);
        rlParamsLand_view_progress_bar
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar.setMargins(0, 0, 0, 5);
        rlParamsPor_view_progress_bar_multi_line = (RelativeLayout.LayoutParams) footerDivider
                .getLayoutParams();
        rlParamsLand_view_progress_bar_multi_line = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                rlParamsPor_view_progress_bar_multi_line.height);
        rlParamsLand_view_progress_bar_multi_line
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar_multi_line.setMargins(0, 0, 0, 0);
        videoGestureView.setVideoGestureListener(this);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        brightness = mLayoutParams.screenBrightness;

        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            pipButton.setVisibility(View.VISIBLE);
        }
        if (shareStatus) {
            castIcon2.setVisibility(View.GONE);
        }

        setSubTitleLocation(0);
        int marginWidth = 180;
        mItemImgHeight = (ScreenUtil.getScreenWidth(context) - marginWidth) / 3 * 268 / 182;
        mItemHeight = mItemImgHeight + (int) ScreenUtil.dp2px(context, 65);

        playDetailAdapter = new DetailCommentAdapter(this, "" + mSource, mItemHeight, mItemImgHeight, "3");
        playDetailAdapter.setHeaderView(headerView);
        playDetailAdapter.setOnMoreClick(new EpisodeNumberAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew, int callLiveSource) {
                if (detailEpisodesDataFragment != null) {
                    detailEpisodesDataFragment.goDownload(movieTVSeriesMyflixerDetailEPSBeanNew);
                }
            }
        });

        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(linearLayoutManager);

        commentList.setAdapter(playDetailAdapter);
        commentMarqueeView.removeUnderLine();
        commentMarqueeView.setOnItemChangeClickListener(new CommentMarqueeView.OnItemChangeClickListener() {
            @Override
            public void onItem(int position, TextView textView) {
                gWord = textView.getText().toString();
            }
        });
        commentMarqueeView.setOnItemClickListener(new CommentMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                commentEntryLayout.performClick();
            }
        });
    }

    private boolean isLockEpsDUB() {
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
            return false;
        }
        String eid = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
        if (movieTVHomeBean != null && movieTVHomeBean.data != null) {
            if (getDubLock()) {
                Set<String> epsMapSet = movieTVHomeBean.data.eps_dict.keySet();
                for (String curEpsMapSet : epsMapSet) {
                    List<EpisodeBean> curEpsList = movieTVHomeBean.data.eps_dict.get(curEpsMapSet);
                    for (EpisodeBean curEps : curEpsList) {
                        if (TextUtils.equals(curEps.id + "", eid)) {
                            boolean bMoLock = curEps.lock == 1;
                            return bMoLock;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void loadData(String source_id, String vod_is, String playName) {
        this.currentPlayTTID = vod_is;

        lagtimes = 0;
        lagtimes_server = 0;

        movieSubtitleDialog = null;

        isFirstPlayer = true;

        SubittleInfoBean = null;
        isFirstDecoderFailed = false;

        List<String> strs = MovieDataManager.getInstance().splitIntoList(mtitle);
        if (strs.size() == 4) {
            mtitle = strs.get(3);
        }
        AddHistoryData(source_id, vod_is, playName);
        commentTitle.setText(mtitle + " " + playName);
        DataBase liteOrm = DatabaseHelper.getInstance();
        ArrayList<DownloadTaskInfo> downloadTaskInfos = null;
        // Look up a local download record, first for server type 1, then for server type 2
        selectPlayingServerType = 1;
        downloadTaskInfos = liteOrm
                .query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("",
                        vod_is + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + selectPlayingServerType));
        if (downloadTaskInfos == null || downloadTaskInfos.size() < 1) {
            selectPlayingServerType = 2;
            downloadTaskInfos = liteOrm
                    .query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("",
                            vod_is + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + selectPlayingServerType));
        }
        if (downloadTaskInfos != null && downloadTaskInfos.size() > 0
                && downloadTaskInfos.get(0).type == 6) {
            String playUrl = downloadTaskInfos.get(0).local_address;
            File file = new File(playUrl);
            if (file.exists()) {
                commentTitle.setText(playName);
                page_type = 2;
                upLoadMovieUrl = playUrl;
                loadingProgress.setVisibility(View.GONE);
                is_local = 1;
                initPlayer(playUrl, vod_is, selectPlayingServerType);

                getCdnToken(vod_is);
            } else {
                page_type = 1;
                loadingProgress.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                trynum = 3;
                is_local = 2;
                getCdnToken(vod_is);
            }

        } else if (fromPip && !TextUtils.isEmpty(pipPlayUrl)) {
            page_type = 1;
            upLoadMovieUrl = pipPlayUrl;
            loadingProgress.setVisibility(View.GONE);
            is_local = 2;
            getCdnToken(vod_is);
        } else {
            page_type = 1;
            loadingProgress.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            is_local = 2;
            getCdnToken(vod_is);
        }
    }


    private void loadDetail() {
        loadingProgress.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        MovieApi.getMovieDetail(movie_id, new ApiCallback<MovieDetailBean>() {
            @Override
            public void onFail(Call<MovieDetailBean> call, Throwable t) {
                loadingProgress.setVisibility(View.GONE);
                showRetryBt();
                loadingText.setVisibility(View.GONE);
                loadData(season_id, watch_id, mtitle);
            }

            @Override
            public void onSuccess(Call<MovieDetailBean> call, Response<MovieDetailBean> response) {
                if (response != null && response.body() != null) {
                    movieTVHomeBean = response.body();
                    if (movieTVHomeBean.data != null && movieTVHomeBean.data.ssn_list != null
                            && movieTVHomeBean.data.ssn_list.size() > 0) {
                        mUseragent = movieTVHomeBean.data.ua;
                        List<String> ssn_list = movieTVHomeBean.data.ssn_list;
                        PlayHistory history = PlayHistoryManager.getInstance().getHistory(movie_id);
                        // choose the season to open: the newest one, the one holding watch_id, or the one from play history
                        if (isFirstShowVideo && !fromPip) {
                            movieTVSeasonBean4 = ssn_list.get(ssn_list.size() - 1);
                        } else if (!TextUtils.isEmpty(watch_id)) {
                            try {
                                for (String season : movieTVHomeBean.data.eps_dict.keySet()) {
                                    Iterator iterator = movieTVHomeBean.data.eps_dict.get(season).iterator();
                                    while (iterator.hasNext()) {
                                        if (TextUtils.equals("" + ((EpisodeBean) iterator.next()).id, watch_id)) {
                                            movieTVSeasonBean4 = season;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                if (!TextUtils.isEmpty(season_id)) {
                                    for (String season : ssn_list) {
                                        if (season.contains(season_id)) {
                                            movieTVSeasonBean4 = season;
                                            break;
                                        }
                                    }
                                } else if (history != null && !TextUtils.isEmpty(history.eps_cnts)) {
                                    for (String season : ssn_list) {
                                        if (TextUtils.equals(season, history.eps_cnts)) {
                                            movieTVSeasonBean4 = season;
                                            break;
                                        }
                                    }
                                } else {
                                    movieTVSeasonBean4 = ssn_list.get(ssn_list.size() - 1);
                                }
                            }
                        } else if (history != null && !TextUtils.isEmpty(history.eps_cnts)) {
                            for (String season : ssn_list) {
                                if (TextUtils.equals(season, history.eps_cnts)) {
                                    movieTVSeasonBean4 = season;
                                    break;
                                }
                            }
                        } else {
                            movieTVSeasonBean4 = ssn_list.get(ssn_list.size() - 1);
                        }
                        if (movieTVSeasonBean4 == null) {
                            movieTVSeasonBean4 = ssn_list.get(ssn_list.size() - 1);
                        }
                        initData(movieTVHomeBean);
                    }
                }
            }
        });
    }


    private void loadMflxEps(List<EpisodeBean> list, String season, String seasonname, boolean isSuccess) {
        this.seasonname = seasonname;
        if (isSuccess && list != null) {
            if (isFirstShowVideo && !fromPip) {
                PlayHistory history = PlayHistoryManager.getInstance().getHistory(movie_id);
                for (EpisodeBean episode : list) {
                    if (TextUtils.equals("" + episode.id, history.listId)) {
                        movieTVSeriesMyflixerDetailEPSBeanNew3 = episode;
                        episode.isPlaying = true;
                        break;
                    }
                }
            } else {
                PlayHistory history = PlayHistoryManager.getInstance().getHistory(movie_id);
                if (!TextUtils.isEmpty(watch_id)) {
                    if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
                        for (EpisodeBean episode : list) {
                            if (TextUtils.equals("" + episode.id, watch_id)) {
                                movieTVSeriesMyflixerDetailEPSBeanNew3 = episode;
                                episode.isPlaying = true;
                                break;
                            }
                        }
                    }
                } else if (mScheudle) {
                    movieTVSeriesMyflixerDetailEPSBeanNew3 = list.get(list.size() - 1);
                } else if (history != null && !TextUtils.isEmpty(history.listId)) {
                    for (EpisodeBean episode : list) {
                        if (TextUtils.equals("" + episode.id, history.listId)) {
                            movieTVSeriesMyflixerDetailEPSBeanNew3 = episode;
                            episode.isPlaying = true;
                            break;
                        }
                    }
                } else {
                    movieTVSeriesMyflixerDetailEPSBeanNew3 = list.get(0);
                }
                if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
                    movieTVSeriesMyflixerDetailEPSBeanNew3 = list.get(0);
                }
                movieTVSeriesMyflixerDetailEPSBeanNew3.isPlaying = true;
                setNext2PlayerData(list, 0);
                loadData(movieTVSeasonBean4, "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id,
                        movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                if (isFirstShow && !fromPip) {
                    isFirstShow = false;
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            loadingProgress.setVisibility(View.GONE);
            showRetryBt();
            loadingText.setVisibility(View.GONE);
        }
    }


    private void loadRemoteMedia(final boolean fromStart) {
        get2Player(new CastUrlCallback() {
            @Override
            public void onUrlListReady(List<String> urls) {
                String playingUrl = "";
                if (is_local == 1) {
                    playingUrl = chromecastCDNOrToUrl;
                } else {
                    playingUrl = nowPlayingUrl;
                }
                if (TextUtils.isEmpty(playingUrl)) {
                    return;
                }
                if (mCastSession == null) {
                    return;
                }
                final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                if (remoteMediaClient == null) {
                    return;
                }
                long currentPosition = player == null ? tempPlayProgress : player.getCurrentPosition();
                if (fromStart) {
                    currentPosition = 0;
                }
                remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
                    @Override
                    public void onStatusUpdated() {
                        Intent intent = new Intent(VideoPlayerActivity.this, CastActivity.class);
                        startActivity(intent);
                        remoteMediaClient.unregisterCallback(this);
                    }
                });
                MediaQueueItem mediaQueueItem =
                        new MediaQueueItem.Builder(getMediaInfo(movieTVSeriesMyflixerDetailEPSBeanNew3, playingUrl))
                                .setAutoplay(true)
                                .setPreloadTime(20)
                                .build();

                MediaQueueData.Builder queueDataBuilder = new MediaQueueData.Builder();
                ArrayList<MediaQueueItem> items = new ArrayList<MediaQueueItem>();
                items.add(mediaQueueItem);

                if (urls != null && urls.size() > 0) {
                    for (int i = 0; i < urls.size(); i++) {
                        String s = urls.get(i);
                        if (TextUtils.isEmpty(s)) continue;
                        MediaQueueItem mediaQueueItem2 =
                                new MediaQueueItem.Builder(getMediaInfo(next2Player.get(i), s))
                                        .setAutoplay(true)
                                        .setPreloadTime(20)
                                        .build();
                        items.add(mediaQueueItem2);
                    }
                }

                queueDataBuilder.setItems(items);
                MediaLoadRequestData media = new MediaLoadRequestData.Builder()
                        .setQueueData(queueDataBuilder.build())
                        .setAutoplay(true)
                        .setCurrentTime(currentPosition)
                        .build();
                remoteMediaClient.load(media);

            }

            @Override
            public void onMessage(String msg) {

            }
        });


    }


    private void loadSubTitleInfo(final boolean showError, final String movieId) {
        cc_switch = (Boolean) SharedPrefs.getPref(VideoPlayerActivity.this, StringTable.subtitleSwitchKey, true);
        subtitle_language = (String) SharedPrefs.getPref(VideoPlayerActivity.this, StringTable.subtitleLanguageKey, "");
        {
            ApiRequests.fetchPair(movieId, "3", new BaseDownloadListener() {
                @Override
                public void onResult(int errorCode, String errorMsg) {
                    subtitleLayout.setVisibility(View.GONE);
                    subtitleView.setVisibility(View.GONE);
                    buyButton.setMyImageDrawable(328);
                    if (showError)
                        if (errorCode == 404 && errorMsg.equals(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                            subtitleIsHave = 2;
                            ToastUtil.showText(RemoteStringProvider.getInstance().getStringByIndex(278));
                        } else {
                            ToastUtil.showText(RemoteStringProvider.getInstance().getStringByIndex(466));
                        }
                }

                @Override
                public void onError(int taskId, String result) {
                    subtitleIsHave = 1;
                    SubittleInfoBean = JsonParser.parseJson(result, SubtitleBean.class);
                    try {
                        Collections.sort(SubittleInfoBean.data.subtitle, new SubtitleComparator());
                    } catch (Exception e) {

                    }
                    if (cc_switch) {
                        String language = AppShareUtils.getLanguage();
                        SubtitleBean.MovieSubittleInfoBean2 selectLocalSub = null;
                        for (SubtitleBean.MovieSubittleInfoBean2 subtitleBean : SubittleInfoBean.data.subtitle) {
                            if (subtitleBean.isSclect == false
                                    && !TextUtils.isEmpty(subtitle_language)
                                    && TextUtils.equals(subtitle_language, subtitleBean.l_display)
                            ) {
                                subLink = subtitleBean.sub1;
                                selectLocalSub = subtitleBean;
                                break;
                            }
                        }
                        if (selectLocalSub == null) {
                            for (SubtitleBean.MovieSubittleInfoBean2 subtitleBean : SubittleInfoBean.data.subtitle) {
                                if (subtitleBean.isSclect == false) {
                                    if (subtitleBean.l_short != null && subtitleBean.l_short.equals(language)) {
                                        subLink = subtitleBean.sub1;
                                        selectLocalSub = subtitleBean;
                                        break;
                                    } else if (subtitleBean.l_short != null && subtitleBean.l_short.equals(AppShareUtils.getLanguage())) {
                                        subLink = subtitleBean.sub1;
                                        selectLocalSub = subtitleBean;
                                    } else {
                                        if (subtitleLayout != null)
                                            subtitleLayout.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }
                        if (selectLocalSub != null) {
                            selectLocalSub.isSclect = true;
                            getSubtitleData(selectLocalSub, showError, movieId);
                        }
                    }
                }
            });
        }
    }

    /**
     * Orders subtitles by display language.
     */
    private static class SubtitleComparator implements Comparator<SubtitleBean.MovieSubittleInfoBean2> {

        @Override
        public int compare(SubtitleBean.MovieSubittleInfoBean2 first, SubtitleBean.MovieSubittleInfoBean2 second) {
            return first.l_display.compareTo(second.l_display);
        }
    }


    private void moveToCurrentPos(final RecyclerView rv, final LinearLayoutManager mlinearLayoutManger, final int pos) {
        fragmentContainer.setVisibility(View.GONE);
        if (TextUtils.equals(ori_type, "2"))
            return;
        rv.post(new Runnable() {
            @Override
            public void run() {
                rv.scrollToPosition(pos);
                mlinearLayoutManger.scrollToPositionWithOffset(pos, 0);
            }
        });
    }


    private void movieLinkShare(DubLockData dubLockData) {
        setScale(false);
        if (setCC == false) {
            loadSubTitleInfo(false, dubLockData.movieId);
            setCC = true;
        }
        if (TextUtils.isEmpty(dubLockData.episodeId)) return;
        if (upLoadMovieUrl != null && upLoadMovieUrl.equals(dubLockData.episodeId)) {
            return;
        } else {
            String err = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            upLoadMovieUrl = dubLockData.episodeId;
            EventReporter.reportLargeRecord(movie_id, page_type + "", "6",
                    RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), localParsingmSource + "", "",
                    0, err, dubLockData.movieId, process, page_load, dubLockData.episodeId, selectPlayingServerType);
        }
    }

    private boolean newUserNotShowAd() {
        if (isCalculated) {
            return true;
        }
        boolean b = PrefsUtil.getInt(context, StringTable.adFreeCountKey, 2) > 0;
        if (b) {
            if (!isCalculated) {
                PrefsUtil.putInt(context, StringTable.adFreeCountKey, PrefsUtil.getInt(context, StringTable.adFreeCountKey, 2) - 1);
                isCalculated = true;
            }
            return true;
        } else {
            return false;
        }
    }

    private void notifyHCommentData(List<String> list, boolean needUpdate, boolean isEmpty) {
        if (movieHCommentFragment != null) {
            List<DetailItemBean> commentBeans = new ArrayList<>();
            for (DetailItemBean commentBean : mDTypeList) {
                if (commentBean.mtype == 10 || commentBean.mtype == 6 || commentBean.mtype == -30) {
                    if (commentBean.mtype == 10) {
                        commentBean.data_type = cSelectType;
                    }
                    commentBeans.add(commentBean);
                }
            }
            movieHCommentFragment.setCommentListData(commentBeans, isEmpty, movie_id, season_id, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "");
            movieHCommentFragment.subtitleText.setText(commentCount);
            if (needUpdate) {
                if (list.size() > 0) {
                    movieHCommentFragment.typeTabBar.startWithList(list);
                } else {
                    movieHCommentFragment.typeTabBar.startWithText(RemoteStringProvider.getInstance().getStringByIndex(1258));
                }
            }
        }

    }

    /**
     * 选择评论类型
     */
    private void onChangeCommentType(final String selectType) {
        showProgressDialog(0, false);
        cSelectType = selectType;
        mPage = 1;
        List<DetailItemBean> rType = new ArrayList<>();
        for (DetailItemBean rstBean : mDTypeList) {
            if (rstBean.mtype == 6 || rstBean.mtype == -30) {
                rType.add(rstBean);
            }
        }
        mDTypeList.removeAll(rType);
        getCommentList(false);
    }
    @BindView(R.id.dAlK)
    LinearLayout dPlayerSeason;
    @BindView(R.id.dcpX)
    ImageView portraitBackButton;

    @Override
    public void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The offset is start Y minus current Y, so an upward swipe is positive. Dividing by the
        // view height makes a full-height swipe worth 1.0 of brightness. For example, a 300 px
        // upward drag on a 600 px view adds 0.5.
        float mOffset = e1.getY() - e2.getY();
        float mBrightPercentage = mOffset / videoGestureView.getHeight();
        // brightness 为基准亮度，手势偏移只作用于本次设置
        float newBrightness = brightness + mBrightPercentage;
        // The window treats a negative screenBrightness as "no override" and 1.0 as full
        // brightness. Clamping to 0..1 keeps a downward drag from dropping back to the system
        // brightness.
        if (newBrightness < 0) {
            newBrightness = 0;
        } else if (newBrightness > 1.0f) {
            newBrightness = 1.0f;
        }
        // Requires mLayoutParams and mWindow to be set before the first brightness gesture
        // arrives.
        mLayoutParams.screenBrightness = newBrightness;
        mWindow.setAttributes(mLayoutParams);
        // The cast truncates rather than rounds, so 0.559 shows as 55%.
        int progress = (int) (newBrightness * 100);
        gestureIndicator.setProgress(progress);
        gestureIndicator.setTvProgress(progress + "%");
        gestureIndicator.setMyImageDrawable(122);
        gestureIndicator.show();
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown inside a branch lands in the empty catch below. The click ends
        // silently, and whatever that branch already did stays done.
        try {
            switch (v.getId()) {


                case R.id.dDoY:
                    SearchContainerActivity.startActivity(VideoPlayerActivity.this, 3);
                    EventReporter.reportExtendedSearch(movie_id, title, mSource, 32, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "", mtitle, 5, 0, lname, (Integer) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.KEY_REPORT_TYPE, 0));
                    break;

                case R.id.dDlf:
                    // isClickPip is only raised when not already in picture-in-picture.
                    // onConfigurationChanged reads it to tell a PIP-driven landscape change from a
                    // real rotation.
                    if (!isPIPMode){
                        isClickPip=true;
                    }
                    controllerTimer();
                    EventReporter.reportExtendedSearch(movie_id, title, mSource, 31, movieTVSeriesMyflixerDetailEPSBeanNew3!=null?""+movieTVSeriesMyflixerDetailEPSBeanNew3.id:"", "", 5, 0, "", (Integer) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.KEY_REPORT_TYPE, 0));
                    enterPicInPic("1");
                    break;

                case R.id.dfuH:
                    showNativeAdRemoveView();
                    break;
                case R.id.dfyi:
                    closeNativeAd3();
                    break;
                case R.id.dDwr:
                case R.id.dbTk:
                case R.id.dgJo:
                    // A tap before the player exists does nothing. The report is sent before
                    // toggling so it reflects the state being left.
                    if (player != null) {
                        if (isPlaying()) {
                            click_playing_Type =1;
                            sendPoint(2);
                            onVideoPlayPause();
                        } else {
                            click_playing_Type =0;
                            sendPoint(3);
                            onVideoPlayStart();
                        }
                    }
                    break;
                case R.id.dARL:
                    onBackPressed();
                    break;
                case R.id.dClp:
                    sendPoint(1);
                    onBackPressed();
                    break;
                case R.id.dbsz:
                    // While the screen is locked, a tap only brings back the lock control. When
                    // ClickGuard.isAllowed(500L) is false, the tap just shows the controls and
                    // leaves playback as it is.
                    if (isScreenLockStatus) {
                        showScreenControl();
                    } else {
                        if (ClickGuard.isAllowed(500L)) {
                            if (isPlaying()) {
                                //我手动暂停播放
                                isClickPlayPause = true;
                                onVideoPlayPause();
                            } else {
                                onVideoPlayStart();
                            }
                        } else {
                            showControl();
                        }
                    }
                    break;
                case R.id.dcpX:
                    sendPoint(1);
                    onBackPressed();
                    break;
                case R.id.dDDE:
                    sendPoint(65);
                    SearchContainerActivity.startActivity(context, 13);
                    break;
                case R.id.dfyz:
                    controllerTimer();
                    goShare(8);

                    break;
                case R.id.dCLC:
                    if (UserSession.isLoggedIn()) {
                        commentEntryLayout.performClick();
                    } else {
                        showLoginDialog("18", 0);
                    }
                    break;
                case R.id.dcVL:
                    clockRestoreView.setVisibility(View.GONE);
                    break;
                case R.id.dchy: //字幕
                    controllerTimer();
                    setSubTitleLocation(0);
                    sendPoint(11);
                    // These early steps run before the length check. With no known duration, the
                    // panel stays closed and onClick returns here.
                    if (total_len == 0) {
                        return;
                    }
                    subtitleLayout.setVisibility(View.VISIBLE);
                    subtitleSetting(true);
                    break;
                case R.id.dfOT: //feedback
                case R.id.dbCy: //feedback
                    goFeedBack(PageType.FEEDBACK);
                    break;
                case R.id.dCZc:
                    if (mAdapter != null) {

                        sendPoint(33);
                        sendTimePoint(2);
                        controlLayout.setVisibility(View.GONE);
                        setSubTitleLocation(0);
                        if (detailEpisodesDataFragment != null) {
                            nowSeason = detailEpisodesDataFragment.seasonname;
                        } else {
                            nowSeason = movieTVSeasonBean4;
                        }
                        //弹出播放列表
                        PlaylistPopupWindow playlistPopupWindow = new PlaylistPopupWindow(this, movie_id);
                        playlistPopupWindow.show(nowSeason, movieTVHomeBean.data.ssn_list, movieTVHomeBean.data.eps_dict, mAdapter.getDatas(), new PlaylistPopupWindow.PlaylistCallback() {
                            @Override
                            public void onEpisodeSelected(String seasonName, List<EpisodeBean> episodes, EpisodeBean selectedEpisode, int position) {
                                // Season and episode are stored before closeLink and the reload.
                                // Retry (dCkK) and event reports then refer to the newly picked
                                // episode.
                                movieTVSeasonBean4 = seasonName;
                                movieTVSeriesMyflixerDetailEPSBeanNew3 = selectedEpisode;
                                closeLink();
                                sendPoint(34);
                                isPlayAndD = false;
                                setNext2PlayerData(episodes, position);
                                setEpsItemClick(position, movieTVHomeBean, episodes);
                            }

                            @Override
                            public void onMenuDismissed() {
                                sendPoint(37);
                            }
                        });
                    }
                    break;

                case R.id.dcte: //收藏
                    saveFav(7);
                    break;

                case R.id.daKE: //源1
                    clickService(tv_server1.getText().toString(), 1);
                    break;
                case R.id.dakX: //源2
                    clickService(tv_server2.getText().toString(), 2);
                    break;
                case R.id.dcJc: //投屏
                    controllerTimer();
                    showCastDialog();
                    EventReporter.reportKeyOnly("1");
                    break;
                case R.id.ddAG: //投屏
                    controllerTimer();
                    showCastDialog();
                    EventReporter.reportKeyOnly("2");

                    break;
                case R.id.dFGF:
                    EventReporter.reportQuadReport("10", "3", "", "");
                    showGuidMoDialog("3");
                    break;
                case R.id.deAy:
                case R.id.dAyj:
                    saveFav(51);
                    break;
                case R.id.dBnY: //下一个剧目
                    setNextOnePlayer(mdatabean);
                    break;
                case R.id.dHgW: //下载
                    controllerTimer();
                    sendPoint(67);
                    showDlDialog();
                    break;
                case R.id.deXT:
                    if (player != null) {
                        click_playing_Type =0;
                        sendPoint(3);
                        onVideoPlayStart();
                        closeNativeAd();
                    }
                    break;
                case R.id.dCkK: //重试
                    retryButton.setVisibility(View.GONE);
                    // Retry resets playUrlType to 0 and process to 2 before reloading. Without a
                    // selected episode, the whole detail is reloaded and first-show state cleared.
                    playUrlType = 0;
                    process = 2;
                    if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
                        loadData(movieTVSeasonBean4, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                    } else {
                        isFirstShowVideo = false;
                        loadDetail();
                    }
                    break;
                case R.id.dGQN:
                    // Any value other than 1 becomes 1, and 1 becomes 2. The field is static, so
                    // the choice is shared by every PlayerActivity in the process. lname also
                    // feeds the dDoY report.
                    selectPlayingServerType = selectPlayingServerType != 1 ? 1 : 2;
                    if (selectPlayingServerType == 1) {
                        lname = RemoteStringProvider.getInstance().getStringByIndex(804);
                    } else {
                        lname = RemoteStringProvider.getInstance().getStringByIndex(796);
                    }
                    clickService(lname, selectPlayingServerType);
                    break;
                case R.id.dBQv:
                    downloadPopHolder.setVisibility(View.GONE);
                    subtitleButton.getText().toString();
                    EventReporter.reportPairOther(2, 8);
                    break;
                case R.id.dBHk:
                    subtitleButton.getText().toString();
                    SearchContainerActivity.startActivity(context, 5);
                    EventReporter.reportPairOther(1, 3);
                    break;
                case R.id.dGBv:
                    controllerTimer();
                    // Locking swaps listeners so that only the lock gesture listener receives
                    // touches. Unlocking restores the normal gesture listener.
                    if (isScreenLockStatus) {
                        isScreenLockStatus = false;
                        bottomControls.setMyImageDrawable(113);
                        controlLayout.setVisibility(View.VISIBLE);
                        setSubTitleLocation(1);
                        videoGestureView.setVideoGestureListener(this);
                        videoGestureView.setVideoLockGestureListener(null);
                    } else {
                        isScreenLockStatus = true;
                        bottomControls.setMyImageDrawable(107);//禁止屏幕触摸控制本页功能
                        controlLayout.setVisibility(View.GONE);
                        setSubTitleLocation(0);
                        videoGestureView.setVideoGestureListener(null);
                        videoGestureView.setVideoLockGestureListener(this);
                    }
                    //锁定屏幕属于屏幕事件。禁止使用屏幕，禁止屏幕触摸控制本页功能
                    break;
                case R.id.dazL:
                    showXSpeedDialog();
                    break;
                case R.id.dChW: //查看详情
                    sendPoint(55);
                    if (movieTVHomeBean != null) {
                        showDetailPage(movieTVHomeBean);
                    }
                    break;

                case R.id.demM:
                    videoGestureView.setTargetScale(1.0f);
                    // The reset zoom of 1.0 is persisted in the movie's history entry. A missing
                    // entry ends the click in the catch, with the on-screen scale already reset.
                    PlayHistory historyBean = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);
                    historyBean.FlotSpare1 = 1.0f;
                    MovieDataManager.getInstance().saveHistory(historyBean, false, false);
                    break;
                case R.id.dCtz:
                    castIcon3.setVisibility(View.GONE);
                    onVideoPlayStart();
                    PrefsUtil.putPref(ResourceUtil.getContext(), StringTable.KEY_TIP_CLOSED, true);
                    break;

                case R.id.dAXg:
                    if (PermissionUtil.hasPermission(this)) {
                        saveSub();
                    } else {
                        showNoticeDialog();
                    }
                    break;
                case R.id.dAlK:
                    sendPoint(5);
                    // The history time is saved right after requesting landscape. The layout
                    // switch itself happens in onConfigurationChanged.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    saveHistoryTime(false);
                    break;

                case R.id.dAXa:
                    progressAdjustment(1, 10);
                    EventReporter.reportExtendedSearch(movie_id, title, mSource, 71, movieTVSeriesMyflixerDetailEPSBeanNew3!=null?""+movieTVSeriesMyflixerDetailEPSBeanNew3.id:"", "", 5, 0, "", (Integer) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.KEY_REPORT_TYPE, 0));
                    break;
                case R.id.dFVu:
                    progressAdjustment(2, -10);
                    EventReporter.reportExtendedSearch(movie_id, title, mSource, 70, movieTVSeriesMyflixerDetailEPSBeanNew3!=null?""+movieTVSeriesMyflixerDetailEPSBeanNew3.id:"", "", 5, 0, "", (Integer) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.KEY_REPORT_TYPE, 0));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            System.currentTimeMillis();
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // "2" is set first and is overwritten with "1" only in the portrait branch, so
            // landscape leaves it at "2".
            ori_type = "2";
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                // A landscape change caused by entering picture-in-picture must not start
                // PlayerLauncher; only a real rotation does.
                if (!isClickPip && ! isPIPMode)BlankActivity.start(context);
                videoGestureView.setOpenScale(true);
                bottomControls.setVisibility(View.VISIBLE);
                commentTitle.setVisibility(View.VISIBLE);
                castDivider.setVisibility(View.GONE);


                dPlayerSeason.setVisibility(View.GONE);
                portraitBackButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                speedText.setVisibility(View.VISIBLE);
                episodeButton.setVisibility(View.VISIBLE);
                castIcon.setVisibility(View.VISIBLE);
                pipButton.setVisibility(View.GONE);
                if (reSidebarData != null) {
                    guideLayout.setVisibility(View.VISIBLE);

                }

                // Each switch to landscape posts a new 60000 ms task on bannerHandler; portrait
                // and destroy remove it. Rotating again posts another; non-VIP users are the only
                // ones who see the banner.
                bannerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 横屏一分钟后显示 banner
                        if (!AppConfig.getInstance().isVipFlagAny()) {
                            movieLoadingView.setVisibility(View.VISIBLE);
                            movieLoadingView.setContent(AppConfig.getInstance().selectedId);
                        }
                    }
                }, 60*1000L);
                // Landscape gives both the player and comment panel full width and height from one
                // shared params object.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                playerContainer.setLayoutParams(layoutParams);
                commentPanel.setLayoutParams(layoutParams);
                castOverlay.setVisibility(View.GONE);
                footerDivider.setVisibility(View.VISIBLE);
                footerDivider.setLayoutParams(rlParamsLand_view_progress_bar_multi_line);
                setSubTitleLocation(1);
                setSubTitleLocation2();
                gestureDivider.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = shareLayout.getLayoutParams();
                // The share panel takes half the window width; for example, 2400 px gives 1200 px.
                int width = getMyWindowWidth() / 2;
                lp.width = width;
                shareLayout.setLayoutParams(lp);

                shareLayout.setVisibility(View.VISIBLE);
                // Subtitles are 18sp in landscape and 14sp in portrait. Re-setting the same data
                // redraws the lines at the new size.
                subtitleView.setTvSizeUnitAndSize(TypedValue.COMPLEX_UNIT_SP, 18f, true);
                subtitleView.setDatas(subtitleView.getDatas());
                goneSystemUi();

                hideControl();
                batteryLayout.setVisibility(View.VISIBLE); //显示电池
                setPowerType();
                setScale(false);
                // Second-banner refresh is paused while in landscape and resumed when returning to
                // portrait.
                BannerAdManager.getInstance().pauseSecondBannerRefresh();
            } else {//竖屏
                // The right sheet dialog is closed when returning to portrait.
                if (popre != null) {
                    if (popre.isShowing()) {
                        popre.dismiss();
                    }
                }

                batteryLayout.setVisibility(View.GONE);

                // The PIP button only reappears on devices reporting the picture-in-picture
                // feature; elsewhere it stays gone from landscape.
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    pipButton.setVisibility(View.VISIBLE);
                }
                ori_type = "1";
                guideLayout.setVisibility(View.GONE);
                bottomControls.setVisibility(View.GONE);
                speedText.setVisibility(View.GONE);
                episodeButton.setVisibility(View.GONE);
                castIcon.setVisibility(View.GONE);
                bannerHandler.removeCallbacksAndMessages(null);
                movieLoadingView.setVisibility(View.GONE);
                movieLoadingView.stopRoll();
                // Portrait always leaves the screen unlocked and resets the lock icon.
                isScreenLockStatus = false;
                bottomControls.setMyImageDrawable(113);
                commentTitle.setVisibility(View.GONE);
                dPlayerSeason.setVisibility(View.VISIBLE);
                portraitBackButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.INVISIBLE);

                // Portrait height comes from rl_playerview_container_layoutParams, which must
                // already be set when the first portrait change arrives.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rl_playerview_container_layoutParams.height);
                commentPanel.setLayoutParams(layoutParams);
                playerContainer.setLayoutParams(layoutParams);
                footerDivider.setVisibility(View.GONE);
                castOverlay.setVisibility(View.VISIBLE);
                castOverlay.setLayoutParams(rlParamsPor_view_progress_bar);
                setSubTitleLocation(1);
                setSubTitleLocation2();
                gestureDivider.setVisibility(View.GONE);
                visibleSystemUi();
                closeNativeAd3();
                shareLayout.setVisibility(View.GONE);
                subtitleView.setTvSizeUnitAndSize(TypedValue.COMPLEX_UNIT_SP, 14f, false);
                subtitleView.setDatas(subtitleView.getDatas());
                closeNativeAd();
                setScale(true);
                BannerAdManager.getInstance().resumeSecondBannerRefresh();
            }
        } catch (Exception e) {
        }
    }
    @BindView(R.id.dDol)
    TextView durationTextFull;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActivityStack.getInstance().finishActivity(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        ActivityStack.getInstance().addActivity(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), this);
        movie_id = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        watch_id = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        season_id = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        mSource = getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        movie_type = getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        mtitle = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        for_movielist_id = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        pipPlayUrl = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        martist = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        isFirstShowVideo = getIntent().getBooleanExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), false);
        shareStatus = getIntent().getBooleanExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), false);
        shareDialogFlag = getIntent().getBooleanExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), false);
        fromPip = getIntent().getBooleanExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), false);
        isPlayAndD = getIntent().getBooleanExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), false);
        mScheudle = getIntent().getBooleanExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), false);
        mPlaySpeed = getIntent().getFloatExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);
        is_LocComm = getIntent().getBooleanExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), false);
        mRootId = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        initView();
        process = 1;
        AppConfig.getInstance().adShown = true;
        loadDetail();
        initRewarded();
        if (jiange_data == 0) {
            jiange_data = 30 * 1000;
        } else {
            jiange_data = jiange_data * 1000;
        }

        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mHomeKeyReceiver = new HomeKeyReceiver();
        registerReceiver(mHomeKeyReceiver, homeFilter);
        waiting_len = System.currentTimeMillis();
        showControl();
        regAudioFocusListener();

        initChromecast();
        initHCommentLayout();
    }

    @Override
    protected void onDestroy() {
        saveHistoryTime2(false);
        super.onDestroy();
        mSubtitleEngine.destroy();
        stopProgressLoop();
        releasePlayer();
        mSubtitleEngine.destroy();
        AccountManager.isActive = false;
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
        }
        if (audioFocusManager != null) {
            audioFocusManager.abandonFocus();
        }
        bannerHandler.removeCallbacksAndMessages(null);
        descryAdLister();
    }

    @Override
    public void onDown(MotionEvent e) {
        if (player != null) oldProgress = player.getExoPlayer().getContentPosition();
        oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = mLayoutParams.screenBrightness;
        if (brightness == -1.0f) {
            brightness = mBrightnessHelper.getBrightness() / 255f;
        }
    }


    @Override
    public void onFF_REWGesture(MotionEvent event, MotionEvent e2, float distanceX, float distanceY) {
        isSeekBarTo = true;
        float endX = e2.getX();
        float startX = event.getX();
        float distanceXTime = endX - startX;
        if (distanceXTime > 5f) {
            gestureIndicator.setMyImageDrawable(120);
            newProgress = (long) (oldProgress + distanceXTime * 500);
            if (player != null && newProgress > player.getDuration()) {
                newProgress = player.getDuration();
            }
        } else if (distanceXTime < -5f) {
            gestureIndicator.setMyImageDrawable(105);
            newProgress = (long) (oldProgress + distanceXTime * 500);
            if (newProgress < 0) {
                newProgress = 0;
            }
        }

        if (player != null) {
            isSeekBarTo = true;
            seekBar.setProgress((int) newProgress);
            bottomSeekBar.setProgress((int) newProgress);
            player.seekTo(newProgress);
            CharSequence text = DateTimeUtils.formatSecondsLong(newProgress / 1000);
            brightnessText.setText(text);
            if (TextUtils.equals("1", ori_type)) {
                gestureIndicator.setTvProgress(text + "/" + durationView.getText());
            } else if (TextUtils.equals("2", ori_type)) {
                gestureIndicator.setTvProgress(text + "/" + durationTextFull.getText());
            }

            gestureIndicator.setProgressVisibility(View.GONE);
            gestureIndicator.show();
        }
    }

    @Override
    public void onEndFF_REW(MotionEvent e) {
        controllerTimer();
        isSeekBarTo = true;
        saveHistoryTime(false);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int type = getResources().getConfiguration().orientation;
        if (type == Configuration.ORIENTATION_LANDSCAPE) {
            introText.setTextSize(15);
        } else {
            introText.setTextSize(10);
        }
        introText.setVisibility(View.VISIBLE);
        x3clickSP = mPlaySpeed;
        setPlaySpeed(3f);
    }

    @Override
    public void onEndLongPress(MotionEvent ev) {
        introText.setVisibility(View.GONE);
        setPlaySpeed(x3clickSP);
    }

    @Override
    public void onDoubleTapGesture(MotionEvent e) {
        if (isPlaying()) {
            isClickPlayPause = true;
            click_playing_Type = 1;
            onVideoPlayPause();
        } else {
            onVideoPlayStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isClickHome && !isClickPip) {
            onVideoPlayPause();
        }
        sendTimePoint(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isScreenLockStatus) {
                if (bottomControls != null) {
                    bottomControls.setVisibility(View.VISIBLE);
                }
                return true;
            }
            return super.onKeyDown(keyCode, keyEvent);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        if (isInPictureInPictureMode) {
            bottomSeekBar2.setVisibility(View.VISIBLE);
            closeNativeAd();
            isPIPMode = true;
        } else {
            isPIPMode = false;
            bottomSeekBar2.setVisibility(View.GONE);
            if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) unLockVideoDialog.dismiss();
            if (clickPipType == 0) {
                ContextHandler.getInstance(App.getAppContext()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (App.currentActivity != null) {
                            if (isClickHome) {
                                VideoPlayerActivity.startMyActivity(App.currentActivity, movie_id, season_id, watch_id, title, movie_type, mSource, martist, for_movielist_id, true, shareStatus, shareDialogFlag, true, nowPlayingUrl,isPlayAndD,mPlaySpeed,false,false,mRootId);
                                finish();
                            }
                        }

                        if (ConfigHolder.getInstance().shouldReport(App.getAppContext(), null)) {
                            EventReporter.reportIntNoop(8);
                        }
                    }
                });

            }
            isClickPip = false;
            isClickHome = false;
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (playbackState) {
            case Player.STATE_READY: {
                isBUffeRing = false;
                castControl.setVisibility(View.GONE);
                STATE_READY_time = System.currentTimeMillis();
                STATE_BUFFERING_time2 = 0;
                if (clickServiceType) clickServiceType = false;
                //缓冲超过10秒，需要直接弹出“边下边播”弹窗
                boolean longTimeBuffer = STATE_READY_time - STATE_BUFFERING_time > 10 * 1000;
                if (ScreenUtil.getNetSpeed() > 2.0f && STATE_BUFFERING_time > 0 && !isSeekBarTo && (longTimeBuffer || BUFFERING_NUM >= 3)) {
                    BUFFERING_NUM = 0;
                    showPlayWhileownloadingPOP();
                }

                STATE_BUFFERING_time = 0;

                coverView.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                bufferingHintView.setVisibility(View.INVISIBLE);
                retryButton.setVisibility(View.GONE);
                startProgressLoop();
                if (isFirstPlayer) {
                    isFirstPlayer = false;
                    waiting_len = System.currentTimeMillis() - waiting_len;
                    firsttime = (System.currentTimeMillis() - firsttime) / 1000;
                    firsttime2 = System.currentTimeMillis() - firsttime2;
                }
                if (player != null) {
                    long total_duration = player.getDuration();
                    player.getExoPlayer().getContentPosition();

                    TextView durationFullText = durationTextFull;

                    String temp = DateTimeUtils.formatSecondsLong(total_duration / 1000);
                    durationView.setText(temp);
                    durationFullText.setText(temp);
                    setHistoryProgress(mdatabean);
                    if (!isFirstShowVideo) isFirstShowVideo = true;


                    if (if_success == 3) {
                        if_success = 1;
                        cache_len = (new java.util.Date().getTime() - cache_len) / 1000;
                    }

                    total_len = total_duration / 1000;
                    if ((!isClickPip && !isPIPMode && !ResourceUtil.isWifiConnected(this)) || !isiVideoAdShowing) {
                        onVideoPlayPause();
                    }
                    showColView(0);

                    if (ResourceUtil.isWifiConnected(this) && !isShowAlreadyText && isPlaying()) {
                        if (mVideoCached) {
                            showAlreadyText(true);
                        } else if (is_local == 1) {
                            showAlreadyText(false);
                        }
                    }
                }
                if(isSeekBarTo) {
                    isSeekBarTo = false;
                }

                if (!isClickPip && !isPIPMode) {
                    controlLayout.setVisibility(View.VISIBLE);
                }
                controllerTimer();
                movieLinkShare(mdatabean);
                showpop3();
            }
            break;
            case Player.STATE_BUFFERING:
                if (AppConfig.getInstance().isVipFlagAny()) {
                    loadingText.setVisibility(View.GONE);
                } else {
                    loadingText.setVisibility(View.VISIBLE);
                }
                isBUffeRing = true;
                loadingProgress.setVisibility(View.VISIBLE);
                bufferingHintView.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                if (isFirstPlayer) {
                    firsttime = System.currentTimeMillis();
                    firsttime2 = System.currentTimeMillis();
                }

                int space = 500;
                STATE_BUFFERING_time = System.currentTimeMillis();
                boolean isBufferingUi = ((STATE_BUFFERING_time - STATE_READY_time) > space);
                if (!isSeekBarTo && !isFirstPlayer && isBufferingUi && !clickServiceType) {
                    STATE_BUFFERING_time2 = System.currentTimeMillis();
                    if (localParsingmSource == 1 || localParsingmSource == 5) {
                        lagtimes += 1;
                    } else if (localParsingmSource == 8) {
                        lagtimes_server += 1;
                    }
                }

                boolean isBufferingCache = (STATE_BUFFERING_time - STATE_READY_time) > space;
                if (!isSeekBarTo && !isFirstPlayer && isBufferingUi && !clickServiceType && isBufferingCache)
                    BUFFERING_NUM += 1;
                STATE_READY_time = 0;

                break;
            case Player.STATE_ENDED:
                stopProgressLoop();
                setNextOnePlayer(mdatabean);
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        String errorMessage = error.getCause() != null ? error.getCause().getMessage() : error.getMessage();
        if (!isFirstDecoderFailed && !TextUtils.isEmpty(errorMessage) && (errorMessage.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})) || errorMessage.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})))) {
            // 解码器失败
            isFirstDecoderFailed = true;
            if (mdatabean != null && !TextUtils.isEmpty(mdatabean.movieId)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initPlayer(mdatabean.episodeId, mdatabean.movieId, selectPlayingServerType);
                    }
                });
            }
            return;
        }
        clickServiceType = true;

        EventReporter.reportLargeRecord(movie_id, "" + page_type, "6", errorMessage, "" + localParsingmSource, "", 6, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mdatabean.movieId, process, page_load, mdatabean.episodeId, selectPlayingServerType);

        loadingProgress.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        showRetryBt();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            CharSequence text = DateTimeUtils.formatSecondsInt(progress / 1000);
            brightnessText.setText(text);
            currentTimeTextFull.setText(text);
            controllerTimer();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @BindView(R.id.dHgW)
    MyImageView toolIcon;
    @BindView(R.id.dDkH)
    TextView shareLabel;
    @BindView(R.id.dCQV)
    RelativeLayout adContainer;
    @BindView(R.id.dAXa)
    MyImageView lockControl;
    @BindView(R.id.deXT)
    MyImageView mCenterPlayPause;
    @BindView(R.id.dDlf)
    MyImageView mPip;
    @BindView(R.id.deTQ)
    MyImageView mState;
    @BindView(R.id.dCNN)
    FrameLayout popframeLayout;
    @BindView(R.id.dftU)
    TextView tv_toastcontroller;
    @BindView(R.id.dewQ)
    MyImageView zhuling;
    @BindView(R.id.dczO)
    TextView clockRestoreText;
    private String g2 = "100";


    @Override
    protected void onResume() {
        super.onResume();
        chromecastResume();


        if (AppConfig.getInstance().isVipFlagAny()) {
            isLockMovie = false;
        }
        openTime = new Date().getTime();
        if (click_playing_Type != 1 && isiVideoAdShowing) {
            if (popre != null) {
                return;
            }
            onVideoPlayStart();

        }

        isToolsOut = false;

        showPremFlag();

        startAd();
    }

    @Override
    public void onScaleEnd() {
        saveHistoryTime(false);
    }

    @Override
    public void onSingleLockTapGesture(MotionEvent e) {
        showScreenControl();
    }


    @Override
    public void onSingleTapGesture(MotionEvent e) {
        if (isScreenLockStatus) {
            showScreenControl();
        } else {
            showControl();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        chromecastPause();

        if (!isClickHome && !isClickPip) {
            onVideoPlayPause();
        }
        if (isPIPMode) {
            isSetHistory = false;
            clickPipType = 1;
            finish();
        }

        stopAd();
        saveHistoryTime(false);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        play_type = 2;
        isSeekBarTo = true;
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
        if (movieSubtitleDialog != null) {
            movieSubtitleDialog.seekTo(seekBar.getProgress());
        }
        saveHistoryTime(false);
        controllerTimer();
    }

    @Override
    protected void onThemeChangeType() {

        for (View view : getThemeViewEntities()) {
            if (view instanceof MyImageView) {
                MyImageView imageView = (MyImageView) view;
                imageView.refresh();

            }
        }
        if (tabLayout != null) {
            tabLayout.setSelectedTabIndicatorColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color));
            tabLayout.setTabTextColors(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color_hint), ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color));
        }
    }

    public void onVideoPlayPause() {
        if (player != null) {
            UiHelper.clearKeepScreenOn(this);
            stopProgressLoop();
            mCenterPlayPause.setVisibility(View.VISIBLE);
            player.pause();
            controlPlayIcon.setMyImageDrawable(115);
            bottomPlayIcon.setMyImageDrawable(115);
            centerPlayIcon.setImageDrawable(null);
            if (isClickPlayPause) {
                showAD2(adContainer);
            }
        }
        saveHistoryTime(false);
    }

    public void onVideoPlayStart() {
        UiHelper.keepScreenOn(this);
        startProgressLoop();
        isClickPlayPause = false;
        isiVideoAdShowing = true;
        closeNativeAd();

        if (AppConfig.getInstance().tryCount == 1) {
            if (isiVideoAdShowing) {
                if (player != null) {
                    mCenterPlayPause.setVisibility(View.GONE);
                    player.start();
                    controlPlayIcon.setMyImageDrawable(114);
                    bottomPlayIcon.setMyImageDrawable(114);
                    centerPlayIcon.setMyImageDrawable(114);

                }
            } else {
                showAdRewarded();
                if (player != null) {
                    mCenterPlayPause.setVisibility(View.GONE);
                    player.start();
                    controlPlayIcon.setMyImageDrawable(114);
                    bottomPlayIcon.setMyImageDrawable(114);
                    centerPlayIcon.setMyImageDrawable(114);
                }
            }
        } else {
            if (player != null) {
                mCenterPlayPause.setVisibility(View.GONE);
                player.start();
                controlPlayIcon.setMyImageDrawable(114);
                bottomPlayIcon.setMyImageDrawable(114);
                centerPlayIcon.setMyImageDrawable(114);
            }
        }
    }

    @Override
    public void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float windowHeight = (float) (videoGestureView.getHeight() * 0.5);
        float perVolume = windowHeight / maxVolume;
        float moveOffset = e1.getY() - e2.getY();
        int volume = (int) (moveOffset / perVolume + oldVolume);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
    }

    public void progressAdjustment(int type, int second) {
        isSeekBarTo = true;
        long endPosition = 0;

        long position = 0;
        if (player != null) {
            position = player.getExoPlayer().getContentPosition();
        }
        if (type == 1) {
            endPosition = position + (second * 1000);
            if (player != null && endPosition > player.getDuration()) {
                endPosition = player.getDuration();
            }
        } else if (type == 2) {
            endPosition = position + (second * 1000);
            if (endPosition < 0) {
                endPosition = 0;
            }
        }
        if (player != null) {
            seekBar.setProgress((int) endPosition);
            bottomSeekBar.setProgress((int) endPosition);
            player.seekTo(endPosition);
            String formatLongToSecond = DateTimeUtils.formatSecondsLong(endPosition / 1000);
            tv_toastcontroller.setText(formatLongToSecond);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (controlLayout != null && controlLayout.getVisibility() == View.VISIBLE) {
                    controlLayout.setVisibility(View.GONE);
                    setSubTitleLocation(0);
                }
                if (bottomControls.getVisibility() == View.VISIBLE) {
                    bottomControls.setVisibility(View.GONE);
                }

            }
        }, 1500);
    }

    public void sendCommentPointClNew(int position8, String rootId) {
        if (mRootId != null && !TextUtils.isEmpty(mRootId)) {//评论点击的根目录和详情目录比较，如果一样的话，就上报该条评论点击
            if (TextUtils.equals(rootId, mRootId)) {
                String logic = UserSession.isLoggedIn() ? "1" : "2";

                EventReporter.reportFiveText(logic, "2", movie_id, title, "" + position8);

            }
        }

    }


    public void sendPoint(int position) {
        try {
            int epsSize = mAdapter != null ? mAdapter.getCount() : 0;
            EventReporter.reportLargeSearch(movie_id, movieTVHomeBean.data.title, mSource, position,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                    mtitle, 5, 2, seasonname, epsSize, movieTVHomeBean.data.ssn_list.size(), ori_type, (Integer) SharedPrefs.getPref(ResourceUtil.getAppContext(), StringTable.KEY_REPORT_EXTRA, 0));
        } catch (Exception e) {

        }
    }

    @Override
    protected void setViewText() {
        mState.setMyImageDrawable(304);
        mPip.setMyImageDrawable(293);
        fullscreenControl.setMyImageDrawable(295);
        speedControl.setMyImageDrawable(305);
        castIcon3.setMyImageDrawable(157);
        episodeControl.setMyImageDrawable(172);
        captionControl.setMyImageDrawable(133);
        lockControl.setMyImageDrawable(123);
        centerPlayIcon.setMyImageDrawable(114);
        buyButton.setMyImageDrawable(333);
        mCenterPlayPause.setMyImageDrawable(137);
        toolIcon.setMyImageDrawable(21);
        zhuling.setMyImageDrawable(81);
        bottomControls.setMyImageDrawable(113);
        controlPlayIcon.setMyImageDrawable(114);
        bottomPlayIcon.setMyImageDrawable(114);
        nextEpisodeControl.setMyImageDrawable(348);
        getThemeViewEntities().add(nextEpisodeControl);
        getThemeViewEntities().add(tabLayout);

        episodeButton.setText(RemoteStringProvider.getInstance().getString(733));
        currentTimeText.setText(RemoteStringProvider.getInstance().getString(733));
        introText.setText(RemoteStringProvider.getInstance().getString(844));
        castNamesText.setText(RemoteStringProvider.getInstance().getString(1566));
        episodeTitleText.setText(RemoteStringProvider.getInstance().getString(1575));
        castDeviceText.setText(RemoteStringProvider.getInstance().getString(1574));
        genreText.setText(RemoteStringProvider.getInstance().getString(1578));
        durationText.setText(RemoteStringProvider.getInstance().getString(1577));
        moreInfoLabel.setText(RemoteStringProvider.getInstance().getString(1576));

        String remoteString39 = RemoteStringProvider.getInstance().getString(801);
        String remoteString40 = RemoteStringProvider.getInstance().getString(803);

        String formatText = String.format(remoteString39, remoteString40);

        SpannableString spannableString = new SpannableString(formatText);
        spannableString.setSpan(new ClickableSpan2(ResourceUtil.getAppContext(), "", new ClickableSpan2.onClockRestore() {
            @Override
            public void clockRestore() {
                startP_And_D();
                EventReporter.reportPairOther(1, 8);
                clockRestoreView.setVisibility(View.GONE);
            }
        }), formatText.indexOf(remoteString40), formatText.indexOf(remoteString40) + remoteString40.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        clockRestoreText.setMovementMethod(LinkMovementMethod.getInstance());
        clockRestoreText.setHighlightColor(getResources().getColor(R.color.aBB));
        clockRestoreText.setText(spannableString);
        shareLabel.setText(RemoteStringProvider.getInstance().getString(1881));
    }

    public void showEpsPage() {
        try {

            if (adFrame != null) {
                adFrame.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    public void showLockDialog(String unlockType) {
        clickShareUnlockType = unlockType;
        if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
            return;
        }
        if (sharePopup != null && sharePopup.isShowing()) {
            return;
        }

        unLockVideoDialog = new SubscribeDialog(this, unlockType, mtitle, movie_id, new SubscribeDialog.SubscribeListener() {
            @Override
            public void onConfirm() {
                if (TextUtils.equals(unlockType, "3")) {

                } else {
                    SearchContainerActivity.startActivity(context, 6);
                }
            }

            @Override
            public void onCancel() {

                if (movieTVHomeBean != null && movieTVHomeBean.data.share != null) {
                    String urllink = movieTVHomeBean.data.share + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + movie_id + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + title.replace(" ", "_");
                    String ShareDes = StringFormatter.format(movieTVHomeBean.data.text, title);
                    sharePopup = new SharePopupWindow(VideoPlayerActivity.this, ShareDes, urllink);

                }
            }
        }, getResources().getConfiguration().orientation);
        unLockVideoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                String buttonType = "3";  //3为关闭
                EventReporter.reportTokenEvent(unlockType, movie_id, title, buttonType);
            }
        });
        unLockVideoDialog.show();
    }

    public void showLoginDialog(String loginTip, int loginFrom) {
        this.loginFrom = loginFrom;
        myCallbackManager = CallbackManager.Factory.create();
        loginDetailPop = new LoginPopup(this, myCallbackManager);
        loginDetailPop.showAtBottom(loginTip);
    }

    public void showMoreDetailList(String orderby, String title) {

        moviesDetailPop = new MovieListPopupWindow(this, title);
        moviesDetailPop.showAsDropDown(commentPanel);
        moviesDetailPop.setConfirmListener(new MovieListPopupWindow.OnConfirmListener() {
            @Override
            public void onClick() {
                if (popframeLayout != null && popframeLayout.getVisibility() == View.VISIBLE) {
                    popframeLayout.setVisibility(View.GONE);
                }
            }
        });
        moviesDetailPop.setTitleClickListener(new MovieListPopupWindow.OnTitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                sendPoint(id);
            }
        });
        ApiRequests.submitExtended(orderby, this.orderby, genre, pubdate, g2, mListPage, mPageSize, new BaseDownloadListener() {
            @Override
            public void onResult(int reqId, String result) {
                if (!VideoPlayerActivity.this.isFinishing()) {
                    moviesDetailPop.setMovies(null);
                }
            }

            @Override
            public void onError(int reqId, String result) {
                MoreDataResponse response = JsonParser.parse(result, MoreDataResponse.class);
                if (response != null && response.getData() != null) {
                    List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movies20 = response.getData().getFilter_ainfo();
                    if (movies20 != null && movies20.size() > 0) {
                        moviesDetailPop.setMovies(movies20);
                    } else {
                        moviesDetailPop.setMovies(null);
                    }

                }

            }
        });
    }

    protected void startProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = getProgressReactor();
    }

    protected void stopProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = null;
    }

    @BindView(R.id.dczG)
    TextView lockTimeText;
    @BindView(R.id.dfGe)
    MyImageView saveIcon;

    private StartedCloudDialog cloudDialog;

    private void ponitSh(int type) {
        if (movieTVHomeBean != null && movieTVHomeBean.list != null && movieTVHomeBean.list.size() > 0) {
            for (MovieDetailBean.SectionBean sectionBean : movieTVHomeBean.list) {
                if (TextUtils.equals(sectionBean.title, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    m_s = 1;
                }
                if (TextUtils.equals(sectionBean.title, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    m_featured = 1;
                }
            }
        }
        int serverPlay2 = 0;
        if (isSHowNODub) {
            serverPlay2 = 3;
        } else {
            serverPlay2 = selectPlayingServerType;
        }
        try {
            if (fromPip == false) {
                if (mAdapter != null) {
                    EventReporter.reportSearchDetail(mSource, movie_id, movieTVHomeBean.data.title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "",
                            movieTVSeriesMyflixerDetailEPSBeanNew3.title, 5, mAdapter.getDatas().size(), movieTVHomeBean.data.ssn_list.size(),
                            2, "2", "", "", floatStatus, type, serverPlay2, m_s, m_featured);
                }

            }
            if (mRootId != null && !TextUtils.isEmpty(mRootId)) {
                String loginPosition = "2";
                if (UserSession.isLoggedIn()) {
                    loginPosition = "1";
                }
                EventReporter.reportAdjunctEvent(loginPosition, "2", movie_id, title);
            }
        } catch (Exception e) {
        }
    }



    
    private void regAudioFocusListener() {
        if (audioFocusManager == null) {
            audioFocusManager = new AudioFocusManager(this);
        }
        audioFocusManager.requestFocus(new AudioFocusManager.PlaybackController() {

            @Override
            public void pause() {
                audioFocusChangeBeforePlayerState = isPlaying();
                if (audioFocusChangeBeforePlayerState) {
                    VideoPlayerActivity.this.onVideoPlayPause();
                }
            }

            @Override
            public void play() {
                if (audioFocusChangeBeforePlayerState) {
                    VideoPlayerActivity.this.onVideoPlayStart();

                }
            }
        });
    }

    private void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.stop();
            player.release();
            player = null;
        }
        mSubtitleEngine.destroy();
    }

    private void saveFav(int type) {
        try {

            FavoriteMovie favoriteBean = new FavoriteMovie();
            favoriteBean.videofrom = 3;
            favoriteBean.movieId = movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + favoriteBean.videofrom;
            favoriteBean.postUrl = movieTVHomeBean.data.cover;
            favoriteBean.title = movieTVHomeBean.data.title;
            favoriteBean.dub = movieTVHomeBean.data.dub;
            favoriteBean.ep = movieTVHomeBean.data.ep;

            UserDataManager.getInstance().toggleFavorite(favoriteBean, true, false);
            boolean favSelect = UserDataManager.getInstance().isFavorite(favoriteBean.movieId);
            if (favSelect) {
                sendPoint(type);
                PrefsUtil.putBoolean(this, StringTable.KEY_SAVED, true);
                PrefsUtil.putBoolean(ResourceUtil.getAppContext(), StringTable.KEY_SAVED_GLOBAL, true);
                EventBus.getInstance().post(StringTable.EVENT_SAVED);
            } else {
                sendPoint(9);
            }
            downloadIcon.setSelected(favSelect);

            if (favSelect) {

                iv_d_save.setMyImageDrawable(249);
                tv_header_fav.setText(RemoteStringProvider.getInstance().getStringByIndex(1949));

            } else {
                tv_header_fav.setText(RemoteStringProvider.getInstance().getStringByIndex(805));

                iv_d_save.setMyImageDrawable(248);
                ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1403), favSelect);


            }


        } catch (Exception e) {
        }
    }


    private void saveHistoryTime(boolean isFinally) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {

                tempPlayProgress = seekBar.getProgress();

                if (seekBar.getProgress() > 0) {
                    PlayHistory historyBean = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);

                    if (historyBean != null) {
                        historyBean.playProgress = seekBar.getProgress();
                        historyBean.totalPlayProgress = seekBar.getMax();
                        if (isFinally) {
                            historyBean.Spare1 = 1;
                        }
                        float scale = videoGestureView.getScaleNum();
                        if (scale > 1 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            historyBean.FlotSpare1 = scale;
                        } else if (scale < 1 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            historyBean.FlotSpare1 = 1f;
                        }
                        historyBean.Spare2 = selectPlayingServerType;
                        MovieDataManager.getInstance().saveHistory(historyBean, false, false);

                    }
                }
            }
        });


    }

    private void saveHistoryTime2(boolean isFinally) {

        tempPlayProgress = seekBar.getProgress();

        if (seekBar.getProgress() > 0) {
            PlayHistory historyBean = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);

            if (historyBean != null) {
                historyBean.playProgress = seekBar.getProgress();
                historyBean.totalPlayProgress = seekBar.getMax();
                if (isFinally) {
                    historyBean.Spare1 = 1;
                }
                float scale = videoGestureView.getScaleNum();
                if (scale > 1 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    historyBean.FlotSpare1 = scale;
                } else if (scale < 1 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    historyBean.FlotSpare1 = 1f;
                }
                historyBean.Spare2 = selectPlayingServerType;
                MovieDataManager.getInstance().saveHistory(historyBean, true, false);

            }
        }
    }


    private void saveSub() {
        try {

            SubscribeBean subscribeBean = new SubscribeBean();
            subscribeBean.videofrom = 2;
            subscribeBean.movieId = movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + subscribeBean.videofrom;
            subscribeBean.postUrl = movieTVHomeBean.data.cover;
            subscribeBean.title = movieTVHomeBean.data.title;
            if (UserDataManager.getInstance().isSubscribed(subscribeBean.movieId)) {
                sendPoint(36);
            } else {
                sendPoint(35);
            }
            UserDataManager.getInstance().toggleSubscribe(subscribeBean, true, false);
            if (UserDataManager.getInstance().isSubscribed(subscribeBean.movieId)) {
                downloadText.setText(RemoteStringProvider.getInstance().getStringByIndex(735));
                saveIcon.setMyImageDrawable(18);
                PrefsUtil.putBoolean(this, StringTable.KEY_SAVED, true);
                EventBus.getInstance().post(StringTable.EVENT_SAVED);
            } else {
                downloadText.setText(RemoteStringProvider.getInstance().getStringByIndex(735));
                saveIcon.setMyImageDrawable(125);
            }
        } catch (Exception e) {
        }

    }

    private void sendTimePoint(long typename) {

        stayTime = 0;
        stayTime = (System.currentTimeMillis() - openTime) / 1000L;
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
  
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && stayTime != 0) {
    
            EventReporter.reportStatsRecord(movie_id, title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title, 4, stayTime,
                    if_success, total_len, link_len, m123_len, flixer_len, server_len, cache_len, lname, typename, is_local, mSource + "", firsttime,
                    lagtimes, lagtimes_server, if_first, firsttime2);
            firsttime = -1;
            firsttime2 = -1;
            openTime = 0;
            lagtimes = 0;
            lagtimes_server = 0;

        }
    }

    private void sentPointCommentLen() {
        if (showCommentCurrentTime == 0) {
            return;
        }
        if (TextUtils.isEmpty(commentCount) || TextUtils.equals(commentCount, "0")) {
            showCommentCurrentTime = 0;
            return;
        } else {
            long len = (System.currentTimeMillis() - showCommentCurrentTime);
            if (len < 1000L) {
                showCommentCurrentTime = 0;
                return;
            } else {
                String c_tv = "";
                if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
                    c_tv = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
                }
                EventReporter.reportTimedTriple(movie_id, mtitle, c_tv, "", "4", len / 1000L,
                        ori_type, commentSource, TextUtils.isEmpty(mRootId) ? "2" : "1");
                showCommentCurrentTime = 0;
            }
        }
    }

    private void setCommentCount(int addCount) {

        if (!TextUtils.isEmpty(commentCount)) {
            commentCount = (Integer.parseInt(commentCount) + addCount) + "";
        } else {
            commentCount = "1";
        }
        if (noticeText != null) {
            noticeText.setText(commentCount);
        }
        commentCountText.setText(commentCount);


        if (movieHCommentFragment != null) {
            movieHCommentFragment.subtitleText.setText(commentCount);
        }

    }

    private boolean setDubLockType(String typeTag, MovieShareBean ms, int type, int status) {
        if (type == 1) {
            castText.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
        } else {
            castText.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
        }
        tv_server2.getPaint().setFlags(0);
        boolean ly_server = (boolean) ly_server_all.getTag();
        boolean tv_server_1 = (boolean) tv_server1.getTag();
        if (movieTVHomeBean != null && movieTVHomeBean.data != null && getDubLock() && ly_server && tv_server_1) {
            if (TextUtils.isEmpty(movieShareBean.data.dub6)) {
                tv_server2_trial.setBackgroundResource(R.drawable.x13completed_tint);
                tv_server2_trial.setTextColor(ResourceUtil.getColor(R.color.aCt));
                tv_server2_trial.setText(RemoteStringProvider.getInstance().getStringByIndex(1846));
                ponitSh(3);
                tv_server2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tv_server2_trial.setBackgroundResource(R.drawable.p5live_bounces);
                tv_server2_trial.setTextColor(ResourceUtil.getColor(R.color.ahK));
                if (AppConfig.getInstance().isVipFlagAny()) {
                    tv_server2_trial.setText(RemoteStringProvider.getInstance().getStringByIndex(1831));
                    ponitSh(2);
                } else {
                    if ((System.currentTimeMillis() / 1000L - ScreenUtil.getFirstOpenTime()) < movieTVHomeBean.data.free) {
                        tv_server2_trial.setText(RemoteStringProvider.getInstance().getStringByIndex(1629));
                        ponitSh(1);
                    } else {
                        tv_server2_trial.setText(RemoteStringProvider.getInstance().getStringByIndex(1831));
                        ponitSh(2);
                    }
                }
            }

            tv_server2_trial.setVisibility(View.VISIBLE);

            lockTimeText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1876), ((getDUBEpsLockTime() / 60L) + "")));
            seasonText.setText(RemoteStringProvider.getInstance().getStringByIndex(1871));
            seasonText.getPaint().setFlags(seasonText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            seasonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchContainerActivity.startActivity(VideoPlayerActivity.this.context, 0);
                }
            });
            // Display mode handed to the dub lock dialog
            int shouldShowStart = 3;
            if (!AppConfig.getInstance().isVipFlagAny() && type == 2 && isLockEpsDUB()) {
                if (getDUBEpsLockTime() == 0) {
                    if (mdatabean.movieId == null || TextUtils.equals(mdatabean.movieId, typeTag)) {
                        if (mdatabean.movieId == null || TextUtils.equals(mdatabean.movieId, typeTag)) {
                            shouldShowStart = 1;
                        } else {
                            shouldShowStart = 0;
                        }
                    } else {
                        shouldShowStart = 0;
                    }
                } else if (getDUBEpsLockTime() == 0) {
                    shouldShowStart = 0;
                } else {
                    PlayHistory historyBean = null;


                    if (!isShowTypeC) {
                        historyBean = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);
                        if (historyBean != null && historyBean.listId.equals(typeTag) && historyBean.playProgress > 0 && getDUBEpsLockTime() < (historyBean.playProgress / 1000)) {
                            isShowTypeC = true;
                        } else {
                            shouldShowStart = 2;
                        }

                    } else {
                        if (contentPosition > 0 && (contentPosition / 1000L) > getDUBEpsLockTime()) {
                            shouldShowStart = 3;
                        } else {
                            shouldShowStart = 2;
                        }
                    }

                }
                if (cloudDialog != null && cloudDialog.isShowing()) {
                    return true;
                }

                cloudDialog = new StartedCloudDialog(VideoPlayerActivity.this, movieTVHomeBean.data.text, movie_id, new StartedCloudDialog.StartedCloudDialogListener() {
                    @Override
                    public void onDetail(int position) {

                        int requestCode = 57;
                        if (position == 0) {
                            requestCode = 56;
                            EventReporter.reportUserEvent("1", "7", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else if (position == 1) {
                            requestCode = 57;
                            EventReporter.reportUserEvent("2", "7", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else if (position == 2) {
                            requestCode = 58;
                            EventReporter.reportUserEvent("3", "7", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else {
                            requestCode = 57;
                            EventReporter.reportUserEvent("2", "7", movie_id, typeTag, movieTVHomeBean.data.title);
                        }

                        SearchContainerActivity.startActivity(VideoPlayerActivity.this.context, requestCode);
                        SharedPrefs.putPref(context, StringTable.KEY_PLAY_SERVER_TYPE, 1);
                        selectPlayingServerType = 1;
                        if (status == 1) {
                            onVideoPlayStart();
                        } else {
                            ParsingControl(typeTag, ms, 1);
                        }

                    }

                    @Override
                    public void onAccept(int position) {
                        if (position == 0) {
                            EventReporter.reportUserEvent("1", "2", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else if (position == 1) {
                            EventReporter.reportUserEvent("2", "4", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else if (position == 2) {
                            EventReporter.reportUserEvent("3", "6", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else {
                            EventReporter.reportUserEvent("2", "4", movie_id, typeTag, movieTVHomeBean.data.title);
                        }
                        SearchConfig sourceInfoBean = AppConfig.getInstance().getAppStatusInfo();
                        if (sourceInfoBean != null) {
                            String hint = StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1696), sourceInfoBean.name);
                            hintText.setText(hint);
                        } else {
                            hintText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1696), ""));
                        }
                        showBottonDialog();
                    }

                    @Override
                    public void onClose(int position) {
                        if (position == 0) {
                            EventReporter.reportUserEvent("1", "1", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else if (position == 1) {
                            EventReporter.reportUserEvent("2", "3", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else if (position == 2) {
                            EventReporter.reportUserEvent("3", "5", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else {
                            EventReporter.reportUserEvent("2", "3", movie_id, typeTag, movieTVHomeBean.data.title);
                        }
                        if (position == 2) {
                            ParsingControl(typeTag, ms, 2);
                            SharedPrefs.putPref(context, StringTable.KEY_PLAY_SERVER_TYPE, 2);
                            selectPlayingServerType = 2;

                            if (status == 1) {
                                onVideoPlayStart();

                            }


                        } else if (position == 3) {
                            isSetHistory = true;
                            ParsingControl(typeTag, ms, 2);
                            SharedPrefs.putPref(context, StringTable.KEY_PLAY_SERVER_TYPE, 2);
                            selectPlayingServerType = 2;
                            onVideoPlayStart();
                        } else {
                            if (status == 1) {
                                onVideoPlayStart();
                            } else {
                                ParsingControl(typeTag, ms, 1);
                            }

                            SharedPrefs.putPref(context, StringTable.KEY_PLAY_SERVER_TYPE, 1);
                            selectPlayingServerType = 1;
                        }
                    }
                }, getResources().getConfiguration().orientation, shouldShowStart, (getDUBEpsLockTime() / 60L) + "");

                if (shouldShowStart == 2 && !isShowTypeC) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    isShowTypeC = true;
                    cloudDialog.show();
                   
                    EventReporter.reportAccountEvent("3", movie_id, typeTag, movieTVHomeBean.data.title);

                    return true;
                }
                if (shouldShowStart != 2) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    }
                    cloudDialog.show();
                  
                    if (shouldShowStart == 0) {
                        EventReporter.reportAccountEvent("1", movie_id, typeTag, movieTVHomeBean.data.title);
                    } else if (shouldShowStart == 1) {
                        EventReporter.reportAccountEvent("2", movie_id, typeTag, movieTVHomeBean.data.title);
                    }
                    return true;
                }
            }
        } else {
            ponitSh(0);
        }
        return false;
    }

    /**
     * Switches playback to datas[position]. The list must not be empty and position must be in
     * range, since it is read without a check.
     */
    private void setEpsItemClick(int position, MovieDetailBean movieTVHomeBean, List<EpisodeBean> datas) {
        // May pause playback for a rewarded ad before the new episode loads.
        showAdRewarded();

        isClickEspToChromecast = true;
        chromecastCDNOrToUrl = "";
        castLayout.setVisibility(View.GONE);
        closeLink();
        sendTimePoint(2);
        movieTVSeriesMyflixerDetailEPSBeanNew3 = datas.get(position);
        movieTVSeriesMyflixerDetailEPSBeanNew3.isPlaying = true;
        // Clearing every season before marking must come first. The chosen bean may also sit in
        // eps_dict, and the clearing pass would undo its flag otherwise.
        Set<String> seasonSet = movieTVHomeBean.data.eps_dict.keySet();
        for (String season : seasonSet) {
            List<EpisodeBean> eps = movieTVHomeBean.data.eps_dict.get(season);
            for (EpisodeBean ep : eps) {
                ep.isPlaying = false;
            }
        }

        for (String season : seasonSet) {
            List<EpisodeBean> eps = movieTVHomeBean.data.eps_dict.get(season);
            for (EpisodeBean ep : eps) {
                // Matching by the id's string form flags every copy of this episode across
                // seasons, not only the bean that was tapped.
                if (TextUtils.equals(ep.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
                    ep.isPlaying = true;
                }
            }
        }

        if(detailEpisodesDataFragment!=null){
            detailEpisodesDataFragment.upData(movieTVHomeBean,movieTVSeasonBean4);
        }
        mAdapter.notifyDataSetChanged();
        setNext2PlayerData(datas, position);
        isPlayAndD = false;
        mRootId = "";
        loadData(movieTVSeasonBean4, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);


        // Index 1 of mDTypeList holds the episode section, so it is refreshed only when that entry
        // exists.
        if (mDTypeList != null && mDTypeList.size() > 1) {
            mDTypeList.get(1).epsList = movieTVHomeBean.data.eps_dict.get(movieTVSeasonBean4);

            playDetailAdapter.setDatas(mDTypeList, movieTVHomeBean.data.ep, movie_id, season_id, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", mRootId, this.movieTVHomeBean.data.unixt);
            playDetailAdapter.notifyDataSetChanged();
        }

    }
    private void showAlreadyText(boolean isFem) {
        isShowAlreadyText = true;
        alreadyTypeText.setVisibility(View.VISIBLE);
        if(isFem) {
            alreadyTypeText.start(RemoteStringProvider.getInstance().getStringByIndex(772));
        }else {
            alreadyTypeText.start(RemoteStringProvider.getInstance().getStringByIndex(191));
        }
        alreadyTypeText.setOnTypeViewListener(new AlreadyTypeView.OnTypeViewListener() {
            @Override
            public void onTypeOver() {
                // The typed text stays for 3000 ms after typing ends. The null check covers the
                // bound view being cleared before the delay runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (alreadyTypeText != null) {
                            alreadyTypeText.setVisibility(TextView.GONE);
                        }
                    }
                }, 3000);
            }
        });
    }
    private void showCastDialog() {
        // Both tags must already hold Booleans; a missing tag makes the unboxing throw.
        boolean isEmpty = (boolean) ly_server_all.getTag();
        boolean isServer1Empty = (boolean) tv_server1.getTag();
        // The search screen opens only when every condition holds: server type 2, no VIP flag, the
        // DUB episode is locked, its lock time is nonzero, and both tags are true. Any other
        // combination goes to DLNA.
        if (selectPlayingServerType!=2|| AppConfig.getInstance().isVipFlagAny()||!isLockEpsDUB()||getDUBEpsLockTime()==0||!isEmpty||!isServer1Empty) {
            gotoDLAN();
        } else {
            SearchContainerActivity.startActivity(context, 0);
        }
    }

    /**
     * Restores the resume position once per activity, guarded by isSetHistory. if_first becomes 2
     * when a seek to saved progress was requested and 1 when playback starts from the beginning.
     * It is set even when player is null.
     */
    private void setHistoryProgress(DubLockData dubLockData) {
        if (AppConfig.getInstance().isTypeVip()) {
            if (UserSession.isLoggedIn()) {
                // Logged-in VIP users and non-VIP users resume from stored history. A VIP who is
                // not logged in resumes from tempPlayProgress.
                if (!isSetHistory) {
                    PlayHistory tvEntity = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);
                    // Saved progress counts only when the history entry belongs to the same list
                    // as dubLockData.movieId.
                    if (tvEntity != null && tvEntity.listId.equals(dubLockData.movieId)) {
                        if (tvEntity.playProgress > 0) {

                            if (player != null) {
                                // Set before seekTo so this seek can be told apart from a user
                                // drag.
                                isSeekBarTo = true;
                                player.seekTo(tvEntity.playProgress);
                            }

                            if_first = 2;
                        } else {
                            if_first = 1;
                        }

                    } else {
                        if_first= 1;
                    }
                    isSetHistory = true;
                }
            } else {
                if (!isSetHistory) {
                    if(tempPlayProgress>0){
                        if (player != null) {
                            isSeekBarTo = true;
                            player.seekTo(tempPlayProgress);
                        }
                        if_first=2;
                    }else {
                        if_first=1;
                    }
                    isSetHistory = true;
                }
            }
        } else {
            if (!isSetHistory) {
                PlayHistory tvEntity = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);
                if (tvEntity!= null && tvEntity.listId.equals(dubLockData.movieId)) {
                    if (tvEntity.playProgress > 0) {

                        if (player != null) {
                            isSeekBarTo = true;
                            player.seekTo(tvEntity.playProgress);
                        }
                        if_first=2;
                    } else {
                        if_first=1;
                    }
                } else {
                    if_first=1;
                }
                isSetHistory = true;
            }
        }
    }

    // Plays the episode after the current one, or the first one when the current is last or not found.
    private void setNextOnePlayer(DubLockData dubLockData) {
        if (mAdapter == null) return;
        if (!TextUtils.isEmpty(dubLockData.movieId)&&!TextUtils.isEmpty(dubLockData.episodeId)){
            List<EpisodeBean> datas=mAdapter.getDatas();
            // Stays 0 when no id matches or the match is the last item, which wraps playback to
            // the first episode. The adapter list must be non-empty, because index 0 is read
            // unconditionally.
            int nextItemPos=0;
            for (int i = 0; i < datas.size(); i++) {
                EpisodeBean data = datas.get(i);
                String ss=dubLockData.movieId;
                if(ss.equals(data.id+"")){
                    if(i!=datas.size()-1) {
                        nextItemPos=i + 1;
                        break;
                    }
                }
            }
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).isPlaying=false;
            }
            mAdapter.getDatas().get(nextItemPos).isPlaying=true;
            mAdapter.notifyDataSetChanged();
            setNext_player(nextItemPos);
        }
    }

    /**
     * A VIP flag leaves isLockMovie as it was. Otherwise a title is locked only when pl is "1" and
     * no unlock flag is stored for this tv id.
     */
    private void setLockTvStatus(String tvId) {
        lockTvId = tvId;
        if (!AppConfig.getInstance().isVipFlagAny()){
            if (TextUtils.equals(movieTVHomeBean.data.pl,"1")) {
                if (!PrefsUtil.getBoolean(VideoPlayerActivity.this, StringTable.KEY_UNLOCKED_TV_PREFIX + tvId, false)){
                    isLockMovie = true;
                }else {
                    isLockMovie = false;
                }
            } else {
                isLockMovie = false;
            }
        }
    }


    /**
     * Relies on lockTvId from the last setLockTvStatus call. The unlock is stored per id, and the
     * total unlock count goes up by one on each call.
     */
    private void setUnLockType() {
        isLockMovie = false;
        PrefsUtil.putBoolean(context, StringTable.KEY_UNLOCKED_TV_PREFIX + lockTvId, true);
        int count = PrefsUtil.getInt(context, StringTable.KEY_UNLOCK_COUNT, 0);
        ++count;
        PrefsUtil.putInt(context, StringTable.KEY_UNLOCK_COUNT, count);
    }


    private void setNext_player(int index) {
        if (mAdapter == null||player==null) return;
        // Per-episode ad timestamps are dropped when the episode changes.
        startVideoAdtime.clear();
        List<EpisodeBean> datas = mAdapter.getDatas();
        movieTVSeriesMyflixerDetailEPSBeanNew3 = datas.get(index);

        String playId = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";

        // Stops the current stream before setEpsItemClick loads the next one.
        player.stop();

        setNext2PlayerData(datas, index);
        isPlayAndD = false;

        setEpsItemClick(index, movieTVHomeBean, datas);
    }
    /**
     * Keeps at most the two episodes after index. For index 3 in a list of 5 only item 4 is kept;
     * for the last index the list ends up empty.
     */
    private void setNext2PlayerData(List<EpisodeBean> datas, int index) {
        next2Player.clear();
        for (int i = 0; i < datas.size(); i++) {
            if (i == index + 1) {
                next2Player.add(datas.get(i));
            } else if(i==index+2){
                next2Player.add(datas.get(i));
            }
        }
    }
    private void showAD3() {
        if (AppConfig.getInstance().isVipFlagAny()) {
            return;
        }
        // Set before the check below, so the icon depends only on banner3Loaded.
        banner3Showed = true;
        BannerAdManager.getInstance().showThirdBannerAd(ad3Container, this, adlistener3);

        if (banner3Showed && banner3Loaded) {
            if (ad3Image.getVisibility() == View.GONE) {
                ad3Image.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R.id.dfuH)
    ImageView ad2Image;
    @BindView(R.id.dFZi)
    LinearLayout ad2Layout;

    private void showAD2(RelativeLayout adLayout) {
        // Only landscape shows this banner; portrait calls do nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (AppConfig.getInstance().isVipFlagAny()) {
                return;
            }
            ad2Image.setVisibility(View.VISIBLE);
            ad2Layout.setVisibility(View.VISIBLE);
            BannerAdManager.getInstance().showSecondBannerAd(adLayout, this, adlistener2);
            if (isOkBannnerNative) {
                BannerAdManager.getInstance().resumeSecondBannerRefresh();
            }
        }
    }
    @BindView(R.id.dEgh)
    MyImageView batteryIcon1;

    // Shows the yearly price as an amount per day.
    private void setPrice(String date, String currency) {
        // An empty price hides the label. A non-numeric one throws inside the try and also hides
        // it.
        if (TextUtils.isEmpty(date)) {
            castStatusText.setVisibility(View.GONE);
            return;
        }
        try {
            // The yearly amount is spread over 365 days, e.g. "36.50" gives 0.1, formatted as
            // "0.10". The pattern keeps at least one integer digit and exactly two decimals.
            float money = (Float.valueOf(date) / 365);
            DecimalFormat df1 = new DecimalFormat("##0.00");
            String type = df1.format(money);
            if (TextUtils.equals(AppConfig.getInstance().getPreferredType(), "1") || AppConfig.getInstance().isVipPurchased()) {
                castStatusText.setText(String.format(RemoteStringProvider.getInstance().getStringByIndex(783), currency + type));
            } else {
                PriceInfo.PriceData2 priceData = AppConfig.getInstance().getPriceData();
                // A k1 of "0" swaps the per-day price for a fixed text, unless the preferred type
                // is "1" or a purchase exists.
                if (priceData != null && priceData.k1 != null && TextUtils.equals(priceData.k1, "0")) {
                    castStatusText.setText(RemoteStringProvider.getInstance().getStringByIndex(1927));
                } else {
                    castStatusText.setText(String.format(RemoteStringProvider.getInstance().getStringByIndex(783), currency + type));
                }
            }
        } catch (Exception e) {
            castStatusText.setVisibility(View.GONE);
        }
    }

    /**
     * Pitch stays at 1 so faster or slower playback does not change voice pitch. Without a player
     * nothing changes, including mPlaySpeed. The label reads e.g. "1.5X".
     */
    private void setPlaySpeed(float speed) {
        if (player != null) {
            speedText.setText(speed + "X");
            mPlaySpeed = speed;
            PlaybackParameters p = new PlaybackParameters(speed, 1f);
            player.getExoPlayer().setPlaybackParameters(p);
        }
    }
    private void setPowerType() {
        if (Build.VERSION.SDK_INT >= 21) {
            int level = ScreenUtil.getBatteryLevel(this);
            clockText.setText(DateTimeUtils.formatDefaultPattern(System.currentTimeMillis()));
            // A level of 0 hides the battery indicator. The other branches split the level into
            // 20-point bands, and a negative level matches none, leaving the icon unchanged.
            if (level == 0) {
                batteryLayout.setVisibility(View.GONE);
            } else if (level > 0 && level < 20) {
                batteryIcon1.setMyImageDrawable(58);
            } else if (level >= 20 && level < 40) {
                batteryIcon1.setMyImageDrawable(19);
            } else if (level >= 40 && level < 60) {
                batteryIcon1.setMyImageDrawable(160);
            } else if (level >= 60 && level < 80) {
                batteryIcon1.setMyImageDrawable(5);
            } else if (level >= 80) {
                batteryIcon1.setMyImageDrawable(95);
            }
        } else {
            batteryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while no player exists, since its ExoPlayer is bound here.
     */
    private void setSubtitle(boolean isOpenOrder) {
        if (player == null) {
            return;
        }


        mSubtitleEngine.bindToMediaPlayer(player.getExoPlayer());
        mSubtitleEngine.setSubtitlePath(subtitlePath);
        mSubtitleEngine.setOnSubtitlePreparedListener(new com.avery.subtitle.SubtitleEngine.OnSubtitlePreparedListener() {
            @Override
            public void onSubtitlePrepared(@Nullable List<com.avery.subtitle.model.Subtitle> list) {
                mSubtitleEngine.start();

                mSubtitles.clear();
                mSubtitles.addAll(list);
                loadSubtitleStatus = true;
                if (movieSubtitleDialog != null) {
                    // The list is only shown in the dialog once a nonzero total length is known.
                    if (player != null&&total_len!=0) {
                        movieSubtitleDialog.showSubtitles(mSubtitles, 0L);
                    }
                }
                mSubtitleEngine.setTimeOffset(currentTime);
            }
        });
        mSubtitleEngine.setOnSubtitleChangeListener(new com.avery.subtitle.SubtitleEngine.OnSubtitleChangeListener() {
            @Override
            public void onSubtitleChanged(@Nullable List<com.avery.subtitle.model.Subtitle> list) {
                // Subtitles stay hidden while captions are switched off or the activity is in
                // picture-in-picture mode.
                if (cc_switch&&!isPIPMode) {
                    if (list == null || list.isEmpty()) {
                        subtitleView.setVisibility(View.GONE);
                        subtitleView.setDatas(null);
                    } else {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setDatas(list);
                    }
                }else {
                    subtitleView.setVisibility(View.GONE);
                }
            }
        });
        if (isOpenOrder) {
            subtitleSetting(true);
        }

    }

    private void setScale(boolean isLand) {
        Handler handler=new Handler();
        // The 500 ms delay lets the layout settle before the scale is applied. A saved nonzero
        // scale is restored only if the screen is landscape when the delay ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLand) {
                    videoGestureView.setTargetScale(1.0f);
                    videoGestureView.setOpenScale(false);
                } else {
                    PlayHistory tvEntity = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);
                    if (tvEntity!= null && tvEntity.FlotSpare1 != 0.00f) {
                        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            videoGestureView.setTargetScale(tvEntity.FlotSpare1);
                        } else {
                            return;
                        }
                    } else return;
                }
            }
        },500);

    }

    /**
     * Both server labels go back to the hint color first, then any label whose text equals type is
     * highlighted. If both texts match, both are highlighted.
     */
    private void setServerLink(String type,boolean isLock) {
        lname = type;
        if(isLock){
            saveHistoryTime(false);
        }
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(RemoteStringProvider.getInstance().getStringByIndex(516));
        String server1 = tv_server1.getText().toString();
        tv_server1.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color_hint));
        String server2 = tv_server2.getText().toString();
        tv_server2.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color_hint));
        if (type.equals(server1)) {
            tv_server1.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_tab_indicator_color));
        }
        if (type.equals(server2)) {
            tv_server2.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_tab_indicator_color));
        }
    }

    private void setServiceIsShow(String type) {
        String server1 = tv_server1.getText().toString();
        String server2 = tv_server2.getText().toString();
        if (type.equals(server1)) {
            tv_server1.setVisibility(View.GONE);
        }
        if (type.equals(server2)) {
            tv_server2.setVisibility(View.GONE);
        }
    }

    private void setSubTitleLocation(int position) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) subtitleView.getLayoutParams();

        // Positions other than 0 and 1, and ori_type values other than "1" and "2", leave the
        // existing bottom margin as it is.
        if (position == 0) {
            mlp.setMargins(0, 0, 0, ResourceUtil.dp2px(this, 10));
        } else if (position == 1) {
            if (TextUtils.equals("1", ori_type)) {
                mlp.setMargins(0, 0, 0, ResourceUtil.dp2px(this, 45));
            } else if (TextUtils.equals("2", ori_type)) {
                mlp.setMargins(0, 0, 0, ResourceUtil.dp2px(this,75));
            }
        }
        subtitleView.setLayoutParams(mlp);
    }

    private void setSubTitleLocation2() {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) bufferingHintView.getLayoutParams();
        if (TextUtils.equals("1", ori_type)) {
            mlp.setMargins(0, ResourceUtil.dp2px(this,5), 0, 0);
        } else if (TextUtils.equals("2", ori_type)) {
            mlp.setMargins(0, ResourceUtil.dp2px(this,50), 0, 0);
        }
        bufferingHintView.setLayoutParams(mlp);
    }

    private void showAdRewarded() {
        if (AppConfig.getInstance().isVipFlagAny()) return;

        if (PrefsUtil.getBoolean(ResourceUtil.getContext(), StringTable.KEY_REWARDED_AD_OFF, false)) return;
        // showTime starts at 0, so the first call always passes the interval check.
        if (System.currentTimeMillis() - showTime > jiange_data) {
            if (AppConfig.getInstance().tryCount == 1) {
                if (AccountManager.getInstance().isRewardedReady(this)) {
                    // Playback is paused before the ad shows so the episode does not run
                    // underneath it.
                    isiVideoAdShowing = false;
                    onVideoPlayPause();
                    AccountManager.getInstance().showRewarded(this);
                    EventReporter.reportIntOnly(8);
                } else {
                    AccountManager.getInstance().loadRewarded(this);
                }
            } else {
                ConfigHolder.getInstance().loadAd(ResourceUtil.getContext(), null);
            }
        }
    }

    private void showBottonDialog() {
        if(com.garneza.ani.billing.SubscriptionManager.getInstance().toolGuide!=null){
            gifImage.setVisibility(View.VISIBLE);
            bottomDialogLayout.setVisibility(View.GONE);
            ImageUtils.loadGifInto(gifImage,com.garneza.ani.billing.SubscriptionManager.getInstance().toolGuide.getGif());
        }else {
            gifImage.setVisibility(View.GONE);
            bottomDialogLayout.setVisibility(View.VISIBLE);
            MyImageView img_show = (MyImageView) findViewById(R.id.dcID);

            AppCompatImageView img_show2 = (MyImageView) findViewById(R.id.dHIS);
            TextView name_show = (TextView) findViewById(R.id.dAIw);
            TextView name_show2 = (TextView) findViewById(R.id.daLS);
            SearchConfig adsEntity = AppConfig.getInstance().getAppStatusInfo();
            if (adsEntity != null) {
                name_show2.setText(adsEntity.name);
                GlideImageUtils.loadUrlDefault(this, img_show, adsEntity.logo);
                img_show2.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.a16forget_enrage));
                name_show.setText(ResourceUtil.getString(R.string.app_name));
            }

        }

        // Hiding toolsLayout here also cancels the automatic goTools call below, which checks
        // visibility first.
        dialogCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolsLayout.setVisibility(View.GONE);
            }
        });
        toolsLayout.setVisibility(View.VISIBLE);
        toolsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolsLayout.getVisibility() == View.VISIBLE) {
                    goTools();
                }
            }
        });


        // After 5000 ms the tools screen opens by itself unless the layout was closed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toolsLayout.getVisibility() == View.VISIBLE) {
                    goTools();
                }
            }
        }, 5000);

    }

    // Layout-bound views from the player layout.
    @BindView(R.id.dBif)
    FrameLayout commentFrame;

    @BindView(R.id.dFbd)
    View premFlagDivider;
    @BindView(R.id.deMC)
    public LinearLayout commentPanelFull;

    @BindView(R.id.deMW)
    public RelativeLayout sidebarContainer;

    @BindView(R.id.dCQV)
    RelativeLayout nativeAdLayout;

    @BindView(R.id.dGgE)
    TextView commentHintText;


    /**
     * Switch between local player controls and Chromecast controls.
     */
    private void showColView(int uiCode) {
        if (is_local == 1) {
            if (uiCode == 0) {
                return;
            } else if (uiCode == 1) {
                if (!TextUtils.isEmpty(chromecastCDNOrToUrl)) {
                    showNormalColView();
                    return;
                }
            } else if (uiCode == 2) {
                if (!TextUtils.isEmpty(chromecastCDNOrToUrl)) {
                    showNormalColView();
                    ly_server_all.setVisibility(View.INVISIBLE);
                    if (!isClickPip && !isPIPMode) {
                        showControl();
                    }
                    return;
                }
            }
        }

        if (mCastSession != null && mCastSession.isConnected()) {
            showChromeCastColView();
        } else {
            showNormalColView();

        }
    }

    private void showNormalColView() {
        castLayout.setVisibility(View.GONE);
        showProgreesSeekBar();
        mainControlPanel.setVisibility(View.VISIBLE);
        controlsContainer.setVisibility(View.VISIBLE);

        if (AppConfig.getInstance().getAppStatusInfo() != null) {
            castPlaceholder.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);

        } else {
            castPlaceholder.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }

        buyButton.setVisibility(View.VISIBLE);
        if ((Boolean) SharedPrefs.getPref(this, StringTable.KEY_BUY_ICON_HIGHLIGHT, true)) {
            buyButton.setMyImageDrawable(334);
        }
        toolIcon.setVisibility(View.VISIBLE);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                pipButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showChromeCastColView() {
        castLayout.setVisibility(View.VISIBLE);
        castOverlay.setVisibility(View.GONE);
        castControl.setVisibility(View.GONE);
        onVideoPlayPause();
        if (isClickEspToChromecast) {
            isClickEspToChromecast = false;
            gotoChromecast(true);
        }
    }


    private void showControl() {
        if (controlLayout.getVisibility() == View.VISIBLE) {
            controlLayout.setVisibility(View.GONE);
            setSubTitleLocation(0);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bottomControls.setVisibility(View.GONE);
            }
        } else {
            controlLayout.setVisibility(View.VISIBLE);
            setSubTitleLocation(1);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bottomControls.setVisibility(View.VISIBLE);
                batteryLayout.setVisibility(View.VISIBLE);
                setPowerType();
            } else {
                batteryLayout.setVisibility(View.GONE);
            }
            controllerTimer();
        }
    }


    private void showGuidMoDialog(String ii) {
        if (reSidebarData == null) {
            return;
        }
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        if (TextUtils.equals(ii, "3")) {
            guideLayout.setVisibility(View.GONE);
        }
        int widt = ScreenUtils2.getScreenWidth(this);
        int widt1 = (int) (DisplayUtils.getDisplayWidth(context) / 5 * 3 + ScreenUtil.dpToPx(context, 80.0F));
        popre = new RightSheetDialog(ii, this, reSidebarData, movie_id, new DialogListener() {
            @Override
            public void onDismiss() {
                guideLayout.setVisibility(View.VISIBLE);
                EventReporter.reportQuadReport(ii, "4", "", "");

                if (player != null && ResourceUtil.isActivityAlive(VideoPlayerActivity.this) && !isClickPlayPause) {
                    onVideoPlayStart();
                    popre = null;
                }
                if (TextUtils.equals(ii, "3")) {
                    MyAnimationUtils.animateSize(sidebarContainer, widt1, widt, new CommonUtil() {

                        @Override
                        public void onAnimationEnd(int i) {
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            sidebarContainer.setLayoutParams(layoutParams2);
                            commentFrame.setVisibility(View.GONE);
                        }
                    });
                }

            }

            @Override
            public void onItemSelected(int data, CardBean cardBean) {
                if (data == 0) {
                    sendPoint(41);
                    EventReporter.reportQuadReport(ii, "5", cardBean.id, cardBean.title);
                } else if (data == 1) {
                    EventReporter.reportQuadReport(ii, "6", cardBean.id, cardBean.title);

                    if (dialogRem != null && dialogRem.isShowing()) {
                        return;
                    }
                    dialogRem = new CountdownDialog(VideoPlayerActivity.this, reSidebarData.glink, reSidebarData.text3, reSidebarData.text6, reSidebarData.logo, cardBean);
                    dialogRem.show();
                } else if (data == 2) {

                    controlLayout.setVisibility(View.GONE);
                    setSubTitleLocation(0);
                    onVideoPlayPause();
                    MyAnimationUtils.animateSize(sidebarContainer, widt1, widt, new CommonUtil() {

                        @Override
                        public void onAnimationEnd(int i) {
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            sidebarContainer.setLayoutParams(layoutParams2);
                            commentFrame.setVisibility(View.GONE);
                        }
                    });

                }
            }
        });
        popre.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        popre.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        popre.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        popre.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                if (Build.VERSION.SDK_INT >= 19) {
                    flag = flag | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    flag = flag | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }

                popre.getWindow().getDecorView().setSystemUiVisibility(flag);
            }
        });
        popre.show();
        if (TextUtils.equals(ii, "3")) {
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(widt1, ViewGroup.LayoutParams.MATCH_PARENT);
            sidebarContainer.setLayoutParams(layoutParams2);
        }
    }


    private void showNoticeDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(VideoPlayerActivity.this, RemoteStringProvider.getInstance().getStringByIndex(705),
                RemoteStringProvider.getInstance().getStringByIndex(713),
                RemoteStringProvider.getInstance().getStringByIndex(701));
        confirmDialog.show();
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                EventReporter.reportCounterPair(UserSession.isLoggedIn() ? 2 : 1, 23);
            }

            @Override
            public void onCancel() {
                EventReporter.reportCounterPair(UserSession.isLoggedIn() ? 2 : 1, 22);
                saveSub();
                LoginUtil.logout(ResourceUtil.getApplicationContext());
            }
        });
    }

    private void showPlayWhileownloadingPOP() {
        if (!AppConfig.getInstance().isSubscribed()) {
            return;
        }
        if (downloadPopHolder.getVisibility() == View.VISIBLE) {
            return;
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            popCloseButton.setOnClickListener(this);
            EventReporter.reportFlagValue(8);
            clockRestoreView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clockRestoreView.setVisibility(View.GONE);

                }
            }, 10000);

        }
    }

    private void showPremFlag() {
        try {
            int condition = (Integer) SharedPrefs.getPref(context, StringTable.KEY_CLOSE_ICON_COUNT, 0);
            if (condition < (AppConfig.getInstance().isTypeNormal() ? 3 : 10)) {
                closeIcon.setVisibility(View.INVISIBLE);
            } else {
                if (AppConfig.getInstance().isSubscribed()) {
                    closeIcon.setVisibility(View.VISIBLE);
                } else {
                    closeIcon.setVisibility(View.INVISIBLE);
                }
            }
            int condition1 = (Integer) SharedPrefs.getPref(ResourceUtil.getApplicationContext(), StringTable.KEY_PIP_ICON_COUNT, 0);
            if (condition1 < (AppConfig.getInstance().isTypeNormal() ? 3 : 10)) {
                pipIcon.setVisibility(View.INVISIBLE);
                lockIcon.setVisibility(View.INVISIBLE);
            } else {
                if (AppConfig.getInstance().isVipFlagAny()) {
                    premFlagDivider.setVisibility(View.GONE);
                } else {
                    premFlagDivider.setVisibility(View.VISIBLE);

                }
                if (AppConfig.getInstance().isSubscribed()) {
                    pipIcon.setVisibility(View.VISIBLE);
                    lockIcon.setVisibility(View.VISIBLE);
                } else {
                    pipIcon.setVisibility(View.INVISIBLE);
                    lockIcon.setVisibility(View.INVISIBLE);
                }
            }


            int condition2 = (Integer) SharedPrefs.getPref(ResourceUtil.getApplicationContext(), StringTable.KEY_BADGE_ICON_COUNT, 0);
            if (condition2 < (AppConfig.getInstance().isTypeNormal() ? 3 : 10)) {
                premBadgeRight.setVisibility(View.INVISIBLE);

            } else {
                if (AppConfig.getInstance().isSubscribed()) {
                    premBadgeRight.setVisibility(View.VISIBLE);
                } else {
                    premBadgeRight.setVisibility(View.INVISIBLE);
                }
            }
            controlLayout.setVisibility(View.VISIBLE);
            controllerTimer();

            if (!TextUtils.isEmpty(nowPlayingUrl)) {
                if (mCastSession != null && mCastSession.isConnected()) {
                    if (nowPlayingUrl.contains(ResourceUtil.getApplicationContext().getPackageName())) {
                        if (isClickChromeCast) {
                            castLayout.setVisibility(View.VISIBLE);
                            castOverlay.setVisibility(View.GONE);
                            castControl.setVisibility(View.GONE);
                            onVideoPlayPause();
                        }
                    } else {
                        castLayout.setVisibility(View.VISIBLE);
                        castOverlay.setVisibility(View.GONE);
                        castControl.setVisibility(View.GONE);
                        onVideoPlayPause();
                    }
                } else {
                    castLayout.setVisibility(View.GONE);
                    showProgreesSeekBar();
                }
            }


        } catch (Exception exception) {

        }

    }

    private void showProgreesSeekBar() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            footerDivider.setVisibility(View.VISIBLE);

        } else {
            castOverlay.setVisibility(View.VISIBLE);
        }
    }

    private void showDetailPage(MovieDetailBean data) {
        try {
            if (detailFragment == null) {
                detailFragment = MovieDetailFragment.newInstance(data);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.dCNN, detailFragment);
                ft.commitAllowingStateLoss();
            }

            if (detailContainer != null) {
                detailContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    private void showDlDialog() {
        int lang = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
        ViewGroup.LayoutParams layoutParams = sidebarContainer.getLayoutParams();
        AdMenuDialog adMenuDialog = new AdMenuDialog(this, new AdMenuDialog.AdMenuListener() {
            @Override
            public void onFirstAction() {
                controllerTimer();

                SearchContainerActivity.startActivity(VideoPlayerActivity.this, 3);
                EventReporter.reportExtendedSearch(movie_id, title, mSource, 32, "", "", 5, 0,
                        RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                        (Integer) SharedPrefs.getPref(ResourceUtil.getApplicationContext(), StringTable.KEY_REPORT_VALUE, 0));

            }


            @Override
            public void onSecondAction() {
                controllerTimer();
                saveFav(7);
            }

            @Override
            public void onThirdAction() {
                controllerTimer();
                goDownload(68);
            }

            @Override
            public void onFourthAction() {
                controllerTimer();
                sendPoint(69);

                startP_And_D();
            }

            @Override
            public void onCancel() {

            }
        }, lang, layoutParams.height, movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "2", isPlayAndD);
        adMenuDialog.show();
    }


    // Returns "1" while the award countdown panel is shown, "2" otherwise.
    private String showFirstAD() {
        if (newUserNotShowAd()) {
            return "2";
        }


        try {
            if (AppConfig.getInstance().counter == 1 && !AppConfig.getInstance().isVipFlagAny()) {
                if (PrefsUtil.getInt(context, StringTable.KEY_FIRST_AD_SKIP_COUNT, 3) > 0) {
                    PrefsUtil.putInt(context, StringTable.KEY_FIRST_AD_SKIP_COUNT, PrefsUtil.getInt(context, StringTable.KEY_FIRST_AD_SKIP_COUNT, 3) - 1);
                    return "2";
                } else {
                    if (PrefsUtil.getBoolean(context, StringTable.KEY_FIRST_AD_SHOWN + movie_id, false)) {

                        showNormalAwardVideo();
                        return "2";
                    } else {
                        PrefsUtil.putBoolean(context, StringTable.KEY_FIRST_AD_SHOWN + movie_id, true);
                    }
                    awardPanel.setVisibility(View.VISIBLE);
                    awardButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendPoint(64);
                            awardPanel.setVisibility(View.GONE);
                            SearchContainerActivity.startActivity(VideoPlayerActivity.this, 8, movie_id, 132);
                        }
                    });
                    CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            countdownText.setText((countDownTime--) + "");
                        }

                        @Override
                        public void onFinish() {
                            if (awardPanel.getVisibility() == View.VISIBLE) {
                                if (!isFinishing()) {

                                    showNormalAwardVideo();
                                }

                            }

                            awardPanel.setVisibility(View.GONE);
                        }
                    };
                    countDownTimer.start();
                    return "1";
                }
            } else {
                showNormalAwardVideo();
                return "2";
            }
        } catch (Exception e) {
            showNormalAwardVideo();
            return "2";
        }


    }

    private void showNormalAwardVideo() {
        ContextHandler.getInstance(ResourceUtil.getApplicationContext()).post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.getInstance().tryCount == 1) {
                    if (AccountManager.getInstance().isAdReady(VideoPlayerActivity.this)) {
                        isiVideoAdShowing = false;
                        AccountManager.getInstance().showAd(VideoPlayerActivity.this);
                        EventReporter.reportIntOnly(8);
                    } else {
                        ConfigHolder.getInstance().loadAd(ResourceUtil.getApplicationContext(), null);
                    }
                } else {
                    ConfigHolder.getInstance().loadAd(ResourceUtil.getApplicationContext(), null);
                }

            }
        });
    }

    private void showHCommentLayout() {
        showCommentCurrentTime = System.currentTimeMillis();
        controlLayout.setVisibility(View.GONE);
        setSubTitleLocation(0);
        bottomControls.setVisibility(View.GONE);
        commentTitle.setVisibility(View.GONE);
        commentHintText.setVisibility(View.GONE);
        brightnessFrame.setVisibility(View.GONE);
        visibleSystemUi();
        commentFrame.setVisibility(View.VISIBLE);
        int widt = ScreenUtils2.getScreenWidth(this) / 5;
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        commentPanelFull.setLayoutParams(layoutParams1);
        MyAnimationUtils.animateSize(sidebarContainer, ScreenUtils2.getScreenWidth(this), widt * 3, null);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(widt * 2, ViewGroup.LayoutParams.MATCH_PARENT);
        commentFrame.setLayoutParams(layoutParams2);
        notifyHCommentData(null, false, false);


    }

    private void showNativeAdRemoveView() {
        if (AppConfig.getInstance().isSubscribed()) {
            if (TextUtils.equals("2", ori_type)) {
                NativeAdHelper.show(VideoPlayerActivity.this, nativeAdLayout, nativeAdLayout.getWidth(), nativeAdLayout.getHeight(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeNativeAd();
                    }
                });
            }
        } else {
            closeNativeAd();
        }

    }

    private boolean showNoDubDialog(String Parsingtxt, MovieShareBean shareBean, int netType) {
        boolean isShow = false;
        PlayHistory item = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);
        genreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchContainerActivity.startActivity(context, mSource);
                sendPoint(152);
            }
        });
        durationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreLayout.setVisibility(View.GONE);
                ParsingControl(Parsingtxt, shareBean, netType);
                sendPoint(151);
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (item != null) {
            if (item.Spare1 != 1) {
                moreLayout.setVisibility(View.VISIBLE);
                isShow = true;
                saveHistoryTime(true);
            }
        }
        return isShow;
    }

    private void showNoResourceDialog() {
        ly_server_all.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);

        StatusDialog statusDialog = new StatusDialog(this, new StatusDialog.StatusListener() {
            @Override
            public void onClose() {
                isShowNoResourceDialog = false;
            }

            @Override
            public void onShow() {
                isShowNoResourceDialog = true;

            }
        });
        statusDialog.show();
    }

    private void showRemoveView(long value) {
        if (!AppConfig.getInstance().isSubscribed()) return;

        long remainder = value % (AppConfig.getInstance().cacheDurationSeconds - AppConfig.getInstance().pageSize);
        long pageValue = AppConfig.getInstance().pageSize;

        if (value > 0 && remainder == 0 && getResources().getConfiguration().orientation == 2) {
            String text = RemoteStringProvider.getInstance().getStringByIndex(760) +
                    RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + pageValue + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            showControl();
            downloadPopHolder.setVisibility(View.VISIBLE);
            EventReporter.reportFlagValue(3);
            EventReporter.reportIdPair(5, 1);
            bitrateText.setText(text);
            subtitleButton.setText(RemoteStringProvider.getInstance().getStringByIndex(761));
            goneTime();
        }
    }
    private void showReplyEditPop(String value, int type) {
        isReportInputPoint = true;
        if (TextUtils.isEmpty(value)) {
            hitTxt = TextUtils.isEmpty(gWord) ? RemoteStringProvider.getInstance().getStringByIndex(1258) : gWord;
        } else {
            hitTxt = value;
        }
        sendPoint(type, "", hitTxt);
        popComment = new CommentInputDialog(hitTxt, currentCommentTxt, new CommentInputDialog.OnCommentListener() {
            @Override
            public void onCommentChanged(String text) {
                if (isReportInputPoint) {
                    isReportInputPoint = false;
                    sendPoint(122);
                }
                currentCommentTxt = text;
            }

            @Override
            public void onCommentSubmit(String text) {
                if (UserSession.isLoggedIn()) {
                    currentCommentTxt = "";
                    submitComment(text);
                } else {
                    showLoginDialog("18", 0);
                }
            }
        });
        popComment.show(getSupportFragmentManager(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        if (lastCurrentPosition < commentTopPos) {
            moveToCurrentPos(commentList, linearLayoutManager, commentTopPos);
            tabLayout.setScrollPosition(1, 0f, true, true);
        }
    }


    private void showRetryBt() {
        retryButton.setVisibility(View.VISIBLE);
    }


    private void showScreenControl() {
        if (bottomControls.getVisibility() == View.VISIBLE) {
            bottomControls.setVisibility(View.GONE);
        } else {
            bottomControls.setVisibility(View.VISIBLE);
            controllerTimer();
        }
    }


    private void showXSpeedDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.e2queue_infinite, null);
        CenterPopup centerPopup = new CenterPopup(v, null);
        PopupWindow mPopupWindow = centerPopup.getPopupWindow();
        LinearLayout holder = (LinearLayout) v.findViewById(R.id.dhgY);
        TextView pop2 = (TextView) v.findViewById(R.id.dHqH);
        TextView pop15 = (TextView) v.findViewById(R.id.dFbY);
        TextView pop125 = (TextView) v.findViewById(R.id.dghL);
        TextView pop1 = (TextView) v.findViewById(R.id.dhSH);
        TextView pop07 = (TextView) v.findViewById(R.id.dENJ);
        if (mPlaySpeed == 1.0f) {
            pop1.setTextColor(ResourceUtil.getThemeColor(context, R.attr.theme_m_text_color3));
        } else if (mPlaySpeed == 2.0f) {
            pop2.setTextColor(ResourceUtil.getThemeColor(context, R.attr.theme_m_text_color3));
        } else if (mPlaySpeed == 1.5f) {
            pop15.setTextColor(ResourceUtil.getThemeColor(context, R.attr.theme_m_text_color3));
        } else if (mPlaySpeed == 1.25f) {
            pop125.setTextColor(ResourceUtil.getThemeColor(context, R.attr.theme_m_text_color3));
        } else if (mPlaySpeed == 0.75f) {
            pop07.setTextColor(ResourceUtil.getThemeColor(context, R.attr.theme_m_text_color3));
        }

        holder.setOnClickListener(view -> mPopupWindow.dismiss());
        pop2.setOnClickListener(view -> {
            if (AppConfig.getInstance().isVipFlagAny()) {
                setPlaySpeed(2f);
            } else {
              SearchContainerActivity.startActivity(context, 0);
            }
            mPopupWindow.dismiss();
        });
        pop15.setOnClickListener(view -> {
            if (AppConfig.getInstance().isVipFlagAny()) {
                setPlaySpeed(1.5f);
            } else {
                SearchContainerActivity.startActivity(context, 0);
            }
            mPopupWindow.dismiss();
        });
        pop125.setOnClickListener(view -> {
            if (AppConfig.getInstance().isVipFlagAny()) {
                setPlaySpeed(1.25f);
            } else {
                SearchContainerActivity.startActivity(context, 0);
            }
            mPopupWindow.dismiss();
        });
        pop1.setOnClickListener(view -> {
            setPlaySpeed(1.0f);
            mPopupWindow.dismiss();
        });
        pop07.setOnClickListener(view -> {
            if (AppConfig.getInstance().isVipFlagAny()) {
                setPlaySpeed(0.75f);
            } else {
                SearchContainerActivity.startActivity(context, 0);
            }
            mPopupWindow.dismiss();
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                goneSystemUi();
            }
        });
    }


    private void showpop3() {
        boolean isChecked_Server = (Boolean) ly_server_all.getTag();
        boolean isChecked_Server1_btn = (Boolean) tv_server1.getTag();
        if (selectPlayingServerType == 2 && isLockEpsDUB() && getDUBEpsLockTime() > 0 && !isShowPop3 && isChecked_Server && isChecked_Server1_btn) {
            PlayHistory historyBean1 = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);//本地记录是否存在
            if (historyBean1 != null && historyBean1.listId.equals(mdatabean.movieId)) {//如果存在对历史记录判断
                if (historyBean1.playProgress > 0 && getDUBEpsLockTime() > historyBean1.playProgress) {//如果有历史记录对比
                    isShowPop3 = true;
                    return;
                }
            }
            lockDivider.setVisibility(View.VISIBLE);
            normalPanel.setVisibility(View.GONE);
            isShowPop3 = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lockDivider.setVisibility(View.GONE);
                    normalPanel.setVisibility(View.VISIBLE);
                }
            }, 10 * 1000);
        }
    }


    private void startAd() {
        if (getResources().getConfiguration().orientation == 2) {
            BannerAdManager.getInstance().resumeFirstMrecRefresh();
            BannerAdManager.getInstance().resumeThirdBannerRefresh();
        } else {
            BannerAdManager.getInstance().resumeSecondBannerRefresh();
        }
    }

    private void stopAd() {
        BannerAdManager.getInstance().pauseSecondBannerRefresh();
        BannerAdManager.getInstance().pauseFirstMrecRefresh();
        BannerAdManager.getInstance().pauseThirdBannerRefresh();
    }
    private void startP_And_D() {
        if (isPlayAndD ) return;
        try {
            boolean isVip = AppConfig.getInstance().isVipFlagAny();
            int COUNT = (int) SharedPrefs.getPref(context, StringTable.playAndDownloadCountKey, 0);
            if (isVip) {
                isPlayAndD = true;
                isShowAlreadyText = false;
                goDownload(61);
                getCdnToken(mdatabean.movieId);
            } else {
                if (ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage())) {
                    if (COUNT < 10) {
                        isPlayAndD = true;
                        isShowAlreadyText = false;
                        goDownload(61);
                        getCdnToken(mdatabean.movieId);
                    } else {
                        Intent intent = new Intent(this, SearchContainerActivity.class);
                        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 16);
                        startActivityForResult(intent, P_AND_D_CODE);
                    }
                } else {
                    isOpenToolsDialog = true;
                    CastHelper.showToolsDialog(this, 1, new CastHelper.CastCloseListener() {
                        @Override
                        public void close() {
                            showInstallToolsFeedback();
                        }
                    });

                    EventReporter.reportSecondaryDetail(movie_id, title, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0, 12, mdatabean.movieId, "", "", "", "1");
                }
            }
        } catch (Exception e) {
        }

    }

    public static void startMyActivity(Context context, String movie_id,
                                       String title,  String epsName,String tmp_2, int type,
                                       int pos, String cut, String token, boolean isLockMovie, boolean isShowDialogComment, boolean isShowPlayPop,
                                       boolean isTV, String episodeId, boolean play, float mPlaySpeed, boolean updateMyList,
                                       boolean goneAD, String movieName) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movie_id);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), epsName);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pos);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tmp_2);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), token);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), cut);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), isLockMovie);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), isShowDialogComment);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), isShowPlayPop);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), isTV);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), episodeId);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), play);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mPlaySpeed);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), updateMyList);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), goneAD);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movieName);
        context.startActivity(intent);
        if (context instanceof VideoPlayerActivity) {
            ((VideoPlayerActivity) context).finish();
        }

    }
    private void startVideoAd(long currentPosition) {
        if (newUserNotShowAd()) return;
        if (isLockMovie && currentPosition >= AppConfig.getInstance().timeoutSeconds) {
            if (!PrefsUtil.getBool(this, StringTable.lockAdKeyPrefix  + movie_id, false)) {
                if (DateTimeUtils.isNewDay()) {
                    PrefsUtil.setInt(context, StringTable.rewardCountKey, 0);
                    showLockDialog("1");
                    onVideoPlayPause();
                    PrefsUtil.setString(App.getAppContext(), StringTable.LAST_DATE_KEY, DateTimeUtils.formatDefaultLocal(System.currentTimeMillis()));
                    return;
                } else {
                    boolean isUnLockVideoDialog = unLockVideoDialog != null && unLockVideoDialog.isShowing();
                    if (!isUnLockVideoDialog) {
                        if (PrefsUtil.getInt(context, StringTable.rewardCountKey, 0) < 2) {
                            showLockDialog("1");
                            onVideoPlayPause();
                            return;
                        }
                    }
                }
            }
        }

        boolean isChecked_Server = (Boolean) ly_server_all.getTag();
        boolean isChecked_Server1_btn = (Boolean) tv_server1.getTag();
        if ((currentPosition > getDUBEpsLockTime() && selectPlayingServerType == 2 && !AppConfig.getInstance().isVipFlagAny() && isLockEpsDUB() && getDUBEpsLockTime() != 0 && isChecked_Server && isChecked_Server1_btn)) {
            onVideoPlayPause();
            if (setDubLockType("" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, movieShareBean, selectPlayingServerType, 0)) {
                return;
            }
        }

        if (isPIPMode) {
            return;
        }
        long mode = currentPosition % AppConfig.getInstance().cacheDurationSeconds;
        int countCache = AppConfig.getInstance().tryCount;
        if (countCache == 1) {
            if (AccountManager.getInstance().isReady(this)) {
                showRemoveView(currentPosition);
            }
            Long aLong = startVideoAdtime.get(currentPosition);
            if (currentPosition > 0 && mode == 0 && (System.currentTimeMillis() - showTime) > jiange_data && aLong == null) {
                if (AccountManager.getInstance().isReady(this)) {
                    startVideoAdtime.put(currentPosition, currentPosition);
                    showAdRewarded();
                    return;
                } else {
                    AccountManager.getInstance().load(this);
                }
            }
        } else {
            Long aLong = startVideoAdtime.get(currentPosition);
            if (currentPosition > 0 && mode == 0 && aLong == null) {
                boolean b = ConfigHolder.getInstance().show(ResourceUtil.getContext(), null);
                if (b) {
                    startVideoAdtime.put(currentPosition, currentPosition);
                    return;
                }
            }
        }

        long refreshInterval = AppConfig.getInstance().refreshIntervalSeconds;
        long value;
        if (currentPosition <= refreshInterval) {
            value = currentPosition % refreshInterval;
        } else {
            value = (currentPosition - refreshInterval) % AppConfig.getInstance().refreshIntervalSeconds;
        }
        if (currentPosition > 0 && value == 0 && ad3Image.getVisibility() == View.GONE) {
            if (getResources().getConfiguration().orientation == 2) {
                showAD3();
            }
        }
    }


    public void submitComment(String txt){
        sendPoint(90, "", hitTxt);
        hitTxt = "";
        ApiRequests.submitFiveFields("3", UserSession.getToken(),movieTVSeriesMyflixerDetailEPSBeanNew3.id+"",txt,UserSession.getUserInfo().user_name,new BaseDownloadListener(){

            @Override
            public void onError(int code,String message) {
                CommentResponse response = JsonParser.fromJson(message, CommentResponse.class);
                if (response != null){
                    EventBus.getDefault().post(new PositionItemEvent(1,null));

                playDetailAdapter.removeFooterView();
                DetailItemBean commentItem = response.getData();
                commentItem.mtype =  6;
                    if (TextUtils.isEmpty(commentCount) || TextUtils.equals(commentCount,"0")){
                        //新发表的第一条评论
                        DetailItemBean titleCommentItem = null;
                        for (DetailItemBean commentItem1 : mDTypeList) {
                            if (commentItem1.mtype == 10){
                                titleCommentItem = commentItem1;
                                break;
                            }
                        }
                        //如果没有标题就增加一个标题
                        if (titleCommentItem == null){
                            titleCommentItem = new DetailItemBean();
                            titleCommentItem.data_type = cSelectType;
                            titleCommentItem.mtype = 10;
                            mDTypeList.add(titleCommentItem);
                        }
                        mDTypeList.add(commentItem);
                    } else {
                        if (TextUtils.isEmpty(mRootId)){
                            mDTypeList.add(commentTopPos + 1,commentItem);
                        } else {
                            mDTypeList.add(commentTopPos + 2,commentItem);
                        }
                    }

                playDetailAdapter.setDatas(mDTypeList, movieTVHomeBean.data.ep, movie_id, season_id, movieTVSeriesMyflixerDetailEPSBeanNew3.id+"", mRootId,movieTVHomeBean.data.unixt);
                playDetailAdapter.notifyDataSetChanged();

                tabLayout.setScrollPosition(1,0,true);

                moveToCurrentPos(commentList, linearLayoutManager, commentTopPos);

                    notifyHCommentData(null,false,true);

                    ToastUtil.show(RemoteStringProvider.getInstance().getString(1247));

                }
            }

            @Override
            public void onResult(int code, String message) {

            }
        });

    }

    @Override
    protected Subscription subscribeEvents() {
        return EventBus.getDefault().toObservable().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof NameEvent) {
                    NameEvent nameEvent = (NameEvent) event;
                    movieTVSeasonBean4 = nameEvent.name;
                    sendPoint(12);
                } else if (event instanceof SearchResultEvent) {
                    SearchResultEvent resultEvent = (SearchResultEvent) event;
                    loadMflxEps(resultEvent.episodes, resultEvent.seasonName, resultEvent.seasonName, resultEvent.flag);
                } else if (event instanceof UnlockEvent) {
                    setUnLockType();
                } else if (event instanceof ShowEvent) {
                    if (isLoginRes) {
                        isLoginRes = false;
                        gotoDLAN();
                    }
                } else if (!event.equals(ConfigKeys.USER_LOGIN_EVENT) && !event.equals(ConfigKeys.USER_UPDATE_EVENT)) {
                    if (event instanceof PositionItemEvent) {
                        setCommentCount(((PositionItemEvent) event).position);
                    } else if (event instanceof CommentRefreshEvent) {
                        mPage = 1;
                        getCommentList(true);
                    } else if (event instanceof TitlePairEvent) {
                        TitlePairEvent pairEvent = (TitlePairEvent) event;
                        showMoreDetailList(pairEvent.first, pairEvent.second);
                    } else if (event.equals(StringTable.SHOW_TOOLS_TAB)) {
                        try {
                            EventReporter.reportQuadReport("9", "11", "", "");
                            EventReporter.reportTextEvent("2");
                            tabLayout.setScrollPosition(2, 0.0F, true, true);
                            fragmentContainer.setVisibility(View.VISIBLE);
                        } catch (Exception e) {}
                    }
                } else {
                    //登录后刷新头像并继续登录前的操作
                    GlideImageUtils.loadImageBlurred(context, rotateIcon, UserSession.getUserInfo().user_face,
                            R.drawable.w20solemnly_rendered);
                    if (!TextUtils.isEmpty(currentCommentTxt) && loginFrom == 0) {
                        submitComment(currentCommentTxt);
                        currentCommentTxt = "";
                    } else if (loginFrom == 1 && playDetailAdapter != null) {
                        playDetailAdapter.submitLoginReplyData();
                    } else if (loginFrom == 2 && playDetailAdapter != null
                            && playDetailAdapter.replyListPop != null) {
                        playDetailAdapter.replyListPop.refreshUser();
                    } else if (loginFrom == 3 && playDetailAdapter != null
                            && playDetailAdapter.replyListPop != null
                            && playDetailAdapter.replyListPop.replyAdapter != null) {
                        playDetailAdapter.replyListPop.replyAdapter.submitLoginReplyData();
                    }
                    if (loginDetailPop != null) {
                        loginDetailPop.dismiss();
                    }
                }
            }
        }).subscribe(EventBus.defaultSubscriber());
    }

    public void visibleSystemUi() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
    }

    private class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                saveHistoryTime(false);
            }

            EventReporter.reportSignatureEvent("1",movie_id,title,"2","2",
                    "1","","1",nowPlayingUrl,"","");
            mCastSession = session;
            gotoChromecast(false);
            CastHelper.onCastStarted(VideoPlayerActivity.this);
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            isClickEspToChromecast = false;
            showColView(1);
            onVideoPlayStart();
        }

        @Override
        public void onSessionSuspended(@NonNull CastSession session, int reason) {

        }

        @Override
        public void onSessionResuming(@NonNull CastSession session, @NonNull String sessionId) {

        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {

        }

        @Override
        public void onSessionResumeFailed(@NonNull CastSession session, int error) {

        }

        @Override
        public void onSessionStarting(@NonNull CastSession session) {

        }

        @Override
        public void onSessionEnding(@NonNull CastSession session) {

        }

        @Override
        public void onSessionStartFailed(@NonNull CastSession session, int error) {
            EventReporter.reportSignatureEvent("1",movie_id,title,"2","2",
                    "2","","" + error,nowPlayingUrl,"","");

        }
    }

    public void sendPoint(int eventType, String or, String su) {
        String duration = "";
        String getCurrentPosition = "";
        if (player != null && player.getDuration() > 0) {
            duration = player.getDuration() / 1000 + "";
            getCurrentPosition = player.getCurrentPosition() / 1000 + "";
        } else {
            duration = "0";
            getCurrentPosition = "0";
        }
        EventReporter.reportHugeRecord(movie_id, title, mSource, eventType, "", "", 5, subtitleIsHave,"",ori_type,0,or,su,duration,getCurrentPosition);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {}

    @Override
    protected String pageName() {
        return null;
    }

    public void showInstallToolsFeedback() {}
}
