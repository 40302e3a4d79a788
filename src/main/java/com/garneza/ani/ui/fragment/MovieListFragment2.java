/*
 * Shows a paged list of movie search results in a RecyclerView with pull-to-refresh and load-more,
 * and reports how each first or retry load went. onActivityCreated registers on greenrobot
 * EventBus and runs initView, which wires the adapter and subscribes to the app's Rx EventBus; the
 * first load then starts either right away (forceLoad) or from lazyLoad. loadData requests the
 * current page through ApiRequests, and onSuccess parses it and passes it to setDataNotify, which
 * packs results into HomeItem rows. The page counter, the shared dataList and the load flag
 * connect these steps.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.garneza.ani.data.bean.TabConfig;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.SearchResponse2;
import com.garneza.ani.data.bean.SearchResponse3;
import com.garneza.ani.data.event.ModeEvent;
import com.garneza.ani.ui.adapter.HomeListAdapter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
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

public class MovieListFragment2 extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Tab label given to the adapter and sent with every load report; only newInstance assigns it.
     */
    private String tabName;

    @BindView(R.id.dEdw)
    RecyclerView recyclerView;
    @BindView(R.id.dcKT)
    View loadingView;
    @BindView(R.id.dayM)
    View emptyView;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dBNR)
    LinearLayout errorLayout;
    @BindView(R.id.dCkK)
    Button retryButton;

    private HomeListAdapter mVerAdapter;
    /**
     * Request path and parameters, passed unchanged to ApiRequests.submitListParams on every load.
     */
    private String urlPath;
    private ArrayList<TabConfig.Params> mParams;

    /**
     * When true, onActivityCreated starts the first load itself instead of waiting for lazyLoad;
     * loadData clears it.
     */
    private boolean forceLoad;
    /**
     * Set by the first loadData call and never reset, so lazyLoad can trigger at most one load.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated just before initView, so lazyLoad never touches views before they
     * are wired.
     */
    private boolean viewCreated = false;

    /**
     * page is 1-based: refresh and retry reset it to 1, load-more increments it, and a failed page
     * above 1 is rolled back.
     */
    private int page = 1, page_size = 30;
    /**
     * The same list instance is given to the adapter, and ModeEvent handling removes rows from it.
     */
    private List<HomeItem> dataList;
    private Subscription eventSubscription;


    /**
     * The null check covers callbacks that arrive after unbind has cleared the view fields; false
     * also locks the footer into its no-more-data state.
     */
    private void finishLoadMore(boolean isHasMore) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!isHasMore) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x7gradient_constrain;
    }

    @Override
    protected void setViewText() {
    }

    /**
     * Must run after view binding because it dereferences the bound views.
     */
    private void initView() {
        toSubscribeEvents();
        dataList = new ArrayList<>();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mVerAdapter = new HomeListAdapter(getActivity(), "1", tabName);
        mVerAdapter.setDatas(dataList);
        recyclerView.setAdapter(mVerAdapter);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * reportEvents is true only for the first load and retries; refresh and load-more pass false
     * and send no reports. Each report carries the milliseconds elapsed since startTime.
     */
    private void loadData(final boolean reportEvents) {
        load = true;
        forceLoad = false;
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        final long startTime = System.currentTimeMillis();
        ApiRequests.submitListParams(urlPath, mParams, page, page_size, new BaseDownloadListener() {
            @Override
            public void onFailure(int code, String resstr) {
                if (reportEvents) {
                    long loadTime = (System.currentTimeMillis() - startTime);
                    // Code -2 is reported under its own event id; other failures are reported
                    // together with the response text.
                    if (code == -2) {
                        EventReporter.reportWithQueueSize("2", "",
                                tabName, loadTime + "");
                    } else {
                        EventReporter.reportWithQueueSize("4", resstr,
                                tabName, loadTime + "");
                    }
                }
                // Undoes the increment from onLoadMore so the next scroll asks for the same page
                // again; at page 1 nothing changes.
                if (page > 1) {
                    page--;
                }
                finishRefresh();
                // true keeps load-more enabled after a failure so the user can try again.
                finishLoadMore(true);
                // The views may already be unbound when this callback runs, hence the null checks.
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(int httpCode, String data) {
                long loadTime = (System.currentTimeMillis() - startTime);
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // The first page replaces the list, and later pages are appended to it.
                if (page == 1) {
                    dataList.clear();
                }
                SearchResponse2 searchResponse2 = JsonParser.fromJson(data,
                        SearchResponse2.class);
                // When parsing yields nothing usable, no rows are added and the adapter is not
                // notified.
                if (searchResponse2 != null && searchResponse2.data != null) {
                    if (reportEvents) {
                        EventReporter.reportWithQueueSize("1", "",
                                tabName, loadTime + "");
                    }
                    List<SearchResponse3.SearchMovieDetailBean2> list = searchResponse2.data.ainfo;
                    // An empty or missing ainfo list ends paging by disabling load-more.
                    if (list != null && list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        setDataNotify(searchResponse2.data.ainfo);
                    } else {
                        finishLoadMore(false);
                    }
                } else {
                    if (reportEvents) {
                        EventReporter.reportWithQueueSize("3", "",
                                tabName, loadTime + "");
                    }
                }
            }
        });
    }


    /**
     * onActivityCreated and loadData read the fields assigned below, not the Bundle.
     */
    public static MovieListFragment2 newInstance(String urlPath, boolean forceLoad, String tabName, ArrayList<TabConfig.Params> mParams) {
        Bundle args = new Bundle();
        args.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), forceLoad);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), urlPath);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        args.putSerializable(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mParams);
        MovieListFragment2 fragment = new MovieListFragment2();
        fragment.setArguments(args);
        // the argument keys are hidden strings that are all equal here, so the values also travel on the fragment
        fragment.forceLoad = forceLoad;
        fragment.urlPath = urlPath;
        fragment.tabName = tabName;
        fragment.mParams = mParams;
        return fragment;
    }

    /**
     * 更新数据
     *
     * @param dataList
     */
    private void setDataNotify(List<SearchResponse3.SearchMovieDetailBean2> dataList) {
        if (dataList != null) {
            // On page 1 with 30 results, this builds three rows: type 7 with items 0–5, an empty
            // type 2 row, and type 7 with items 6–29. With 4 results, it builds type 7 with all 4,
            // then type 2. Exactly 6 results still produce an empty third row.
            if (page == 1) {
                if (dataList.size() >= 6) {
                    HomeItem item = new HomeItem();
                    item.type = 7;
                    item.SearchData = new ArrayList<>();
                    item.SearchData.addAll(dataList.subList(0, 6));
                    this.dataList.add(item);

                    item = new HomeItem();
                    item.type = 2;
                    this.dataList.add(item);

                    item = new HomeItem();
                    item.type = 7;
                    item.SearchData = new ArrayList<>();
                    item.SearchData.addAll(dataList.subList(6, dataList.size()));
                    this.dataList.add(item);
                } else {
                    HomeItem item = new HomeItem();
                    item.type = 7;
                    item.SearchData = new ArrayList<>();
                    item.SearchData.addAll(dataList);
                    this.dataList.add(item);

                    item = new HomeItem();
                    item.type = 2;
                    this.dataList.add(item);
                }
            } else {

                // When page 1 built three rows, later pages are appended to row 2's SearchData.
                // Otherwise, a new type 7 row is added. For example, with 4 results on page 1,
                // page 2 becomes row 2 and page 3 is appended to it.
                if (this.dataList.size() == 3) {
                    this.dataList.get(2).SearchData.addAll(dataList);
                } else {
                    HomeItem item = new HomeItem();
                    item.type = 7;
                    item.SearchData = new ArrayList<>();
                    item.SearchData.addAll(dataList);
                    this.dataList.add(item);
                }
            }
        }
        // setDatas gets the list the adapter already holds, and the full notify redraws every row.
        mVerAdapter.setDatas(this.dataList);
        mVerAdapter.notifyDataSetChanged();
    }

    /**
     * Called through the view binding's debounced listener; restarts from page 1 with reporting
     * on.
     */
    @OnClick({R.id.dCkK})
    public void onRetryClick() {
        page = 1;
        loadData(true);
    }

    @Override
    protected void lazyLoad() {
        // Skips when the views are not set up yet or a load has already begun.
        if (!viewCreated || load) {
            return;
        }
        loadData(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guards against registering twice, which greenrobot EventBus rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        viewCreated = true;
        initView();
        if (forceLoad) {
            loadData(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both bus subscriptions with the views; initView creates a new Rx subscription
        // each time it runs.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
    }

    @Subscribe
    public void onEvent(String action) {
        // Acts only when both this fragment and its parent are visible, so a scroll-to-top action
        // affects only the current tab; autoRefresh then reloads from page 1 via onRefresh.
        if (this.getParentFragment().getUserVisibleHint() && this.getUserVisibleHint() && TextUtils.equals(action, StringTable.SCROLL_TO_TOP_EVENT)) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; onFailure decrements it again.
        page = page + 1;
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData(false);
    }

    /**
     * 订阅者事件
     */
    public void toSubscribeEvents() {
        // observeOn delivers events on the main thread, where dataList is also read by the
        // adapter.
        eventSubscription = EventBus.getInstance().toObservable()

                .observeOn(AndroidSchedulers.mainThread())

                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {

                        // ModeEvent.value is used as a row index into dataList, and out-of-range
                        // values are ignored.
                        if (null != event && event instanceof ModeEvent) {
                            ModeEvent modeEvent = (ModeEvent) event;
                            if (dataList != null && dataList.size() > modeEvent.value) {
                                dataList.remove(modeEvent.value);
                            }
                        }
                    }
                }).subscribe(EventBus.getScheduler());
    }

}
