/*
 * Builds a title's detail screen and starts its video player. initDetailDataFragment takes a
 * MovieDetailBean and creates two or three tabs. It fills mDTypeList with typed rows for the
 * episodes, sections and comments, then wires the adapters, fragments and listeners that keep the
 * selected tab and the list's scroll position in step through commentTopPos and isRecyclerScroll.
 * initExoPlayer checks the download table to decide whether playback is cached, picks a renderers
 * factory based on isFirstDecoderFailed, then builds a PlayerManager and starts local or streamed
 * playback. Both methods share movie_id, movieTVSeasonBean4 (the current season key) and
 * movieTVSeriesMyflixerDetailEPSBeanNew3 (the current episode). playDetailAdapter,
 * linearLayoutManager and that episode must be set before initDetailDataFragment runs, because
 * they are used without null checks.
 */
package com.garneza.ani.ui.activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.player.PlayerType;
import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.DetailItemBean;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.data.bean.ChannelInfo;
import com.garneza.ani.mvc.model.DownloadItemBean;
import com.garneza.ani.ui.adapter.EpisodeAdapter;
import com.garneza.ani.ui.adapter.DetailCommentAdapter;
import com.garneza.ani.ui.fragment.SeasonEpisodeFragment;
import com.garneza.ani.ui.fragment.PagedGridFragment;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.android.player.PlayerManager;
import com.android.player.PlayerSourceInfo;
import com.garneza.ani.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Implements Player.Listener so that initExoPlayer can register the activity itself with
 * player.addListener(this). The seek bar, click and gesture interfaces let the same instance serve
 * as the player controls' listener.
 */
public class PlayerDetailActivity extends BaseActivity2 implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener {

