package com.garneza.ani.ui.activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.core.util.ThreadUtil;
import com.garneza.ani.core.util.ToastUtil;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.FavoriteBean;
import com.garneza.ani.data.bean.SearchConfig;
import com.garneza.ani.data.bean.SubscribeBean;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.MovieShareBean;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.adapter.EpisodeAdapter;
import com.garneza.ani.ui.dialogs.StartedCloudDialog;
import com.garneza.ani.ui.fragment.CommentFragment;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.AudioFocusManager;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;

public class PlayerActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener {

    @BindView(R.id.dczG)
    TextView lockTimeText;
    @BindView(R.id.dAFt)
    TextView hintText;

    @BindView(R.id.dcqs)
    VideoGestureView videoGestureView;
    @BindView(R.id.dcte)
    ImageView downloadIcon;
    @BindView(R.id.delH)
    TextView downloadText;
    @BindView(R.id.dfGe)
    MyImageView saveIcon;
    @BindView(R.id.dEjq)
    TextView seasonText;
    @BindView(R.id.deAf)
    TextView commentCountText;
    @BindView(R.id.dGQN)
    TextView castText;
    @BindView(R.id.dcaQ)
    SeekBar seekBar;

    TextView noticeText;

    AudioFocusManager audioFocusManager;
    boolean audioFocusChangeBeforePlayerState = false;

    public static int selectPlayingServerType = 2;
    private String mRootId = "";

    private CommentFragment movieHCommentFragment;
    MyImageView iv_d_save;
    TextView tv_header_fav;
    private String mtitle;
    private String movie_id;
    private String ori_type = "1";

    private long openTime;
    private long stayTime;

    private long contentPosition;

    private Context context = this;

    private DubLockData mdatabean = new DubLockData();

    String title = "";

    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;

    private MovieShareBean movieShareBean;

    private int mSource;
    private int m_s;
    private int m_featured;

    private LinearLayout ly_server_all;
    private TextView tv_server1;
    private TextView tv_server2;
    private TextView tv_server2_trial;

    private boolean isSHowNODub = false;
    private boolean isShowTypeC = false;
    private String floatStatus = "1";
    private boolean isSetHistory = false;
    private int tempPlayProgress = 0;
    private boolean fromPip = false;

    private MovieDetailBean movieTVHomeBean;
    private long total_len = 0;

    public EpisodeAdapter mAdapter;

    private StartedCloudDialog cloudDialog;

    private VideoPlayer player;

    private com.avery.subtitle.DefaultSubtitleEngine mSubtitleEngine = new com.avery.subtitle.DefaultSubtitleEngine();

   
    private int if_success = 3;
    private long link_len = 0;
    private long m123_len = 0;
    private long flixer_len = 0;
    private long server_len = 0;
    private long cache_len = 0;
    private String lname = "0";
    private long is_local = 0;
    private long firsttime = -1;
    private long firsttime2 = -1;
    private long lagtimes = 0;
    private long lagtimes_server = 0;
    private int  if_first=0;

  
    String commentSource = "1";
   
    long showCommentCurrentTime = 0;
    private String commentCount = "0";

    private void ponitSh(int type) {
        if (movieTVHomeBean != null && movieTVHomeBean.list != null && movieTVHomeBean.list.size() > 0) {
            for (MovieDetailBean.SectionBean sectionBean : movieTVHomeBean.list) {
                if (TextUtils.equals(sectionBean.title, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    m_s = 1;
                }
                if (TextUtils.equals(sectionBean.title, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    m_featured = 1;
                }
            }
        }
        int serverPlay2 = 0;
        if (isSHowNODub) {
            serverPlay2 = 3;
        } else {
            serverPlay2 = selectPlayingServerType;
        }
        try {
            if (fromPip == false) {
                if (mAdapter != null) {
                    EventReporter.reportPlayPage(mSource, movie_id, movieTVHomeBean.data.title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "",
                            movieTVSeriesMyflixerDetailEPSBeanNew3.title, 5, mAdapter.getDatas().size(), movieTVHomeBean.data.ssn_list.size(),
                            2, "2", "", "", floatStatus, type, serverPlay2, m_s, m_featured);
                }

            }
            if (mRootId != null && !TextUtils.isEmpty(mRootId)) {
                String loginPosition = "2";
                if (UserSession.isLoggedIn()) {
                    loginPosition = "1";
                }
                EventReporter.reportRootPlay(loginPosition, "2", movie_id, title);
            }
        } catch (Exception e) {
        }
    }



    
    private void regAudioFocusListener() {
        if (audioFocusManager == null) {
            audioFocusManager = new AudioFocusManager(this);
        }
        audioFocusManager.requestFocus(new AudioFocusManager.PlaybackController() {

            @Override
            public void pause() {
                audioFocusChangeBeforePlayerState = isPlaying();
                if (audioFocusChangeBeforePlayerState) {
                    PlayerActivity.this.onVideoPlayPause();
                }
            }

            @Override
            public void play() {
                if (audioFocusChangeBeforePlayerState) {
                    PlayerActivity.this.onVideoPlayStart();

                }
            }
        });
    }

    private void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.stop();
            player.release();
            player = null;
        }
        mSubtitleEngine.destroy();
    }

