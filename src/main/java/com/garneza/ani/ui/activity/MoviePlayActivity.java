/*
 * Runs full-screen video playback on an ExoPlayer-backed player, with a subtitle engine, three
 * seek bars and several overlay panels. triggerProgressUpdate is called repeatedly while playback
 * runs. It reads the player's position, duration and buffer level and copies them to the seek bars
 * and time labels. It also moves the subtitle engine and any open subtitle dialog to the position
 * plus the shared currentTime offset. subtitleSetting builds that dialog once subtitle info
 * exists; its buttons change currentTime in 500 ms steps and store or report the result on
 * dismiss. onActivityResult sends returning flows to handlers by request code, and onBackPressed
 * closes one open overlay per press before the screen finishes.
 */
package com.garneza.ani.ui.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.data.bean.SubtitleBean;
import com.garneza.ani.ui.adapter.EpisodeAdapter;
import com.garneza.ani.ui.adapter.DetailCommentAdapter;
import com.garneza.ani.ui.dialogs.SubscribeDialog;
import com.garneza.ani.ui.dialogs.SubtitleDialog;
import com.garneza.ani.ui.dialogs.RightSheetDialog;
import com.garneza.ani.ui.popwindow.comment.LoginPopup;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.ActivityStack;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.ThemeUtil;
import com.garneza.ani.util.ToastUtil;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.view.SrtView.SrtView;
import com.garneza.ani.view.cue.SubtitleListView;
import com.garneza.ani.view.videogesture.VideoGestureView;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.Player;
import java.util.ArrayList;
import java.util.List;

public class MoviePlayActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener{

    /**
     * Together with playUrlType, this is mapped to the numeric source code that subtitle reports
     * send: 5 gives 4; 1 gives 6 when playUrlType is 7 or 8, otherwise 5; any other value gives 3.
     */
    private int localParsingmSource;
    private int playUrlType;
    private com.android.player.PlayerManager player;
    private boolean isClickChromeCast;
    private boolean isClickHome;
    private boolean loadSubtitleStatus;
    /**
     * Subtitle time offset in milliseconds. It is added to the player position wherever subtitles
     * are positioned and is pushed to mSubtitleEngine each time it changes.
     */
    private long currentTime;
    /**
     * Last content position in milliseconds, refreshed on every progress update and shown on the
     * seek bars.
     */
    private long contentPosition;
    /**
     * When this is 1, a play click in the subtitle dialog does not start playback.
     */
    private int click_playing_Type;
    /**
     * Set when request 111 returns while a user is logged in.
     */
    private boolean isLoginRes;
    private String movie_id;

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
    private DetailCommentAdapter playDetailAdapter;
    public EpisodeAdapter mAdapter;
    SubtitleDialog movieSubtitleDialog;
    @BindView(R.id.dcMm)
    LinearLayout subtitleLayout;
    @BindView(R.id.dcIK)
    SubtitleListView subtitleView;
    @BindView(R.id.dfSM)
    FrameLayout adFrame;
    @BindView(R.id.dCtz)
    MyImageView castIcon3;

    @BindView(R.id.deMW)
    public RelativeLayout playerRoot;

    RightSheetDialog popre;

    /**
     * Disposable of the repeating progress update; isProgressLoopRunning treats a null or disposed
     * value as stopped.
     */
    protected io.reactivex.disposables.Disposable progressUpdateReactor;
    /**
     * Subtitle list for the current movie. subtitleSetting opens the dialog only when this holds
     * at least one entry; otherwise it asks loadSubTitleInfo to fetch it.
     */
    private SubtitleBean SubittleInfoBean;
    /**
     * Preference key prefix under which the stored subtitle offset is read and written.
     */
    private String MOVIE_SUBTITLE;
    /**
     * Decides what happens when the share flow (request 256) returns: "1" unlocks, "3" resumes
     * casting and loads remote media.
     */
    private String clickShareUnlockType;
    private CallbackManager myCallbackManager;

