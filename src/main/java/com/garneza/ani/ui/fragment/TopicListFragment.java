/*
 * Shows one tab's topic feed as a two-column staggered grid, requested 30 entries per page from
 * the tab id used as URL plus optional params. newInstance stores the tab id, name and load flag
 * on the fragment. onActivityCreated builds the list and loads at once when asked to; otherwise
 * lazyLoad starts the first load. Pull-to-refresh resets to page one and load-more advances the
 * page, both through loadData, whose callbacks rebuild the shared dataList, hand it to
 * HomeFeedAdapter and report elapsed time. Two event channels reach the fragment: a scroll-to-top
 * string that triggers an automatic refresh, and a RangeEvent stream that removes a list entry.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.data.bean.TabConfig;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.event.RangeEvent;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.ui.adapter.HomeFeedAdapter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import com.garneza.ani.util.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TopicListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * These views are assigned by TopicListFragment_ViewBinding and set back to null by its
     * unbind, which is why the finish helpers and the retry callback check for null before
     * touching them.
     */
    @BindView(R.id.daoW)
    RecyclerView recyclerView;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dcKT)
    LinearLayout loadingLayout;
    private HomeFeedAdapter mVerAdapter;
    /**
     * One-based page number sent with each request; load-more increments it before loading and a
     * failed request rolls it back, so after a failure it names the last page that did load.
     */
    private int page = 1;
    private int page_size = 30;
    private List<HomeItem> dataList;
    private String tabName;
    private String tabUrl;
    /**
     * Set as soon as any request starts; lazyLoad checks it so that path starts the first load at
     * most once.
     */
    private boolean load = false;
    /**
     * Becomes true in onActivityCreated, after which the bound views exist and lazyLoad may start
     * a request.
     */
    private boolean viewCreated = false;
    /**
     * Extra query parameters for the tab; stays null when the three-argument newInstance was used.
     */
    private ArrayList<TabConfig.Params> mParams;
    /**
     * Asks for a load as soon as the view is ready; loadData clears it, so it only drives the
     * first load.
     */
    private boolean forceLoad;
    private Subscription eventSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.s8agent_attributes;
    }

    /**
     * Ends the footer's load-more animation; with more false it also switches the layout into its
     * no-more-data state.
     */
    private void finishLoadMore(boolean more) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!more) {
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
     * Must run after the views are bound: it starts the RangeEvent subscription, creates the empty
     * dataList that the load callbacks append to, and makes this fragment the refresh and
     * load-more listener.
     */
    private void initView() {
        toSubscribeEvents();
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mVerAdapter = new HomeFeedAdapter(getActivity(), 0, tabName, 1);
        recyclerView.setAdapter(mVerAdapter);
    }

    /**
     * Requests the current page and shows the loading layout; report decides whether timing events
     * are sent, and only the first load and retry pass true, so pull-to-refresh and load-more are
     * never reported.
     */
    private void loadData(final boolean report) {
        load = true;
        forceLoad = false;
        loadingLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        // Start time for the elapsed milliseconds passed as the last reporting argument.
        final long startTime = System.currentTimeMillis();
        ApiRequests.fetchListWithParams(tabUrl, mParams, page, page_size, new BaseDownloadListener() {
            @Override
            public void onError(int statusCode, String response) {
                // This callback receives the response body and is where the list is built; an
                // unparsable or empty body is treated as the end of the data.
                long spend = System.currentTimeMillis() - startTime;
                // The list is cleared only when the response for page one arrives, so a refresh
                // keeps showing the old items until then.
                if (page == 1) {
                    dataList.clear();
                }
                finishRefresh();
                finishLoadMore(true);
                loadingLayout.setVisibility(View.GONE);
                MovieListResponse2 dataTemp = JsonParser.fromJson(response, MovieListResponse2.class);
                // Calling finishLoadMore(false) after the earlier finishLoadMore(true) adds the
                // no-more-data state on top of ending the animation.
                if (dataTemp == null || dataTemp.getData() == null || dataTemp.getData().size() <= 0) {
                    finishLoadMore(false);
                    if (report && !TextUtils.isEmpty(tabName)) {
                        EventReporter.reportWithQueueSize("3", "", tabName, spend + "");
                    }
                } else {
                    if (report && !TextUtils.isEmpty(tabName)) {
                        EventReporter.reportWithQueueSize("1", "", tabName, spend + "");
                    }
                    //更新列表
                    HomeItem hotItem = new HomeItem();
                    // Entries whose top_coll is "1" are grouped into this single type 12 item;
                    // every other entry becomes a type 10 item holding just that entry.
                    hotItem.type = 12;
                    hotItem.newTopicData = new ArrayList<>();
                    for (int i = 0; i < dataTemp.getData().size(); i++) {
                        MovieListResponse2.DataBeanX temp = dataTemp.getData().get(i);
                        HomeItem item = new HomeItem();
                        if (TextUtils.equals(temp.getTop_coll(), "1")) {
                            hotItem.newTopicData.add(temp);
                        } else {
                            item.type = 10;
                            item.newTopicData = new ArrayList<>();
                            item.newTopicData.add(temp);
                            dataList.add(item);
                        }
                        // On the first page, an extra item is inserted after the seventh entry
                        if (page == 1 && dataTemp.getData().size() >= 7 && i == 6) {
                            // The check runs after index 6 whatever that entry was: with seven or
                            // more plain entries the type 2 item lands at list index 7, and if two
                            // of the first seven are top entries it lands at index 5, then 6 once
                            // the grouped item is put in front.
                            HomeItem bannerItem = new HomeItem();
                            bannerItem.type = 2;
                            dataList.add(bannerItem);
                        }
                    }
                    // The grouped item is added only on page one, at the head of the list, so top
                    // entries arriving on later pages are not shown.
                    if (hotItem.newTopicData.size() > 0 && page == 1) {
                        dataList.add(0, hotItem);
                    }
                    // The whole list is handed over again and fully redrawn for every page, not
                    // only the new rows.
                    mVerAdapter.setDatas(dataList);
                    mVerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResult(int type, String message) {
                // This callback carries the failure path: it reports code 2 when type is -2 and
                // code 4 with the message otherwise, then hides the loading layout and shows the
                // retry button.
                if (report && !TextUtils.isEmpty(tabName)) {
                    long spend = System.currentTimeMillis() - startTime;
                    if (type == -2) {
                        EventReporter.reportWithQueueSize("2", "", tabName, spend + "");
                    } else {
                        EventReporter.reportWithQueueSize("4", message, tabName, spend + "");
                    }
                }
                loadingLayout.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Rolls the page back so the next load-more asks for the same page again; for
                // example a failed page 3 leaves page at 2, and load-more raises it back to 3.
                if (page > 1) {
                    page--;
                }
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static TopicListFragment newInstance(String tabID, boolean shouldLoad, String tabName) {
        Bundle args = new Bundle();
        args.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), shouldLoad);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabID);
        TopicListFragment fragment = new TopicListFragment();
        fragment.setArguments(args);
        // the argument keys are hidden strings that are all equal here, so the values also travel on the fragment
        fragment.forceLoad = shouldLoad;
        fragment.tabName = tabName;
        fragment.tabUrl = tabID;
        return fragment;
    }

    /**
     * Same as the three-argument form, but also keeps the tab's extra parameters for
     * fetchListWithParams.
     */
    public static TopicListFragment newInstance(String tabID, boolean shouldLoad, String tabName, ArrayList<TabConfig.Params> params) {
        Bundle args = new Bundle();
        args.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), shouldLoad);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabID);
        args.putSerializable(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), params);
        TopicListFragment fragment = new TopicListFragment();
        fragment.setArguments(args);
        // the argument keys are hidden strings that are all equal here, so the values also travel on the fragment
        fragment.forceLoad = shouldLoad;
        fragment.tabName = tabName;
        fragment.tabUrl = tabID;
        fragment.mParams = params;
        return fragment;
    }

    @Override
    protected void setViewText() {
    }

    @OnClick({R.id.dCkK})
    public void onRetryClicked() {
        // Retry restarts from page one and, unlike refresh, reports timing.
        page = 1;
        loadData(true);
    }

    @Override
    protected void lazyLoad() {
        // Loads only once the view exists and no request has started, so a tab that was already
        // force-loaded is not loaded a second time here.
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guarded so a repeated onActivityCreated does not register the same subscriber twice;
        // onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set before initView and the forced load so any later lazyLoad call is allowed to start a
        // request.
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
        // Both event channels are dropped with the view, so no event reaches the handlers after
        // the views are unbound.
        EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Acts only when both this fragment and its parent are marked visible, so only the tab on
        // screen reacts; autoRefresh then goes through onRefresh and reloads page one.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(event, StringTable.EVENT_SCROLL_TOP)) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; onResult undoes this if the request fails.
        page++;
        loadData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh starts again from page one; dataList is only cleared once that response arrives.
        page = 1;
        loadData(false);
    }

    public void toSubscribeEvents() {
        // RangeEvents are handled on the main thread and only while this fragment is marked
        // visible; an event whose end is 1 removes the entry at index start from dataList, and an
        // index beyond the list is ignored.
        eventSubscription = EventBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o != null && getUserVisibleHint()) {
                            if (o instanceof RangeEvent) {
                                RangeEvent temp = (RangeEvent) o;
                                if (temp.end == 1) {
                                    if (dataList != null && dataList.size() > temp.start) {
                                        dataList.remove(temp.start);
                                    }
                                }
                            }
                        }
                    }
                }).subscribe(EventBus.defaultSubscriber());
    }
}
