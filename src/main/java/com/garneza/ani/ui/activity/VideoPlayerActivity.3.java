package com.garneza.ani.ui.activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.android.baselib.util.DisplayUtils;
import com.android.player.PlayerManager;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.ads.ConfigHolder;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.data.bean.CardBean;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.MovieShareBean;
import com.garneza.ani.data.bean.SidebarBean;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.adapter.DialogListener;
import com.garneza.ani.ui.dialogs.AdMenuDialog;
import com.garneza.ani.ui.dialogs.ConfirmDialog;
import com.garneza.ani.ui.dialogs.CountdownDialog;
import com.garneza.ani.ui.dialogs.RightSheetDialog;
import com.garneza.ani.ui.dialogs.StatusDialog;
import com.garneza.ani.ui.fragment.MovieDetailFragment;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.CommonUtil;
import com.garneza.ani.util.ContextHandler;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.LoginUtil;
import com.garneza.ani.util.MyAnimationUtils;
import com.garneza.ani.util.NativeAdHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ScreenUtils2;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.framework.CastSession;

public class VideoPlayerActivity extends BaseActivity2 implements
        Player.Listener,
        SeekBar.OnSeekBarChangeListener,
        View.OnClickListener,
        VideoGestureView.VideoGestureListener,
        VideoGestureView.VideoLockGestureListener

{

    // Layout-bound views from the player layout.
    @BindView(R.id.dBif)
    FrameLayout commentFrame;
    @BindView(R.id.dhMs)
    View clockRestoreView;
    @BindView(R.id.dGpV)
    LinearLayout moreLayout;
    @BindView(R.id.dcwa)
    TextView durationText;
    @BindView(R.id.deKD)
    TextView genreText;
    @BindView(R.id.dDVV)
    View downloadPopHolder;
    @BindView(R.id.dcVL)
    ImageView popCloseButton;
    RightSheetDialog popre;
    CountdownDialog dialogRem;
    @BindView(R.id.devD)
    ImageView premBadgeRight;
    @BindView(R.id.deVF)
    ImageView lockIcon;
    @BindView(R.id.dHsV)
    ImageView closeIcon;
    @BindView(R.id.dbLL)
    ImageView pipIcon;

    @BindView(R.id.dFbd)
    View premFlagDivider;
    @BindView(R.id.deMC)
    public LinearLayout commentPanelFull;

    @BindView(R.id.deMW)
    public RelativeLayout sidebarContainer;
    @BindView(R.id.dGTF)
    View footerDivider;

    @BindView(R.id.dhux)
    ProgressBar loadingProgress;

    @BindView(R.id.dBlZ)
    FrameLayout brightnessFrame;

    @BindView(R.id.dbSv)
    RelativeLayout awardPanel;

    @BindView(R.id.dEGV)
    TextView awardButton;

    @BindView(R.id.dhNk)
    TextView countdownText;

    @BindView(R.id.dcch)
    RelativeLayout castPlaceholder;

    @BindView(R.id.dduP)
    RelativeLayout controlLayout;

    @BindView(R.id.dfyz)
    RelativeLayout mainControlPanel;

    @BindView(R.id.dDlf)
    MyImageView pipButton;

    @BindView(R.id.dcJc)
    RelativeLayout controlsContainer;

    @BindView(R.id.danu)
    RelativeLayout castLayout;

    @BindView(R.id.dCQV)
    RelativeLayout nativeAdLayout;

    @BindView(R.id.ddAG)
    RelativeLayout errorLayout;

    @BindView(R.id.dCkK)
    Button retryButton;

    @BindView(R.id.dewQ)
    MyImageView castControl;

    @BindView(R.id.dGBv)
    MyImageView bottomControls;

    @BindView(R.id.dchy)
    MyImageView buyButton;

    @BindView(R.id.dCNN)
    FrameLayout detailContainer;

    @BindView(R.id.dHQq)
    TextView commentTitle;

    @BindView(R.id.dGgE)
    TextView hintText;

    @BindView(R.id.dHgW)
    MyImageView subtitleButton;

    @BindView(R.id.dCuE)
    View castOverlay;

    @BindView(R.id.dApG)
    LinearLayout batteryLayout;

    @BindView(R.id.dFGF)
    RelativeLayout guideLayout;

    @BindView(R.id.dayG)
    TextView loadingText;
    private MovieDetailFragment detailFragment;

    private String movie_id;
    private LinearLayout ly_server_all;
    private String nowPlayingUrl;
    private Context context = this;
    private boolean isPlayAndD = false;
    private boolean isClickPlayPause = false;
    private boolean isiVideoAdShowing = true;
    private String ori_type = "1";
    private int mSource;
    private boolean isClickPip = false;
    private PlayerManager player;
    private boolean isClickEspToChromecast = false;
    private boolean isClickChromeCast;
    private CastSession mCastSession;
    private SidebarBean reSidebarData;
    private long is_local = 0l;
    String title = "";

    private boolean isPIPMode = false;
    // Timer values used to show the award panel countdown.
    int countDownTime = 5;
    long showCommentCurrentTime = 0L;


    private String chromecastCDNOrToUrl = "";
    private boolean isShowNoResourceDialog = false;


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
        subtitleButton.setVisibility(View.VISIBLE);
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
                EventReporter.reportSidebarAction(ii, "4", "", "");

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
                    EventReporter.reportSidebarAction(ii, "5", cardBean.id, cardBean.title);
                } else if (data == 1) {
                    EventReporter.reportSidebarAction(ii, "6", cardBean.id, cardBean.title);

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
                EventReporter.reportNoticeAction(UserSession.isLoggedIn() ? 2 : 1, 23);
            }

            @Override
            public void onCancel() {
                EventReporter.reportNoticeAction(UserSession.isLoggedIn() ? 2 : 1, 22);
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
            EventReporter.reportDownloadPopShown(8);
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
                EventReporter.reportMovieAction(movie_id, title, mSource, 32, "", "", 5, 0,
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
                        EventReporter.reportRewardAdShown(8);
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
        hintText.setVisibility(View.GONE);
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
                PurchaseActivity.startActivity(context, mSource);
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
}