    /**
     * When true, the buffered part of the seek bars comes from mPercent instead of the player's
     * own buffered percentage.
     */
    boolean mVideoCached = false;
    private int mPercent = 0;
    /**
     * Used in subtitleSetting only as a zero or non-zero check. triggerProgressUpdate declares its
     * own local of the same name, so it does not write this field.
     */
    private long total_len = 0L;
    /**
     * Holds the result of ShowRate; the rating dismiss callback reads it to decide whether to
     * finish the screen.
     */
    boolean isshow = false;
    /**
     * Short language code of the chosen subtitle, sent with subtitle reports. It starts from the
     * app language and changes when the user picks a subtitle.
     */
    String cc_lang = AppShareUtils.getLanguage();
    /**
     * Cleared whenever a subtitle is selected, and passed to the dialog together with the current
     * position.
     */
    private List<com.avery.subtitle.model.Subtitle> mSubtitles = new ArrayList<>();
    private com.avery.subtitle.DefaultSubtitleEngine mSubtitleEngine = new com.avery.subtitle.DefaultSubtitleEngine();
    /**
     * Comment page number; getMoreHCommentData increments it before each request, so the first
     * extra load asks for page 2.
     */
    private int mPage = 1;

    /**
     * Applies the shared app theme and also enables theming of menu items.
     */
    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme configBuilder) {
        ThemeUtil.applyTheme(configBuilder);
        configBuilder.setSupportMenuItemThemeEnable(true);
    }

    /**
     * Refers to this activity, so the anonymous listeners below can reach it without using the
     * listener's own this.
     */
    private Context context = this;
  /**
   * Holds the identifiers of the item being played; of its fields, only movieId is read in this
   * class.
   */
  private class DubLockData{
        private String movieId;
        private String episodeId;
        private int sourceType;
        private int episodeIndex;
    }
    private DubLockData mdatabean=new DubLockData();
    String title = "";

    /**
     * Hides the navigation bar as a side effect before it returns the layout to inflate.
     */
    @Override
    protected int getLayoutId() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        return R.layout.h12refresh_default;
    }

    /**
     * Loads the next page of comments, keeping the page number that was already loaded.
     */
    public void getMoreHCommentData() {
        mPage++;
        getCommentList(false);
    }

    /**
     * Immersive sticky mode lets a swipe bring the bars back for a short time, after which they
     * hide again. The window fullscreen flag keeps the status bar hidden as well. This is called
     * again whenever a dialog closes in landscape.
     */
    public void goneSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Ensures the end-of-list guide is shown at most once per activity instance.
     */
    private boolean isShowGuideMoFloat = false;

    private String subLink = "";
    /**
     * enableSubtitle matters only when the subtitle info is still missing; it is passed on to
     * loadSubTitleInfo.
     */
    private void subtitleSetting(boolean enableSubtitle) {
        if (this.SubittleInfoBean!=null && this.SubittleInfoBean.data.subtitle!=null && this.SubittleInfoBean.data.subtitle.size() > 0) {
            this.subtitleLayout.setVisibility(8);
            // Orientation 2 is landscape; the dialog receives 2 for landscape and 1 otherwise.
            int screenMode = getResources().getConfiguration().orientation == 2 ? 2 : 1;
            ViewGroup.LayoutParams layoutParams = this.playerRoot.getLayoutParams();
            // Returns early so that a second call does not stack another dialog or re-register its
            // listeners.
            if (movieSubtitleDialog != null && movieSubtitleDialog.isShowing()) {
                return;
            }

            // Reads the saved subtitle on/off state, which defaults to on when nothing has been
            // stored yet.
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

                        // Picking the entry whose language equals the localized "off" label turns
                        // subtitles off. Any other entry loads that track and turns them on.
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
                        // The dismiss listener below reports and stores the offset only while this
                        // flag is true.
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

            // The start position is the player position plus the offset, or 0 when there is no
            // player or total_len is 0.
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
                        // A value of -100 means "just resume" and leaves the offset unchanged.
                        // Otherwise the offset is set so that the subtitle at aLong lines up with
                        // the current frame. For example, aLong 65000 at content position 60000
                        // gives an offset of 5000; because it is positive, message 435 is used.
                        if (aLong != -100) {
                            currentTime = aLong - player.getExoPlayer().getContentPosition();

                            mSubtitleEngine.setTimeOffset(currentTime);

                            if (currentTime > 0){
                                ToastUtil.showToast(getApplicationContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(435), String.format("", (Math.abs(currentTime / (double) 1000))) + ""));
                            } else {
                                ToastUtil.showToast(getApplicationContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(326), String.format("", (Math.abs(currentTime/(double)1000))) + ""));
                            }
                        }
                        // Resumes playback unless it is already playing or click_playing_Type is
                        // 1. Returns true whenever a player exists.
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
                // Minus and rewind work the same way: they move the offset back 500 ms. laster is
                // the offset relative to the stored value, and its sign chooses between messages
                // 405 and 572. For example, an offset of 0 with a stored 0 becomes -500, so 572 is
                // shown.
                currentTime -= 500;
                mSubtitleEngine.setTimeOffset(currentTime);
                long laster = currentTime - PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0L);

                String time=String.format("", (Math.abs(laster/(double)1000)));
                if (laster > 0){
                    ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(405), time + ""));
                }else{
                    ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(572), time + ""));
                }
            });
            movieSubtitleDialog.setOnPlusClickListener(view -> {
                // Plus and forward work the same way: they move the offset forward 500 ms, and the
                // sign of laster chooses between messages 650 and 456.
                currentTime += 500;

                mSubtitleEngine.setTimeOffset(currentTime);
                long laster = currentTime - PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0L);
                String time=String.format("", (Math.abs(laster/(double)1000)));
                if (laster > 0){
                    ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(650), time + ""));
                }else{
                    ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(456), time + ""));
                }
            });

            movieSubtitleDialog.setOnRewindClickListener(view -> {
                currentTime -= 500;
                mSubtitleEngine.setTimeOffset(currentTime);
                long laster = currentTime - PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0L);

                String time=String.format("", (Math.abs(laster/(double)1000)));

                if (laster > 0){
                    ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(405), time + ""));
                }else{
                    ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(572), time + ""));
                }
            });
            movieSubtitleDialog.setOnForwardClickListener(view -> {
                currentTime +=500;
                mSubtitleEngine.setTimeOffset(currentTime);
                long laster = currentTime - PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0L);
                String time=String.format("", (Math.abs(laster/(double)1000)));
                if (laster > 0){
                    ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(650), time + ""));
                }else{
                    ToastUtil.showToast(ResourceUtil.getContext(), String.format(RemoteStringProvider.getInstance().getStringByIndex(456), time + ""));
                }
            });

            movieSubtitleDialog.setOnResetClickListener(view -> {
                // Restores the offset from the stored value, then stores 0 under the prefix key.
                currentTime = PrefsUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0L);

                mSubtitleEngine.setTimeOffset(currentTime);

                PrefsUtil.putLong(getApplicationContext(), MOVIE_SUBTITLE, 0L);

                ToastUtil.showToast(ResourceUtil.getContext(), RemoteStringProvider.getInstance().getStringByIndex(620));
            });

            // Replaces the listener above: reports and stores the subtitle offset on dismiss
            movieSubtitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // For example, localParsingmSource 1 with playUrlType 8 gives source 6, and
                    // playUrlType 2 keeps the default of 5.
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

                        // Direction codes sent with the report: "3" means no change from the
                        // stored offset, "1" means later and "2" means earlier.
                        if (laster == 0){
                            EventReporter.reportSeriesRecord(title, 4, mdatabean.movieId, time, "3", "" + source, cc_lang);
                        }else if (laster > 0){
                            EventReporter.reportSeriesRecord(title, 4, mdatabean.movieId, time, "1", "" + source, cc_lang);
                        }else{
                            EventReporter.reportSeriesRecord(title, 4, mdatabean.movieId, time, "2", "" + source, cc_lang);
                        }
                        // The net change is saved so that it can serve as the stored offset for
                        // the next comparison.
                        PrefsUtil.putLong(getApplicationContext(), MOVIE_SUBTITLE, laster);
                    }
                }
            });

            movieSubtitleDialog.setOnReportClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same source mapping as the dismiss listener, opens the subtitle
                    // report screen, then closes the dialog.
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

                    NavigationHelper.openSubtitleReport(context, title, mdatabean.movieId, source, cc_lang);
                    movieSubtitleDialog.dismiss();
                }
            });

        }else {
            // No subtitle info is loaded yet, so a fetch starts, but only when a movie id is
            // known.
            if (mdatabean!=null && !TextUtils.isEmpty(mdatabean.movieId)) {
                loadSubTitleInfo(enableSubtitle, mdatabean.movieId);
            }
        }
    }

    private SubscribeDialog unLockVideoDialog;

    /**
     * The Facebook callback manager sees every result first. The remaining branches are chosen by
     * request code, and only the first matching branch runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != myCallbackManager) {
            myCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (UserSession.isLoggedIn() && requestCode == 111) {
            isLoginRes = true;
        } else if (requestCode == LoginPopup.requestCode){
            // After a login popup returns, the popup closes if a user is now logged in. Otherwise
            // the result is passed to the popup's Google sign-in handler.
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

            // The unlock dialog is closed after either share outcome.
            if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
                unLockVideoDialog.dismiss();
            }
        }
        else if (requestCode == 132) {
            showNormalAwardVideo();
        }else if (requestCode==P_AND_D_CODE){
            // Request P_AND_D_CODE continues only when the VIP flag is set.
            if (AppConfig.getInstance().isVipFlagAny() ) {
                startP_And_D();
            }
        } else if (requestCode == 230) {
            // Request 230 only redraws the comment list.
            if (playDetailAdapter != null) {
                playDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    private int P_AND_D_CODE=456;

    boolean cc_switch = true;

    /**
     * Reports whether the progress update is still active.
     */
    public boolean isProgressLoopRunning() {
        return progressUpdateReactor != null && !progressUpdateReactor.isDisposed();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Does nothing without a player. Seek bar values are in milliseconds cast to int, so a
     * duration above Integer.MAX_VALUE milliseconds would wrap around.
     */
    private void triggerProgressUpdate() {
        if (player != null) {
            long dmin = player.getCurrentPosition();
            if (movieSubtitleDialog != null) {
                // The dialog follows the player position plus the user's subtitle offset.
                movieSubtitleDialog.updatePosition(dmin + currentTime);
            }

            int percent = player.getExoPlayer().getBufferedPercentage();
            contentPosition = player.getExoPlayer().getContentPosition();

            long total_len = player.getDuration();
            // Whole seconds are shown, for example 75400 ms becomes 75 s.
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
                // The buffered width is the percentage of the duration. For example, 40 percent of
                // 120000 ms gives a secondary progress of 48000.
                seekBar.setSecondaryProgress((int) (mPercent * total_len / 100));
                bottomSeekBar.setSecondaryProgress((int) (mPercent * total_len / 100));
                bottomSeekBar2.setSecondaryProgress((int) (mPercent * total_len / 100));
            } else {
                seekBar.setSecondaryProgress((int) (percent * total_len / 100));
                bottomSeekBar.setSecondaryProgress((int) (percent * total_len / 100));
                bottomSeekBar2.setSecondaryProgress((int) (percent * total_len / 100));
            }
            // Called on every update.
            hideControl();

            if (mSubtitleEngine != null) {
                if (player != null) {
                    // The engine receives the raw player position; its offset was already set
                    // through setTimeOffset.
                    mSubtitleEngine.refresh(isPlaying(), player.getCurrentPosition());
                }
            }

            // Passes the position in whole seconds.
            startVideoAd(contentPosition / 1000);

            // Exceptions raised while checking the adapter data are caught and ignored.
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

    /**
     * Each press closes only the first overlay found, in this order: side sheet, cover with bottom
     * bar, detail panel, ad frame, cast tip. Only when none of these are showing does the press
     * leave landscape or finish the screen.
     */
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
            // Closing the cast tip also records that it has been shown.
            PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.CAST_TIP_SHOWN, true);
            return;
        }
        // In landscape the press only returns to portrait; it saves the watch position and hides
        // the horizontal comment layout.
        if (getResources().getConfiguration().orientation == 2) {
            setRequestedOrientation(1);
            saveHistoryTime(false);
            hideHCommentLayout(1);
            return;
        }

        // ShowRate reports whether a rating prompt appeared. If it did, finishing waits for its
        // dismiss callback; if not, the block below finishes the screen immediately.
        isshow = ShowRate(new ShareHelper.DismissCallback() {
            @Override
            public void onDismiss() {
                if(isshow){
                    AppConfig.getInstance().hasShown = true;

                    MoviePlayActivity.super.onBackPressed();
                    ActivityStack.getInstance().finishActivity(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));

                    // When the home button was used, the main screen opens after this screen
                    // finishes, and the flag is then cleared.
                    if (isClickHome){
                        NavigationHelper.openMain(MoviePlayActivity.this);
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

}
