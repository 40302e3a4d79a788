/*
 * Shows a paged, filterable movie list, with six rows of filter chips in a header above the
 * results and a second copy of that header that can be laid over the list on demand. Choosing a
 * filter, pressing retry or reaching the end of the list sets page and calls loadData, which sends
 * the current filter fields, page and page_size through ApiRequests.submitDetail. On success the
 * reply is parsed, setSelectData marks the chosen filter items, and setDataNotify appends grouped
 * rows to dataList for MovieAdapter. The page counter, the filter fields and the load, forceLoad
 * and viewCreated flags are shared by all these paths. initView must run before any load because
 * it creates dataList and every adapter the callbacks use.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.data.bean.MovieListResponse;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.FilterItem;
import com.garneza.ani.data.bean.SearchResponse3;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.ui.adapter.MovieAdapter;
import com.garneza.ani.ui.adapter.FilterAdapter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnLoadMoreListener so that pulling past the bottom of the refresh layout calls
 * onLoadMore.
 */
public class MovieListFragment extends BaseFragment implements OnLoadMoreListener {

    /**
     * 当前是否加载过一次
     */
    private boolean load = false;

    /**
     * 视图是否已创建
     */
    private boolean viewCreated = false;

    /**
     * 强制加载
     */
    private boolean forceLoad = true;

