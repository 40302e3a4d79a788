/*
 * Runs one home-feed tab that loads sections from tabUrl a page at a time, flattens each response
 * into HomeItem rows and shows them through a HomeFeedAdapter on a two-column staggered grid.
 * newInstance fills the fields the class reads. onActivityCreated then registers for events,
 * builds the views and loads at once if forceLoad is set; otherwise lazyLoad starts the first load
 * once the view exists. Pull-to-refresh resets page to 1 and load-more advances it; a request that
 * ends in onResult steps page back and shows the retry button. A section's "more" click fetches
 * extra entries into that row's own lists and redraws only that row, while two event streams let
 * other code scroll, refresh, redraw or drop rows.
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
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.data.bean.MoreDataResponse;
import com.garneza.ani.data.bean.TabConfig;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.event.IndexEvent2;
import com.garneza.ani.data.event.RangeEvent;
import com.garneza.ani.mvc.fragment.BaseLazyFragment;
import com.garneza.ani.ui.adapter.HomeFeedAdapter;
import com.garneza.ani.ui.widget.CustomRecyclerView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ConvertUtils;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.PrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own refresh, load-more and per-section "more" listener, so the refresh layout and
 * the adapter call straight back into onRefresh, onLoadMore and onClick.
 */
public class HomeTabFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener, HomeFeedAdapter.OnMoreClickListener {

