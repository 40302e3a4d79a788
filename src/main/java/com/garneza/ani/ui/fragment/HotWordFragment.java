/*
 * Shows a two-column grid of hot-word items for the type string given at construction, fetched
 * once through ApiRequests.fetchByCode and kept in hotwordBean. onActivityCreated reads mSource
 * from the host activity's intent, builds the adapter with the type, tag listener and source, then
 * calls loadData. Retry, refresh, load-more and the public setshowData all go through loadData.
 * The onError callback parses the response body, fills the adapter and, for one decoded type,
 * rewrites the shared PathUtils name lists. The onResult callback hides the spinner and shows the
 * retry button. View fields are set by HotWordFragment_ViewBinding and are null before binding and
 * after unbind, so callbacks check them first.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.data.bean.HotWordBean;
import com.garneza.ani.ui.adapter.HotWordAdapter;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.view.WrapGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HotWordFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.daoW)
    RecyclerView recyclerView;
    @BindView(R.id.dCkK)
    Button retryButton;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dcKT)
    LinearLayout loadingLayout;
    /**
     * Reset to 1 on retry and refresh and incremented on load-more, but loadData does not pass it
     * to the request, so every fetch is the same.
     */
    private int page = 1;
    private int page_size = 30;
    private boolean load = false;
    private boolean viewCreated = false;
    private HotWordAdapter mVerAdapter;
    private HotWordBean hotwordBean;
    private int mSource;
    private String mPtype;
    private SearchFragment.OnTagClickListener lister;
    private List<String> dataList;
    private boolean forceLoad;

    /**
     * lister and pType both go to the adapter in initView, and pType also selects what fetchByCode
     * requests. A fragment built through the no-argument constructor keeps both null.
     */
    public HotWordFragment(SearchFragment.OnTagClickListener lister, String pType) {
        this.lister = lister;
        mPtype = pType;
    }

    public HotWordFragment() {
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Always stops the load-more animation. Only a false argument marks the list as having no more
     * data; both callers pass true, so they only stop the animation.
     */
    private void finishLoadMore(boolean isLastPage) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!isLastPage) {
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
     * Registers only the refresh listener, and then turns both refresh and load-more gestures off.
     * It must run before loadData, which uses mVerAdapter, and after mSource is read, because the
     * adapter takes mSource at construction.
     */
    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);


        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        mVerAdapter = new HotWordAdapter(getActivity(), mPtype, lister, mSource);
        recyclerView.setAdapter(mVerAdapter);
        mVerAdapter.notifyDataSetChanged();
    }

    private void loadData() {
        if (loadingLayout == null) return;
        if (loadingLayout == null) return;
        // Hot words are fetched once; later calls only show the cached result
        if (hotwordBean != null && hotwordBean != null) {
            List<HotWordBean.HotWordItem> tempList = hotwordBean.data;
            if (tempList != null && tempList.size() > 0) {
                mVerAdapter.setDatas(hotwordBean.data);
                mVerAdapter.notifyDataSetChanged();
            }
            return;
        }
        // The spinner shows and retry hides while the request is in flight; either callback hides
        // the spinner again.
        loadingLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        ApiRequests.fetchByCode(mPtype, new BaseDownloadListener() {
            @Override
            public void onResult(int code, String message) {
                // hotwordBean stays null on this path, so the retry button made visible here leads
                // to a real refetch.
                if (loadingLayout != null) loadingLayout.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onError(int flag, String contents) {
                finishRefresh();
                finishLoadMore(true);
                if (loadingLayout != null) loadingLayout.setVisibility(View.GONE);
                // hotwordBean is assigned even when its data list is empty. Because the cache
                // check at the top only tests hotwordBean for null, later calls then return
                // without fetching. A null parse result lets the next call fetch again.
                hotwordBean = JsonParser.parseObject(contents, HotWordBean.class);
                if (hotwordBean != null) {
                    if (hotwordBean.data != null && hotwordBean.data.size() > 0) {
                        mVerAdapter.setDatas(hotwordBean.data);
                        mVerAdapter.notifyDataSetChanged();
                        // Only for the type equal to the decoded value: favoriteNames is cleared
                        // and refilled in response order. historyNames is not cleared, and each
                        // title is inserted at index 0, so titles A, B, C end up as C, B, A ahead
                        // of any existing entries.
                        if (TextUtils.equals(mPtype, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                            PathUtils.favoriteNames.clear();
                            for(HotWordBean.HotWordItem favorBean : hotwordBean.data){
                                PathUtils.favoriteNames.add(favorBean.title);
                                PathUtils.historyNames.add(0,favorBean.title);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Bound through the debounced click listener in HotWordFragment_ViewBinding; it fetches again
     * only while hotwordBean is still null.
     */
    @OnClick(R.id.dCkK)
    public void onRetryClick() {
        page = 1;
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The extra defaults to 0 when the intent lacks it. It is read before initView so the
        // adapter receives it.
        mSource = getActivity().getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        viewCreated = true;
        initView();
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s8agent_attributes;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Because loadData serves the cached bean once one exists, incrementing page here does not
     * fetch another page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();

    }

    /**
     * Called by SearchFragment when its tab is set up or selected. It does nothing until this
     * fragment's views are bound, because loadData returns while loadingLayout is null.
     */
    public void setshowData() {
        loadData();
    }

}
