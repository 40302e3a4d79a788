package com.garneza.ani.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.android.player.PlayerManager;
import com.garneza.ani.R;
import com.garneza.ani.api.MovieApi;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.DetailItemBean;
import com.garneza.ani.data.bean.SubtitleBean;
import com.garneza.ani.data.event.ApiCallback;
import com.garneza.ani.dservice.mservice.PlayHistoryManager;
import com.garneza.ani.ui.adapter.EpisodeAdapter;
import com.garneza.ani.ui.fragment.CommentFragment;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.chromecast.CastActivity;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.view.cue.SubtitleListView;
import com.garneza.ani.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PlayerActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener {

    /**
     * 当前页面的上下文
     */
    private Context context = this;
    public static int selectPlayingServerType = 2;

    @BindView(R.id.dfAw)
    FrameLayout fragmentContainer;
    @BindView(R.id.dayG)
    TextView loadingText;
    @BindView(R.id.dhux)
    ProgressBar loadingProgress;
    @BindView(R.id.dcIK)
    SubtitleListView subtitleView;
    @BindView(R.id.dcMm)
    LinearLayout subtitleLayout;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dchy)
    MyImageView buyButton;

    private PlayerManager player;
    private String season_id;

    private int page_type;

    private int process;
    private int page_load;

    private String watch_id;
    private String ori_type = "1";

    private boolean isFirstShow = true;

    public EpisodeAdapter mAdapter;

    private CastSession mCastSession;

    private boolean mScheudle = false;
    private String movie_id;
    private MovieDetailBean movieTVHomeBean;
    String seasonname = "";
    private List<EpisodeBean> next2Player = new ArrayList<>();

    private String mtitle;
    private String nowPlayingUrl;

    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String subLink = "";
    private String upLoadMovieUrl = "";
    private SubtitleBean SubittleInfoBean;
    private boolean setCC = false;
    private String movieTVSeasonBean4;
    private String mUseragent;
    private int tempPlayProgress = 0;
    private boolean isFirstShowVideo = false;
    private boolean fromPip = false;
    boolean cc_switch = true;

    private String subtitle_language;


    private int subtitleIsHave = 0;
    private int localParsingmSource;
    private long is_local = 0;


    private void loadDetail() {
        loadingProgress.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        MovieApi.getMovieDetail(movie_id, new ApiCallback<MovieDetailBean>() {
            @Override
            public void onFail(Call<MovieDetailBean> call, Throwable t) {
                loadingProgress.setVisibility(View.GONE);
                showRetryBt();
                loadingText.setVisibility(View.GONE);
                loadData(season_id, watch_id, mtitle);
            }

            @Override
            public void onSuccess(Call<MovieDetailBean> call, Response<MovieDetailBean> response) {
                if (response != null && response.body() != null) {
                    movieTVHomeBean = response.body();
                    if (movieTVHomeBean.data != null && movieTVHomeBean.data.ssn_list != null
                            && movieTVHomeBean.data.ssn_list.size() > 0) {
                        mUseragent = movieTVHomeBean.data.ua;
                        List<String> ssn_list = movieTVHomeBean.data.ssn_list;
                        PlayHistory history = PlayHistoryManager.getInstance().getHistory(movie_id);
                        // choose the season to open: the newest one, the one holding watch_id, or the one from play history
                        if (isFirstShowVideo && !fromPip) {
                            movieTVSeasonBean4 = ssn_list.get(ssn_list.size() - 1);
                        } else if (!TextUtils.isEmpty(watch_id)) {
                            try {
                                for (String season : movieTVHomeBean.data.eps_dict.keySet()) {
                                    Iterator iterator = movieTVHomeBean.data.eps_dict.get(season).iterator();
                                    while (iterator.hasNext()) {
                                        if (TextUtils.equals("" + ((EpisodeBean) iterator.next()).id, watch_id)) {
                                            movieTVSeasonBean4 = season;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                if (!TextUtils.isEmpty(season_id)) {
                                    for (String season : ssn_list) {
                                        if (season.contains(season_id)) {
                                            movieTVSeasonBean4 = season;
                                            break;
                                        }
                                    }
                                } else if (history != null && !TextUtils.isEmpty(history.eps_cnts)) {
                                    for (String season : ssn_list) {
                                        if (TextUtils.equals(season, history.eps_cnts)) {
                                            movieTVSeasonBean4 = season;
                                            break;
                                        }
                                    }
                                } else {
                                    movieTVSeasonBean4 = ssn_list.get(ssn_list.size() - 1);
                                }
                            }
                        } else if (history != null && !TextUtils.isEmpty(history.eps_cnts)) {
                            for (String season : ssn_list) {
                                if (TextUtils.equals(season, history.eps_cnts)) {
                                    movieTVSeasonBean4 = season;
                                    break;
                                }
                            }
                        } else {
                            movieTVSeasonBean4 = ssn_list.get(ssn_list.size() - 1);
                        }
                        if (movieTVSeasonBean4 == null) {
                            movieTVSeasonBean4 = ssn_list.get(ssn_list.size() - 1);
                        }
                        initData(movieTVHomeBean);
                    }
                }
            }
        });
    }


    private void loadMflxEps(List<EpisodeBean> list, String season, String seasonname, boolean isSuccess) {
        this.seasonname = seasonname;
        if (isSuccess && list != null) {
            if (isFirstShowVideo && !fromPip) {
                PlayHistory history = PlayHistoryManager.getInstance().getHistory(movie_id);
                for (EpisodeBean episode : list) {
                    if (TextUtils.equals("" + episode.id, history.listId)) {
                        movieTVSeriesMyflixerDetailEPSBeanNew3 = episode;
                        episode.isPlaying = true;
                        break;
                    }
                }
            } else {
                PlayHistory history = PlayHistoryManager.getInstance().getHistory(movie_id);
                if (!TextUtils.isEmpty(watch_id)) {
                    if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
                        for (EpisodeBean episode : list) {
                            if (TextUtils.equals("" + episode.id, watch_id)) {
                                movieTVSeriesMyflixerDetailEPSBeanNew3 = episode;
                                episode.isPlaying = true;
                                break;
                            }
                        }
                    }
                } else if (mScheudle) {
                    movieTVSeriesMyflixerDetailEPSBeanNew3 = list.get(list.size() - 1);
                } else if (history != null && !TextUtils.isEmpty(history.listId)) {
                    for (EpisodeBean episode : list) {
                        if (TextUtils.equals("" + episode.id, history.listId)) {
                            movieTVSeriesMyflixerDetailEPSBeanNew3 = episode;
                            episode.isPlaying = true;
                            break;
                        }
                    }
                } else {
                    movieTVSeriesMyflixerDetailEPSBeanNew3 = list.get(0);
                }
                if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
                    movieTVSeriesMyflixerDetailEPSBeanNew3 = list.get(0);
                }
                movieTVSeriesMyflixerDetailEPSBeanNew3.isPlaying = true;
                setNext2PlayerData(list, 0);
                loadData(movieTVSeasonBean4, "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id,
                        movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                if (isFirstShow && !fromPip) {
                    isFirstShow = false;
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            loadingProgress.setVisibility(View.GONE);
            showRetryBt();
            loadingText.setVisibility(View.GONE);
        }
    }


    private void loadRemoteMedia(final boolean fromStart) {
        get2Player(new CastUrlCallback() {
            @Override
            public void onUrlListReady(List<String> urls) {
                String playingUrl = "";
                if (is_local == 1) {
                    playingUrl = chromecastCDNOrToUrl;
                } else {
                    playingUrl = nowPlayingUrl;
                }
                if (TextUtils.isEmpty(playingUrl)) {
                    return;
                }
                if (mCastSession == null) {
                    return;
                }
                final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                if (remoteMediaClient == null) {
                    return;
                }
                long currentPosition = player == null ? tempPlayProgress : player.getCurrentPosition();
                if (fromStart) {
                    currentPosition = 0;
                }
                remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
                    @Override
                    public void onStatusUpdated() {
                        Intent intent = new Intent(PlayerActivity.this, CastActivity.class);
                        startActivity(intent);
                        remoteMediaClient.unregisterCallback(this);
                    }
                });
                MediaQueueItem mediaQueueItem =
                        new MediaQueueItem.Builder(getMediaInfo(movieTVSeriesMyflixerDetailEPSBeanNew3, playingUrl))
                                .setAutoplay(true)
                                .setPreloadTime(20)
                                .build();

                MediaQueueData.Builder queueDataBuilder = new MediaQueueData.Builder();
                ArrayList<MediaQueueItem> items = new ArrayList<MediaQueueItem>();
                items.add(mediaQueueItem);

                if (urls != null && urls.size() > 0) {
                    for (int i = 0; i < urls.size(); i++) {
                        String s = urls.get(i);
                        if (TextUtils.isEmpty(s)) continue;
                        MediaQueueItem mediaQueueItem2 =
                                new MediaQueueItem.Builder(getMediaInfo(next2Player.get(i), s))
                                        .setAutoplay(true)
                                        .setPreloadTime(20)
                                        .build();
                        items.add(mediaQueueItem2);
                    }
                }

                queueDataBuilder.setItems(items);
                MediaLoadRequestData media = new MediaLoadRequestData.Builder()
                        .setQueueData(queueDataBuilder.build())
                        .setAutoplay(true)
                        .setCurrentTime(currentPosition)
                        .build();
                remoteMediaClient.load(media);

            }

            @Override
            public void onMessage(String msg) {

            }
        });


    }


    private void loadSubTitleInfo(final boolean showError, final String movieId) {
        cc_switch = (Boolean) SharedPrefs.getPref(PlayerActivity.this, StringTable.subtitleSwitchKey, true);
        subtitle_language = (String) SharedPrefs.getPref(PlayerActivity.this, StringTable.subtitleLanguageKey, "");
        {
            ApiRequests.fetchPair(movieId, "3", new BaseDownloadListener() {
                @Override
                public void onResult(int errorCode, String errorMsg) {
                    subtitleLayout.setVisibility(View.GONE);
                    subtitleView.setVisibility(View.GONE);
                    buyButton.setMyImageDrawable(328);
                    if (showError)
                        if (errorCode == 404 && errorMsg.equals(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                            subtitleIsHave = 2;
                            ToastUtil.showText(RemoteStringProvider.getInstance().getStringByIndex(278));
                        } else {
                            ToastUtil.showText(RemoteStringProvider.getInstance().getStringByIndex(466));
                        }
                }

                @Override
                public void onError(int taskId, String result) {
                    subtitleIsHave = 1;
                    SubittleInfoBean = JsonParser.parseJson(result, SubtitleBean.class);
                    try {
                        Collections.sort(SubittleInfoBean.data.subtitle, new SubtitleComparator());
                    } catch (Exception e) {

                    }
                    if (cc_switch) {
                        String language = AppShareUtils.getLanguage2();
                        SubtitleBean.MovieSubittleInfoBean2 selectLocalSub = null;
                        for (SubtitleBean.MovieSubittleInfoBean2 subtitleBean : SubittleInfoBean.data.subtitle) {
                            if (subtitleBean.isSclect == false
                                    && !TextUtils.isEmpty(subtitle_language)
                                    && TextUtils.equals(subtitle_language, subtitleBean.l_display)
                            ) {
                                subLink = subtitleBean.sub1;
                                selectLocalSub = subtitleBean;
                                break;
                            }
                        }
                        if (selectLocalSub == null) {
                            for (SubtitleBean.MovieSubittleInfoBean2 subtitleBean : SubittleInfoBean.data.subtitle) {
                                if (subtitleBean.isSclect == false) {
                                    if (subtitleBean.l_short != null && subtitleBean.l_short.equals(language)) {
                                        subLink = subtitleBean.sub1;
                                        selectLocalSub = subtitleBean;
                                        break;
                                    } else if (subtitleBean.l_short != null && subtitleBean.l_short.equals(AppShareUtils.getLanguage2())) {
                                        subLink = subtitleBean.sub1;
                                        selectLocalSub = subtitleBean;
                                    } else {
                                        if (subtitleLayout != null)
                                            subtitleLayout.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }
                        if (selectLocalSub != null) {
                            selectLocalSub.isSclect = true;
                            getSubtitleData(selectLocalSub, showError, movieId);
                        }
                    }
                }
            });
        }
    }

    /**
     * Orders subtitles by display language; never reports two entries as equal.
     */
    private static class SubtitleComparator implements Comparator<SubtitleBean.MovieSubittleInfoBean2> {

        @Override
        public int compare(SubtitleBean.MovieSubittleInfoBean2 first, SubtitleBean.MovieSubittleInfoBean2 second) {
            if (first.l_display.compareTo(second.l_display) > 0) {
                return 1;
            } else {
                return -1;
            }
        }
    }


    private void moveToCurrentPos(final RecyclerView rv, final LinearLayoutManager mlinearLayoutManger, final int pos) {
        fragmentContainer.setVisibility(View.GONE);
        if (TextUtils.equals(ori_type, "2"))
            return;
        rv.post(new Runnable() {
            @Override
            public void run() {
                rv.scrollToPosition(pos);
                mlinearLayoutManger.scrollToPositionWithOffset(pos, 0);
            }
        });
    }


    private void movieLinkShare(DubLockData dubLockData) {
        setScale(false);
        if (setCC == false) {
            loadSubTitleInfo(false, dubLockData.movieId);
            setCC = true;
        }
        if (TextUtils.isEmpty(dubLockData.episodeId)) return;
        if (upLoadMovieUrl != null && upLoadMovieUrl.equals(dubLockData.episodeId)) {
            return;
        } else {
            String err = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            upLoadMovieUrl = dubLockData.episodeId;
            EventReporter.reportLargeRecord(movie_id, page_type + "", "6",
                    RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), localParsingmSource + "", "",
                    0, err, dubLockData.movieId, process, page_load, dubLockData.episodeId, selectPlayingServerType);
        }
    }


    private class DubLockData {
        private int sourceType;
        private String movieId;
        private String episodeId;
        private int episodeIndex;
    }

    private interface CastUrlCallback {

        void onMessage(String msg);
        void onUrlListReady(List<String> list);

    }

    private boolean isCalculated = false;

    private boolean newUserNotShowAd() {
        if (isCalculated) {
            return true;
        }
        boolean b = PrefsUtil.getInt(context, StringTable.adFreeCountKey, 2) > 0;
        if (b) {
            if (!isCalculated) {
                PrefsUtil.putInt(context, StringTable.adFreeCountKey, PrefsUtil.getInt(context, StringTable.adFreeCountKey, 2) - 1);
                isCalculated = true;
            }
            return true;
        } else {
            return false;
        }
    }


    private List<DetailItemBean> mDTypeList = new ArrayList<>();


    private int mPage = 1;
    private String commentCount = "0";
    private CommentFragment movieHCommentFragment;

    private void notifyHCommentData(List<String> list, boolean needUpdate, boolean isEmpty) {
        if (movieHCommentFragment != null) {
            List<DetailItemBean> commentBeans = new ArrayList<>();
            for (DetailItemBean commentBean : mDTypeList) {
                if (commentBean.mtype == 10 || commentBean.mtype == 6 || commentBean.mtype == -30) {
                    if (commentBean.mtype == 10) {
                        commentBean.data_type = cSelectType;
                    }
                    commentBeans.add(commentBean);
                }
            }
            movieHCommentFragment.setCommentListData(commentBeans, isEmpty, movie_id, season_id, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "");
            movieHCommentFragment.subtitleText.setText(commentCount);
            if (needUpdate) {
                if (list.size() > 0) {
                    movieHCommentFragment.typeTabBar.startWithList(list);
                } else {
                    movieHCommentFragment.typeTabBar.startWithText(RemoteStringProvider.getInstance().getStringByIndex(1258));
                }
            }
        }

    }


    private String cSelectType = "2";

    /**
     * 选择评论类型
     */
    private void onChangeCommentType(final String selectType) {
        showProgressDialog(0, false);
        cSelectType = selectType;
        mPage = 1;
        List<DetailItemBean> rType = new ArrayList<>();
        for (DetailItemBean rstBean : mDTypeList) {
            if (rstBean.mtype == 6 || rstBean.mtype == -30) {
                rType.add(rstBean);
            }
        }
        mDTypeList.removeAll(rType);
        getCommentList(false);
    }


    private String chromecastCDNOrToUrl = "";
}