    /**
     * Created in initview; the network callbacks check it for null because they can run in a
     * different lifecycle state than the one that started the request.
     */
    private HomeFeedAdapter radioAdapter;
    /**
     * tabName goes to the adapter and to every report; tabUrl is the feed endpoint; a non-empty
     * mBgColor is passed to Color.parseColor, which throws IllegalArgumentException on a format it
     * cannot read.
     */
    private String tabName, tabUrl, mBgColor;
    /**
     * Flat list of rows shared with the adapter through setDatas; rows from each page are
     * appended, and it is cleared only when a page-1 response reaches onError.
     */
    private List<HomeItem> dataList;
    /**
     * True makes onActivityCreated load at once; loadData clears it, so it triggers at most one
     * load.
     */
    private boolean forceLoad;
    /**
     * One-based page number sent with each request: onLoadMore raises it before loading, refresh
     * and retry reset it to 1, and a request ending in onResult lowers it again when it is above
     * 1.
     */
    private int page = 1;
    private int pagesize = 30;
    /**
     * Set by the first loadData and never cleared here, so lazyLoad can start at most one load
     * over the fragment's life.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated so that lazyLoad cannot touch views or dataList before initview has
     * created them.
     */
    private boolean viewCreated = false;
    private ArrayList<TabConfig.Params> mParams;
    /**
     * Marks that the next title row is the first one; page 1 resets it, and it stays false on
     * later pages once a title has appeared.
     */
    private boolean firstTitle = true;
    private boolean isFirstShow = true;
    private Subscription eventSubscription;
    public static final String TAG="";
    /**
     * The views below are bound in onCreateView and are null before that, which is why
     * finishRefresh, finishLoadMore and the retry button path check them.
     */
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dcKT)
    View loadingView;
    @BindView(R.id.dfKB)
    RelativeLayout rootLayout;
    @BindView(R.id.dEdw)
    CustomRecyclerView contentList;

    Unbinder unBind;
    /**
     * The setup values go into the argument bundle and are also copied to fields; the rest of the
     * class reads only those fields and never calls getArguments().
     */
    public static HomeTabFragment newInstance(String url, boolean isFocus, String name, ArrayList<TabConfig.Params> list, String bg) {
        Bundle args = new Bundle();
        args.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), isFocus);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), name);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), url);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), bg);
        args.putSerializable(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), list);
        HomeTabFragment fra = new HomeTabFragment();
        fra.setArguments(args);
        // the argument keys are hidden strings that are all equal here, so the values also travel on the fragment
        fra.forceLoad = isFocus;
        fra.tabName = name;
        fra.tabUrl = url;
        fra.mBgColor = bg;
        fra.mParams = list;
        return fra;
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check keeps a second onActivityCreated from registering the same
        // subscriber twice.
        if (!com.garneza.ani.util.EventBus.getDefault().isRegistered(this)) {
            com.garneza.ani.util.EventBus.getDefault().register(this);
        }
        viewCreated = true;
        // initview must run before loadData, because loadData touches loadingView and its
        // callbacks use dataList and radioAdapter.
        initview();
        if (forceLoad) {
            loadData(true);
        }
    }
    /**
     * Turns one response page into rows. Example on page 1 with a shortcut list and sections
     * [banner, A with data_type "1", B with "7"]: shortcut row 11 gives [11]; the banner is
     * inserted at the front, giving [4, 11]; A adds a title -3, its content row 0 and, because i
     * is 1, the type-2 row, giving [4, 11, -3, 0, 2]; B adds only a content row 0.
     */
    private  void dealWithData(MovieListResponse2 movieListResponse) {
        // The shortcut row is added only for page 1, and only when the shortcut list is non-empty.
        if (page == 1) {
            firstTitle = true;
            if (movieListResponse.getShortcut() != null && movieListResponse.getShortcut().size() > 0) {
                HomeItem siglebeanxRadioItem = new HomeItem();
                siglebeanxRadioItem.type = 11;
                siglebeanxRadioItem.smallTagsData = movieListResponse.getShortcut();
                dataList.add(siglebeanxRadioItem);
            }
        }
        int bodyListSize=movieListResponse.getData().size();
        for (int i = 0; i < bodyListSize; i++) {
            MovieListResponse2.DataBeanX dataBeanX = movieListResponse.getData().get(i);
            if (TextUtils.equals(dataBeanX.getSecname(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                // Banner section is always placed at the top of the list
                HomeItem siglebeanxRadioItem = new HomeItem();
                siglebeanxRadioItem.type = 4;
                siglebeanxRadioItem.videoType = dataBeanX.getInfo_type();
                siglebeanxRadioItem.data_type = dataBeanX.getData_type();
                siglebeanxRadioItem.secname = dataBeanX.getSecname();
                siglebeanxRadioItem.secdisplayname = dataBeanX.getName();
                siglebeanxRadioItem.bannerData = dataBeanX.getData();
                // Inserting at index 0 puts the banner ahead even of the shortcut row, and a later
                // banner section ends up ahead of an earlier one; continue also skips the type-2
                // step below, so a banner at index 1 means no type-2 row is added.
                dataList.add(0, siglebeanxRadioItem);
                continue;
            } else if (PrefsUtil.getBoolean(mActivity, StringTable.PREF_HIDE_DATA_TYPE_4, false) && TextUtils.equals(dataBeanX.getData_type(), "4")) {
                continue;
            } else if (TextUtils.equals("1", dataBeanX.getData_type()) || TextUtils.equals("2", dataBeanX.getData_type()) || TextUtils.equals("3", dataBeanX.getData_type()) || TextUtils.equals("4", dataBeanX.getData_type()) || TextUtils.equals("5", dataBeanX.getData_type()) || TextUtils.equals("6", dataBeanX.getData_type()) || TextUtils.equals("7", dataBeanX.getData_type()) || TextUtils.equals("8", dataBeanX.getData_type()) || TextUtils.equals("9", dataBeanX.getData_type()) || TextUtils.equals("10", dataBeanX.getData_type()) || TextUtils.equals("11", dataBeanX.getData_type())) {
                // Types 7, 9, 10 and 11 get a content row but no title row.
                if (!TextUtils.equals("7", dataBeanX.getData_type()) && !TextUtils.equals("9", dataBeanX.getData_type()) && !TextUtils.equals("10", dataBeanX.getData_type()) && !TextUtils.equals("11", dataBeanX.getData_type())) {
                    // Section title; the first one on a page gets its own type
                    HomeItem siglebeanxRadioItem = new HomeItem();
                    if (firstTitle) {
                        siglebeanxRadioItem.type = -3;
                        firstTitle = false;
                    } else {
                        siglebeanxRadioItem.type = 3;
                    }
                    siglebeanxRadioItem.mlist_id = dataBeanX.getPlaylist_key();
                    siglebeanxRadioItem.videoType = dataBeanX.getInfo_type();
                    siglebeanxRadioItem.data_type = dataBeanX.getData_type();
                    siglebeanxRadioItem.secdisplayname = dataBeanX.getName();
                    siglebeanxRadioItem.secname = dataBeanX.getSecname();
                    siglebeanxRadioItem.open_mode = dataBeanX.getOpen_mode();
                    // The "see all" text is copied only when seeall is exactly "1".
                    if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                        siglebeanxRadioItem.moreTitle = dataBeanX.getSeeall_value();
                    }
                    dataList.add(siglebeanxRadioItem);
                }
                // One content row per accepted section, carrying the section's ids, display
                // settings and the data the adapter draws.
                HomeItem siglebeanxRadioItem = new HomeItem();
                siglebeanxRadioItem.type = 0;
                siglebeanxRadioItem.total = dataBeanX.getTotal();
                siglebeanxRadioItem.cover = dataBeanX.getCover();
                siglebeanxRadioItem.link1 = dataBeanX.getLink1();
                siglebeanxRadioItem.link2 = dataBeanX.getLink2();
                siglebeanxRadioItem.subtitle = dataBeanX.getSubtitle();
                siglebeanxRadioItem.open_mode = dataBeanX.getOpen_mode();
                siglebeanxRadioItem.mlist_id = dataBeanX.getPlaylist_key();
                siglebeanxRadioItem.secdisplayname = dataBeanX.getName();
                siglebeanxRadioItem.secname = dataBeanX.getSecname();
                siglebeanxRadioItem.videoType = dataBeanX.getInfo_type();
                if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                    siglebeanxRadioItem.moreTitle = dataBeanX.getSeeall_value();
                }
                siglebeanxRadioItem.display_type = dataBeanX.getDisplay_type();
                siglebeanxRadioItem.data_type = dataBeanX.getData_type();
                // Feature data is taken from the first entry: its tvshow_info if non-empty,
                // otherwise its movies_20, with filter_no set to that list's size. Chart data is
                // used only when the section's data list is null or empty.
                if (dataBeanX.getData() != null && dataBeanX.getData().size() > 0) {
                    if (dataBeanX.getData().get(0).getTvshow_info() != null && dataBeanX.getData().get(0).getTvshow_info().size() > 0) {
                        siglebeanxRadioItem.featureData = dataBeanX.getData().get(0).getTvshow_info();
                        siglebeanxRadioItem.filter_no = dataBeanX.getData().get(0).getTvshow_info().size();
                    } else if (dataBeanX.getData().get(0).getMovies_20() != null && dataBeanX.getData().get(0).getMovies_20().size() > 0) {
                        siglebeanxRadioItem.featureData = dataBeanX.getData().get(0).getMovies_20();
                        siglebeanxRadioItem.filter_no = dataBeanX.getData().get(0).getMovies_20().size();
                    }
                } else if (dataBeanX.getData_charts() != null && dataBeanX.getData_charts().size() > 0) {
                    siglebeanxRadioItem.featureChartsData = dataBeanX.getData_charts();
                }
                // For types 5, 9 and 11 the section's whole data list becomes bannerData, and
                // filter_no is overwritten with that list's size.
                if (TextUtils.equals(dataBeanX.getData_type(), "5") || TextUtils.equals(dataBeanX.getData_type(), "9") || TextUtils.equals(dataBeanX.getData_type(), "11")) {
                    siglebeanxRadioItem.bannerData = dataBeanX.getData();
                    if (siglebeanxRadioItem.bannerData != null) {
                        siglebeanxRadioItem.filter_no = siglebeanxRadioItem.bannerData.size();
                    }
                }
                siglebeanxRadioItem.moreflag = dataBeanX.getMoreflag();
                dataList.add(siglebeanxRadioItem);
            }
            // On the first page an item of type 2 follows the second section (or the only one)
            if (page == 1) {
                // With two or more sections the type-2 row follows index 1; with exactly one
                // section it follows index 0; with no sections none is added.
                if (movieListResponse.getData().size() >= 2 && i == 1) {
                    HomeItem siglebeanxRadioItem = new HomeItem();
                    siglebeanxRadioItem.type = 2;
                    dataList.add(siglebeanxRadioItem);
                } else if (movieListResponse.getData().size() < 2 && (movieListResponse.getData().size() - 1) == i) {
                    HomeItem siglebeanxRadioItem = new HomeItem();
                    siglebeanxRadioItem.type = 2;
                    dataList.add(siglebeanxRadioItem);
                }
            }
        }
        setDataNotify();
    }
    /**
     * Always stops the load-more animation; passing false also marks that there is no more data,
     * so the footer stops asking for further pages.
     */
    private void finishLoadMore(boolean refresh) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!refresh) {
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
     * Subscribes to the Rx bus, applies the background colour, wires the refresh listeners and
     * builds the list and adapter; this is called once from onActivityCreated.
     */
    private void initview() {
        toSubscribeEvents();
        if (!TextUtils.isEmpty(mBgColor)) {
            rootLayout.setBackgroundColor(Color.parseColor(mBgColor));
        }
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        contentList.setFocusableInTouchMode(false);
        contentList.setFocusable(false);
        contentList.setHasFixedSize(true);
        contentList.setNestedScrollingEnabled(false);
        // Up to 300 off-screen rows stay bound in the cache, so scrolling back to them does not
        // rebind them.
        contentList.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // The list has its own pool, and that pool keeps at most five recycled views of view type
        // 101.
        recycledViewPool.setMaxRecycledViews(101, 5);
        contentList.setRecycledViewPool(recycledViewPool);
        contentList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // The adapter gets white as its colour when no background colour was given, and the parsed
        // colour otherwise.
        radioAdapter = new HomeFeedAdapter(mActivity, 0, tabName, TextUtils.isEmpty(mBgColor) ? Color.WHITE : Color.parseColor(mBgColor), 5);
        radioAdapter.setOnMoreClick(this);
        contentList.setAdapter(radioAdapter);
    }

    /**
     * isReport is true for the first load and retry and false for refresh and load-more, so only
     * the first two send timing reports.
     */
    private void loadData(boolean isReport) {
        load = true;
        forceLoad = false;
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        // startTime gives the elapsed milliseconds for reports; timeStamp is in seconds and is
        // sent as a string.
        final long startTime = System.currentTimeMillis();
        long timeStamp = System.currentTimeMillis() / 1000;
        ApiRequests.fetchWithParams(tabUrl, mParams, page, pagesize, timeStamp + "", new BaseDownloadListener() {
            @Override
            public void onResult(int result, String info) {
                if (isReport) {
                    long requestTime = System.currentTimeMillis() - startTime;
                    if (result == -2) {
                        EventReporter.reportWithQueueSize("2", "", tabName, requestTime + "");
                    } else {
                        EventReporter.reportWithQueueSize("4", info, tabName, requestTime + "");
                    }
                }
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Example: on load-more page goes from 2 to 3; ending here sets it back to 2, so
                // the next load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int error, String errorInfo) {
                long requestTime = System.currentTimeMillis() - startTime;
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (page == 1) {
                    dataList.clear();
                }
                MovieListResponse2 movieListResponse = JsonParser.parse(errorInfo, MovieListResponse2.class);
                // A body that parses and has at least one section is turned into rows with status
                // "1". Otherwise the footer is marked as having no more data, status "3" is
                // reported, and page is not stepped back.
                if (movieListResponse != null && movieListResponse.getData() != null && movieListResponse.getData().size() > 0) {
                    if (isReport) {
                        EventReporter.reportWithQueueSize("1", "", tabName, requestTime + "");
                    }
                    dealWithData(movieListResponse);
                } else {
                    finishLoadMore(false);
                    if (isReport) {
                        EventReporter.reportWithQueueSize("3", "", tabName, requestTime + "");
                    }
                }
            }
        });
    }

    /**
     * Restarts from page 1 with reporting on; the old rows stay until a page-1 response clears
     * them.
     */
    @OnClick(R.id.dCkK)
    public void onRetryClick() {
        page = 1;
        loadData(true);
    }


    @Override
    public void onClick(HomeItem data, int position) {
        if (TextUtils.equals(data.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            ApiRequests.fetchSortedPage(data.page, 9, data.mlist_id, data.filter_no, new BaseDownloadListener() {
                @Override
                public void onResult(int error, String errorInfo) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onError(int error, String errorInfo) {
                    // A parsed body advances the row's page. An empty batch sets moreflag to "0"
                    // and redraws. Otherwise the batch is appended and moreflag becomes "0" once
                    // the list size equals the reported total: for example, 11 entries plus 9 new
                    // ones against a total of 20.
                    MoreDataResponse moreDataResponse = JsonParser.parse(errorInfo, MoreDataResponse.class);
                    if (moreDataResponse != null && moreDataResponse.getData() != null) {
                        data.page++;
                        List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movie20Beans = moreDataResponse.getData().getStars_info();
                        if (movie20Beans.size() == 0) {
                            data.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        // This branch reads stars_info, converts it with ConvertUtils and appends
                        // it to bannerData; the other branches append to featureData directly.
                        data.bannerData.addAll(ConvertUtils.convertMovieList(movie20Beans));
                        if (moreDataResponse.getData().getTotal() == data.bannerData.size()) {
                            data.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(data.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})) && TextUtils.equals(data.mlist_id, "1")) {
            ApiRequests.fetchPagedOrder(data.page, 9, data.mlist_id, data.filter_no, new BaseDownloadListener() {
                @Override
                public void onResult(int error, String errorInfo) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onError(int error, String errorInfo) {
                    MoreDataResponse moreDataResponse = JsonParser.parse(errorInfo, MoreDataResponse.class);
                    if (moreDataResponse != null && moreDataResponse.getData() != null) {
                        data.page++;
                        List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movie20Beans = moreDataResponse.getData().getMovies_info();
                        if (movie20Beans.size() == 0) {
                            data.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        data.featureData.addAll(movie20Beans);
                        if (moreDataResponse.getData().getTotal() == data.featureData.size()) {
                            data.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(data.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))){
            ApiRequests.fetchFilteredPage(data.page, 9, data.mlist_id, data.filter_no, new BaseDownloadListener() {
                @Override
                public void onResult(int error, String errorInfo) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onError(int error, String errorInfo) {
                    MoreDataResponse moreDataResponse = JsonParser.parse(errorInfo, MoreDataResponse.class);
                    if (moreDataResponse != null && moreDataResponse.getData() != null) {
                        data.page++;
                        List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movie20Beans = moreDataResponse.getData().getMovies_info();
                        if (movie20Beans.size() == 0) {
                            data.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        data.featureData.addAll(movie20Beans);
                        if (moreDataResponse.getData().getTotal() == data.featureData.size()) {
                            data.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(data.videoType, "")) {
            ApiRequests.fetchPagedList(data.page, 4, data.mlist_id, data.filter_no, new BaseDownloadListener() {
                @Override
                public void onResult(int error, String errorInfo) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onError(int error, String errorInfo) {
                    MoreDataResponse moreDataResponse = JsonParser.parse(errorInfo, MoreDataResponse.class);
                    if (moreDataResponse != null && moreDataResponse.getData() != null) {
                        data.page++;
                        List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movie20Beans = moreDataResponse.getData().getMovies_info();
                        if (movie20Beans.size() == 0) {
                            data.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        data.featureData.addAll(movie20Beans);
                        if (moreDataResponse.getData().getTotal() == data.featureData.size()) {
                            data.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(data.videoType, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            ApiRequests.fetchPagedItems(data.page, 9, data.mlist_id, data.filter_no, new BaseDownloadListener() {
                @Override
                public void onResult(int error, String errorInfo) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onError(int error, String errorInfo) {
                    MoreDataResponse moreDataResponse = JsonParser.parse(errorInfo, MoreDataResponse.class);
                    if (moreDataResponse != null && moreDataResponse.getData() != null) {
                        data.page++;
                        // This branch reads tvshow_info; the other featureData branches read
                        // movies_info.
                        List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movie20Beans = moreDataResponse.getData().getTvshow_info();
                        if (movie20Beans.size() == 0) {
                            data.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        data.featureData.addAll(movie20Beans);
                        if (moreDataResponse.getData().getTotal() == data.featureData.size()) {
                            data.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding here makes the annotated views available before onActivityCreated uses them.
        View inflate = inflater.inflate(R.layout.v24platform_left, container, false);
        unBind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and cancelling the Rx subscription stops events from reaching this
        // fragment after its views are gone; initview subscribes again if the view is created
        // anew.
        com.garneza.ani.util.EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
    }

    @Subscribe
    public void onEvent(String msg) {
        // Acts only when both this fragment and its parent report a visible hint and the message
        // is the scroll-to-top constant; getParentFragment() must not be null, so this fragment
        // has to be a child fragment.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(msg, StringTable.EVENT_SCROLL_TOP_REFRESH)) {
            if (contentList != null) {
                contentList.scrollToPosition(0);
                // autoRefresh makes the layout call onRefresh, which reloads from page 1.
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void setViewText() {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void toSubscribeEvents() {
        // Events are handled on the main thread, and any event that comes while this fragment's
        // visible hint is false is ignored.
        eventSubscription = EventBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event != null) {
                            if (!getUserVisibleHint()) {
                                return;
                            }
                            if (event instanceof IndexEvent2) {
                                // Removes the item at the index and the one following it
                                IndexEvent2 indexEvent = (IndexEvent2) event;
                                // Removes two rows in a row at the same index: with five rows and
                                // value 3, the row at 3 goes, then the row that was at 4 and has
                                // moved to 3.
                                if (dataList != null && dataList.size() > indexEvent.value) {
                                    dataList.remove(indexEvent.value);
                                    dataList.remove(indexEvent.value);
                                }
                            } else if (TextUtils.equals(event.toString(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                                if (radioAdapter != null) {
                                    radioAdapter.notifyDataSetChanged();
                                }
                            } else if (event instanceof RangeEvent) {
                                RangeEvent rangeEvent = (RangeEvent) event;
                                // A RangeEvent removes a single row at start, and only when end is
                                // 5 and start is inside the list.
                                if (rangeEvent.end == 5 && dataList != null && dataList.size() > rangeEvent.start) {
                                    dataList.remove(rangeEvent.start);
                                }
                            }
                        }
                    }
                })
                .subscribe(EventBus.getIoScheduler());
    }

    private void setDataNotify() {
        // The adapter gets the same list object each time, so later changes to dataList reach it
        // before the next notify.
        radioAdapter.setDatas(dataList);
        contentList.scrollBy(0,1);
            radioAdapter.notifyDataSetChanged();
        isFirstShow = false;

    }

}
