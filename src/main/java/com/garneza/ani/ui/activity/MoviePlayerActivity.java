/*
 * Plays one movie or episode and surrounds the player with a details and comment list, gesture,
 * volume and brightness controls, casting and picture-in-picture. Playback starts in loadData,
 * which resets per-episode state, records history and looks in the local download database for the
 * episode under server type 1 and then type 2. A finished download whose file still exists is
 * played directly through initPlayer; otherwise the remote path goes through getCdnToken.
 * initPlayer releases the old player, records what is now playing in mdatabean and nowPlayingUrl,
 * and hands a non-empty URL to initExoPlayer. The cache listener feeds a proxy URL back into the
 * player, and the transfer listener shows roughly one second's worth of downloaded bytes in the
 * buffering hint.
 */
package com.garneza.ani.ui.activity;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.android.player.PlayerCallback;
import com.android.player.PlayerManager;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.SubtitleBean;
import com.garneza.ani.data.bean.MovieDetailResponse;
import com.garneza.ani.data.bean.MovieShareBean;
import com.garneza.ani.data.bean.SidebarBean;
import com.garneza.ani.mvc.view.LoadMoreFooter;
import com.garneza.ani.ui.adapter.EpisodeAdapter;
import com.garneza.ani.ui.adapter.DetailCommentAdapter;
import com.garneza.ani.ui.dialogs.SubscribeDialog;
import com.garneza.ani.ui.dialogs.StartedCloudDialog;
import com.garneza.ani.ui.dialogs.SubtitleDialog;
import com.garneza.ani.ui.dialogs.RightSheetDialog;
import com.garneza.ani.ui.dialogs.CountdownDialog;
import com.garneza.ani.ui.fragment.CommentFragment;
import com.garneza.ani.ui.fragment.SeasonEpisodeFragment;
import com.garneza.ani.ui.fragment.MovieDetailFragment;
import com.garneza.ani.ui.fragment.PagedGridFragment;
import com.garneza.ani.ui.popwindow.MovieListPopupWindow;
import com.garneza.ani.ui.popwindow.SharePopupWindow;
import com.garneza.ani.ui.popwindow.comment.LoginPopup;
import com.garneza.ani.ui.popwindow.comment.CommentInputDialog;
import com.garneza.ani.ui.widget.AlreadyTypeView;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.AudioFocusManager;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.view.CommentMarqueeView;
import com.garneza.ani.view.RollingAdView;
import com.garneza.ani.view.cue.SubtitleListView;
import com.garneza.ani.view.videogesture.VideoGestureView;
import com.garneza.ani.view.videogesture.GestureHintView;
import com.garneza.ani.view.videogesture.BrightnessHelper;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import pl.droidsonroids.gif.GifImageView;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentTransaction;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.data.bean.ToolInfo;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.ui.adapter.EpisodeNumberAdapter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import io.github.leonhover.theme.ThemeViewEntities;
import java.io.File;
import java.util.Set;

/**
 * The activity is its own listener for player events, for all three seek bars, for every view that
 * initView registers for clicks, and for the gesture view's swipe and lock callbacks. Much of its
 * state lives in fields that several of these callbacks share.
 */
public class MoviePlayerActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener {

    /**
     * Static, so every instance sees the same value. loadData sets it to 1 and then, if no type-1
     * download record exists, to 2. It therefore holds 2 whenever neither lookup finds a record.
     */
    public static int selectPlayingServerType = 2;
    private View ly_click_detail;
    LinearLayout ly_movie_info;
    TextView tv_movie_info1, tv_movie_info2, tv_more_info;

