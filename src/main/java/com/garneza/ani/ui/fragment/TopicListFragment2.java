/*
 * Shows a paged two-column feed of HomeItem rows, kept in step with pull-to-refresh, load-more, a
 * reload button and bus events. Every load goes through loadData, which requests the current page
 * (page_size 30). The listener then either builds rows into dataList and pushes them to
 * HomeFeedAdapter, or resets the controls and shows reloadButton. initView must run before any
 * load, because it creates dataList and the adapter. The greenrobot bus registration made in
 * onActivityCreated is undone in onDestroyView.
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
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.event.RangeEvent;
import com.garneza.ani.ui.adapter.HomeFeedAdapter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.network.BaseDownloadListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import com.garneza.ani.util.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TopicListFragment2  extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.daoW)
    RecyclerView recyclerView;
    @BindView(R.id.dCkK)
    Button reloadButton;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dcKT)
    LinearLayout loadingLayout;

    private String tabName;
    private HomeFeedAdapter mVerAdapter;

    /**
     * page counts from 1. onRefresh and onReloadClick reset it to 1, onLoadMore advances it, and a
     * failed load steps it back.
     */
    private int page = 1;
    private int page_size = 30;
    /**
     * load is set by the first loadData call and never cleared in this class, so lazyLoad starts
     * at most one load. forceLoad comes from the arguments and asks for a load as soon as the view
     * is ready.
     */
    private boolean load = false;
    private boolean forceLoad;
    private boolean viewCreated = false;

    private List<HomeItem> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.s8agent_attributes;
    }

    /**
     * Loads only after onActivityCreated has set things up and only if nothing has loaded yet.
     * Before that, the bound views and dataList do not exist.
     */
    @Override
    protected void lazyLoad() {
        if(viewCreated && !load){
            loadData(true);
        }
    }

    /**
     * Going back to the first page makes the retry replace the list instead of appending to it.
     */
    @OnClick(R.id.dCkK)
    public void onReloadClick() {
        page = 1;
        loadData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        viewCreated = true;
        if(getArguments() != null){
            forceLoad = getArguments().getBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }

        // initView must come before the forced load, because loadData's callback writes into
        // dataList and mVerAdapter, which initView creates.
        initView();
        if(forceLoad){
            loadData(true);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {  super.onDestroyView(); org.greenrobot.eventbus.EventBus.getDefault().unregister(this); }

    public static TopicListFragment2 newInstance(boolean forceLoad, String tabName) {
        Bundle args = new Bundle();
        args.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),forceLoad);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),tabName);
        TopicListFragment2 fragment = new TopicListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {

        toSubscribeEvents();
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(101, 5);
        recyclerView.setRecycledViewPool(pool);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mVerAdapter = new HomeFeedAdapter(getActivity(), 0, tabName, 3);
        recyclerView.setAdapter(mVerAdapter);
    }

    private void finishRefresh() {
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    /**
     *
     * @param hasMoreData true，上拉之后还能加载数据
     */
    private void finishLoadMore(boolean hasMoreData) {
        if (refreshLayout != null){
            refreshLayout.finishLoadMore();
            if(!hasMoreData)
                refreshLayout.setNoMoreData(true);
        }

    }

    /**
     * initiative is true for lazy, forced and reload loads and false for pull-to-refresh and
     * load-more. Only loads with initiative true send timing reports.
     */
    private void loadData(boolean initiative) {
        load = true;
        forceLoad = false;
        loadingLayout.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);

        final long startTime = System.currentTimeMillis();
        ApiRequests.fetchListPage( page,page_size, new BaseDownloadListener() {

            @Override
            public void onError(int status_code, String content_text) {
                long duration = System.currentTimeMillis() - startTime;
                // The list is emptied only when page 1 arrives, so later pages append to the rows
                // already shown.
                if(page == 1)
                    dataList.clear();
                finishRefresh();
                finishLoadMore(true);

                loadingLayout.setVisibility(View.GONE);
                // A null parse, null data or an empty list all take the else branch, which marks
                // the list as having no more data.
                MovieListResponse2 response  = JsonParser.parse(content_text,MovieListResponse2.class);
                if(response != null && response.getData() != null && response.getData().size()>0){
                    if(initiative && !TextUtils.isEmpty(tabName))
                        EventReporter.reportWithQueueSize("1", "", tabName, duration + "");

                    HomeItem bannerItem = new HomeItem();
                    bannerItem.type = 12;
                    bannerItem.newTopicData = new ArrayList<>();

                    for(int i=0;i<response.getData().size();i++){

                        MovieListResponse2.DataBeanX   item = response.getData().get(i);

                        HomeItem data  = new HomeItem();

                        // Items whose top_coll is "1" go into the single bannerItem. Every other
                        // item becomes its own type 10 row holding just that item.
                        if(TextUtils.equals(item.getTop_coll(),"1")){    //置顶插入到Banner数据源
                            bannerItem.newTopicData.add(item);
                        }else{
                            data.type = 10;
                            data.newTopicData  = new ArrayList<>();
                            data.newTopicData.add(item);
                            dataList.add(data);
                        }

                        // On page 1 with at least seven items, a type 2 row is added right after
                        // the seventh item is handled. For example, ten items with none pinned
                        // give rows 0 to 6, then the type 2 row, then rows 7 to 9. Pinned items
                        // among the first seven leave fewer than seven rows before it.
                        if(page == 1 && response.getData().size()>=7 && i==6){     //第一页第 7 条之后插入 type 2 条目
                            HomeItem  adItem = new HomeItem();
                            adItem.type = 2;
                            dataList.add(adItem);
                        }
                    }

                    // The banner row goes to index 0 only on page 1 and only if something was
                    // pinned. Pinned items on later pages are collected and then not added.
                    if(bannerItem.newTopicData.size()>0 && page == 1){
                        dataList.add(0,bannerItem);
                    }

                    mVerAdapter.setDatas(dataList);
                    mVerAdapter.notifyDataSetChanged();

                }else{
                    finishLoadMore(false);
                    if(initiative && !TextUtils.isEmpty(tabName))
                        EventReporter.reportWithQueueSize("3", "", tabName, duration + "");

                }

            }

            @Override
            public void onResult(int status_code, String content_text) {
                if(initiative && !TextUtils.isEmpty(tabName)){
                    long duration = System.currentTimeMillis() - startTime;
                    // A status_code of -2 is reported as "2" without the body. Any other code is
                    // reported as "4" with content_text.
                    if(status_code == -2)
                        EventReporter.reportWithQueueSize("2", "", tabName, duration + "");
                    else
                        EventReporter.reportWithQueueSize("4", content_text, tabName, duration + "");
                }

                loadingLayout.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Stepping page back undoes the increment from onLoadMore, so the next load-more
                // asks for the same page. For example, a failed page 3 leaves page at 2, and the
                // next pull requests 3 again.
                if(page > 1)
                    page--;
                if( reloadButton!=null)
                    reloadButton.setVisibility(View.VISIBLE);
            }

        } );
    }

    @Subscribe
    public void onEvent(String msg) {
        // Both the parent fragment and this fragment must be visible, so only the tab on screen
        // reacts to the broadcast.
        if(!getParentFragment().getUserVisibleHint()){
            return;
        }
        if(!getUserVisibleHint()){
            return;
        }

        //收到该消息时回到顶部并刷新
        if (TextUtils.equals(msg, StringTable.SCROLL_TOP_REFRESH)) {
            if (recyclerView != null) {

                recyclerView.scrollToPosition(0);
                // autoRefresh drives the refresh layout, which calls onRefresh and reloads from
                // page 1.
                refreshLayout.autoRefresh();
            }
        }
    }


    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData(false);
    }

    //上拉加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page = ++page;
        loadData(false);
    }


    /**
     * Subscribes to the app bus with delivery on the main thread. Only a RangeEvent whose end is
     * 3, arriving while this fragment is visible, removes the dataList entry at index start. The
     * size check skips an index at or past the end of the list.
     */
    public void toSubscribeEvents() {
        EventBus.getDefault().events()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if(object == null){
                            return;
                        }

                        if(!getUserVisibleHint()){
                            return;
                        }

                        if (object instanceof RangeEvent) {
                            RangeEvent event = (RangeEvent) object;
                            if (event.end != 3) {
                                return;
                            }
                            if(dataList != null && dataList.size() > event.start ) {
                                dataList.remove(event.start);
                            }
                        }
                    }
                })
                .subscribe(EventBus.getScheduler());
    }


}
