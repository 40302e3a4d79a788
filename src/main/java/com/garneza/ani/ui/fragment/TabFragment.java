/*
 * Shows one home tab as a two-column staggered feed, loaded page by page from a tab URL plus extra
 * parameters. onActivityCreated builds the views and loads at once when forceLoad is set;
 * otherwise lazyLoad starts the first load. loadData calls ApiRequests.fetchWithParams. The
 * callback that receives the response text parses it, and dealWithData flattens its sections into
 * HomeItem rows in dataList, which setDataNotify hands to HomeFeedAdapter. Refresh resets page to
 * 1, load-more advances it, and the other callback rolls it back and shows retry. A section's more
 * button pages just that section, and two event buses can scroll, refresh, remove rows or redraw.
 */
package com.garneza.ani.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.MoreDataResponse;
import com.garneza.ani.data.bean.TabConfig;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.event.IndexEvent2;
import com.garneza.ani.data.event.RangeEvent;
import com.garneza.ani.mvc.fragment.BaseLazyFragment;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.ui.adapter.HomeFeedAdapter;
import com.garneza.ani.ui.widget.CustomRecyclerView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.CollectionUtils;
import com.garneza.ani.util.ConvertUtils;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.PrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as refresh and load-more listener for the SmartRefreshLayout and as the adapter's
 * more-click listener, so paging and section expansion both come back here.
 */
public class TabFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener, HomeFeedAdapter.OnMoreClickListener {

