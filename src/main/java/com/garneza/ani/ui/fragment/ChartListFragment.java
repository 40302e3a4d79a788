/*
 * Shows a paged list of chart movies in a RecyclerView with pull-to-refresh and load-more. The
 * rows come either from the movie list passed to newInstance or from ApiClient.getChartMovies for
 * the given category and filter, and every result lands in dataList, which the ChartMovieAdapter
 * displays. onActivityCreated must build the adapter and list before loadData runs, either at once
 * when forceLoad is set or later through lazyLoad. Refresh, load-more and retry all drop the
 * passed list, so later loads always go to the server.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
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
import com.garneza.ani.data.bean.ChartMovieListBean;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.network.api.ApiClient;
import com.garneza.ani.network.api.ResponseCallback;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.ui.adapter.ChartMovieAdapter;
import com.garneza.ani.util.RemoteStringProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChartListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.daoW)
    RecyclerView recyclerView;

    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dcKT)
    LinearLayout loadingView;

    /**
     * Movies given to newInstance; while this is non-null, loadData shows them and makes no
     * request.
     */
    private ArrayList<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> mListData;
    private ChartMovieAdapter mVerAdapter;
    /**
     * page is 1-based; page 1 replaces the rows in onResult, higher pages are appended. page_size
     * is sent with every request.
     */
    private int page = 1;
    private int page_size = 30;
    private String categoryId;
    private String filterId;
    private String chartName;
    /**
     * forceLoad makes onActivityCreated load at once, load records that a load has started so
     * lazyLoad does not start another, and viewCreated is set once the views can be used.
     */
    private boolean forceLoad;
    private boolean load = false;
    private boolean viewCreated = false;

    /**
     * List shared with the adapter; it is created in initView, so nothing may touch it before
     * onActivityCreated.
     */
    private List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> dataList;
    private int fromType;

    /**
     * Appends rather than replaces, so passing the same list twice shows each movie twice; the
     * adapter is then told to redraw every row.
     */
    private void dealWithData(ArrayList<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> data) {
        dataList.addAll(data);
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
    }

    /**
     * refreshLayout is set to null by the binding's unbind, so the null checks here and in
     * finishRefresh keep a late callback from throwing.
     */
    private void finishLoadMore(boolean hasMoreData) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            // Passing false also marks the footer as having no more data, which stops further
            // load-more triggers.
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
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // The adapter takes fromType, chartName and filterId at construction, so newInstance must
        // have set them before this runs.
        mVerAdapter = new ChartMovieAdapter(getActivity(), fromType, chartName, filterId);
        recyclerView.setAdapter(mVerAdapter);
    }

    private void loadData() {
        // Set before the early return, so lazyLoad does not load again even when only the passed
        // list was shown.
        load = true;
        forceLoad = false;
        // A list handed over in the arguments is shown without a request
        if (mListData != null) {
            dealWithData(mListData);
            return;
        }
        // Loading view shown and retry hidden until one of the callbacks below swaps them back.
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        ApiClient.getChartMovies(categoryId, filterId, page, page_size, new ResponseCallback() {
            @Override
            public void onError(int code, String msg) {
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (retryButton != null)
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResult(int code, String json) {
                // Page 1 comes from refresh or retry, so the old rows are cleared before the
                // response is added; e.g. after pages 1 and 2 with 30 rows each, a refresh leaves
                // only the new 30.
                if (page == 1) {
                    dataList.clear();
                }
                finishRefresh();
                finishLoadMore(true);
                loadingView.setVisibility(View.GONE);
                ChartMovieListBean categoryFilterBean = JsonParser.parse(json, ChartMovieListBean.class);
                // A response that does not parse, has no data or has an empty list leaves the
                // current rows as they are.
                if (categoryFilterBean != null) {
                    if (categoryFilterBean.getData() != null) {
                        if (categoryFilterBean.getData().size() > 0) {
                            dataList.addAll(categoryFilterBean.getData());
                            mVerAdapter.setDatas(dataList);
                            mVerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * The same ArrayList instance is kept in mListData and its items are only copied into dataList
     * when it is first shown.
     */
    public static ChartListFragment newInstance(String chartName, String categoryId, String filterId, boolean forceLoad, ArrayList<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> dataList, int fromType) {
        Bundle bundle = new Bundle();

        bundle.putBoolean(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), forceLoad);
        bundle.putSerializable(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), dataList);
        bundle.putString(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), filterId);
        bundle.putString(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), categoryId);
        bundle.putString(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), chartName);
        bundle.putInt(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), fromType);
        ChartListFragment fragment = new ChartListFragment();
        fragment.setArguments(bundle);
        // the argument keys are hidden strings that are all equal here, so the values also travel on the fragment
        fragment.forceLoad = forceLoad;
        fragment.mListData = dataList;
        fragment.filterId = filterId;
        fragment.categoryId = categoryId;
        fragment.chartName = chartName;
        fragment.fromType = fromType;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s8agent_attributes;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Retry drops the passed list and starts again from page 1, which clears the rows once the
     * response arrives.
     */
    @OnClick(R.id.dCkK)
    public void onRetryClick() {
        mListData = null;
        page = 1;
        loadData();
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until onActivityCreated has built the views, and nothing once a load has
        // started.
        if (viewCreated && !load) {
            loadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewCreated and initView come before loadData because loadData uses dataList, the
        // adapter and the bound views.
        viewCreated = true;
        initView();
        if (forceLoad) {
            loadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks the server for the next page; e.g. with page 1 shown it requests page 2 and appends
        // its rows.
        mListData = null;
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1, so onResult replaces the rows instead of appending.
        mListData = null;
        page = 1;
        loadData();
    }
}
