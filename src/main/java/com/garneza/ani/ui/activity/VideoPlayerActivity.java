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
import com.garneza.ani.util.RateDialogHelper;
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

    private boolean isClickEspToChromecast;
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

    String cc_lang = AppShareUtils.getLanguage2();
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

    private void AddHistoryData(String epsCount, String listId, String episodeName) {
        try {
            // The item is built and saved on a pool thread. The catch below covers only submitting
            // the task, not errors thrown inside run().
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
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
    private boolean ShowRate(RateDialogHelper.OnRateListener listener) {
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
                return RateDialogHelper.showRateDialog(this, listener);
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
                EventReporter.reportServerClick(movie_id, title, mSource, 30,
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
                EventReporter.reportPip(source);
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
}
