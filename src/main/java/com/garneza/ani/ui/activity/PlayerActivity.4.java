package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.SidebarBean;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.adapter.EpisodeAdapter;
import com.garneza.ani.ui.dialogs.RightSheetDialog;
import com.garneza.ani.ui.fragment.SeasonEpisodeFragment;
import com.garneza.ani.ui.popwindow.PlaylistPopupWindow;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PermissionUtil;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.view.RollingAdView;
import com.garneza.ani.view.cue.SubtitleListView;
import com.garneza.ani.view.videogesture.GestureHintView;
import com.garneza.ani.view.videogesture.VideoGestureView;
import com.android.player.PlayerManager;
import com.google.android.exoplayer2.Player;
import java.util.List;

/**
 * Player, seek bar, click and video gesture callbacks all land on this activity.
 */
public class PlayerActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener {

    @BindView(R.id.dClp)
    ImageView backButton;
    @BindView(R.id.dAlK)
    LinearLayout dPlayerSeason;
    @BindView(R.id.deMW)
    public RelativeLayout playerContainer;
    @BindView(R.id.dduP)
    RelativeLayout controlLayout;
    @BindView(R.id.dGBv)
    MyImageView bottomControls;
    @BindView(R.id.dGTF)
    View footerDivider;
    @BindView(R.id.dCuE)
    View castOverlay;
    @BindView(R.id.dcpX)
    ImageView portraitBackButton;
    @BindView(R.id.dDlf)
    MyImageView pipButton;
    @BindView(R.id.dCZc)
    TextView episodeButton;

    @BindView(R.id.dBnY)
    ImageView castIcon;
    @BindView(R.id.dazL)
    TextView speedText;
    @BindView(R.id.dcIK)
    SubtitleListView subtitleView;
    @BindView(R.id.dcMm)
    LinearLayout subtitleLayout;
    @BindView(R.id.dcGb)
    LinearLayout commentEntryLayout;
    @BindView(R.id.dHQq)
    TextView commentTitle;
    @BindView(R.id.deMC)
    public LinearLayout commentPanel;
    @BindView(R.id.dhKu)
    RelativeLayout shareLayout;
    @BindView(R.id.dhMs)
    View clockRestoreView;
    @BindView(R.id.dcqs)
    VideoGestureView videoGestureView;
    @BindView(R.id.dDZl)
    GestureHintView gestureIndicator;
    @BindView(R.id.dddk)
    View gestureDivider;
    @BindView(R.id.dbBa)
    RollingAdView movieLoadingView;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dDVV)
    View downloadPopHolder;
    @BindView(R.id.dBHk)
    TextView subtitleButton;
    @BindView(R.id.dFGF)
    RelativeLayout guideLayout;

    @BindView(R.id.dCtz)
    MyImageView castIcon3;

    @BindView(R.id.dFrd)
    View castDivider;
    @BindView(R.id.dApG)
    LinearLayout batteryLayout;

    RightSheetDialog popre;

    private TextView tv_server1;
    private TextView tv_server2;

    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar_multi_line;
    private Context context = this;
    private PlayerManager player;
    public EpisodeAdapter mAdapter;
    private MovieDetailBean movieTVHomeBean;
    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;
    SeasonEpisodeFragment detailEpisodesDataFragment;
    String nowSeason;
    private String movieTVSeasonBean4;
    private NextPlayerData mdatabean = new NextPlayerData();
    private String ori_type = "1";
    /**
     * Static and defaulting to 2, so the selected server survives activity recreation within the
     * process.
     */
    public static int selectPlayingServerType = 2;
    private WindowManager.LayoutParams mLayoutParams;
    private Window mWindow;
    /**
     * Base brightness for gestures, in the window's 0..1 range.
     */
    private float brightness = 1;
    private SidebarBean reSidebarData;
    private boolean isPlayAndD = false;
    private String mtitle;
    private String movie_id;

    private boolean isPIPMode;   //是否进入画中画模式
    private boolean isClickPip;  //是否点击pip进入画中画模式
    private int playUrlType;
    boolean isScreenLockStatus;


    String seasonname = "";
    String title = "";

    private boolean isClickPlayPause = false;
    private long total_len = 0;
    private int process;
    private int click_playing_Type;
    private boolean isFirstShowVideo = false;

    /**
     * 数据来源类型
     */
    private int mSource;
    /**
     * Server label sent with player reports; "0" until a server is toggled.
     */
    private String lname = "0";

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
                    MainActivity.startActivity(PlayerActivity.this, 3);
                    EventReporter.reportPlayerAction(movie_id, title, mSource, 32, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "", mtitle, 5, 0, lname, (Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_REPORT_TYPE, 0));
                    break;

                case R.id.dDlf:
                    // isClickPip is only raised when not already in picture-in-picture.
                    // onConfigurationChanged reads it to tell a PIP-driven landscape change from a
                    // real rotation.
                    if (!isPIPMode){
                        isClickPip=true;
                    }
                    controllerTimer();
                    EventReporter.reportPlayerAction(movie_id, title, mSource, 31, movieTVSeriesMyflixerDetailEPSBeanNew3!=null?""+movieTVSeriesMyflixerDetailEPSBeanNew3.id:"", "", 5, 0, "", (Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_REPORT_TYPE, 0));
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
                    MainActivity.startActivity(context, 13);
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
                    EventReporter.reportCast("1");
                    break;
                case R.id.ddAG: //投屏
                    controllerTimer();
                    showCastDialog();
                    EventReporter.reportCast("2");

                    break;
                case R.id.dFGF:
                    EventReporter.reportGuide("10", "3", "", "");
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
                    EventReporter.reportClick(2, 8);
                    break;
                case R.id.dBHk:
                    subtitleButton.getText().toString();
                    MainActivity.startActivity(context, 5);
                    EventReporter.reportClick(1, 3);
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
                    EventReporter.reportPlayerAction(movie_id, title, mSource, 71, movieTVSeriesMyflixerDetailEPSBeanNew3!=null?""+movieTVSeriesMyflixerDetailEPSBeanNew3.id:"", "", 5, 0, "", (Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_REPORT_TYPE, 0));
                    break;
                case R.id.dFVu:
                    progressAdjustment(2, -10);
                    EventReporter.reportPlayerAction(movie_id, title, mSource, 70, movieTVSeriesMyflixerDetailEPSBeanNew3!=null?""+movieTVSeriesMyflixerDetailEPSBeanNew3.id:"", "", 5, 0, "", (Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_REPORT_TYPE, 0));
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
                if (!isClickPip && ! isPIPMode)PlayerLauncher.start(context);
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

                // Each switch to landscape posts a new 60000 ms task on the current thread's
                // looper. Rotating again posts another; non-VIP users are the only ones who see
                // the banner.
                new Handler().postDelayed(new Runnable() {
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
}
