/*
 * Shows a full-screen promotional dialog with a cover image or GIF, an optional muted video
 * preview, and buttons, most of which open a link in the browser through jumpGp. newInstance sets
 * the fields before display. onViewCreated reads them through dealData, initCover and
 * initPlayView. When the bean enables video and a link exists, it then builds an ExoPlayer,
 * observes the host lifecycle and audio focus, and starts playback. A one-second RxJava tick
 * counts seconds in playerTime and pauses at duration, showing the end layout. Dismissal releases
 * the player, the tick and the screen-on flag, and clears the global ad flags unless the user took
 * the "later" path.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.AdBannerConfig;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.AudioFocusManager;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.UiHelper;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dialog fragment that also observes the host activity's lifecycle, so the preview pauses and
 * resumes with it; its own onKey consumes every key event.
 */
public class AdGuideDialog extends DialogFragment implements DialogInterface.OnKeyListener, LifecycleEventObserver {

    /**
     * Tick period in milliseconds; each tick adds one to playerTime, so playerTime and duration
     * are both in seconds.
     */
    protected static final int PROGRESS_LOOP_INTERVAL = 1000;

    /**
     * Host passed to newInstance and cast to Activity in several places, so it must be an
     * Activity. It is a plain field, not a fragment argument, so it is null after the system
     * recreates the fragment.
     */
    private Context context;
    private String mCover;
    private String mGif;
    private String mTitle;
    private String type;
    private String cLogo;
    private String mv;
    private String link;
    /**
     * Progress value as text; dealData truncates it into liveProgress, e.g. "45.9" becomes 45.
     */
    private String mProgress;
    /**
     * Set from guideBean.k5 in initCover. True lets the "later" text close the dialog; false
     * schedules the automatic jumpGp after 5000 ms.
     */
    private boolean isCloseDialog = false;
    /**
     * Reporting code chosen in onViewCreated from type and isSupPlayer: "4" or "1" for the first
     * type value, "5" or "3" for the second.
     */
    private String pointType = "";
    private String source = "2";
    /**
     * -1 means no progress was given; goPlayer shows the bar only for values 0 to 100.
     */
    private int liveProgress = -1;
    private AdBannerConfig guideBean;
    private ExoPlayer mExoPlayer;
    /**
     * True only when guideBean.k6 equals the decoded constant; it gates the whole video path.
     */
    private boolean isSupPlayer = false;
    /**
     * Preview length in whole seconds from guideBean.d1, e.g. "15.8" gives 15. It stays 0 when d1
     * is empty.
     */
    private int duration = 0;
    /**
     * Seconds counted by the tick while it runs. It is never reset, so retries continue from the
     * earlier count.
     */
    private int playerTime = 0;
    private long enterDialogTime = 0;
    private int sTime = 0;
    private boolean isClickLater = false;
    /**
     * Time of the first playback error in the current retry window; 0 means no window is open.
     */
    private long playErrorTime = 0;
    /**
     * Playback listener. It hides the loading views on READY and ENDED and shows only the spinner
     * while buffering. goPlayer and retryPlayer both attach it.
     */
    private Player.Listener Player_lister2 = new Player.Listener() {
        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            Player.Listener.super.onIsLoadingChanged(isLoading);
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {

            switch (playbackState) {
                case Player.STATE_READY:
                    if (loadingLayout != null)
                        loadingLayout.setVisibility(View.GONE);
                    if (loadingBar != null)
                        loadingBar.setVisibility(View.GONE);
                    if (loadingMask != null)
                        loadingMask.setVisibility(View.GONE);
                    // Stops playback once the counted seconds reach the limit. With duration 0
                    // this holds at the first READY, so the preview pauses as soon as it can play.
                    if (playerTime >= duration) {
                        mExoPlayer.pause();
                        stopAudoEndLoop();
                    }
                    break;
                case Player.STATE_BUFFERING:
                    if (loadingBar != null)
                        loadingBar.setVisibility(View.VISIBLE);
                    if (loadingMask != null)
                        loadingMask.setVisibility(View.GONE);
                    break;
                case Player.STATE_ENDED:
                    if (loadingLayout != null)
                        loadingLayout.setVisibility(View.GONE);
                    if (loadingBar != null)
                        loadingBar.setVisibility(View.GONE);
                    if (loadingMask != null)
                        loadingMask.setVisibility(View.GONE);
                    break;
                case Player.STATE_IDLE:
                    break;
            }
        }

        // A behind-live-window error rejoins the live edge by seeking to the default position and
        // preparing again.
        @Override
        public void onPlayerError(PlaybackException error) {

            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                if (mExoPlayer != null) {
                    mExoPlayer.seekToDefaultPosition();
                    mExoPlayer.prepare();
                }
            } else {
                // Opens the retry window on the first other error.
                if (playErrorTime == 0) {
                    playErrorTime = System.currentTimeMillis();
                }
                // Errors whose text contains the decoded marker are retried. Example: the first
                // such error at t=0 starts the window, later errors retry, and one after t=20 s
                // hides the loading views, shows the retry button and closes the window.
                if (error != null && !TextUtils.isEmpty(error.toString()) && error.toString().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    if (playErrorTime > 0 && System.currentTimeMillis() - playErrorTime > 20000) {
                        playErrorTime = 0;
                        if (loadingBar != null)
                            loadingBar.setVisibility(View.GONE);
                        if (loadingMask != null)
                            loadingMask.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                    } else {
                        retryPlayer(link);
                    }
                    return;
                }
            }
            // Any other error leaves the player stopped with only the loading views hidden.
            if (loadingBar != null)
                loadingBar.setVisibility(View.GONE);
            if (loadingMask != null)
                loadingMask.setVisibility(View.GONE);
        }
    };
    /**
     * The tick subscription. Non-null and not disposed means the countdown is running, and the
     * tick's own filter checks this.
     */
    protected Disposable mAudoEndReactor;
    /**
     * Volume saved before muting, restored when the mute control is toggled back.
     */
    private float mVolume;
    private Disposable mConDisposable;
    /**
     * Static handler for the delayed automatic jump; jumpGp removes its callbacks and nulls it.
     */
    private static Handler handler;

    /**
     * All views below are bound by ButterKnife in onCreateView and are null before then.
     */
    @BindView(R.id.dbsz)
    StyledPlayerView playerView;
    @BindView(R.id.dgWn)
    RelativeLayout playerContainer;
    @BindView(R.id.dEpQ)
    ImageView placeholderImage;
    @BindView(R.id.dCfx)
    LinearLayout typeOneLayout;
    @BindView(R.id.dcID)
    ImageView iconImage;
    @BindView(R.id.dGcV)
    TextView titleText;
    @BindView(R.id.dfqF)
    View loadingMask;
    @BindView(R.id.dhNS)
    ImageView coverImage;
    @BindView(R.id.dgAL)
    MyImageView actionIcon;
    @BindView(R.id.dDMo)
    TextView actionText;
    @BindView(R.id.dBJm)
    TextView subtitleText;
    @BindView(R.id.dFrr)
    MyImageView typeIcon;
    @BindView(R.id.dhKH)
    LinearLayout typeTwoLayout;
    @BindView(R.id.dfnZ)
    TextView descriptionText;
    @BindView(R.id.dARC)
    RelativeLayout overlayLayout;
    @BindView(R.id.dHJO)
    TextView primaryButton;
    @BindView(R.id.dEow)
    TextView actionButtonText;
    @BindView(R.id.deTQ)
    MyImageView playIcon;
    @BindView(R.id.dfEF)
    RelativeLayout controlLayout;
    @BindView(R.id.dhgi)
    View overlayView;
    @BindView(R.id.dhpj)
    TextView laterText;
    @BindView(R.id.dDju)
    RelativeLayout loadingLayout;
    @BindView(R.id.dHkK)
    MyImageView muteIcon;
    @BindView(R.id.dhux)
    ProgressBar loadingBar;
    @BindView(R.id.dfKk)
    RelativeLayout endLayout;
    @BindView(R.id.dclu)
    RelativeLayout pauseLayout;
    @BindView(R.id.dhyR)
    TextView helpText;
    @BindView(R.id.deVx)
    TextView joinText;
    @BindView(R.id.dATO)
    MyImageView logoView;
    @BindView(R.id.dGem)
    ImageView gifImage;
    @BindView(R.id.dbPo)
    MyImageView leftIcon;
    @BindView(R.id.ddEO)
    MyImageView rightIcon;
    @BindView(R.id.dhnm)
    Button retryButton;
    @BindView(R.id.dBMv)
    ProgressBar progressBar;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set here, before the dialog and view are created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackGroundDialog);
    }

    @io.reactivex.annotations.Nullable
    @Override
    public View onCreateView(@io.reactivex.annotations.NonNull LayoutInflater inflater, @io.reactivex.annotations.Nullable ViewGroup container, @io.reactivex.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c6left_newest, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@io.reactivex.annotations.NonNull View view, @io.reactivex.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (context == null) {
            // recreated by the system: what newInstance set is gone
            dismissAllowingStateLoss();
            return;
        }
        // Order matters: dealData sets isSupPlayer and duration, and initCover sets isCloseDialog,
        // which is read further down.
        dealData();
        initCover();
        initPlayView();
        if (isSupPlayer && context != null && !((Activity) context).isFinishing() && !TextUtils.isEmpty(link)) {
            // The lifecycle observer is added only for HomeActivity; dismiss removes it under the
            // same conditions.
            if (context instanceof HomeActivity) {
                ((HomeActivity) context).getLifecycle().addObserver(this);
            }
            // The player must exist before goPlayer, which returns early when mExoPlayer is null.
            mExoPlayer = getExoPlayer();
            showPlayerVIew();
            regAudioFocusListener();
            goPlayer(link);
        } else {
            playerContainer.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
        }
        // When "later" cannot close the dialog, jumpGp runs after 5000 ms, opening the link and
        // dismissing.
        if (!isCloseDialog) {
            handler = new Handler(App.getAppContext().getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpGp();
                }
            }, 5000);
        }
        if (TextUtils.equals(type, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            if (isSupPlayer) {
                pointType = "4";
            } else {
                pointType = "1";
            }
        } else if (TextUtils.equals(type, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            if (isSupPlayer) {
                pointType = "5";
            } else {
                pointType = "3";
            }
        }
        EventReporter.reportPlanEvent(source, pointType, "", mTitle);
        enterDialogTime = System.currentTimeMillis();
        // The back key is consumed, so the dialog cannot be closed with it; other keys pass
        // through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // Global flags marking an ad as shown; dismiss clears them unless isClickLater is set.
        AppConfig.getInstance().enabled = true;
        App.isPendingAd = true;
    }

    /**
     * Builds the dialog by assigning fields directly, so none of them survive recreation;
     * onViewCreated detects this through a null context.
     */
    public static AdGuideDialog newInstance(Context context,
                                            String mCover, String mGif, String mTitle, String type, String cLogo, String mv,
                                            String link, String mProgress, AdBannerConfig bean) {
        AdGuideDialog dialog = new AdGuideDialog();
        dialog.context = context;
        dialog.mCover = mCover;
        dialog.mGif = mGif;
        dialog.mTitle = mTitle;
        dialog.type = type;
        dialog.cLogo = cLogo;
        dialog.mv = mv;
        dialog.link = link;
        dialog.mProgress = mProgress;
        dialog.guideBean = bean;
        return dialog;
    }

    /**
     * Parses the numeric strings by truncating doubles; non-numeric text throws
     * NumberFormatException out of onViewCreated.
     */
    private void dealData() {
        if (!TextUtils.isEmpty(mProgress)) {
            liveProgress = (int) Double.parseDouble(mProgress);
        }
        // Video is enabled only by this exact k6 match; any other value keeps isSupPlayer false.
        if (guideBean != null && TextUtils.equals(guideBean.k6, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            isSupPlayer = true;
        }
        if (guideBean != null && !TextUtils.isEmpty(guideBean.d1)) {
            duration = (int) Double.parseDouble(guideBean.d1);
        }
    }

    /**
     * Sizes the window to full width and the display's height in pixels, and dims what is behind
     * it to half.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, dm.heightPixels);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.5f;
        window.setAttributes(windowParams);
    }

    /**
     * Picks the visual in priority order: GIF, then cover, then the logo in the placeholder.
     * guideBean's fields are read without a null check, so it must be non-null here.
     */
    private void initCover() {
        if (!TextUtils.isEmpty(mGif)) {
            placeholderImage.setVisibility(View.GONE);
            gifImage.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageOriginalSize(context, gifImage, mGif, R.drawable.g22playback_indent);
        } else if (!TextUtils.isEmpty(mCover)) {
            placeholderImage.setVisibility(View.GONE);
            gifImage.setVisibility(View.VISIBLE);
            // mv selects the cover style: the first value hides the overlay, and the second shows
            // it and also loads the cover into coverImage.
            if (TextUtils.equals(mv, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                overlayView.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.GONE);
                GlideImageUtils.loadImageSafe(context, gifImage, mCover, R.drawable.g22playback_indent);
            } else if (TextUtils.equals(mv, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                overlayView.setVisibility(View.VISIBLE);
                overlayLayout.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageSafe(context, gifImage, mCover, R.drawable.g22playback_indent);
                GlideImageUtils.loadImageSafe(context, coverImage, mCover, R.drawable.g22playback_indent);
            }
        } else {
            placeholderImage.setVisibility(View.VISIBLE);
            gifImage.setVisibility(View.GONE);
            GlideImageUtils.loadImageSafe(context, placeholderImage, cLogo, 0);
        }
        GlideImageUtils.loadImageActivity(context, 8, iconImage, guideBean.icon1, 0);
        // Defaults to two spaces when type matches neither value, so the description still ends
        // with a gap.
        String appendText = "  ";
        if (TextUtils.equals(type, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            UiHelper.showLoadingAnimation(leftIcon);
            actionText.setText(RemoteStringProvider.getInstance().getStringByIndex(1434));
            typeOneLayout.setVisibility(View.VISIBLE);
            typeTwoLayout.setVisibility(View.GONE);
            appendText = "  " + guideBean.text12;
        } else if (TextUtils.equals(type, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            typeIcon.setMyImageDrawable(417);
            subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1844));
            typeOneLayout.setVisibility(View.GONE);
            typeTwoLayout.setVisibility(View.VISIBLE);
            appendText = "  " + guideBean.text6;
        }
        // The title sits between decoded markup pieces and is rendered as HTML, so markup inside
        // mTitle is interpreted too.
        String htmlText = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + mTitle + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + appendText;
        // FROM_HTML_MODE_LEGACY is used on N and later; older releases only have the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            descriptionText.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            descriptionText.setText(Html.fromHtml(htmlText));
        }
        rightIcon.setMyImageDrawable(416);
        // k3 "0" shows the primary button and "1" hides it; any other value leaves the layout
        // default.
        if (TextUtils.equals(guideBean.k3, "0")) {
            primaryButton.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(guideBean.k3, "1")) {
            primaryButton.setVisibility(View.GONE);
        }
        // VIP users with none of the checked apps installed get bttext3; everyone else gets
        // bttext1.
        if (AppConfig.getInstance().isVipFlagAny()) {
            if (!UiHelper.hasInstalledAnyApp(App.getAppContext())) {
                primaryButton.setText(guideBean.bttext3);
            } else {
                primaryButton.setText(guideBean.bttext1);
            }
        } else {
            primaryButton.setText(guideBean.bttext1);
        }
        // k5 "0" makes "later" a working, underlined close action; "1" shows text7 and keeps the
        // dialog open until the automatic jump.
        if (TextUtils.equals(guideBean.k5, "0")) {
            laterText.setText(guideBean.text8);
            isCloseDialog = true;
            laterText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            laterText.getPaint().setAntiAlias(true);//抗锯齿
        } else if (TextUtils.equals(guideBean.k5, "1")) {
            laterText.setText(guideBean.text7);
            isCloseDialog = false;
        }
    }

    /**
     * Fills the video overlay's icons and labels from the bean and from indexed remote strings.
     */
    private void initPlayView() {
        muteIcon.setMyImageDrawable(419);
        actionButtonText.setText(guideBean.btt4);
        actionIcon.setMyImageDrawable(416);
        playIcon.setMyImageDrawable(82);
        GlideImageUtils.loadImageSafe(context, logoView, guideBean.icon1, 0);
        titleText.setText(guideBean.text17);
        joinText.setText(RemoteStringProvider.getInstance().getStringByIndex(1274).toUpperCase(Locale.ROOT));
        helpText.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
        helpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        helpText.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * Builds a player with adaptive track selection. Decoder fallback lets it try another decoder
     * when the preferred one fails to initialise.
     */
    private ExoPlayer getExoPlayer() {
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, adaptiveTrackSelectionFactory);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context.getApplicationContext())
                .setEnableDecoderFallback(true);
        ExoPlayer exoPlayer = new ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .build();
        return exoPlayer;
    }

    /**
     * Shows the control layout together with the type-matching info layout, or hides all three.
     */
    private void showHideControls(boolean showHide) {
        if (showHide) {
            controlLayout.setVisibility(View.VISIBLE);
            if (TextUtils.equals(type, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                typeOneLayout.setVisibility(View.VISIBLE);
                typeTwoLayout.setVisibility(View.GONE);

            } else if (TextUtils.equals(type, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                typeOneLayout.setVisibility(View.GONE);
                typeTwoLayout.setVisibility(View.VISIBLE);
            }
        } else {
            controlLayout.setVisibility(View.GONE);
            typeOneLayout.setVisibility(View.GONE);
            typeTwoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the current player volume and then mutes, so the preview always starts silent with the
     * muted icon.
     */
    private void getDeviceVolume() {
        if (mExoPlayer != null) {
            mVolume = mExoPlayer.getVolume(); //当前音量
            mExoPlayer.setVolume(0);
            setDeviceMutedState(true);
        }
    }

    private void setDeviceMutedState(boolean muted) {
        if (muted) {
            muteIcon.setMyImageDrawable(420);
        } else {
            muteIcon.setMyImageDrawable(419);
        }
    }

    /**
     * Initial video state: spinner and mask visible until the listener sees READY.
     */
    private void showPlayerVIew() {
        loadingBar.setVisibility(View.VISIBLE);
        loadingMask.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the preview. It mutes and attaches the player first, then returns if the URL is
     * empty. Otherwise it sets up the progress bar, starts the tick, prepares from position zero
     * and plays.
     */
    public void goPlayer(String url) {
        if (mExoPlayer == null || playerView == null) {
            return;
        }
        getDeviceVolume();
        playerView.setPlayer(mExoPlayer);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UiHelper.keepScreenOn((Activity) context);
        progressBar.setVisibility(View.VISIBLE);
        // For the first type value, liveProgress 0..100 sets a 0-100 bar and other values hide it.
        // For other types the bar stays visible, and the tick does not update it.
        if (TextUtils.equals(type, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            if (liveProgress >= 0 && liveProgress <= 100) {
                progressBar.setProgress(liveProgress);
                progressBar.setMax(100);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
        startAudoEndLoop();
        MediaSource mediaSource = buildMediaSource(url, null);
        // The true argument resets the position to the start; the false argument keeps the
        // player's existing state.
        mExoPlayer.prepare(mediaSource, true, false);
        mExoPlayer.setPlayWhenReady(true);
        mExoPlayer.addListener(Player_lister2);
    }

    /**
     * Re-prepares the same source without re-muting, touching the progress bar or restarting the
     * tick, so the mute state and playerTime carry over.
     */
    public void retryPlayer(String url) {
        if (mExoPlayer == null || playerView == null) {
            return;
        }
        playerView.setPlayer(mExoPlayer);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UiHelper.keepScreenOn((Activity) context);
        MediaSource mediaSource = buildMediaSource(url, null);
        mExoPlayer.prepare(mediaSource, true, false);
        mExoPlayer.setPlayWhenReady(true);
        mExoPlayer.addListener(Player_lister2);
    }

    /**
     * Picks the source type from the URI, or from the extension when one is given; callers pass
     * null, so only the URI decides. DASH, SmoothStreaming, HLS and progressive are handled, and
     * any other type throws IllegalStateException with the type number.
     */
    private MediaSource buildMediaSource(String uriString, @Nullable String extension) {
        Uri uri = Uri.parse(uriString);
        int type;
        if (TextUtils.isEmpty(extension)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." + extension);
        }
        MediaSource weakHashMap = null;
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);

        DefaultHttpDataSource.Factory defaultHttpDataSouce = new DefaultHttpDataSource.Factory();
        // 8000 ms connect and read timeouts, plus cross-protocol redirects so an http-to-https
        // redirect is followed.
        defaultHttpDataSouce.setConnectTimeoutMs(8000).setReadTimeoutMs(8000);
        defaultHttpDataSouce.setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context,
                defaultHttpDataSouce);
        //添加transferListener
        dataSourceFactory.setTransferListener(builder.build().getTransferListener());
        switch (type) {
            case C.TYPE_DASH:
                weakHashMap = new WeakReference<>(new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory), defaultHttpDataSouce)
                        .createMediaSource(MediaItem.fromUri(uri))).get();
                break;
            case C.TYPE_SS:
                weakHashMap = new WeakReference<>(new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory), defaultHttpDataSouce)
                        .createMediaSource(MediaItem.fromUri(uri))).get();
                break;
            case C.TYPE_HLS:
                weakHashMap = new WeakReference<>(new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri))).get();
                break;
            case C.TYPE_OTHER:
                weakHashMap = new WeakReference<>(new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri))).get();
                break;
            default: {
                throw new IllegalStateException("" + type);
            }
        }
        return weakHashMap;
    }

    /**
     * Routes taps. Jump targets report a way code (loading layout 4, primary button 1, end layout
     * 5, player container 4) and open the link. The remaining views pause, resume, retry, mute or
     * take the "later" path.
     */
    @OnClick({R.id.dDju, R.id.dfKk, R.id.dgWn, R.id.dhpj, R.id.deVx, R.id.dclu, R.id.dHJO, R.id.deTQ,
            R.id.dhyR, R.id.dfEF, R.id.dhnm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dDju:
                clickJump(4);
                break;
            case R.id.dHJO:
                clickJump(1);
                break;
            case R.id.ddKC:
                clickJump(3);
                break;
            case R.id.deTQ:
                // Reports the pause tap as way 8 with seconds spent. It pauses only while playing
                // and the end layout is hidden.
                checkSTime();
                EventReporter.reportPurchaseEvent(8, source, pointType, "", "", "" + sTime);
                if (mExoPlayer != null && mExoPlayer.isPlaying()) {
                    if (endLayout.getVisibility() == View.VISIBLE) {
                        retryButton.setVisibility(View.GONE);
                        return;
                    }
                    pauseLayout.setVisibility(View.VISIBLE);
                    playerStop();
                } else {
                    return;
                }
                break;
            case R.id.deVx:
                checkSTime();
                // The join tap reports way 1 with source "5" instead of the field value.
                EventReporter.reportPurchaseEvent(1, "5", pointType, "", "", "" + sTime);
                jumpGp();
                break;
            case R.id.dfKk:
                clickJump(5);
                break;
            case R.id.dgWn:
                clickJump(4);
                break;
            // Once the end layout is shown, retry only hides itself, because the preview has
            // already finished.
            case R.id.dhnm:
                if (endLayout.getVisibility() == View.VISIBLE) {
                    retryButton.setVisibility(View.GONE);
                    return;
                }
                retryPlayer(link);
                break;
            case R.id.dhpj:
                // The tap is reported even when "later" cannot close the dialog.
                checkSTime();
                EventReporter.reportPurchaseEvent(6, source, pointType, "", "", "" + sTime);
                if (!isCloseDialog) {
                    return;
                }
                // PromoDialog2 takes over. isClickLater is set before dismiss so the global ad
                // flags stay set for it.
                if (guideBean != null) {
                    PromoDialog2 prv = new PromoDialog2(context, mCover, mGif,
                            mTitle, type, cLogo, mv, isSupPlayer, guideBean);
                    prv.show();
                }
                isClickLater = true;
                dismiss();
                break;
            // Toggles mute. A volume at or below zero restores mVolume; otherwise the current
            // volume is saved and set to 0.
            case R.id.dfEF:
                if (mExoPlayer != null) {
                    if (mExoPlayer.getVolume() <= 0) {
                        mExoPlayer.setVolume(mVolume);
                        setDeviceMutedState(false);
                    } else {
                        mVolume = mExoPlayer.getVolume();
                        mExoPlayer.setVolume(0);
                        setDeviceMutedState(true);
                    }
                }
                break;
            case R.id.dhyR:
                // The pause layout must be hidden first, because playerStart refuses to resume
                // while it is visible.
                pauseLayout.setVisibility(View.GONE);
                playerStart();
                break;
        }
    }

    /**
     * Shared path for jump taps: compute seconds spent, report with the given way code, then open
     * the link.
     */
    private void clickJump(int way) {
        checkSTime();
        EventReporter.reportPurchaseEvent(way, source, pointType, "", "", "" + sTime);
        jumpGp();
    }

    /**
     * Follows the host activity. Resume restarts, stop pauses, and destroy releases and dismisses
     * while the dialog is still showing.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (Lifecycle.Event.ON_RESUME == event) {
            playerStart();
        } else if (Lifecycle.Event.ON_STOP == event) {
            playerStop();
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            if (getDialog().isShowing()) {
                releasePlayer();
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        // The "later" path keeps the flags set because PromoDialog2 is still showing.
        if (!isClickLater) {
            AppConfig.getInstance().enabled = false;
            App.isPendingAd = false;
        }
        super.dismiss();
        // Runs after super.dismiss so the player and timers go away with the dialog.
        releasePlayer();
        if (isSupPlayer && context != null && !((Activity) context).isFinishing()
                && !TextUtils.isEmpty(link) && context instanceof HomeActivity) {
            ((HomeActivity) context).getLifecycle().removeObserver(this);
        }
    }

    /**
     * Stops, detaches and releases the player, then disposes the tick and the hide timer and
     * clears keep-screen-on. A second call finds mExoPlayer null and only repeats the dispose and
     * flag steps.
     */
    private void releasePlayer() {
        if (mExoPlayer != null) {
            mExoPlayer.stop();
            if (Player_lister2 != null) {
                mExoPlayer.removeListener(Player_lister2);
            }
            mExoPlayer.release();
            mExoPlayer = null;
        }
        stopAudoEndLoop();
        if (mConDisposable != null) {
            mConDisposable.dispose();
            mConDisposable = null;
        }
        UiHelper.clearKeepScreenOn((Activity) context);
    }

    /**
     * 开始播放
     */
    private void playerStart() {
        // Neither the end nor the pause overlay may be overridden by a lifecycle or focus resume;
        // the user must act on them.
        if (endLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (pauseLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (getDialog().isShowing()) {
            if (mExoPlayer != null) {
                mExoPlayer.setPlayWhenReady(true);
                startAudoEndLoop();
            }
        }
    }

    /**
     * 结束播放
     */
    private void playerStop() {
        // Pauses and stops the tick only when the dialog is showing and the player is actually
        // playing.
        if (getDialog().isShowing()) {
            if (mExoPlayer != null && mExoPlayer.isPlaying()) {
                mExoPlayer.pause();
                stopAudoEndLoop();
            }
        }
    }

    /**
     * Final state when the counted seconds reach duration: paused, end overlay shown, progress bar
     * hidden.
     */
    private void AudoEndPlayerLogic() {
        //自动播放结束逻辑
        if (mExoPlayer != null) mExoPlayer.pause();
        endLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Disposes any earlier tick before subscribing, so at most one counter advances playerTime.
     */
    protected void startAudoEndLoop() {
        if (mAudoEndReactor != null) {
            mAudoEndReactor.dispose();
        }
        mAudoEndReactor = getAudoEndReactor();
    }

    protected void stopAudoEndLoop() {
        if (mAudoEndReactor != null) {
            mAudoEndReactor.dispose();
        }
        mAudoEndReactor = null;
    }

    public boolean isAudoEndRunning() {
        return mAudoEndReactor != null && !mAudoEndReactor.isDisposed();
    }

    /**
     * Emits every 1000 ms and delivers on the main thread. Each tick adds one second; e.g. with
     * duration 15 the fifteenth tick shows the end layout. Seconds spent buffering are counted
     * too, since the tick runs whenever playback is not paused.
     */
    private Disposable getAudoEndReactor() {
        return io.reactivex.Observable
                .interval(PROGRESS_LOOP_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return isAudoEndRunning();
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        playerTime++;
                        if (playerTime == duration) {
                            AudoEndPlayerLogic();
                            stopAudoEndLoop();
                        }
                        // Only the first type value gets a position-driven progress bar; the
                        // others keep the bar as goPlayer left it.
                        if (TextUtils.equals(type, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                            triggerProgressUpdate();
                        }
                    }
                });
    }

    /**
     * Uses milliseconds for both values: the max is the media duration and the progress is the
     * content position.
     */
    private void triggerProgressUpdate() {
        if (mExoPlayer == null) {
            return;
        }

        final long position = mExoPlayer.getContentPosition();
        final int bufferPercent = (int) mExoPlayer.getDuration();
        progressBar.setMax(bufferPercent);
        progressBar.setProgress((int) position);
    }

    private void controllerTimer() {
        if (mConDisposable != null) {
            mConDisposable.dispose();
        }
        mConDisposable = io.reactivex.Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> showHideControls(false));
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Called from the audio-focus pause callback when focus is lost during playback.
     */
    public void onVideoPlayPause() {
        if (mExoPlayer != null) {
            mExoPlayer.stop();
        }
    }

    public void onVideoPlayStart() {
        if (mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(true);
        }
    }

    AudioFocusManager audioFocusManager;
    /**
     * Records whether the preview was playing when focus was lost, so regaining focus resumes only
     * what focus loss interrupted.
     */
    boolean audioFocusChangeBeforePlayerState = false;

    /**
     * Creates the focus manager once and requests focus with callbacks that pause and resume the
     * player.
     */
    private void regAudioFocusListener() {
        if (audioFocusManager == null) {
            audioFocusManager = new AudioFocusManager(context);
        }
        audioFocusManager.requestFocus(new AudioFocusManager.PlaybackController() {
            @Override
            public void pause() {
                if (mExoPlayer != null) {
                    audioFocusChangeBeforePlayerState = mExoPlayer.isPlaying();
                }
                if (audioFocusChangeBeforePlayerState) {
                    onVideoPlayPause();
                }
            }

            @Override
            public void play() {
                if (audioFocusChangeBeforePlayerState) {
                    onVideoPlayStart();
                }
            }
        });
    }

    /**
     * Seconds since the dialog opened, with a minimum of 1: 450 ms gives 1 and 2999 ms gives 2.
     */
    private void checkSTime() {
        long sTimeVa = System.currentTimeMillis() - enterDialogTime;
        if (sTimeVa < 1000) {
            sTime = 1;
        } else {
            sTime = (int) (sTimeVa / 1000);
        }
    }

    /**
     * Opens the bean's link only when link1 and app_name are both present, then always dismisses
     * and clears the pending automatic jump so it cannot fire again. Any exception takes the same
     * dismiss path.
     */
    private void jumpGp() {
        try {
            if (guideBean != null && !TextUtils.isEmpty(guideBean.link1) && !TextUtils.isEmpty(guideBean.app_name)) {
                String ce = TextUtils.isEmpty(guideBean.cId) ? "" : guideBean.cId;
                // Missing values default to empty text, except the type, which defaults to "1".
                String ct = TextUtils.isEmpty(guideBean.type) ? "1" : guideBean.type;
                String cti = TextUtils.isEmpty(guideBean.tab_id) ? "" : guideBean.tab_id;
                String ctpi = TextUtils.isEmpty(guideBean.repaly_name) ? "" : guideBean.repaly_name;
                String ctsi = TextUtils.isEmpty(guideBean.partid) ? "" : guideBean.partid;
                // guide_type 0 is treated as absent and sent as empty text.
                String past = (guideBean != null && guideBean.guide_type != 0) ? String.valueOf(guideBean.guide_type) : "";
                String url = AppShareUtils.buildParamString(guideBean.link1, ce, ct, cti, ctpi, ctsi, past);
                PathUtils.openUrlInBrowser(context, url);
            }
            dismiss();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception e) {
            dismiss();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }


    }
}
