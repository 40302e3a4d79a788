package com.garneza.ani.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.ads.ConfigHolder;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.MovieShareBean;
import com.garneza.ani.share.ShareHelper;
import com.garneza.ani.ui.dialogs.SubscribeDialog;
import com.garneza.ani.ui.popwindow.comment.CommentInputDialog;
import com.garneza.ani.ui.popwindow.CenterPopup;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.util.chromecast.CastHelper;
import com.garneza.ani.view.videogesture.VideoGestureController;
import com.google.android.exoplayer2.Player;
import com.google.android.material.tabs.TabLayout;
import java.util.HashMap;

public class VideoPlayerActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureController.VideoGestureListener, VideoGestureController.VideoLockGestureListener {
    public static int selectPlayingServerType = 2;
    @BindView(R.id.dfyi)
    ImageView ad3Image;
    @BindView(R.id.dbvG)
    TabLayout tabLayout;
    @BindView(R.id.dGBv)
    MyImageView bottomControls;
    @BindView(R.id.dHoY)
    TextView bitrateText;
    @BindView(R.id.dBHk)
    TextView subtitleButton;
    @BindView(R.id.dhmU)
    View lockDivider;
    @BindView(R.id.dDVV)
    View downloadPopHolder;
    @BindView(R.id.defP)
    LinearLayout normalPanel;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dBhV)
    RecyclerView commentList;
    private String gWord;
    private String hitTxt;
    private boolean isLockMovie;
    private boolean isPIPMode;
    private boolean isReportInputPoint;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout ly_server_all;
    private MovieShareBean movieShareBean;
    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String movie_id;
    private TextView tv_server1;
    private SubscribeDialog unLockVideoDialog;
    private Context context = this;
    private DubLockData mdatabean = new DubLockData();
    private float mPlaySpeed = 1.0F;
    private boolean isPlayAndD = false;
    String title = "";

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


    private int commentTopPos;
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

    private CommentInputDialog popComment;
    private String currentCommentTxt = "";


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



    public boolean isOpenToolsDialog = false;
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

    private int P_AND_D_CODE = 456;
    boolean isShowAlreadyText = false;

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

    private int lastCurrentPosition = 0;
    private void startVideoAd(long currentPosition) {
        if (newUserNotShowAd()) return;
        if (isLockMovie && currentPosition >= AppConfig.getInstance().timeoutSeconds) {
            if (!PrefsUtil.getBool(this, StringTable.lockAdKeyPrefix  + movie_id, false)) {
                if (DateTimeUtils.isDayChanged()) {
                    PrefsUtil.setInt(context, StringTable.rewardCountKey, 0);
                    showLockDialog("1");
                    onVideoPlayPause();
                    PrefsUtil.setLong(App.getAppContext(), StringTable.lockTimeKey, DateTimeUtils.formatDefaultLocal(System.currentTimeMillis()));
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


    private long showTime;
    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();


    private boolean isShowPop3 = false;
    int jiange_data = (int) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.adIntervalKey, 0);

}
