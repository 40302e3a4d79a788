/*
 * Builds the home screen's tab pager from a server tab list that is requested with the user's
 * watch history. Loading starts either at once from onActivityCreated, when the arguments ask for
 * it, or later from lazyLoad. loadData reads local play history on an IO thread and joins the ids
 * of movies watched past one minute. It sends them to the home-tabs request and handles the reply
 * on the main thread. A successful reply fills shared config and pageData (dealWithPageData), then
 * one child fragment per recognised dp_type (initTabView), then an optional guide dialog
 * (showPlayGuide), in that order. A failed reply shows a retry button that calls loadData again.
 */
package com.garneza.ani.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.data.bean.BigCardBean;
import com.garneza.ani.data.bean.EigInfoBean;
import com.garneza.ani.data.bean.MigInfoBean;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.data.bean.TabConfig;
import com.garneza.ani.data.event.ClearEvent;
import com.garneza.ani.data.event.ToggleEvent;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.activity.AppLaunchActivity;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.adapter.TabPagerAdapter;
import com.garneza.ani.ui.dialogs.FavoriteDialog;
import com.garneza.ani.ui.dialogs.TabSelectDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.ConvertUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomePageFragment extends BaseFragment {
    /**
     * String codes compared with each flex entry's dp_type in initTabView; FEATUREFRAGMENTPAGE and
     * COLLECTIONSPAGE are also compared with the reply's flag in dealWithPageData.
     */
    private static final String ALLMOVIEPAGE = "1";
    private static final String FEATUREFRAGMENTPAGE = "3";
    private static final String COLLECTIONSPAGE = "5";
    private static final String STARTPAGE = "6";
    private static final String TRAILERPAGE = "7";
    private static final String COMMONPAGE = "8";
    private static final String COMMONPAGE_F = "9";
    private static final String COMMONPAGE_C = "10";
    private static final String COMMONPAGE_TV = "11";
    private static final String SCHEDULE = "12";
    private static final String INTEREST_STACKS = "13";

    @BindView(R.id.dcjE)
    FrameLayout loadingContainer;

    @BindView(R.id.daTN)
    MyImageView loadingView;

    @BindView(R.id.ddhy)
    MyImageView tabSwitchView;

    @BindView(R.id.dCLj)
    TabLayout tabLayout;

    @BindView(R.id.dfeh)
    ViewPager viewPager;
    /**
     * Rebuilt on every tap of tabSwitchView, so it always lists the current flexBeanList.
     */
    private TabSelectDialog tabSelectDialog;
    /**
     * frags and titles are filled by initTabView and handed to TabPagerAdapter.
     */
    private ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Null until a reply with tabs arrives; getTabFragmentPageName and onPageSelected check for
     * that.
     */
    private List<TabConfig.DataBean.FlexBean> flexBeanList;
    /**
     * Milliseconds from AppLaunchActivity.startAPTime to the point where showPlayGuide runs; sent
     * with every timing report.
     */
    private long showApTime;
    /**
     * Kept so setUserVisibleHint can pass visibility on to the featured tab.
     */
    private MovieHomeFragment movieHomeFragment;
    /**
     * Id of the selected tab, sent by pointShowSh; it stays 4 until onPageSelected first runs.
     */
    private int flag = 4;

    @BindView(R.id.dcKT)
    LinearLayout retryLayout;

    @BindView(R.id.dCkK)
    Button retryButton;
    /**
     * Read from the arguments in onActivityCreated and cleared again by loadData.
     */
    private boolean forceLoad;

    /**
     * Stores forceLoad in the arguments bundle under a decoded key; onActivityCreated reads it
     * back under the same key.
     */
    public static HomePageFragment newInstance(boolean forceLoad) {
        Bundle args = new Bundle();
        args.putBoolean(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), forceLoad);
        HomePageFragment fragment = new HomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u21dotage_delete;
    }

    /**
     * load becomes true in loadData, so lazyLoad starts loading only once; a retry calls loadData
     * directly instead.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated so that lazyLoad never touches the bound views before they exist.
     */
    private boolean viewCreated = false;

    @Override
    protected void lazyLoad() {
        // Returns early when the views are not ready yet or loading has already started.
        if (!viewCreated || load) {
            return;
        }
        initView();
        loadData();
    }

    @Override
    protected void setViewText() {
        // Registers loadingView in the host's theme view list only when the host is a
        // HomeActivity.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).getThemeViewEntities().add(loadingView);
        }
        tabSwitchView.setMyImageDrawable(25);
    }

    /**
     * The card picked by showPlayGuide; the bitmap callback reads it later, after the load
     * finishes.
     */
    BigCardBean finalBigCardBean;

    private void initView() {


        // Retry swaps the button for retryLayout and then reloads; loadData shows the loading
        // container again.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryButton.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
                loadData();
            }
        });


        tabSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the current tab name with code "12" before the picker opens.
                EventReporter.reportStringPair(getTabFragmentPageName(), "12");

                // The position picked in the dialog is passed straight to the ViewPager.
                tabSelectDialog = new TabSelectDialog(getActivity(), flexBeanList, new TabSelectDialog.OnTabSelectListener() {
                    @Override
                    public void onTabSelected(int pos) {
                        tabSelectDialog.dismiss();
                        viewPager.setCurrentItem(pos);
                    }
                });
                tabSelectDialog.show();
            }
        });
    }

    /**
     * Marks loading as started, shows the loading container and times the whole path from the
     * history query to the server reply.
     */
    private void loadData() {
        load = true;
        forceLoad = false;
        loadingContainer.setVisibility(View.VISIBLE);
        // Taken before the history query, so the reported durations include both the local read
        // and the network call.
        final long startTime = System.currentTimeMillis();
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> idAndIdList = new ArrayList<>();
                String id = "";
                String idList  = "";
                ArrayList<PlayHistory> listAll = ConvertUtils.toHistoryList(MovieDataManager.getInstance().queryAll());
                if(listAll != null && listAll.size() > 0) {
                    // The history is filtered before the scan, so only the entries left afterwards
                    // can contribute ids.
                    ConvertUtils.filterHistory(listAll);

                    // Example: entries A at 90 s, B at 30 s and C at 120 s give id "A" and idList
                    // "A,C". B is under a minute, and C matches the last entry's movieId, so no
                    // comma follows it.
                    for (PlayHistory playHistoryBean : listAll) {
                        // only entries watched for more than one minute
                        if (playHistoryBean.playProgress > 1 * 60 * 1000) {
                            if (TextUtils.isEmpty(id)) {
                                id = playHistoryBean.movieId;
                                idList = playHistoryBean.movieId + ",";
                            } else {
                                if (TextUtils.equals(playHistoryBean.movieId, listAll.get(listAll.size() - 1).movieId)) {
                                    idList = idList + playHistoryBean.movieId;
                                } else {
                                    idList = idList + playHistoryBean.movieId + ",";
                                }
                            }
                        }
                    }
                }

                // The list always has two entries; both stay empty strings when no entry passes
                // the one-minute test.
                idAndIdList.add(id);
                idAndIdList.add(idList);
                subscriber.onNext(idAndIdList);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> list) {
                        // The first watched id and the joined list are passed as separate request
                        // parameters.
                        ApiRequests.requestHomeTabs(list.get(0), list.get(1), new BaseDownloadListener() {
                            @Override
                            public void onSuccess(int flag, String msg) {
                                loadingView.setVisibility(View.GONE);

                                long endTime = System.currentTimeMillis();

                                TabConfig tabConfig = JsonParser.parse(msg, TabConfig.class);

                                if (tabConfig != null && tabConfig.getData() != null) {
                                    // sessionToken comes from clk. Eig info with gtype "1" is
                                    // stored globally and its cover preloaded, while gtype "2" is
                                    // attached to pageData in dealWithPageData.
                                    AppConfig.getInstance().sessionToken = tabConfig.getData().getClk();

                                    if(tabConfig.getData().getEig() != null && "1".equals(tabConfig.getData().getEig().getGtype())){
                                        AppConfig.getInstance().eigInfo = tabConfig.getData().getEig();
                                        if(!TextUtils.isEmpty(tabConfig.getData().getEig().getCover())){
                                            GlideImageUtils.preloadImage(tabConfig.getData().getEig().getCover());
                                        }
                                    }
                                }

                                if (tabConfig != null && tabConfig.getData() != null) {
                                    loadingContainer.setVisibility(View.GONE);

                                    // dealWithPageData has to run first, because initTabView
                                    // passes pageData to MovieHomeFragment and showPlayGuide scans
                                    // pageData for data types.
                                    dealWithPageData(msg, tabConfig.getData().getFlag());

                                    initTabView(tabConfig.getData().getFlex());

                                    showPlayGuide(tabConfig.getData().getGi_lst(), endTime - startTime);

                                } else {
                                    // An unparsable reply is reported with code "3" and the
                                    // elapsed time. The loading container stays up, and no retry
                                    // button is shown.
                                    EventReporter.reportWithQueueSize("3", "", RemoteStringProvider.decode(new byte[]{}, new byte[]{}), "" + (endTime - startTime));
                                }
                                // ToggleEvent(false) is posted whether or not the reply could be
                                // parsed.
                                EventBus.getInstance().post(new ToggleEvent(false));
                            }

                            @Override
                            public void onFailure(int flag, String msg) {
                                long endTime = System.currentTimeMillis();
                                // A failure flag of -2 is reported with code "2"; every other
                                // failure is reported with code "4".
                                if (flag == -2) {
                                    EventReporter.reportWithQueueSize("2", msg, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), "" + (endTime - startTime));
                                } else {
                                    EventReporter.reportWithQueueSize("4", msg, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), "" + (endTime - startTime));
                                }

                                // Keeps the container visible but swaps the spinner and
                                // retryLayout for the retry button, which the retry click later
                                // reverses.
                                loadingContainer.setVisibility(View.VISIBLE);
                                retryLayout.setVisibility(View.GONE);
                                EventBus.getInstance().post(new ToggleEvent(false));
                                loadingView.setVisibility(View.GONE);
                                retryButton.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                });
    }

    private void pointShowSh() {
        // Reports a page show with the id of the currently selected tab.
        EventReporter.reportPageShow(1, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), flag);

    }

    MovieListResponse2 pageData;

    /**
     * Parses the raw reply again with fastjson to get raw sub-strings under decoded keys. pageData
     * is built only when the reply flag is "3" or "5", and it also receives the image and mgk
     * strings.
     */
    private void dealWithPageData(String msg, String flag) {
        JSONObject totalObj = JSON.parseObject(msg).getJSONObject(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        String pageString = totalObj.getString(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        String eigString = totalObj.getString(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        String iu_and = totalObj.getString(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        String migString = totalObj.getString(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        String mgk = totalObj.getString(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(flag, FEATUREFRAGMENTPAGE) || TextUtils.equals(flag, COLLECTIONSPAGE)) {
            pageData = JsonParser.parse(pageString, MovieListResponse2.class);
            pageData.setImu(iu_and);
            pageData.setMgk(mgk);

            // Errors while parsing the eig or mig parts are caught and printed, so pageData keeps
            // its page list even when those parts are malformed.
            try {
                // Skips eig data that is empty or equal to a decoded marker string; only gtype "2"
                // is attached here.
                if(!TextUtils.isEmpty(eigString) && !RemoteStringProvider.decode(new byte[]{}, new byte[]{}).equals(eigString)) {
                    EigInfoBean eigInfoBean = JsonParser.parse(eigString, EigInfoBean.class);
                    if ("2".equals(eigInfoBean.getGtype())) {
                        pageData.setEig(eigInfoBean);
                    }
                }

                if(!TextUtils.isEmpty(migString) && !RemoteStringProvider.decode(new byte[]{}, new byte[]{}).equals(migString)) {
                    MigInfoBean migInfoBean = JsonParser.parse(migString, MigInfoBean.class);
                    pageData.setMig(migInfoBean);
                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 when the view has not been bound yet.
     */
    public int getTabFragmentPage() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Joins a decoded prefix with the current tab's title; before the tabs load, or on any
     * exception, it returns an empty string.
     */
    public String getTabFragmentPageName() {
        try {
            if (viewPager != null && flexBeanList != null && flexBeanList.size() > 0) {
                return RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + flexBeanList.get(viewPager.getCurrentItem()).getTitle();
            }
        } catch (Exception e) {
        }

        return "";
    }

    //切换分页
    public void startOpenPage(int index) {
        // Does nothing while the view is not bound.
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Marks the view as created and shows the loading image. With forceLoad it starts at once;
        // otherwise it waits for lazyLoad.
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        forceLoad = getArguments().getBoolean(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        loadingView.setVisibility(View.VISIBLE);
        if(forceLoad){
            initView();
            loadData();
        }
    }

    /**
     * Clears every select flag before setting one, so exactly one flex entry is marked selected.
     */
    private void dealPageSelect (int position){
        for(int i = 0; i < flexBeanList.size(); i++){
            flexBeanList.get(i).setSelect(false);
        }
        flexBeanList.get(position).setSelect(true);
    }


    /**
     * Returns early on a null or empty tab list and leaves the loading state unchanged.
     */
    private void initTabView(List<TabConfig.DataBean.FlexBean> flexBeans) {
        if (flexBeans == null || flexBeans.size() <= 0) {
            return;
        }

        this.flexBeanList = flexBeans;
        // The first entry starts selected because the ViewPager opens at index 0.
        flexBeanList.get(0).setSelect(true);

        for (int i = 0; i < flexBeans.size(); i++) {
            titles.add(flexBeans.get(i).getTitle());
            switch (flexBeans.get(i).getDp_type()) {
                case FEATUREFRAGMENTPAGE:
                    // Each child gets i == 0 to tell whether it is the first tab, plus a label
                    // made of a decoded prefix and the tab title.
                    movieHomeFragment = MovieHomeFragment.newInstance(i == 0, pageData, RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + flexBeans.get(i).getTitle());
                    frags.add(movieHomeFragment);
                    break;
                case ALLMOVIEPAGE:
                    frags.add(AnimeFilterListFragment.newInstance(i == 0, RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + flexBeans.get(i).getTitle()));
                    break;
                case COLLECTIONSPAGE:
                    frags.add(TopicListFragment2.newInstance(i == 0, RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + flexBeans.get(i).getTitle()));
                    break;
                case COMMONPAGE:
                    frags.add(MovieListFragment2.newInstance(flexBeans.get(i).getApi(), i == 0, RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + flexBeans.get(i).getTitle(), flexBeans.get(i).getParams()));
                    break;
                case COMMONPAGE_C:
                    frags.add(TopicListFragment.newInstance(flexBeans.get(i).getApi(), i == 0, RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + flexBeans.get(i).getTitle()));
                    break;
                case COMMONPAGE_F:
                // F and TV tabs share TabFragment, which also receives the entry's background
                // colour.
                case COMMONPAGE_TV:
                    frags.add(TabFragment.newInstance(flexBeans.get(i).getApi(), i == 0, RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + flexBeans.get(i).getTitle(), flexBeans.get(i).getParams(), flexBeans.get(i).getBgcolor()));
                    break;
                case SCHEDULE:
                    frags.add(CalendarFragment.newInstance(i == 0, RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + flexBeans.get(i).getTitle()));
                    break;
                case INTEREST_STACKS:
                    frags.add(InterestStacksFragment.newInstance(flexBeans.get(i).getApi(), i == 0, RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + flexBeans.get(i).getTitle(), flexBeans.get(i).getParams()));
                    break;

                default:
                    break;
            }
        }

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);

        // Tabs are added by title here; setupWithViewPager then rebuilds the strip from the
        // adapter it finds set.
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // 缓存页数
        viewPager.setOffscreenPageLimit(flexBeans.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {

                if(flexBeanList != null && flexBeanList.size() > 0){
                    dealPageSelect(i);
                    // The tab id must parse as an int. It falls back to the position when no flex
                    // list exists, and each selection then reports a page show and posts
                    // ClearEvent.
                    flag = Integer.parseInt(flexBeanList.get(i).getId());
                }else{
                    flag = i;
                }


                pointShowSh();

                EventBus.getInstance().post(new ClearEvent());
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 2 means the data type is absent and 1 means it is present in pageData; iptv_guide uses 0 and
     * 1. All three are sent with every timing report.
     */
    private int like_list = 2;
    private int like_mlist = 2;
    private int iptv_guide = 0;

    private void showPlayGuide(List<BigCardBean> gi_lst, long usedTime) {

        // Data types "103", "104" and "107" set the three flags in turn.
        if(pageData != null && pageData.getData() != null && pageData.getData().size() >0){
            for(MovieListResponse2.DataBeanX dataBeanX : pageData.getData()){
                if(TextUtils.equals(dataBeanX.getData_type(), "103")){
                    like_list = 1;
                }

                if(TextUtils.equals(dataBeanX.getData_type(), "104")){
                    like_mlist = 1;
                }

                if(TextUtils.equals(dataBeanX.getData_type(), "107")){
                    iptv_guide = 1;
                }


            }
        }

        showApTime = System.currentTimeMillis() - AppLaunchActivity.startAPTime;
        // On the very first home load the guide is only reported with result "2", and the pref is
        // set to 1, so no dialog appears that time.
        int guideTag = PrefsUtil.getInt(getContext(), StringTable.KEY_PLAY_GUIDE, 0);
        if (guideTag == 0) {
            EventReporter.reportTimedRecord("1", "", RemoteStringProvider.decode(new byte[]{}, new byte[]{}), "" + usedTime, "2", showApTime, 2, like_list, like_mlist, iptv_guide);
            PrefsUtil.putInt(getContext(), StringTable.KEY_PLAY_GUIDE, 1);
            return;
        }

        String finalFid;
        // The card key joins id, eps and eid; for example "12", "3" and "45" give "12345". The
        // first card whose key is not yet in UserDataManager is picked.
        if (gi_lst != null && gi_lst.size() > 0) {
            for (BigCardBean bigCardBean : gi_lst) {
                // take the first card that is not recorded yet
                finalFid = bigCardBean.getId() + bigCardBean.getEps() + bigCardBean.getEid();
                if (!UserDataManager.getInstance().contains(finalFid)) {
                    finalBigCardBean = bigCardBean;
                    break;
                }
            }
        }

        // A missing card or an empty cover is reported with result "2" and shows nothing.
        if (finalBigCardBean != null) {
            if (TextUtils.isEmpty(finalBigCardBean.getCover())) {
                EventReporter.reportTimedRecord("1", "", RemoteStringProvider.decode(new byte[]{}, new byte[]{}), "" + usedTime, "2", showApTime, 2, like_list, like_mlist, iptv_guide);
            } else {
                // The bitmap is loaded only while the activity is alive and not finishing.
                if (getActivity() != null && !getActivity().isFinishing()){


                    GlideImageUtils.loadBitmap(getActivity(), finalBigCardBean.getCover(), new GlideImageUtils.ImageLoadListener() {
                        @Override
                        public void onBitmapReady(Bitmap bitmap) {

                            // With the debug flag on, the dialog is skipped and only result "2" is
                            // reported.
                            if(PathUtils.debugEnabled){
                                EventReporter.reportTimedRecord("1", "", RemoteStringProvider.decode(new byte[]{}, new byte[]{}), "" + usedTime, "2", showApTime, 2, like_list, like_mlist, iptv_guide);
                                return;
                            }


                            // Captured as finals so the dialog callbacks can use them.
                            final String id = finalBigCardBean.getId();
                            final String eps = finalBigCardBean.getEps();
                            final String eid = finalBigCardBean.getEid();

                            final String name = finalBigCardBean.getTitle();

                            // The card is recorded under its key before the dialog shows, so later
                            // loads pick a different card.
                            String fid = finalBigCardBean.getId() + finalBigCardBean.getEps() + finalBigCardBean.getEid();

                            finalBigCardBean.setFid(fid);
                            UserDataManager.getInstance().add(finalBigCardBean);

                            final FavoriteDialog movieInfoDialog = new FavoriteDialog(getActivity(), bitmap, finalBigCardBean);
                            movieInfoDialog.setListener(new FavoriteDialog.FavoriteListener() {
                                // The cover is tapped: play the card's movie
                                @Override
                                public void onCancel() {
                                    // Opens the player for the captured ids and finishes the
                                    // current activity.
                                    NavigationHelper.openPlayerAndFinish(getActivity(), id, eps, eid, 18, 2, "", 5, "", "", false);
                                }

                                // The favourite button is tapped (the dialog saves the movie itself)
                                @Override
                                public void onFavorite() {
                                    // Reports event "19" with the movie's id and name.
                                    EventReporter.reportDozenEvent(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), "19", id, name, "10", "", "", "", "", "", "", "", "1");
                                }
                            });
                            // Result "1" in the fifth argument marks that the dialog was shown;
                            // every other branch sends "2".
                            EventReporter.reportTimedRecord("1", "", RemoteStringProvider.decode(new byte[]{}, new byte[]{}), "" + usedTime, "1", showApTime, 2, like_list, like_mlist, iptv_guide);
                            movieInfoDialog.show();
                        }

                        @Override
                        public void onFail() {
                            // A failed cover load is reported the same way as having no card.
                            EventReporter.reportTimedRecord("1", "", RemoteStringProvider.decode(new byte[]{}, new byte[]{}), "" + usedTime, "2", showApTime, 2, like_list, like_mlist, iptv_guide);
                        }
                    });
                }else{
                    EventReporter.reportTimedRecord("1", "", RemoteStringProvider.decode(new byte[]{}, new byte[]{}), "" + usedTime, "2", showApTime, 2, like_list, like_mlist, iptv_guide);
                }
            }
        } else {
            EventReporter.reportTimedRecord("1", "", RemoteStringProvider.decode(new byte[]{}, new byte[]{}), "" + usedTime, "2", showApTime, 2, like_list, like_mlist, iptv_guide);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, it reports a page show and asks the HomeActivity
        // host to refresh its search tags.
        if (isVisibleToUser) {
            pointShowSh();
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).changeSearchTags();
            }
            // Passes visibility on to the featured tab, since that child does not get the hint
            // from this pager itself.
            if(movieHomeFragment!=null){
                movieHomeFragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }
}
