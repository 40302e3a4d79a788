/*
 * Loads pages of movies for the selected type and topic with ApiRequests.fetchPaged and shows them
 * in a RecyclerView whose list header holds two horizontal filter rows. A second copy of that
 * header can be laid over the list in headerContainer. Both copies share the same two
 * FilterAdapters, so they always show the same items. Choosing a filter or retrying resets page to
 * 1 and reloads, and load-more raises page; the network callback reads page, type and topic when
 * it runs. The first load starts in onViewCreated when forceLoad is set, or otherwise in lazyLoad
 * once the view exists.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.ListResponse;
import com.garneza.ani.data.bean.FilterItem;
import com.garneza.ani.data.bean.SearchResponse2;
import com.garneza.ani.data.bean.SearchResponse3;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.ui.adapter.MovieAdapter;
import com.garneza.ani.ui.adapter.FilterAdapter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnLoadMoreListener so the refresh layout's pull-up calls onLoadMore, which is the
 * only paging trigger.
 */
public class MovieFilterFragment extends BaseFragment implements OnLoadMoreListener {
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dEdw)
    RecyclerView movieRecycler;

    @BindView(R.id.dcKT)
    View loadingView;
    @BindView(R.id.dCkK)
    Button retryButton;

    @BindView(R.id.dayM)
    View emptyView;

    @BindView(R.id.ddkR)
    TextView stickyTitle;
    
    @BindView(R.id.dcSV)
    View stickyDivider;

    @BindView(R.id.dfVa)
    RelativeLayout headerContainer;

    /**
     * Holds the single HomeItem built for page 1; later pages append into that item's featureData
     * instead of adding items.
     */
    private List<HomeItem> dataList;

    /**
     * headerView sits inside the movie list as its header, while headerViewFilter is a second copy
     * shown as an overlay in headerContainer.
     */
    private View headerView;
    private View headerViewFilter;
    RecyclerView typeRecycler;
    RecyclerView typeFilterRecycler;
    RecyclerView topicRecycler;
    RecyclerView topicFilterRecycler;
    private FilterAdapter typeAdapter, topicAdapter;
    private MovieAdapter movieAdapter;
    private String source;
    /**
     * load turns true on the first loadData so lazyLoad won't start a second load; forceLoad comes
     * from the arguments and is cleared by each load.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    private boolean forceLoad = true;
    /**
     * True from touch down or move until touch up, so onScrolled removes the overlay only during
     * user scrolls, not during scrollToPosition.
     */
    boolean isRecyclerScroll = false;

    /**
     * page is 1-based and is sent with page_size 40; type and topic are the default filter ids
     * until a filter is clicked.
     */
    private int page = 1;
    private int page_size = 40;
    String type = "1";
    String topic = "101";
    //u7B5Bu9009u6570u636E
    private ListResponse.ListData alldata;
    private SearchResponse2.MovieOrTVScreenBean2 currentBean;
    /**
     * Static, so every instance shares these; whichever instance ran setSelectData last sets the
     * sticky title text.
     */
    public static String g1Title;
    public static String g2Title;

    /**
     * Puts s and forceLoad into the arguments bundle; onViewCreated reads them back with the same
     * keys.
     */
    public static MovieFilterFragment newInstance(boolean forceLoad, String s) {
        MovieFilterFragment fragmentSubscribe = new MovieFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), s);
        bundle.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), forceLoad);
        fragmentSubscribe.setArguments(bundle);
        return fragmentSubscribe;
    }

    /**
     * Needs the bound views, and must run before any loadData, because the load callback uses
     * movieAdapter, typeAdapter and topicAdapter.
     */
    private void initView() {

        // Inflates the same layout twice with no parent: one copy becomes the list header, the
        // other the overlay.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.k6fatigue_mannered, null);
        headerViewFilter = LayoutInflater.from(getActivity()).inflate(R.layout.k6fatigue_mannered, null);
        headerViewFilter.setVisibility(View.VISIBLE);
        // Set explicitly because a view inflated without a parent has no layout params of its own,
        // and this one is later added to a RelativeLayout.
        headerViewFilter.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        typeRecycler = (RecyclerView) headerView.findViewById(R.id.dhCt);
        topicRecycler = (RecyclerView) headerView.findViewById(R.id.dBWW);
        typeFilterRecycler = (RecyclerView) headerViewFilter.findViewById(R.id.dhCt);
        topicFilterRecycler = (RecyclerView) headerViewFilter.findViewById(R.id.dBWW);
        // Hides these two views only in the in-list header; the overlay copy keeps them.
        headerView.findViewById(R.id.dHju).setVisibility(View.GONE);
        headerView.findViewById(R.id.dfUc).setVisibility(View.GONE);

        dataList = new ArrayList<>();

        // Pull-to-refresh is turned off; only load-more paging is used.
        refreshLayout.setEnableRefresh(false);//u7981u6B62u4E0Bu62C9u5237u65B0
        refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        movieRecycler.setLayoutManager(manager);
        movieAdapter = new MovieAdapter(getActivity(), "1", "", "");
        movieAdapter.setItemClickLister(new MovieAdapter.MovieClickListener() {
            @Override
            public void onSearchMovieClick(SearchResponse3.SearchMovieDetailBean2 bean) {
            }

            @Override
            public void onMovieClick(MovieListResponse2.DataBeanX.DataBean.Movies20Bean bean) {
                // Reports the clicked movie along with the type and topic filters currently in
                // force.
                EventReporter.reportSeriesDetail("2", type, 3, topic, bean.getId(), bean.getTitle());
            }
        });
        movieAdapter.setDatas(dataList);
        movieAdapter.setHeaderView(headerView);
        movieRecycler.setAdapter(movieAdapter);

        typeAdapter = new FilterAdapter(getContext());
        topicAdapter = new FilterAdapter(getContext());
        typeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        topicRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        typeFilterRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        topicFilterRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        typeRecycler.setAdapter(typeAdapter);
        topicRecycler.setAdapter(topicAdapter);
        // The same adapters back both rows, so one notifyDataSetChanged updates the header and the
        // overlay together.
        typeFilterRecycler.setAdapter(typeAdapter);
        topicFilterRecycler.setAdapter(topicAdapter);
        typeAdapter.setItemClickLister(new FilterAdapter.FilterClickListener() {
            @Override
            public void onFilterClick(FilterItem item) {
                type = item.id;
                // Going back to page 1 makes the callback clear dataList and build a fresh item;
                // without it, results for the new type would be appended to the old ones.
                page = 1;
                loadData(false);
                //u70B9u51FBu7C7Bu578B
                EventReporter.reportSeriesDetail("2", type, 13, topic, item.getId(), item.getTitle());
            }
        });
        topicAdapter.setItemClickLister(new FilterAdapter.FilterClickListener() {
            @Override
            public void onFilterClick(FilterItem item) {
                topic = item.id;
                page = 1;
                loadData(false);
                // Runs after topic is updated, so the report carries the newly chosen topic.
                EventReporter.reportSeriesDetail("2", type, 13, topic, item.getId(), item.getTitle());
            }
        });
        movieRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isRecyclerScroll = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isRecyclerScroll = false;
                }
                // Returns false so the RecyclerView still gets the touch and scrolls normally.
                return false;
            }
        });

        movieRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // When the first visible position is 1 or more, position 0 is off screen. The
                    // sticky bar then shows both selected filter titles.
                    if (firstVisibleItemPosition >= 1) {
                        stickyTitle.setText(g1Title + "" + g2Title);
                        stickyTitle.setVisibility(View.VISIBLE);
                        stickyDivider.setVisibility(View.VISIBLE);
                    } else {
                        stickyTitle.setVisibility(View.GONE);
                        stickyDivider.setVisibility(View.GONE);
                    }
                    //u6EDAu52A8u4E2Du65F6u5982u679Cu663Eu793Au8FC7u591Au641Cu7D22u5C4Fu853D
                    if (isRecyclerScroll) {
                        // Drops the overlay only when the user is dragging the list.
                        headerContainer.removeView(headerViewFilter);
                    }
                }
            }
        });
        headerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed before being added again, because addView throws if the child already
                // has a parent; a second tap would fail otherwise.
                headerContainer.removeView(headerViewFilter);
                headerContainer.addView(headerViewFilter);
                // The sticky title is hidden while the overlay filter is on screen.
                stickyTitle.setVisibility(View.GONE);
                stickyDivider.setVisibility(View.GONE);
            }
        });
    }

    //u8BF7u6C42u8FDCu7A0Bu6570u636Eu3002
    private void loadData(boolean isClickFilter) {
        load = true;
        forceLoad = false;
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        // type, topic and page are read at call time, so changes made before this call decide
        // which page is fetched.
        ApiRequests.fetchPaged(type, topic, page_size, page, new BaseDownloadListener() {
            @Override
            public void onError(int code, String desertJson) {
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                // Re-enables load-more by default; the else branch below turns it off when nothing
                // came back.
                finishLoadMore(true);
                // Only the first page replaces the list, so a new filter or a retry starts empty
                // while later pages append.
                if (page == 1) {
                    dataList.clear();
                }
                ListResponse dataResponse = JsonParser.parse(desertJson, ListResponse.class);
                if (dataResponse != null && dataResponse.data != null) {
                    emptyView.setVisibility(View.GONE);
                    //u7B5Bu9009u6570u636Eu3002
                    alldata = dataResponse.data;
                    // Runs before setDataNotify so the filter adapters already have their lists
                    // when they are notified.
                    setSelectData();
                    setDataNotify(dataResponse.data.list);
                } else {
                    // The empty view shows only when the first page has no data; on later pages an
                    // empty reply just ends paging through finishLoadMore(false).
                    if (page == 1)
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.GONE);
                    finishLoadMore(false);
                    setDataNotify(null);
                }
                if (isClickFilter) {
                    headerContainer.removeView(headerViewFilter);
                    movieRecycler.scrollToPosition(0);
                }
            }

            @Override
            public void onResult(int code, String desertJson) {
                // Steps page back so the next load-more asks for the same page again. For example,
                // a failed page 3 leaves page at 2, and the next onLoadMore requests 3 again.
                if (page > 1)
                    page--;
                finishLoadMore(true);
                // Null checks guard against the callback arriving after the views were unbound.
                if (retryButton != null)
                    retryButton.setVisibility(View.VISIBLE);
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e6resources_offset;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page goes up before the request; onResult steps it back if the request fails.
        page++;
        loadData(false);
    }

    private void finishRefresh() {
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    /**
     * Stops the load-more indicator. hasMore false marks the layout as having no more data, so it
     * stops offering load-more.
     */
    private void finishLoadMore(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (hasMore)
                refreshLayout.setNoMoreData(false);
            else
                refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only if the view exists and no load has started yet; the report below is sent on
        // every call.
        if (viewCreated && !load) {
            loadData(false);
        }
        EventReporter.reportSingleValue("2");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            source = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
        // Set before initView so a lazyLoad arriving after this point can load.
        viewCreated = true;
        initView();
        // This load sets load to true, so a later lazyLoad won't repeat it.
        if (forceLoad) {
            loadData(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The adapters are null until initView runs, and this hint can arrive before then.
            if (typeAdapter != null) {
                typeAdapter.notifyDataSetChanged();
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * u6570u636Eu901Au77E5u5B50u7C7Bu548Cu4E3Bu7C7Bu53D8u5316
     */
    private void setDataNotify(List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> data) {
        if (data != null) {
            if (page == 1) {
                HomeItem item = new HomeItem();
                item.type = 8;
                item.featureData = new ArrayList<>();
                item.featureData.addAll(data);
                dataList.add(item);
            } else {
                dataList.get(0).featureData.addAll(data);
            }
        }
        movieAdapter.setDatas(dataList);
        movieAdapter.notifyDataSetChanged();
        // Filter adapters are notified as well, since setSelectData may have replaced their lists
        // and selection flags.
        typeAdapter.notifyDataSetChanged();
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * For each list, marks the first entry whose id matches the current type or topic and records
     * its title for the sticky bar. If no entry matches, the title keeps its previous value. Needs
     * alldata.filter and both of its lists to be non-null.
     */
    private void setSelectData() {
        ListResponse.FilterData filter = alldata.filter;
        for (int i = 0; i < filter.type.size(); i++) {
            if (filter.type.get(i).id.equals(type)) {
                g1Title = filter.type.get(i).title;
                filter.type.get(i).isselect = true;
                break;
            }
        }
        for (int i = 0; i < filter.topic.size(); i++) {
            if (filter.topic.get(i).id.equals(topic)) {
                g2Title = filter.topic.get(i).title;
                filter.topic.get(i).isselect = true;
                break;
            }
        }
        typeAdapter.setDatas(filter.type);
        topicAdapter.setDatas(filter.topic);
    }

    @OnClick(R.id.dCkK)
    public void onRetryClick() {
        // Retrying from page 1 rebuilds the whole list.
        page = 1;
        loadData(false);
    }

    @Subscribe
    public void onEvent(String event) {
        // Acts only when both this fragment and its parent report being visible to the user.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(event, StringTable.EVENT_SCROLL_TO_TOP)) {
                if (movieRecycler != null) {
                    movieRecycler.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
