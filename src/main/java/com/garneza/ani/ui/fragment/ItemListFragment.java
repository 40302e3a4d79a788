/*
 * Shows a pull-to-refresh, paged list of search results for one tab, fetched from urlPath with the
 * tab's params, 30 items per page. onActivityCreated registers for bus events, reads the arguments
 * back, sets up the list and loads page 1 when forceLoad is set. Otherwise lazyLoad loads page 1
 * once the view exists. Refresh, retry and load-more change page and call loadData. That request's
 * onError callback parses the response body and hands the items to setDataNotify, which groups
 * them into HomeItem rows for HomeListAdapter. A ModeEvent removes a row by index, and a
 * scroll-to-top string on the visible tab scrolls up and refreshes.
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
import com.garneza.ani.data.bean.TabConfig;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.SearchResponse2;
import com.garneza.ani.data.bean.SearchResponse3;
import com.garneza.ani.data.event.ModeEvent;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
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

public class ItemListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dcKT)
    View loadingView;
    @BindView(R.id.dEdw)
    RecyclerView recyclerView;
    @BindView(R.id.dayM)
    View emptyView;
    @BindView(R.id.dCkK)
    Button retryButton;

    @BindView(R.id.dBNR)
    LinearLayout headerLayout;

    private String tabName;
    private String urlPath;
    private boolean forceLoad;
    private ArrayList<TabConfig.Params> mParams;

    private boolean load = false;
    private HomeListAdapter mVerAdapter;
    /**
     * The same list instance is given to the adapter, so rows added or removed here are what the
     * adapter draws after it is notified.
     */
    private List<HomeItem> dataList;
    private boolean viewCreated = false;

    /**
     * page is 1-based. onLoadMore raises it before the request, and onResult lowers it again.
     */
    private int page = 1;
    private int page_size = 30;
    private Subscription eventSubscription;


    /**
     * Unlike ChartTabFragment, the values travel only in the bundle and are read back in
     * onActivityCreated.
     */
    public static ItemListFragment newInstance(
            String urlPath,
            boolean forceLoad,
            String tabName,
            ArrayList<TabConfig.Params> mParams) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), forceLoad);
        bundle.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), urlPath);
        bundle.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        bundle.putSerializable(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mParams);

        ItemListFragment fragment = new ItemListFragment();
        fragment.setArguments(bundle);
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
        if (viewCreated) {
            if (!load) {
                loadData(true);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check keeps a recreated view from registering twice. onDestroyView unregisters.
        if (!com.garneza.ani.util.EventBus.getDefault().isRegistered(this)) {
            com.garneza.ani.util.EventBus.getDefault().register(this);
        }
        // The arguments must be read before initView, because tabName goes into the adapter there.
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            urlPath = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            mParams = (ArrayList<TabConfig.Params>) getArguments().getSerializable(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
        viewCreated = true;
        // initView must run before loadData, which uses the views and dataList that initView
        // prepares.
        initView();
        if(forceLoad){
            loadData(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // removes the list row whose index a ModeEvent carries
    public void toSubscribeEvents() {
        eventSubscription = EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event == null) return;

                if (event instanceof ModeEvent) {
                    int curitem = ((ModeEvent) event).value;
                    // An index at or beyond the list size is ignored. For example, value 3 with
                    // three rows removes nothing.
                    if (dataList != null && dataList.size() > curitem) {
                        dataList.remove(curitem);
                    }
                }
            }
        }).subscribe(EventBus.defaultSubscriber());
    }


    /**
     * toSubscribeEvents runs here, so each new view subscribes again; onDestroyView drops the old
     * subscription.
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
        headerLayout.setVisibility(View.GONE);
    }


    private void loadData(boolean reportEnabled) {
        // Setting load and clearing forceLoad keeps lazyLoad from starting this first load again.
        load = true;
        forceLoad = false;
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        final long startTime = System.currentTimeMillis();
        ApiRequests.submitListParams(urlPath, mParams, page, page_size, new BaseDownloadListener() {
            @Override
            public void onResult(int state, String msg) {
                // reportEnabled is true for the first load and for retry. It is false for refresh
                // and load-more.
                if (reportEnabled) {
                    long duration = System.currentTimeMillis() - startTime;
                    if (state == -2) {
                        EventReporter.reportWithQueueSize("2", "", tabName, duration + "");
                    } else {
                        EventReporter.reportWithQueueSize("4", msg, tabName, duration + "");
                    }
                }
                // This undoes onLoadMore's increment so the next attempt asks for the same page.
                // For example, load-more moves page from 1 to 2, the request fails, page returns
                // to 1, and the next load-more asks for 2 again.
                if (page > 1) {
                    page--;
                }
                finishRefresh();
                finishLoadMore(true);
                // The views are checked for null because this callback can arrive after
                // onDestroyView has cleared the bindings.
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorType, String msg) {
                long duration = System.currentTimeMillis() - startTime;
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // On page 1 the old rows are cleared, so a refresh replaces the list instead of
                // appending to it.
                if (page == 1) {
                    dataList.clear();
                }
                SearchResponse2 searchResponse2 = JsonParser.fromJson(msg, SearchResponse2.class);
                // If the body does not parse or has no data, the method returns before any rows
                // are added.
                if (searchResponse2 == null || searchResponse2.data == null) {
                    if (reportEnabled) {
                        EventReporter.reportWithQueueSize("3", "", tabName, duration + "");
                    }
                    return;
                }
                if (reportEnabled) {
                    EventReporter.reportWithQueueSize("1", "", tabName, duration + "");
                }
                List<SearchResponse3.SearchMovieDetailBean2> homeBankDataList = searchResponse2.data.minfo;
                // An empty result marks the list as having no more data, which stops further
                // load-more.
                if (homeBankDataList != null && homeBankDataList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    setDataNotify(searchResponse2.data.minfo);
                } else {
                    finishLoadMore(false);
                }
            }
        });
    }

    // first page: up to six items, a type 2 row, then the rest; later pages append to the last row
    private void setDataNotify(List<SearchResponse3.SearchMovieDetailBean2> changeData) {
        if (changeData != null) {
            if (page == 1) {
                // Example: 30 results give row 0 with items 0–5, then the type 2 row, then row 2
                // with items 6–29. Exactly 6 results leave row 2 empty. 4 results give only row 0
                // and the type 2 row.
                if (changeData.size() >= 6) {
                    HomeItem homeItem = new HomeItem();
                    homeItem.type = 7;
                    homeItem.SearchData = new ArrayList<>();
                    homeItem.SearchData.addAll(changeData.subList(0, 6));
                    dataList.add(homeItem);
                    HomeItem couponItem = new HomeItem();
                    couponItem.type = 2;
                    dataList.add(couponItem);
                    HomeItem homeItem2 = new HomeItem();
                    homeItem2.type = 7;
                    homeItem2.SearchData = new ArrayList<>();
                    homeItem2.SearchData.addAll(changeData.subList(6, changeData.size()));
                    dataList.add(homeItem2);
                } else {
                    HomeItem homeItem = new HomeItem();
                    homeItem.type = 7;
                    homeItem.SearchData = new ArrayList<>();
                    homeItem.SearchData.addAll(changeData);
                    dataList.add(homeItem);
                    HomeItem couponItem = new HomeItem();
                    couponItem.type = 2;
                    dataList.add(couponItem);
                }
            } else {
                // A later page fills row 2 only when the list has exactly three rows. After a
                // short first page there are two rows, so each later page adds a new type 7 row
                // instead.
                if (dataList.size() == 3) {
                    dataList.get(2).SearchData.addAll(changeData);
                } else {
                    HomeItem homeItem = new HomeItem();
                    homeItem.type = 7;
                    homeItem.SearchData = new ArrayList<>();
                    homeItem.SearchData.addAll(changeData);
                    dataList.add(homeItem);
                }
            }
        }
        // setDatas receives the same list again, and notifyDataSetChanged redraws all rows.
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Returning to page 1 makes onError clear the old rows. Refreshes are not reported.
        page = 1;
        loadData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData(false);
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * hasmore false sets no-more-data on the layout, which blocks further load-more.
     */
    private void finishLoadMore(boolean hasmore) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!hasmore) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This undoes the register in onActivityCreated. The Rx subscription is ended and nulled
        // so the next view starts a new one.
        com.garneza.ani.util.EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
    }

    @OnClick(R.id.dCkK)
    public void onRetryClick() {
        // Retry starts again from page 1 and is reported, like the first load.
        page = 1;
        loadData(true);
    }

    @Subscribe
    public void onEvent(String event) {
        // The fragment reacts only when both it and its parent fragment have a visible hint, so
        // hidden tabs ignore the event. autoRefresh goes through onRefresh, which resets to page
        // 1.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(event, StringTable.SCROLL_TO_TOP)) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }
}
