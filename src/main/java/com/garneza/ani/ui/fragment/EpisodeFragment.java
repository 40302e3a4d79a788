/*
 * Shows the episodes of one season of a title, with a horizontal season picker, and starts or
 * gates a download for each episode the user taps. newInstance stores the inputs in arguments.
 * onActivityCreated reads them back and calls initView, which wires the episode adapter, loads the
 * current season through loadMflxEps and builds the season row in showPop. Picking another season
 * replaces season_data, posts a NameEvent and reloads the list. Download progress arrives as
 * Message events on the event bus; onEvent hands each one to a handler that finds the matching
 * episode by its yid, updates that episode's DownloadItemBean and refreshes the adapter, all
 * inside a runnable given to ThreadUtil.post.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.SeasonBean;
import com.garneza.ani.data.event.NameEvent;
import com.garneza.ani.dservice.mservice.DownloadItem;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.mvc.model.DownloadItemBean;
import com.garneza.ani.share.ShareHelper;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.adapter.DownloadEpisodeAdapter;
import com.garneza.ani.ui.adapter.SeasonAdapter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.chromecast.CastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EpisodeFragment extends BaseFragment {

    /**
     * Called by the close button's click handler just before the host activity's onBackPressed
     * runs.
     */
    public interface CloseListener {
        void close();
    }

    @BindView(R.id.dEdw)
    RecyclerView episodeList;
    @BindView(R.id.dGtj)
    RecyclerView seasonList;
    @BindView(R.id.dEPl)
    TextView titleText;
    @BindView(R.id.dDLo)
    TextView infoText;
    @BindView(R.id.ddUm)
    TextView subtitleText;
    @BindView(R.id.dHbX)
    ImageView closeButton;
    @BindView(R.id.dhux)
    LinearLayout loadingLayout;

    /**
     * Title details read from the arguments: data.ssn_list orders the season keys and
     * data.eps_dict maps each season key to its episodes.
     */
    public MovieDetailBean ttDetailBean;
    /**
     * Key of the season on show; it starts from the arguments and is replaced whenever another
     * season is picked in the season row.
     */
    private String season_data;
    private String movid;
    /**
     * Source number from the arguments, passed as text to SeasonAdapter and as a number to the
     * wide record report.
     */
    private int mSource;
    /**
     * Set by loadMflxEps to the season it last loaded, and reported with every episode tap.
     */
    public String seasonname;
    private CloseListener closeLister;

    /**
     * Rows of the season picker, appended to by showPop.
     */
    List<SeasonBean> numList = new ArrayList<SeasonBean>();
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onActivityCreated, which
     * reads them back; both sides must use these same constants.
     */
    public static String TTDETAILBEAN = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static String SEASON_Data = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static String MOVID = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static String SOURCE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    /**
     * Episodes of the loaded season, taken directly from eps_dict. The download handlers search
     * this list by yid and use the index they find to refresh that adapter row.
     */
    private List<EpisodeBean> mPageDataList;
    private DownloadEpisodeAdapter madapter;
    private SeasonAdapter numAdapter;

    /**
     * Episode last passed to goDownload once the activity check has passed.
     */
    public EpisodeBean currentDownBean;

    @Override
    protected int getLayoutId() {
        return R.layout.p18publish_fleshy;
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Reports the tap, then queues the episode for download or sends the user elsewhere. VIP users
     * always get addDownloadItem with type "3". Other users need the package named by
     * ShareHelper.getSharePackage: with it installed and a stored count below 3 the item is queued
     * with type "2", and at 3 or more SearchContainerActivity opens with 10. Without the package a
     * tools dialog opens and a secondary detail event is reported. Example: non-VIP, package
     * installed, count 2 → queued as "2"; count 3 → activity opened.
     */
    private void goDownload(EpisodeBean episodeBean) {
        // This report is sent before the activity check, so a tap is reported even when the
        // fragment is detached.
        EventReporter.reportStatusEvent(9, movid + "_" + episodeBean.id,
                ttDetailBean.data.title);
        if (getActivity() == null) {
            return;
        }
        this.currentDownBean = episodeBean;
        // Stored counter that defaults to 0; only the non-VIP branch compares it with 3.
        int count = (int) SharedPrefs.getPref(getContext(), StringTable.KEY_DOWNLOAD_COUNT, 0);
        if (AppConfig.getInstance().isVipFlagAny()) {
            // VIP users skip the package and count checks; the item carries the server type
            // currently selected in the player.
            MovieDataManager.getInstance().addDownloadItem(getContext(), movid, season_data + "", episodeBean.id + "",
                    this.ttDetailBean.data.cover, this.ttDetailBean.data.title, season_data, episodeBean.title, VideoPlayerActivity.selectPlayingServerType, "3");
        } else {
            if (ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getSharePackage())) {
                if (count < 3) {
                    MovieDataManager.getInstance().addDownloadItem(getContext(),
                            movid, season_data, episodeBean.id + "",
                            this.ttDetailBean.data.cover, this.ttDetailBean.data.title, season_data,
                            episodeBean.title, VideoPlayerActivity.selectPlayingServerType, "2");
                } else {
                    SearchContainerActivity.startActivity(getActivity(), 10);
                }
            } else {
                // The dialog's close callback is empty, so dismissing the dialog has no further
                // effect here.
                CastHelper.showToolsDialog(getActivity(), 1, new CastHelper.CastCloseListener() {
                    @Override
                    public void close() {

                    }
                });
                EventReporter.reportSecondaryDetail(movid, ttDetailBean.data.title,
                        RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                        1 + "", RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0, 12, episodeBean.id + "", "", "", "", 1 + "");
            }
        }
    }

    /**
     * Wires the close button and the episode adapter, loads the current season, then builds the
     * season row. All steps share one try block, so an exception in any of them, such as a null
     * ssn_list reaching showPop, silently skips the steps after it.
     */
    private void initView() {
        try {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeLister != null) {
                        closeLister.close();
                    }
                    FragmentActivity activity = getActivity();
                    activity.onBackPressed();
                }
            });
            madapter = new DownloadEpisodeAdapter(getActivity(), ttDetailBean, movid, season_data);

            if (madapter == null) {
                return;
            }

            if (ttDetailBean != null) {
                seasonList.setVisibility(View.VISIBLE);
            }

            // Hides the season row when there is no season list or only one season, overriding the
            // VISIBLE set just above.
            if (ttDetailBean.data.ssn_list == null || ttDetailBean.data.ssn_list.size() < 2) {
                seasonList.setVisibility(View.GONE);
            }

            episodeList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Each tap starts goDownload, reports the episode's position and the season size
            // together with the stored source count, then redraws every row so the new download
            // state shows.
            madapter.setOnMoreClick(new DownloadEpisodeAdapter.MoreClickListener() {
                @Override
                public void onMoreClick(EpisodeBean episodeBean, int episodePosition) {
                    goDownload(episodeBean);

                    EventReporter.reportWideRecord(movid, ttDetailBean.data.title, mSource, 50, episodeBean.id + "", episodeBean.title, 4, 2, seasonname,
                            episodePosition, mPageDataList.size(), (int) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.KEY_SOURCE_COUNT, 0));
                    madapter.notifyDataSetChanged();
                }

            });
            episodeList.setAdapter(madapter);
            // The adapter has to exist before this call because loadMflxEps hands the episodes to
            // it.
            loadMflxEps(season_data);
            showPop();
        } catch (Exception e) {
        }
    }

    /**
     * Switches the episode list to the given season. It looks up the season's episodes in
     * eps_dict, gives each episode a new DownloadItemBean and hands the list to the adapter. Any
     * download state held in the beans of earlier loads is replaced by the new empty beans. The
     * loading layout is shown and hidden within this same synchronous call.
     */
    private void loadMflxEps(String season) {
        seasonname = season;
        loadingLayout.setVisibility(View.VISIBLE);
        this.mPageDataList = ttDetailBean.data.eps_dict.get(season);
        loadingLayout.setVisibility(View.GONE);
        for (int i = 0; i < mPageDataList.size(); i++) {
            EpisodeBean bean = mPageDataList.get(i);
            DownloadItemBean downloadItemBean = new DownloadItemBean();
            // The yid joins the episode id and movid with decoded text. The three download
            // handlers find an episode by comparing yid plus "1" or "2" with a DownloadItem's
            // movieId, so this format must match how download items are keyed.
            downloadItemBean.yid = bean.id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + this.movid
                    + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            bean.itemBean = downloadItemBean;
        }
        // Passes season_data rather than the parameter; the two are equal because each caller
        // passes season_data.
        madapter.setDatas(mPageDataList, season_data);
        madapter.notifyDataSetChanged();
    }

    /**
     * Packs the title details, season key, movie id and source into arguments. The season is
     * stored with putSerializable and read with getString; this works because a String value sits
     * in the Bundle either way.
     */
    public static EpisodeFragment newInstance(String movid, MovieDetailBean ttDetailBean, String season_data, int source) {
        Bundle args = new Bundle();
        EpisodeFragment fragment = new EpisodeFragment();
        args.putSerializable(TTDETAILBEAN, ttDetailBean);
        args.putSerializable(SEASON_Data, season_data);
        args.putString(MOVID, movid);
        args.putInt(SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds one row per entry of ssn_list, marks the row equal to season_data as playing and
     * scrolls to it. Example: ssn_list ["1","2","3"] with season_data "2" marks row 1 and scrolls
     * to position 1. With no match, no row is marked and the position stays 0. Rows are appended
     * to numList without clearing it first.
     */
    private void showPop() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        seasonList.setLayoutManager(mLayoutManager);

        numAdapter = new SeasonAdapter(getActivity(), mSource + "");
        seasonList.setAdapter(numAdapter);

        int scorllPosisiton = 0;
        for (int i = 0; i < ttDetailBean.data.ssn_list.size(); i++) {
            String season = ttDetailBean.data.ssn_list.get(i);
            SeasonBean seasonBean = new SeasonBean();
            seasonBean.num = season;
            if (TextUtils.equals(season, season_data)) {
                seasonBean.isPlaying = true;
                scorllPosisiton = i;
            } else {
                seasonBean.isPlaying = false;
            }
            numList.add(seasonBean);
        }

        numAdapter.setDatas(numList);
        numAdapter.notifyDataSetChanged();
        seasonList.scrollToPosition(scorllPosisiton);

        numAdapter.setLister(new SeasonAdapter.SeasonSelectListener() {
            @Override
            public void onSelect(String season) {
                // season_data is updated first so that the reload and later downloads use the
                // newly picked season; the NameEvent passes the same key to other subscribers.
                season_data = season;
                EventBus.getInstance().post(new NameEvent(season_data));
                loadMflxEps(season_data);
            }
        });
    }

    /**
     * Handles status changes. The first episode whose yid plus "1" or "2" equals the item's
     * movieId gets down type 3 and the item's status. Only that row is redrawn, using the
     * partial-update payload "tag". Example: yid "x" matches a movieId of "x1" or "x2". Nothing
     * happens when the item or the list is null, or when no episode matches.
     */
    private void upDataUi(final DownloadItem item) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (item != null && mPageDataList != null) {
                    if (mPageDataList.size() > 0) {
                        for (int i = 0; i < mPageDataList.size(); i++) {
                            EpisodeBean bean = mPageDataList.get(i);
                            DownloadItemBean downloadItemBean = bean.itemBean;
                            String yid = downloadItemBean.yid;
                            if ((TextUtils.equals(yid + "1", item.movieId) || TextUtils.equals(yid + "2", item.movieId))) {
                                downloadItemBean.setDownType(3);
                                downloadItemBean.setDownStatus(item.status);
                                madapter.notifyItemChanged(i, "tag");
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Same match and update as upDataUi, but it redraws the whole list instead of one row; onEvent
     * uses it for what 18.
     */
    private void upDataUi2(final DownloadItem item) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (item != null) {
                    if (mPageDataList.size() > 0) {
                        for (int i = 0; i < mPageDataList.size(); i++) {
                            EpisodeBean bean = mPageDataList.get(i);
                            DownloadItemBean downloadItemBean = bean.itemBean;
                            String yid = downloadItemBean.yid;
                            if ((TextUtils.equals(yid + "1", item.movieId) || TextUtils.equals(yid + "2", item.movieId))) {
                                downloadItemBean.setDownType(3);
                                downloadItemBean.setDownStatus(item.status);
                                madapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles progress updates. The matching episode gets the item's total size and progress, with
     * down type 3 and status 2, and only its row is redrawn with the "tag" payload.
     */
    private void upDateProgress(final DownloadItem item) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (item != null && mPageDataList != null) {
                    if (mPageDataList.size() > 0) {

                        for (int i = 0; i < mPageDataList.size(); i++) {
                            EpisodeBean bean = mPageDataList.get(i);
                            DownloadItemBean downloadItemBean = bean.itemBean;
                            String yid = downloadItemBean.yid;
                            // status 300 items are left untouched by progress updates
                            if ((TextUtils.equals(yid + "1", item.movieId)
                                    || TextUtils.equals(yid + "2", item.movieId))
                                    && (downloadItemBean.getDownStatus() != 300)) {
                                downloadItemBean.setDownType(3);
                                downloadItemBean.setTotalSize(item.totalSize);
                                downloadItemBean.setProgress(item.progress);
                                // Status is forced to 2 on every progress tick, whatever status
                                // the item carries.
                                downloadItemBean.setDownStatus(2);
                                madapter.notifyItemChanged(i, "tag");
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the header texts from indexed remote strings; the info line joins two of them with a
     * space.
     */
    @Override
    protected void setViewText() {
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(146));
        subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(733));
        infoText.setText(RemoteStringProvider.getInstance().getStringByIndex(530) + " " + RemoteStringProvider.getInstance().getStringByIndex(670));
    }

    /**
     * Registers with the event bus once (the isRegistered guard keeps a repeated call from
     * registering twice), reads the arguments saved by newInstance, and builds the views only
     * while the fragment is added.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!com.garneza.ani.util.EventBus.getDefault().isRegistered(this)) {
            com.garneza.ani.util.EventBus.getDefault().register(this);
        }
        ttDetailBean = (MovieDetailBean) getArguments().getSerializable(TTDETAILBEAN);
        season_data = getArguments().getString(SEASON_Data);
        movid = getArguments().getString(MOVID);
        mSource = getArguments().getInt(SOURCE, 0);
        if (isAdded()) {
            initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Unregisters here to match the registration in onActivityCreated, so download events stop
     * reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        com.garneza.ani.util.EventBus.getDefault().unregister(this);
    }

    /**
     * Ignores events when the activity is no longer alive or the message is null.
     */
    @Subscribe
    public void onEvent(Message message) {
        if (!ResourceUtil.isAlive(getActivity())) {
            return;
        }
        if (message == null) {
            return;
        }

        // only download events (arg1 == 1002) are handled here
        if (message.arg1 != 1002) {
            return;
        }

        // what 5, 6, 7 and 17 go to upDataUi, 16 to upDateProgress and 18 to upDataUi2; other
        // values are ignored. message.obj is cast to DownloadItem for each of these cases.
        switch (message.what) {
            case 5:
                upDataUi((DownloadItem) message.obj);
                break;
            case 16:
                upDateProgress((DownloadItem) message.obj);
                break;
            case 6:
                upDataUi((DownloadItem) message.obj);
                break;
            case 7:
                upDataUi((DownloadItem) message.obj);
                break;
            case 17:
                upDataUi((DownloadItem) message.obj);
                break;
            case 18:
                upDataUi2((DownloadItem) message.obj);
                break;

        }
    }
}
