/*
 * Shows the user's saved items as two tabbed pages. onCreate hides the bottom layout, builds two
 * CollectionFragment pages titled with remotely provided strings, links the TabLayout to the
 * ViewPager and reports how many records of each kind are stored. The bound view fields are read
 * right after super.onCreate, so they must be filled by then. Page switches and the back button
 * send analytics events, and every onResume shows a banner ad in rootLayout.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.data.bean.SavedCollection;
import com.garneza.ani.data.bean.SubscribeBean;
import com.garneza.ani.data.bean.WatchLaterItem;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.adapter.TabPagerAdapter;
import com.garneza.ani.ui.fragment.CollectionFragment;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ThemeUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CollectionActivity extends BaseActivity2 {

    @BindView(R.id.dcEA)
    LinearLayout rootLayout;  // 横幅广告容器
    @BindView(R.id.dbvG)
    TabLayout tabLayout;
    @BindView(R.id.dcEB)
    ViewPager viewPager;
    @BindView(R.id.dFgm)
    LinearLayout bottomLayout;
    @BindView(R.id.dEvw)
    TextView titleView;
    /**
     * Parallel to frags: titles[i] labels frags[i], so both must keep the same order and length.
     */
    private String[] titles;  // 页签名称列表
    /**
     * Filled once in initView; calling initView a second time would append duplicate pages.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private CollectionFragment myCollectionFragment1;
    private CollectionFragment myCollectionFragment3;

    /**
     * 初始化页签和分页
     */
    private void initView() {
        // newInstance receives 0 and 2 while the tabs sit at positions 0 and 1, so the argument is
        // not the tab index.
        myCollectionFragment1 = CollectionFragment.newInstance(0);
        myCollectionFragment3 = CollectionFragment.newInstance(2);

        // The order of t1 and t3 in titles, and of the fragments in frags, sets the tab order.
        String t1 = RemoteStringProvider.getInstance().getStringByIndex(802);
        String t3 = RemoteStringProvider.getInstance().getStringByIndex(706);
        titles = new String[]{t1,
                t3
        };

        frags.add(myCollectionFragment1);
        frags.add(myCollectionFragment3);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), frags, titles);
        /**
         * 初始化TabLayout的title
         */
        for (int i = 0; i < titles.length; i++) {
            // setupWithViewPager below rebuilds the tabs from the adapter's page titles, so these
            // manually added tabs are replaced.
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        //设置适配器
        viewPager.setAdapter(adapter);

        //将TabLayout和ViewPager关联起来
        tabLayout.setupWithViewPager(viewPager);
        // Added after setupWithViewPager, so it also sees selection changes caused by tapping a
        // tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 埋点：切换页签
                if (i == 0) {
                    // Each page position sends its own event index: page 0 sends 5 and page 1
                    // sends 6.
                    EventReporter.reportIndexTriple(5, "", "");
                } else if (i == 1) {
                    EventReporter.reportIndexTriple(6, "", "");
                } else if (i == 2) {
                    EventReporter.reportIndexTriple(7, "", "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 统计各类记录条数并上报
     */
    private void sendPoint() {
        // Splits saved entries by videofrom: 0 counts as local and any other value as online, so
        // entries with 0, 1 and 2 give 1 local and 2 online.
        ArrayList<SavedCollection> historys = UserDataManager.getInstance().getCollectionList();
        int localHistory = 0;
        int online = 0;
        for (int i = 0; i < historys.size(); i++) {
            if (historys.get(i).videofrom == 0) {
                localHistory += 1;
            } else {
                online += 1;
            }
        }
        ArrayList<SubscribeBean> followList = UserDataManager.getInstance().getSubscribeList();
        ArrayList<WatchLaterItem> watchList = UserDataManager.getInstance().getWatchLaterList();
        // Sends both counts together with the subscribe and watch-later list sizes as one event.
        EventReporter.reportCountsQuad(localHistory, online, followList.size(), watchList.size());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s8palettes_filter;
    }

    /**
     * 启动页面
     * @param context 上下文
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CollectionActivity.class));
    }

    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme dynamicAddView) {
        // Applies the shared theme first, then enables theming for support menu items.
        ThemeUtil.applyTheme(dynamicAddView);
        dynamicAddView.setSupportMenuItemThemeEnable(true);
    }

    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    @OnClick({R.id.dcpX})
    public void onBackClick(View view) {
        // Only the back view's id passes this check and reaches onBackPressed.
        if (view.getId() == R.id.dcpX) {
            // 埋点：点击返回按钮
            EventReporter.reportCountAndText(1, 2, "");
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden before the pages are built; this screen does not use the bottom layout.
        bottomLayout.setVisibility(View.GONE);
        initView();  // 初始化视图
        // 埋点：上报记录条数
        sendPoint();
    }

    @Override
    protected void setViewText() {
        // The title is read from the remote string provider, not from a string resource.
        titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(805));  // 设置标题文本
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is requested again each time the screen returns to
        // the foreground.
        BannerAdManager.getInstance().showBannerAd(rootLayout, this);  // 显示广告位
    }
}
