package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.ads.ConfigHolder;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.data.bean.SearchConfig;
import com.garneza.ani.data.bean.DetailItemBean;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.adapter.EpisodeAdapter;
import com.garneza.ani.ui.adapter.DetailCommentAdapter;
import com.garneza.ani.ui.dialogs.SubtitleDialog;
import com.garneza.ani.ui.fragment.SeasonEpisodeFragment;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.ui.widget.TypeTextView;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ImageUtils;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.view.cue.SubtitleListView;
import com.garneza.ani.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import pl.droidsonroids.gif.GifImageView;

/**
 * Playback listener, seek bar, click and gesture callbacks for the episode player all land on this
 * activity.
 */
public class PlayerActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, VideoGestureView.VideoGestureListener,
        VideoGestureView.VideoLockGestureListener
{

    /**
     * Static, so the chosen server type outlives this activity and is shared by every instance;
     * showCastDialog treats 2 as the only value that can route away from DLNA.
     */
    public static int selectPlayingServerType = 2;
    private Context context = PlayerActivity.this;
    private String movie_id;


    private TextView tv_server1;
    private TextView tv_server2;
    private String season_id;
    private MovieDetailBean movieTVHomeBean;
    private String ori_type = "1";

    
    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String movieTVSeasonBean4;

    private long showTime;
    /**
     * Read once when the activity is constructed; the stored value must be an Integer or the cast
     * fails. With the default 0, any elapsed time passes the interval check in showAdRewarded.
     */
    int jiange_data = (Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_REWARD_AD_INTERVAL, 0);
    boolean isOkBannnerNative = false;

    private List<EpisodeBean> next2Player = new ArrayList<>();

    private boolean isSetHistory = false;
    @BindView(R.id.dcqs)
    VideoGestureView videoGestureView;
    private LinearLayout ly_server_all;
    private List<DetailItemBean> mDTypeList=new ArrayList<>();

    private boolean loadSubtitleStatus;

    private String subtitlePath;


    private List<com.avery.subtitle.model.Subtitle> mSubtitles = new ArrayList<>();
    private com.avery.subtitle.DefaultSubtitleEngine mSubtitleEngine = new com.avery.subtitle.DefaultSubtitleEngine();
    @BindView(R.id.dcIK)
    SubtitleListView subtitleView;

    private boolean isSeekBarTo = false;

    private String lname = "0";

    private int if_first = 0;

    private boolean isPIPMode;

    SeasonEpisodeFragment detailEpisodesDataFragment;
    SubtitleDialog movieSubtitleDialog;
    private DetailCommentAdapter playDetailAdapter;
    private VideoPlayer player;
    private boolean isClickEspToChromecast;
    private String chromecastCDNOrToUrl = "";
    private boolean isLockMovie;
    private String lockTvId;
    private float mPlaySpeed = 1.0F;
    private boolean isPlayAndD = false;
    private String mRootId = "";
    private boolean isiVideoAdShowing = true;
    @BindView(R.id.danu)
    RelativeLayout castLayout;

    /**
     * Identifies which movie and episode a lock or history check applies to.
     */
    private class DubLockData {
        private String movieId;
        private String episodeId;
        private int sourceType;
        private int episodeIndex;
    }

    /**
     * Switches playback to datas[position]. The list must not be empty and position must be in
     * range, since it is read without a check.
     */
    private void setEpsItemClick(int position, MovieDetailBean movieTVHomeBean, List<EpisodeBean> datas) {
        // May pause playback for a rewarded ad before the new episode loads.
        showAdRewarded();

        isClickEspToChromecast = true;
        chromecastCDNOrToUrl = "";
        castLayout.setVisibility(View.GONE);
        closeLink();
        sendTimePoint(2);
        movieTVSeriesMyflixerDetailEPSBeanNew3 = datas.get(position);
        movieTVSeriesMyflixerDetailEPSBeanNew3.isPlaying = true;
        // Clearing every season before marking must come first. The chosen bean may also sit in
        // eps_dict, and the clearing pass would undo its flag otherwise.
        Set<String> seasonSet = movieTVHomeBean.data.eps_dict.keySet();
        for (String season : seasonSet) {
            List<EpisodeBean> eps = movieTVHomeBean.data.eps_dict.get(season);
            for (EpisodeBean ep : eps) {
                ep.isPlaying = false;
            }
        }

        for (String season : seasonSet) {
            List<EpisodeBean> eps = movieTVHomeBean.data.eps_dict.get(season);
            for (EpisodeBean ep : eps) {
                // Matching by the id's string form flags every copy of this episode across
                // seasons, not only the bean that was tapped.
                if (TextUtils.equals(ep.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
                    ep.isPlaying = true;
                }
            }
        }

        if(detailEpisodesDataFragment!=null){
            detailEpisodesDataFragment.upData(movieTVHomeBean,movieTVSeasonBean4);
        }
        mAdapter.notifyDataSetChanged();
        setNext2PlayerData(datas, position);
        isPlayAndD = false;
        mRootId = "";
        loadData(movieTVSeasonBean4, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);


        // Index 1 of mDTypeList holds the episode section, so it is refreshed only when that entry
        // exists.
        if (mDTypeList != null && mDTypeList.size() > 1) {
            mDTypeList.get(1).epsList = movieTVHomeBean.data.eps_dict.get(movieTVSeasonBean4);

            playDetailAdapter.setDatas(mDTypeList, movieTVHomeBean.data.ep, movie_id, season_id, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", mRootId, this.movieTVHomeBean.data.unixt);
            playDetailAdapter.notifyDataSetChanged();
        }

    }

    @BindView(R.id.dfXJ)
    LinearLayout ad3Container;
    boolean isShowAlreadyText = false;
    @BindView(R.id.dBvF)
    TypeTextView alreadyTypeText;
    private void showAlreadyText(boolean isFem) {
        isShowAlreadyText = true;
        alreadyTypeText.setVisibility(View.VISIBLE);
        if(isFem) {
            alreadyTypeText.start(RemoteStringProvider.getInstance().getStringByIndex(772));
        }else {
            alreadyTypeText.start(RemoteStringProvider.getInstance().getStringByIndex(191));
        }
        alreadyTypeText.setOnTypeViewListener(new TypeTextView.OnTypeViewListener() {
            @Override
            public void onTypeOver() {
                // The typed text stays for 3000 ms after typing ends. The null check covers the
                // bound view being cleared before the delay runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (alreadyTypeText != null) {
                            alreadyTypeText.setVisibility(TextView.GONE);
                        }
                    }
                }, 3000);
            }
        });
    }
    private void showCastDialog() {
        // Both tags must already hold Booleans; a missing tag makes the unboxing throw.
        boolean isEmpty = (boolean) ly_server_all.getTag();
        boolean isServer1Empty = (boolean) tv_server1.getTag();
        // The search screen opens only when every condition holds: server type 2, no VIP flag, the
        // DUB episode is locked, its lock time is nonzero, and both tags are true. Any other
        // combination goes to DLNA.
        if (selectPlayingServerType!=2|| AppConfig.getInstance().isVipFlagAny()||!isLockEpsDUB()||getDUBEpsLockTime()==0||!isEmpty||!isServer1Empty) {
            gotoDLAN();
        } else {
            SearchContainerActivity.startActivity(context, 0);
        }
    }
    private int tempPlayProgress = 0;
    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();

    /**
     * Restores the resume position once per activity, guarded by isSetHistory. if_first becomes 2
     * when a seek to saved progress was requested and 1 when playback starts from the beginning.
     * It is set even when player is null.
     */
    private void setHistoryProgress(DubLockData dubLockData) {
        if (AppConfig.getInstance().isTypeVip()) {
            if (UserSession.isLoggedIn()) {
                // Logged-in VIP users and non-VIP users resume from stored history. A VIP who is
                // not logged in resumes from tempPlayProgress.
                if (!isSetHistory) {
                    PlayHistory tvEntity = MovieDataManager.getInstance().getHistory(movie_id);
                    // Saved progress counts only when the history entry belongs to the same list
                    // as dubLockData.movieId.
                    if (tvEntity != null && tvEntity.listId.equals(dubLockData.movieId)) {
                        if (tvEntity.playProgress > 0) {

                            if (player != null) {
                                // Set before seekTo so this seek can be told apart from a user
                                // drag.
                                isSeekBarTo = true;
                                player.seekTo(tvEntity.playProgress);
                            }

                            if_first = 2;
                        } else {
                            if_first = 1;
                        }

                    } else {
                        if_first= 1;
                    }
                    isSetHistory = true;
                }
            } else {
                if (!isSetHistory) {
                    if(tempPlayProgress>0){
                        if (player != null) {
                            isSeekBarTo = true;
                            player.seekTo(tempPlayProgress);
                        }
                        if_first=2;
                    }else {
                        if_first=1;
                    }
                    isSetHistory = true;
                }
            }
        } else {
            if (!isSetHistory) {
                PlayHistory tvEntity = MovieDataManager.getInstance().getHistory(movie_id);
                if (tvEntity!= null && tvEntity.listId.equals(dubLockData.movieId)) {
                    if (tvEntity.playProgress > 0) {

                        if (player != null) {
                            isSeekBarTo = true;
                            player.seekTo(tvEntity.playProgress);
                        }
                        if_first=2;
                    } else {
                        if_first=1;
                    }
                } else {
                    if_first=1;
                }
                isSetHistory = true;
            }
        }
    }

    // Plays the episode after the current one, or the first one when the current is last or not found.
    private void setNextOnePlayer(DubLockData dubLockData) {
        if (mAdapter == null) return;
        if (!TextUtils.isEmpty(dubLockData.movieId)&&!TextUtils.isEmpty(dubLockData.episodeId)){
            List<EpisodeBean> datas=mAdapter.getDatas();
            // Stays 0 when no id matches or the match is the last item, which wraps playback to
            // the first episode. The adapter list must be non-empty, because index 0 is read
            // unconditionally.
            int nextItemPos=0;
            for (int i = 0; i < datas.size(); i++) {
                EpisodeBean data = datas.get(i);
                String ss=dubLockData.movieId;
                if(ss.equals(data.id+"")){
                    if(i!=datas.size()-1) {
                        nextItemPos=i + 1;
                        break;
                    }
                }
            }
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).isPlaying=false;
            }
            mAdapter.getDatas().get(nextItemPos).isPlaying=true;
            mAdapter.notifyDataSetChanged();
            setNext_player(nextItemPos);
        }
    }

    /**
     * A VIP flag leaves isLockMovie as it was. Otherwise a title is locked only when pl is "1" and
     * no unlock flag is stored for this tv id.
     */
    private void setLockTvStatus(String tvId) {
        lockTvId = tvId;
        if (!AppConfig.getInstance().isVipFlagAny()){
            if (TextUtils.equals(movieTVHomeBean.data.pl,"1")) {
                if (!PrefsUtil.getBoolean(PlayerActivity.this, StringTable.KEY_UNLOCKED_TV_PREFIX + tvId, false)){
                    isLockMovie = true;
                }else {
                    isLockMovie = false;
                }
            } else {
                isLockMovie = false;
            }
        }
    }


    /**
     * Relies on lockTvId from the last setLockTvStatus call. The unlock is stored per id, and the
     * total unlock count goes up by one on each call.
     */
    private void setUnLockType() {
        isLockMovie = false;
        PrefsUtil.putBoolean(context, StringTable.KEY_UNLOCKED_TV_PREFIX + lockTvId, true);
        int count = PrefsUtil.getInt(context, StringTable.KEY_UNLOCK_COUNT, 0);
        ++count;
        PrefsUtil.putInt(context, StringTable.KEY_UNLOCK_COUNT, count);
    }


    private void setNext_player(int index) {
        if (mAdapter == null||player==null) return;
        // Per-episode ad timestamps are dropped when the episode changes.
        startVideoAdtime.clear();
        List<EpisodeBean> datas = mAdapter.getDatas();
        movieTVSeriesMyflixerDetailEPSBeanNew3 = datas.get(index);

        String playId = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";

        // Stops the current stream before setEpsItemClick loads the next one.
        player.stop();

        setNext2PlayerData(datas, index);
        isPlayAndD = false;

        setEpsItemClick(index, movieTVHomeBean, datas);
    }
    /**
     * Keeps at most the two episodes after index. For index 3 in a list of 5 only item 4 is kept;
     * for the last index the list ends up empty.
     */
    private void setNext2PlayerData(List<EpisodeBean> datas, int index) {
        next2Player.clear();
        for (int i = 0; i < datas.size(); i++) {
            if (i == index + 1) {
                next2Player.add(datas.get(i));
            } else if(i==index+2){
                next2Player.add(datas.get(i));
            }
        }
    }



    @BindView(R.id.dfyi)
    ImageView ad3Image;
    private boolean banner3Loaded = false;

    private boolean banner3Showed = false;
    private void showAD3() {
        if (AppConfig.getInstance().isVipFlagAny()) {
            return;
        }
        // Set before the check below, so the icon depends only on banner3Loaded.
        banner3Showed = true;
        BannerAdManager.getInstance().showThirdBannerAd(ad3Container, this, adlistener3);

        if (banner3Showed && banner3Loaded) {
            if (ad3Image.getVisibility() == View.GONE) {
                ad3Image.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R.id.dfuH)
    ImageView ad2Image;
    @BindView(R.id.dFZi)
    LinearLayout ad2Layout;

    private void showAD2(RelativeLayout adLayout) {
        // Only landscape shows this banner; portrait calls do nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (AppConfig.getInstance().isVipFlagAny()) {
                return;
            }
            ad2Image.setVisibility(View.VISIBLE);
            ad2Layout.setVisibility(View.VISIBLE);
            BannerAdManager.getInstance().showBannerAd(adLayout, this, adlistener2);
            if (isOkBannnerNative) {
                BannerAdManager.getInstance().showNativeBanner();
            }
        }
    }
    @BindView(R.id.dAge)
    TextView clockText;
    @BindView(R.id.dApG)
    LinearLayout batteryLayout;
    @BindView(R.id.dEgh)
    MyImageView batteryIcon1;
    @BindView(R.id.dDnV)
    MyImageView dialogCloseButton;
    @BindView(R.id.daQz)
    RelativeLayout bottomDialogLayout;
    @BindView(R.id.dBsz)
    RelativeLayout toolsLayout;
    @BindView(R.id.dHmy)
    GifImageView gifImage;
    @BindView(R.id.dayG)
    TextView loadingText;
    @BindView(R.id.dgzD)
    TextView castStatusText;

    // Shows the yearly price as an amount per day.
    private void setPrice(String date, String currency) {
        // An empty price hides the label. A non-numeric one throws inside the try and also hides
        // it.
        if (TextUtils.isEmpty(date)) {
            castStatusText.setVisibility(View.GONE);
            return;
        }
        try {
            // The yearly amount is spread over 365 days, e.g. "36.50" gives 0.1, formatted as
            // "0.10". The pattern keeps at least one integer digit and exactly two decimals.
            float money = (Float.valueOf(date) / 365);
            DecimalFormat df1 = new DecimalFormat("##0.00");
            String type = df1.format(money);
            if (TextUtils.equals(AppConfig.getInstance().getPreferredType(), "1") || AppConfig.getInstance().isVipPurchased()) {
                castStatusText.setText(String.format(RemoteStringProvider.getInstance().getStringByIndex(783), currency + type));
            } else {
                PriceInfo.PriceData2 priceData = AppConfig.getInstance().getPriceData();
                // A k1 of "0" swaps the per-day price for a fixed text, unless the preferred type
                // is "1" or a purchase exists.
                if (priceData != null && priceData.k1 != null && TextUtils.equals(priceData.k1, "0")) {
                    castStatusText.setText(RemoteStringProvider.getInstance().getStringByIndex(1927));
                } else {
                    castStatusText.setText(String.format(RemoteStringProvider.getInstance().getStringByIndex(783), currency + type));
                }
            }
        } catch (Exception e) {
            castStatusText.setVisibility(View.GONE);
        }
    }

    private long total_len = 0;

    /**
     * Pitch stays at 1 so faster or slower playback does not change voice pitch. Without a player
     * nothing changes, including mPlaySpeed. The label reads e.g. "1.5X".
     */
    private void setPlaySpeed(float speed) {
        if (player != null) {
            speedText.setText(speed + "X");
            mPlaySpeed = speed;
            PlaybackParameters p = new PlaybackParameters(speed, 1f);
            player.getExoPlayer().setPlaybackParameters(p);
        }
    }

    @BindView(R.id.dazL)
    TextView speedText;
    private void setPowerType() {
        if (Build.VERSION.SDK_INT >= 21) {
            int level = ScreenUtil.getBatteryLevel(this);
            clockText.setText(DateTimeUtils.formatDefaultPattern(System.currentTimeMillis()));
            // A level of 0 hides the battery indicator. The other branches split the level into
            // 20-point bands, and a negative level matches none, leaving the icon unchanged.
            if (level == 0) {
                batteryLayout.setVisibility(View.GONE);
            } else if (level > 0 && level < 20) {
                batteryIcon1.setMyImageDrawable(58);
            } else if (level >= 20 && level < 40) {
                batteryIcon1.setMyImageDrawable(19);
            } else if (level >= 40 && level < 60) {
                batteryIcon1.setMyImageDrawable(160);
            } else if (level >= 60 && level < 80) {
                batteryIcon1.setMyImageDrawable(5);
            } else if (level >= 80) {
                batteryIcon1.setMyImageDrawable(95);
            }
        } else {
            batteryLayout.setVisibility(View.GONE);
        }
    }

    private long currentTime;
    public EpisodeAdapter mAdapter;

    /**
     * player must be non-null here, since its ExoPlayer is read without a check.
     */
    private void setSubtitle(boolean isOpenOrder) {


        mSubtitleEngine.bindToMediaPlayer(player.getExoPlayer());
        mSubtitleEngine.setSubtitlePath(subtitlePath);
        mSubtitleEngine.setOnSubtitlePreparedListener(new com.avery.subtitle.SubtitleEngine.OnSubtitlePreparedListener() {
            @Override
            public void onSubtitlePrepared(@Nullable List<com.avery.subtitle.model.Subtitle> list) {
                mSubtitleEngine.start();

                mSubtitles.clear();
                mSubtitles.addAll(list);
                loadSubtitleStatus = true;
                if (movieSubtitleDialog != null) {
                    // The list is only shown in the dialog once a nonzero total length is known.
                    if (player != null&&total_len!=0) {
                        movieSubtitleDialog.showSubtitles(mSubtitles, 0L);
                    }
                }
                mSubtitleEngine.setTimeOffset(currentTime);
            }
        });
        mSubtitleEngine.setOnSubtitleChangeListener(new com.avery.subtitle.SubtitleEngine.OnSubtitleChangeListener() {
            @Override
            public void onSubtitleChanged(@Nullable List<com.avery.subtitle.model.Subtitle> list) {
                // Subtitles stay hidden while captions are switched off or the activity is in
                // picture-in-picture mode.
                if (cc_switch&&!isPIPMode) {
                    if (list == null || list.isEmpty()) {
                        subtitleView.setVisibility(View.GONE);
                        subtitleView.setDatas(null);
                    } else {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setDatas(list);
                    }
                }else {
                    subtitleView.setVisibility(View.GONE);
                }
            }
        });
        if (isOpenOrder) {
            subtitleSetting(true);
        }

    }
    boolean cc_switch=true;

    private void setScale(boolean isLand) {
        Handler handler=new Handler();
        // The 500 ms delay lets the layout settle before the scale is applied. A saved nonzero
        // scale is restored only if the screen is landscape when the delay ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLand) {
                    videoGestureView.setTargetScale(1.0f);
                    videoGestureView.setOpenScale(false);
                } else {
                    PlayHistory tvEntity = MovieDataManager.getInstance().getHistory(movie_id);
                    if (tvEntity!= null && tvEntity.FlotSpare1 != 0.00f) {
                        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            videoGestureView.setTargetScale(tvEntity.FlotSpare1);
                        } else {
                            return;
                        }
                    } else return;
                }
            }
        },500);

    }

    /**
     * Both server labels go back to the hint color first, then any label whose text equals type is
     * highlighted. If both texts match, both are highlighted.
     */
    private void setServerLink(String type,boolean isLock) {
        lname = type;
        if(isLock){
            saveHistoryTime(false);
        }
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(RemoteStringProvider.getInstance().getStringByIndex(516));
        String server1 = tv_server1.getText().toString();
        tv_server1.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color_hint));
        String server2 = tv_server2.getText().toString();
        tv_server2.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_text_color_hint));
        if (type.equals(server1)) {
            tv_server1.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_tab_indicator_color));
        }
        if (type.equals(server2)) {
            tv_server2.setTextColor(ResourceUtil.getAttrColor(context, R.attr.theme_m_tab_indicator_color));
        }
    }

    private void setServiceIsShow(String type) {
        String server1 = tv_server1.getText().toString();
        String server2 = tv_server2.getText().toString();
        if (type.equals(server1)) {
            tv_server1.setVisibility(View.GONE);
        }
        if (type.equals(server2)) {
            tv_server2.setVisibility(View.GONE);
        }
    }

    private void setSubTitleLocation(int position) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) subtitleView.getLayoutParams();

        // Positions other than 0 and 1, and ori_type values other than "1" and "2", leave the
        // existing bottom margin as it is.
        if (position == 0) {
            mlp.setMargins(0, 0, 0, ResourceUtil.dp2px(this, 10));
        } else if (position == 1) {
            if (TextUtils.equals("1", ori_type)) {
                mlp.setMargins(0, 0, 0, ResourceUtil.dp2px(this, 45));
            } else if (TextUtils.equals("2", ori_type)) {
                mlp.setMargins(0, 0, 0, ResourceUtil.dp2px(this,75));
            }
        }
        subtitleView.setLayoutParams(mlp);
    }

    @BindView(R.id.deIs)
    TextView bufferingHintView;

    private void setSubTitleLocation2() {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) bufferingHintView.getLayoutParams();
        if (TextUtils.equals("1", ori_type)) {
            mlp.setMargins(0, ResourceUtil.dp2px(this,5), 0, 0);
        } else if (TextUtils.equals("2", ori_type)) {
            mlp.setMargins(0, ResourceUtil.dp2px(this,50), 0, 0);
        }
        bufferingHintView.setLayoutParams(mlp);
    }

    private void showAdRewarded() {
        if (AppConfig.getInstance().isVipFlagAny()) return;

        if (PrefsUtil.getBoolean(ResourceUtil.getContext(), StringTable.KEY_REWARDED_AD_OFF, false)) return;
        // showTime starts at 0, so the first call always passes the interval check.
        if (System.currentTimeMillis() - showTime > jiange_data) {
            if (AppConfig.getInstance().tryCount == 1) {
                if (AccountManager.getInstance().isRewardedReady(this)) {
                    // Playback is paused before the ad shows so the episode does not run
                    // underneath it.
                    isiVideoAdShowing = false;
                    onVideoPlayPause();
                    AccountManager.getInstance().showRewarded(this);
                    EventReporter.reportIntOnly(8);
                } else {
                    AccountManager.getInstance().loadRewarded(this);
                }
            } else {
                ConfigHolder.getInstance().loadAd(ResourceUtil.getContext(), null);
            }
        }
    }

    private void showBottonDialog() {
        if(com.garneza.ani.billing.SubscriptionManager.getInstance().toolGuide!=null){
            gifImage.setVisibility(View.VISIBLE);
            bottomDialogLayout.setVisibility(View.GONE);
            ImageUtils.loadGifInto(gifImage,com.garneza.ani.billing.SubscriptionManager.getInstance().toolGuide.getGif());
        }else {
            gifImage.setVisibility(View.GONE);
            bottomDialogLayout.setVisibility(View.VISIBLE);
            MyImageView img_show = (MyImageView) findViewById(R.id.dcID);

            AppCompatImageView img_show2 = (MyImageView) findViewById(R.id.dHIS);
            TextView name_show = (TextView) findViewById(R.id.dAIw);
            TextView name_show2 = (TextView) findViewById(R.id.daLS);
            SearchConfig adsEntity = AppConfig.getInstance().getAppStatusInfo();
            if (adsEntity != null) {
                name_show2.setText(adsEntity.name);
                GlideImageUtils.loadUrlDefault(this, img_show, adsEntity.logo);
                img_show2.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.a16forget_enrage));
                name_show.setText(ResourceUtil.getString(R.string.app_name));
            }

        }

        // Hiding toolsLayout here also cancels the automatic goTools call below, which checks
        // visibility first.
        dialogCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolsLayout.setVisibility(View.GONE);
            }
        });
        toolsLayout.setVisibility(View.VISIBLE);
        toolsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolsLayout.getVisibility() == View.VISIBLE) {
                    goTools();
                }
            }
        });


        // After 5000 ms the tools screen opens by itself unless the layout was closed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toolsLayout.getVisibility() == View.VISIBLE) {
                    goTools();
                }
            }
        }, 5000);

    }

}
