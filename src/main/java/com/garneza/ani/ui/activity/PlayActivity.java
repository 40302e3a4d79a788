/*
 * A screen that shows one collection of titles: a header with cover, description and counts, then
 * a paged list of items below it. onCreate reads the launch extras into fields and builds the
 * views through initView and initHeaderView. It then calls loadData, which asks
 * ApiRequests.fetchSearchPage for page mPage of collection movieListID, filtered by z_type. The
 * response fills the header on page 1 and appends items to movieTabBeanList, which backs
 * MovieListAdapter2. The filter tabs, the retry button, load-more and pull-to-refresh each change
 * z_type or mPage and then call loadData again. The collect and share actions read back the header
 * data that the first page stored.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.SavedCollection;
import com.garneza.ani.data.bean.MoreDataResponse;
import com.garneza.ani.data.bean.SearchResponse2;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.adapter.MovieListAdapter2;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.ThemeUtil;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ResourceUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import io.github.leonhover.theme.ActivityTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity listens for load-more and refresh itself, so the SmartRefreshLayout callbacks
 * arrive in onLoadMore and onRefresh below.
 */
public class PlayActivity extends BaseActivity2 implements OnRefreshListener, OnLoadMoreListener {

    private View headerView;
    @BindView(R.id.dbTI)
    MyImageView ivOpenList;
    @BindView(R.id.dclV)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.dDqe)
    AppBarLayout appBarLayout;
    @BindView(R.id.dFXG)
    TextView tvToolbarTitle;
    @BindView(R.id.dCFy)
    FrameLayout flHeaderContainer;
    @BindView(R.id.dcKT)
    LinearLayout lyLoading;
    @BindView(R.id.dCkK)
    Button btnRetry;
    @BindView(R.id.ddhN)
    MyImageView shareButton;


    /**
     * Created in initView. Every setDatas call passes the whole accumulated movieTabBeanList
     * together with the current filter and report fields.
     */
    private MovieListAdapter2 mVerAdapter;

    //header view
    private ImageView iv_header_back;
    private ImageView iv_header_search;
    private ImageView iv_topic_cover;
    private TextView tv_header_title;
    private TextView tv_header_des;
    private TextView tv_header_views;
    private TextView tv_header_counts;
    private View fr_view;
    private View ly_share_or_collected_view;
    private View ly_share;
    private  View ly_collected;
    private  TextView tv_share;
    private  TextView tv_collected;
    private  ImageView iv_share;
    private  ImageView iv_collected;


    private  TextView tv_type1;
    private  TextView tv_type2;
    private  TextView tv_type3;

   @BindView(R.id.ddkB)
   MyImageView collectButton;

    /**
     * Holds the last parsed page payload. saveTopic reads its movies, others and series counts, so
     * it must not be called before a response has been parsed.
     */
    private MoreDataResponse.DataBean beanData;
    //传递的参数
    private String title;
    private String movieListID;
    private String videoType;
    private String itemType;
    /**
     * Replaced in onCreate by the launch extra, which may be null. goshare converts it with
     * Integer.valueOf, which needs a numeric string.
     */
    private String source = "1"; // 默认
    /**
     * Becomes "7" in onCreate when source is "25". It is passed to event reports and to the
     * adapter.
     */
    private String listType = "6";
    /**
     * 1-based page number. A value of 1 means the list is rebuilt from scratch, and higher values
     * append.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    private boolean isClickFilter;
    private View mViewFilter;
    RecyclerView rv_filter_one;
    RecyclerView rv_filter_three;

    private String g2 = "100";
    private String orderby = "1";
    private String pubdate = "100";
    /**
     * Accumulates the items from every loaded page. It is cleared only when a page-1 response is
     * handled in onError.
     */
    private List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movieTabBeanList = new ArrayList<>();

    /**
     * The filter sent with each request. The default "2" matches the value selectType(1) sets.
     */
    private String z_type = "2";


    @BindView(R.id.daoW)
    RecyclerView rvMovieList;

    @BindView(R.id.daxk)
    TextView tvFilterType1;
    @BindView(R.id.daXP)
    TextView tvFilterType2;
    @BindView(R.id.daXE)
    TextView tvFilterType3;
    @BindView(R.id.daWQ)
    TextView tvFilterType4;
    @BindView(R.id.dcBw)
    TextView tvFilterType5;

    @BindView(R.id.dcEA)
    LinearLayout lyAdContainer;

    private String tabName;

    /**
     * 获取数据
     */
    private void getPremTopicData(boolean isRefresh) {
        // Both callbacks start by closing the refresh and load-more indicators and hiding the
        // loading layout, so the spinner stops whichever path runs.
        ApiRequests.fetchSearchPage(movieListID, z_type,mPage, mPageSize, new BaseDownloadListener() {
            @Override
            public void onResult(int type, String result) {
                finishRefresh();
                finishLoadMore();
                // Rolls back the increment done in onLoadMore. For example, if loading page 3 ends
                // here, mPage returns to 2, and the next load-more asks for page 3 again.
                if (mPage > 1) {
                    mPage--;
                }
                lyLoading.setVisibility(View.GONE);
                // Null-checked here, unlike in onError, so a callback after the bound views are
                // gone does not fail on this line.
                if (btnRetry != null){
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String result) {
                finishRefresh();
                finishLoadMore();
                // Clearing before anything is appended makes a page-1 load replace the list rather
                // than extend it. This covers retry, refresh and a filter change.
                if (mPage == 1) {
                    movieTabBeanList.clear();
                }
                lyLoading.setVisibility(View.GONE);
                MoreDataResponse dataResponse =  JsonParser.parse(result,MoreDataResponse.class);

                // When parsing fails or the data is empty, the list is hidden and retry is
                // offered. beanData keeps its previous value.
                if (dataResponse == null || dataResponse.getData() == null) {
                    rvMovieList.setVisibility(View.GONE);
                    btnRetry.setVisibility(View.VISIBLE);
                    return;
                }

                beanData = dataResponse.getData();

                setHeaderMessage(dataResponse.getData());

                setSelectData(dataResponse.getData().getAlist_filter());

                List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> data = dataResponse.getData().getAinfo();
                // An empty or missing item list still resets the adapter to the current, possibly
                // just-cleared, list. For example, a new filter with no results shows an empty
                // list instead of the old items.
                if (data != null && data.size() > 0) {
                    setDataNotify(data, isRefresh);
                } else {
                    mVerAdapter.setDatas(movieTabBeanList, videoType, itemType, movieListID, orderby, z_type, pubdate, g2, "", listType, source);
                    mVerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 合集操作
     */
    private void saveTopic() {

        // The count tag is set only by setHeaderMessage on page 1. This guard therefore blocks
        // collecting until a first page has been shown.
        if (tv_header_counts.getTag() == null) {
            return;
        }
        String cover = (String) iv_topic_cover.getTag();
        // The total is the sum of the three type counts in beanData, not the displayed total. For
        // example, 4 movies, 2 others and 3 series store 9.
        int counts = beanData.movies + beanData.others + beanData.series;
        String des = (String) tv_header_des.getTag();
        // Both des and browser come from the description view's tag.
        String browser = (String) tv_header_des.getTag();

        SavedCollection collectedItem = new SavedCollection();
        collectedItem.movieId = movieListID;
        collectedItem.title = title;
        collectedItem.info_type_2 = videoType;
        collectedItem.data_type = itemType;
        collectedItem.total = counts;
        collectedItem.desc = des;
        collectedItem.browser = browser;
        collectedItem.postUrl = cover;
        collectedItem.videofrom = 4;
        // Toggles membership for this collection. The branch below then asks the manager for the
        // new state instead of assuming it, so the label, icon, stored flag and event match what
        // the manager holds.
        UserDataManager.getInstance().toggleCollection(collectedItem, true, false);


        if (UserDataManager.getInstance().isInCollectionList(movieListID)) {
            EventReporter.reportEpisodeEvent(source, movieListID, 7, "", "", "4", listType, 2);
            tv_collected.setText(RemoteStringProvider.getInstance().getStringByIndex(237));
            collectButton.setMyImageDrawable(300);

            // Saves the collected flag and posts EVENT_COLLECTED, but only when the toggle added
            // the item.
            PrefsUtil.putBoolean(ResourceUtil.getAppContext(), StringTable.KEY_COLLECTED_STATE, true);
            EventBus.getInstance().post(StringTable.EVENT_COLLECTED);
        } else {
            EventReporter.reportEpisodeEvent(source, movieListID, 8, "", "", "4", listType, 2);
            tv_collected.setText(RemoteStringProvider.getInstance().getStringByIndex(410));

            // The uncollected icon depends on the app theme: theme 0 uses one drawable and any
            // other theme uses another.
            if(io.github.leonhover.theme.MultiTheme.getAppTheme() == 0) {
                collectButton.setMyImageDrawable(278);
            }else {
                collectButton.setMyImageDrawable(273);
            }
        }

    }

    /**
     * 分享专题
     */
    private void goshare() {
        EventReporter.reportEpisodeEvent(source, movieListID, 6, "", "", "4", listType, 2);

        String sharetitle = "";

        // Sharing happens only when at least one item is loaded. The share title joins the first
        // two item titles with "@", and with a single item the same title appears on both sides.
        if (movieTabBeanList != null && movieTabBeanList.size() > 0) {

            if (movieTabBeanList.size() == 1) {
                MovieListResponse2.DataBeanX.DataBean.Movies20Bean movies20Bean1 = movieTabBeanList.get(0);
                sharetitle =  movies20Bean1.getTitle() + "@" + movies20Bean1.getTitle();
            } else {
                MovieListResponse2.DataBeanX.DataBean.Movies20Bean movies20Bean1 = movieTabBeanList.get(0);
                MovieListResponse2.DataBeanX.DataBean.Movies20Bean movies20Bean2 = movieTabBeanList.get(1);
                sharetitle =  movies20Bean1.getTitle() + "@" + movies20Bean2.getTitle();
            }

            // Integer.valueOf throws NumberFormatException when source is null or not a number.
            int from = Integer.valueOf(source);
            ShareHelper.shareTypedLinkSimple(this, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movieListID, sharetitle, from);
        }
    }

    /**
     * 初始化筛选弹框
     */
    private void initFilterView() {
        // Inflated with a null parent, so it is not attached here. Tapping its background hides
        // both filter lists.
        mViewFilter = LayoutInflater.from(PlayActivity.this).inflate(R.layout.w4icon_offscreen, null);
        rv_filter_one = (RecyclerView) mViewFilter.findViewById(R.id.dGID);
        rv_filter_three = (RecyclerView) mViewFilter.findViewById(R.id.dbox);
        rv_filter_one.setLayoutManager(new LinearLayoutManager(PlayActivity.this, LinearLayoutManager.VERTICAL, false));
        // The second filter list is laid out as a three-column grid, and the first as a vertical
        // list.
        rv_filter_three.setLayoutManager(new GridLayoutManager(PlayActivity.this, 3));
        mViewFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_filter_one.setVisibility(View.GONE);
                rv_filter_three.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        iv_header_back = (ImageView) headerView.findViewById(R.id.dbFr);
        iv_header_search = (ImageView) headerView.findViewById(R.id.dAfI);
        iv_topic_cover = (ImageView) headerView.findViewById(R.id.dEjy);
        tv_header_title = (TextView) headerView.findViewById(R.id.dfrF);
        tv_header_des = (TextView) headerView.findViewById(R.id.dBYH);
        tv_header_views = (TextView) headerView.findViewById(R.id.dBVJ);
        tv_header_counts = (TextView) headerView.findViewById(R.id.dBZY);
        fr_view = headerView.findViewById(R.id.dgvs);
        ly_share_or_collected_view = headerView.findViewById(R.id.dfBZ);
        ly_share = headerView.findViewById(R.id.dClx);
        ly_collected = headerView.findViewById(R.id.ddDL);
        tv_share = (TextView) headerView.findViewById(R.id.daiC);
        tv_collected = (TextView) headerView.findViewById(R.id.dBUF);
        iv_share = (ImageView) headerView.findViewById(R.id.dHsy);
        iv_collected = (ImageView) headerView.findViewById(R.id.dcaq);

        bg_mengceng = headerView.findViewById(R.id.dEvH);
        bg_mengceng2 = headerView.findViewById(R.id.dAPh);

        tv_type1 = (TextView) headerView.findViewById(R.id.dGyO);
        tv_type2= (TextView) headerView.findViewById(R.id.dGyG);
        tv_type3 = (TextView) headerView.findViewById(R.id.dGyD);


        // The back, search and share-or-collect parts of the inflated header start hidden. One
        // overlay is shown and the other is not. The type labels stay hidden until
        // setHeaderMessage finds a count above zero.
        iv_header_back.setVisibility(View.GONE);
        bg_mengceng.setVisibility(View.VISIBLE);
        bg_mengceng2.setVisibility(View.GONE);
        iv_header_search.setVisibility(View.GONE);
        fr_view.setVisibility(View.GONE);
        ly_share_or_collected_view.setVisibility(View.GONE);

        iv_header_back.setOnClickListener(view -> {
            onBackPressed();
        });

        // Sets the initial collect label and icon from stored membership, using the same choice
        // saveTopic makes after toggling.
        if (UserDataManager.getInstance().isInCollectionList(movieListID)) {
            tv_collected.setText(RemoteStringProvider.getInstance().getStringByIndex(237));

            collectButton.setMyImageDrawable(300);
        } else {
            tv_collected.setText(RemoteStringProvider.getInstance().getStringByIndex(410));


            if(io.github.leonhover.theme.MultiTheme.getAppTheme() == 0) {
                collectButton.setMyImageDrawable(278);
            }else {
                collectButton.setMyImageDrawable(273);
            }

        }
        tv_share.setText(RemoteStringProvider.getInstance().getStringByIndex(331));



        // headerView must already be inflated by initView, which calls this method right after
        // inflating it.
        flHeaderContainer.addView(headerView);


        ly_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goshare();
            }
        });

        ly_collected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               saveTopic();
            }
        });


    }

    private View bg_mengceng;
    private View bg_mengceng2;

    /**
     * Must run before loadData, because the response handlers use the adapter, the header views
     * and refreshLayout that are set up here.
     */
    private void initView() {
        //初始化顶部悬浮
        tvToolbarTitle.setAlpha(0);
        tvToolbarTitle.setText(title);

        //初始化筛选弹框
        initFilterView();

        //刷新
        refreshLayout.setOnRefreshListener(this);
        //加载更多
        refreshLayout.setOnLoadMoreListener(this);

        //禁用，包括手动
        refreshLayout.setEnableRefresh(false);


        //头部view
        headerView = LayoutInflater.from(PlayActivity.this).inflate(R.layout.n14bakers_timestamp, null);
        MyImageView imageView1 = (MyImageView)headerView.findViewById(R.id.dBrB);
        imageView1.setMyImageDrawable(178);

        //初始化头部view
        initHeaderView();


        //滑动数据列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMovieList.setLayoutManager(manager);
        mVerAdapter = new MovieListAdapter2(this,tabName);
        rvMovieList.setAdapter(mVerAdapter);



        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int i) {
                // i is the app bar's vertical offset, which is zero or negative while collapsing.
                // For example, with a scroll range of 300 and i = -150, alpha is 0.5: the header
                // fades to half and the toolbar title fades in to half.
                float alpha = (float) Math.abs(i) / layout.getTotalScrollRange();
                flHeaderContainer.setAlpha(1 - alpha);
                tvToolbarTitle.setAlpha(alpha);

            }
        });


    }

    /**
     * 设置头部数据
     */
    private void setHeaderMessage(MoreDataResponse.DataBean beanData) {
        // Only the first page updates the header. The cover, total and browse values are also
        // saved as view tags for saveTopic to read later.
        if (mPage == 1) {
            iv_topic_cover.setTag(beanData.cover4);
            tv_header_counts.setTag(beanData.getTotal());
            tv_header_views.setTag(beanData.getBrowser());
            GlideImageUtils.loadImageNoTransition(this,iv_topic_cover,beanData.cover4,R.drawable.g22playback_indent);
            tv_header_title.setText(title);
            // An empty description hides its view. The text is still set either way.
            if (TextUtils.isEmpty(beanData.getDesc())) {
                tv_header_des.setVisibility(View.GONE);
            } else {
                tv_header_des.setVisibility(View.VISIBLE);
            }
            tv_header_des.setText(beanData.getDesc());
            tv_header_counts.setText(beanData.getTotal() + " " + RemoteStringProvider.getInstance().getStringByIndex(124));
            tv_header_views.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(338), beanData.getBrowser()));


            // Each type label is shown only when its count is above zero. A label is never hidden
            // again here, so one made visible by an earlier page-1 response stays visible.
            if(beanData.movies >0){
                tv_type1.setVisibility(View.VISIBLE);
                tv_type1.setText(beanData.movies + " " + RemoteStringProvider.getInstance().getStringByIndex(740));
            }

            if(beanData.series >0){
                tv_type2.setVisibility(View.VISIBLE);
                tv_type2.setText(beanData.series + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            }

            if(beanData.others >0){
                tv_type3.setVisibility(View.VISIBLE);
                tv_type3.setText(beanData.others + " " + RemoteStringProvider.getInstance().getStringByIndex(1046));
            }
        }

    }

    private void setDataNotify(List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> data, final boolean isRefresh) {

        // Appends rather than replaces. A page-1 reload starts from an empty list only because
        // onError clears it first.
        movieTabBeanList.addAll(data);
        mVerAdapter.setDatas(movieTabBeanList, videoType, itemType, movieListID, orderby, z_type, pubdate, g2, "", listType, source);
        // Nudges the list by one pixel before notifying the adapter.
        rvMovieList.scrollBy(0,1);
        mVerAdapter.notifyDataSetChanged();
        // When isRefresh is true, the list jumps back to the first item after the new data is
        // bound.
        if (isRefresh){
            rvMovieList.scrollToPosition(0);
        }

    }

    private void setSelectData(SearchResponse2.MovieOrTVScreenBean2 data) {

    }

    /**
     * Shows the loading layout and hides retry before the request starts. The callbacks in
     * getPremTopicData undo both.
     */
    private void loadData(boolean isRefresh) {
        lyLoading.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        getPremTopicData(isRefresh);
    }


    /**
     * refreshLayout is null-checked because these helpers run from network callbacks.
     */
    private void finishRefresh() {
        if(refreshLayout!= null){
            refreshLayout.finishRefresh();
        }
    }

    private void finishLoadMore() {
        if (refreshLayout!= null){
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * A single handler for all bound clicks. The filter tabs delegate to selectType, and the
     * collect and share buttons reuse the same methods as the header's share and collect rows.
     */
    @OnClick({R.id.dCkK,R.id.dcpX, R.id.ddkB,R.id.daxk,R.id.daXP,R.id.daXE, R.id.daWQ, R.id.dcBw,R.id.ddhN,R.id.dbTI})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dcpX:
                finish();
                break;

            case R.id.dbTI:
                // Opens VideoListActivity for the same collection, passing the same launch values
                // with the flag set to true.
                VideoListActivity.startMyActivity(this, movieListID, title, videoType, itemType, source, true, tabName);
                break;

            case R.id.ddkB:
                saveTopic();
                break;

            case R.id.daxk:
                selectType(1);
                break;

            case R.id.daXP:
                selectType(2);
                break;

            case R.id.daXE:
                selectType(3);
                break;

            case R.id.daWQ:
                selectType(4);
                break;

            case R.id.dcBw:
                selectType(5);
                break;

            case R.id.ddhN:
                goshare();
                break;
            // Retry restarts from page 1 with the current filter.
            case R.id.dCkK:
                mPage = 1;
                loadData(false);
                break;
        }
    }

    /**
     * First clears every tab's background and sets every tab's text to the hint color, then
     * highlights only the chosen one. Only one tab looks selected at a time.
     */
    private void selectType(int type) {
        tvFilterType1.setBackground(null);
        tvFilterType2.setBackground(null);
        tvFilterType3.setBackground(null);
        tvFilterType4.setBackground(null);
        tvFilterType5.setBackground(null);

        tvFilterType1.setTextColor(ResourceUtil.getColorFromAttr(PlayActivity.this,R.attr.theme_m_text_color_hint));
        tvFilterType2.setTextColor(ResourceUtil.getColorFromAttr(PlayActivity.this,R.attr.theme_m_text_color_hint));
        tvFilterType3.setTextColor(ResourceUtil.getColorFromAttr(PlayActivity.this,R.attr.theme_m_text_color_hint));
        tvFilterType4.setTextColor(ResourceUtil.getColorFromAttr(PlayActivity.this,R.attr.theme_m_text_color_hint));
        tvFilterType5.setTextColor(ResourceUtil.getColorFromAttr(PlayActivity.this,R.attr.theme_m_text_color_hint));


        // Tab positions do not map to the same z_type numbers: 1→"2", 2→"1", 3→"4", 4→"3", 5→"5".
        // Any other value leaves z_type unchanged but still resets the tabs and reloads.
        switch (type){
            case 1:
                tvFilterType1.setTextColor(ResourceUtil.getColorFromAttr(PlayActivity.this,R.attr.theme_m_text_color3));
                z_type = "2";
                break;

            case 2:
                tvFilterType2.setTextColor(ResourceUtil.getColorFromAttr(PlayActivity.this,R.attr.theme_m_text_color3));
                z_type = "1";
                break;

            case 3:
                tvFilterType3.setTextColor(ResourceUtil.getColorFromAttr(PlayActivity.this,R.attr.theme_m_text_color3));
                z_type = "4";
                break;

            case 4:
                tvFilterType4.setTextColor(ResourceUtil.getColorFromAttr(PlayActivity.this,R.attr.theme_m_text_color3));
                z_type = "3";
                break;

            case 5:
                tvFilterType5.setTextColor(ResourceUtil.getColorFromAttr(PlayActivity.this,R.attr.theme_m_text_color3));
                z_type = "5";
                break;

        }

        // Changing the filter restarts at page 1, so onError clears the old list before the new
        // results are appended.
        mPage =1 ;
        loadData(false);

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments before loading. If the request ends in onResult, the page is decremented back
        // so the same page is asked for next time.
        mPage += 1;
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1.
        mPage =1 ;
        loadData(false);

    }


    /**
     * Puts the six values into extras whose keys come from RemoteStringProvider.xorDecode.
     * onCreate reads them back with the same calls in the same order. Note that the parameter
     * order here is title, then movieListID.
     */
    public static void startMyActivity(Context context, String title, String movieListID, String videoType, String itemType, String source, String tabName) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movieListID);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), videoType);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), itemType);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // requestFeature must be called before any content is added, so the window changes come
        // before super.onCreate. On Lollipop and later, the layout is drawn under a transparent
        // status bar.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(bundle);
        // The fields are filled from the extras before initView and loadData, which use title,
        // movieListID, tabName and source.
        title = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        movieListID = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        videoType = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        itemType = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        source = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})) ;
        tabName = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        initView();
        loadData(false);
        // Here listType is changed after loadData has been called, and before the order-record
        // event is reported.
        if (TextUtils.equals(source,"25")) {
            listType = "7";
        }
        EventReporter.reportOrderRecord(listType, source, movieListID,tabName);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the ad container and drops the reference.
        if (lyAdContainer != null){
            lyAdContainer.removeAllViews();
            lyAdContainer = null;
        }

    }

    @Override
    protected void setViewText() {

        // Sets the share and open-list icons, and the five filter tab labels, through index-based
        // lookups in RemoteStringProvider.
        shareButton.setMyImageDrawable(295);
        ivOpenList.setMyImageDrawable(311);

        tvFilterType1.setText(RemoteStringProvider.getInstance().getStringByIndex(1334));
        tvFilterType2.setText(RemoteStringProvider.getInstance().getStringByIndex(740));
        tvFilterType3.setText(RemoteStringProvider.getInstance().getStringByIndex(1335));
        tvFilterType4.setText(RemoteStringProvider.getInstance().getStringByIndex(1336));
        tvFilterType5.setText(RemoteStringProvider.getInstance().getStringByIndex(1337));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.j22screen_custom;
    }

    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected void configTheme(ActivityTheme overlayTheme) {
        ThemeUtil.applyTheme(overlayTheme);
        // The overlay theme is applied first. Then the status bar color is tied to the
        // colorPrimary attribute and menu items are allowed to follow the theme.
        overlayTheme.setStatusBarColorAttrRes(R.attr.colorPrimary);
        overlayTheme.setSupportMenuItemThemeEnable(true);

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the banner each time the activity resumes, in lyAdContainer, which onDestroy later
        // clears.
        BannerAdManager.getInstance().showBannerAd(lyAdContainer, this);
    }
}