    private int click_playing_Type;


    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS. When the extra names the reason that matches the
     * decoded constant, it flags a home press and asks for picture-in-picture with mode "2".
     */
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 当activity失去焦点时会发送相应的Action（如下）
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                // While the tools flow has taken the user out of the activity, a
                // close-system-dialogs broadcast must not switch the player into
                // picture-in-picture.
                if (isToolsOut) {
                    return;
                }
                // Only a reason equal to this decoded value counts as a home press. Any other
                // reason, or a missing extra, leaves isClickHome unchanged.
                if (TextUtils.equals(reason, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                    isClickHome = true;
                    enterPicInPic("2");
                }
            }
        }
    }

    private int m_featured;
    private boolean isReportInputPoint;
    private String for_movielist_id;
    public EpisodeAdapter mAdapter;
    CountdownDialog dialogRem;

    SubtitleDialog movieSubtitleDialog;
    SeasonEpisodeFragment detailEpisodesDataFragment;
    private MovieDetailFragment detailFragment;


    String nowSeason;

    protected static final int PROGRESS_LOOP_INTERVAL = 500;


    private int localParsingmSource;

    /**
     * Holds the activity itself. Glide loading, URI handling for the cache proxy and the
     * screen-size maths in initView all use this field.
     */
    private Context context = this;
    private String movie_id;
    private String mtitle;
    private String subLink = "";
    private boolean clickServiceType = false;
    private boolean localParsingIsOpen = true;
    private boolean isClickPlayPause = false;
    public boolean unLockDown;
    private LinearLayout ly_server_all;
    private TextView tv_server1, tv_server2, tv_server2_trial;
    private boolean isShowGuideMoFloat = false;
    private boolean isLockMovie;
    private String lockTvId;

    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    private BrightnessHelper mBrightnessHelper;
    /**
     * Filled in initView from STREAM_MUSIC, so it stays 0 until initView has run.
     */
    private int maxVolume = 0;//最大音量
    private long newProgress = 0;
    private long oldProgress = 0;
    /**
     * initView overwrites this with the window's screenBrightness. That value is -1
     * (BRIGHTNESS_OVERRIDE_NONE) when the window follows the system brightness.
     */
    private float brightness = 1.0f;
    private boolean isFirstShow = true;
    private boolean mScheudle = false;
    private float mPlaySpeed = 1f;
    private String[] split;
    private Handler controllerTimerHandler;
    private boolean isShowTypeC = false;
    boolean isScreenLockStatus;
    private boolean isEndingTimeTypeC = false;

    MyImageView iv_d_save;
    MyImageView iv_feedback;
    TextView tv_header_fav, tv_header_feedback;
    public boolean isOpenToolsDialog = false;
    private boolean isPlayAndD = false;

    private CastContext mCastContext;
    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;
    private String subtitlePath;

    private int commentTopPos;
    private boolean isClickEspToChromecast;
    private boolean isRecyclerScroll;
    private boolean is_LocComm = false;

    private PlayerManager player;
    private int page_load;
    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;
    private int m_s;
    private String watch_id;
    private String nowPlayingUrl;
    private String[] titles;
    private DetailCommentAdapter playDetailAdapter;

    private SharePopupWindow sharePopup;
    private String martist;
    private String mRootId = "";
    private boolean isClickChromeCast;
    private CallbackManager myCallbackManager;
    private SubscribeDialog unLockVideoDialog;
    private String upLoadMovieUrl = "";
    private String clickShareUnlockType;
    String seasonname = "";
    private List<EpisodeBean> next2Player = new ArrayList<>();
    boolean isShowAlreadyText = false;

    private int isShowPlayType = 0;
    private boolean isSHowNODub = false;

    String title = "";
    private String floatStatus = "1";
    int mItemHeight = 0;
    int mItemImgHeight = 0;
    private int P_AND_D_CODE = 456;
    private boolean isClickHome = false;
    private boolean isToolsOut = false;
    private HomeKeyReceiver mHomeKeyReceiver;

    AudioFocusManager audioFocusManager;
    private String MOVIE_SUBTITLE;
    private CommentFragment movieHCommentFragment;
    private String mfmunctionName;
    private AudioManager mAudioManager;

    boolean mVideoCached = false;

    boolean isFirstDecoderFailed = false;


    private MovieDetailResponse movieTVSeriesMyflixerDetailBean;


    private MovieShareBean movieShareBean;
    private MovieListPopupWindow moviesDetailPop;
    private CommentInputDialog popComment;

    private String movieTVSeasonBean4;
    private MovieDetailBean movieTVHomeBean;


    private String subtitle_language;

    //缓存
    private int mPercent = 0;
    /**
     * Receives callbacks from the local caching proxy. Once the proxy has a URL ready, that URL
     * becomes the player's data source and the player is prepared. mPercent tracks cache progress,
     * and completion forces it to 100.
     */
    private PlayerCallback.LocalProxyCacheListener mOnLocalProxyCacheListener = new PlayerCallback.LocalProxyCacheListener() {
        @Override
        public void onCacheUrlReady(PlayerCallback callback, String url) {
            try {
                Uri uri = Uri.parse(url);
                // Any failure here is only printed, including a player that is null at this point,
                // so playback silently does not start.
                player.setDataSource(context, uri);
                player.prepare();

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        @Override
        public void onCacheProgress(PlayerCallback callback, int percent, long verifyPercentage) {
            // Stored as reported, with no clamping. onCacheComplete is the only place that
            // guarantees the value 100.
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

    /**
     * Counts bytes arriving from the data source and, at most about once a second, writes the
     * total to bufferingHintView. The first callback only starts the clock and throws its bytes
     * away. Example: the first callback sets lastTime=t0, and chunks then arrive until one lands
     * at t0+1200 ms. The sum of those chunks is shown and the count restarts. Because the window
     * can run longer than 1000 ms, the figure is bytes per window, not bytes per second.
     */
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
                    // Copied to a final local because the Runnable runs later on the main thread,
                    // after bytesSinceUpdate has already been reset to 0 below.
                    final long bytes = bytesSinceUpdate;
                    // Views may only be touched on the main thread, while transfer callbacks
                    // arrive on the thread doing the transfer.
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
    private boolean isClickPip;


    private boolean loadSubtitleStatus;
    private int playUrlType;
    private int movie_type;
    private int process;
    private boolean shareStatus;
    private int page_type;
    private String ori_type = "1";
    private int mSource;
    private int tempPlayProgress = 0;
    /**
     * Reset to 3 by loadData when a download record exists but its file is missing.
     */
    private int trynum = 3;
    private boolean playWhenReady;
    private StartedCloudDialog startedCloudDialog;
    private long contentPosition;
    private String currentPlayTTID;
    private long currentTime;

    /**
     * Filled by initPlayer on each start. With loadData's local call, movieId receives the vod_is
     * id and episodeId receives the file path, because initPlayer's parameters are in that order.
     */
    private DubLockData mdatabean = new DubLockData();
    private long STATE_BUFFERING_time = 0L;
    private long STATE_BUFFERING_time2 = 0L;
    private boolean isBUffeRing = false;
    private long BUFFERING_NUM = 0L;
    private long STATE_READY_time = 0L;
    private long mUnxtime;
    private long waiting_len;
    private String season_id;
    private String gWord;
    private View headerView;
    private View footerView;
    protected io.reactivex.disposables.Disposable progressUpdateReactor;
    private boolean shareDialogFlag;

    private SubtitleBean SubittleInfoBean;
    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();
    private boolean isFirstShowVideo = false;
    private LinearLayoutManager linearLayoutManager;
    private boolean isShowPop3 = false;
    private boolean setCC = false;
    private boolean isSetHistory = false;
    private long openTime;
    private long showTime;
    private long stayTime;
    private boolean isLoginRes;
    private int loginFrom;
    private String hitTxt;
    private boolean isPIPMode;
    private LoginPopup loginDetailPop;
    private CastSession mCastSession;
    private CastStateListener mCastStateListener;
    private SessionManager mSessionManager;
    private String mUseragent;
    private String pipPlayUrl;
    RightSheetDialog popre;
    private SidebarBean reSidebarData;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar_multi_line;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar_multi_line;
    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    TextView tv_title;
    PagedGridFragment wwtechDetailGuideMoFragment;
    private int oldVolume = 0;
    private long total_len = 0L;
    private boolean fromPip = false;
    private boolean isiVideoAdShowing = true;
    /**
     * Read once, when the activity object is built, with 0 as the default when the key is absent.
     * Changes to the preference later are not seen by this instance.
     */
    int jiange_data = (Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.JIANGE_DATA, 0);

    /**
     * ButterKnife injects these fields when the activity is bound, so none of them can be used
     * before that binding has happened.
     */
    @BindView(R.id.dfAw)
    FrameLayout fragmentContainer;
    @BindView(R.id.dFGF)
    RelativeLayout guideLayout;
    @BindView(R.id.dayG)
    TextView loadingText;
    @BindView(R.id.dFAE)
    MediaRouteButton castButtonAlt;
    @BindView(R.id.dARL)
    View bottomBar;
    @BindView(R.id.dfuH)
    ImageView backIcon;
    @BindView(R.id.dFZi)
    LinearLayout adBannerContainer;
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
    @BindView(R.id.dfyi)
    ImageView ad3Image;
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
    @BindView(R.id.dbvG)
    TabLayout tabLayout;
    @BindView(R.id.dcxV)
    TextView introText;
    @BindView(R.id.deIs)
    TextView bufferingHintView;
    @BindView(R.id.dCzE)
    TextView durationView;
    @BindView(R.id.dBoS)
    SeekBar bottomSeekBar;
    @BindView(R.id.dCOk)
    FrameLayout coverLayout;
    @BindView(R.id.dewQ)
    MyImageView castControl;
    @BindView(R.id.dGBv)
    MyImageView bottomControls;
    @BindView(R.id.dApG)
    LinearLayout batteryLayout;
    @BindView(R.id.dEMV)
    MyImageView fullscreenControl;
    @BindView(R.id.dHoY)
    TextView bitrateText;
    @BindView(R.id.dHsV)
    ImageView closeIcon;
    @BindView(R.id.dbsz)
    StyledPlayerView playerView;
    @BindView(R.id.dhux)
    ProgressBar loadingProgress;
    @BindView(R.id.dbZX)
    TextView currentTimeText;
    @BindView(R.id.ddAG)
    RelativeLayout errorLayout;
    @BindView(R.id.dBIe)
    View coverView;
    @BindView(R.id.dcJc)
    RelativeLayout controlsContainer;
    @BindView(R.id.dhyE)
    CommentMarqueeView commentMarqueeView;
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
    @BindView(R.id.dGQN)
    TextView castText;
    @BindView(R.id.dcte)
    ImageView downloadIcon;
    @BindView(R.id.dfXJ)
    LinearLayout ad3Container;
    @BindView(R.id.dcIK)
    SubtitleListView subtitleView;
    @BindView(R.id.dcMm)
    LinearLayout subtitleLayout;
    @BindView(R.id.dhmU)
    View lockDivider;
    @BindView(R.id.dhMs)
    View clockRestoreView;
    @BindView(R.id.dEBz)
    MyImageView nextEpisodeControl;
    @BindView(R.id.ddTS)
    MyImageView prevEpisodeControl;
    @BindView(R.id.dgXM)
    LinearLayout qualityLayout;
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
    @BindView(R.id.dhaJ)
    TextView currentTimeTextFull;
    @BindView(R.id.dcpX)
    ImageView fullscreenIcon;
    @BindView(R.id.dCQV)
    RelativeLayout lockLayout;
    @BindView(R.id.dDnV)
    MyImageView dialogCloseButton;
    @BindView(R.id.dcaQ)
    SeekBar seekBar;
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
    MyImageView ad2Image;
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
    @BindView(R.id.deAf)
    TextView commentCountText;
    @BindView(R.id.dGir)
    SeekBar bottomSeekBar2;
    @BindView(R.id.dftU)
    TextView brightnessText;
    @BindView(R.id.dfyz)
    RelativeLayout mainControlPanel;
    @BindView(R.id.demM)
    TextView moreInfoLabel;
    @BindView(R.id.dCNN)
    FrameLayout detailContainer;
    @BindView(R.id.dEAl)
    TextView episodeTitleText;
    /**
     * This field has no BindView annotation, so injection leaves it unset and it is null until
     * code assigns it.
     */
    TextView noticeText;
    @BindView(R.id.dbBa)
    RollingAdView movieLoadingView;
    @BindView(R.id.dEYa)
    ImageView castIcon2;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dchy)
    MyImageView buyButton;
    @BindView(R.id.deTQ)
    MyImageView aspectControl;
    @BindView(R.id.dGgE)
    TextView emptyText;
    @BindView(R.id.dBhV)
    RecyclerView commentList;
    @BindView(R.id.dBsz)
    RelativeLayout toolsLayout;
    @BindView(R.id.deMW)
    public RelativeLayout playerContainer;
    @BindView(R.id.dfSM)
    FrameLayout adFrame;
    @BindView(R.id.dcGb)
    LinearLayout commentEntryLayout;
    @BindView(R.id.danu)
    RelativeLayout castLayout;
    @BindView(R.id.dhNk)
    TextView countdownText;
    @BindView(R.id.dfJN)
    TextView durationInfoText;
    @BindView(R.id.dfWE)
    LoadMoreFooter commentView;
    @BindView(R.id.dgzD)
    TextView castStatusText;
    @BindView(R.id.dFrd)
    View castDivider;
    @BindView(R.id.dDwr)
    MyImageView centerPlayIcon;
    @BindView(R.id.dCtz)
    MyImageView castIcon3;
    @BindView(R.id.dEaM)
    TextView castDeviceText;
    @BindView(R.id.dduP)
    RelativeLayout controlLayout;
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

    /**
     * Plain holder for what initPlayer most recently started: source type, the two ids and the
     * episode index. An empty title clears the episode id and index.
     */
    private class DubLockData {
        private String id;
        private String name;
        private int sourceType;
        private int status;
        private String movieId;
        private String episodeId;
        private int episodeIndex;
    }
    /**
     * Every field from here to the end of the list reuses an id already bound above, for example
     * introBackButton and backButton both use dClp. Each pair is the same view object, so a
     * listener or visibility set through one name replaces what was set through the other.
     */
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
    /**
     * initPlayer resets this to 3 each time a new stream starts.
     */
    private int if_success = 3;
    /**
     * Despite the name, initPlayer stores the epoch milliseconds at which player setup began here.
     */
    private long cache_len = 0L;
    /**
     * Starts as "1". The brightness-frame toggle sets it to "4" just before opening the horizontal
     * comment panel.
     */
    String commentSource = "1";

    /**
     * Wires the horizontal comment panel. brightnessFrame toggles the panel, and the input hint
     * opens it and then the reply editor. A CommentFragment is attached into the dBif container
     * the first time only, and its callbacks are routed back into this activity. Creating the
     * fragment needs the current episode bean. If that is null, the exception is caught before
     * either the fragment or its listener is set.
     */
    private void initHCommentLayout() {
        brightnessControl.setMyImageDrawable(338);
        brightnessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPoint(114);
                // The panel counts as open only when fully VISIBLE, so any other state opens it.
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
                // Opens the panel only if it is GONE. The reply editor is shown in every case,
                // prefilled with the hint's current text.
                if (commentFragmentContainer.getVisibility() == View.GONE) {
                    showHCommentLayout();
                }
                MoviePlayerActivity.this.showReplyEditPop(commentInputHint.getText().toString(), 113);
            }
        });

        try {
            // Created and committed only once. Later calls keep the existing fragment and just
            // install a fresh DetailListener on it.
            if (movieHCommentFragment == null) {
                movieHCommentFragment = CommentFragment.newInstance("" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, "3");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.dBif, movieHCommentFragment);
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state. In that case the transaction may be missing after a state restore.
                transaction.commitAllowingStateLoss();
            }
            movieHCommentFragment.setOnDetailListener(new CommentFragment.DetailListener() {
                @Override
                public void onTypeSelected(String type) {
                    // Stores the chosen type before simulating the click, so commentEntryLayout's
                    // click handling runs with gWord already set.
                    gWord = type;
                    commentEntryLayout.performClick();
                }

                @Override
                public void onAvatarClicked() {
                    // Reuses rotateIcon's click path, which initView routes to this activity's
                    // onClick.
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

    /**
     * Restarts playback for a new URL. The order is: play-start hook, history save, old player
     * release, reset of loading UI, timing and mdatabean, then player creation. An empty URL still
     * resets all this state but creates no player.
     */
    private void initPlayer(String currentPlayTTID, String mTitle, int vodIs) {
        onVideoPlayStart();
        // Runs while the previous player still exists, because releasePlayer is only called
        // further down.
        saveHistoryTime(false);
        // Prevents building a player for an activity that is already finishing.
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
        // With no title there is no episode context, so the episode id and index are cleared
        // instead of copied.
        if (TextUtils.isEmpty(mTitle)) {
            mdatabean.episodeId = "";
            mdatabean.episodeIndex = 0;
        } else {
            mdatabean.episodeId = currentPlayTTID;
            mdatabean.episodeIndex = localParsingmSource;
        }
        mdatabean.sourceType = vodIs;

        nowPlayingUrl = currentPlayTTID;
        // Cleared for each new stream, so subtitle state from the previous stream does not carry
        // over.
        setCC = false;

        if (!TextUtils.isEmpty(currentPlayTTID)) {
            initExoPlayer(currentPlayTTID);
        }
    }

    /**
     * The listener is registered before the load is requested, so a load that finishes quickly
     * still reaches adlistener4.
     */
    private void initRewarded() {
        AccountManager.getInstance().setRewardedListener(adlistener4, MoviePlayerActivity.this);
        AccountManager.getInstance().loadRewarded(this);
    }

    /**
     * One-time setup of the screen. It inflates the header that goes above the comment list, fills
     * labels from RemoteStringProvider indexes, chooses the membership and cast controls,
     * registers this activity as click and seek listener, builds the portrait and landscape
     * progress-bar layout params, reads audio and brightness limits, and sizes and attaches the
     * list adapter. It has to run after view binding and before any code uses the header fields or
     * the layout params.
     */
    private void initView() {
        refreshLayout.setEnableRefresh(false);

        // The avatar is loaded only for a logged-in user; otherwise rotateIcon keeps its layout
        // image.
        if (UserSession.isLoggedIn()) {
            GlideImageUtils.loadImageBlurred(context, rotateIcon, UserSession.currentUser().user_face, R.drawable.w20solemnly_rendered);
        }
        // Inflated with no parent, so it is not in the activity's view tree. Its children must be
        // found through headerView, and it appears only once playDetailAdapter shows it as the
        // list header.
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
        // Marks the feedback tip as shown every time initView runs.
        PrefsUtil.putBoolean(ResourceUtil.getContext(),
                StringTable.KEY_FEEDBACK_TIP, true);
        iv_feedback.setMyImageDrawable(282);
        ly_movie_info = headerView.findViewById(R.id.dFdc);
        ly_click_detail = headerView.findViewById(R.id.dEwi);
        tv_more_info = headerView.findViewById(R.id.dChW);
        tv_more_info.setText(RemoteStringProvider.getInstance().getStringByIndex(660));

        PriceInfo.PriceData2 priceData = AppConfig.getInstance().getPriceData();
        // If the monthly price block is absent or its h1 is empty, both price texts are blanked.
        // Otherwise PathUtils.pendingUrl is set to the month's d1 followed by h1, and the yearly
        // h2 and d1 are shown.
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
        // The server-choice row starts hidden, and its tag and tv_server1's tag both start as
        // Boolean false.
        ly_server_all.setVisibility(View.GONE);
        ly_server_all.setTag(false);
        tv_server1.setTag(false);
        TextView headTitle = headerView.findViewById(R.id.dgxN);
        headTitle.setText(RemoteStringProvider.getInstance().getStringByIndex(480));

        tv_server1.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
        tv_server2.setText(RemoteStringProvider.getInstance().getStringByIndex(796));

        // The two header icons are outside the activity layout, so they are added to the theme
        // entities for theme changes to reach them.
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

        // VIP: membership row hidden, cast control shown. Not VIP: cast control hidden, and the
        // membership row is shown only for a subscribed user.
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

        // All three seek bars report to the same callbacks, so the handlers must tell them apart
        // by the SeekBar argument.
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
        // Portrait params are taken from the live views. Landscape params are built fresh, with
        // full width, the same height and anchored to the parent's bottom. The single-line bar
        // gets a 5 px bottom margin and the multi-line bar gets none. The casts require
        // playerContainer to sit in a LinearLayout and castOverlay and footerDivider to sit in
        // RelativeLayouts.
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
        // Upper bound of the music stream's volume, used to scale volume gestures.
        maxVolume = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        brightness = mLayoutParams.screenBrightness;

        // The picture-in-picture button is shown only when the device declares that feature;
        // otherwise it keeps its layout visibility.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            pipButton.setVisibility(View.VISIBLE);
        }
        // When shareStatus is set, castIcon2 is hidden.
        if (shareStatus) {
            castIcon2.setVisibility(View.GONE);
        }

        setSubTitleLocation(0);
        int marginWidth = 180;
        // Integer maths runs left to right: divide by 3 first, then scale by 268/182. Example with
        // width 1080: (1080-180)/3=300, 300*268=80400, 80400/182=441. The item height adds 65 dp
        // for the text below the image.
        mItemImgHeight = (ScreenUtil.getScreenWidth(context) - marginWidth) / 3 * 268 / 182;
        mItemHeight = mItemImgHeight + (int) ScreenUtil.dp2px(context, 65);

        playDetailAdapter = new DetailCommentAdapter(this, "" + mSource, mItemHeight, mItemImgHeight, "3");
        playDetailAdapter.setHeaderView(headerView);
        // A "more" click on an episode starts that episode's download through the episode
        // fragment. If the fragment does not exist yet, the click is ignored.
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
        // Each time the marquee scrolls to a new item, its text becomes gWord. A tap then opens
        // the comment entry with that word.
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

    /**
     * True only when the current episode, the home bean and its data exist, getDubLock() is true,
     * and an episode with the same id in eps_dict has lock == 1. Ids are compared as strings. The
     * first matching id decides the result, so if that match has lock 0 the method returns false
     * without looking further. Example: current id 42 found in season "1" with lock 1 returns
     * true.
     */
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
        // The field receives the episode id here. initPlayer's parameter of the same name is a
        // play URL and shadows this field inside that method.
        this.currentPlayTTID = vod_is;

        lagtimes = 0;
        lagtimes_server = 0;

        // Per-episode state is dropped, so the subtitle dialog, subtitle info and decoder-failure
        // flag are rebuilt for the new episode.
        movieSubtitleDialog = null;

        isFirstPlayer = true;

        SubittleInfoBean = null;
        isFirstDecoderFailed = false;

        List<String> strs = MovieDataManager.getInstance().splitIntoList(mtitle);
        // A title that splits into exactly four parts is replaced by its fourth part. Any other
        // count leaves the title unchanged.
        if (strs.size() == 4) {
            mtitle = strs.get(3);
        }
        // History is recorded before the download lookup, so it is written whether the episode
        // plays locally or remotely.
        AddHistoryData(source_id, vod_is, playName);
        commentTitle.setText(mtitle + " " + playName);
        DataBase liteOrm = DatabaseHelper.getInstance();
        ArrayList<DownloadTaskInfo> downloadTaskInfos = null;
        // Look up a local download record, first for server type 1, then for server type 2
        selectPlayingServerType = 1;
        downloadTaskInfos = (ArrayList<DownloadTaskInfo>) liteOrm
                .query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("",
                        vod_is + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + selectPlayingServerType));
        if (downloadTaskInfos == null || downloadTaskInfos.size() < 1) {
            selectPlayingServerType = 2;
            downloadTaskInfos = (ArrayList<DownloadTaskInfo>) liteOrm
                    .query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("",
                            vod_is + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + selectPlayingServerType));
        }
        // Only a first record of type 6 counts as a playable download. Its file must still exist
        // on disk before local playback is used.
        if (downloadTaskInfos != null && downloadTaskInfos.size() > 0
                && downloadTaskInfos.get(0).type == 6) {
            String playUrl = downloadTaskInfos.get(0).local_address;
            File file = new File(playUrl);
            if (file.exists()) {
                // Local playback: page_type 2 and is_local 1. The file path goes to initPlayer
                // with vod_is as its title argument and the server type that matched. getCdnToken
                // is still called after local playback has started.
                commentTitle.setText(playName);
                page_type = 2;
                upLoadMovieUrl = playUrl;
                loadingProgress.setVisibility(View.GONE);
                is_local = 1;
                initPlayer(playUrl, vod_is, selectPlayingServerType);

                getCdnToken(vod_is);
            } else {
                // A record exists but its file is gone, so the remote path is taken with the
                // loading indicator shown and trynum reset to 3.
                page_type = 1;
                loadingProgress.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                trynum = 3;
                is_local = 2;
                getCdnToken(vod_is);
            }

        } else if (fromPip && !TextUtils.isEmpty(pipPlayUrl)) {
            // Returning from picture-in-picture with a saved URL skips the loading indicator and
            // keeps that URL in upLoadMovieUrl before asking for the token.
            page_type = 1;
            upLoadMovieUrl = pipPlayUrl;
            loadingProgress.setVisibility(View.GONE);
            is_local = 2;
            getCdnToken(vod_is);
        } else {
            // With no usable download and no picture-in-picture URL, the episode is loaded
            // remotely with the loading indicator shown and the retry button hidden.
            page_type = 1;
            loadingProgress.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            is_local = 2;
            getCdnToken(vod_is);
        }
    }
}
