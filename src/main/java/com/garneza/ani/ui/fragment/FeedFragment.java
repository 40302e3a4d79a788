/*
 * Shows a two-column staggered feed of movie items loaded page by page from the network, with
 * pull-to-refresh, load-more, a retry button and a login banner. Loading starts in one of two
 * ways: at once in onActivityCreated when the fragment was built with force set, or later through
 * lazyLoad once the view exists. Each load calls ApiRequests.fetchPageByType with rPage and
 * appends the parsed items to dataList, which the adapter displays. Refresh, retry and the
 * scroll-to-top event reset the counters to the first page, while load-more moves on. Visible time
 * is measured from startTime and reported on pause or when hidden, and bus events can redraw or
 * trim the list while it is visible.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garneza.ani.R;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.ListResponse;
import com.garneza.ani.data.bean.MovieListResponse2.DataBeanX.DataBean.Movies20Bean;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.event.RangeEvent;
import com.garneza.ani.mvc.fragment.BaseLazyFragment;
import com.garneza.ani.ui.adapter.FeedAdapter;
import com.garneza.ani.ui.widget.CustomRecyclerView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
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

public class FeedFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * page counts load-more steps and only decides whether the retry button appears; rPage is the
     * page number actually requested, and it advances only after a response yields items.
     */
    private int page = 1;
    private int pagesize = 30;
    private int rPage = 1;
    private int rPageSize = 30;
    private String tabName;
    /**
     * Start of the current visible period in milliseconds; 0 means no period is being timed, which
     * keeps onPause and hiding from reporting the same period twice.
     */
    private long startTime;
    private long reportTimes;
    /**
     * Read from the fragment arguments; true makes onActivityCreated load at once and makes
     * lazyLoad skip its own load.
     */
    private boolean forceLoad;
    private boolean viewCreated = false;

    private FeedAdapter radioAdapter;

    private MovieListResponse2 mMovieHomeBean;

    /**
     * Accumulates every loaded page and is handed as the same list to the adapter on each update;
     * it is created in initview, so it is null before onActivityCreated.
     */
    private List<Movies20Bean> dataList;
    private Subscription eventSubscription;

    @BindView(R.id.dEdw)
    CustomRecyclerView recyclerView;

    @BindView(R.id.dfrH)
    LinearLayout loginBanner;

    @BindView(R.id.dcKT)
    View loadingView;

    @BindView(R.id.dbvO)
    TextView titleText;

    @BindView(R.id.dgcD)
    TextView subtitleText;

    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.dCkK)
    Button retryButton;

    Unbinder unBind;

    @Override
    protected void lazyLoad() {
        // lazyLoad can fire before onActivityCreated, when the bound views and adapter do not
        // exist yet, so the view flag guards it.
        if (viewCreated) {
            if (!forceLoad) {
                loadData();
            }
        }
    }

    @Override
    public void setViewText() {
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(421));
        subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1770));
    }

    private void initview() {

        toSubscribeEvents();

        dataList = new ArrayList<>();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);

        // Two vertical columns with gap handling off; calling invalidateSpanAssignments on each
        // scroll state change makes the manager recompute which column each item sits in.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        radioAdapter = new FeedAdapter(mActivity);
        recyclerView.setAdapter(radioAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                             @Override
                                             public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                 super.onScrollStateChanged(recyclerView, newState);
                                                 layoutManager.invalidateSpanAssignments();
                                             }
                                         }
        );
        loginBanner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports "1" for a logged-in user and "2" otherwise before opening the player
                // page.
                String flag = UserSession.isLoggedIn() ? "1" : "2";
                EventReporter.reportFiveText(flag,"1","","","3");
                NavigationHelper.openPlayerPage(getActivity(), "2");
            }
        });
    }

    private void loadData() {
        ApiRequests.fetchPageByType(rPage, new BaseDownloadListener() {
            @Override
            public void onResult(int action, String response) {
                // This callback hides the loader and ends any refresh or load-more animation; the
                // retry button appears only while page is 1, so after a load-more it stays hidden.
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (retryButton != null) {
                    if (page == 1) retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int action, String response) {
                // The error callback carries the parsed body: on the first page the old items are
                // cleared, then any list found in the ListResponse is appended. A response with no
                // parse result, data or data.list appends nothing and leaves rPage unchanged.
                if (rPage == 1) {
                    dataList.clear();
                }
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                ListResponse listResponse = JsonParser.fromJson(response, ListResponse.class);
                if (listResponse != null && listResponse.data != null && listResponse.data.list != null) {
                    dealWithData2((listResponse.data.list));
                }
            }
        });
    }

    public static FeedFragment newInstance(boolean force) {
        Bundle args = new Bundle();
        FeedFragment fragment = new FeedFragment();
        // The key comes from RemoteStringProvider.xorDecode, and onActivityCreated reads force
        // back with the same call, so both calls must stay in step.
        args.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), force);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Example: after a refresh rPage is 1; a response with 30 items appends them, redraws the list
     * and sets rPage to 2, so the next load asks for page 2.
     */
    private void dealWithData2(List<Movies20Bean> data) {
        dataList.addAll(data);
        setDataNotify();
        rPage++;
    }

    private void dealWithData(MovieListResponse2 response2) {
        setDataNotify();
    }

    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        recyclerView.scrollBy(0, 1);
        radioAdapter.notifyDataSetChanged();
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Always ends the load-more animation; only when isSuccess is false does it also mark that no
     * more data exists.
     */
    private void finishLoadMore(boolean isSuccess) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!isSuccess) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Bound to the retry button; resetting both counters makes the next response clear and replace
     * the list.
     */
    @OnClick(R.id.dCkK)
    public void reloadFirstPage() {
        page = 1;
        rPage = 1;
        loadData();
        retryButton.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check keeps the same instance from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getArguments() must be non-null here, which holds when the fragment came from
        // newInstance.
        forceLoad = getArguments().getBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        // viewCreated is set before initview and loadData, so lazyLoad calls from this point on
        // are allowed to load.
        viewCreated = true;
        initview();
        if (forceLoad) {
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.l19topic_operation, container, false);
        unBind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both the EventBus registration and the Rx subscription from toSubscribeEvents end with
        // the view, so their callbacks stop reaching views that are being torn down.
        EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
    }

    @Subscribe
    public void onEvent(String msg) {
        try {
            // Acts only when both this fragment and its parent are visible; any exception,
            // including one from a missing parent fragment, is caught and dropped.
            if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
                if (TextUtils.equals(msg, StringTable.SCROLL_TOP_REFRESH)) {
                    if (recyclerView != null) {
                        mMovieHomeBean = null;
                        recyclerView.scrollToPosition(0);
                        // autoRefresh leads to onRefresh, which resets the counters and reloads.
                        refreshLayout.autoRefresh();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mMovieHomeBean = null;
        // Only page moves here; the request still uses rPage, which dealWithData2 already
        // advanced.
        int temp = page + 1;
        page = temp;
        loadData();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            if (startTime != 0) {
                reportTimes = System.currentTimeMillis() - startTime;
                sendPoint();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mMovieHomeBean = null;
        page = 1;
        rPage = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserSession.isLoggedIn()) {
            loginBanner.setVisibility(View.GONE);
        } else {
            loginBanner.setVisibility(View.VISIBLE);
        }
        if (getUserVisibleHint()) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // radioAdapter is null until initview runs, so hint changes before onActivityCreated do no
        // timing or reporting and only update the banner once it is bound.
        if (isVisibleToUser) {
            if (radioAdapter != null) {
                startTime = System.currentTimeMillis();
                radioAdapter.notifyDataSetChanged();
                String type = UserSession.isLoggedIn() ? "1" : "2";
                EventReporter.reportAdjunctEvent(type, "1", "", "");
            }
        } else {
            // Hiding ends the current period and reports it, the same as onPause.
            if (startTime != 0) {
                reportTimes = System.currentTimeMillis() - startTime;
                sendPoint();
            }
        }
        if (loginBanner != null) {
            if (UserSession.isLoggedIn()) {
                loginBanner.setVisibility(View.GONE);
            } else {
                loginBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    private void sendPoint() {
        // reportTimes / 1000 uses integer division, so 4500 ms reports 4; clearing startTime
        // afterwards marks the period as reported.
        EventReporter.reportTimedTriple("", "", "", "", "4", reportTimes / 1000, "1", "6", "");
        startTime = 0;
    }

    public void toSubscribeEvents() {
        // Events from the app's EventBus are handled on the main thread, and the subscription is
        // kept so onDestroyView can end it.
        eventSubscription = EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj != null && FeedFragment.this.getUserVisibleHint()) {//可见页面才能做事件监听
                    // A string event equal to the key from xorDecode redraws the whole list.
                    if (TextUtils.equals(obj.toString(),RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        if (radioAdapter != null) radioAdapter.notifyDataSetChanged();
                    } else if (obj instanceof RangeEvent) {
                        RangeEvent rEvent = (RangeEvent) obj;
                        //end=2 时删除 start 位置的 item
                        if (rEvent.end == 2) {
                            // Example: with 5 items, start 4 removes the last item, while start 5
                            // or more is ignored.
                            if (dataList != null && dataList.size() > rEvent.start) {
                                dataList.remove(rEvent.start);
                            } else {
                                return;
                            }
                        }
                    }
                }

            }
        }).subscribe(EventBus.defaultSubscriber());
    }
}
