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
import com.garneza.ani.ui.popwindow.comment.LoginPopupWindow;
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

public class MoviePlayerActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener {

    public static int selectPlayingServerType = 2;
    private View ly_click_detail;
    LinearLayout ly_movie_info;
    TextView tv_movie_info1, tv_movie_info2, tv_more_info;

    private int click_playing_Type;


    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 当activity失去焦点时会发送相应的Action（如下）
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                if (isToolsOut) {
                    return;
                }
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
    private int maxVolume = 0;//最大音量
    private long newProgress = 0;
    private long oldProgress = 0;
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
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            String mData = ResourceUtil.formatBytes(bytesSinceUpdate) + "";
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
    private int trynum = 3;
    private boolean playWhenReady;
    private StartedCloudDialog startedCloudDialog;
    private long contentPosition;
    private String currentPlayTTID;
    private long currentTime;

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
    private LoginPopupWindow loginDetailPop;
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
    int jiange_data = (Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.JIANGE_DATA, 0);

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

    private class DubLockData {
        private String id;
        private String name;
        private int sourceType;
        private int status;
    }

}
