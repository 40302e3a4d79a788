/*
 * Shows a paged feed from a fixed request path inside a SmartRefreshLayout, with pull-to-refresh,
 * load-more, a retry button and a loading view. onActivityCreated registers for bus events, builds
 * the adapter and loads at once only when forceLoad is set; otherwise lazyLoad starts the first
 * load once the view exists. Each page with a non-empty list becomes one HomeItem of type 15
 * appended to dataList, which page 1 clears first. A back-to-top string event scrolls up and
 * refreshes, and a ModeEvent from the Rx bus removes the item at its index.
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
import com.garneza.ani.data.bean.InterestStacksResponse;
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

public class InterestStacksFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.dcKT)
    View loadingView;
    @BindView(R.id.dBNR)
    LinearLayout header;
    @BindView(R.id.dEdw)
    RecyclerView recyclerView;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dayM)
    View emptyView;

    /**
     * Cleared by loadData, so the forced first load in onActivityCreated happens only once per
     * instance.
     */
    private boolean forceLoad;
    /**
     * Set by the first loadData call; lazyLoad loads only while it is false, so it starts at most
     * one automatic load.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated before initView; lazyLoad waits for it so it never runs before the
     * views are bound.
     */
    private boolean viewCreated = false;
    private HomeListAdapter mVerAdapter;
    private List<HomeItem> dataList;
    private String urlPath;
    private String tabName;
    private ArrayList<TabConfig.Params> mParams;
    private Subscription eventSubscription;

    /**
     * 1-based page index: refresh and retry reset it to 1, load-more adds one, and a failed load
     * rolls it back but never below 1.
     */
    private int page = 1;
    private int page_size = 30;

    /**
     * 加载更多成功
     */
    private void finishLoadMore(boolean hasData) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!hasData) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * 刷新成功
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e12agreeably_password;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    private void initView() {
        toSubscribeEvents();
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mVerAdapter = new HomeListAdapter(getActivity(), "1", tabName);
        mVerAdapter.setDatas(dataList);
        recyclerView.setAdapter(mVerAdapter);
        header.setVisibility(View.GONE);
    }

    /**
     * send decides whether the outcome and load time are reported; lazyLoad, retry and the forced
     * load pass true, refresh and load-more pass false.
     */
    private void loadData(boolean send) {
        load = true;
        forceLoad = false;

        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        final long startTime = System.currentTimeMillis();
        // Every request uses this fixed path, whatever urlPath newInstance stored.
        urlPath = "/435/";
        ApiRequests.submitListParams(urlPath, null,page, page_size,new BaseDownloadListener() {
            @Override
            public void onSuccess(int code, String response) {
                long loadTime = System.currentTimeMillis() - startTime;
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                // Called with true so the load-more spinner stops on every success; an empty page
                // below calls it again with false to mark the end.
                finishLoadMore(true);
                // Page 1 clears the list before parsing, so a refresh or retry replaces the old
                // items rather than adding to them.
                if (page == 1) {
                    dataList.clear();
                }
                InterestStacksResponse bean = JsonParser.fromJson(response, InterestStacksResponse.class);
                if (bean != null && bean.data != null) {
                    // Reported status codes: "1" when data arrived, "3" when the body parsed to
                    // nothing or lacked data, and in onFailure "2" for error -2 or "4" with the
                    // message otherwise, each with the elapsed milliseconds.
                    if (send) {
                        EventReporter.reportWithQueueSize("1", "", tabName, "" + loadTime);
                    }
                    List<InterestStacksResponse.InterestStacksBeanListBean> list = bean.data.list;
                    // A non-empty page hides emptyView and is appended; an empty page only marks
                    // the end of the data.
                    if (list != null && list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        setDataNotify(bean.data);
                    } else {
                        finishLoadMore(false);
                    }
                } else if (send) {
                    EventReporter.reportWithQueueSize("3", "", tabName, "" + loadTime);
                }
            }

            @Override
            public void onFailure(int error, String errorMsg) {
                if (send) {
                    long loadTime = System.currentTimeMillis() - startTime;
                    if (error == -2) {
                        EventReporter.reportWithQueueSize("2", "", tabName, "" + loadTime);
                    } else {
                        EventReporter.reportWithQueueSize("4", errorMsg, tabName, "" + loadTime);
                    }
                }
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page; a failure on page 3 leaves page at 2, and the next load-more requests 3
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

                System.out.println();
            }
        });
    }

    /**
     * The values are set in the arguments and also copied straight onto the new instance, where
     * initView and loadData read them.
     */
    public static InterestStacksFragment newInstance(String urlPath, boolean forceLoad, String tabName, ArrayList<TabConfig.Params> list) {
        Bundle args = new Bundle();
        args.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), forceLoad);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), urlPath);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        args.putSerializable(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), list);
        InterestStacksFragment fragment = new InterestStacksFragment();
        fragment.setArguments(args);
        // the argument keys are hidden strings that are all equal here, so the values also travel on the fragment
        fragment.forceLoad = forceLoad;
        fragment.urlPath = urlPath;
        fragment.tabName = tabName;
        fragment.mParams = list;
        return fragment;
    }


    @OnClick(R.id.dCkK)
    public void onRetryClick() {
        // A retry restarts from page 1 and reports its outcome like a first load.
        page = 1;
        loadData(true);
    }

    /**
     * Each page with items becomes one type-15 HomeItem holding a copy of that page's list, plus
     * data_type and info_type_2 as videoType, so after pages 1 and 2 dataList holds two items; the
     * whole list is then rebound to the adapter.
     */
    private void setDataNotify(InterestStacksResponse.InterestStacksDataBean bean) {
        if (bean.list != null) {
            if (page == 1) {
                HomeItem dataItem = new HomeItem();
                dataItem.type = 15;
                dataItem.InterestStacksData = new ArrayList<>();
                dataItem.InterestStacksData.addAll(bean.list);
                dataItem.data_type = bean.data_type;
                dataItem.videoType = bean.info_type_2;
                dataList.add(dataItem);
            } else {
                HomeItem dataItem = new HomeItem();
                dataItem.type = 15;
                dataItem.data_type = bean.data_type;
                dataItem.videoType = bean.info_type_2;
                dataItem.InterestStacksData = new ArrayList<>();
                dataItem.InterestStacksData.addAll(bean.list);
                dataList.add(dataItem);
            }
        }
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The isRegistered check keeps this fragment from being registered twice; onDestroyView
        // unregisters it.
        if (!com.garneza.ani.util.EventBus.getDefault().isRegistered(this)) {
            com.garneza.ani.util.EventBus.getDefault().register(this);
        }


        viewCreated = true;

        initView();

        // With forceLoad the first page loads at once; otherwise lazyLoad starts it once the
        // fragment calls for it.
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
        // Unregisters from the string-event bus and ends the Rx subscription made in initView, so
        // later events no longer reach dataList.
        com.garneza.ani.util.EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh goes back to page 1 without reporting, and loadData then clears dataList on
        // success.
        page = 1;
        loadData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment is undone in onFailure if this page fails to load.
        page += 1;
        loadData(false);
    }

    /**
     * Scrolls back to the top and refreshes when the matching event arrives while this tab is visible.
     *
     * @param msg
     */
    @Subscribe
    public void onEvent(String msg) {
        // Acts only when both this fragment and its parent are marked visible, so only the tab on
        // screen reacts; it requires a parent fragment.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(msg, StringTable.EVENT_BACK_TO_TOP)) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    public void toSubscribeEvents() {
        // Events are observed on the main thread; event.value is an index into dataList, and
        // values out of range are ignored, so with 2 items a value of 2 removes nothing.
        eventSubscription = EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null && o instanceof ModeEvent) {
                    ModeEvent event = (ModeEvent) o;
                    if (dataList != null && dataList.size() > event.value) {
                        dataList.remove(event.value);
                    }
                }
            }
        }).subscribe(EventBus.defaultSubscriber());
    }
}
