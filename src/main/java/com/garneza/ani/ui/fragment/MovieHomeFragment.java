/*
 * Shows a paged, two-column feed of home sections and, once the home feed reports it is exhausted,
 * continues with pages from a search-list request. loadData is the single entry point: it renders
 * a response handed in through newInstance if one is held, otherwise it calls the search list or,
 * after an io-thread step that builds keys from play history, the home data request. dealWithData
 * and dealWithData2 turn responses into HomeItem rows in the shared dataList, which setDataNotify
 * hands to MovieHomeAdapter. The fields page, rPage, mPagecnt and mTotal are shared by the
 * refresh, load-more and reload handlers and decide which request runs next. Events from a
 * greenrobot bus and from the app's own EventBus trigger refreshes, redraws or row removal.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.MovieBean;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.MoreDataResponse;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.SearchResponse2;
import com.garneza.ani.data.bean.SearchResponse3;
import com.garneza.ani.data.bean.TvGuideBean;
import com.garneza.ani.data.event.ListChangeEvent;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.mvc.fragment.BaseLazyFragment;
import com.garneza.ani.ui.activity.ThemeActivity;
import com.garneza.ani.ui.adapter.MovieHomeAdapter;
import com.garneza.ani.ui.widget.CustomRecyclerView;
import com.garneza.ani.ui.widget.LoadingView;
import com.garneza.ani.util.Constants;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.DataConverter;
import com.garneza.ani.util.DeviceUtils;
import com.garneza.ani.util.ImageUtils;
import com.garneza.ani.util.ListUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StatUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import com.garneza.ani.util.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fragment that acts as the refresh and load-more listener for its own SmartRefreshLayout, and as
 * the adapter's listener for "more" clicks on a row.
 */
public class MovieHomeFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener, MovieHomeAdapter.OnMoreClickListener {



    @BindView(R.id.dEdw)
    CustomRecyclerView recyclerView;
    @BindView(R.id.dcKT)
    View progressView;
    @BindView(R.id.daTN)
    LoadingView loadingView;
    @BindView(R.id.dCkK)
    Button reloadButton;
    @BindView(R.id.dclV)
    SmartRefreshLayout mRefreshLayout;

    /**
     * page is the home-feed page sent to requestHomeData, together with a fixed pagesize of 30;
     * onLoadMore raises it and a failed home request lowers it again.
     */
    private int page = 1, pagesize = 30;
    /**
     * Page number for the search-list path; it starts at 1 and advances only after dealWithData2
     * has rendered a response.
     */
    private int rPage = 1;
    /**
     * Set by loadData before any early return, so lazyLoad starts at most one first load; later
     * loads come from refresh, load-more or reload.
     */
    private boolean load = false;
    /**
     * Becomes true in onActivityCreated once views are bound, so lazyLoad never touches views too
     * early.
     */
    private boolean viewCreated = false;
    private MovieHomeAdapter radioAdapter;
    private List<HomeItem> dataList;
    /**
     * True until the first titled section since the last page-1 render has been given type -3; all
     * later titles get type 3.
     */
    private boolean firstTitle = true;
    private int rPageSize = 30;
    private String tabName;
    /**
     * When true, onActivityCreated loads at once instead of waiting for lazyLoad; loadData clears
     * it.
     */
    private boolean forceLoad;
    /**
     * Response passed in through newInstance; while it is non-null, loadData renders it with no
     * network call, and refresh, load-more and the refresh event set it to null.
     */
    private MovieListResponse2 mMovieHomeBean;
    /**
     * mPagecnt and mTotal hold -1 until a home response arrives, then copy its pagecnt and total;
     * when the two are equal and not -1, loadData switches to the search list.
     */
    private int mPagecnt = -1;
    private int mTotal = -1;
    Unbinder unBind;


    /**
     * Resets the same counters as onRefresh but keeps mMovieHomeBean, so a response still held is
     * rendered again rather than fetched.
     */
    @OnClick(R.id.dCkK)
    public void onReloadClick() {
        page = 1;
        rPage = 1;
        mPagecnt = -1;
        mTotal = -1;
        loadData();
    }