    private void saveFav(int type) {
        try {

            FavoriteBean favoriteBean = new FavoriteBean();
            favoriteBean.videofrom = 3;
            favoriteBean.movieId = movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + favoriteBean.videofrom;
            favoriteBean.postUrl = movieTVHomeBean.data.cover;
            favoriteBean.title = movieTVHomeBean.data.title;
            favoriteBean.dub = movieTVHomeBean.data.dub;
            favoriteBean.ep = movieTVHomeBean.data.ep;

            UserDataManager.getInstance().toggleFavorite(favoriteBean, true, false);
            boolean favSelect = UserDataManager.getInstance().isFavorite(favoriteBean.movieId);
            if (favSelect) {
                sendPoint(type);
                PrefsUtil.putBoolean(this, StringTable.KEY_SAVED, true);
                PrefsUtil.putBoolean(ResourceUtil.getAppContext(), StringTable.KEY_SAVED_GLOBAL, true);
                EventBus.getInstance().post(StringTable.EVENT_SAVED);
            } else {
                sendPoint(9);
            }
            downloadIcon.setSelected(favSelect);

            if (favSelect) {

                iv_d_save.setMyImageDrawable(249);
                tv_header_fav.setText(RemoteStringProvider.getInstance().getStringByIndex(1949));

            } else {
                tv_header_fav.setText(RemoteStringProvider.getInstance().getStringByIndex(805));

                iv_d_save.setMyImageDrawable(248);
                ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1403), favSelect);


            }


        } catch (Exception e) {
        }
    }


    private void saveHistoryTime(boolean isFinally) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {

                tempPlayProgress = seekBar.getProgress();

                if (seekBar.getProgress() > 0) {
                    PlayHistory historyBean = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);

                    if (historyBean != null) {
                        historyBean.playProgress = seekBar.getProgress();
                        historyBean.totalPlayProgress = seekBar.getMax();
                        if (isFinally) {
                            historyBean.Spare1 = 1;
                        }
                        float scale = videoGestureView.getScaleNum();
                        if (scale > 1 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            historyBean.FlotSpare1 = scale;
                        } else if (scale < 1 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            historyBean.FlotSpare1 = 1f;
                        }
                        historyBean.Spare2 = selectPlayingServerType;
                        MovieDataManager.getInstance().saveHistory(historyBean, false, false);

                    }
                }
            }
        });


    }

    private void saveHistoryTime2(boolean isFinally) {

        tempPlayProgress = seekBar.getProgress();

        if (seekBar.getProgress() > 0) {
            PlayHistory historyBean = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);

            if (historyBean != null) {
                historyBean.playProgress = seekBar.getProgress();
                historyBean.totalPlayProgress = seekBar.getMax();
                if (isFinally) {
                    historyBean.Spare1 = 1;
                }
                float scale = videoGestureView.getScaleNum();
                if (scale > 1 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    historyBean.FlotSpare1 = scale;
                } else if (scale < 1 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    historyBean.FlotSpare1 = 1f;
                }
                historyBean.Spare2 = selectPlayingServerType;
                MovieDataManager.getInstance().saveHistory(historyBean, true, false);

            }
        }
    }


    private void saveSub() {
        try {

            SubscribeBean subscribeBean = new SubscribeBean();
            subscribeBean.videofrom = 2;
            subscribeBean.movieId = movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + subscribeBean.videofrom;
            subscribeBean.postUrl = movieTVHomeBean.data.cover;
            subscribeBean.title = movieTVHomeBean.data.title;
            if (UserDataManager.getInstance().isSubscribed(subscribeBean.movieId)) {
                sendPoint(36);
            } else {
                sendPoint(35);
            }
            UserDataManager.getInstance().toggleSubscribe(subscribeBean, true, false);
            if (UserDataManager.getInstance().isSubscribed(subscribeBean.movieId)) {
                downloadText.setText(RemoteStringProvider.getInstance().getStringByIndex(735));
                saveIcon.setMyImageDrawable(18);
                PrefsUtil.putBoolean(this, StringTable.KEY_SAVED, true);
                EventBus.getInstance().post(StringTable.EVENT_SAVED);
            } else {
                downloadText.setText(RemoteStringProvider.getInstance().getStringByIndex(735));
                saveIcon.setMyImageDrawable(125);
            }
        } catch (Exception e) {
        }

    }

    private void sendTimePoint(long typename) {

        stayTime = 0;
        stayTime = (System.currentTimeMillis() - openTime) / 1000L;
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
  
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && stayTime != 0) {
    
            EventReporter.reportPlayTime(movie_id, title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title, 4, stayTime,
                    if_success, total_len, link_len, m123_len, flixer_len, server_len, cache_len, lname, typename, is_local, mSource + "", firsttime,
                    lagtimes, lagtimes_server, if_first, firsttime2);
            firsttime = -1;
            firsttime2 = -1;
            openTime = 0;
            lagtimes = 0;
            lagtimes_server = 0;

        }
    }

    private void sentPointCommentLen() {
        if (showCommentCurrentTime == 0) {
            return;
        }
        if (TextUtils.isEmpty(commentCount) || TextUtils.equals(commentCount, "0")) {
            showCommentCurrentTime = 0;
            return;
        } else {
            long len = (System.currentTimeMillis() - showCommentCurrentTime);
            if (len < 1000L) {
                showCommentCurrentTime = 0;
                return;
            } else {
                String c_tv = "";
                if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
                    c_tv = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
                }
                EventReporter.reportCommentTime(movie_id, mtitle, c_tv, "", "4", len / 1000L,
                        ori_type, commentSource, TextUtils.isEmpty(mRootId) ? "2" : "1");
                showCommentCurrentTime = 0;
            }
        }
    }

    private void setCommentCount(int addCount) {

        if (!TextUtils.isEmpty(commentCount)) {
            commentCount = (Integer.parseInt(commentCount) + addCount) + "";
        } else {
            commentCount = "1";
        }
        if (noticeText != null) {
            noticeText.setText(commentCount);
        }
        commentCountText.setText(commentCount);


        if (movieHCommentFragment != null) {
            movieHCommentFragment.subtitleText.setText(commentCount);
        }

    }

    private boolean setDubLockType(String typeTag, MovieShareBean ms, int type, int status) {
        if (type == 1) {
            castText.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
        } else {
            castText.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
        }
        tv_server2.getPaint().setFlags(0);
        boolean ly_server = (boolean) ly_server_all.getTag();
        boolean tv_server_1 = (boolean) tv_server1.getTag();
        if (movieTVHomeBean != null && movieTVHomeBean.data != null && getDubLock() && ly_server && tv_server_1) {
            if (TextUtils.isEmpty(movieShareBean.data.dub6)) {
                tv_server2_trial.setBackgroundResource(R.drawable.x13completed_tint);
                tv_server2_trial.setTextColor(ResourceUtil.getColor(R.color.aCt));
                tv_server2_trial.setText(RemoteStringProvider.getInstance().getStringByIndex(1846));
                ponitSh(3);
                tv_server2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tv_server2_trial.setBackgroundResource(R.drawable.p5live_bounces);
                tv_server2_trial.setTextColor(ResourceUtil.getColor(R.color.ahK));
                if (AppConfig.getInstance().isVipFlagAny()) {
                    tv_server2_trial.setText(RemoteStringProvider.getInstance().getStringByIndex(1831));
                    ponitSh(2);
                } else {
                    if ((System.currentTimeMillis() / 1000L - ScreenUtil.getFirstOpenTime()) < movieTVHomeBean.data.free) {
                        tv_server2_trial.setText(RemoteStringProvider.getInstance().getStringByIndex(1629));
                        ponitSh(1);
                    } else {
                        tv_server2_trial.setText(RemoteStringProvider.getInstance().getStringByIndex(1831));
                        ponitSh(2);
                    }
                }
            }

            tv_server2_trial.setVisibility(View.VISIBLE);

            lockTimeText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1876), ((getDUBEpsLockTime() / 60L) + "")));
            seasonText.setText(RemoteStringProvider.getInstance().getStringByIndex(1871));
            seasonText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            seasonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchContainerActivity.startActivity(PlayerActivity.this.context, 0);
                }
            });
            // Display mode handed to the dub lock dialog
            int shouldShowStart = 3;
            if (!AppConfig.getInstance().isVipFlagAny() && type == 2 && isLockEpsDUB()) {
                if (getDUBEpsLockTime() == 0) {
                    if (mdatabean.movieId == null || TextUtils.equals(mdatabean.movieId, typeTag)) {
                        if (mdatabean.movieId == null || TextUtils.equals(mdatabean.movieId, typeTag)) {
                            shouldShowStart = 1;
                        } else {
                            shouldShowStart = 0;
                        }
                    } else {
                        shouldShowStart = 0;
                    }
                } else if (getDUBEpsLockTime() == 0) {
                    shouldShowStart = 0;
                } else {
                    PlayHistory historyBean = null;


                    if (!isShowTypeC) {
                        historyBean = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);
                        if (historyBean != null && historyBean.listId.equals(typeTag) && historyBean.playProgress > 0 && getDUBEpsLockTime() < (historyBean.playProgress / 1000)) {
                            isShowTypeC = true;
                        } else {
                            shouldShowStart = 2;
                        }

                    } else {
                        if (contentPosition > 0 && (contentPosition / 1000L) > getDUBEpsLockTime()) {
                            shouldShowStart = 3;
                        } else {
                            shouldShowStart = 2;
                        }
                    }

                }
                if (cloudDialog != null && cloudDialog.isShowing()) {
                    return true;
                }

                cloudDialog = new StartedCloudDialog(PlayerActivity.this, movieTVHomeBean.data.text, movie_id, new StartedCloudDialog.StartedCloudDialogListener() {
                    @Override
                    public void onDetail(int position) {

                        int requestCode = 57;
                        if (position == 0) {
                            requestCode = 56;
                            EventReporter.reportDubLockClick("1", "7", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else if (position == 1) {
                            requestCode = 57;
                            EventReporter.reportDubLockClick("2", "7", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else if (position == 2) {
                            requestCode = 58;
                            EventReporter.reportDubLockClick("3", "7", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else {
                            requestCode = 57;
                            EventReporter.reportDubLockClick("2", "7", movie_id, typeTag, movieTVHomeBean.data.title);
                        }

                        SearchContainerActivity.startActivity(PlayerActivity.this.context, requestCode);
                        SharedPrefs.putValue(context, StringTable.KEY_PLAY_SERVER_TYPE, 1);
                        selectPlayingServerType = 1;
                        if (status == 1) {
                            onVideoPlayStart();
                        } else {
                            ParsingControl(typeTag, ms, 1);
                        }

                    }

                    @Override
                    public void onAccept(int position) {
                        if (position == 0) {
                            EventReporter.reportDubLockClick("1", "2", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else if (position == 1) {
                            EventReporter.reportDubLockClick("2", "4", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else if (position == 2) {
                            EventReporter.reportDubLockClick("3", "6", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else {
                            EventReporter.reportDubLockClick("2", "4", movie_id, typeTag, movieTVHomeBean.data.title);
                        }
                        SearchConfig sourceInfoBean = AppConfig.getInstance().getAppStatusInfo();
                        if (sourceInfoBean != null) {
                            String hint = StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1696), sourceInfoBean.name);
                            hintText.setText(hint);
                        } else {
                            hintText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1696), ""));
                        }
                        showBottonDialog();
                    }

                    @Override
                    public void onClose(int position) {
                        if (position == 0) {
                            EventReporter.reportDubLockClick("1", "1", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else if (position == 1) {
                            EventReporter.reportDubLockClick("2", "3", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else if (position == 2) {
                            EventReporter.reportDubLockClick("3", "5", movie_id, typeTag, movieTVHomeBean.data.title);
                        } else {
                            EventReporter.reportDubLockClick("2", "3", movie_id, typeTag, movieTVHomeBean.data.title);
                        }
                        if (position == 2) {
                            ParsingControl(typeTag, ms, 2);
                            SharedPrefs.putValue(context, StringTable.KEY_PLAY_SERVER_TYPE, 2);
                            selectPlayingServerType = 2;

                            if (status == 1) {
                                onVideoPlayStart();

                            }


                        } else if (position == 3) {
                            isSetHistory = true;
                            ParsingControl(typeTag, ms, 2);
                            SharedPrefs.putValue(context, StringTable.KEY_PLAY_SERVER_TYPE, 2);
                            selectPlayingServerType = 2;
                            onVideoPlayStart();
                        } else {
                            if (status == 1) {
                                onVideoPlayStart();
                            } else {
                                ParsingControl(typeTag, ms, 1);
                            }

                            SharedPrefs.putValue(context, StringTable.KEY_PLAY_SERVER_TYPE, 1);
                            selectPlayingServerType = 1;
                        }
                    }
                }, getResources().getConfiguration().orientation, shouldShowStart, (getDUBEpsLockTime() / 60L) + "");

                if (shouldShowStart == 2 && !isShowTypeC) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    isShowTypeC = true;
                    cloudDialog.show();
                   
                    EventReporter.reportDubLockShow("3", movie_id, typeTag, movieTVHomeBean.data.title);

                    return true;
                }
                if (shouldShowStart != 2) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    }
                    cloudDialog.show();
                  
                    if (shouldShowStart == 0) {
                        EventReporter.reportDubLockShow("1", movie_id, typeTag, movieTVHomeBean.data.title);
                    } else if (shouldShowStart == 1) {
                        EventReporter.reportDubLockShow("2", movie_id, typeTag, movieTVHomeBean.data.title);
                    }
                    return true;
                }
            }
        } else {
            ponitSh(0);
        }
        return false;
    }

}