    /**
     * Only load-more is used here; initView turns pull-to-refresh off.
     */
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.dEdw)
    RecyclerView movieRecycler;
    /**
     * Shown at the start of every loadData and hidden again when the request succeeds or fails.
     */
    @BindView(R.id.dcKT)
    View loadingView;

    /**
     * Hidden while a request runs and shown on failure; a click goes to onRetryClick.
     */
    @BindView(R.id.dCkK)
    Button retryButton;

    /**
     * Made visible only when page 1 comes back with no items.
     */
    @BindView(R.id.dayM)
    View emptyView;
    /**
     * 列表数据
     */
    private List<HomeItem> dataList;
    /**
     * Data from the last successful reply; setSelectData reads its six filter lists.
     */
    private MovieListResponse.ListData alldata;
    private String source;
    /**
     * Renders dataList below mHeaderView.
     */
    private MovieAdapter mVerAdapter;
    @BindView(R.id.ddkR)
    TextView headerTitle;
    @BindView(R.id.dcSV)
    View headerDivider;
    /**
     * One adapter per filter row, each attached to the row in both header copies, so a single
     * setDatas or notifyDataSetChanged updates both copies.
     */
    private FilterAdapter mdapter1, mdapter2, mdapter3, mdapter4, mdapter5, mdapter6;
    /**
     * mHeaderView scrolls with the list as its header; mHeaderViewFilter is a second inflation of
     * the same layout that filterContainer adds and removes as an overlay.
     */
    private View mHeaderView, mHeaderViewFilter;
    @BindView(R.id.dfVa)
    RelativeLayout filterContainer;
    /**
     * Rows found in mHeaderView; the _f set below uses the same ids inside mHeaderViewFilter.
     */
    RecyclerView rv_type, rv_genres, rv_gender, rv_release, rv_country, rv_popular;
    RecyclerView rv_type_f, rv_genres_f, rv_gender_f, rv_release_f, rv_country_f, rv_popular_f;

    /**
     * Titles of the selected filter items, set by setSelectData and joined into headerTitle once
     * the list has scrolled; each stays null until a matching item is found.
     */
    String cType, cGenre, cCity, cOrder, cPub;

    /**
     * Puts source and forceLoad into the arguments under keys from RemoteStringProvider.xorDecode;
     * onViewCreated reads them back with the same calls, so both places must stay in step.
     */
    public static MovieListFragment newInstance(boolean forceLoad, String source) {
        Bundle bundle = new Bundle();
        bundle.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        bundle.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), forceLoad);
        MovieListFragment fragment = new MovieListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f7contained_rest;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Ends the load-more animation and sets the no-more-data flag to the opposite of hasNext, so
     * false stops further onLoadMore calls; the null check covers a callback arriving after the
     * bound view was cleared.
     */
    private void finishLoadMore(boolean hasNext) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (hasNext) {
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Null-checked like finishLoadMore, since a request callback can arrive after the views are
     * gone.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Builds both filter headers, the list adapter and every listener; onViewCreated calls it
     * before any load because the request callbacks use dataList and the adapters created here.
     */
    private void initView() {
        // Inflated without a parent and handed to MovieAdapter as its header.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.k6fatigue_mannered, null);
        mHeaderViewFilter = LayoutInflater.from(getActivity()).inflate(R.layout.k6fatigue_mannered, null);
        mHeaderViewFilter.setVisibility(View.VISIBLE);
        rv_type = mHeaderView.findViewById(R.id.ddCX);
        rv_genres = mHeaderView.findViewById(R.id.dbMW);
        rv_gender = mHeaderView.findViewById(R.id.dhCt);
        rv_release = mHeaderView.findViewById(R.id.dBWW);
        rv_country = mHeaderView.findViewById(R.id.dHju);
        rv_popular = mHeaderView.findViewById(R.id.dfUc);

        rv_type_f = mHeaderViewFilter.findViewById(R.id.ddCX);
        rv_genres_f = mHeaderViewFilter.findViewById(R.id.dbMW);
        rv_gender_f = mHeaderViewFilter.findViewById(R.id.dhCt);
        rv_release_f = mHeaderViewFilter.findViewById(R.id.dBWW);
        rv_country_f = mHeaderViewFilter.findViewById(R.id.dHju);
        rv_popular_f = mHeaderViewFilter.findViewById(R.id.dfUc);
        // This one list object is given to the adapter and later changed in place by loadData and
        // setDataNotify.
        dataList = new ArrayList<>();
        //不允许手动下拉刷新
        refreshLayout.setEnableRefresh(false);
        //监听下一页
        refreshLayout.setOnLoadMoreListener(this);
        //设置管理器
        LinearLayoutManager manger = new LinearLayoutManager(getActivity());
        movieRecycler.setLayoutManager(manger);
        //初始化adapter
        mVerAdapter = new MovieAdapter(getActivity(), type, "", "");
        mVerAdapter.setItemClickLister(new MovieAdapter.OnItemClickListener() {
            @Override
            public void onSearchItemClick(SearchResponse3.SearchMovieDetailBean2 searchMovie) {
                // Reports a tap on a result with its id and title plus the current filter values.
                EventReporter.reportEvent("1", searchMovie.id, 3, searchMovie.title, order_by,
                        type, year, season, lang_type);
            }

            @Override
            public void onMovieItemClick(MovieListResponse2.DataBeanX.DataBean.Movies20Bean searchMovie) {

            }
        });
        //填充数据
        mVerAdapter.setDatas(dataList);
        //添加头布局
        mVerAdapter.setHeaderView(mHeaderView);
        movieRecycler.setAdapter(mVerAdapter);


        mdapter1 = new FilterAdapter(getContext());
        mdapter2 = new FilterAdapter(getContext());
        mdapter3 = new FilterAdapter(getContext());
        mdapter4 = new FilterAdapter(getContext());
        mdapter5 = new FilterAdapter(getContext());
        mdapter6 = new FilterAdapter(getContext());
        // Every filter row in both headers scrolls horizontally.
        rv_gender.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_genres.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_release.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_country.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_popular.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_type_f.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_genres_f.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_gender_f.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_release_f.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_country_f.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_popular_f.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_type.setAdapter(mdapter1);
        rv_genres.setAdapter(mdapter2);
        rv_gender.setAdapter(mdapter3);
        rv_release.setAdapter(mdapter4);
        rv_country.setAdapter(mdapter5);
        rv_popular.setAdapter(mdapter6);
        rv_type_f.setAdapter(mdapter1);
        rv_genres_f.setAdapter(mdapter2);
        rv_gender_f.setAdapter(mdapter3);
        rv_release_f.setAdapter(mdapter4);
        rv_country_f.setAdapter(mdapter5);
        rv_popular_f.setAdapter(mdapter6);

        // Each filter click stores the chosen id in its field, resets page to 1 and reloads with
        // isTop true so the list returns to the top; for example, picking a year sets year to that
        // id and requests page 1 with the other five values unchanged.
        mdapter1.setItemClickLister(new FilterAdapter.OnFilterClickListener() {
            @Override
            public void onFilterClick(FilterItem filterItem) {
                type = filterItem.id;
                page = 1;
                loadData(true, false);
                EventReporter.reportEvent("1", "", 12, "", order_by,
                        type, year, season, lang_type);
            }
        });
        mdapter2.setItemClickLister(new FilterAdapter.OnFilterClickListener() {
            @Override
            public void onFilterClick(FilterItem filterItem) {
                genres = filterItem.id;
                page = 1;
                loadData(true, false);
                EventReporter.reportEvent("1", "", 12, "", order_by,
                        type, year, season, lang_type);
            }
        });
        // The third adapter, shown in the rv_gender rows, drives year; the fourth drives season,
        // the fifth lang_type and the sixth order_by.
        mdapter3.setItemClickLister(new FilterAdapter.OnFilterClickListener() {
            @Override
            public void onFilterClick(FilterItem filterItem) {
                year = filterItem.id;
                page = 1;
                loadData(true, false);
                EventReporter.reportEvent("1", "", 12, "", order_by,
                        type, year, season, lang_type);
            }
        });
        mdapter4.setItemClickLister(new FilterAdapter.OnFilterClickListener() {
            @Override
            public void onFilterClick(FilterItem filterItem) {
                season = filterItem.id;
                page = 1;
                loadData(true, false);
                EventReporter.reportEvent("1", "", 12, "", order_by,
                        type, year, season, lang_type);
            }
        });
        mdapter5.setItemClickLister(new FilterAdapter.OnFilterClickListener() {
            @Override
            public void onFilterClick(FilterItem filterItem) {
                lang_type = filterItem.id;
                page = 1;
                loadData(true, false);
                EventReporter.reportEvent("1", "", 12, "", order_by,
                        type, year, season, lang_type);
            }
        });
        mdapter6.setItemClickLister(new FilterAdapter.OnFilterClickListener() {
            @Override
            public void onFilterClick(FilterItem filterItem) {
                page = 1;
                order_by = filterItem.id;
                loadData(true, false);
                EventReporter.reportEvent("1", "", 12, "", order_by,
                        type, year, season, lang_type);
            }
        });
        //监听recyclerview 点击touch事件
        movieRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down or move marks a finger-driven scroll and up clears it; returning false
                // leaves the event to the RecyclerView so scrolling still works.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isRecyclerScroll = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isRecyclerScroll = false;
                }
                return false;
            }
        });
        //监听recyclerview滚动操作
        movieRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // A first visible position of 1 or more shows the joined filter titles in
                    // headerTitle; back at position 0 the title and divider hide again.
                    int topPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (topPosition >= 1) {
                        headerTitle.setText(cType + "" + cGenre + "" + cPub + "" + cCity + "" + cOrder);
                        headerTitle.setVisibility(View.VISIBLE);
                        headerDivider.setVisibility(View.VISIBLE);
                    } else {
                        headerTitle.setVisibility(View.GONE);
                        headerDivider.setVisibility(View.GONE);
                    }
                    // Only a finger-driven scroll closes the overlay; scrollToPosition calls leave
                    // the flag false, so they do not remove it.
                    if (isRecyclerScroll) {
                        //取消筛选项
                        filterContainer.removeView(mHeaderViewFilter);
                    }
                }
            }
        });
        //点击后显示筛选项
        filterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing first keeps addView from throwing when the overlay is already attached,
                // because a view can have only one parent.
                filterContainer.removeView(mHeaderViewFilter);
                filterContainer.addView(mHeaderViewFilter);
                headerTitle.setVisibility(View.GONE);
                headerDivider.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts one request with the current filter fields, page_size and page, which the caller has
     * already set; isTop scrolls to the first row after a non-empty reply.
     */
    private void loadData(boolean isTop, boolean isShowDialog) {
        System.currentTimeMillis();
        // Setting load and clearing forceLoad here keeps lazyLoad and onViewCreated from starting
        // another first-page load.
        load = true;
        forceLoad = false;
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        ApiRequests.submitDetail(type, genres, year, season, lang_type, order_by, page_size, page,new BaseDownloadListener(){

            @Override
            public void onFailure(int code, String msg) {
                // Rolls back the increment made by onLoadMore so the next attempt asks for the
                // same page; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // hasNext stays true after a failure so load-more can be tried again.
                finishLoadMore(true);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                if (mHeaderView != null) {
                    mHeaderView.setVisibility(View.VISIBLE);
                }
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // A page-1 reply replaces the list; later pages append to it.
                if (page == 1) {
                    dataList.clear();
                }
                // If parsing yields nothing or data is null, none of the steps below run, so the
                // filter rows and the empty view keep their previous state.
                MovieListResponse movieSearchList = JsonParser.parse(result,MovieListResponse.class);
                if (movieSearchList != null && movieSearchList.data != null) {
                    alldata = movieSearchList.data;
                    // Runs before the items are added so both header copies get the new filter
                    // lists and selection marks.
                    setSelectData();
                    if (movieSearchList.data != null && movieSearchList.data.list != null && movieSearchList.data.list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        setDataNotify(movieSearchList.data.list);
                        if (isTop) {
                            movieRecycler.scrollToPosition(0);
                        }
                    } else {
                        // An empty later page only ends paging; the empty view is kept for an
                        // empty first page.
                        if (page == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        // Marks no more data so load-more stops; setDataNotify(null) still
                        // refreshes the adapters, which matters after page 1 has cleared dataList.
                        finishLoadMore(false);
                        setDataNotify(null);
                    }
                }
            }
        });

    }

    /**
     * Wraps results into HomeItem rows: type 9 holds a block of results and type 2 carries no data
     * and is added once, on page 1. Page 1 with 9 or more items gives [first 9, type 2, the rest],
     * so 30 items become blocks of 9 and 21; fewer than 9 gives [all, type 2]; each later page
     * appends one type 9 block.
     */
    private void setDataNotify(List<SearchResponse3.SearchMovieDetailBean2> list) {
        if (list != null) {
            if (page == 1) {
                if (list.size() >= 9) {
                    HomeItem homeItem = new HomeItem();
                    homeItem.type = 9;
                    homeItem.SearchData = new ArrayList<>();
                    // addAll copies the subList view's elements into the row's own list.
                    homeItem.SearchData.addAll(list.subList(0, 9));
                    dataList.add(homeItem);

                    HomeItem homeItemAd = new HomeItem();
                    homeItemAd.type = 2;
                    dataList.add(homeItemAd);

                    HomeItem homeItemOther = new HomeItem();
                    homeItemOther.type = 9;
                    homeItemOther.SearchData = new ArrayList<>();
                    // With exactly 9 items this block is empty, since subList(9, 9) has no
                    // elements.
                    homeItemOther.SearchData.addAll(list.subList(9, list.size()));
                    dataList.add(homeItemOther);
                } else {
                    HomeItem homeItem = new HomeItem();
                    homeItem.type = 9;
                    homeItem.SearchData = new ArrayList<>();
                    homeItem.SearchData.addAll(list);
                    dataList.add(homeItem);
                    HomeItem homeItemAd = new HomeItem();
                    homeItemAd.type = 2;
                    dataList.add(homeItemAd);
                }
            } else {
                HomeItem homeItem = new HomeItem();
                homeItem.type = 9;
                homeItem.SearchData = new ArrayList<>();
                homeItem.SearchData.addAll(list);
                dataList.add(homeItem);
            }
        }
        //填充数据
        mVerAdapter.setDatas(dataList);
        //通知刷新
        mVerAdapter.notifyDataSetChanged();
        mdapter5.notifyDataSetChanged();
        mdapter1.notifyDataSetChanged();
        mdapter2.notifyDataSetChanged();
        mdapter3.notifyDataSetChanged();
        mdapter4.notifyDataSetChanged();
        mdapter6.notifyDataSetChanged();
    }

    /**
     * For each of the six filter lists, marks the first item whose id equals the current value and
     * keeps its title for the header summary, then hands the lists to the filter adapters. All six
     * lists must be present and every item id non-null, or the loops throw.
     */
    private void setSelectData() {
        MovieListResponse.FilterData filter = alldata.filter;
        for (FilterItem item : filter.type) {
            if (item.id.equals(type)) {
                cType = item.title;
                item.isselect = true;
                break;
            }
        }
        for (FilterItem item : filter.genres) {
            if (item.id.equals(genres)) {
                cType = item.title;
                item.isselect = true;
                break;
            }
        }
        for (FilterItem item : filter.year) {
            if (item.id.equals(year)) {
                cCity = item.title;
                item.isselect = true;
                break;
            }
        }
        for (FilterItem item : filter.season) {
            if (item.id.equals(season)) {
                item.isselect = true;
                cOrder = item.title;
                break;
            }
        }
        for (FilterItem item : filter.lang_type) {
            if (item.id.equals(lang_type)) {
                item.isselect = true;
                cPub = item.title;
                break;
            }
        }
        for (FilterItem item : filter.order_by) {
            if (item.id.equals(order_by)) {
                item.isselect = true;
                cGenre = item.title;
                break;
            }
        }
        mdapter1.setDatas(filter.type);
        mdapter2.setDatas(filter.genres);
        mdapter3.setDatas(filter.year);
        mdapter4.setDatas(filter.season);
        mdapter5.setDatas(filter.lang_type);
        mdapter6.setDatas(filter.order_by);
    }

    /**
     * Redraws the filter rows when the page becomes visible; mdapter1 stands for all six because
     * initView creates them together, and it is null before initView has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mdapter1 != null) {
                mdapter1.notifyDataSetChanged();
                mdapter2.notifyDataSetChanged();
                mdapter3.notifyDataSetChanged();
                mdapter4.notifyDataSetChanged();
                mdapter5.notifyDataSetChanged();
                mdapter6.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {  //传递过来的 arguments
            forceLoad = getArguments().getBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            source = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
        // Set before initView and the optional load so lazyLoad can tell that the views exist.
        viewCreated = true;
        initView();
        if (forceLoad) {
            loadData(false, true);
        }
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData(false, true);
        }
        EventReporter.reportSingleValue("1");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated so events stop reaching this fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听事件
     *
     * @param event
     */
    @Subscribe
    public void onEvent(String event) {
        // Acts only while both this fragment and its parent are visible, so a scroll-to-top event
        // moves only the list on screen; it jumps to the first row and starts autoRefresh.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(event, StringTable.EVENT_SCROLL_TOP)) {
                if (movieRecycler != null) {
                    movieRecycler.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    /**
     * Each request asks for up to page_size items; page starts at 1, onLoadMore raises it, filter
     * clicks and retry reset it to 1, and a failed load lowers it again.
     */
    private int page = 1;//当前第几页
    private int page_size = 30;//每页数量
    /**
     * Starting filter ids sent with the first request; setSelectData marks the items whose ids
     * match them.
     */
    private String type = "100";
    private String genres = "100";
    private String year = "100";
    private String season = "100";
    private String order_by = "1";
    private String lang_type = "4";


    /**
     * Raises page before loading so the request asks for the next page; isTop false keeps the
     * scroll position.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData(false, false);
    }


    /**
     * Restarts from page 1 with the current filters and scrolls to the top after success; the
     * binding class routes retry button clicks here.
     */
    @OnClick({R.id.dCkK})
    public void onRetryClick() {
        page = 1;
        loadData(true, true);
    }


    /**
     * True from a touch down or move until the next up; the scroll listener closes the filter
     * overlay only while it is set.
     */
    boolean isRecyclerScroll = false;
}
