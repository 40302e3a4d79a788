/*
 * Shows a category screen as a tab bar over a pager of chart fragments, with a collapsing header
 * whose cover image and buttons fade as it scrolls. onCreate reads id1, id2 and source from the
 * launch intent, wires the buttons and calls loadData. loadData fetches the category configuration
 * and, once a usable config arrives, initTabView builds one fragment and one title per config
 * entry and opens the page whose id matches id1. The static tabName and tabId hold the currently
 * shown tab: page changes update them, the left action button reports them, and onDestroy clears
 * them.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.data.bean.CategoryConfigBean;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.ui.adapter.TabPagerAdapter;
import com.garneza.ani.ui.fragment.ChartTabFragment;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ThemeUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import io.github.leonhover.theme.ActivityTheme;

public class CategoryTabActivity extends BaseActivity2 {
    @BindView(R.id.dCrK)
    ImageView toolbarBackIcon;
    @BindView(R.id.dcpX)
    ImageView backButton;
    @BindView(R.id.dbTI)
    MyImageView leftActionView;
    @BindView(R.id.dAQW)
    MyImageView rightActionView;
    @BindView(R.id.dFXG)
    TextView titleText;
    @BindView(R.id.dDap)
    TabLayout tabLayout;
    @BindView(R.id.dfeh)
    ViewPager viewPager;
    @BindView(R.id.dbej)
    ImageView bgCoverImage;
    @BindView(R.id.dDqe)
    AppBarLayout appBarLayout;
    @BindView(R.id.dcjE)
    FrameLayout errorLayout;
    @BindView(R.id.dcKT)
    LinearLayout contentLayout;
    @BindView(R.id.dCkK)

    Button retryButton;
    /**
     * source, id1 and id2 are set from the intent extras in onCreate before loadData runs, because
     * the fetch and the fragment arguments both use them.
     */
    String source;
    /**
     * frags and titles are parallel lists with one entry per config, so index i in both becomes
     * page i and its tab label.
     */
    private ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Static, so every instance of this activity shares the same value; it is set in initTabView
     * and on page selection, and reset to an empty string in onDestroy.
     */
    public static String tabName;
    public static String tabId;
    String id1;
    String id2;

    /**
     * Only the config whose id equals id1 gets id2 and the preloaded movieList, and it becomes the
     * first page shown; all others get their own id and no list. Example: config ids [a, b, c]
     * with id1 = b give videoIndex 1, page 1 gets movieList, page 0 gets the true flag through i
     * == 0, and tabName becomes b's title. If no id matches, videoIndex stays 0; if several match,
     * the last one wins.
     */
    private void initTabView(final List<CategoryConfigBean.ConfBean> configs, ArrayList<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movieList) {
        int videoIndex = 0;
        if (configs != null && configs.size() > 0) {
            for (int i = 0; i < configs.size(); i++) {
                titles.add(configs.get(i).getTitle());
                if (TextUtils.equals(id1, configs.get(i).getId())) {
                    videoIndex = i;
                    frags.add(ChartTabFragment.newInstance(source, configs.get(i).getTitle(), id1, id2, true, movieList, configs.get(i).getSub()));
                } else {
                    frags.add(ChartTabFragment.newInstance(source, configs.get(i).getTitle(), configs.get(i).getId(), "", i == 0, null, configs.get(i).getSub()));
                }
            }
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), frags, titles);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps every tab's fragment alive instead of recreating
        // it when the user swipes away and back.
        viewPager.setOffscreenPageLimit(titles.size());
        // Null or empty configs leave the pager empty and leave tabName and tabId untouched.
        if (configs != null && configs.size() > 0) {
            tabName = configs.get(videoIndex).getTitle();
            tabId = configs.get(videoIndex).getId();
            viewPager.setCurrentItem(videoIndex);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // An exception thrown while reading the selected config or the first entry of its
                // sub list is caught and ignored, so the report is simply skipped.
                try {
                    if (configs != null) {
                        if (configs.size() >= i) {
                            tabName = configs.get(i).getTitle();
                            tabId = configs.get(i).getId();
                            EventReporter.reportPlayerRecord("1", tabId, tabName, configs.get(i).getSub().get(0).getSid(), configs.get(i).getSub().get(0).getTitle(), "");
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The callback decides which panel is shown. Each call also registers a new offset listener on
     * the app bar, so a retry adds another listener alongside the earlier one.
     */
    private void loadData() {
        ApiRequests.fetchWithDefaults(id1, id2, new BaseDownloadListener() {
            @Override
            public void onResult(int statusCode, String message) {
                // Shows the error panel with its retry button and hides the content; retry runs
                // loadData again.
                errorLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int statusCode, String response) {
                // The raw response is parsed into a CategoryConfigBean; the tabs are built only
                // when the bean, its data and its conf are all present.
                CategoryConfigBean bean = JsonParser.fromJson(response, CategoryConfigBean.class);
                // Nothing changes in this case, so whichever panel was visible before stays
                // visible.
                if (bean == null || bean.getData() == null || bean.getConf() == null) {

                } else {
                    errorLayout.setVisibility(View.GONE);

                    // The placeholder drawable shows while the cover loads, and stays if the cover
                    // URL is missing or fails.
                    GlideImageUtils.loadImageNoTransition(CategoryTabActivity.this, bgCoverImage, bean.getBgcover(), R.drawable.g22playback_indent);

                    initTabView(bean.getConf(), bean.getData());
                }
            }
        });
        // Cross-fade the expanded and collapsed header views while the app bar scrolls
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The alpha is the fraction of the header scrolled away. Example: a total range of
                // 200 and an offset of -50 give alpha 0.25 and alpha1 0.75, so the cover, back
                // button and left action stay mostly visible while the title, toolbar icon and
                // right action begin to appear.
                float alpha = (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
                float alpha1 = 1.0f - alpha;
                bgCoverImage.setAlpha(alpha1);
                titleText.setAlpha(alpha);
                backButton.setAlpha(alpha1);
                toolbarBackIcon.setAlpha(alpha);
                leftActionView.setAlpha(alpha1);
                rightActionView.setAlpha(alpha);
            }
        });
    }

    /**
     * Stores id1, id2 and source as extras under keys that onCreate reads back; id1 picks the
     * initial tab and id2 goes only to that tab's fragment.
     */
    public static void startActivity(Context context, String source, String id1, String id2) {
        Intent intent = new Intent(context, CategoryTabActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), id1);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), id2);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }

    @Override
    protected void configTheme(ActivityTheme themeConfig) {
        ThemeUtil.applyTheme(themeConfig);
        themeConfig.setStatusBarColorAttrRes(R.attr.colorPrimary);
        themeConfig.setSupportMenuItemThemeEnable(true);
    }

    @Override
    protected void setViewText() {
        leftActionView.setMyImageDrawable(311);
        rightActionView.setMyImageDrawable(314);
    }

    @Override
    protected void onThemeChangeType() {
        // tabLayout is null before the views are bound and after unbind, so the theme colours are
        // applied only while it exists.
        if (tabLayout != null) {
            tabLayout.setSelectedTabIndicatorColor(ResourceUtil.getThemeColor(this, R.attr.theme_m_tab_indicator_color));
            tabLayout.setTabTextColors(ResourceUtil.getThemeColor(this, R.attr.theme_m_text_color_hint),
                    ResourceUtil.getThemeColor(this, R.attr.theme_m_text_color));
        }
    }


    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u2completed_generous;
    }

    /**
     * The extras must be read before loadData, since the request and the tab matching depend on
     * id1 and id2.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id1 = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        id2 = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        source = getIntent().getStringExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        leftActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the tab that is current at the moment of the click, from the static
                // fields kept by initTabView and the page listener.
                EventReporter.reportPlayerRecord("4", tabId, tabName, "", "", "");
                NavigationHelper.openPageById(CategoryTabActivity.this, 11);
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared tab state so a later screen does not see this instance's last tab.
        tabName = "";
        tabId = "";
    }

    /**
     * Returns the id1 extra, which is null until onCreate has read the intent.
     */
    public String getId1() {

        return id1;
    }
}
