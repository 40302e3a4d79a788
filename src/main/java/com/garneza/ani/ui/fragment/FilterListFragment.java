/*
 * Shows a paged movie list narrowed by five choices (type, genre, release date, country and
 * order), which the user picks from lists inside a drop-down popup. onActivityCreated reads the
 * Bundle built by newInstance, then initView wires the header tabs, popup, adapters and event
 * subscriptions. Loading starts at once when the reset flag is set, or later through lazyLoad.
 * Every request goes through loadData, and each response both refreshes the filter options via
 * setSelectData and adds movie rows via setDataNotify.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.FilterItem;
import com.garneza.ani.data.bean.SearchResponse2;
import com.garneza.ani.data.bean.SearchResponse3;
import com.garneza.ani.data.event.TypeEvent;
import com.garneza.ani.ui.adapter.SearchTagAdapter;
import com.garneza.ani.ui.adapter.MovieAdapter;
import com.garneza.ani.ui.adapter.FilterAdapter;
import com.garneza.ani.ui.adapter.SearchListAdapter;
import com.garneza.ani.ui.popwindow.DropdownPopup;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.network.json.JsonParser;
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
 * Movie list fragment with drop-down filters (binding: FilterListFragment_ViewBinding);
 * MovieListFragment is the list with the filter header.
 */