    @BindView(R.id.dbsz)
    StyledPlayerView playerView;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dBhV)
    RecyclerView commentList;

    @BindView(R.id.dbvG)
    TabLayout tabLayout;
    SeasonEpisodeFragment detailEpisodesDataFragment;

    @BindView(R.id.dhux)
    ProgressBar loadingProgress;

    /**
     * Set to the row count right after the -3 comment marker is appended. The comment tab scrolls
     * to this position, and onScrolled compares visible positions against it to decide which tab
     * to highlight.
     */
    private int commentTopPos;
    @BindView(R.id.dcGb)
    LinearLayout commentEntryLayout;
    @BindView(R.id.dCtz)
    MyImageView castIcon3;
    public EpisodeAdapter mAdapter;

    @BindView(R.id.dfAw)
    FrameLayout fragmentContainer;

    private String movie_id;
    private String season_id;
    private String mUseragent;
    private String mtitle;
    /**
     * Season key used to look up eps_dict and passed to both episode adapters. The episode-list
     * click handler overwrites it with the season fragment's seasonname before resolving a click.
     */
    private String movieTVSeasonBean4;
    /**
     * Its id goes into the detail adapter's data and into the download-table key that
     * initExoPlayer queries, so it must be non-null before either method runs.
     */
    private EpisodeBean movieTVSeriesMyflixerDetailEPSBeanNew3;//剧集详情

    private MovieDetailBean movieTVHomeBean;
    private PlayerManager player;
    private int mSource;
    private String[] titles;

    private Context context = this;
    private boolean mScheudle = false;
    /**
     * Re-applied at the end of initExoPlayer, so a rebuilt player keeps the speed chosen earlier.
     */
    private float mPlaySpeed = 1f;

    /**
     * 是否播放下载了的视频
     */
    private boolean isPlayAndD = false;
    /**
     * When true, initDetailDataFragment ends by selecting the comment tab and scrolling to the
     * comments.
     */
    private boolean is_LocComm = false;

    private String mRootId = "";
    String seasonname = "";
    /**
     * Written by initExoPlayer. It decides between playLocalCache and a plain data source.
     */
    boolean mVideoCached = false;
    /**
     * When true, initExoPlayer builds a renderers factory that prefers extension renderers and
     * reverses the avc decoder order, instead of one with decoder fallback.
     */
    boolean isFirstDecoderFailed = false;

    private DetailCommentAdapter playDetailAdapter;

    /**
     * Typed rows for playDetailAdapter: 101 first, then 1 with the episode list, then 2 for each
     * section with 3 mixed in, then the -3 marker before the comments.
     */
    private List<DetailItemBean> mDTypeList = new ArrayList<>();
    /**
     * Incremented before each getCommentList(false) call triggered by load-more.
     */
    private int mPage = 1;
    /**
     * Set to "1" when the user scrolls into the comments, "2" when the comment tab is selected or
     * opened directly, and "3" when the comment entry bar is tapped.
     */
    String commentSource = "1";
    TextView noticeText;
    private LinearLayoutManager linearLayoutManager;
    private View footerView;
    /**
     * True only after a touch-down on the list and reset on every tab selection. The scroll that
     * moveToCurrentPos starts after a tab tap therefore does not feed back into the tab indicator.
     */
    private boolean isRecyclerScroll;
    boolean isLayoutChanges = true;
    /**
     * Lets sendPoint(112) fire once per entry into the comment region. It is re-armed whenever the
     * list scrolls back above the comments.
     */
    boolean isReportChangeTab = true;
    private int lastCurrentPosition = 0;
    /**
     * Time the comments were first shown. Every writer checks for zero first, so later visits keep
     * the earliest timestamp.
     */
    long showCommentCurrentTime = 0;


    private void initDetailDataFragment(MovieDetailBean movieTVHomeBean) {
        // Tab titles come from RemoteStringProvider by numeric id. A third, recommendation tab
        // exists only when the channel supplies tab names.
        String detailSyno = RemoteStringProvider.getInstance().getString(1240);
        String commentSyno = RemoteStringProvider.getInstance().getString(1296);
        String recommendSyno;
        ChannelInfo channel = movieTVHomeBean.mt;
        if (channel != null && channel.tbn != null && !channel.tbn.isEmpty()) {
            // rotate the recommend tab title on every visit
            int showCount = PrefsUtil.getInt(App.getContext(), StringTable.KEY_RECOMMEND_TAB_COUNT, 0);
            // Worked example: with three names in tbn and a stored count of 4, index 4 % 3 = 1
            // picks the second name and 5 is stored.
            recommendSyno = channel.tbn.get(showCount % channel.tbn.size());
            PrefsUtil.putInt(App.getContext(), StringTable.KEY_RECOMMEND_TAB_COUNT, showCount + 1);
            this.titles = new String[]{detailSyno, commentSyno, recommendSyno};
            // The grid fragment goes into fragmentContainer. The tab handlers only toggle that
            // container's visibility rather than replacing the fragment.
            PagedGridFragment pagedGridFragment = PagedGridFragment.newInstance(true, channel);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.dfAw, pagedGridFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            this.titles = new String[]{detailSyno, commentSyno};
        }
        for (int i = 0; i < this.titles.length; i++) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText(this.titles[i]));
        }
        // Each tab gets a custom view carrying its text. Tab 1 also shows noticeText, and tab 2
        // shows an icon.
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = this.tabLayout.getTabAt(i);
            if (tabAt != null) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.d12handle_mannered, null);
                TextView textView = inflate.findViewById(R.id.dDHD);
                textView.setTextColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color));
                MyImageView myImageView = inflate.findViewById(R.id.dEvc);
                if (i == 1) {
                    this.noticeText = inflate.findViewById(R.id.dDEo);

                    this.noticeText.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    myImageView.setMyImageDrawable(418);
                    myImageView.setVisibility(View.VISIBLE);
                }
                textView.setText(tabAt.getText());
                tabAt.setCustomView(inflate);
            }
        }

        if (this.tabLayout != null) {
            this.tabLayout.setSelectedTabIndicatorColor(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color));
            this.tabLayout.setTabTextColors(ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color_hint), ResourceUtil.getAttrColor(this, R.attr.theme_m_text_color));
        }
        // An early return here leaves the tabs without rows, adapter listeners or tab listeners.
        if (movieTVHomeBean == null || movieTVHomeBean.data == null) {
            return;
        }

        Map movieTVSeriesMyflixerDetailEPSDictNewBeans = movieTVHomeBean.data.eps_dict;
        if (movieTVSeriesMyflixerDetailEPSDictNewBeans == null || movieTVSeriesMyflixerDetailEPSDictNewBeans.size() < 1) {
            return;
        }
        // eps_dict must hold an entry for movieTVSeasonBean4: the loop below dereferences the
        // result without a null check.
        List<EpisodeBean> movieTVSeriesMyflixerDetailEPSBeanNews = movieTVHomeBean.data.eps_dict.get(movieTVSeasonBean4);
        loadingProgress.setVisibility(View.GONE);
        for (int i = 0; i < movieTVSeriesMyflixerDetailEPSBeanNews.size(); i++) {
            EpisodeBean epsBean = movieTVSeriesMyflixerDetailEPSBeanNews.get(i);
            DownloadItemBean downloadItemBean = new DownloadItemBean();
            // Each episode's key is built from its id and movie_id joined with decoded pieces.
            // initExoPlayer builds the same key to look up the download record, so the two
            // compositions must stay identical.
            downloadItemBean.yid = epsBean.id + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + movie_id + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.decode(new byte[]{}, new byte[]{});

            epsBean.itemBean = downloadItemBean;
        }
        // Created only once, so later calls reuse the adapter already bound to the first bean and
        // season.
        if (mAdapter == null) {
            mAdapter = new EpisodeAdapter(context, movieTVHomeBean, movie_id, movieTVSeasonBean4);
        }

        loadMflxEps(movieTVSeriesMyflixerDetailEPSBeanNews, movieTVSeasonBean4, movieTVSeasonBean4, true);
        DetailItemBean detailItem1 = new DetailItemBean();
        detailItem1.mtype = 101;
        mDTypeList.add(detailItem1);

        DetailItemBean detailItem2 = new DetailItemBean();
        detailItem2.epsList = movieTVSeriesMyflixerDetailEPSBeanNews;
        detailItem2.mtype = 1;
        mDTypeList.add(detailItem2);


        // With one or two sections, each section becomes a type-2 row followed by a single type-3
        // row. With more than two, the type-3 row goes before the third section. For example, four
        // sections give 2, 2, 3, 2, 2. A null or empty list adds no section rows.
        int i = 0;
        if (movieTVHomeBean.list != null && movieTVHomeBean.list.size() == 1) {
            for (MovieDetailBean.SectionBean sectionBean : movieTVHomeBean.list) {
                DetailItemBean detailItem3 = new DetailItemBean();
                detailItem3.zData = sectionBean;
                detailItem3.mtype = 2;
                mDTypeList.add(detailItem3);
            }
            DetailItemBean detailItem4 = new DetailItemBean();
            detailItem4.mtype = 3;
            mDTypeList.add(detailItem4);
        } else if (movieTVHomeBean.list != null && movieTVHomeBean.list.size() == 2) {
            for (MovieDetailBean.SectionBean sectionBean : movieTVHomeBean.list) {
                DetailItemBean detailItem3 = new DetailItemBean();
                detailItem3.zData = sectionBean;
                detailItem3.mtype = 2;
                mDTypeList.add(detailItem3);
            }
            DetailItemBean detailItem5 = new DetailItemBean();
            detailItem5.mtype = 3;
            mDTypeList.add(detailItem5);
        } else if (movieTVHomeBean.list != null && movieTVHomeBean.list.size() > 2) {
            for (; i < movieTVHomeBean.list.size(); i++) {
                MovieDetailBean.SectionBean sectionBean = movieTVHomeBean.list.get(i);
                // Sections whose dtype is "101" also report event "8" when they are added.
                if (TextUtils.equals(sectionBean.dtype, "101")) {
                    EventReporter.report("8");
                }

                if (i == 2) {
                    DetailItemBean detailItem6 = new DetailItemBean();
                    detailItem6.mtype = 3;
                    mDTypeList.add(detailItem6);
                }
                DetailItemBean detailItem7 = new DetailItemBean();
                detailItem7.zData = sectionBean;
                detailItem7.mtype = 2;
                mDTypeList.add(detailItem7);
            }
        }
        // The season episode fragment is created once. commitAllowingStateLoss lets the commit go
        // through even if the activity state has already been saved.
        if (detailEpisodesDataFragment == null) {
            detailEpisodesDataFragment = SeasonEpisodeFragment.newInstance(movie_id, movieTVHomeBean, movieTVSeasonBean4, mSource, this.mScheudle);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.dfSM, detailEpisodesDataFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        playDetailAdapter.setOnCommentSelectTypeListener(new DetailCommentAdapter.OnCommentTypeSelectListener() {
            @Override
            public void onSelect(String type) {
                onChangeCommentType(type);
            }
        });
        // Episode taps inside the detail list pass along that row's own episode list, not
        // mAdapter's data.
        playDetailAdapter.setClickLister(new DetailCommentAdapter.OnEpsListener() {
            @Override
            public void onSendPoint(int type) {
                sendPoint(type);
            }

            @Override
            public void onEpisodeClick(int position, List<EpisodeBean> epsList) {

                sendPoint(10);
                setEpsItemClick(position, movieTVHomeBean, epsList);
            }
        });

        try {
            mAdapter.setOnItemClickListener(new EpisodeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Before resolving a click, the season key is synced with the season the
                    // fragment currently shows, so the position is matched against that season's
                    // episodes.
                    sendPoint(126);
                    if (detailEpisodesDataFragment != null) {
                        movieTVSeasonBean4 = detailEpisodesDataFragment.seasonname;
                    }
                    setEpsItemClick(position, movieTVHomeBean, mAdapter.getDatas());
                }
            });
        } catch (Exception exception) {
        }
        initHCommentLayout();
        commentEntryLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                commentSource = "3";
                showReplyEditPop("", 85);
            }
        });

        // The -3 row marks where the comments begin. For example, rows 101, 1, 2 and 3 plus the
        // marker give five rows, so commentTopPos is 5.
        DetailItemBean detailItem1000 = new DetailItemBean();
        detailItem1000.mtype = -3;
        mDTypeList.add(detailItem1000);
        commentTopPos = mDTypeList.size();
        footerView = LayoutInflater.from(context).inflate(R.layout.t21playable_task, null);
        MyImageView commentHeaderBg = footerView.findViewById(R.id.dcDU);
        commentHeaderBg.setMyImageDrawable(350);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        playDetailAdapter.setFooterView(footerView);

        // Dereferences movieTVSeriesMyflixerDetailEPSBeanNew3, which must already hold the current
        // episode.
        playDetailAdapter.setDatas(mDTypeList, movieTVHomeBean.data.ep, movie_id, season_id, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", mRootId, this.movieTVHomeBean.data.unixt);
        playDetailAdapter.notifyDataSetChanged();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                getCommentList(false);
            }
        });
        commentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Action 0 is MotionEvent.ACTION_DOWN. Returning false leaves the touch for the
                // RecyclerView to scroll normally.
                if (event.getAction() == 0) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                isRecyclerScroll = false;
                fragmentContainer.setVisibility(View.GONE);
                int tabCount = tab.getPosition();
                if (tabCount == 0) {
                    moveToCurrentPos(commentList, linearLayoutManager, 0);
                } else if (tabCount == 1) {
                    moveToCurrentPos(commentList, linearLayoutManager, commentTopPos);
                } else {
                    EventReporter.report("2");
                    fragmentContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The recommendation container is hidden first, so only tab 2 ends up showing it.
                isRecyclerScroll = false;
                int tabCount = tab.getPosition();
                fragmentContainer.setVisibility(View.GONE);

                if (tabCount == 0) {

                    moveToCurrentPos(commentList, linearLayoutManager, 0);
                    sentPointCommentLen();
                } else if (tabCount == 1) {


                    commentSource = "2";
                    if (showCommentCurrentTime == 0) {
                        showCommentCurrentTime = System.currentTimeMillis();
                    }
                    sendPoint(87);
                    moveToCurrentPos(commentList, linearLayoutManager, commentTopPos);

                } else {
                    EventReporter.report("2");
                    fragmentContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // canScrollVertically(1) is true while the list is not at its bottom.
                if (recyclerView.canScrollVertically(1)) {
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        isLayoutChanges = true;
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastCurrentPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (isRecyclerScroll) {
                    if (lastCurrentPosition < commentTopPos) {
                        sentPointCommentLen();
                    }
                    // With commentTopPos = 5, a first visible position of 3 highlights tab 0,
                    // while position 4 (the marker row) highlights tab 1. setScrollPosition only
                    // moves the indicator and does not select the tab, so onTabSelected is not
                    // triggered.
                    if (linearLayoutManager.findFirstVisibleItemPosition() < commentTopPos - 1) {
                        isReportChangeTab = true;
                        tabLayout.setScrollPosition(0, 0, true, true);
                    } else {
                        commentSource = "1";

                        if (isReportChangeTab) {


                            isReportChangeTab = false;
                            sendPoint(112);
                        }

                        if (showCommentCurrentTime == 0) {
                            showCommentCurrentTime = System.currentTimeMillis();
                        }
                        tabLayout.setScrollPosition(1, 0, true, true);
                    }
                }
            }
        });
        // This runs after the tab listener is registered, so select() also goes through
        // onTabSelected for the comment tab.
        if (is_LocComm) {
            if (titles != null && titles.length > 0) {
                commentSource = "2";
                if (showCommentCurrentTime == 0) {
                    showCommentCurrentTime = System.currentTimeMillis();
                }
                tabLayout.getTabAt(1).select();
                moveToCurrentPos(commentList, linearLayoutManager, commentTopPos);
            }
        }

    }

    private void initExoPlayer(String videoUrl) {
        // The source starts as uncached, and only a matching download record can mark it cached.
        PlayerSourceInfo playerSourceInfo = new PlayerSourceInfo("");

        try {

            if (isPlayAndD) {
                // Only downloaded playback queries the database. The key is built the same way as
                // the yid in initDetailDataFragment.
                ArrayList<DownloadTaskInfo> downloadTaskInfos = DatabaseHelper.getInstance().query(QueryBuilder.create(DownloadTaskInfo.class).whereIn("", movieTVSeriesMyflixerDetailEPSBeanNew3.id + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + movie_id + RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + RemoteStringProvider.decode(new byte[]{}, new byte[]{})));

                if (downloadTaskInfos != null && downloadTaskInfos.size() > 0) {
                    DownloadTaskInfo downloadItemBean = downloadTaskInfos.get(0);

                    // A record whose type is 6 is treated as not cached.
                    if (downloadItemBean.type != 6) {
                        mVideoCached = true;

                        // Without a stored path, usage is recorded with value 1 under a group name
                        // derived from "title/season - episode" plus an upper-cased source type
                        // chosen from the URL. With a path, it is recorded with value 2 under
                        // parentDir/fileName.
                        if (TextUtils.isEmpty(downloadItemBean.path)) {
                            String group;
                            String sourceType;
                            if (videoUrl.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                                sourceType = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
                            } else {
                                sourceType = RemoteStringProvider.decode(new byte[]{}, new byte[]{});
                            }

                            String tmpKey = mtitle + "/" + movieTVSeasonBean4 + " - " + movieTVSeriesMyflixerDetailEPSBeanNew3.title;
                            group = UserDataManager.getInstance().getGroupName(tmpKey);

                            UserDataManager.getInstance().record(group + "_" + sourceType.toUpperCase(), 1);
                        } else {

                            // For example, "/a/b/c.mp4" splits into "", "a", "b", "c.mp4", giving
                            // the key "b/c.mp4". A path with no parent directory throws here, and
                            // the catch below then falls back to uncached playback.
                            String[] pathParts = downloadItemBean.path.split("/");
                            String parentDir = pathParts[pathParts.length - 2];
                            String fileName = pathParts[pathParts.length - 1];
                            String key = parentDir + "/" + fileName;
                            UserDataManager.getInstance().record(parentDir + "/" + fileName, 2);
                        }
                    } else {
                        mVideoCached = false;

                    }
                } else {
                    mVideoCached = false;

                }
                playerSourceInfo.setCached(mVideoCached);
            } else {
                playerSourceInfo.setCached(false);
            }

        } catch (Exception exception) {
            mVideoCached = false;
            playerSourceInfo.setCached(false);
        }
        DefaultRenderersFactory renderersFactory = null;
        if (isFirstDecoderFailed) {
            // retry with extension renderers preferred and the avc decoder order reversed
            renderersFactory = new DefaultRenderersFactory(context.getApplicationContext()).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER).setMediaCodecSelector(new MediaCodecSelector() {
                @Override
                public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
                    // The default selector returns decoders in order of preference, and only avc
                    // lists are reordered. For example, [A, B, C] becomes [C, B, A], so the
                    // decoder listed last is tried first.
                    List<MediaCodecInfo> decoders = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                    if ("video/avc".equals(mimeType)) {
                        ArrayList<MediaCodecInfo> list = new ArrayList<>(decoders);
                        Collections.reverse(list);
                        return list;
                    }
                    return decoders;

                }
            });

        } else {
            // Decoder fallback lets ExoPlayer move on to the next decoder when the first one fails
            // to initialise.
            renderersFactory = new DefaultRenderersFactory(context.getApplicationContext()).setEnableDecoderFallback(true);
        }
        player = new PlayerManager(this, PlayerType.EXO_PLAYER, playerSourceInfo, transferlister, mUseragent, renderersFactory);
        // While castIcon3 is visible the player is built paused; otherwise it starts as soon as it
        // is ready.
        if (castIcon3 != null && castIcon3.getVisibility() == View.VISIBLE) {
            player.getExoPlayer().setPlayWhenReady(false);
        } else {
            player.getExoPlayer().setPlayWhenReady(true);
        }
        // The view is attached and the activity registered as listener before any source is set,
        // so the first state changes reach it.
        playerView.setPlayer(player.getExoPlayer());
        player.addListener(this);
        // A cached download plays through the local proxy cache. Any other case parses the URL and
        // prepares the player. Exceptions there are only printed, which leaves the player
        // unprepared.
        if (isPlayAndD) {
            if (mVideoCached) {
                player.setOnLocalProxyCacheListener(mOnLocalProxyCacheListener);
                player.playLocalCache(videoUrl);
            } else {
                try {
                    Uri uri = Uri.parse(videoUrl);
                    player.setDataSource(this, uri);
                    player.prepare();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else {
            mVideoCached = false;
            try {
                Uri uri = Uri.parse(videoUrl);
                player.setDataSource(this, uri);
                player.prepare();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }


        // Runs after the source is set, so the stored speed applies to the new player.
        setPlaySpeed(mPlaySpeed);

    }
}
