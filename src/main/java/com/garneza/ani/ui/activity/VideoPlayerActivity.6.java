package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.PlayerManager;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.MoreDataResponse;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.ui.adapter.EpisodeAdapter;
import com.garneza.ani.ui.dialogs.SubscribeDialog;
import com.garneza.ani.ui.dialogs.SubtitleDialog;
import com.garneza.ani.ui.dialogs.RightSheetDialog;
import com.garneza.ani.ui.popwindow.MovieListPopupWindow;
import com.garneza.ani.ui.popwindow.SharePopupWindow;
import com.garneza.ani.ui.popwindow.comment.LoginPopupWindow;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.TimeFormatUtils;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.UiHelper;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.view.ClickableSpan2;
import com.garneza.ani.view.videogesture.VideoGestureLayout;
import com.garneza.ani.core.json.JsonParser;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.Player;
import com.google.android.material.tabs.TabLayout;
import io.reactivex.disposables.Disposable;
import java.util.Date;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureLayout.VideoGestureListener, VideoGestureLayout.VideoLockGestureListener {
    @BindView(R.id.dGpn)
    MyImageView speedControl;
    @BindView(R.id.dcWF)
    MyImageView episodeControl;
    @BindView(R.id.dexk)
    MyImageView bottomPlayIcon;
    @BindView(R.id.dDwr)
    MyImageView centerPlayIcon;
    @BindView(R.id.dGBv)
    MyImageView bottomControls;
    @BindView(R.id.dBoS)
    SeekBar bottomSeekBar;
    @BindView(R.id.dbZX)
    TextView currentTimeText;
    @BindView(R.id.dCZc)
    TextView episodeButton;
    @BindView(R.id.deMC)
    public LinearLayout commentPanel;
    @BindView(R.id.dEPf)
    MyImageView controlPlayIcon;
    @BindView(R.id.dcqs)
    VideoGestureLayout videoGestureView;
    @BindView(R.id.dEAl)
    TextView episodeTitleText;
    @BindView(R.id.dcxV)
    TextView introText;
    @BindView(R.id.dEaM)
    TextView castDeviceText;
    @BindView(R.id.deKD)
    TextView genreText;
    @BindView(R.id.demM)
    TextView moreInfoLabel;
    @BindView(R.id.dHgW)
    MyImageView toolIcon;
    @BindView(R.id.dEMV)
    MyImageView fullscreenControl;
    @BindView(R.id.dDkH)
    TextView shareLabel;
    @BindView(R.id.dEBz)
    MyImageView nextEpisodeControl;
    @BindView(R.id.dCtz)
    MyImageView castIcon3;
    @BindView(R.id.dhMs)
    View clockRestoreView;
    @BindView(R.id.dCQV)
    RelativeLayout adContainer;
    @BindView(R.id.dEMb)
    TextView castNamesText;
    @BindView(R.id.dAXa)
    MyImageView lockControl;
    @BindView(R.id.dduP)
    RelativeLayout controlLayout;
    @BindView(R.id.dcaQ)
    SeekBar seekBar;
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
    @BindView(R.id.dFVu)
    MyImageView captionControl;
    @BindView(R.id.dcwa)
    TextView durationText;
    @BindView(R.id.dbvG)
    TabLayout tabLayout;
    @BindView(R.id.dchy)
    MyImageView buyButton;
    @BindView(R.id.dfSM)
    FrameLayout adFrame;
    @BindView(R.id.dczO)
    TextView clockRestoreText;
    boolean isScreenLockStatus;
    SubtitleDialog movieSubtitleDialog;
    RightSheetDialog popre;
    public EpisodeAdapter mAdapter;
    protected Disposable progressUpdateReactor;
    private CallbackManager myCallbackManager;
    private SharePopupWindow sharePopup;

    private Context context = this;

    private PlayerManager player;
    private AudioManager mAudioManager;

    private MovieDetailBean movieTVHomeBean;
    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;


    private boolean isPIPMode;
    private MovieListPopupWindow moviesDetailPop;
    private SubscribeDialog unLockVideoDialog;
    private int click_playing_Type;
    private String movie_id;
    private String mtitle;
    private String clickShareUnlockType;
    private int mSource;
    private String ori_type = "1";
    private int maxVolume = 0, oldVolume = 0;

    private int loginFrom;
    private String mRootId = "";
    private long openTime;
    private boolean isClickHome;
    private boolean isClickPip;
    private boolean isLockMovie;
    private LoginPopupWindow loginDetailPop;
    String seasonname = "";
    String title = "";
    private boolean isClickPlayPause = false;
    private boolean isToolsOut = false;
    private boolean isSetHistory = false;
    private boolean isiVideoAdShowing = true;
    private int clickPipType = 0;
    private boolean isSeekBarTo = false;
    private int play_type = 1;
    private String g2 = "100";
    private String orderby = "1";
    private String pubdate = "100";
    private String genre = "100";
    private int mPageSize = 30;
    private int mListPage = 1;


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
            UiHelper.onPlaybackPaused(this);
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
        UiHelper.onPlaybackStarted(this);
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
            String formatLongToSecond = TimeFormatUtils.formatSeconds(endPosition / 1000);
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

                EventReporter.sendCommentClickEvent(logic, "2", movie_id, title, "" + position8);

            }
        }

    }


    public void sendPoint(int position) {
        try {
            int epsSize = mAdapter != null ? mAdapter.getCount() : 0;
            EventReporter.sendEpisodeEvent(movie_id, movieTVHomeBean.data.title, mSource, position,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                    mtitle, 5, 2, seasonname, epsSize, movieTVHomeBean.data.ssn_list.size(), ori_type, (Integer) SharedPrefs.get(ResourceUtil.getAppContext(), StringTable.KEY_REPORT_EXTRA, 0));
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
                EventReporter.sendClickEvent(1, 8);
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
                    String ShareDes = StringFormatter.formatShareText(movieTVHomeBean.data.text, title);
                    sharePopup = new SharePopupWindow(VideoPlayerActivity.this, ShareDes, urllink);

                }
            }
        }, getResources().getConfiguration().orientation);
        unLockVideoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                String buttonType = "3";  //3为关闭
                EventReporter.sendUnlockDialogEvent(unlockType, movie_id, title, buttonType);
            }
        });
        unLockVideoDialog.show();
    }

    public void showLoginDialog(String loginTip, int loginFrom) {
        this.loginFrom = loginFrom;
        myCallbackManager = CallbackManager.Factory.create();
        loginDetailPop = new LoginPopupWindow(this, myCallbackManager);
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
}
