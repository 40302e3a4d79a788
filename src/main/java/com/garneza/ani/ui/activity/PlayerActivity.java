/*
 * Runs a video playback screen built around a PlayerManager: it loads a title's detail, picks a
 * season and an episode, asks loadData for a playable link, and keeps subtitles, casting,
 * comments, ads, lock dialogs and play history in step with playback. Detail flows from loadDetail
 * into initData, while episode lists arrive as a SearchResultEvent that loadMflxEps turns into a
 * chosen episode, a next2Player list and a loadData call. Most handlers read the same shared
 * fields: movieTVHomeBean (detail), movieTVSeasonBean4 (season key),
 * movieTVSeriesMyflixerDetailEPSBeanNew3 (current episode), mAdapter and player. These fields must
 * be filled before the click, cast and comment paths use them. onConfigurationChanged swaps the
 * portrait and landscape layouts, and subscribeEvents routes bus events back into these same
 * methods on the main thread.
 */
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
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.widget.ImageView;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.SearchConfig;
import com.garneza.ani.data.bean.SubscribeBean;
import com.garneza.ani.data.bean.MovieShareBean;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.dialogs.StartedCloudDialog;
import com.garneza.ani.util.AudioFocusManager;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.ResourceUtil;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.garneza.ani.ads.AccountManager;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.ads.ConfigHolder;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.ui.adapter.DetailCommentAdapter;
import com.garneza.ani.ui.dialogs.SubtitleDialog;
import com.garneza.ani.ui.fragment.SeasonEpisodeFragment;
import com.garneza.ani.ui.widget.TypeTextView;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ImageUtils;
import com.google.android.exoplayer2.PlaybackParameters;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Set;
import pl.droidsonroids.gif.GifImageView;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import com.garneza.ani.data.bean.SidebarBean;
import com.garneza.ani.ui.dialogs.RightSheetDialog;
import com.garneza.ani.ui.popwindow.PlaylistPopupWindow;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.PermissionUtil;
import com.garneza.ani.view.RollingAdView;
import com.garneza.ani.view.videogesture.GestureHintView;
import android.content.BroadcastReceiver;
import androidx.annotation.NonNull;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.data.bean.comment.CommentResponse;
import com.garneza.ani.data.event.CommentRefreshEvent;
import com.garneza.ani.data.event.SearchResultEvent;
import com.garneza.ani.data.event.TitlePairEvent;
import com.garneza.ani.data.event.PositionItemEvent;
import com.garneza.ani.data.event.ShowEvent;
import com.garneza.ani.data.event.NameEvent;
import com.garneza.ani.data.event.UnlockEvent;
import com.garneza.ani.ui.popwindow.comment.LoginPopup;
import com.garneza.ani.util.chromecast.CastHelper;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.material.tabs.TabLayout;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 播放中心
 */
public class PlayerActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener {

    /**
     * 当前页面的上下文
     */
    private Context context = this;
    /**
     * A static field, so every instance of this activity shares it. The code assigns only 1 or 2.
     * It is written to KEY_PLAY_SERVER_TYPE, stored as Spare2 in play history and reported by
     * ponitSh and movieLinkShare.
     */
    public static int selectPlayingServerType = 2;

    /**
     * The ButterKnife fields below are filled by view binding; methods that touch them expect the
     * binding to have run and the views to be in the layout.
     */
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
    /**
     * Its click (R.id.dchy) opens the subtitle panel. loadSubTitleInfo's onResult path switches
     * its drawable to index 328.
     */
    @BindView(R.id.dchy)
    MyImageView buyButton;

    /**
     * It is null before creation and after releasePlayer, which is why most callers check it
     * before use; setSubtitle and setPlaySpeed dereference it.
     */
    private PlayerManager player;
    /**
     * loadDetail uses it only in its fallback, where a season is picked when its name contains
     * this id as a substring.
     */
    private String season_id;

    private int page_type;

    /**
     * process and page_load are sent unchanged with reportLargeRecord; the retry click sets
     * process to 2 before loading again.
     */
    private int process;
    private int page_load;

    /**
     * Holds the episode id the screen was asked to open. loadDetail searches every season for it,
     * and loadMflxEps selects the matching episode when no current episode is set yet.
     */
    private String watch_id;
    /**
     * "1" is set in portrait and "2" in landscape by onConfigurationChanged. moveToCurrentPos
     * skips scrolling for "2", and the subtitle and buffering-hint margins are chosen from it.
     */
    private String ori_type = "1";

    /**
     * loadMflxEps clears it after its first full selection pass, unless the screen came from
     * picture-in-picture.
     */
    private boolean isFirstShow = true;

    public EpisodeAdapter mAdapter;

    private CastSession mCastSession;

    /**
     * When true and no watch_id is set, loadMflxEps picks the last episode of the list instead of
     * the history or the first episode.
     */
    private boolean mScheudle = false;
    private String movie_id;
    private MovieDetailBean movieTVHomeBean;
    String seasonname = "";
    /**
     * Holds at most the two episodes after a given index, as filled by setNext2PlayerData.
     * loadRemoteMedia pairs them by index with the extra cast URLs.
     */
    private List<EpisodeBean> next2Player = new ArrayList<>();

    private String mtitle;
    private String nowPlayingUrl;

    /**
     * The episode being played or loaded. Comments, reports, casting and the retry button all read
     * it, and several of those paths dereference it without a null check.
     */
    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String subLink = "";
    /**
     * Holds the last episodeId reported by movieLinkShare, so the same episode is not reported
     * twice in a row.
     */
    private String upLoadMovieUrl = "";
    private SubtitleBean SubittleInfoBean;
    /**
     * Once movieLinkShare has loaded subtitle info it sets this to true, so later link results do
     * not fetch subtitles again.
     */
    private boolean setCC = false;
    /**
     * A season key: one of data.ssn_list and a key of data.eps_dict. setEpsItemClick and the
     * playlist popup read episodes from eps_dict with it.
     */
    private String movieTVSeasonBean4;
    private String mUseragent;
    /**
     * Holds the seek-bar progress last captured by saveHistoryTime. loadRemoteMedia uses it as the
     * cast start when there is no player, and setHistoryProgress seeks to it for logged-out users
     * on the isTypeVip path.
     */
    private int tempPlayProgress = 0;
    private boolean isFirstShowVideo = false;
    private boolean fromPip = false;
    /**
     * Reloaded from SharedPrefs on every loadSubTitleInfo call, with true as the default. It gates
     * both the automatic subtitle choice and the drawing of subtitle lines.
     */
    boolean cc_switch = true;

    private String subtitle_language;


    /**
     * Starts at 0. It becomes 1 once loadSubTitleInfo parses a subtitle payload and 2 on the
     * matching 404. sendPoint reports the value.
     */
    private int subtitleIsHave = 0;
    private int localParsingmSource;
    /**
     * When it equals 1, loadRemoteMedia casts chromecastCDNOrToUrl instead of nowPlayingUrl.
     * sendTimePoint reports it too.
     */
    private long is_local = 0;


