/*
 * Shows a paged video list fetched from ApiClient.getVideoList, 40 items per page, with
 * pull-to-refresh, load-more and a retry button. onViewCreated reads forceLoad from the arguments
 * and runs initView before any load, since loadData needs the bound views and the adapter.
 * Responses go through setData, which replaces mDataList on page 1 and appends on later pages, and
 * the adapter shows that list. Item and title taps are reported through EventReporter.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.data.bean.VideoListBean;
import com.garneza.ani.network.api.ApiClient;
import com.garneza.ani.network.api.ResponseCallback;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.ui.adapter.VideoListAdapter;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dEdw)
    RecyclerView recyclerView;
    @BindView(R.id.dcKT)
    View loadingView;
    @BindView(R.id.dCkK)
    Button retryButton;

    /**
     * Starts as true but is overwritten from the arguments in onViewCreated.
     */
    private boolean forceLoad = true;
    private VideoListAdapter mVerAdapter;
    private boolean load = false;
    private boolean viewCreated = false;
    /**
     * Created with the field, so setData never meets a null list.
     */
    private List<VideoListBean.VideoItem> mDataList = new ArrayList<>();
    /**
     * mPage is 1-based; load-more advances it before the request, and onError steps it back if
     * that request fails.
     */
    private int mPage = 1;
    private int mPageSize = 40;


    private void finishLoadMore(boolean hasMoreData) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!hasMoreData) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The list takes no focus, keeps its own size when the content changes, does not take part
        // in nested scrolling, and keeps up to 300 off-screen item views before they go to its own
        // recycled pool.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        mVerAdapter = new VideoListAdapter(mActivity);
        // Both callbacks only report events: an item tap sends the item's id and title, a title
        // tap sends just the title text.
        mVerAdapter.setItemClickLister(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VideoListBean.VideoItem item) {
                EventReporter.reportSeriesEvent("4", "", 3, item.id, item.title);
            }

            @Override
            public void onItemTextClick(String title) {
                EventReporter.reportSeriesEvent("4", title, 14, "", "");
            }
        });
        recyclerView.setAdapter(mVerAdapter);
    }

    private void loadData(final boolean end) {
        forceLoad = false;
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        ApiClient.getVideoList(mPage, mPageSize, new ResponseCallback() {
            @Override
            public void onError(int code, String msg) {
                // Undoes the step of a failed load-more; e.g. if page 3 fails, mPage returns to 2
                // and the next load-more asks for 3 again, while page 1 is left as is.
                if (mPage > 1) {
                    mPage--;
                }
                finishRefresh();
                finishLoadMore(true);
                loadingView.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResult(int code, String json) {
                // The header and footer animations stop before parsing, so they end even when the
                // body is empty or does not parse.
                loadingView.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                VideoListBean bean = JsonParser.parse(json, VideoListBean.class);
                if (null != bean) {
                    if (null != bean.data) {
                        // A missing or empty list keeps the current rows, even on page 1.
                        if (null != bean.data.list && bean.data.list.size() > 0) {
                            setData(bean.data.list);
                        }
                    }
                }
            }
        });
    }

    /**
     * columnName is only put in the arguments; forceLoad is read back in onViewCreated.
     */
    public static VideoListFragment newInstance(boolean forceLoad, String columnName) {
        Bundle bundle = new Bundle();
        bundle.putString(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), columnName);
        bundle.putBoolean(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), forceLoad);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The branch depends on mPage when the response arrives; e.g. with 40 old rows and 40 new
     * ones, page 1 ends with 40 rows and page 2 with 80.
     */
    private void setData(List<VideoListBean.VideoItem> data) {
        if (mPage == 1) {
            mDataList.clear();
            mDataList.addAll(data);
        } else {
            mDataList.addAll(data);
        }
        mVerAdapter.setDatas(mDataList);
        mVerAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e2between_effect;
    }


    /**
     * Retry starts over from page 1, so the response replaces the rows.
     */
    @OnClick(R.id.dCkK)
    public void onRetryClick() {
        mPage = 1;
        loadData(true);
    }

    @Override
    protected void lazyLoad() {
        // Loads only once onViewCreated has built the views, but the single-value report is sent
        // on every call.
        if (viewCreated && !load) {
            loadData(true);
        }
        EventReporter.reportSingleValue("4");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        loadData(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must not be null here, so the fragment has to be created through
        // newInstance.
        forceLoad = getArguments().getBoolean(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        initView();
        viewCreated = true;
        if (forceLoad) {
            loadData(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mVerAdapter != null) {
                mVerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void setViewText() {

    }


}
