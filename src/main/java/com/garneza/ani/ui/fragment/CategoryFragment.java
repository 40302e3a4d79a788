/*
 * Shows a loading state, requests the recommend page from the API and turns its subpages into
 * ViewPager tabs, each backed by a list, movie, filter or video fragment chosen by the subpage's
 * order. Loading starts right after the view is created when the forceLoad argument is true, or
 * from lazyLoad once the view exists when it is false. The retry button re-runs the same request.
 * The listener's onError callback parses the payload and builds the tabs, while onResult hides the
 * loader and shows retry. Visibility changes are passed on to the child fragments held in fields
 * and reapply theme colors to the tab strip.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.ChannelData;
import com.garneza.ani.data.bean.PageResponse;
import com.garneza.ani.ui.adapter.TabPagerAdapter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {

    /**
     * Each field holds only the most recently created fragment of its type, so setUserVisibleHint
     * reaches one instance per type even when several subpages share an order.
     */
    private CategoryListFragment categoryListFragment;
    private MovieListFragment movieListFragment;
    private MovieFilterFragment movieFilterFragment;
    private VideoListFragment recyclerListFragment;

    @BindView(R.id.dCLj)
    TabLayout tabLayout;
    @BindView(R.id.dfeh)
    ViewPager viewPager;

    /**
     * fragments and titles are filled together by initView and handed to TabPagerAdapter, which
     * supplies the page titles shown as tab labels.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @BindView(R.id.dcjE)
    FrameLayout contentFrame;
    @BindView(R.id.dcKT)
    LinearLayout loadingLayout;
    @BindView(R.id.dCkK)
    Button retryButton;
    /**
     * viewCreated gates lazyLoad so no request runs before the bound views exist; forceLoad is
     * filled from the arguments in onViewCreated.
     */
    private boolean viewCreated = false;
    private boolean forceLoad;
    private boolean load = false;


    /**
     * Must run after binding because retryButton is a bound view; a click re-issues the request
     * and shows the loader again.
     */
    private void initClick() {

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
    /**
     * response supplies each tab's title and fragment type; channelItem is passed only to the
     * CategoryListFragment pages.
     */
    private void initView(List<PageResponse.PageItem> response, ChannelData.ChannelItem channelItem) {


        // The order of each subpage picks its fragment type; only the first tab loads at once.
        for (int i = 0; i < response.size(); i++) {
            titles.add(response.get(i).title);
            // order is matched as text against "1" to "4"; any other value falls to default, which
            // creates no fragment.
            switch (response.get(i).order) {
                case "1":
                    switch (1) {
                        default:
                            if (i == 0) {
                                categoryListFragment = CategoryListFragment.newInstance(true, 0, channelItem);
                            } else {
                                categoryListFragment = CategoryListFragment.newInstance(false, 0, channelItem);
                            }
                            fragments.add(categoryListFragment);
                            break;
                    }
                    break;
                case "2":
                    switch (2) {
                        default:
                            if (i == 0) {
                                movieListFragment = MovieListFragment.newInstance(true, "");
                            } else {
                                movieListFragment = MovieListFragment.newInstance(false, "");
                            }
                            fragments.add(movieListFragment);
                            break;
                    }
                    break;
                case "3":
                    switch (3) {
                        default:
                            if (i == 0) {
                                movieFilterFragment = MovieFilterFragment.newInstance(true, "");
                            } else {
                                movieFilterFragment = MovieFilterFragment.newInstance(false, "");
                            }
                            fragments.add(movieFilterFragment);
                            break;
                    }
                    break;
                case "4":
                    switch (4) {
                        default:
                            if (i == 0) {
                                recyclerListFragment = VideoListFragment.newInstance(true, "");
                            } else {
                                recyclerListFragment = VideoListFragment.newInstance(false, "");
                            }

                            fragments.add(recyclerListFragment);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }


        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        TabPagerAdapter mAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        viewPager.setAdapter(mAdapter);
        // setupWithViewPager keeps tab selection and page swipes in step and fills the tabs from
        // the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps every page's fragment alive once created, so
        // swiping back does not recreate it; with 4 tabs, up to 4 pages on each side are retained.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.n9maneuvers_alignment;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Marks a load as started, shows the content frame with the loader and hides retry before the
     * request; the listener callbacks then set the views again.
     */
    private void loadData() {
        load = true;
        contentFrame.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        ApiRequests.fetchRecommend(new BaseDownloadListener() {
            private List<PageResponse.PageItem> response1;

            // Hides the loader and offers retry while leaving the content frame visible.
            @Override
            public void onResult(int status, String result) {
                contentFrame.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                System.out.println();
            }

            // Hides the content frame and loader, then parses result into PageResponse; tabs are
            // built only when data and a non-empty subpage list are present.
            @Override
            public void onError(int status, String result) {
                contentFrame.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                PageResponse response = JsonParser.fromJson(result, PageResponse.class);

                if (response != null && response.data != null && response.data.subpage != null && response.data.subpage.size() > 0) {
                    response1 = response.data.subpage;
                    initView(response1, response.data.data);
                }
            }
        });
    }

    /**
     * Only forceLoad goes into the arguments, under the key from the same decode call that
     * onViewCreated reads with.
     */
    public static CategoryFragment newInstance(int predtpe, boolean forceLoad) {
        Bundle args = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        args.putBoolean(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), forceLoad);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With forceLoad false the load is deferred to here and runs only once the view is created;
     * with forceLoad true onViewCreated has already started it.
     */
    @Override
    protected void lazyLoad() {
        if (viewCreated && !forceLoad) {
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is dereferenced directly, so the fragment must be built through newInstance
        // or otherwise given arguments.
        forceLoad = getArguments().getBoolean(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        viewCreated = true;
        initClick();
        if (forceLoad) {
            loadData();
        }
    }


    /**
     * Only a true hint is passed to the children; tabLayout is checked because a pager can set the
     * hint before this fragment's views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (categoryListFragment != null) categoryListFragment.setUserVisibleHint(isVisibleToUser);
            if (movieListFragment != null) movieListFragment.setUserVisibleHint(isVisibleToUser);
            if (movieFilterFragment != null) movieFilterFragment.setUserVisibleHint(isVisibleToUser);
            if (recyclerListFragment != null) recyclerListFragment.setUserVisibleHint(isVisibleToUser);
        }
        if (isVisibleToUser && tabLayout != null) {
            tabLayout.setSelectedTabIndicatorColor(ResourceUtil.getThemeColor(getActivity(), R.attr.theme_m_tab_indicator_color));
            // The first color applies to unselected tabs, the second to the selected one.
            tabLayout.setTabTextColors(ResourceUtil.getThemeColor(getActivity(), R.attr.theme_m_text_color_hint), ResourceUtil.getThemeColor(getActivity(), R.attr.theme_m_text_color));
        }
    }
}