    /**
     * Called only from onActivityCreated; it creates dataList and the adapter, so no response can
     * be rendered before it runs.
     */
    private void initview() {

        // Subscribes to the app EventBus each time this runs, which is once per onActivityCreated.
        toSubscribeEvents();
        dataList = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen rows bound and gives this list its own recycled view pool.
        recyclerView.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Two columns, laid out vertically in a staggered grid.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        radioAdapter = new MovieHomeAdapter(mActivity, 0, tabName, 2);
        radioAdapter.setOnMoreClick(this);
        recyclerView.setAdapter(radioAdapter);
    }

    /**
     * Runs the first load only when the views exist and no load has started yet.
     */
    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData();
        }
    }

    /**
     * Adds loadingView to the host ThemeActivity's theme view entities; nothing happens if the
     * host is some other activity.
     */
    @Override
    public void setViewText() {
        if (getActivity() instanceof ThemeActivity) {
            ((ThemeActivity) getActivity()).getThemeViewEntities().add(loadingView);
        }
    }

    /**
     * Checks three cases in order: a held response, then the search list once the home feed
     * reports pagecnt equal to total, and otherwise the next home page.
     */
    private void loadData() {
        load = true;

        forceLoad = false;
        // The held response is rendered synchronously with the current page, which is 1 on first
        // show, and without clearing dataList.
        if (mMovieHomeBean != null) {
            loadingView.setVisibility(View.GONE);

            dealWithData(mMovieHomeBean);
            return;
        }

        // The progress view shows and the reload button hides until one of the callbacks below
        // runs.
        progressView.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
        // Example: if the last home response had pagecnt 3 and total 3, the next load requests
        // search-list page rPage. The initial values -1 and -1 are also equal, and the != -1 test
        // keeps that case on the home path.
        if (mPagecnt == mTotal && mPagecnt != -1) {
            ApiRequests.requestSearchList("1", "100", "100", rPage, rPageSize, "100", new BaseDownloadListener() {
                @Override
                public void onFailure(int resultCode, String response) {

                    progressView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    finishRefresh();
                    finishLoadMore(true);
                    // The reload button test uses the home page counter, not rPage; rPage needs no
                    // rollback here because it only grows after a success.
                    if (reloadButton != null && page == 1) {
                        reloadButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(int resultCode, String response) {

                    progressView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    finishRefresh();
                    // The search path always finishes loading as complete, so it never sets the
                    // no-more-data state.
                    finishLoadMore(true);

                    SearchResponse2 searchResponse2 = JsonParser.fromJson(response, SearchResponse2.class);
                    // A response without data.ainfo leaves the rows and rPage unchanged, so the
                    // next load-more asks for the same search page again.
                    if (searchResponse2 != null && searchResponse2.data != null && searchResponse2.data.ainfo != null) {
                        dealWithData2(searchResponse2.data.ainfo);
                    }


                }
            });
        } else {
            // Builds the history keys on an io thread and delivers them to the main thread, where
            // the home request and all view updates take place.
            Observable.create(new Observable.OnSubscribe<List<String>>() {
                @Override
                public void call(Subscriber<? super List<String>> subscriber) {
                    // First history id and the comma-separated list of ids played past 60000
                    List<String> temp = new ArrayList<>();
                    ArrayList<PlayHistory> localMoviesBean = DataConverter.toHistoryList(MovieDataManager.getInstance().getPlayHistory());
                    String key = "", value = "";
                    if (localMoviesBean != null && localMoviesBean.size() > 0) {

                        // The ids are gathered in the order DataConverter.sortHistory leaves the
                        // list.
                        DataConverter.sortHistory(localMoviesBean);


                        for (PlayHistory historyBean : localMoviesBean) {
                            // Example: if sorted entries A, B and C all pass 60000 and C is the
                            // list's last entry, key is "A" and value is "A,B,C". If only A
                            // passes, value is "A,". If none pass, both stay empty.
                            if (historyBean.playProgress > 60000) {
                                if (TextUtils.isEmpty(key)) {
                                    key = historyBean.movieId;
                                    value = historyBean.movieId + ",";
                                } else {
                                    if (TextUtils.equals(historyBean.movieId, localMoviesBean.get(localMoviesBean.size() - 1).movieId)) {
                                        value += historyBean.movieId;
                                    } else {
                                        value += historyBean.movieId + ",";
                                    }
                                }
                            }
                        }
                    }
                    // Order matters: the subscriber reads the key at index 0 and the id list at
                    // index 1.
                    temp.add(key);
                    temp.add(value);
                    subscriber.onNext(temp);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<String>>() {
                        @Override
                        public void call(List<String> keys) {
                            // page and pagesize are read when the keys arrive, not when loadData
                            // was called.
                            ApiRequests.requestHomeData(keys.get(0), keys.get(1), page, pagesize, new BaseDownloadListener() {
                                @Override
                                public void onFailure(int resultCode, String response) {

                                    progressView.setVisibility(View.GONE);
                                    loadingView.setVisibility(View.GONE);
                                    finishRefresh();
                                    finishLoadMore(true);
                                    if (reloadButton != null && page == 1) {
                                        reloadButton.setVisibility(View.VISIBLE);
                                    }
                                    // Undoes the increment from onLoadMore, so the next attempt
                                    // asks for the same page; page 1 is never lowered.
                                    if (page > 1) {
                                        page--;
                                    }
                                }

                                @Override
                                public void onSuccess(int resultCode, String response) {

                                    progressView.setVisibility(View.GONE);
                                    loadingView.setVisibility(View.GONE);
                                    finishRefresh();
                                    finishLoadMore(true);
                                    // Old rows are cleared only once a page-1 response has
                                    // arrived, so a failed refresh keeps the rows already shown.
                                    if (page == 1) {
                                        dataList.clear();
                                    }

                                    MovieListResponse2 homeBean = JsonParser.fromJson(response, MovieListResponse2.class);
                                    // A response that won't parse or has no sections ends loading
                                    // in the no-more-data state instead of being rendered.
                                    if (homeBean != null && homeBean.getData() != null && homeBean.getData().size() > 0) {
                                        dealWithData(homeBean);
                                    } else {
                                        finishLoadMore(false);
                                    }
                                }
                            });
                        }
                    });
        }


    }

    /**
     * Order matters: initview must run before loadData, because loadData renders into the dataList
     * and adapter that initview creates.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // greenrobot's EventBus throws if an object is registered twice, so the registration is
        // checked first.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().register(this);

        viewCreated = true;

        loadingView.setVisibility(View.VISIBLE);
        initview();

        if (forceLoad) {
            loadData();
        }
    }

    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Passing false also puts the layout into the no-more-data state, in addition to ending the
     * current load-more.
     */
    private void finishLoadMore(boolean isLoadComplete) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            if (!isLoadComplete) {
                mRefreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Every render goes through here: the whole dataList is handed to the adapter and every row is
     * rebound.
     */
    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        recyclerView.scrollBy(0, 1);
        radioAdapter.notifyDataSetChanged();

    }

    /**
     * Adds one page of home sections to dataList and writes app-wide settings taken from the
     * response. It does this for held responses as well as for fetched ones.
     */
    private void dealWithData(MovieListResponse2 bean) {
        // Stores true when imu is "0" and false for any other value, null included.
        PrefsUtil.putBoolean(App.getAppContext(), Constants.KEY_IMU_FLAG, TextUtils.equals(bean.getImu(), "0"));
        // vipInfo is replaced only when mgk is "1", while userInfo is overwritten every time, even
        // with null.
        if (TextUtils.equals(bean.getMgk(), "1")) {
            AppConfig.getInstance().vipInfo = bean.getMig();
        }
        AppConfig.getInstance().userInfo = bean.getEig();
        // These two values decide in loadData whether the next load goes to the search list.
        mPagecnt = bean.getPagecnt();
        mTotal = bean.getTotal();
        // Page 1 begins with an optional shortcut row of type 11 and then a type 9 header row, so
        // dataList starts as [shortcut, header] or [header].
        if (page == 1) {
            firstTitle = true;
            if (bean.getShortcut() != null && bean.getShortcut().size() > 0) {
                HomeItem shortcutItem = new HomeItem();
                shortcutItem.type = 11;
                shortcutItem.smallTagsData = bean.getShortcut();
                dataList.add(shortcutItem);
            }
            HomeItem headerItem = new HomeItem();
            headerItem.type = 9;
            dataList.add(headerItem);


        }


        for (int i = 0; i < bean.getData().size(); i++) {

            MovieListResponse2.DataBeanX dataBeanX = bean.getData().get(i);


            // A section whose secname matches the string from RemoteStringProvider becomes a
            // single banner row, not a title and list.
            if (TextUtils.equals(dataBeanX.getSecname(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                HomeItem bannerItem = new HomeItem();

                // Example: 2 entries give type 4 with the data as is; 4 entries give type -4 with
                // ListUtils.expand(data, 1); 7 entries give type -4 with ListUtils.expand(data,
                // 2).
                if (dataBeanX.getData().size() < 3) {
                    bannerItem.type = 4;
                    bannerItem.bannerData = dataBeanX.getData();
                } else {
                    bannerItem.type = -4;
                    if (dataBeanX.getData().size() < 5) {
                        bannerItem.bannerData = ListUtils.expand(dataBeanX.getData(),1 );
                    } else {
                        bannerItem.bannerData = ListUtils.expand(dataBeanX.getData(),2 );
                    }

                }

                bannerItem.data_type = dataBeanX.getData_type();
                bannerItem.videoType = dataBeanX.getInfo_type();
                bannerItem.secname = dataBeanX.getSecname();
                bannerItem.secdisplayname = dataBeanX.getName();
                // Inserted at the very front, ahead of the shortcut and header rows; a later
                // banner section would go in front of an earlier one.
                dataList.add(0, bannerItem);


            } else {

                // With the hide preference on, a data_type "4" section is skipped completely;
                // because of the continue, the page-1 divider check for this index is skipped as
                // well.
                if (PrefsUtil.getBoolean(mActivity, Constants.KEY_HIDE_BANNER_TYPE, false) && TextUtils.equals(dataBeanX.getData_type(), "4")) {
                    continue;
                }
                // Only these data_type values produce rows; a section of any other type adds
                // nothing, but the divider check below still runs for it.
                if (TextUtils.equals("1", dataBeanX.getData_type()) ||
                        TextUtils.equals("2", dataBeanX.getData_type()) ||
                        TextUtils.equals("3", dataBeanX.getData_type()) ||
                        TextUtils.equals("4", dataBeanX.getData_type()) ||
                        TextUtils.equals("5", dataBeanX.getData_type()) ||
                        TextUtils.equals("6", dataBeanX.getData_type()) ||
                        TextUtils.equals("7", dataBeanX.getData_type()) ||
                        TextUtils.equals("8", dataBeanX.getData_type()) ||
                        TextUtils.equals("9", dataBeanX.getData_type()) ||
                        TextUtils.equals("10", dataBeanX.getData_type()) ||
                        TextUtils.equals("102", dataBeanX.getData_type()) ||
                        TextUtils.equals("103", dataBeanX.getData_type()) ||
                        TextUtils.equals("106", dataBeanX.getData_type()) ||
                        TextUtils.equals("107", dataBeanX.getData_type()) ||
                        TextUtils.equals("108", dataBeanX.getData_type())) {
                    // Types 7, 9 and 10 get a list row and no title row.
                    if (!TextUtils.equals("7", dataBeanX.getData_type()) &&
                            !TextUtils.equals("9", dataBeanX.getData_type()) &&
                            !TextUtils.equals("10", dataBeanX.getData_type()) &&
                            !TextUtils.equals("104", dataBeanX.getData_type())) {
                        HomeItem titleItem = new HomeItem();
                        titleItem.mlist_id = dataBeanX.getPlaylist_key();

                        if (firstTitle) {
                            firstTitle = false;
                            titleItem.type = -3;
                        } else {
                            titleItem.type = 3;
                        }
                        titleItem.videoType = dataBeanX.getInfo_type();
                        titleItem.data_type = dataBeanX.getData_type();
                        titleItem.secdisplayname = dataBeanX.getName();
                        titleItem.secname = dataBeanX.getSecname();
                        titleItem.open_mode = dataBeanX.getOpen_mode();
                        if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                            titleItem.moreTitle = dataBeanX.getSeeall_value();
                        }
                        // A "107" title row carries the section's data and its extra text, link,
                        // icon and button fields, which the list row below copies as well.
                        if (TextUtils.equals(dataBeanX.getData_type(), "107")) {
                            titleItem.bannerData = dataBeanX.getData();
                            titleItem.text2 = dataBeanX.getText2();
                            titleItem.link1 = dataBeanX.getKlink();
                            titleItem.icon1 = dataBeanX.getIcon1();
                            titleItem.app_name = dataBeanX.getApp_name();
                            titleItem.k1 = dataBeanX.getK1();
                            titleItem.desc = dataBeanX.getDesc();
                            titleItem.text12 = dataBeanX.getText12();
                            titleItem.text6 = dataBeanX.getText6();
                            titleItem.bttext1 = dataBeanX.getBttext1();
                            titleItem.text7 = dataBeanX.getText7();
                            titleItem.text8 = dataBeanX.getText8();
                            titleItem.k5 = dataBeanX.getK5();
                            titleItem.k3 = dataBeanX.getK3();
                            titleItem.text9 = dataBeanX.getText9();
                            titleItem.text10 = dataBeanX.getText10();
                            titleItem.text11 = dataBeanX.getText11();
                            titleItem.bttext2 = dataBeanX.getBttext2();
                            titleItem.k4 = dataBeanX.getK4();
                            titleItem.bttext3 = dataBeanX.getBttext3();
                            // The display name becomes text13 only when AppConfig reports a vip
                            // flag and DeviceUtils.isEnabled returns false.
                            if (AppConfig.getInstance().isVipFlagAny() && !DeviceUtils.isEnabled(App.getAppContext())) {
                                titleItem.secdisplayname = dataBeanX.getText13();
                            }
                            titleItem.btt4 = dataBeanX.getBtt4();
                            titleItem.k6 = dataBeanX.getK6();
                            titleItem.d1 = dataBeanX.getD1();
                            titleItem.text17 = dataBeanX.getText17();
                        } else if (TextUtils.equals(dataBeanX.getData_type(), "108")) {
                            titleItem.cldata = dataBeanX.cldata;
                            titleItem.cldata1 = dataBeanX.cldata1;
                            titleItem.tvGuideBeans = new ArrayList<>();
                            for (MovieListResponse2.DataBeanX.DataBean item : dataBeanX.getData()) {
                                TvGuideBean tvGuideBean = new TvGuideBean();
                                tvGuideBean.formatData(item);
                                titleItem.tvGuideBeans.add(tvGuideBean);
                            }
                        }
                        // "107" rows use fixed positions: the title goes to index 2 and its list
                        // row to index 3, right after the first two rows already in dataList.
                        if (TextUtils.equals(dataBeanX.getData_type(), "107")) {
                            dataList.add(2, titleItem);
                        } else {
                            dataList.add(titleItem);
                        }
                    }

                    // Every section in the allowed set gets one list row of type 0; the fields set
                    // below depend on its data.
                    HomeItem listItem = new HomeItem();
                    listItem.type = 0;
                    listItem.total = dataBeanX.getTotal();
                    listItem.cover = dataBeanX.getCover();
                    listItem.open_mode = dataBeanX.getOpen_mode();
                    listItem.mlist_id = dataBeanX.getPlaylist_key();
                    listItem.secdisplayname = dataBeanX.getName();
                    listItem.secname = dataBeanX.getSecname();
                    listItem.videoType = dataBeanX.getInfo_type();
                    listItem.logo = dataBeanX.logo;
                    listItem.title = dataBeanX.title;
                    listItem.desc = dataBeanX.desc;
                    listItem.link = dataBeanX.link;
                    listItem.k2 = dataBeanX.k2;
                    if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                        listItem.moreTitle = dataBeanX.getSeeall_value();
                    }
                    listItem.display_type = dataBeanX.getDisplay_type();


                    listItem.data_type = dataBeanX.getData_type();
                    // The content source is chosen in this order: the first entry's a20 list if it
                    // has items, then the type-specific data for "106", "107" and "108";
                    // data_charts is used only when the section has no entries.
                    if (dataBeanX.getData() != null && dataBeanX.getData().size() > 0) {
                        if (dataBeanX.getData().get(0).getA20() != null && dataBeanX.getData().get(0).getA20().size() > 0) {
                            listItem.featureData = dataBeanX.getData().get(0).getA20();
                            // filter_no is sent as the offset when onClick asks for more rows, so
                            // it starts at the number of items already shown.
                            listItem.filter_no = listItem.featureData.size();

                        } else if (TextUtils.equals(dataBeanX.getData_type(), "106")) {
                            listItem.bannerData = dataBeanX.getData();
                        } else if (TextUtils.equals(dataBeanX.getData_type(), "107")) {
                            int loadGifSize = 0;
                            listItem.bannerData = dataBeanX.getData();
                            listItem.text2 = dataBeanX.getText2();
                            listItem.link1 = dataBeanX.getKlink();
                            listItem.icon1 = dataBeanX.getIcon1();
                            listItem.app_name = dataBeanX.getApp_name();
                            listItem.k1 = dataBeanX.getK1();
                            listItem.desc = dataBeanX.getDesc();
                            listItem.text12 = dataBeanX.getText12();
                            listItem.text6 = dataBeanX.getText6();
                            listItem.bttext1 = dataBeanX.getBttext1();
                            listItem.text7 = dataBeanX.getText7();
                            listItem.text8 = dataBeanX.getText8();
                            listItem.k5 = dataBeanX.getK5();
                            listItem.k3 = dataBeanX.getK3();
                            listItem.text9 = dataBeanX.getText9();
                            listItem.text10 = dataBeanX.getText10();
                            listItem.text11 = dataBeanX.getText11();
                            listItem.bttext2 = dataBeanX.getBttext2();
                            listItem.k4 = dataBeanX.getK4();
                            listItem.bttext3 = dataBeanX.getBttext3();
                            listItem.btt4 = dataBeanX.getBtt4();
                            listItem.k6 = dataBeanX.getK6();
                            listItem.d1 = dataBeanX.getD1();
                            listItem.text17 = dataBeanX.getText17();
                            // Preload at most the first two gifs
                            for (MovieListResponse2.DataBeanX.DataBean item : dataBeanX.getData()) {
                                if (!TextUtils.isEmpty(item.gif)) {
                                    ImageUtils.preloadGif(item.gif);
                                    loadGifSize++;
                                    if (loadGifSize == 2) {
                                        break;
                                    }
                                }
                            }

                        } else if (TextUtils.equals(dataBeanX.getData_type(), "108")) {
                            // Reports stat "6" each time a "108" section that has entries is
                            // built.
                            StatUtils.report("6");
                            listItem.cldata = dataBeanX.cldata;
                            listItem.cldata1 = dataBeanX.cldata1;
                            listItem.tvGuideBeans = new ArrayList<>();
                            for (MovieListResponse2.DataBeanX.DataBean item : dataBeanX.getData()) {
                                TvGuideBean tvGuideBean = new TvGuideBean();
                                tvGuideBean.formatData(item);
                                listItem.tvGuideBeans.add(tvGuideBean);
                            }
                        }
                    } else {
                        if (dataBeanX.getData_charts() != null && dataBeanX.getData_charts().size() > 0) {
                            listItem.featureChartsData = dataBeanX.getData_charts();
                        }
                    }

                    // For these types bannerData and filter_no are overwritten even after the a20
                    // branch. Example: a "5" section with 8 entries whose first entry has 3 a20
                    // items keeps 3 items in featureData, but filter_no becomes 8.
                    if (TextUtils.equals(dataBeanX.getData_type(), "5") ||
                            TextUtils.equals(dataBeanX.getData_type(), "9") ||
                            TextUtils.equals(dataBeanX.getData_type(), "102") ||
                            TextUtils.equals(dataBeanX.getData_type(), "104")) {
                        listItem.bannerData = dataBeanX.getData();
                        if (listItem.bannerData != null)
                            listItem.filter_no = listItem.bannerData.size();
                    }


                    // The first entry's a20 list is passed to MovieDataManager as the recommended
                    // movies.
                    if (TextUtils.equals(dataBeanX.getData_type(), "103") && dataBeanX.getData() != null && dataBeanX.getData().size() > 0) {
                        List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> bannerData = dataBeanX.getData().get(0).getA20();
                        MovieDataManager.getInstance().setRecommendMovies(bannerData);
                    }
                    listItem.moreflag = dataBeanX.getMoreflag();

                    // A "107" list row goes to index 3, directly under its title at index 2.
                    if (TextUtils.equals(dataBeanX.getData_type(), "107")) {
                        dataList.add(3, listItem);
                    } else {
                        dataList.add(listItem);
                    }
                }

                // On page 1 a type 2 divider is added once: after the second section's rows when
                // there are two or more sections, otherwise after the only section. Rows placed at
                // index 0, 2 or 3 are not counted in that position.
                if (page == 1) {


                    if (bean.getData().size() >= 2 && i == 1) {
                        HomeItem dividerItem = new HomeItem();
                        dividerItem.type = 2;
                        dataList.add(dividerItem);
                    } else if (bean.getData().size() < 2 && bean.getData().size() - 1 == i) {
                        HomeItem dividerItem = new HomeItem();
                        dividerItem.type = 2;
                        dataList.add(dividerItem);
                    }

                }

            }
        }


        // Favorites section, at most 20 entries, on the first page
        ArrayList<MovieBean> playBackFavorMovies = UserDataManager.getInstance().getFavoriteMovies();
        // The favorites block is added only on page 1 and only when there is at least one
        // favorite.
        if (page == 1 && playBackFavorMovies != null && playBackFavorMovies.size() > 0) {

            ArrayList<MovieBean> list = new ArrayList<>();
            // Copies the first 20 favorites in their stored order.
            for (int i = 0; i < playBackFavorMovies.size(); i++) {

                if (i < 20) {
                    list.add(playBackFavorMovies.get(i));
                }

            }

            HomeItem favorItem = new HomeItem();
            favorItem.type = 105;
            favorItem.favorData = list;
            // When a "107" title is at index 2, favorites go to index 4, below the "107" rows;
            // otherwise they go to index 2.
            if (dataList.size() > 2 && TextUtils.equals(dataList.get(2).data_type, "107")) {
                dataList.add(4, favorItem);
            } else {
                dataList.add(2, favorItem);
            }

            // The title is inserted at the same index as the favorites row, which pushes the
            // favorites row down so the title sits directly above it.
            HomeItem favorTitleItem = new HomeItem();
            favorTitleItem.mlist_id = "0";
            favorTitleItem.type = 3;
            favorTitleItem.videoType = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            favorTitleItem.data_type = "0";
            // Both name fields use text 1950 from RemoteStringProvider; the remaining strings come
            // from xorDecode.
            favorTitleItem.secdisplayname = RemoteStringProvider.getInstance().getStringByIndex(1950);
            favorTitleItem.secname = RemoteStringProvider.getInstance().getStringByIndex(1950);
            favorTitleItem.open_mode = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            favorTitleItem.moreTitle = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            if (dataList.size() > 2 && TextUtils.equals(dataList.get(2).data_type, "107")) {
                dataList.add(4, favorTitleItem);
            } else {
                dataList.add(2, favorTitleItem);
            }
        }


        // Per-refresh side calls that run only with the first page.
        if (page == 1) {
            ShareHelper.loadCountStatus(getContext());
            UserSession.syncComments(0);

        }
        setDataNotify();
    }


    /**
     * Adds one search-list page to dataList: a title row on the first search page, then the
     * converted results with "101" rows mixed in. It then advances rPage.
     */
    private void dealWithData2(List<SearchResponse3.SearchMovieDetailBean2> ainfo) {

        List<HomeItem> temp = DataConverter.toHomeItems(ainfo);
        if (rPage == 1) {
            HomeItem titleItem = new HomeItem();
            titleItem.open_mode = "100";
            titleItem.type = 3;
            // The title row uses open_mode "100" and text 734 from RemoteStringProvider.
            titleItem.secdisplayname = RemoteStringProvider.getInstance().getStringByIndex(734);
            dataList.add(titleItem);
        }
        // size is read before any insertion, so the loop below is bounded by the number of
        // results, not by the grown list.
        int size = temp.size();
        // Example: 12 results on rPage 1 get a "101" row at index 4 (13 items), then the loop adds
        // one at index 10 (14 items), so "101" rows end up at 4 and 10.
        if (rPage == 1 && size > 5) {
            HomeItem adItem = new HomeItem();
            adItem.data_type = "101";
            temp.add(4, adItem);
        }
        // Insert a "101" entry after every tenth position
        for (int i = 0; i <= size; i++) {
            // Example: 25 results on a later page get "101" rows at indexes 10 and 20; each insert
            // shifts the later results by one.
            if (i % 10 == 0 && i != 0) {
                HomeItem adItem = new HomeItem();
                adItem.data_type = "101";
                temp.add(i, adItem);
            }
        }


        dataList.addAll(temp);
        setDataNotify();
        // Advanced only after a successful render, so a failed or empty response repeats this
        // page.
        rPage++;
    }


    /**
     * Creates a fragment that will render movieHomeBean if it is non-null and loads at once if
     * forceLoad is true. This fragment reads the three values from its own fields, which are set
     * directly below.
     */
    public static MovieHomeFragment newInstance(boolean forceLoad, MovieListResponse2 movieHomeBean, String tabName) {

        Bundle bundle = new Bundle();
        bundle.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), forceLoad);
        bundle.putSerializable(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movieHomeBean);
        bundle.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        MovieHomeFragment movieHomeFragment = new MovieHomeFragment();
        movieHomeFragment.setArguments(bundle);
        // the argument keys are hidden strings that are all equal here, so the values also travel on the fragment
        movieHomeFragment.forceLoad = forceLoad;
        movieHomeFragment.mMovieHomeBean = movieHomeBean;
        movieHomeFragment.tabName = tabName;
        return movieHomeFragment;
    }

    /**
     * Inflates the layout and binds the annotated views; the Unbinder is kept in unBind.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.l9cloister_credential, container, false);
        unBind = ButterKnife.bind(this, inflate);
        return inflate;

    }


    /**
     * Ends the greenrobot registration that onActivityCreated set up, so the two match the view's
     * lifecycle.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }

    /**
     * Refreshes only when this fragment and its parent are both user-visible and the event is
     * KEY_REFRESH_EVENT. Any exception is ignored, for example when there is no parent fragment.
     */
    @Subscribe
    public void onEvent(String data) {
        try {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(data, Constants.KEY_REFRESH_EVENT) && recyclerView != null) {
            // Drops the held response so that autoRefresh, which calls onRefresh, fetches from the
            // network after the list scrolls to the top.
            mMovieHomeBean = null;
            recyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
        }catch (Exception e){}
    }

    /**
     * Drops the held response and moves to the next home page; loadData then picks the home or
     * search path, and a failed home request moves page back.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mMovieHomeBean = null;
        page++;
        loadData();
    }

    /**
     * Resets both page counters and sets mPagecnt and mTotal back to -1, so the reload starts
     * again from home page 1.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mMovieHomeBean = null;
        page = 1;
        rPage = 1;
        mPagecnt = -1;
        mTotal = -1;
        loadData();
    }


    /**
     * Loads up to 9 more entries for one row, starting at item.page with filter_no as the offset,
     * and rebinds only that row.
     */
    @Override
    public void onClick(HomeItem item, int position) {
        ApiRequests.requestMoreData(item.page, 9, item.mlist_id, item.filter_no, new BaseDownloadListener() {
            @Override
            public void onSuccess(int resultCode, String response) {

                MoreDataResponse searchData = JsonParser.fromJson(response, MoreDataResponse.class);

                if (searchData != null && searchData.getData() != null) {
                    item.page++;

                    List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> temp = searchData.getData().getAinfo();

                    // An empty result hides the row's "more" control by setting moreflag to "0",
                    // and item.page stays advanced.
                    if (temp.size() == 0) {

                        item.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    item.featureData.addAll(temp);

                    // Example: with total 15, a row that had 6 items and receives 9 more reaches
                    // 15, so moreflag becomes "0".
                    if (searchData.getData().getTotal() == item.featureData.size()) {
                        item.moreflag = "0";

                    }
                    radioAdapter.notifyItemChanged(position);
                }

            }

            @Override
            public void onFailure(int resultCode, String response) {
                // On failure the row is only rebound; item.page is unchanged, so a retry asks for
                // the same page.
                if (radioAdapter != null)
                    radioAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Redraws every row each time the fragment becomes visible; before initview has run there is
     * no adapter and nothing happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (radioAdapter != null)
                radioAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Listens to the app EventBus on the main thread and ignores events while the fragment is not
     * user-visible. A string event matching RemoteStringProvider's decoded value redraws the list,
     * and a ListChangeEvent with end equal to 2 removes the row at its start index from dataList.
     */
    public void toSubscribeEvents() {
        EventBus.getInstance().observeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object evt) {
                        if (evt != null && getUserVisibleHint()) {
                            if (TextUtils.equals(evt.toString(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {

                                if (radioAdapter != null) {
                                    radioAdapter.notifyDataSetChanged();

                                }

                            } else if (evt instanceof ListChangeEvent) {

                                ListChangeEvent eventEnable = (ListChangeEvent) evt;

                                // Only a ListChangeEvent whose end is 2 removes a row; any other
                                // value is ignored.
                                if (eventEnable.end != 2) {

                                    return;
                                }
                                // The removal happens only when start is below the list size; the
                                // adapter is not notified here.
                                if (dataList != null && dataList.size() > eventEnable.start) {
                                    dataList.remove(eventEnable.start);

                                }
                            }
                        }
                    }
                })
                .subscribe(EventBus.getEventSubscriber());


    }


}