    /**
     * Shows the spinner and hides retry before the request, so each attempt starts from the same
     * visual state. The success path chooses movieTVSeasonBean4 and then hands the whole detail to
     * initData.
     */
    private void loadDetail() {
        loadingProgress.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        MovieApi.getMovieDetail(movie_id, new ApiCallback<MovieDetailBean>() {
            @Override
            public void onFail(Call<MovieDetailBean> call, Throwable t) {
                loadingProgress.setVisibility(View.GONE);
                showRetryBt();
                loadingText.setVisibility(View.GONE);
                // Even without detail, the link load still runs with whatever season_id, watch_id
                // and mtitle the activity already holds, so playback can start while retry stays
                // visible.
                loadData(season_id, watch_id, mtitle);
            }

            @Override
            public void onSuccess(Call<MovieDetailBean> call, Response<MovieDetailBean> response) {
                // With no body, or with an empty season list, no season is chosen and initData is
                // not called.
                if (response != null && response.body() != null) {
                    movieTVHomeBean = response.body();
                    if (movieTVHomeBean.data != null && movieTVHomeBean.data.ssn_list != null
                            && movieTVHomeBean.data.ssn_list.size() > 0) {
                        mUseragent = movieTVHomeBean.data.ua;
                        List<String> ssn_list = movieTVHomeBean.data.ssn_list;
                        PlayHistory history = PlayHistoryManager.getInstance().getHistory(movie_id);
                        // choose the season to open: the newest one, the one holding watch_id, or the one from play history
                        if (isFirstShowVideo && !fromPip) {
                            // A first show that is not from picture-in-picture always opens the
                            // newest season, the last entry of ssn_list. For example,
                            // ["S1","S2","S3"] gives "S3".
                            movieTVSeasonBean4 = ssn_list.get(ssn_list.size() - 1);
                        } else if (!TextUtils.isEmpty(watch_id)) {
                            try {
                                // The break leaves only the inner while loop, so the scan
                                // continues through the remaining seasons and a later season
                                // holding the same id wins. Ids are compared as strings built with
                                // "" + id.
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
                                        // contains is a substring test, so season_id "1" also
                                        // matches a name such as "S10". The first such entry in
                                        // ssn_list is taken.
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
                        // Guarantees a season whenever ssn_list is non-empty: if no branch
                        // matched, the newest season is used. A value left from an earlier load is
                        // kept, because only null triggers this fallback.
                        if (movieTVSeasonBean4 == null) {
                            movieTVSeasonBean4 = ssn_list.get(ssn_list.size() - 1);
                        }
                        initData(movieTVHomeBean);
                    }
                }
            }
        });
    }


    /**
     * Handles the episode list that SearchResultEvent delivers for a season. It records the season
     * name and, on success, chooses the current episode and starts its link load. On failure it
     * shows the retry button.
     */
    private void loadMflxEps(List<EpisodeBean> list, String season, String seasonname, boolean isSuccess) {
        this.seasonname = seasonname;
        if (isSuccess && list != null) {
            // On a first show that is not from picture-in-picture, this branch only marks the
            // history episode as playing. It calls neither loadData nor setNext2PlayerData.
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
                // With a requested watch_id, an episode that is already current is kept, and
                // otherwise the one with that id is chosen.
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
                    // When mScheudle is set, the last episode is chosen, e.g. index 11 of a
                    // 12-item list.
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
                    // With no id, no schedule and no history, the first episode is used.
                    movieTVSeriesMyflixerDetailEPSBeanNew3 = list.get(0);
                }
                // If no episode matched, for example a watch_id missing from this season, it falls
                // back to the first one so loadData always gets an id.
                if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
                    movieTVSeriesMyflixerDetailEPSBeanNew3 = list.get(0);
                }
                movieTVSeriesMyflixerDetailEPSBeanNew3.isPlaying = true;
                // The index passed is always 0, so next2Player receives list items 1 and 2
                // whichever episode was chosen. For example, a chosen index of 5 still yields
                // items 1 and 2.
                setNext2PlayerData(list, 0);
                loadData(movieTVSeasonBean4, "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id,
                        movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                if (isFirstShow && !fromPip) {
                    isFirstShow = false;
                }
            }
            // Both success branches refresh the adapter so the isPlaying marks set above appear in
            // the episode list.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            loadingProgress.setVisibility(View.GONE);
            showRetryBt();
            loadingText.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a cast queue from the current episode plus the URLs that get2Player returns for the
     * following episodes. It sends the queue to the receiver, starting at the local position or at
     * 0 when fromStart is true.
     */
    private void loadRemoteMedia(final boolean fromStart) {
        get2Player(new CastUrlCallback() {
            @Override
            public void onUrlListReady(List<String> urls) {
                String playingUrl = "";
                // The URL is picked at callback time, so an episode change that cleared
                // chromecastCDNOrToUrl before the callback fires is seen here.
                if (is_local == 1) {
                    playingUrl = chromecastCDNOrToUrl;
                } else {
                    playingUrl = nowPlayingUrl;
                }
                // It returns quietly, with no message, when there is no URL, no cast session or no
                // remote client.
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
                // Without a player it uses the last saved seek-bar progress. Cast load positions
                // are in milliseconds, which matches the player position.
                long currentPosition = player == null ? tempPlayProgress : player.getCurrentPosition();
                if (fromStart) {
                    currentPosition = 0;
                }
                // A one-shot callback: the first status update from the receiver opens
                // CastActivity, and the callback then unregisters itself so later updates do not
                // open it again.
                remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
                    @Override
                    public void onStatusUpdated() {
                        Intent intent = new Intent(PlayerActivity.this, CastActivity.class);
                        startActivity(intent);
                        remoteMediaClient.unregisterCallback(this);
                    }
                });
                // The current episode is always the first queue item. Autoplay is on and the
                // preload time is 20 seconds.
                MediaQueueItem mediaQueueItem =
                        new MediaQueueItem.Builder(getMediaInfo(movieTVSeriesMyflixerDetailEPSBeanNew3, playingUrl))
                                .setAutoplay(true)
                                .setPreloadTime(20)
                                .build();

                MediaQueueData.Builder queueDataBuilder = new MediaQueueData.Builder();
                ArrayList<MediaQueueItem> items = new ArrayList<MediaQueueItem>();
                items.add(mediaQueueItem);

                // urls.get(i) is paired with next2Player.get(i) by index, so an empty URL skips
                // that episode without shifting the later pairs. More URLs than next2Player
                // entries would run past its end.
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
                // The queue, the autoplay flag and the start time go to the receiver in one load
                // request.
                remoteMediaClient.load(media);

            }

            // Messages from get2Player are ignored here.
            @Override
            public void onMessage(String msg) {

            }
        });


    }


