/*
 * Shows a two-column grid of channel items inside a pull-to-refresh layout. newInstance stores the
 * load flag and optional initial data on the fragment. onViewCreated builds the list, marks the
 * view as created and loads at once when asked to, while lazyLoad loads later only if the view
 * exists and nothing was loaded yet. loadData shows the passed-in list on its first run and
 * otherwise fetches from the network; refresh and the retry button both call it again, and
 * load-more ends at once with no further pages.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.ChannelData;
import com.garneza.ani.ui.adapter.ChannelGridAdapter;
import com.garneza.ani.ui.widget.CustomRecyclerView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.EventReporter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CategoryListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dEdw)
    CustomRecyclerView recyclerView;
    @BindView(R.id.dcKT)
    View loadingView;
    @BindView(R.id.dCkK)
    Button retryButton;
    /**
     * 是否加载过数据
     */
    private boolean load = false;
    /**
     * View是否创建
     */
    private boolean viewCreated = false;
    /**
     * 是否主动加载
     */
    private boolean isLoadData;
    private ChannelGridAdapter adapter;
    /**
     * 是否首次进入，首次进入时使用传入的数据
     */
    private boolean isFirstIn = true;
    /**
     * Data handed in through newInstance. For example, with isLoadData true and mData set,
     * mData.list is shown at view creation and the first pull-to-refresh then goes to the network.
     */
    private ChannelData.ChannelItem mData;

    @Override
    protected void setViewText() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.v15pompous_custom;
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData();
        }
        // The event is reported on every lazyLoad call, whether or not a load starts.
        EventReporter.reportSingleValue("3");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 结束上拉加载动画动画
     */
    private void finishLoadMore(boolean enable) {
        // refreshLayout is null once the binding is unbound, so a callback arriving after the view
        // is gone does nothing here.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!enable) {
                // Passing false marks the footer as having no more data, which stops further
                // load-more triggers.
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    /**
     * @param mData 不为空时首次加载直接显示该数据，否则从接口加载
     */
    public static CategoryListFragment newInstance(boolean isLoadData, int index, ChannelData.ChannelItem mData) {
        Bundle args = new Bundle();
        args.putInt(RemoteStringProvider.xorDecode(
                new byte[]{},
                new byte[]{}), index);
        args.putSerializable(RemoteStringProvider.xorDecode(
                new byte[]{},
                new byte[]{}), mData);
        args.putBoolean(RemoteStringProvider.xorDecode(
                new byte[]{},
                new byte[]{}), isLoadData);
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(args);
        // the argument keys are hidden strings that are all equal here, so the values also travel on the fragment
        fragment.isLoadData = isLoadData;
        fragment.mData = mData;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run before viewCreated is set and before loadData, because loadData writes
        // into the adapter that initView creates.
        initView();
        viewCreated = true;
        if (isLoadData) {
            loadData();
        }
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 300 offscreen item views before recycling them, and a private pool keeps
        // this grid from sharing recycled views with other lists.
        recyclerView.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ChannelGridAdapter(getActivity(), "");
        recyclerView.setAdapter(adapter);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }


    /**
     * 首次进入且有传入数据时直接显示，否则请求网络获取数据并显示loading
     */
    private void loadData() {
        load = true;
        // After this first use isFirstIn stays false for the fragment's life.
        if (mData != null && isFirstIn) {
            isFirstIn = false;
            setMData(mData.list);
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        ApiRequests.fetchNotices(new BaseDownloadListener() {
            @Override
            public void onResult(int result, String msg) {
                finishRefresh();
                loadingView.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int error, String source) {
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                ChannelData data = JsonParser.fromJson(source, ChannelData.class);
                if (data != null) {
                    if (data.data != null && data.data.list != null && data.data.list.size() > 0) {
                        setMData(data.data.list);
                    }
                }
            }
        });
    }

    private void setMData(List<ChannelData.ListItem> mlist) {
        adapter.setDatas(mlist);
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        finishLoadMore(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }
}
