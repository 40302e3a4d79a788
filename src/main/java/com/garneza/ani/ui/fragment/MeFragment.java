/*
 * Builds the account page of the home screen. It binds header, storage and tile views, sends their
 * clicks to navigation and event reports, and switches between the logged-in and logged-out
 * layouts. onViewCreated runs initview once to set up the one-page pager, the click listeners and
 * the avatar fade. onResume and setUserVisibleHint then call checkLoginStatus, which ends in
 * showStripFunction, so visibility is worked out again each time the page comes back. Storage
 * figures are read with StatFs when the page becomes visible, and an event-bus subscription
 * updates the user name and the banner ad.
 */
package com.garneza.ani.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.event.BitmapEvent;
import com.garneza.ani.data.event.IndexEvent;
import com.garneza.ani.data.event.ShowEvent;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.ui.activity.FamilyPlanActivity;
import com.garneza.ani.ui.activity.HelpActivity;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.PageHostActivity;
import com.garneza.ani.ui.activity.PageType;
import com.garneza.ani.ui.adapter.TabPagerAdapter;
import com.garneza.ani.ui.widget.BadgeView;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.view.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.github.leonhover.theme.ThemeViewEntities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the shared click listener for both avatars, the login text, the profile entry, the
 * report entry, the scan tile and the help tile. The notification and settings tiles get their own
 * anonymous listeners in initview instead.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the tab pages. initview gives it the TabPagerAdapter and passes it to
     * tabLayout.setupWithViewPager, so its type has to be usable where a ViewPager is expected.
     */
    @BindView(R.id.dfeh)
    BadgeView contentPager;

    @BindView(R.id.dDvD)
    TextView titleTwoText;

    @BindView(R.id.dEys)
    TextView userNameText;



    @BindView(R.id.dfIH)
     MyImageView helpTile;
    @BindView(R.id.ddLW)
     TextView loginText;



    /**
     * Avatar in the expanded header. While the app bar collapses it fades out and
     * collapsedAvatarView fades in.
     */
    @BindView(R.id.dFDp)
    CircleImageView avatarView;

    @BindView(R.id.dEsa)
    CircleImageView collapsedAvatarView;


    @BindView(R.id.dFFf)
    TextView freeSpaceText;

    /**
     * readSDCard sets this to the used share of external storage, as a whole percentage from 0 to
     * 100.
     */
    @BindView(R.id.dCYo)
      ProgressBar storageProgress;

    @BindView(R.id.dCHj)
    TextView sectionText;
    @BindView(R.id.dFRP)
    TextView profileEntryText;
    @BindView(R.id.dBpK)
    TextView tabTitleText;
    @BindView(R.id.dfkc)
    LinearLayout reportEntry;

    @BindView(R.id.dFaa)
    TextView titleOneText;
    @BindView(R.id.dFaD)
    TextView titleThreeText;
    @BindView(R.id.dFav)
    TextView titleFourText;
    @BindView(R.id.dhPd)
    TextView titleFiveText;

    @BindView(R.id.dDvy)
     MyImageView notificationTile;
     @BindView(R.id.dcEx)
     MyImageView settingsTile;
     @BindView(R.id.dfOT)
     MyImageView scanTile;

    @BindView(R.id.deTN)
    TextView totalSpaceText;
    /**
     * checkLoginStatus skips all of its view changes when this field is null, which is the case
     * after unbinding.
     */
    @BindView(R.id.dFyt)
    LinearLayout loggedOutContainer;
    /**
     * Parent view that BannerAdManager shows banners in and pauses refreshing for.
     */
    @BindView(R.id.dcEA)
    LinearLayout statusContainer;
    @BindView(R.id.dDqe)
    AppBarLayout appBarLayout;

    @BindView(R.id.dfGT)
    LinearLayout loggedInContainer;


    @BindView(R.id.dCLj)
    TabLayout tabLayout;

    @BindView(R.id.dDuX)
    TextView themeRedDot;

    /**
     * Shows a numeric unread count; messageDot is the plain indicator used when no count is given.
     */
    @BindView(R.id.dAuS)
    TextView messageCountText;

    @BindView(R.id.dhvn)
    TextView messageDot;

     /**
      * Shown only in the VIP configuration while the user is logged out.
      */
     @BindView(R.id.dEFs)
    FrameLayout reportOverlay;
    
    /**
     * Kept so that onActivityResult can forward request code 256 to this page.
     */
    HomeFragment tabFragment;
    /**
     * frags and titles are filled in parallel by initview and handed together to TabPagerAdapter,
     * so their indexes must match.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Makes sure that reportStringOnly("6") fires at most once for each fragment instance, even
     * though showStripFunction runs on every resume.
     */
    private boolean isReport;

    
    /**
     * Dereferences bound views, so it must run after binding. onViewCreated calls it before any
     * other setup.
     */
    private void initview() {

        loginText.setOnClickListener(this);

        collapsedAvatarView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        profileEntryText.setOnClickListener(this);
        reportEntry.setOnClickListener(this);
         scanTile.setOnClickListener(this);
        helpTile.setOnClickListener(this);

        tabFragment = new HomeFragment();
        frags.add(tabFragment);
        // The single tab title is a remote string picked by index, so it can change without a
        // layout change.
        titles.add(RemoteStringProvider.getInstance().getStringByIndex(9));
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
        //设置tab的标题
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        // With the one page added above, the size is 1, so the tab strip stays GONE until a second
        // page is added.
        if(frags.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        contentPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(contentPager);
        // The limit equals the page count, so every page stays alive when the user swipes.
        contentPager.setOffscreenPageLimit(titles.size());
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 reports 43 and any other position reports 44. With the single page,
                // only position 0 can be selected.
                if (position == 0) {
                    EventReporter.reportLogtypeEvent(43);
                } else {
                    EventReporter.reportLogtypeEvent(44);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        notificationTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first value is 2 when logged in and 1 when logged out; it is paired with 21.
                EventReporter.reportCounterPair(UserSession.isLoggedIn() ? 2 : 1, 21);
                NavigationHelper.openCategoryPage(getActivity());
                // Opening the page clears only the plain dot. messageCountText stays as it was.
                messageDot.setVisibility(View.GONE);
                EventReporter.reportLogtypeEvent(41);
            }
        });

        settingsTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportLogtypeEvent(42);
                NavigationHelper.openSettingsForActivity(getActivity());
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Applies only when logged in, because checkLoginStatus hides the collapsed avatar
                // otherwise.
                if (UserSession.isLoggedIn()) {
                    // The fraction collapsed: for a total scroll range of 200 and an offset of
                    // -50, alpha is 0.25, so the large avatar goes to 0.75 and the small one to
                    // 0.25.
                    float alpha = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                    avatarView.setAlpha(1 - alpha);
                    collapsedAvatarView.setAlpha(alpha);
                }
            }
        });
    }

    /**
     * 获取用户登录
     */
    private void checkLoginStatus() {
        if (loggedOutContainer != null) {
            if (UserSession.isLoggedIn()) {
                // Assumes currentUser returns a user whenever isLoggedIn is true; user_name and
                // user_face are read from it directly.
                UserInfo user_info = UserSession.currentUser();
                loggedOutContainer.setVisibility(View.GONE);
                if (loggedInContainer != null)
                    loggedInContainer.setVisibility(View.VISIBLE);
                if (collapsedAvatarView != null)
                    collapsedAvatarView.setVisibility(View.VISIBLE);
                if (userNameText != null) userNameText.setText(user_info.user_name);
                // Both avatars load the same face URL with the same fallback drawable, so they
                // always show the same picture.
                GlideImageUtils.loadImageSafe(getActivity(), avatarView, user_info.user_face, R.drawable.w20solemnly_rendered);
                GlideImageUtils.loadImageSafe(getActivity(), collapsedAvatarView, user_info.user_face, R.drawable.w20solemnly_rendered);
            } else {
                loggedOutContainer.setVisibility(View.VISIBLE);
                if (loggedInContainer != null)
                    loggedInContainer.setVisibility(View.GONE);
                if (collapsedAvatarView != null)
                    collapsedAvatarView.setVisibility(View.GONE);
                // Clears the name so that a previous account's name does not remain after logout.
                if (userNameText != null) userNameText.setText("");
            }
        }
        // Runs after the login layout is set, so that in VIP mode it can override it by hiding
        // both containers.
        showStripFunction();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These ids belong to avatarView and collapsedAvatarView. When logged in they open the
            // profile page through PageHostActivity; when logged out they take the same path as
            // the login text.
            case R.id.dFDp:
            case R.id.dEsa:
                if (UserSession.isLoggedIn()) {
                    EventReporter.reportLogtypeEvent(12);
                    Intent intent = new Intent(getActivity(), PageHostActivity.class);
                    // PageHostActivity reads this extra to choose which page to show.
                    intent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, PageType.PROFILE.getValue());
                    mActivity.startActivity(intent);
                } else {
                    EventReporter.reportLogtypeEvent(11);
                    NavigationHelper.openPlayerPage(getActivity(), "2");
                }
                break;
            case R.id.ddLW:
                NavigationHelper.openPlayerPage(getActivity(), "2");
                EventReporter.reportLogtypeEvent(11);
                break;
            case R.id.dFRP:
                EventReporter.reportLogtypeEvent(13);
                FamilyPlanActivity.startActivity(getActivity(), "2");
                break;
            case R.id.dfIH:
                EventReporter.reportLogtypeEvent(19);
                HelpActivity.startMyActivity(getActivity(), "1");
                break;
            // The scan tile opens feedback and, unlike the other cases, reports no event.
            case R.id.dfOT:
                NavigationHelper.openFeedback(getActivity());
                break;
            // Report entry: sends the pair ("6", "1") and then opens the player page with "14"
            // instead of "2".
            case R.id.dfkc:
                EventReporter.reportPairInfo("6", "1");
                NavigationHelper.openPlayerPage(getActivity(), "14");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the login state again on every return, for example after coming back from the
        // login page, so the header matches the session.
        checkLoginStatus();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview();
        // The default of true means that a missing preference counts as a first run, and
        // IndexEvent(201) is posted.
        if (PrefsUtil.getBoolean(getContext(), StringTable.KEY_FIRST_RUN_PENDING, true)) {
            EventBus.getInstance().post(new IndexEvent(201));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g4wishes_generous;
    }




    /**
     * Works in GiB using long arithmetic before casting to float, so large block counts do not
     * overflow. For 4096-byte blocks, 16,777,216 blocks in total and 4,194,304 free, N is 64, M is
     * 16 and A is 48, which gives u = 75. The int cast truncates, so 74.9 becomes 74.
     */
    public void readSDCard() {
        final boolean isMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // When external storage is not mounted, nothing is updated and the views keep their last
        // text.
        if (isMounted) {
            File file = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getBlockCount();
            long availableCount = statFs.getAvailableBlocks();
            float N = (float) (blockCount * blockSize) / 1024 / 1024 / 1024;
            float M = (float) (availableCount * blockSize) / 1024 / 1024 / 1024;
            float A = N - M;
            int u = (int) (A / N * 100);
            try {
                storageProgress.setProgress(u);
                StringFormatter.formatSize("", N);
                // totalSpaceText is given the used amount A, and freeSpaceText gets the free
                // amount M.
                String num_total=StringFormatter.formatSize("", A);
                String numfree=StringFormatter.formatSize("", M);

                 totalSpaceText.setText("  "+num_total+RemoteStringProvider.xorDecode(new byte[]{

                }, new byte[]{
                        49, 87}));
                freeSpaceText.setText("  "+numfree+RemoteStringProvider.xorDecode(new byte[]{

                }, new byte[]{
                        49, 87}));

            } catch (Exception e) {

            }
        }

    }
    /**
     * Hides both unread indicators, whichever one was shown.
     */
    public void setMessageGone() {
        try {
                messageDot.setVisibility(View.GONE);
                messageCountText.setVisibility(View.GONE);
        } catch (Exception e) { }
    }
    /**
     * An empty string or "0" shows only the plain dot. Any other value, such as "3", shows the
     * count text with that value and leaves the dot unchanged.
     */
    public void setMessageVis(String num) {
        try {
            if (TextUtils.isEmpty(num) || TextUtils.equals(num, "0")) {
                messageDot.setVisibility(View.VISIBLE);
            } else {
                messageCountText.setVisibility(View.VISIBLE);
                messageCountText.setText(num);
            }
        } catch (Exception e) { }
    }
    public void setThemeRedVis(boolean isVis) {
        try {
            if (isVis) {
                themeRedDot.setVisibility(View.VISIBLE);
            } else {
                themeRedDot.setVisibility(View.GONE);
            }
        } catch (Exception e) { }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() != null)  {
                BannerAdManager.getInstance().showBannerAd(statusContainer, getActivity());
            }
            EventReporter.reportLogtypeState();
            readSDCard();
            checkLoginStatus();
            // Clears KEY_MESSAGE_SHOWN on each visit, using the application context so that it
            // works even before an activity is attached.
            PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_MESSAGE_SHOWN, false);
            // Shows the unread dot (passing an empty count) only when the flag is set and a user
            // is logged in.
            if (PrefsUtil.getBoolean(App.getAppContext(), StringTable.KEY_UNREAD_MESSAGE, false) && UserSession.isLoggedIn()) {
                setMessageVis("");
            }
        } else {
            // Pauses refreshing only when the fragment is attached and its views are bound.
            if (getActivity() != null && statusContainer != null) {
                BannerAdManager.getInstance().pauseBannerRefresh();
            }
        }
    }

    @Override
    protected void setViewText() {
        // The tiles are registered with the theme entities only under HomeActivity, so they follow
        // theme changes there and nowhere else.
        if(getActivity() instanceof HomeActivity){
            ThemeViewEntities viewEntities = ((HomeActivity) getActivity()).getThemeViewEntities();
            viewEntities.add(notificationTile);
            viewEntities.add(settingsTile);
            viewEntities.add( scanTile);
            viewEntities.add( helpTile);

        }
        // Each tile picks its drawable by a numeric index through MyImageView rather than by a
        // resource id.
        helpTile.setMyImageDrawable(320);
        notificationTile.setMyImageDrawable(287);
        settingsTile.setMyImageDrawable(285);
        scanTile.setMyImageDrawable(282);
        loginText.setText(RemoteStringProvider.getInstance().getStringByIndex(231));
        tabTitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(502));
        sectionText.setText(RemoteStringProvider.getInstance().getStringByIndex(414));
        titleTwoText.setText(RemoteStringProvider.getInstance().getStringByIndex(906));
        titleOneText.setText(RemoteStringProvider.getInstance().getStringByIndex(909));
        titleThreeText.setText(RemoteStringProvider.getInstance().getStringByIndex(913));
        titleFourText.setText(RemoteStringProvider.getInstance().getStringByIndex(910));
        titleFiveText.setText(RemoteStringProvider.getInstance().getStringByIndex(911));

    }

    @Override
    protected Subscription subscribeEvents() {
        // observeOn moves delivery to the main thread, because both branches touch views. The
        // Subscription is returned so that the base class can manage it.
        return EventBus.getInstance().getObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // A BitmapEvent carries a user model, and its user_name replaces the shown name
                // without reloading the session.
                if (event instanceof BitmapEvent) {
                    String userName = ((BitmapEvent) event).getModel().user_name;
                    userNameText.setText(userName);

                } else if (event instanceof ShowEvent) {
                    if (getActivity() != null) {
                        BannerAdManager.getInstance().showBannerAd(statusContainer, getActivity());
                    }
                }

            }

        }).subscribe(EventBus.getScheduler());
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 256 is forwarded to the home page fragment. Other codes are dropped
        // here, and super is not called.
        if (requestCode == 256) {
            if (tabFragment != null) {
                tabFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    private void showStripFunction() {
        // This only ever hides the profile entry. Once the preference has hidden it, nothing in
        // this class shows it again.
        if ((boolean) SharedPrefs.getPref(ResourceUtil.getContext(), StringTable.PREF_HIDE_PROFILE_ENTRY, Boolean.FALSE)) {
            profileEntryText.setVisibility(View.GONE);
        }
        // In VIP mode both login containers are hidden whatever the session state, and
        // reportOverlay takes their place when the user is logged out.
        if (AppConfig.getInstance().isTypeVip()) {
            loggedInContainer.setVisibility(View.GONE);
            loggedOutContainer.setVisibility(View.GONE);
            if(reportOverlay != null) {
                if (UserSession.isLoggedIn()) {
                    reportOverlay.setVisibility(View.GONE);
                } else {
                    if (!isReport) {
                        isReport = true;
                        EventReporter.reportStringOnly("6");
                    }
                    reportOverlay.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