public class FilterListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.daEQ)
    LinearLayout genreLayout;
    @BindView(R.id.dfCv)
    TextView genreText;
    @BindView(R.id.dgVq)
    ImageView genreIcon;
    @BindView(R.id.dbWh)
    LinearLayout pubdateLayout;
    @BindView(R.id.ddeI)
    TextView pubdateText;
    @BindView(R.id.dhId)
    ImageView pubdateIcon;
    @BindView(R.id.dbuX)
    LinearLayout orderbyLayout;
    @BindView(R.id.dFTk)
    TextView orderbyText;
    @BindView(R.id.dhpb)
    ImageView orderbyIcon;
    @BindView(R.id.dGeU)
    LinearLayout typeLayout;
    @BindView(R.id.dhWE)
    ImageView typeIcon;
    @BindView(R.id.dCcE)
    TextView typeText;
    @BindView(R.id.dHtZ)
    LinearLayout countryLayout;
    @BindView(R.id.dHvg)
    TextView countryText;
    @BindView(R.id.dfxd)
    ImageView countryIcon;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dEdw)
    RecyclerView movieList;
    @BindView(R.id.dBNR)
    LinearLayout filterAnchorLayout;
    @BindView(R.id.dcKT)
    View loadingView;
    @BindView(R.id.dayM)
    View emptyView;
    @BindView(R.id.dCkK)
    Button retryButton;
    /**
     * Rows for movieAdapter, created in initView. A page-1 response clears it, each response with
     * results appends rows, and the list is then handed to the adapter again.
     */
    private List<HomeItem> dataList;
    private MovieAdapter movieAdapter;
    /**
     * Set from the reset argument. When true, onActivityCreated loads at once, and loadData clears
     * it.
     */
    private boolean forceLoad;
    /**
     * Set by the first loadData call, so lazyLoad starts at most one load.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    /**
     * Current filter ids sent with every request. The matching item in each returned filter list
     * is marked selected, and an id of "100" makes the header show its default label instead of
     * the item title. type is overwritten in initView from pageType.
     */
    private String type = "100";
    private String countryNo = "100";
    private String orderby = "1";
    private String pubdate = "100";
    private String genre = "100";
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Number of results requested per page.
     */
    private int pageSize = 30;

    private SearchTagAdapter genreAdapter;
    private SearchTagAdapter pubdateAdapter;
    private FilterAdapter orderbyAdapter;
    private FilterAdapter typeAdapter;
    private SearchTagAdapter countryAdapter;

    private int pageType;

    /**
     * Data from the latest parsed response; setSelectData reads its filter lists.
     */
    private SearchResponse2.MovieOrTVScreenBean1 allData;

    private String tabName;
    private String listID;

    //filter
    RecyclerView rv_filter_three;
    /**
     * Both lists live inside headerViewFilter. rv_filter_one is a vertical list for type and
     * order, and rv_filter_three is a three-column grid for genre, release date and country; each
     * header tab shows one and hides the other.
     */
    RecyclerView rv_filter_one;

    /**
     * Popup holding headerViewFilter and anchored to filterAnchorLayout. Closing it restores the
     * idle look of the header tabs.
     */
    DropdownPopup instance;
    private View headerViewFilter;
    /**
     * Subscription to the app's Rx event bus, kept so onDestroyView can end it.
     */
    private Subscription eventSubscription;

    /**
     * Stops the load-more indicator. hasMore false marks the list as having no more data; the null
     * check lets it run when refreshLayout is not bound.
     */
    private void finishLoadMore(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (hasMore) {
                refreshLayout.setNoMoreData(false);
            } else {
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
     * Must run after the arguments are read, since pageType, genre, tabName and listID are used
     * here.
     */
    private void initView() {
        toSubscribeEvents();

        // Only the default genre forces the type tab visible; otherwise its visibility stays as
        // the layout sets it.
        if (TextUtils.equals(genre, "100")) {
            typeLayout.setVisibility(View.VISIBLE);
        }

        // Inflated without a parent because it becomes the popup's content view.
        headerViewFilter = LayoutInflater.from(getActivity()).inflate(R.layout.w4icon_offscreen, null);
        rv_filter_one = headerViewFilter.findViewById(R.id.dGID);
        rv_filter_three = headerViewFilter.findViewById(R.id.dbox);

        orderbyText.setText(RemoteStringProvider.getInstance().getString(406));
        genreText.setText(RemoteStringProvider.getInstance().getString(432));
        pubdateText.setText(RemoteStringProvider.getInstance().getString(576));
        countryText.setText(RemoteStringProvider.getInstance().getString(678));
        typeText.setText(RemoteStringProvider.getInstance().getString(768));

        // Maps page type 1 or 3 to type "1", 2 to "2", and anything else to "100". This value also
        // goes to MovieAdapter below.
        if (pageType == 1 || pageType == 3) {
            type = "1";
        } else if (pageType == 2) {
            type = "2";
        } else {
            type = "100";
        }

        dataList = new ArrayList<>();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        movieList.setLayoutManager(manager);
        movieAdapter = new MovieAdapter(getActivity(), type, tabName, listID);
        movieAdapter.setDatas(dataList);
        movieList.setAdapter(movieAdapter);

        // Genre, release date and country use SearchTagAdapter in the grid; type and order use
        // FilterAdapter in the vertical list. Their items arrive only with a response, through
        // setSelectData.
        countryAdapter = new SearchTagAdapter(getContext());
        orderbyAdapter = new FilterAdapter(getContext());
        typeAdapter = new FilterAdapter(getContext());
        pubdateAdapter = new SearchTagAdapter(getContext());
        genreAdapter = new SearchTagAdapter(getContext());

        rv_filter_one.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv_filter_three.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Guarded so an existing popup is reused rather than created again.
        if (instance == null) {
            instance = new DropdownPopup(headerViewFilter, filterAnchorLayout);
            instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetTvIv();
                }
            });
        }

        // Each header tab highlights its own text and icon, shows the list that fits its adapter,
        // hides the other list, and opens the popup. resetTvIv removes the highlight when the
        // popup closes.
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeText.setTextColor(getResources().getColor(R.color.ahD));
                typeIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.l11resources_horizon));
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(typeAdapter);
                if (instance != null) {
                    instance.showDropDown();
                }
            }
        });

        orderbyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderbyText.setTextColor(getResources().getColor(R.color.ahD));
                orderbyIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.l11resources_horizon));
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(orderbyAdapter);
                if (instance != null) {
                    instance.showDropDown();
                }
            }
        });

        genreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genreText.setTextColor(getResources().getColor(R.color.ahD));
                genreIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.l11resources_horizon));

                rv_filter_three.setAdapter(genreAdapter);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);

                if (instance != null) {
                    instance.showDropDown();
                }
            }
        });

        pubdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pubdateText.setTextColor(getResources().getColor(R.color.ahD));
                pubdateIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.l11resources_horizon));

                rv_filter_three.setAdapter(pubdateAdapter);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);

                if (instance != null) {
                    instance.showDropDown();
                }
            }
        });

        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryText.setTextColor(getResources().getColor(R.color.ahD));
                countryIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.l11resources_horizon));

                rv_filter_three.setAdapter(countryAdapter);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (instance != null) {
                    instance.showDropDown();
                }
            }
        });

        // Tapping popup content outside the lists hides both lists, but the popup itself stays
        // open.
        headerViewFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_filter_one.setVisibility(View.GONE);
                rv_filter_three.setVisibility(View.GONE);
            }
        });

        // Every filter pick stores the chosen id, goes back to page 1, and reloads with scrollTop
        // true. loadData also closes the popup.
        countryAdapter.setItemClickLister(new SearchTagAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                page = 1;
                countryNo = item.id;
                loadData(true, false);
            }
        });

        typeAdapter.setItemClickLister(new FilterAdapter.OnFilterListItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                type = item.id;
                page = 1;
                loadData(true, false);
            }
        });

        orderbyAdapter.setItemClickLister(new FilterAdapter.OnFilterListItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                orderby = item.id;
                page = 1;
                loadData(true, false);
            }
        });

        pubdateAdapter.setItemClickLister(new SearchTagAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                pubdate = item.id;
                page = 1;
                loadData(true, false);
            }
        });

        genreAdapter.setItemClickLister(new SearchTagAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                genre = item.id;
                page = 1;
                loadData(true, false);
            }
        });

        filterAnchorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends one request with the current filters and page. scrollTop moves the list to the top
     * when rows arrive, and mainRequest enables EventReporter timing reports when tabName is
     * non-empty. The handler named onError carries the response text and does the success work;
     * onResult is the failure path.
     */
    private void loadData(boolean scrollTop, boolean mainRequest) {
        // Start time for the elapsed milliseconds sent in the reports below.
        long begin = System.currentTimeMillis();
        load = true;
        forceLoad = false;
        // Copies the filter choices into SearchListAdapter's static fields, so code reading them
        // sees this fragment's latest request.
        SearchListAdapter.ORDERBY = orderby;
        SearchListAdapter.COUNTRY = countryNo;
        SearchListAdapter.RELEASE = pubdate;
        SearchListAdapter.GENRES = genre;
        SearchListAdapter.TYPE = type;

        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        if (instance != null) {
            instance.dismissPopup();
        }

        ApiRequests.submitFullRecord(orderby, type, genre, pubdate, page, pageSize, countryNo, 0, new BaseDownloadListener() {
            @Override
            public void onError(int taskId, String errorMsg) {
                long cost = System.currentTimeMillis() - begin;

                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);

                // A page-1 response replaces the rows, while later pages append to them.
                if (page == 1) {
                    dataList.clear();
                }

                SearchResponse2 searchResponse2 = JsonParser.parseObject(errorMsg, SearchResponse2.class);
                // When the text fails to parse or has no data, nothing is added, and only a report
                // with code "3" is made when mainRequest and tabName allow it.
                if (null != searchResponse2 && searchResponse2.data != null) {
                    if (mainRequest && !TextUtils.isEmpty(tabName)) {
                        EventReporter.reportWithQueueSize("1", "", tabName, cost + "");
                    }

                    // The filters are refreshed from each parsed response before the rows are
                    // added, so the header labels follow the ids just sent.
                    allData = searchResponse2.data;
                    setSelectData();
                    List<SearchResponse3.SearchMovieDetailBean2> searchMovieDetailBean2 = searchResponse2.data.minfo;
                    // The finishLoadMore(true) call above already allowed more loading; only an
                    // empty page switches it to no more data.
                    if (null != searchMovieDetailBean2 && searchMovieDetailBean2.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        setDataNotify(searchResponse2.data.minfo);
                        if (scrollTop) {
                            movieList.scrollToPosition(0);
                        }
                    } else {
                        // An empty first page shows the empty view, while an empty later page
                        // keeps the existing rows. setDataNotify(null) adds nothing but still
                        // refreshes the adapters.
                        if (page == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        finishLoadMore(false);
                        setDataNotify(null);
                    }
                } else {
                    if (mainRequest && !TextUtils.isEmpty(tabName)) {
                        EventReporter.reportWithQueueSize("3", "", tabName, cost + "");
                    }
                }
            }

            @Override
            public void onResult(int taskId, String errorMsg) {
                if (mainRequest && !TextUtils.isEmpty(tabName)) {
                    long cost = System.currentTimeMillis() - begin;
                    // A taskId of -2 is reported with code "2"; any other taskId is reported with
                    // code "4" and the message text.
                    if (taskId == -2) {
                        EventReporter.reportWithQueueSize("2", "", tabName, cost + "");
                    } else {
                        EventReporter.reportWithQueueSize("4", errorMsg, tabName, cost + "");
                    }
                }

                // Undoes the increment from onLoadMore, so the failed page is requested again. For
                // example, if page 3 fails, page becomes 2 and the next load more asks for 3. Page
                // 1 stays 1.
                if (page > 1) {
                    page--;
                }
                finishRefresh();
                finishLoadMore(true);
                // Null checks let this run when the views are not bound.
                if (null != retryButton) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (null != loadingView) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Stores the page type, the reset flag and the genre. tabName and listID are left unset, so
     * timing reports are skipped for this instance.
     */
    public static FilterListFragment newInstance(int typePage, boolean reset, String genres) {
        Bundle args = new Bundle();
        args.putInt(
                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                typePage);
        args.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), reset);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), genres);
        FilterListFragment fragment = new FilterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like the overload above, but it also stores tabName, used in timing reports and by
     * MovieAdapter, and listID, used by MovieAdapter.
     */
    public static FilterListFragment newInstance(int typePage, String genres, String tabName, String listID, boolean reset) {
        Bundle args = new Bundle();
        args.putInt(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), typePage);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), genres);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), listID);
        args.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), reset);

        FilterListFragment fragment = new FilterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called when the popup closes. It puts the icon and text color of all five header tabs back
     * to the idle state, whichever tab was opened.
     */
    private void resetTvIv() {
        orderbyIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.m5cruise_encoding));
        genreIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.m5cruise_encoding));
        pubdateIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.m5cruise_encoding));
        countryIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.m5cruise_encoding));
        typeIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.m5cruise_encoding));

        orderbyText.setTextColor(getResources().getColor(R.color.aIl));
        genreText.setTextColor(getResources().getColor(R.color.aIl));
        pubdateText.setTextColor(getResources().getColor(R.color.aIl));
        countryText.setTextColor(getResources().getColor(R.color.aIl));
        typeText.setTextColor(getResources().getColor(R.color.aIl));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x7gradient_constrain;
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData(false, true);
        }
    }

    /**
     * Turns one page of results into HomeItem rows. On page 1, fewer than nine results give one
     * type 7 row followed by the type 2 row. Thirty results give rows of 9, then the type 2 row,
     * then 21; exactly nine leave the third row empty. Later pages append one type 7 row, and a
     * null list adds nothing.
     */
    private void setDataNotify(List<SearchResponse3.SearchMovieDetailBean2> list) {
        if (null != list) {
            if (page == 1) {
                HomeItem item1;
                HomeItem item2;
                HomeItem item3;
                // first page: the first nine results, a type 2 row, then the rest
                if (list.size() >= 9) {
                    item1 = new HomeItem();
                    item1.type = 7;
                    item1.SearchData = new ArrayList<>();
                    item1.SearchData.addAll(list.subList(0, 9));
                    dataList.add(item1);

                    item2 = new HomeItem();
                    item2.type = 2;
                    dataList.add(item2);

                    item3 = new HomeItem();
                    item3.type = 7;
                    item3.SearchData = new ArrayList<>();
                    item3.SearchData.addAll(list.subList(9, list.size()));
                    dataList.add(item3);
                } else {
                    item1 = new HomeItem();
                    item1.type = 7;
                    item1.SearchData = new ArrayList<>();
                    item1.SearchData.addAll(list);
                    dataList.add(item1);

                    item2 = new HomeItem();
                    item2.type = 2;
                    dataList.add(item2);
                }
            } else {
                HomeItem item1 = new HomeItem();
                item1.type = 7;
                item1.SearchData = new ArrayList<>();
                item1.SearchData.addAll(list);
                dataList.add(item1);
            }
        }

        movieAdapter.setDatas(dataList);
        movieAdapter.notifyDataSetChanged();

        // The filter adapters are refreshed too, since setSelectData has just replaced their
        // lists.
        countryAdapter.notifyDataSetChanged();
        orderbyAdapter.notifyDataSetChanged();
        pubdateAdapter.notifyDataSetChanged();
        genreAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * For each filter group, finds the first item whose id equals the current choice, marks it
     * selected, and shows it in the header: the default label when the id is "100", and always the
     * title for order. If no item matches, the header keeps its previous text. Every adapter then
     * gets its group's list. Assumes allData and all five filter lists are present.
     */
    private void setSelectData() {
        SearchResponse2.MovieOrTVScreenBean2 allFilters = allData.filter;
        for (FilterItem item : allFilters.country) {
            if (item.id.equals(countryNo)) {
                if (TextUtils.equals(item.id, "100")) {
                    countryText.setText(RemoteStringProvider.getInstance().getString(678));
                } else {
                    countryText.setText(item.title);
                }
                item.isselect = true;
                break;
            }
        }

        for (FilterItem item : allFilters.type) {
            if (item.id.equals(this.type)) {
                if (TextUtils.equals(item.id, "100")) {
                    typeText.setText(RemoteStringProvider.getInstance().getString(768));
                } else {
                    typeText.setText(item.title);
                }
                item.isselect = true;
                break;
            }
        }

        for (FilterItem item : allFilters.orderby) {
            if (item.id.equals(orderby)) {
                item.isselect = true;
                orderbyText.setText(item.title);
                break;
            }
        }
        for (FilterItem item : allFilters.pub) {
            if (item.id.equals(pubdate)) {
                item.isselect = true;
                if (TextUtils.equals(item.id, "100")) {
                    pubdateText.setText(RemoteStringProvider.getInstance().getString(576));
                } else {
                    pubdateText.setText(item.title);
                }
                break;
            }
        }

        for (FilterItem item : allFilters.genre) {
            if (item.id.equals(genre)) {
                item.isselect = true;
                if (TextUtils.equals(item.id, "100")) {
                    genreText.setText(RemoteStringProvider.getInstance().getString(432));
                } else {
                    genreText.setText(item.title);
                }
                break;
            }
        }

        countryAdapter.setDatas(allFilters.country);
        orderbyAdapter.setDatas(allFilters.orderby);
        pubdateAdapter.setDatas(allFilters.pub);
        genreAdapter.setDatas(allFilters.genre);
        typeAdapter.setDatas(allFilters.type);
    }

    @OnClick(R.id.dCkK)
    public void onRetryClick() {
        page = 1;
        loadData(true, true);
    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers only if not already registered, since registering twice with greenrobot
        // EventBus throws. onDestroyView unregisters.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        // A blank genre argument keeps the default "100".
        if (getArguments() != null) {
            pageType = getArguments().getInt(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})))) {
                genre = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            }
            tabName = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            listID = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }

        // From here on, lazyLoad is allowed to call loadData.
        viewCreated = true;
        initView();
        if (forceLoad) {
            loadData(false, true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends both event subscriptions, so events stop reaching the fragment once its view is
        // gone.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
    }

    @Subscribe
    public void onEvent(String msg) {
        // Acts only on SCROLL_TOP_AND_REFRESH, and only while both this fragment and its parent
        // are visible to the user. It jumps to the top and starts a refresh, which runs onRefresh
        // and reloads page 1.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(msg, StringTable.SCROLL_TOP_AND_REFRESH)) {
                if (movieList != null) {
                    movieList.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before loading; loadData's failure path steps it back.
        ++page;
        loadData(false, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with the current filters, without timing reports.
        page = 1;
        loadData(false, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Listens on the app's Rx event bus on the main thread. A TypeEvent removes the dataList row
     * at index value when that index is inside the list; other events are ignored. Called from
     * initView, and onDestroyView unsubscribes.
     */
    public void toSubscribeEvents() {
        eventSubscription = EventBus.getInstance().toObservable().
                observeOn(AndroidSchedulers.mainThread()).
                doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (null != event) {
                            if (event instanceof TypeEvent) {
                                TypeEvent event1 = (TypeEvent) event;
                                if (dataList != null && dataList.size() > event1.value) {
                                    dataList.remove(event1.value);
                                }
                            }
                        }

                    }
                }).
                subscribe(EventBus.defaultSubscriber());
    }
}