    /**
     * Reads the subtitle switch and the saved language, then fetches the subtitle list for
     * movieId. When the switch is on, it picks one entry and passes it to getSubtitleData.
     * showError decides whether failures raise a toast.
     */
    private void loadSubTitleInfo(final boolean showError, final String movieId) {
        cc_switch = (Boolean) SharedPrefs.getPref(PlayerActivity.this, StringTable.subtitleSwitchKey, true);
        subtitle_language = (String) SharedPrefs.getPref(PlayerActivity.this, StringTable.subtitleLanguageKey, "");
        {
            ApiRequests.fetchPair(movieId, "3", new BaseDownloadListener() {
                @Override
                public void onResult(int errorCode, String errorMsg) {
                    // This callback hides the subtitle views and changes buyButton's drawable
                    // before any toast. A 404 whose message equals the decoded constant also sets
                    // subtitleIsHave to 2.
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
                    // This callback treats result as the subtitle payload: it sets subtitleIsHave
                    // to 1 and parses the result into SubittleInfoBean.
                    subtitleIsHave = 1;
                    SubittleInfoBean = JsonParser.parseJson(result, SubtitleBean.class);
                    try {
                        // Sorts by display name. An exception, such as a null l_display in
                        // compareTo, is swallowed and the server's order is kept.
                        Collections.sort(SubittleInfoBean.data.subtitle, new SubtitleComparator());
                    } catch (Exception e) {

                    }
                    if (cc_switch) {
                        String language = AppShareUtils.getLanguage();
                        SubtitleBean.MovieSubittleInfoBean2 selectLocalSub = null;
                        // First choice is the entry whose l_display equals the language the user
                        // last saved. The first entry not yet selected wins.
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
                        // Second choice is an entry whose l_short equals the app language. The
                        // first if stops at the first such entry.
                        if (selectLocalSub == null) {
                            for (SubtitleBean.MovieSubittleInfoBean2 subtitleBean : SubittleInfoBean.data.subtitle) {
                                if (subtitleBean.isSclect == false) {
                                    if (subtitleBean.l_short != null && subtitleBean.l_short.equals(language)) {
                                        subLink = subtitleBean.sub1;
                                        selectLocalSub = subtitleBean;
                                        break;
                                    } else if (subtitleBean.l_short != null && subtitleBean.l_short.equals(AppShareUtils.getLanguage())) {
                                        subLink = subtitleBean.sub1;
                                        selectLocalSub = subtitleBean;
                                    } else {
                                        // Every non-matching entry hides subtitleLayout. A match
                                        // found later in the loop does not show it again here.
                                        if (subtitleLayout != null)
                                            subtitleLayout.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }
                        // The chosen entry is flagged isSclect so that both selection passes skip
                        // it on later calls with the same bean.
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
     * Orders subtitles by display language.
     */
    private static class SubtitleComparator implements Comparator<SubtitleBean.MovieSubittleInfoBean2> {

        /**
         * Plain String.compareTo, so the order is case-sensitive: "Zulu" sorts before "arabic". A
         * null l_display on either side throws, and the caller's catch absorbs that.
         */
        @Override
        public int compare(SubtitleBean.MovieSubittleInfoBean2 first, SubtitleBean.MovieSubittleInfoBean2 second) {
            return first.l_display.compareTo(second.l_display);
        }
    }


    /**
     * Always hides fragmentContainer, even in landscape, where it then returns without scrolling.
     */
    private void moveToCurrentPos(final RecyclerView rv, final LinearLayoutManager mlinearLayoutManger, final int pos) {
        fragmentContainer.setVisibility(View.GONE);
        if (TextUtils.equals(ori_type, "2"))
            return;
        // The scroll is posted so it runs after the pending layout pass.
        // scrollToPositionWithOffset with 0 puts row pos at the top of the list.
        rv.post(new Runnable() {
            @Override
            public void run() {
                rv.scrollToPosition(pos);
                mlinearLayoutManger.scrollToPositionWithOffset(pos, 0);
            }
        });
    }


    /**
     * Handles a resolved link: it queues the saved zoom restore, loads subtitles for
     * dubLockData.movieId once, and sends one large-record report for each new episodeId.
     */
    private void movieLinkShare(DubLockData dubLockData) {
        setScale(false);
        if (setCC == false) {
            loadSubTitleInfo(false, dubLockData.movieId);
            setCC = true;
        }
        // A result without an episodeId updates nothing past the subtitle step.
        if (TextUtils.isEmpty(dubLockData.episodeId)) return;
        // A repeat of the last reported episodeId is dropped. A new id is stored before it is
        // reported, so a throw in the report still counts it as sent.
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


    /**
     * A plain holder for the current source, movie id and episode ids. setDubLockType treats a
     * null movieId in mdatabean as having no current data.
     */
    private class DubLockData {
        private int sourceType;
        private String movieId;
        private String episodeId;
        private int episodeIndex;
    }

    /**
     * get2Player reports the following episodes' URLs through onUrlListReady; onMessage carries
     * other text.
     */
    private interface CastUrlCallback {

        void onMessage(String msg);
        void onUrlListReady(List<String> list);

    }

    /**
     * Makes newUserNotShowAd spend the free-count at most once per activity instance.
     */
    private boolean isCalculated = false;

    /**
     * Created while the activity is constructed, so its tasks run on the main thread. It holds
     * only the landscape banner task, which portrait removes with
     * removeCallbacksAndMessages(null).
     */
    private final Handler bannerHandler = new Handler();

    /**
     * Returns true while the stored free-count is above 0, lowering it by one the first time in
     * this instance. With the default of 2, the first screen stores 1, the next stores 0 and a
     * third returns false.
     */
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


    /**
     * Rows of the detail and comment list. The comment code filters on mtype 10 (the comment title
     * row, which carries data_type), 6 and -30. setEpsItemClick stores the episode list in the row
     * at index 1.
     */
    private List<DetailItemBean> mDTypeList = new ArrayList<>();


    private int mPage = 1;
    /**
     * Kept as a string and parsed with Integer.parseInt in setCommentCount, so it must hold digits
     * or be empty.
     */
    private String commentCount = "0";
    private CommentFragment movieHCommentFragment;

    /**
     * Sends the comment rows (mtype 10, 6 and -30) to the comment fragment and stamps the current
     * sort type on each title row. It dereferences the current episode's id.
     */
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
            // list is read only when needUpdate is true; submitComment passes null with needUpdate
            // set to false.
            if (needUpdate) {
                if (list.size() > 0) {
                    movieHCommentFragment.typeTabBar.startWithList(list);
                } else {
                    movieHCommentFragment.typeTabBar.startWithText(RemoteStringProvider.getInstance().getStringByIndex(1258));
                }
            }
        }

    }


    /**
     * The comment sort type sent with the list. Title rows receive it as data_type.
     */
    private String cSelectType = "2";

    /**
     * 选择评论类型
     */
    private void onChangeCommentType(final String selectType) {
        // Shows a progress dialog, then removes the comment rows (mtype 6 and -30) but keeps the
        // title row (10). It resets to page 1 and fetches the list again for the new type.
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


    /**
     * Cleared on every episode change in setEpsItemClick. loadRemoteMedia casts it only when
     * is_local is 1.
     */
    private String chromecastCDNOrToUrl = "";

    @BindView(R.id.dczG)
    TextView lockTimeText;
    @BindView(R.id.dAFt)
    TextView hintText;

    /**
     * Its scale is saved into play history as FlotSpare1 and restored by setScale. The lock toggle
     * in onClick swaps which gesture listener it uses.
     */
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
    /**
     * Its progress is saved as playProgress, which setHistoryProgress passes to seekTo and
     * setDubLockType divides by 1000. The bar therefore works in milliseconds.
     */
    @BindView(R.id.dcaQ)
    SeekBar seekBar;

    /**
     * Not bound by ButterKnife; setCommentCount checks it for null before use.
     */
    TextView noticeText;

    AudioFocusManager audioFocusManager;
    /**
     * Records whether the video was playing when audio focus was lost, so that regaining focus
     * resumes only in that case.
     */
    boolean audioFocusChangeBeforePlayerState = false;
    /**
     * An empty value means there is no root comment. It shifts where submitComment inserts a new
     * comment, and setEpsItemClick clears it.
     */
    private String mRootId = "";
    MyImageView iv_d_save;
    TextView tv_header_fav;

    /**
     * openTime is a millisecond timestamp. stayTime is the time since openTime in whole seconds,
     * computed by sendTimePoint.
     */
    private long openTime;
    private long stayTime;

    /**
     * Compared in setDubLockType after division by 1000, against a lock time in seconds.
     */
    private long contentPosition;

    private DubLockData mdatabean = new DubLockData();

    String title = "";

    private MovieShareBean movieShareBean;

    private int mSource;
    private int m_s;
    private int m_featured;

    /**
     * ly_server_all and tv_server1 carry Boolean tags. setDubLockType and showCastDialog unbox
     * them, so a missing tag throws.
     */
    private LinearLayout ly_server_all;
    private TextView tv_server1;
    private TextView tv_server2;
    private TextView tv_server2_trial;

    /**
     * When true, ponitSh reports server 3 instead of the selected server type.
     */
    private boolean isSHowNODub = false;
    /**
     * Once set, setDubLockType judges the lock by contentPosition instead of by play history.
     */
    private boolean isShowTypeC = false;
    private String floatStatus = "1";
    /**
     * Makes setHistoryProgress seek only once. Closing the lock dialog with option 3 sets it
     * early, so no history seek happens.
     */
    private boolean isSetHistory = false;
    /**
     * Zero blocks the subtitle panel on click and stops prepared subtitles from being shown in the
     * subtitle dialog.
     */
    private long total_len = 0;

    private StartedCloudDialog cloudDialog;

    /**
     * releasePlayer destroys it together with the player.
     */
    private com.avery.subtitle.DefaultSubtitleEngine mSubtitleEngine = new com.avery.subtitle.DefaultSubtitleEngine();

   
    /**
     * These are metrics for sendTimePoint. firsttime and firsttime2 use -1 to mean not recorded,
     * and those, openTime and both lag counters are reset after each report.
     */
    private int if_success = 3;
    private long link_len = 0;
    private long m123_len = 0;
    private long flixer_len = 0;
    private long server_len = 0;
    private long cache_len = 0;
    private String lname = "0";
    private long firsttime = -1;
    private long firsttime2 = -1;
    private long lagtimes = 0;
    private long lagtimes_server = 0;
    /**
     * setHistoryProgress sets 1 when playback starts from the beginning and 2 when it resumes from
     * saved progress.
     */
    private int  if_first=0;

  
    String commentSource = "1";
   
    /**
     * Zero means comment viewing time is not being tracked. sentPointCommentLen resets it to 0 on
     * every path past its first check.
     */
    long showCommentCurrentTime = 0;

    /**
     * Reports a play-page event with the current title, episode, list sizes and server. Before
     * that it raises m_s or m_featured when a section title equals the matching decoded constant.
     */
    private void ponitSh(int type) {
        if (movieTVHomeBean != null && movieTVHomeBean.list != null && movieTVHomeBean.list.size() > 0) {
            for (MovieDetailBean.SectionBean sectionBean : movieTVHomeBean.list) {
                if (TextUtils.equals(sectionBean.title, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    // The flags are only raised here, never lowered, so one matching section keeps
                    // a flag at 1 for later reports.
                    m_s = 1;
                }
                if (TextUtils.equals(sectionBean.title, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    m_featured = 1;
                }
            }
        }
        // Server 3 is reported when isSHowNODub is set; otherwise the shared
        // selectPlayingServerType is reported.
        int serverPlay2 = 0;
        if (isSHowNODub) {
            serverPlay2 = 3;
        } else {
            serverPlay2 = selectPlayingServerType;
        }
        try {
            // The page report runs only outside picture-in-picture and once mAdapter exists. Any
            // exception, such as detail or episode not yet loaded, cancels both reports without a
            // message.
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



    
    /**
     * Creates the focus manager on first use and requests audio focus. Losing focus pauses only a
     * playing video, and regaining it resumes only what was paused here: a video the user had
     * paused stays paused after a call.
     */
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

    /**
     * The listener is removed before stop and release, so this activity gets no player callbacks
     * during teardown. Setting player to null makes the other methods' null checks skip.
     */
    private void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.stop();
            player.release();
            player = null;
        }
        // The subtitle engine is destroyed even when no player existed.
        mSubtitleEngine.destroy();
    }

    /**
     * Toggles the title in favorites, with videofrom 3 forming part of the favorite id. It reports
     * type when the title is added and 9 when it is removed, and updates the icons and text. Any
     * exception, for example detail not loaded yet, is swallowed.
     */
    private void saveFav(int type) {
        try {

            FavoriteMovie favoriteBean = new FavoriteMovie();
            favoriteBean.videofrom = 3;
            favoriteBean.movieId = movie_id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + favoriteBean.videofrom;
            favoriteBean.postUrl = movieTVHomeBean.data.cover;
            favoriteBean.title = movieTVHomeBean.data.title;
            favoriteBean.dub = movieTVHomeBean.data.dub;
            favoriteBean.ep = movieTVHomeBean.data.ep;

            UserDataManager.getInstance().toggleFavorite(favoriteBean, true, false);
            // The state is read back after the toggle, so the UI and the report follow the stored
            // result and not the intended action.
            boolean favSelect = UserDataManager.getInstance().isInFavoriteList(favoriteBean.movieId);
            if (favSelect) {
                sendPoint(type);
                PrefsUtil.putBoolean(this, StringTable.KEY_SAVED, true);
                PrefsUtil.putBoolean(ResourceUtil.getAppContext(), StringTable.KEY_SAVED_GLOBAL, true);
                EventBus.getInstance().post(StringTable.EVENT_SAVED);
            } else {
                sendPoint(9);
            }
            // downloadIcon is updated before iv_d_save and tv_header_fav, which this class does
            // not bind; if those are null, only the first icon changes.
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


    /**
     * Saves seek-bar progress, duration, zoom and server type into the movie's history on a
     * ThreadUtil worker. Nothing is saved when progress is 0 or no history row exists. isFinally
     * marks the row with Spare1 = 1.
     */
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
                        // Zoom is stored only in landscape. A scale above 1 is kept, below 1 is
                        // stored as 1, and exactly 1 leaves the old value: 1.5 → 1.5, 0.8 → 1.0.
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

    /**
     * The same save as saveHistoryTime, but on the caller's thread, and it passes true as the
     * second argument of saveHistory.
     */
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


    /**
     * Toggles the subscription, with videofrom 2 in the id. The report code is taken from the
     * state before the toggle: 36 when already subscribed, 35 when not. The text and icon follow
     * the state after it.
     */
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
                // Both states set the same text; only the icon differs, 18 for subscribed and 125
                // for not.
                downloadText.setText(RemoteStringProvider.getInstance().getStringByIndex(735));
                saveIcon.setMyImageDrawable(125);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Reports the seconds spent since openTime, along with the load and lag metrics, and then
     * resets them. typename tells the report what ended the session, e.g. 2 on an episode switch.
     */
    private void sendTimePoint(long typename) {

        stayTime = 0;
        // Integer division truncates, e.g. 95,400 ms gives 95 s. Math.abs keeps a clock that went
        // backwards from giving a negative value.
        stayTime = (System.currentTimeMillis() - openTime) / 1000L;
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
  
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
        // Nothing is sent, and nothing reset, when there is no current episode or the stay rounds
        // to 0 s.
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

    /**
     * Reports how long comments were visible, in whole seconds. Visits with no comments, or
     * shorter than 1 s, are dropped; e.g. 3,700 ms reports 3.
     */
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

    /**
     * Adds addCount to the count and mirrors it on all three labels. An empty count becomes "1"
     * whatever the delta: "12" with +1 gives "13", and "" with -1 gives "1".
     */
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

    /**
     * Updates the server labels and, for a locked dub episode, picks and shows the lock dialog. It
     * returns true when a dialog is showing or already shown, telling the caller to stop. It
     * returns false when playback may go on. typeTag is the episode id being checked, and status 1
     * means resume instead of loading again.
     */
    private boolean setDubLockType(String typeTag, MovieShareBean ms, int type, int status) {
        if (type == 1) {
            castText.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
        } else {
            castText.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
        }
        // Clears every paint flag on tv_server2 first, so a strike-through from an earlier call
        // does not carry over.
        tv_server2.getPaint().setFlags(0);
        boolean ly_server = (boolean) ly_server_all.getTag();
        boolean tv_server_1 = (boolean) tv_server1.getTag();
        // The lock path needs loaded detail, getDubLock(), and both Boolean view tags set to true;
        // otherwise it reports ponitSh(0) and returns false.
        if (movieTVHomeBean != null && movieTVHomeBean.data != null && getDubLock() && ly_server && tv_server_1) {
            // With no dub6 link, server 2 is struck through and reported as 3; otherwise its badge
            // shows VIP or trial text.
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
                    // Trial text applies while the seconds since first open are below data.free.
                    // For example, first open 3,600 s ago with free = 7,200 gives the trial badge
                    // and ponitSh(1).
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

            // Shows the lock time in whole minutes by integer division, e.g. 150 s gives "2".
            lockTimeText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1876), ((getDUBEpsLockTime() / 60L) + "")));
            seasonText.setText(RemoteStringProvider.getInstance().getStringByIndex(1871));
            seasonText.getPaint().setFlags(seasonText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            seasonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchContainerActivity.startActivity(PlayerActivity.this.context, 0);
                }
            });
            // Display mode handed to the dub lock dialog
            int shouldShowStart = 3;
            // Only non-VIP users on server 2 with the dub-episode lock enabled reach the dialog
            // logic.
            if (!AppConfig.getInstance().isVipFlagAny() && type == 2 && isLockEpsDUB()) {
                // A lock time of 0 picks mode 1 when there is no current movie id or it equals
                // typeTag, and mode 0 otherwise.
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


                    // With a non-zero lock time, the first check uses history. If this episode's
                    // saved progress has passed the lock (e.g. 420,000 ms is 420 s, above 300 s),
                    // it sets isShowTypeC and keeps mode 3; otherwise it picks mode 2.
                    if (!isShowTypeC) {
                        historyBean = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);
                        if (historyBean != null && historyBean.listId.equals(typeTag) && historyBean.playProgress > 0 && getDUBEpsLockTime() < (historyBean.playProgress / 1000)) {
                            isShowTypeC = true;
                        } else {
                            shouldShowStart = 2;
                        }

                    } else {
                        // Later checks use contentPosition. With a 300 s lock, 100,000 ms gives
                        // mode 2, and because isShowTypeC is already set, neither show block runs
                        // and false is returned.
                        if (contentPosition > 0 && (contentPosition / 1000L) > getDUBEpsLockTime()) {
                            shouldShowStart = 3;
                        } else {
                            shouldShowStart = 2;
                        }
                    }

                }
                // A dialog that is already showing is kept; the method returns true without
                // building a second one.
                if (cloudDialog != null && cloudDialog.isShowing()) {
                    return true;
                }

                cloudDialog = new StartedCloudDialog(PlayerActivity.this, movieTVHomeBean.data.text, movie_id, new StartedCloudDialog.StartedCloudDialogListener() {
                    @Override
                    public void onDetail(int position) {

                        // onDetail maps option 0 → 56, 1 → 57, 2 → 58, and any other → 57, opens
                        // the search screen with that code, and switches to server 1.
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
                        // status 1 resumes the paused video; otherwise the episode link is parsed
                        // again for server 1.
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
                        // The hint uses the app status name when config exists, and an empty name
                        // otherwise, before the bottom tools dialog opens.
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
                        // Option 2 calls ParsingControl before selectPlayingServerType is set, so
                        // at that moment the static field still holds the old value while the
                        // third argument already says 2.
                        if (position == 2) {
                            ParsingControl(typeTag, ms, 2);
                            SharedPrefs.putValue(context, StringTable.KEY_PLAY_SERVER_TYPE, 2);
                            selectPlayingServerType = 2;

                            if (status == 1) {
                                onVideoPlayStart();

                            }


                        } else if (position == 3) {
                            // Option 3 sets isSetHistory first, so the new server-2 load does not
                            // seek to saved progress. Playback then resumes without regard to
                            // status.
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

                // Mode 2 is shown only once per activity, since isShowTypeC is set as it shows.
                // Landscape is forced to portrait before the dialog appears.
                if (shouldShowStart == 2 && !isShowTypeC) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    isShowTypeC = true;
                    cloudDialog.show();
                   
                    EventReporter.reportDubLockShow("3", movie_id, typeTag, movieTVHomeBean.data.title);

                    return true;
                }
                // Modes 0, 1 and 3 show on every call that reaches here. Only modes 0 and 1 send a
                // show report.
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

    private long showTime;
    /**
     * Read once when the activity is constructed: the minimum milliseconds between rewarded ads.
     * Against the default 0, any elapsed time passes the check.
     */
    int jiange_data = (Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_REWARD_AD_INTERVAL, 0);
    /**
     * When true, showAD2 resumes the second banner's refresh after showing it.
     */
    boolean isOkBannnerNative = false;

    /**
     * Set to true once the subtitle engine has prepared its list.
     */
    private boolean loadSubtitleStatus;

    private String subtitlePath;


    private List<com.avery.subtitle.model.Subtitle> mSubtitles = new ArrayList<>();

    /**
     * Set to true right before the seeks in setHistoryProgress.
     */
    private boolean isSeekBarTo = false;

    /**
     * While true, subtitle lines are hidden even when cc_switch is on.
     */
    private boolean isPIPMode;

    SeasonEpisodeFragment detailEpisodesDataFragment;
    SubtitleDialog movieSubtitleDialog;
    private DetailCommentAdapter playDetailAdapter;
    /**
     * Set to true on every episode click and cleared when a cast session ends.
     */
    private boolean isClickEspToChromecast;
    private boolean isLockMovie;
    private String lockTvId;
    private float mPlaySpeed = 1.0F;
    private boolean isPlayAndD = false;
    /**
     * Set to false just before a rewarded ad is shown.
     */
    private boolean isiVideoAdShowing = true;
    @BindView(R.id.danu)
    RelativeLayout castLayout;

    /**
     * Switches playback to datas[position]. It runs the rewarded-ad check, clears cast state, ends
     * the timing report, re-marks the playing episode across all seasons, rebuilds next2Player and
     * starts loadData. It needs mAdapter, and playDetailAdapter when mDTypeList has more than one
     * row.
     */
    private void setEpsItemClick(int position, MovieDetailBean movieTVHomeBean, List<EpisodeBean> datas) {
        showAdRewarded();

        isClickEspToChromecast = true;
        chromecastCDNOrToUrl = "";
        castLayout.setVisibility(View.GONE);
        closeLink();
        // Reported with typename 2 before the current episode changes, so the report still names
        // the episode being left.
        sendTimePoint(2);
        movieTVSeriesMyflixerDetailEPSBeanNew3 = datas.get(position);
        // Marked here, then cleared by the first loop if this object is also in eps_dict, and
        // marked again by the id match in the second loop.
        movieTVSeriesMyflixerDetailEPSBeanNew3.isPlaying = true;
        Set<String> seasonSet = movieTVHomeBean.data.eps_dict.keySet();
        for (String season : seasonSet) {
            List<EpisodeBean> eps = movieTVHomeBean.data.eps_dict.get(season);
            for (EpisodeBean ep : eps) {
                ep.isPlaying = false;
            }
        }

        // Every episode whose id string matches is marked, so equal ids in two seasons are both
        // highlighted.
        for (String season : seasonSet) {
            List<EpisodeBean> eps = movieTVHomeBean.data.eps_dict.get(season);
            for (EpisodeBean ep : eps) {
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
        // mRootId is cleared before loadData and before the list rebuild, so the comment list for
        // the new episode has no root comment.
        mRootId = "";
        loadData(movieTVSeasonBean4, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);


        if (mDTypeList != null && mDTypeList.size() > 1) {
            // Row 1 takes the episode list of the current season key.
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
    /**
     * Types one of two texts (772 when isFem, else 191) and hides the view 3 s after typing ends.
     * The delayed task checks the view for null before hiding it.
     */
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
    /**
     * Casting goes straight to gotoDLAN unless every lock condition holds: server 2, not VIP, dub
     * lock on, a non-zero lock time and both tags true. In that case the search screen opens with
     * code 0.
     */
    private void showCastDialog() {
        boolean isEmpty = (boolean) ly_server_all.getTag();
        boolean isServer1Empty = (boolean) tv_server1.getTag();
        if (selectPlayingServerType!=2|| AppConfig.getInstance().isVipFlagAny()||!isLockEpsDUB()||getDUBEpsLockTime()==0||!isEmpty||!isServer1Empty) {
            gotoDLAN();
        } else {
            SearchContainerActivity.startActivity(context, 0);
        }
    }
    /**
     * setNext_player clears it before each switch.
     */
    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();

    /**
     * Seeks once to saved progress and sets if_first, 2 for a resume and 1 for a start from 0.
     * With isTypeVip true and logged out, it uses tempPlayProgress instead of history. Only a
     * history row whose listId equals dubLockData.movieId counts.
     */
    private void setHistoryProgress(DubLockData dubLockData) {
        if (AppConfig.getInstance().isTypeVip()) {
            if (UserSession.isLoggedIn()) {
                if (!isSetHistory) {
                    PlayHistory tvEntity = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);
                    if (tvEntity != null && tvEntity.listId.equals(dubLockData.movieId)) {
                        if (tvEntity.playProgress > 0) {

                            // if_first is set to 2 even when no player exists to seek.
                            if (player != null) {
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
                    // isSetHistory is set whether or not a seek happened, so later links for this
                    // screen start where the player is.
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
                PlayHistory tvEntity = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);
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
        // It does nothing unless both ids are present; dubLockData.movieId is compared with each
        // episode id as a string.
        if (!TextUtils.isEmpty(dubLockData.movieId)&&!TextUtils.isEmpty(dubLockData.episodeId)){
            List<EpisodeBean> datas=mAdapter.getDatas();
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
            // Clears every playing mark before marking the next item, so only one row is
            // highlighted.
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).isPlaying=false;
            }
            mAdapter.getDatas().get(nextItemPos).isPlaying=true;
            mAdapter.notifyDataSetChanged();
            // setNext_player returns early when player is null, so in that case only the highlight
            // changes.
            setNext_player(nextItemPos);
        }
    }

    /**
     * Remembers tvId for setUnLockType. For non-VIP users it locks when data.pl is "1" and no
     * unlock flag is stored for tvId. For VIP users isLockMovie keeps its previous value.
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
     * Stores the unlock flag for lockTvId and raises the stored unlock count by one, e.g. 2 → 3.
     */
    private void setUnLockType() {
        isLockMovie = false;
        PrefsUtil.putBoolean(context, StringTable.KEY_UNLOCKED_TV_PREFIX + lockTvId, true);
        int count = PrefsUtil.getInt(context, StringTable.KEY_UNLOCK_COUNT, 0);
        ++count;
        PrefsUtil.putInt(context, StringTable.KEY_UNLOCK_COUNT, count);
    }


    /**
     * Stops the player, makes datas[index] current and delegates the full switch to
     * setEpsItemClick, which rebuilds next2Player again with the same arguments.
     */
    private void setNext_player(int index) {
        if (mAdapter == null||player==null) return;
        startVideoAdtime.clear();
        List<EpisodeBean> datas = mAdapter.getDatas();
        movieTVSeriesMyflixerDetailEPSBeanNew3 = datas.get(index);

        String playId = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";

        player.stop();

        setNext2PlayerData(datas, index);
        isPlayAndD = false;

        setEpsItemClick(index, movieTVHomeBean, datas);
    }
    /**
     * Collects the items at index+1 and index+2 that exist. With 10 items, index 8 gives [9] and
     * index 9 gives [].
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
    /**
     * Not for VIP users. It asks for the third banner on every call, and the close image appears
     * once banner3Loaded has been set.
     */
    private void showAD3() {
        if (AppConfig.getInstance().isVipFlagAny()) {
            return;
        }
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

    /**
     * Shows the second banner only in landscape and only for non-VIP users.
     */
    private void showAD2(RelativeLayout adLayout) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (AppConfig.getInstance().isVipFlagAny()) {
                return;
            }
            ad2Image.setVisibility(View.VISIBLE);
            ad2Layout.setVisibility(View.VISIBLE);
            BannerAdManager.getInstance().showSecondBannerAd(adLayout, this, adlistener2);
            if (isOkBannnerNative) {
                BannerAdManager.getInstance().resumeSecondBannerRefresh();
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
    @BindView(R.id.dgzD)
    TextView castStatusText;

    // Shows the yearly price as an amount per day.
    private void setPrice(String date, String currency) {
        // date is parsed as a float and divided by 365, then formatted with two decimals: "59.99"
        // gives 0.16435, shown as "0.16". An empty or unparsable value hides the label.
        if (TextUtils.isEmpty(date)) {
            castStatusText.setVisibility(View.GONE);
            return;
        }
        try {
            float money = (Float.valueOf(date) / 365);
            DecimalFormat df1 = new DecimalFormat("##0.00");
            String type = df1.format(money);
            // The per-day price is shown when the preferred type is "1" or VIP was bought.
            // Otherwise a k1 of "0" in the price data switches to text 1927.
            if (TextUtils.equals(AppConfig.getInstance().getPreferredType(), "1") || AppConfig.getInstance().isVipPurchased()) {
                castStatusText.setText(String.format(RemoteStringProvider.getInstance().getStringByIndex(783), currency + type));
            } else {
                PriceInfo.PriceData2 priceData = AppConfig.getInstance().getPriceData();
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

    /**
     * Does nothing without a player. The speed changes while pitch stays at 1, and the label shows
     * e.g. "1.5X".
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
    /**
     * Below API 21 the battery row is hidden. A level of 0 hides it, and otherwise the icon
     * follows bands of 20: 45 gives drawable 160. A negative level matches no branch and leaves
     * the icon as it was.
     */
    private void setPowerType() {
        if (Build.VERSION.SDK_INT >= 21) {
            int level = ScreenUtil.getBatteryLevel(this);
            clockText.setText(DateTimeUtils.formatDefaultPattern(System.currentTimeMillis()));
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

    /**
     * Binds the engine to the ExoPlayer (player must not be null) and sets the path. When parsing
     * ends it starts the engine, replaces mSubtitles and applies currentTime as the offset.
     * isOpenOrder also opens the settings.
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
                    // The subtitle dialog gets the list only once duration is known and a player
                    // exists.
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
                // Lines are drawn only when cc_switch is on and outside picture-in-picture; an
                // empty change clears the view.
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

    /**
     * Acts 500 ms later. isLand true resets the zoom to 1 and turns pinch zoom off. False restores
     * the saved FlotSpare1 only if the screen is landscape when the task runs.
     */
    private void setScale(boolean isLand) {
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLand) {
                    videoGestureView.setTargetScale(1.0f);
                    videoGestureView.setOpenScale(false);
                } else {
                    PlayHistory tvEntity = MovieDataManager.getInstance().findHistoryByMovieId(movie_id);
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
     * Records type as lname and saves progress first when isLock. It greys both server labels,
     * then highlights any label whose text equals type, so both light up if their texts are equal.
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

    /**
     * Hides whichever server labels have text equal to type.
     */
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

    /**
     * Position 0 sets a 10 dp bottom margin. Position 1 sets 45 dp in portrait or 75 dp in
     * landscape. The other three margins are always reset to 0.
     */
    private void setSubTitleLocation(int position) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) subtitleView.getLayoutParams();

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

    /**
     * Sets the buffering hint's top margin to 5 dp in portrait or 50 dp in landscape.
     */
    private void setSubTitleLocation2() {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) bufferingHintView.getLayoutParams();
        if (TextUtils.equals("1", ori_type)) {
            mlp.setMargins(0, ResourceUtil.dp2px(this,5), 0, 0);
        } else if (TextUtils.equals("2", ori_type)) {
            mlp.setMargins(0, ResourceUtil.dp2px(this,50), 0, 0);
        }
        bufferingHintView.setLayoutParams(mlp);
    }

    /**
     * Skipped for VIP users and when rewarded ads are turned off. Once the interval has passed:
     * with tryCount 1, it pauses and shows a ready rewarded ad or loads one; with any other
     * tryCount, ConfigHolder loads an ad. showTime is not updated here.
     */
    private void showAdRewarded() {
        if (AppConfig.getInstance().isVipFlagAny()) return;

        if (PrefsUtil.getBoolean(ResourceUtil.getContext(), StringTable.KEY_REWARDED_AD_OFF, false)) return;
        if (System.currentTimeMillis() - showTime > jiange_data) {
            if (AppConfig.getInstance().tryCount == 1) {
                if (AccountManager.getInstance().isRewardedReady(this)) {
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
        // A tool guide gif replaces the static layout when one is configured; otherwise the layout
        // shows the configured app's name and logo.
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

        dialogCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolsLayout.setVisibility(View.GONE);
            }
        });
        // Tapping the panel, or 5 s passing with it still visible, calls goTools. Closing it first
        // makes the delayed task find it GONE and do nothing.
        toolsLayout.setVisibility(View.VISIBLE);
        toolsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolsLayout.getVisibility() == View.VISIBLE) {
                    goTools();
                }
            }
        });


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
    @BindView(R.id.dDZl)
    GestureHintView gestureIndicator;
    @BindView(R.id.dddk)
    View gestureDivider;
    @BindView(R.id.dbBa)
    RollingAdView movieLoadingView;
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

    RightSheetDialog popre;

    /**
     * Prepared layout params reused by onConfigurationChanged. The portrait branch reads
     * rl_playerview_container_layoutParams.height, so it must be set before the first rotation
     * back to portrait.
     */
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar_multi_line;
    String nowSeason;
    /**
     * mLayoutParams and mWindow must be set before any brightness gesture arrives.
     */
    private WindowManager.LayoutParams mLayoutParams;
    private Window mWindow;
    /**
     * The base brightness that each gesture event offsets; the gesture handler does not change it.
     */
    private float brightness = 1;
    /**
     * In landscape, a non-null value makes guideLayout visible.
     */
    private SidebarBean reSidebarData;   //是否进入画中画模式
    /**
     * Set when the user taps the picture-in-picture button, so onConfigurationChanged does not
     * start PlayerLauncher.
     */
    private boolean isClickPip;  //是否点击pip进入画中画模式
    private int playUrlType;
    boolean isScreenLockStatus;

    private boolean isClickPlayPause = false;
    /**
     * 1 when a click paused playback and 0 when one started it.
     */
    private int click_playing_Type;

    @Override
    public void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The offset runs from the gesture's start point, with up as positive. For example, base
        // 0.5 and a 300 px drag up on a 1,000 px view give 0.8, shown as 80%.
        float mOffset = e1.getY() - e2.getY();
        float mBrightPercentage = mOffset / videoGestureView.getHeight();
        // brightness 为基准亮度，手势偏移只作用于本次设置
        float newBrightness = brightness + mBrightPercentage;
        // Clamped to 0..1, the range Window screenBrightness takes for a manual value.
        if (newBrightness < 0) {
            newBrightness = 0;
        } else if (newBrightness > 1.0f) {
            newBrightness = 1.0f;
        }
        mLayoutParams.screenBrightness = newBrightness;
        mWindow.setAttributes(mLayoutParams);
        int progress = (int) (newBrightness * 100);
        gestureIndicator.setProgress(progress);
        gestureIndicator.setTvProgress(progress + "%");
        gestureIndicator.setMyImageDrawable(122);
        gestureIndicator.show();
    }

    @Override
    public void onClick(View v) {
        // Any exception in a handler is dropped by the catch below, so a failing action just ends
        // the click.
        try {
            switch (v.getId()) {


                case R.id.dDoY:
                    MainActivity.startActivity(PlayerActivity.this, 3);
                    EventReporter.reportPlayerAction(movie_id, title, mSource, 32, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "", mtitle, 5, 0, lname, (Integer) SharedPrefs.get(ResourceUtil.getContext(), StringTable.KEY_REPORT_TYPE, 0));
                    break;

                case R.id.dDlf:
                    // Marks the request as user-made only when not already in picture-in-picture
                    // mode.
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
                    // The three play/pause ids toggle playback and report 2 for a pause or 3 for a
                    // play.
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
                    // When the screen is locked, a tap only shows the lock controls. Otherwise a
                    // tap that ClickGuard.isAllowed(500L) accepts toggles playback, and other taps
                    // show the controls.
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
                    // With no duration yet, return leaves onClick without opening the subtitle
                    // panel.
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
                        // The popup opens on the season shown in the episode fragment, or on the
                        // current season when that fragment is absent.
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
                                // Season and episode are set before setEpsItemClick, which loads
                                // episodes from eps_dict under this season.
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
                    playUrlType = 0;
                    process = 2;
                    // Retry reloads the current link. With no episode yet it loads detail again
                    // with isFirstShowVideo false, so loadDetail skips the newest-season rule.
                    if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
                        loadData(movieTVSeasonBean4, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                    } else {
                        isFirstShowVideo = false;
                        loadDetail();
                    }
                    break;
                case R.id.dGQN:
                    // Toggles between servers, and any value other than 1 becomes 1: 2 → 1, 1 → 2.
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
                    // The text is read and the result is not used.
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
                    if (isScreenLockStatus) {
                        isScreenLockStatus = false;
                        bottomControls.setMyImageDrawable(113);
                        controlLayout.setVisibility(View.VISIBLE);
                        setSubTitleLocation(1);
                        // Unlocking restores the normal gesture listener and removes the lock
                        // listener; locking does the reverse.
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
                    // Resets the zoom and saves 1.0 to history. With no history row, the exception
                    // is dropped after the zoom has already reset.
                    videoGestureView.setTargetScale(1.0f);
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
                    // Forces sensor landscape and saves progress on a worker thread.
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
            // The catch only reads the clock, so the exception is dropped.
            System.currentTimeMillis();
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Each rotation rebuilds the layout by hand. Any exception skips the rest of the switch
        // without a message.
        super.onConfigurationChanged(newConfig);
        try {
            // Set to "2" first, so the landscape branch sees it; the portrait branch resets it to
            // "1" before the subtitle margins are computed.
            ori_type = "2";
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                // A rotation to landscape that was not caused by picture-in-picture also starts
                // PlayerLauncher.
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

                // Each switch to landscape posts a new 60000 ms task on bannerHandler; portrait
                // removes it. Rotating again posts another; non-VIP users are the only ones who
                // see the banner.
                bannerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 横屏一分钟后显示 banner
                        if (!AppConfig.getInstance().isVipFlagAny()) {
                            movieLoadingView.setVisibility(View.VISIBLE);
                            movieLoadingView.setContent(AppConfig.getInstance().selectedId);
                        }
                    }
                }, 60*1000L);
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
                // The share panel takes half the window width, e.g. 2,400 px gives 1,200 px.
                int width = getMyWindowWidth() / 2;
                lp.width = width;
                shareLayout.setLayoutParams(lp);

                shareLayout.setVisibility(View.VISIBLE);
                subtitleView.setTvSizeUnitAndSize(TypedValue.COMPLEX_UNIT_SP, 18f, true);
                // Reapplies the current lines after the size change: 18 sp in landscape, 14 sp in
                // portrait.
                subtitleView.setDatas(subtitleView.getDatas());
                goneSystemUi();

                hideControl();
                batteryLayout.setVisibility(View.VISIBLE); //显示电池
                setPowerType();
                // Queues the saved zoom restore, which applies 500 ms later if the screen is still
                // landscape.
                setScale(false);
                BannerAdManager.getInstance().pauseSecondBannerRefresh();
            } else {//竖屏
                if (popre != null) {
                    if (popre.isShowing()) {
                        popre.dismiss();
                    }
                }

                batteryLayout.setVisibility(View.GONE);

                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    pipButton.setVisibility(View.VISIBLE);
                }
                ori_type = "1";
                guideLayout.setVisibility(View.GONE);
                bottomControls.setVisibility(View.GONE);
                speedText.setVisibility(View.GONE);
                episodeButton.setVisibility(View.GONE);
                castIcon.setVisibility(View.GONE);
                // Cancels any pending landscape banner task and hides the rolling banner.
                bannerHandler.removeCallbacksAndMessages(null);
                movieLoadingView.setVisibility(View.GONE);
                movieLoadingView.stopRoll();
                // Portrait always ends the screen lock and shows the unlocked icon, 113.
                isScreenLockStatus = false;
                bottomControls.setMyImageDrawable(113);
                commentTitle.setVisibility(View.GONE);
                dPlayerSeason.setVisibility(View.VISIBLE);
                portraitBackButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.INVISIBLE);

                // Player and comment panel return to the portrait height from the saved params.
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

    /**
     * isClickHome is set by HomeKeyReceiver. isLoginRes makes the next ShowEvent start gotoDLAN
     * once. hitTxt is sent with the comment report and then cleared.
     */
    private boolean isClickHome;
    private boolean isLoginRes;
    private String hitTxt;
    @BindView(R.id.dCLC)
    ImageView rotateIcon;
    @BindView(R.id.dbvG)
    TabLayout tabLayout;
    @BindView(R.id.dBhV)
    RecyclerView commentList;

    private LoginPopup loginDetailPop;


    /**
     * subscribeEvents reads it after a login event to resume the matching action.
     */
    private int loginFrom;//0发表评论的登录，1回复的登录,2二级评论头部,3二级评论列表


    /**
     * While true, the home key does not trigger picture-in-picture.
     */
    private boolean isToolsOut = false;
    /**
     * Held across a login so that a comment typed before logging in is posted afterwards.
     */
    private String currentCommentTxt = "";


    /**
     * Posts txt as a comment on the current episode, which requires a current episode and a
     * logged-in user. On a parsed reply it inserts the new row, refreshes the list and scrolls to
     * it. Server errors are ignored.
     */
    public void submitComment(String txt){
        sendPoint(90, "", hitTxt);
        hitTxt = "";
        ApiRequests.submitFiveFields("3", UserSession.getToken(),movieTVSeriesMyflixerDetailEPSBeanNew3.id+"",txt,UserSession.getUserInfo().user_name,new BaseDownloadListener(){

            @Override
            public void onResult(int code,String message) {
                CommentResponse response = JsonParser.fromJson(message, CommentResponse.class);
                // Everything up to the toast runs only for a parsed reply. The PositionItemEvent
                // with 1 makes subscribeEvents add one to the count.
                if (response != null){
                    EventBus.getDefault().post(new PositionItemEvent(1,null));

                playDetailAdapter.removeFooterView();
                DetailItemBean commentItem = response.getData();
                // The new row takes mtype 6 so that the comment filters include it.
                commentItem.mtype =  6;
                    // For the first comment, the row is appended after a title row, and one is
                    // created with the current sort type if none exists.
                    if (TextUtils.isEmpty(commentCount) || TextUtils.equals(commentCount,"0")){
                        //新发表的第一条评论
                        DetailItemBean titleCommentItem = null;
                        for (DetailItemBean commentItem1 : mDTypeList) {
                            if (commentItem1.mtype == 10){
                                titleCommentItem = commentItem1;
                                break;
                            }
                        }
                        //如果没有标题就增加一个标题
                        if (titleCommentItem == null){
                            titleCommentItem = new DetailItemBean();
                            titleCommentItem.data_type = cSelectType;
                            titleCommentItem.mtype = 10;
                            mDTypeList.add(titleCommentItem);
                        }
                        mDTypeList.add(commentItem);
                    } else {
                        // Otherwise it is inserted just after the top comment position, one row
                        // further when a root comment is set: commentTopPos 4 gives index 5 or 6.
                        if (TextUtils.isEmpty(mRootId)){
                            mDTypeList.add(commentTopPos + 1,commentItem);
                        } else {
                            mDTypeList.add(commentTopPos + 2,commentItem);
                        }
                    }

                playDetailAdapter.setDatas(mDTypeList, movieTVHomeBean.data.ep, movie_id, season_id, movieTVSeriesMyflixerDetailEPSBeanNew3.id+"", mRootId,movieTVHomeBean.data.unixt);
                playDetailAdapter.notifyDataSetChanged();

                tabLayout.setScrollPosition(1,0,true);

                moveToCurrentPos(commentList, linearLayoutManager, commentTopPos);

                    notifyHCommentData(null,false,true);

                    ToastUtil.show(RemoteStringProvider.getInstance().getString(1247));

                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });

    }

    /**
     * Handles bus events on the main thread. Typed events are tested before the login and update
     * strings, so they never reach the login branch.
     */
    @Override
    protected Subscription subscribeEvents() {
        return EventBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof NameEvent) {
                    NameEvent nameEvent = (NameEvent) event;
                    movieTVSeasonBean4 = nameEvent.name;
                    sendPoint(12);
                } else if (event instanceof SearchResultEvent) {
                    SearchResultEvent resultEvent = (SearchResultEvent) event;
                    // The season name serves as both the season key and the display name.
                    loadMflxEps(resultEvent.episodes, resultEvent.seasonName, resultEvent.seasonName, resultEvent.flag);
                } else if (event instanceof UnlockEvent) {
                    setUnLockType();
                } else if (event instanceof ShowEvent) {
                    if (isLoginRes) {
                        isLoginRes = false;
                        gotoDLAN();
                    }
                } else if (!event.equals(ConfigKeys.USER_LOGIN_EVENT) && !event.equals(ConfigKeys.USER_UPDATE_EVENT)) {
                    if (event instanceof PositionItemEvent) {
                        setCommentCount(((PositionItemEvent) event).position);
                    } else if (event instanceof CommentRefreshEvent) {
                        mPage = 1;
                        getCommentList(true);
                    } else if (event instanceof TitlePairEvent) {
                        TitlePairEvent pairEvent = (TitlePairEvent) event;
                        showMoreDetailList(pairEvent.first, pairEvent.second);
                    } else if (event.equals(StringTable.SHOW_TOOLS_TAB)) {
                        try {
                            EventReporter.reportClick("9", "11", "", "");
                            EventReporter.reportTab("2");
                            tabLayout.setScrollPosition(2, 0.0F, true, true);
                            fragmentContainer.setVisibility(View.VISIBLE);
                        } catch (Exception e) {}
                    }
                } else {
                    //登录后刷新头像并继续登录前的操作
                    GlideImageUtils.loadImage(context, rotateIcon, UserSession.getUserInfo().user_face,
                            R.drawable.w20solemnly_rendered);
                    // The saved text is cleared after posting, so a later login event does not
                    // post it again.
                    if (!TextUtils.isEmpty(currentCommentTxt) && loginFrom == 0) {
                        submitComment(currentCommentTxt);
                        currentCommentTxt = "";
                    } else if (loginFrom == 1 && playDetailAdapter != null) {
                        playDetailAdapter.submitLoginReplyData();
                    } else if (loginFrom == 2 && playDetailAdapter != null
                            && playDetailAdapter.replyListPop != null) {
                        playDetailAdapter.replyListPop.submitHeaderReply();
                    } else if (loginFrom == 3 && playDetailAdapter != null
                            && playDetailAdapter.replyListPop != null
                            && playDetailAdapter.replyListPop.replyAdapter != null) {
                        playDetailAdapter.replyListPop.replyAdapter.submitLoginReplyData();
                    }
                    // The login popup closes after the pending action has been resumed.
                    if (loginDetailPop != null) {
                        loginDetailPop.dismiss();
                    }
                }
            }
        }).subscribe(EventBus.defaultSubscriber());
    }

    /**
     * Clearing FLAG_FULLSCREEN and setting visibility 0 brings back the status and navigation bars
     * that landscape hid.
     */
    public void visibleSystemUi() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
    }

    /**
     * Drives local playback from cast session events; only start, end and start failure are
     * handled.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            // A session started in landscape returns to portrait and saves progress before control
            // passes to the receiver.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                saveHistoryTime(false);
            }

            EventReporter.reportCast("1",movie_id,title,"2","2",
                    "1","","1",nowPlayingUrl,"","");
            mCastSession = session;
            gotoChromecast(false);
            CastHelper.onCastStarted(PlayerActivity.this);
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            isClickEspToChromecast = false;
            showColView(1);
            // When casting ends, the views are reset and local playback resumes.
            onVideoPlayStart();
        }

        @Override
        public void onSessionSuspended(@NonNull CastSession session, int reason) {

        }

        @Override
        public void onSessionResuming(@NonNull CastSession session, @NonNull String sessionId) {

        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {

        }

        @Override
        public void onSessionResumeFailed(@NonNull CastSession session, int error) {

        }

        @Override
        public void onSessionStarting(@NonNull CastSession session) {

        }

        @Override
        public void onSessionEnding(@NonNull CastSession session) {

        }

        @Override
        public void onSessionStartFailed(@NonNull CastSession session, int error) {
            // A failed start is reported with the error code in place of the success flag.
            EventReporter.reportCast("1",movie_id,title,"2","2",
                    "2","","" + error,nowPlayingUrl,"","");

        }
    }

    /**
     * Used by moveToCurrentPos when submitComment scrolls to the new row.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * The list index of the top comment; submitComment inserts new comments relative to it.
     */
    private int commentTopPos;

    public class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to ACTION_CLOSE_SYSTEM_DIALOGS. When the reason extra matches the
            // decoded value and the tools screen is not open, it flags a home press and enters
            // picture-in-picture with "2".
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
                if (!isToolsOut) {
                    if (TextUtils.equals(reason, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                        isClickHome = true;
                        enterPicInPic("2");
                    }
                }
            }
        }
    }

    /**
     * Reports a playback event with duration and position in whole seconds, e.g. 125,900 ms gives
     * "125". Without a player or a known duration, both are sent as "0".
     */
    public void sendPoint(int eventType, String or, String su) {
        String duration = "";
        String getCurrentPosition = "";
        if (player != null && player.getDuration() > 0) {
            duration = player.getDuration() / 1000 + "";
            getCurrentPosition = player.getCurrentPosition() / 1000 + "";
        } else {
            duration = "0";
            getCurrentPosition = "0";
        }
        EventReporter.reportPlayPoint(movie_id, title, mSource, eventType, "", "", 5, subtitleIsHave,"",ori_type,0,or,su,duration,getCurrentPosition);
    }

    /**
     * Touch start on the seek bar needs no action.
     */
    @Override
    public void onStartTrackingTouch(SeekBar bar) {}

    /**
     * Returns null as this page's name.
     */
    @Override
    protected String pageName() {
        return null;
    }

    public void showInstallToolsFeedback() {}

    /**
     * A callback that carries either one text or a list of texts.
     */
    private interface ResultCallback {
        void onResult(String text);

        void onResultList(List<String> list);
    }

    /**
     * Holds two labels with their two integer values together.
     */
    private class TextValueHolder {
        private String firstText;
        private String secondText;
        private int firstValue;
        private int secondValue;
    }
}
