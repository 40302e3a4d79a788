/*
 * Shows a paged, filterable list of titles with four dropdown filters (category, order, release
 * date, genre), loaded through ApiRequests.submitOrder. Each tab click shows a shared
 * DropdownPopup, and picking an option stores its id, resets to page 1 and reloads. The response
 * fills both the result list (through setDataNotify) and the filter option lists (through
 * setSelectData). The page counter, the four filter ids and dataList are shared between
 * pull-to-refresh, load-more, retry and filter callbacks. initView must run before any load,
 * because loadData uses the popup, adapters and views it sets up.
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
import com.garneza.ani.network.json.JsonParser;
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
 * Acts as the refresh and load-more listener for the SmartRefreshLayout, so pulling down and
 * scrolling to the end both lead into loadData through onRefresh and onLoadMore.
 */
public class AnimeFilterListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.dEdw)
    RecyclerView listView;
    @BindView(R.id.dgVq)
    ImageView genreArrow;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dHvg)
    TextView extraText;
    @BindView(R.id.daEQ)
    LinearLayout genreTab;
    @BindView(R.id.dfxd)
    ImageView extraArrow;
    @BindView(R.id.ddeI)
    TextView releaseText;
    @BindView(R.id.dbWh)
    LinearLayout releaseTab;
    @BindView(R.id.dfCv)
    TextView genreText;
    @BindView(R.id.dHtZ)
    LinearLayout extraTab;
    @BindView(R.id.dayM)
    View emptyView;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dcKT)
    View loadingView;
    @BindView(R.id.dhpb)
    ImageView orderbyArrow;
    @BindView(R.id.dhId)
    ImageView releaseArrow;
    @BindView(R.id.dFTk)
    TextView orderbyText;
    @BindView(R.id.dGeU)
    LinearLayout categoryTab;
    @BindView(R.id.dCcE)
    TextView categoryText;
    @BindView(R.id.dhWE)
    ImageView categoryArrow;
    @BindView(R.id.dbuX)
    LinearLayout orderbyTab;
    @BindView(R.id.dBNR)
    LinearLayout filterBar;

    //各个筛选
    DropdownPopup instance;
    //标签标题
    private String tabName;
    /**
     * Vertical list in the popup header, used only for the order options held by mdapter2.
     */
    RecyclerView rv_filter_one;
    /**
     * Three-column grid in the popup header, shared by the category, genre and release tabs; each
     * tab swaps in its own adapter before showing the popup.
     */
    RecyclerView rv_filter_three;
    /**
     * Inflated once in initView and given to DropdownPopup as its content, so both filter lists
     * live inside the popup.
     */
    private View mHeaderViewFilter;
    private MovieAdapter mVerAdapter;
    /**
     * Backing list for mVerAdapter; it is cleared only when a page-1 response is parsed, so
     * load-more pages are appended to it.
     */
    private List<HomeItem> dataList;
    private FilterAdapter mdapter2;
    private SearchTagAdapter mdapter3;
    private SearchTagAdapter mdapter4;
    private SearchTagAdapter mdapter5;
    /**
     * Last parsed response data; setSelectData reads its filter lists.
     */
    private SearchResponse2.MovieOrTVScreenBean1 alldata;
    private int mpageType;
    private String listID;
    /**
     * Set on the first loadData call so lazyLoad does not start a second initial load.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated before initView; lazyLoad checks it so it never touches views that
     * are not yet bound.
     */
    private boolean viewCreated = false;

    /**
     * The value "100" is treated as the default choice: setSelectData then shows the fixed remote
     * label instead of the item title. The same holds for pubdate and genre.
     */
    private String categoryId = "100";

    private String orderby = "1";//排序
    private String pubdate = "100";//上映日期
    private String genre = "100";//类型

    /**
     * 1-based page number sent to the server; see onLoadMore and the failure callback for how it
     * moves.
     */
    private int page = 1;
    private int page_size = 30;

    /**
     * Read from the arguments; when true, onActivityCreated loads at once instead of waiting for
     * lazyLoad. loadData clears it.
     */
    private boolean forceLoad;
    /**
     * Rx subscription made in toSubscribeEvents; released and nulled in onDestroyView.
     */
    private Subscription eventSubscription;

    /**
     * Ends the load-more spinner and sets the no-more-data flag from hasMore. The null check
     * covers callbacks that arrive after the views are gone.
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
     * Builds the list, the popup and all filter listeners. onActivityCreated calls it once per
     * view creation, before any load.
     */
    private void initView() {


        // Subscribed here so the subscription follows the view lifecycle and is dropped in
        // onDestroyView.
        toSubscribeEvents();
        // The extra tab is hidden; resetTvIv still resets its arrow and text, which has no visible
        // effect.
        extraTab.setVisibility(View.GONE);
        categoryTab.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        mHeaderViewFilter = inflater.inflate(R.layout.w4icon_offscreen, null);
        rv_filter_one = mHeaderViewFilter.findViewById(R.id.dGID);
        rv_filter_three = mHeaderViewFilter.findViewById(R.id.dbox);
        orderbyText.setText(RemoteStringProvider.getInstance().getStringByIndex(406));
        genreText.setText(RemoteStringProvider.getInstance().getStringByIndex(432));
        releaseText.setText(RemoteStringProvider.getInstance().getStringByIndex(576));
        categoryText.setText(RemoteStringProvider.getInstance().getStringByIndex(430));
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        // The adapter gets the categoryId at creation time, which is the default "100", together
        // with tabName and listID read from the arguments.
        mVerAdapter = new MovieAdapter(getActivity(), categoryId, tabName, listID);
        mVerAdapter.setDatas(dataList);
        listView.setAdapter(mVerAdapter);
        mdapter2 = new FilterAdapter(getContext());
        mdapter5 = new SearchTagAdapter(getContext());
        mdapter3 = new SearchTagAdapter(getContext());
        mdapter4 = new SearchTagAdapter(getContext());
        //设置布局管理器
        rv_filter_one.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv_filter_three.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The popup is created only once. Its dismiss listener restores every tab's arrow and text
        // color, so whatever tab was highlighted on open returns to normal when the popup closes.
        if (null == instance) {
            instance = new DropdownPopup(mHeaderViewFilter, filterBar);
            instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    AnimeFilterListFragment.this.resetTvIv();
                }
            });
        }

        // Each tab handler does the same steps: highlight its own text and arrow, show the correct
        // header list with the correct adapter, then open the popup.
        categoryTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryText.setTextColor(getResources().getColor(R.color.ahD));
                categoryArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.l11resources_horizon));
                rv_filter_one.setVisibility(View.GONE);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_three.setAdapter(mdapter5);
                if (instance != null) {
                    instance.showDropDown();

                }
            }
        });

        orderbyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderbyText.setTextColor(getResources().getColor(R.color.ahD));
                orderbyArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.l11resources_horizon));
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(mdapter2);
                if (instance != null) {
                    instance.showDropDown();

                }
            }
        });

        genreTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genreText.setTextColor(getResources().getColor(R.color.ahD));
                genreArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.l11resources_horizon));
                rv_filter_three.setAdapter(mdapter4);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (instance != null) {
                    instance.showDropDown();

                }
            }
        });

        releaseTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseText.setTextColor(getResources().getColor(R.color.ahD));
                releaseArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.l11resources_horizon));
                rv_filter_three.setAdapter(mdapter3);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (instance != null) {
                    instance.showDropDown();

                }
            }
        });

        // A tap on the header background hides both lists but leaves the popup itself open.
        mHeaderViewFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_filter_one.setVisibility(View.GONE);
                rv_filter_three.setVisibility(View.GONE);
            }
        });

        //类型
        mdapter5.setItemClickLister(new SearchTagAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem filterItem) {
                // Each option handler stores the chosen id, resets page to 1 so the server returns
                // the first page, and reloads. isFilter=true scrolls to the top on results, and
                // needReport=false skips event reporting.
                categoryId = filterItem.id;
                page = 1;
                loadData(true, false);
            }

        });

        //排序
        mdapter2.setItemClickLister(new FilterAdapter.OnFilterListItemClickListener() {
            @Override
            public void onItemClick(FilterItem filterItem) {
                orderby = filterItem.id;
                page = 1;
                loadData(true, false);
            }
        });

        //上映日期
        mdapter3.setItemClickLister(new SearchTagAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem filterItem) {
                pubdate = filterItem.id;
                page = 1;
                loadData(true, false);
            }

        });

        //类型
        mdapter4.setItemClickLister(new SearchTagAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem filterItem) {
                genre = filterItem.id;
                page = 1;
                loadData(true, false);
            }

        });


        //显示筛选栏
        filterBar.setVisibility(View.VISIBLE);

    }

    /**
     * isFilter scrolls the list to the top when results arrive; needReport enables timing events,
     * which are sent only when tabName is non-empty. The request always uses the current page and
     * filter fields, so callers set page before calling.
     */
    private void loadData(final boolean isFilter, final boolean needReport) {
        final long startTime = System.currentTimeMillis();
        // Marks the fragment as loaded so lazyLoad will not start its own initial load after this.
        load = true;
        forceLoad = false;
        // Copies the current selection into static fields of SearchListAdapter, shared by every
        // instance that reads them.
        SearchListAdapter.ORDERBY = orderby;
        SearchListAdapter.RELEASE = pubdate;
        SearchListAdapter.GENRES = genre;
        SearchListAdapter.G2 = categoryId;
        // The loading view is shown here, and both callbacks hide it again.
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        // Closes the filter popup before the request, so choosing an option also dismisses it.
        if (instance != null) {
            instance.dismissPopup();
        }

        ApiRequests.submitOrder(orderby, genre, pubdate, page, page_size, categoryId, new BaseDownloadListener() {
            // This callback handles the response body: it parses content as SearchResponse2 and
            // fills the list. It reports event "1" with the elapsed milliseconds when data parses,
            // and "3" when it does not.
            @Override
            public void onError(int rcode, String content) {
                final long endTime = System.currentTimeMillis();
                final long delta = endTime - startTime;
                loadingView.setVisibility(View.GONE);
                finishRefresh();

                // Resets the no-more-data flag first; it is set to true further down only when the
                // page comes back empty.
                finishLoadMore(true);
                // Only a page-1 response replaces the list, e.g. after refresh, retry or a filter
                // change. Later pages are appended.
                if (page == 1) {
                    dataList.clear();
                }
                SearchResponse2 response2 = JsonParser.fromJson(content, SearchResponse2.class);
                if ((response2 != null) && (response2.data != null)) {
                    if (needReport && !TextUtils.isEmpty(tabName)) {
                        EventReporter.reportWithQueueSize("1", "", tabName, "" + delta);
                    }
                    alldata = response2.data;
                    // Filter options are refreshed from every parsed response, so the dropdowns
                    // always reflect the latest server lists and selection.
                    setSelectData();
                    List<SearchResponse3.SearchMovieDetailBean2> movieDetails =
                            response2.data.ainfo;
                    if ((movieDetails != null) && (movieDetails.size() > 0)) {
                        emptyView.setVisibility(View.GONE);
                        setDataNotify(response2.data.ainfo);
                        if (isFilter) {
                            listView.scrollToPosition(0);
                        }
                    } else {
                        // An empty first page shows the empty view. An empty later page just ends
                        // paging and keeps what is already listed.
                        if (page == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        finishLoadMore(false);
                        // Passing null adds nothing but still notifies all adapters.
                        setDataNotify(null);
                    }
                } else {
                    if (needReport && !TextUtils.isEmpty(tabName)) {
                        EventReporter.reportWithQueueSize("3", "", tabName, "" + delta);
                    }
                }
            }

            // This callback handles failure: it reports "2" for status -2 and "4" with ret for
            // other statuses, then shows the retry button.
            @Override
            public void onResult(int status, String ret) {
                if (needReport && !TextUtils.isEmpty(tabName)) {
                    final long endTime = System.currentTimeMillis();
                    if (status == -2) {
                        EventReporter.reportWithQueueSize("2", "", tabName, "" + (endTime - startTime));
                    } else {
                        EventReporter.reportWithQueueSize("4", ret, tabName, "" + (endTime - startTime));
                    }
                }
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again: page 3 fails and page returns to 2, then the next scroll asks for 3
                // again.
                if (page > 1) {
                    page--;
                }
                finishRefresh();
                finishLoadMore(true);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Stores forceLoad and the list id as arguments; onActivityCreated reads them.
     */
    public static AnimeFilterListFragment newInstance(boolean forceLoad, String listId) {
        Bundle args = new Bundle();
        args.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), forceLoad);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), listId);
        AnimeFilterListFragment fragment = new AnimeFilterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x7gradient_constrain;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {
        // Loads only once, and only after onActivityCreated has bound the views and built the
        // adapters.
        if (viewCreated && !load) {
            loadData(false, true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The registration check avoids registering twice; onDestroyView unregisters.
        if (!com.garneza.ani.util.EventBus.getDefault().isRegistered(this)) {
            com.garneza.ani.util.EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            tabName = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            listID = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
        // Must be set before initView, and before the forceLoad check, so a later lazyLoad call is
        // allowed to proceed.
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
        // Undoes the registration from onActivityCreated and releases the Rx subscription from
        // initView, so neither callback reaches a destroyed view.
        com.garneza.ani.util.EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
    }

    /**
     * Runs when the popup is dismissed; it sets every tab arrow back to the closed drawable and
     * every tab label back to the normal color.
     */
    private void resetTvIv() {
        orderbyArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.m5cruise_encoding));
        genreArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.m5cruise_encoding));
        releaseArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.m5cruise_encoding));
        extraArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.m5cruise_encoding));
        categoryArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.m5cruise_encoding));
        orderbyText.setTextColor(getResources().getColor(R.color.aIl));
        genreText.setTextColor(getResources().getColor(R.color.aIl));
        releaseText.setTextColor(getResources().getColor(R.color.aIl));
        extraText.setTextColor(getResources().getColor(R.color.aIl));
        categoryText.setTextColor(getResources().getColor(R.color.aIl));
    }

    /**
     * Wraps the page into HomeItem rows of type 7, each holding a block of titles. Page 1 also
     * gets a type 2 item, which carries no data. With 30 results on page 1, dataList gains type7(9
     * items), type2, type7(21 items). With 5 results it gains type7(5), type2. With exactly 9, the
     * last block is empty. Later pages add one type 7 row.
     */
    private void setDataNotify(List<SearchResponse3.SearchMovieDetailBean2> ainfo) {
        if (ainfo != null) {
            if (page == 1) {
                // 第一页：前9项之后插入一个type为2的条目
                if (ainfo.size() >= 9) {
                    HomeItem homeItem3 = new HomeItem();
                    homeItem3.type = 7;
                    homeItem3.SearchData = new ArrayList<>();
                    homeItem3.SearchData.addAll(ainfo.subList(0, 9));
                    dataList.add(homeItem3);

                    HomeItem homeItem1 = new HomeItem();
                    homeItem1.type = 2;
                    dataList.add(homeItem1);

                    homeItem3 = new HomeItem();
                    homeItem3.type = 7;
                    homeItem3.SearchData = new ArrayList<>();
                    homeItem3.SearchData.addAll(ainfo.subList(9, ainfo.size()));
                    dataList.add(homeItem3);
                } else {
                    HomeItem homeItem2 = new HomeItem();
                    homeItem2.type = 7;
                    homeItem2.SearchData = new ArrayList<>();
                    homeItem2.SearchData.addAll(ainfo);
                    dataList.add(homeItem2);

                    HomeItem homeItem1 = new HomeItem();
                    homeItem1.type = 2;
                    dataList.add(homeItem1);
                }
            } else {
                HomeItem homeItem3 = new HomeItem();
                homeItem3.type = 7;
                homeItem3.SearchData = new ArrayList<>();
                homeItem3.SearchData.addAll(ainfo);
                dataList.add(homeItem3);
            }
        }
        // All five adapters are notified, so the result list and the filter option lists redraw
        // after every response.
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
        mdapter2.notifyDataSetChanged();
        mdapter3.notifyDataSetChanged();
        mdapter4.notifyDataSetChanged();
        mdapter5.notifyDataSetChanged();
    }

    /**
     * For each of the four server lists, marks the first option whose id equals the current
     * selection and updates that tab's label. A default id "100" shows the fixed remote label
     * instead of the option title. The order tab always shows the title. The lists are then handed
     * to their adapters.
     */
    private void setSelectData() {
        SearchResponse2.MovieOrTVScreenBean2 movieOrTVScreen = alldata.filter;

        List<FilterItem> extra = movieOrTVScreen.g2;

        // The break stops at the first match, so only one option per list is marked here.
        for (FilterItem pInfo : extra) {

            if (pInfo.id.equals(categoryId)) {
                if (TextUtils.equals(pInfo.id, "100")) {
                    categoryText.setText(RemoteStringProvider.getInstance().getStringByIndex(430));
                } else {
                    categoryText.setText(pInfo.title);
                }
                pInfo.isselect = true;
                break;
            }
        }

        List<FilterItem> order = movieOrTVScreen.orderby;
        for (FilterItem pInfo : order) {
            if (pInfo.id.equals(orderby)) {
                pInfo.isselect = true;
                orderbyText.setText(pInfo.title);
                break;
            }
        }

        List<FilterItem> pub = movieOrTVScreen.pub;
        for (FilterItem pInfo : pub) {
            if (pInfo.id.equals(pubdate)) {
                pInfo.isselect = true;
                if (TextUtils.equals(pInfo.id, "100")) {
                    releaseText.setText(RemoteStringProvider.getInstance().getStringByIndex(576));
                } else {
                    releaseText.setText(pInfo.title);
                }
                break;
            }
        }

        List<FilterItem> genre = movieOrTVScreen.genre;
        for (FilterItem pInfo : genre) {
            if (pInfo.id.equals(this.genre)) {
                pInfo.isselect = true;
                if (TextUtils.equals(pInfo.id, "100")) {
                    genreText.setText(RemoteStringProvider.getInstance().getStringByIndex(432));
                } else {
                    genreText.setText(pInfo.title);
                }
                break;
            }
        }
        mdapter2.setDatas(movieOrTVScreen.orderby);
        mdapter3.setDatas(movieOrTVScreen.pub);
        mdapter4.setDatas(movieOrTVScreen.genre);
        mdapter5.setDatas(movieOrTVScreen.g2);
    }

    /**
     * Retry always restarts from page 1 with reporting on, whatever page failed.
     */
    @OnClick(R.id.dCkK)
    public void onRetryClick() {
        page = 1;
        loadData(true, true);
    }

    /**
     * Acts only when both this fragment and its parent report being visible, so only the tab on
     * screen reacts to SCROLL_TO_TOP.
     */
    @Subscribe
    public void onEvent(String event) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(event, StringTable.SCROLL_TO_TOP)) {
                if (listView != null) {
                    listView.scrollToPosition(0);
                    // autoRefresh leads to onRefresh, which resets page to 1 and reloads.
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented before the request; the failure callback decrements it again.
        page++;
        loadData(false, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData(false, false);
    }

    /**
     * Listens on the main thread for TypeEvent and removes the dataList entry at typeEvent.value,
     * only while this fragment is visible. The size check skips indexes at or past the end of the
     * list.
     */
    public void toSubscribeEvents() {
        eventSubscription = EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null && getUserVisibleHint()) {
                    if (o instanceof TypeEvent) {
                        TypeEvent typeEvent = (TypeEvent) o;
                        if (dataList != null && dataList.size() > typeEvent.value) {
                            dataList.remove(typeEvent.value);
                        }

                    }
                }

            }
        }).subscribe(EventBus.defaultSubscriber());
    }

    /**
     * Stores tabName, the list type and forceLoad as arguments; onActivityCreated reads the tab
     * name, list id and forceLoad from them.
     */
    public static AnimeFilterListFragment newInstance(String tabName, String movieListType,
                                                      boolean forceLoad) {
        Bundle args = new Bundle();
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movieListType);
        args.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), forceLoad);
        AnimeFilterListFragment fragment = new AnimeFilterListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
