/*
 * Shows a tab strip over a pager of chart list pages, one page per sub-entry of the category
 * config it is given. The preselected entry opens first and is the only page handed the list data
 * that is already loaded. newInstance puts its inputs in the argument bundle and also sets them
 * directly on the fields, and only the fields are read later. initTabView builds the tabs once:
 * onActivityCreated calls it when forceLoad is set, and otherwise lazyLoad calls it after the view
 * exists, with the load flag blocking a second build. Selecting a page updates selectedSid and
 * chartName and reports an event.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.data.bean.CategoryConfigBean;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.ui.activity.CategoryTabActivity;
import com.garneza.ani.ui.adapter.TabPagerAdapter;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ChartTabFragment extends BaseFragment {

    @BindView(R.id.dCLj)
    TabLayout tabLayout;
    @BindView(R.id.dfeh)
    ViewPager viewPager;
    @BindView(R.id.dcjE)
    FrameLayout loadingContainer;

    @BindView(R.id.dHUk)
    TextView titleView;
    @BindView(R.id.dGAD)
    ImageView backButton;
    private String source;
    private String categoryId;
    private String tabName;
    private boolean forceLoad;
    /**
     * Goes only to the page whose sid matches selectedSid; every other page gets null.
     */
    private ArrayList<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> mListData;
    private ArrayList<CategoryConfigBean.ConfBean.SubBean> mSubData;
    private String selectedSid;
    private String chartName;
    /**
     * frags and titles are filled in the same order, so index i is both page i and tab i.
     * initTabView only appends to them, so the load flag is what keeps them from being filled
     * twice.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    /**
     * load is set on the first build. viewCreated is set in onActivityCreated, and lazyLoad waits
     * for it.
     */
    private boolean load = false;
    private boolean viewCreated = false;

    /**
     * Example: with three sub-entries and selectedSid equal to the second entry's sid,
     * selectposition becomes 1 and page 1 gets mListData with the fourth argument true. Page 0
     * gets true because i == 0, with no data, and page 2 gets false. The pager then opens on page
     * 1.
     */
    private void initTabView() {
        load = true;
        // Clearing forceLoad stops a later onActivityCreated from building the tabs a second time.
        forceLoad = false;
        loadingContainer.setVisibility(View.GONE);
        int selectposition = 0;
        // When the config list is null or empty, no pages or tabs are made, but the title and back
        // button below are still set up.
        if (mSubData != null && mSubData.size() > 0) {
            for (int i = 0; i < mSubData.size(); i++) {
                titles.add(mSubData.get(i).getTitle());
                // only the preselected chart gets the already loaded list
                if (TextUtils.equals(selectedSid, mSubData.get(i).getSid())) {
                    selectposition = i;
                    frags.add(ChartListFragment.newInstance(
                            mSubData.get(i).getTitle(),
                            categoryId,
                            mSubData.get(i).getSid(),
                            true, mListData,1));
                } else {
                    frags.add(ChartListFragment.newInstance(
                            mSubData.get(i).getTitle(),
                            categoryId,
                            mSubData.get(i).getSid(),
                            i == 0, null,1));
                }
            }
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
            for (int i = 0; i < titles.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
            }
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // The limit equals the page count, so every chart page stays alive and is not
            // recreated while the user swipes.
            viewPager.setOffscreenPageLimit(mSubData.size());

            // If no sid matched, selectposition is still 0, so selectedSid is overwritten with the
            // first entry's sid.
            chartName = mSubData.get(selectposition).getTitle();
            selectedSid = mSubData.get(selectposition).getSid();
            viewPager.setCurrentItem(selectposition);

            // The listener is added after setCurrentItem, so the initial selection sends no
            // report. Only later selections by the user or by code do.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    if (mSubData == null || mSubData.size() < i) return;
                    selectedSid = mSubData.get(i).getSid();
                    chartName = mSubData.get(i).getTitle();
                    // Reports with the activity's static tabId and tabName, not with this
                    // fragment's own categoryId and tabName.
                    EventReporter.reportPlayerRecord("2", CategoryTabActivity.tabId,
                            CategoryTabActivity.tabName,
                            selectedSid,
                            chartName, "");

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

        }

        // The title stays hidden, so the text that setViewText writes is never shown.
        titleView.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null once the fragment is detached, so a late click does nothing.
                if (getActivity() == null) return;
                getActivity().onBackPressed();
            }
        });

        // The show event is reported only when the host activity's getId1 equals this fragment's
        // categoryId. If the cast or call throws, for example because the host is not a
        // CategoryTabActivity, the catch reports it anyway.
        try {
            if (TextUtils.equals(((CategoryTabActivity) getActivity()).getId1(), categoryId)) {
                pointShowSh();
            }
        } catch (Exception ignored) {
            pointShowSh();
        }
    }

    /**
     * tabId is stored as categoryId. Each value is both written to the bundle and assigned to the
     * new fragment's fields.
     */
    public static ChartTabFragment newInstance(String source,
                                               String tabName,
                                               String tabId,
                                               String selectedSid,
                                               boolean forceLoad,
                                               ArrayList<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> mListData,
                                               ArrayList<CategoryConfigBean.ConfBean.SubBean> mSubData) {

        Bundle bundle = new Bundle();
        bundle.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabId);
        bundle.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), selectedSid);
        bundle.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        bundle.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tabName);
        bundle.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), forceLoad);
        bundle.putSerializable(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mListData);
        bundle.putSerializable(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mSubData);

        ChartTabFragment fragment = new ChartTabFragment();
        fragment.setArguments(bundle);
        // the argument keys are hidden strings that are all equal here, so the values also travel on the fragment
        fragment.categoryId = tabId;
        fragment.selectedSid = selectedSid;
        fragment.source = source;
        fragment.tabName = tabName;
        fragment.forceLoad = forceLoad;
        fragment.mListData = mListData;
        fragment.mSubData = mSubData;
        return fragment;
    }

    /**
     * Sends the current fields. chartName is still null here if the config list was empty.
     */
    private void pointShowSh() {
        EventReporter.reportFormatEvent(source, categoryId, tabName, selectedSid, chartName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i25disobeyed_extension;
    }

    @Override
    protected void setViewText() {
        titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(238));
    }

    @Override
    protected void lazyLoad() {
        // Builds only after onActivityCreated has run and only if no build has happened yet.
        if(viewCreated){
            if(!load){
                initTabView();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With forceLoad the tabs are built at once. Otherwise the build waits for lazyLoad.
        viewCreated = true;
        if(forceLoad){
            initTabView();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
