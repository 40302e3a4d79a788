package com.garneza.ani.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;

import butterknife.BindView;
import com.android.player.PlayerManager;
import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.ads.ConfigHolder;
import com.garneza.ani.ui.dialogs.SubscribeDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.AudioFocusManager;
import com.garneza.ani.util.TimeFormatUtils;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.ContextHandler;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ActivityStack;
import com.garneza.ani.view.videogesture.VideoGestureLayout;
import com.garneza.ani.view.videogesture.GestureHintView;
import com.garneza.ani.view.videogesture.BrightnessHelper;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

// Video playback screen: lifecycle, player callbacks and gesture handling.
public class VideoPlayerActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureLayout.VideoGestureListener, VideoGestureLayout.VideoLockGestureListener {
    public static int selectPlayingServerType = 2;
    AudioFocusManager audioFocusManager;
    private String nowPlayingUrl;
    private PlayerManager player;
    private BrightnessHelper mBrightnessHelper;
    private String movie_id, season_id, watch_id, mtitle;
    private String for_movielist_id;
    private String pipPlayUrl;
    private String martist;
    private int mSource;
    private WindowManager.LayoutParams mLayoutParams;
    private String ori_type = "1";
    private AudioManager mAudioManager;
    private int oldVolume = 0;
    private long newProgress = 0, oldProgress = 0;
    private float brightness = 1.0f;
    @BindView(R.id.dhux)
    ProgressBar loadingProgress;
    @BindView(R.id.dhaJ)
    TextView currentTimeTextFull;
    @BindView(R.id.dDol)
    TextView durationTextFull;
    @BindView(R.id.dCzE)
    TextView durationView;
    @BindView(R.id.dewQ)
    MyImageView castControl;
    @BindView(R.id.dDZl)
    GestureHintView gestureIndicator;
    @BindView(R.id.deIs)
    TextView bufferingHintView;
    @BindView(R.id.dBIe)
    View coverView;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dcaQ)
    SeekBar seekBar;
    @BindView(R.id.dGir)
    SeekBar bottomSeekBar2;
    @BindView(R.id.dBoS)
    SeekBar bottomSeekBar;
    @BindView(R.id.dGBv)
    MyImageView bottomControls;
    @BindView(R.id.dduP)
    RelativeLayout controlLayout;
    @BindView(R.id.dftU)
    TextView brightnessText;
    @BindView(R.id.dayG)
    TextView loadingText;
    @BindView(R.id.dcxV)
    TextView introText;
    private boolean mScheudle = false;
    private boolean shareStatus;
    private boolean shareDialogFlag;
    private float mPlaySpeed = 1;
    private boolean isPlayAndD = false;
    private boolean is_LocComm = false;
    private String mRootId = "";
    private int movie_type;
    private boolean isClickHome;
    private boolean isClickPip;
    private boolean isPIPMode;
    boolean isScreenLockStatus;
    private SubscribeDialog unLockVideoDialog;
    private boolean isFirstShowVideo = false;
    private boolean fromPip = false;
    private boolean isiVideoAdShowing = true;
    int jiange_data = (Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_PLAY_INTERVAL, 0);
    private float x3clickSP = 1.0F;
    private int clickPipType = 0;
    private com.avery.subtitle.DefaultSubtitleEngine mSubtitleEngine = new com.avery.subtitle.DefaultSubtitleEngine();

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

    private HomeKeyReceiver mHomeKeyReceiver;

    private DubLockData mdatabean = new DubLockData();
    String title = "";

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


    boolean mVideoCached = false;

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
            CharSequence text = TimeFormatUtils.formatDuration(newProgress / 1000);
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

    boolean isShowAlreadyText = false;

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
    private int click_playing_Type;

    private int localParsingmSource;
    private int process;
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

    private int page_type;
    private long total_len = 0;
    private long STATE_READY_time = 0, STATE_BUFFERING_time = 0, STATE_BUFFERING_time2 = 0;
    private boolean isBUffeRing = false;//视频是否在缓冲
    private long BUFFERING_NUM = 0, waiting_len;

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

                    String temp = TimeFormatUtils.formatDuration(total_duration / 1000);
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


    private long firsttime = -1, firsttime2 = -1;

    private long lagtimes = 0, lagtimes_server = 0;//卡顿

    private boolean isClickPlayPause = false;


    private int page_load;
    private boolean clickServiceType = false;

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
            CharSequence text = TimeFormatUtils.formatDuration(progress / 1000);
            brightnessText.setText(text);
            currentTimeTextFull.setText(text);
            controllerTimer();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private boolean isFirstPlayer = true;//是否是第一次播放
    private boolean isSeekBarTo = false;
    /**
     * 统计专用字段
     */

    private int if_success = 3; //缓冲是否成功
    private long cache_len = 0, is_local = 0;

    private class DubLockData {
        private String movieId;
        private String episodeId;
        private int episodeIndex;
        private int sourceType;
    }

    boolean isFirstDecoderFailed = false;
}
