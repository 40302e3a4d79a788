/*
 * Shows the episode list for one season of a show inside the video player screen, with a
 * horizontal season picker above it, and keeps each episode row's download state in step with
 * download events. newInstance stores the detail bean, season key, id, source and schedule flag on
 * the fragment; onActivityCreated registers for events and calls initView, which takes the player
 * activity's EpisodeAdapter, fills it through loadMflxEps and builds the picker in showPop.
 * Picking a season posts a NameEvent and reloads the list, and an episode's more action goes to
 * goDownload. Download Messages from the event bus are matched to rows by a per-episode download
 * id and update those rows on the main thread.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.SeasonItemBean;
import com.garneza.ani.data.event.NameEvent;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.dservice.mservice.DownloadItem;
import com.garneza.ani.share.ShareHelper;
import com.garneza.ani.mvc.model.DownloadItemBean;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.adapter.EpisodeAdapter;
import com.garneza.ani.ui.adapter.SeasonSelectAdapter;
import com.garneza.ani.util.chromecast.CastHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import com.garneza.ani.util.EventBus;
import org.greenrobot.eventbus.Subscribe;

//集数
public class SeasonEpisodeFragment extends BaseFragment {
    /**
     * Keys for the arguments Bundle written in newInstance, each produced by
     * RemoteStringProvider.xorDecode when the class loads.
     */
    public static String TTDETAILBEAN = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static String SEASON_Data = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static String MOVID = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static String SOURCE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static String ISSCHEDULE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    @BindView(R.id.dEdw)
    RecyclerView episodeRecycler;
    @BindView(R.id.dGtj)
    RecyclerView seasonRecycler;
    @BindView(R.id.dDLo)
    TextView seasonInfoText;
    @BindView(R.id.dEPl)
    TextView episodesLabel;
    @BindView(R.id.dhux)
    LinearLayout loadingLayout;
    @BindView(R.id.dHbX)
    ImageView backButton;
    @BindView(R.id.ddUm)
    TextView seasonLabel;

    /**
     * When true, every load of a season scrolls the episode list to its last row.
     */
    private boolean isSchedule;

    /**
     * The player activity's own adapter, taken in initView rather than created here, so setting
     * its data and listener changes what the activity holds too.
     */
    private EpisodeAdapter madapter;
    /**
     * Season key last passed to loadMflxEps; sent with the report made when an episode's more
     * action is tapped.
     */
    public String seasonname;
    /**
     * Rows of the season picker, one per entry of ssn_list; upData clears it before rebuilding,
     * showPop only appends.
     */
    List<SeasonItemBean> numList = new ArrayList<>();
    private SeasonSelectAdapter numAdapter;
    public MovieDetailBean ttDetailBean;
    /**
     * Currently selected season key; it marks the playing picker row, is handed to the episode
     * adapter and is sent as the season when a download is queued.
     */
    private String season_data;
    private String movid;
    private int mSource;
    /**
     * Episodes of the shown season in adapter order, so index i here is row i in the list; the
     * download handlers scan it to find the row to refresh.
     */
    private List<EpisodeBean> mPageDataList;

    private void initView() {
        try {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            // Setup depends on the host being VideoPlayerActivity with a non-null mAdapter;
            // otherwise nothing is set up, and any exception thrown here is caught below and
            // ignored.
            madapter = ((VideoPlayerActivity) getActivity()).mAdapter;
            if (madapter != null) {
                if (ttDetailBean != null) {
                    seasonRecycler.setVisibility(View.VISIBLE);
                }
                // With fewer than two seasons the picker is hidden, overriding the VISIBLE set
                // just above, so a single-season show shows only episodes.
                if (ttDetailBean.data.ssn_list == null || ttDetailBean.data.ssn_list.size() < 2) {
                    seasonRecycler.setVisibility(View.GONE);
                }
                episodeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                madapter.setOnMoreClick(new EpisodeAdapter.OnMoreClickListener() {
                    @Override
                    public void onMoreClick(EpisodeBean episode, int position) {
                        goDownload(episode);
                        // After queuing the download, reports the tap with the episode, its row
                        // position, the size of the current season's list and a stored report
                        // value, then redraws the whole list.
                        EventReporter.reportWideRecord(movid, ttDetailBean.data.title, mSource, 50, episode.id + "", episode.title, 4, 2, seasonname, position, mPageDataList.size(),(Integer)SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.PREF_REPORT_VALUE, 0));
                        madapter.notifyDataSetChanged();
                    }
                });
                episodeRecycler.setAdapter(madapter);
                // The episode list is filled before the picker is built, so mPageDataList exists
                // by the time download events are matched against it.
                loadMflxEps(season_data);
                showPop();
            }
        } catch (Exception e) {

        }
    }

    private void loadMflxEps(String seasonname) {
        this.seasonname = seasonname;
        loadingLayout.setVisibility(View.VISIBLE);
        // The loading layout is shown and hidden around a lookup made on the same thread, so it is
        // hidden again before anything is drawn; the list is whatever eps_dict holds under the
        // season key.
        mPageDataList = ttDetailBean.data.eps_dict.get(seasonname);
        loadingLayout.setVisibility(View.GONE);
        for (int i = 0; i < mPageDataList.size(); i++) {
            EpisodeBean e = mPageDataList.get(i);

            DownloadItemBean item = new DownloadItemBean();
            // Download id for the episode: its id joined with the movie id and decoded pieces; the
            // download handlers match it with "1" or "2" appended against DownloadItem.movieId.
            item.yid = e.id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + movid + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            e.itemBean = item;

        }
        // Passes the field season_data, not the parameter; every caller here passes season_data
        // itself, so the two agree.
        madapter.setDatas(mPageDataList, season_data);
        if (isSchedule) {
            // For example, a season of 12 episodes scrolls to position 11, the newest entry.
            episodeRecycler.scrollToPosition(mPageDataList.size() - 1);
        }
        madapter.notifyDataSetChanged();
    }


    /**
     * Values go into the arguments Bundle and straight into the fields; initView reads only the
     * fields, never the arguments.
     */
    public static SeasonEpisodeFragment newInstance(String movid, MovieDetailBean item, String seasonData, int sniffersource, boolean isSchedule) {
        Bundle bundle = new Bundle();
        SeasonEpisodeFragment itemFragment = new SeasonEpisodeFragment();
        bundle.putSerializable(TTDETAILBEAN, item);
        bundle.putSerializable(SEASON_Data, seasonData);
        bundle.putString(MOVID, movid);
        bundle.putInt(SOURCE, sniffersource);
        bundle.putBoolean(ISSCHEDULE, isSchedule);
        itemFragment.setArguments(bundle);
        // the five argument keys are hidden strings that are all equal here, so the values also travel on the fragment
        itemFragment.ttDetailBean = item;
        itemFragment.season_data = seasonData;
        itemFragment.movid = movid;
        itemFragment.mSource = sniffersource;
        itemFragment.isSchedule = isSchedule;
        return itemFragment;
    }

    private void showPop() {
        //季
        LinearLayoutManager seasonLayoutManager = new LinearLayoutManager(getActivity());
// 设置布局管理器
        seasonLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Season numbers run side by side, so the picker uses a horizontal linear layout.
        seasonRecycler.setLayoutManager(seasonLayoutManager);
// 设置adapter
        numAdapter = new SeasonSelectAdapter(getActivity(), mSource + "");
        seasonRecycler.setAdapter(numAdapter);


        // Index of the current season in ssn_list; it stays 0 when no entry matches season_data.
        int position = 0;
        for (int i = 0; i < ttDetailBean.data.ssn_list.size(); i++) {
            String snum = ttDetailBean.data.ssn_list.get(i);
            SeasonItemBean itembean = new SeasonItemBean();
            itembean.num = snum;
            // For example, ssn_list ["1","2","3"] with season_data "2" marks only index 1 as
            // playing and scrolls the picker to it.
            if (TextUtils.equals(snum, this.season_data)) {
                itembean.isPlaying = true;
                position = i;
            } else {
                itembean.isPlaying = false;
            }
            numList.add(itembean);
        }
        numAdapter.setDatas(numList);
        numAdapter.notifyDataSetChanged();

        seasonRecycler.scrollToPosition(position);

        numAdapter.setLister(new SeasonSelectAdapter.SeasonSelectListener() {
            @Override
            public void onSeasonSelected(String season_data) {
                // The field is updated before the reload so loadMflxEps and later downloads use
                // the new season; the NameEvent tells other subscribers which season is now
                // chosen.
                SeasonEpisodeFragment.this.season_data = season_data;
                EventBus.getDefault().post(new NameEvent(SeasonEpisodeFragment.this.season_data));
                loadMflxEps(SeasonEpisodeFragment.this.season_data);
            }
        });

    }

    /**
     * Handles download events 5, 6, 7 and 17: on the main thread, finds the first row whose id
     * matches the event, copies its status, sets type 3 and refreshes only that row with the "tag"
     * payload.
     */
    private void upDataUi(final DownloadItem item) {
        ThreadUtil.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (item != null && mPageDataList != null && mPageDataList.size() > 0) {
                    for (int i = 0; i < mPageDataList.size(); i++) {
                        EpisodeBean episodeBean = mPageDataList.get(i);
                        DownloadItemBean itemBean = episodeBean.itemBean;
                        // For example, a row with yid "X" matches movieId "X1" or "X2"; rows are
                        // checked in order and the first match ends the scan.
                        if (TextUtils.equals(itemBean.yid + "1", item.movieId) || TextUtils.equals(itemBean.yid + "2", item.movieId)) {
                            itemBean.setDownType(3);
                            itemBean.setDownStatus(item.status);
                            madapter.notifyItemChanged(i, "tag");
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Same matching and update as upDataUi, used for event 18, but redraws the whole list instead
     * of one row.
     */
    private void upDataUi2(final DownloadItem item) {
        ThreadUtil.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (item != null && mPageDataList != null && mPageDataList.size() > 0) {
                    for (int i = 0; i < mPageDataList.size(); i++) {
                        EpisodeBean episodeBean = mPageDataList.get(i);
                        DownloadItemBean itemBean = episodeBean.itemBean;
                        if (TextUtils.equals(itemBean.yid + "1", item.movieId) || TextUtils.equals(itemBean.yid + "2", item.movieId)) {
                            itemBean.setDownType(3);
                            itemBean.setDownStatus(item.status);
                            madapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        });
    }


    /**
     * Handles progress event 16: the matching row gets type 3, the total size, the progress and
     * status 2, then only that row is refreshed.
     */
    private void upDateProgress(final DownloadItem item) {
        ThreadUtil.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (item != null && mPageDataList != null && mPageDataList.size() > 0) {
                    for (int i = 0; i < mPageDataList.size(); i++) {
                        EpisodeBean episodeBean = mPageDataList.get(i);
                        DownloadItemBean itemBean = episodeBean.itemBean;
                        if (TextUtils.equals(itemBean.yid + "1", item.movieId) || TextUtils.equals(itemBean.yid + "2", item.movieId)) {
                            // A matching row already at status 300 is skipped and the scan goes
                            // on, so its progress is left untouched.
                            if (itemBean.getDownStatus() == 300) {
                                continue;
                            }
                            itemBean.setDownType(3);
                            itemBean.setTotalSize(item.totalSize);
                            itemBean.setProgress(item.progress);
                            itemBean.setDownStatus(2);
                            madapter.notifyItemChanged(i, "tag");
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Chooses one of three paths: with a VIP flag the episode is queued with tag "3"; without the
     * share package the tools dialog is shown and reported; otherwise the stored download count
     * decides between queuing with tag "2" and opening SearchContainerActivity.
     */
    public void goDownload(EpisodeBean nowItem) {


        if (getActivity() == null) {
            return;
        }
        int open = (int) SharedPrefs.getPref(this.getContext(), StringTable.PREF_DOWNLOAD_COUNT, 0);
        if (AppConfig.getInstance().isVipFlagAny()) {
            MovieDataManager.getInstance().addDownloadItem(getContext(), movid, "" + season_data, "" + nowItem.id, ttDetailBean.data.cover, ttDetailBean.data.title, season_data, nowItem.title, VideoPlayerActivity.selectPlayingServerType,"3");
        } else {
            if (!ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage())) {
                if (getActivity() instanceof VideoPlayerActivity) {
                    VideoPlayerActivity detailActivity = (VideoPlayerActivity) getActivity();
                    ((VideoPlayerActivity) getActivity()).isOpenToolsDialog = true;
                    CastHelper.showToolsDialog(getActivity(), 1, new CastHelper.CastCloseListener() {
                        @Override
                        public void close() {
                            detailActivity.showInstallToolsFeedback();
                        }
                    });
                }
                EventReporter.reportSecondaryDetail(movid, ttDetailBean.data.title, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0, 12, "" + nowItem.id, "", "", "", "1");

            } else {
                // For example, a stored count of 2 queues the download, while 3 or more opens
                // SearchContainerActivity with 10 instead; the count is only read here.
                if (open < 3) {
                    MovieDataManager.getInstance().addDownloadItem(getContext(), movid, season_data, nowItem.id + "", ttDetailBean.data.cover, ttDetailBean.data.title, season_data, nowItem.title, VideoPlayerActivity.selectPlayingServerType, "2");
                } else {
                    SearchContainerActivity.startActivity(getActivity(), 10);
                }
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered guard matters because greenrobot EventBus throws when an already
        // registered subscriber registers again.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // initView runs only while the fragment is attached, since it needs the host activity.
        if (isAdded()) {
            initView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated so no events reach the fragment after
        // it is destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribed with the default thread mode, so it runs on the posting thread; each handler
     * moves its work to the main thread. Only messages with arg1 1002 are handled, and the what
     * code selects the handler.
     */
    @Subscribe
    public void onEvent(Message msg) {
        if (!ResourceUtil.isActivityAlive(getActivity())) {
            return;
        }
        if (msg == null || msg.arg1 != 1002) return;
        switch (msg.what) {
            case 16:
                upDateProgress((DownloadItem) msg.obj);
                break;
            case 17:
                upDataUi((DownloadItem) msg.obj);
                break;
            case 18:
                upDataUi2((DownloadItem) msg.obj);
                break;
            case 5:
                upDataUi((DownloadItem) msg.obj);
                break;
            case 6:
                upDataUi((DownloadItem) msg.obj);
                break;
            case 7:
                upDataUi((DownloadItem) msg.obj);
                break;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        // Layout whose views SeasonEpisodeFragment_ViewBinding binds to the fields above.
        return R.layout.p18publish_fleshy;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void setViewText() {
        // Label texts come from RemoteStringProvider by fixed index rather than from Android
        // string resources.
        episodesLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(146));
        seasonLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(733));
        seasonInfoText.setText(RemoteStringProvider.getInstance().getStringByIndex(530)+" "+RemoteStringProvider.getInstance().getStringByIndex(670));
    }

    /**
     * Replaces the detail bean and season and rebuilds the picker rows, but does not reload
     * mPageDataList. It needs numAdapter and seasonRecycler, so showPop must already have run.
     */
    public void upData(MovieDetailBean ttDetailBean, String season_data) {
        this.ttDetailBean = ttDetailBean;
        this.season_data = season_data;
        // Cleared first because showPop filled numList, and appending again would duplicate every
        // season.
        numList.clear();
        int position = 0;
        for (int i = 0; i < this.ttDetailBean.data.ssn_list.size(); i++) {
            String snum = this.ttDetailBean.data.ssn_list.get(i);
            SeasonItemBean itembean = new SeasonItemBean();
            itembean.num = snum;
            if (TextUtils.equals(snum, this.season_data)) {
                itembean.isPlaying = true;
                position = i;
            } else {
                itembean.isPlaying = false;
            }
            numList.add(itembean);
        }
        numAdapter.setDatas(numList);
        numAdapter.notifyDataSetChanged();

        seasonRecycler.scrollToPosition(position);
    }
}