    public static final String TAG = "";
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dEdw)
    CustomRecyclerView recyclerView;
    @BindView(R.id.dCkK)
    Button retryButton;

    @BindView(R.id.dcKT)
    View loadingView;
    @BindView(R.id.dfKB)
    RelativeLayout rootLayout;
    /**
     * Holds the ButterKnife binding made in onCreateView.
     */
    Unbinder unBind;
    /**
     * The flattened feed rows shared with the adapter; created empty in initview, appended to by
     * dealWithData, and cleared only when a page-1 response has been parsed.
     */
    private List<HomeItem> dataList;
    /**
     * One-based page sent to the server; set to 1 by refresh and retry, raised by load-more, and
     * lowered again by the failure callback when above 1.
     */
    private int page = 1;
    /**
     * Sent as the page size of every feed request.
     */
    private int pagesize = 30;
    private String tabName;

    /**
     * When true, onActivityCreated loads without waiting for lazyLoad; every loadData call clears
     * it.
     */
    private boolean forceLoad;
    private String tabUrl;
    /**
     * Set by the first loadData and never cleared, so lazyLoad can start at most one fetch in the
     * fragment's life.
     */
    private boolean load = false;
    /**
     * Guards lazyLoad, which must not touch loadingView or dataList before onActivityCreated has
     * bound and built them.
     */
    private boolean viewCreated = false;
    /**
     * True while no section header has been added since the last page-1 response; the first header
     * then gets type -3 and later ones type 3.
     */
    private boolean firstTitle = true;
    /**
     * Passed unchanged to every fetchWithParams call.
     */
    private ArrayList<TabConfig.Params> mParams;
    /**
     * Must be empty or a form Color.parseColor accepts, such as #RRGGBB, because a non-empty
     * unparsable value throws in initview.
     */
    private String mBgColor;
    private HomeFeedAdapter radioAdapter;
    /**
     * The app event bus subscription from toSubscribeEvents; cancelled and cleared in
     * onDestroyView.
     */
    private Subscription eventSubscription;
    /**
     * The rest of the class reads only the fields set here, never the argument bundle, so these
     * assignments carry the values the fragment uses.
     */
    public static TabFragment newInstance(String tabUrl, boolean forceLoad, String tabName, ArrayList<TabConfig.Params> params, String bgColor) {
        Bundle args = new Bundle();
        args.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), forceLoad);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabUrl);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), bgColor);
        args.putSerializable(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), params);
        TabFragment tabFragment = new TabFragment();
        tabFragment.setArguments(args);
        // the argument keys are hidden strings that are all equal here, so the values also travel on the fragment
        tabFragment.forceLoad = forceLoad;
        tabFragment.tabName = tabName;
        tabFragment.tabUrl = tabUrl;
        tabFragment.mBgColor = bgColor;
        tabFragment.mParams = params;
        return tabFragment;
    }

    /**
     * Restarts from page 1 with logEvent true, so a retry is timed and reported like a first load.
     */
    @OnClick(R.id.dCkK)
    public void onRetryClick() {
        page = 1;
        loadData(true);
    }

    /**
     * Loads only once the view is built and no load has yet started.
     */
    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    @Override
    public void setViewText() {

    }

    /**
     * Registration is guarded because onActivityCreated runs again when the view is recreated, and
     * greenrobot EventBus throws when the same subscriber is registered twice.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Set before initview and loadData, which both need the bound views; loadData also needs
        // the dataList that initview creates.
        viewCreated = true;
        initview();
        if (forceLoad) {
            loadData(true);
        }
    }

    /**
     * Starts the app bus subscription, applies the tab background, and wires the refresh layout
     * and the grid to a new adapter.
     */
    private void initview() {
        toSubscribeEvents();
        if (!TextUtils.isEmpty(mBgColor))
            rootLayout.setBackgroundColor(Color.parseColor(mBgColor));
        // A fresh list for each view, so rows from an earlier view are dropped.
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views ready to reattach without rebinding.
        recyclerView.setItemViewCacheSize(300);
        // Gives this list its own pool, so its recycled views are not shared with other lists.
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        // Two columns laid out vertically.
        StaggeredGridLayoutManager staggeredGrid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGrid);
        // The adapter gets -1 when no background color is set, otherwise the same parsed color as
        // the root layout.
        radioAdapter = new HomeFeedAdapter(mActivity, 0, tabName, TextUtils.isEmpty(mBgColor) ? -1 : Color.parseColor(mBgColor), 5);
        radioAdapter.setOnMoreClick(this);
        recyclerView.setAdapter(radioAdapter);
    }

    /**
     * logEvent is true only for the first load and retries; refresh and load-more pass false, so
     * their timing is not reported.
     */
    private void loadData(boolean logEvent) {
        load = true;
        forceLoad = false;
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        long starttime = System.currentTimeMillis();
        // Whole seconds sent as a string; for example 12345 ms becomes "12".
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        ApiRequests.fetchWithParams(tabUrl, mParams, page, pagesize, currentTimeSeconds + "", new BaseDownloadListener() {
            // The response text arrives in this callback; it ends the loading and refresh
            // indicators and then builds rows from the parsed reply.
            @Override
            public void onError(int code, String response) {
                long endtime = System.currentTimeMillis();
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Clearing only once the reply is in keeps the old rows on screen while a refresh
                // is in flight.
                if (page == 1) {
                    dataList.clear();
                }
                MovieListResponse2 movieListResponse = JsonParser.fromJson(response, MovieListResponse2.class);
                // A null or empty reply marks that there is no more data and leaves the adapter as
                // it is; with logEvent set it is reported with code "3", while a reply with rows
                // is reported with "1".
                if (movieListResponse == null || movieListResponse.getData() == null || movieListResponse.getData().size() <= 0) {
                    finishLoadMore(false);
                    if (logEvent)
                        EventReporter.reportWithQueueSize("3", "", tabName, (endtime - starttime) + "");
                    return;
                }
                if (logEvent)
                    EventReporter.reportWithQueueSize("1", "", tabName, (endtime - starttime) + "");
                dealWithData(movieListResponse);
            }

            // Handles the call as failed: reports code -2 as "2" and any other code as "4" with
            // the message, then hides loading and shows retry.
            @Override
            public void onResult(int code, String msg) {
                if (logEvent) {
                    long endtime = System.currentTimeMillis();
                    if (code == -2) {
                        EventReporter.reportWithQueueSize("2", "", tabName, (endtime - starttime) + "");
                    } else {
                        EventReporter.reportWithQueueSize("4", msg, tabName, (endtime - starttime) + "");
                    }
                }
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Rolls back the page that onLoadMore advanced; for example a failed page 3 sets
                // page to 2, so the next load-more asks for page 3 again. Page 1 stays at 1.
                if (page > 1)
                    page--;
                if (retryButton != null)
                    retryButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Turns one reply into rows appended to dataList in reply order, except banner sections, which
     * go to the top, and then redraws the whole list.
     */
    private void dealWithData(MovieListResponse2 movieListResponse) {

        // A shortcut row of type 11 starts each page-1 list, and the header numbering starts
        // again.
        if (page == 1) {
            firstTitle = true;
            if (movieListResponse.getShortcut() != null && movieListResponse.getShortcut().size() > 0) {
                HomeItem titleitem = new HomeItem();
                titleitem.type = 11;
                titleitem.smallTagsData = movieListResponse.getShortcut();
                dataList.add(titleitem);
            }
        }
        for (int i = 0; i < movieListResponse.getData().size(); i++) {
            MovieListResponse2.DataBeanX movieListResponsedata = movieListResponse.getData().get(i);

            // A section whose secname matches becomes one banner row and does not produce the
            // header and content rows below.
            if (TextUtils.equals(movieListResponsedata.getSecname(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                HomeItem titleitem = new HomeItem();
                // Fewer than 3 entries give type 4 with the raw list; 3 or 4 entries give type -4
                // through cycleToLength(data, 1); for example 7 entries give type -4 through
                // cycleToLength(data, 2).
                if (movieListResponsedata.getData().size() < 3) {
                    titleitem.type = 4;
                    titleitem.bannerData = movieListResponsedata.getData();
                } else {
                    titleitem.type = -4;
                    if (movieListResponsedata.getData().size() < 5) {
                        titleitem.bannerData = CollectionUtils.cycleToLength(movieListResponsedata.getData(), 1);
                    } else {
                        titleitem.bannerData = CollectionUtils.cycleToLength(movieListResponsedata.getData(), 2);
                    }
                }
                titleitem.data_type = movieListResponsedata.getData_type();
                titleitem.videoType = movieListResponsedata.getInfo_type();
                titleitem.secname = movieListResponsedata.getSecname();
                titleitem.secdisplayname = movieListResponsedata.getName();
                // Inserted at index 0, above the shortcut row as well; the continue also skips the
                // page-1 type-2 row for this index.
                dataList.add(0, titleitem);
                continue;
            }
            // With this preference on, data_type "4" sections are dropped entirely, including the
            // page-1 type-2 row for their index.
            if (PrefsUtil.getBoolean(mActivity, StringTable.PREF_HIDE_DATA_TYPE_4, false)) {
                if (TextUtils.equals(movieListResponsedata.getData_type(), "4")) {
                    continue;
                }
            }
            // Only data_type values "1" to "11" produce rows; any other section adds nothing but
            // can still trigger the page-1 type-2 row below.
            if (TextUtils.equals("1", movieListResponsedata.getData_type())
                    || TextUtils.equals("2", movieListResponsedata.getData_type())
                    || TextUtils.equals("3", movieListResponsedata.getData_type())
                    || TextUtils.equals("4", movieListResponsedata.getData_type())
                    || TextUtils.equals("5", movieListResponsedata.getData_type())
                    || TextUtils.equals("6", movieListResponsedata.getData_type())
                    || TextUtils.equals("7", movieListResponsedata.getData_type())
                    || TextUtils.equals("8", movieListResponsedata.getData_type())
                    || TextUtils.equals("9", movieListResponsedata.getData_type())
                    || TextUtils.equals("10", movieListResponsedata.getData_type())
                    || TextUtils.equals("11", movieListResponsedata.getData_type())
            ) {
                // Types 7, 9, 10 and 11 get no header; the rest get a header row just before their
                // content row.
                if (!TextUtils.equals("7", movieListResponsedata.getData_type())
                        && !TextUtils.equals("9", movieListResponsedata.getData_type())
                        && !TextUtils.equals("10", movieListResponsedata.getData_type())
                        && !TextUtils.equals("11", movieListResponsedata.getData_type())) {
                    HomeItem titleitem = new HomeItem();
                    // firstTitle carries across pages, so on page 2 and later every header is type
                    // 3 unless page 1 added none.
                    if (firstTitle) {
                        firstTitle = false;
                        titleitem.type = -3;
                    } else {
                        titleitem.type = 3;
                    }

                    titleitem.mlist_id = movieListResponsedata.getPlaylist_key();
                    titleitem.videoType = movieListResponsedata.getInfo_type();
                    titleitem.data_type = movieListResponsedata.getData_type();
                    titleitem.secdisplayname = movieListResponsedata.getName();
                    titleitem.secname = movieListResponsedata.getSecname();
                    titleitem.open_mode = movieListResponsedata.getOpen_mode();
                    // The more title is set only when seeall is "1", and the same rule applies to
                    // the content row.
                    if (TextUtils.equals("1", movieListResponsedata.getSeeall())) {
                        titleitem.moreTitle = movieListResponsedata.getSeeall_value();
                    }
                    dataList.add(titleitem);
                }
                // The content row of type 0 carries the section's data; its page and filter_no
                // later drive the more-click requests in onClick.
                HomeItem item = new HomeItem();
                item.type = 0;
                item.total = movieListResponsedata.getTotal();
                item.cover = movieListResponsedata.getCover();
                item.link1 = movieListResponsedata.getLink1();
                item.link2 = movieListResponsedata.getLink2();
                item.subtitle = movieListResponsedata.getSubtitle();
                item.open_mode = movieListResponsedata.getOpen_mode();
                item.mlist_id = movieListResponsedata.getPlaylist_key();
                item.secdisplayname = movieListResponsedata.getName();
                item.secname = movieListResponsedata.getSecname();
                item.videoType = movieListResponsedata.getInfo_type();
                if (TextUtils.equals("1", movieListResponsedata.getSeeall())) {
                    item.moreTitle = movieListResponsedata.getSeeall_value();
                }
                item.display_type = movieListResponsedata.getDisplay_type();
                item.data_type = movieListResponsedata.getData_type();
                // featureData is the first entry's A20 list, and filter_no starts as its size;
                // chart data is used only when the section has no entries.
                if (movieListResponsedata.getData() != null && movieListResponsedata.getData().size() > 0) {
                    if (movieListResponsedata.getData().get(0).getA20() != null
                            && movieListResponsedata.getData().get(0).getA20().size() > 0) {
                        item.featureData = movieListResponsedata.getData().get(0).getA20();
                        item.filter_no = item.featureData.size();
                    }
                } else if (movieListResponsedata.getData_charts() != null && movieListResponsedata.getData_charts().size() > 0) {
                    item.featureChartsData = movieListResponsedata.getData_charts();
                }
                // For types 5, 9 and 11 the whole entry list becomes bannerData and filter_no is
                // overwritten with its size; for example 6 entries whose first A20 list has 10
                // give filter_no 6.
                if (TextUtils.equals(movieListResponsedata.getData_type(), "5")
                        || TextUtils.equals(movieListResponsedata.getData_type(), "9")
                        || TextUtils.equals(movieListResponsedata.getData_type(), "11")) {
                    item.bannerData = movieListResponsedata.getData();
                    if (item.bannerData != null)
                        item.filter_no = item.bannerData.size();
                }
                item.moreflag = movieListResponsedata.getMoreflag();
                dataList.add(item);
            }
            // on the first page a type-2 item follows the second section, or the only one
            if (page == 1) {
                if (movieListResponse.getData().size() >= 2 && i == 1) {
                    HomeItem banneritem = new HomeItem();
                    banneritem.type = 2;
                    dataList.add(banneritem);
                } else if (movieListResponse.getData().size() < 2 && movieListResponse.getData().size() - 1 == i) {
                    HomeItem banneritem = new HomeItem();
                    banneritem.type = 2;
                    dataList.add(banneritem);
                }
            }
        }
        if (page == 1) {
            ShareHelper.loadCountStatus(getContext());
        }
        setDataNotify();
    }

    /**
     * Always ends the load-more animation; passing false also tells the layout there is no more
     * data to load.
     */
    private void finishLoadMore(boolean hasMoreData) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!hasMoreData) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The adapter gets the same dataList reference, then a full redraw follows a one-pixel scroll.
     */
    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        recyclerView.scrollBy(0, 1);
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for the next page without reporting; dealWithData appends because page is no longer 1.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData(false);
    }

    /**
     * Page 1 makes the response handler clear dataList and rebuild it from scratch.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData(false);
    }

    /**
     * Pages one section in place: videoType, and mlist_id "1" in the second branch, choose the
     * endpoint. The section's page, a size of 9 (4 when videoType is empty), mlist_id and
     * filter_no are sent. New entries are appended to the row's list and only that row is redrawn.
     * item.page advances only after a reply parses. An empty result, or a list that reaches the
     * server total, sets moreflag to "0".
     */
    @Override
    public void onClick(HomeItem item, int position) {
        if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            ApiRequests.fetchSortedPage(item.page, 9, item.mlist_id, item.filter_no, new BaseDownloadListener() {
                @Override
                public void onError(int code, String response) {
                    MoreDataResponse moreDataResponse = JsonParser.fromJson(response, MoreDataResponse.class);
                    if (moreDataResponse == null || moreDataResponse.getData() == null) {
                        return;
                    }
                    item.page++;
                    List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> list = moreDataResponse.getData().getStars_info();
                    if (list.size() == 0) {
                        item.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    // This branch appends to bannerData through arrayToList, while the others
                    // append to featureData.
                    item.bannerData.addAll(ConvertUtils.arrayToList(list));
                    // For example a total of 20 with 9 held: after a reply of 9 there are 18 and
                    // moreflag stays; after a reply of 2 there are 20 and moreflag becomes "0".
                    if (moreDataResponse.getData().getTotal() == item.bannerData.size()) {
                        item.moreflag = "0";
                    }
                    radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onResult(int code, String msg) {
                    // The failure path only redraws the row, so item.page and its list stay as
                    // they were and the next click asks for the same page.
                    if (radioAdapter != null)
                        radioAdapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})) && TextUtils.equals(item.mlist_id, "1")) {
            ApiRequests.fetchPagedOrder(item.page, 9, item.mlist_id, item.filter_no, new BaseDownloadListener() {
                @Override
                public void onError(int code, String response) {
                    MoreDataResponse moreDataResponse = JsonParser.fromJson(response, MoreDataResponse.class);
                    if (moreDataResponse == null || moreDataResponse.getData() == null) {
                        return;
                    }
                    item.page++;
                    List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> list = moreDataResponse.getData().getMovies_info();
                    if (list.size() == 0) {
                        item.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    // Appends movies_info entries to the list taken from the first entry's A20 in
                    // dealWithData.
                    item.featureData.addAll(list);
                    if (moreDataResponse.getData().getTotal() == item.featureData.size()) {
                        item.moreflag = "0";
                    }
                    radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onResult(int code, String msg) {
                    if (radioAdapter != null)
                        radioAdapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            ApiRequests.fetchFilteredPage(item.page, 9, item.mlist_id, item.filter_no, new BaseDownloadListener() {
                @Override
                public void onError(int code, String response) {
                    MoreDataResponse moreDataResponse = JsonParser.fromJson(response, MoreDataResponse.class);
                    if (moreDataResponse == null || moreDataResponse.getData() == null) {
                        return;
                    }
                    item.page++;
                    List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> list = moreDataResponse.getData().getMovies_info();
                    if (list.size() == 0) {
                        item.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    item.featureData.addAll(list);
                    if (moreDataResponse.getData().getTotal() == item.featureData.size()) {
                        item.moreflag = "0";
                    }
                    radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onResult(int code, String msg) {
                    if (radioAdapter != null)
                        radioAdapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(item.videoType, "")) {
            // Matches an empty videoType and asks for 4 entries per page instead of 9.
            ApiRequests.fetchPagedList(item.page, 4, item.mlist_id, item.filter_no, new BaseDownloadListener() {
                @Override
                public void onError(int code, String response) {
                    MoreDataResponse moreDataResponse = JsonParser.fromJson(response, MoreDataResponse.class);
                    if (moreDataResponse == null || moreDataResponse.getData() == null) {
                        return;
                    }
                    item.page++;
                    List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> list = moreDataResponse.getData().getMovies_info();
                    if (list.size() == 0) {
                        item.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    item.featureData.addAll(list);
                    if (moreDataResponse.getData().getTotal() == item.featureData.size()) {
                        item.moreflag = "0";
                    }
                    radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onResult(int code, String msg) {
                    if (radioAdapter != null)
                        radioAdapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(item.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            ApiRequests.fetchPagedItems(item.page, 9, item.mlist_id, item.filter_no, new BaseDownloadListener() {
                @Override
                public void onError(int code, String response) {
                    MoreDataResponse moreDataResponse = JsonParser.fromJson(response, MoreDataResponse.class);
                    if (moreDataResponse == null || moreDataResponse.getData() == null) {
                        return;
                    }
                    item.page++;
                    // This endpoint's entries come from tvshow_info rather than movies_info.
                    List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> list = moreDataResponse.getData().getTvshow_info();
                    if (list.size() == 0) {
                        item.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    item.featureData.addAll(list);
                    if (moreDataResponse.getData().getTotal() == item.featureData.size()) {
                        item.moreflag = "0";
                    }
                    radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onResult(int code, String msg) {
                    if (radioAdapter != null)
                        radioAdapter.notifyItemChanged(position);
                }
            });
        }
    }

    /**
     * Inflates and binds the views; building them is left to onActivityCreated, which runs after
     * this.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v24platform_left, container, false);
        unBind = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Stops both event sources when the view goes, so no event touches views of a destroyed view;
     * onActivityCreated registers again for a new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
    }


    /**
     * Acts only when the parent fragment and this one are both visible and the string is
     * EVENT_SCROLL_TO_TOP; autoRefresh then runs onRefresh, which reloads page 1.
     */
    @Subscribe
    public void onEvent(String s) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(s, StringTable.EVENT_SCROLL_TO_TOP)) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 监听一些事件
     */
    public void toSubscribeEvents() {

        // Events arrive on the main thread and are ignored while this fragment is not visible.
        // Removals change dataList without notifying the adapter.
        eventSubscription = com.garneza.ani.util.EventBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Null events are dropped before any type test.
                        if (o == null)
                            return;
                        if (!getUserVisibleHint()) {
                            return;
                        }
                        if (o instanceof IndexEvent2) {
                            IndexEvent2 indexEvent = (IndexEvent2) o;
                            // Removes two rows in a row from the same index; for example value 4
                            // removes the rows first at 4 and 5.
                            if (dataList != null && dataList.size() > indexEvent.value) {
                                dataList.remove(indexEvent.value);
                                dataList.remove(indexEvent.value);
                            }
                        } else if (TextUtils.equals(o.toString(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                            if (radioAdapter != null) {
                                // A matching string event only redraws the current rows.
                                radioAdapter.notifyDataSetChanged();
                            }
                        } else if (o instanceof RangeEvent) {
                            RangeEvent rangeEvent = (RangeEvent) o;
                            // Only range events whose end is 5 are handled; each removes the
                            // single row at start.
                            if (rangeEvent.end != 5) {
                                return;
                            }
                            if (dataList != null && dataList.size() > rangeEvent.start) {
                                dataList.remove(rangeEvent.start);
                            }
                        }
                    }
                })
                .subscribe(com.garneza.ani.util.EventBus.defaultSubscriber());
    }
}
