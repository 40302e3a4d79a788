/*
 * Connects HomeActivity's layout to its view fields and click handlers. The constructor looks up
 * each view by id under a root view and assigns it to the activity. For 19 views it also attaches
 * a debounced click listener that forwards to one of six handlers: onTabSelected, onToolbarClick,
 * onSearchClick, onPromoClick, onSearchTagClick or onBannerClick. Each clickable view is also kept
 * in a field of this class, so unbind can detach its listener after clearing the activity's
 * fields. Construction must come after the layout is set, and unbind may run only once.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.BadgeView;
import com.garneza.ani.ui.widget.MyImageView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already released, and a further unbind
   * call throws.
   */
  private HomeActivity target;

  /**
   * Each of these view fields holds a clickable view only so unbind can remove its listener. The
   * last four, viewExtraTabFirst through viewBanner, have no matching field on the activity at
   * all.
   */
  private View viewTabLayoutHome;

  private View viewTabLayoutFirst;

  private View viewTabLayoutSecond;

  private View viewTabLayoutThird;

  private View viewToolbarActionIcon;

  private View viewSettingsButton;

  private View viewTabLayoutFourth;

  private View viewSpareLayout;

  private View viewPageHintLayout;

  private View viewTabIndicatorBar;

  private View viewLoadingRetryButton;

  private View viewToolbarIcon;

  private View viewBannerIcon;

  private View viewTopTabIcon;

  private View viewGiftCodeBadge;

  private View viewExtraTabFirst;

  private View viewExtraTabSecond;

  private View viewExtraTabThird;

  private View viewBanner;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the search root, so this may be called only after the activity's content
    // view is set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // Fields and listeners are set in one pass. If a required lookup throws partway through, the
    // views before it are already assigned and wired.
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it. It throws IllegalStateException carrying
    // the description text if the id is absent or the type differs, and an empty description only
    // makes that message less informative.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.dEvw, "", TextView.class);
    // For views that are both a field and a click source, the view is found once with
    // findRequiredView and cast with castView for the field. The uncast view is kept for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.dfwl, "field 'reserveLayout' and method 'onTabSelected'");
    target.reserveLayout = Utils.castView(view, R.id.dfwl, "field 'reserveLayout'", RelativeLayout.class);
    viewTabLayoutHome = view;
    // Nine views forward to onTabSelected, and each passes itself as the argument: reserveLayout,
    // the four tabLayout fields, spareLayout and the three click-only views further down.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbRN, "field 'tabLayoutFirst' and method 'onTabSelected'");
    target.tabLayoutFirst = Utils.castView(view, R.id.dbRN, "", RelativeLayout.class);
    viewTabLayoutFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dhIN, "field 'tabLayoutSecond' and method 'onTabSelected'");
    target.tabLayoutSecond = Utils.castView(view, R.id.dhIN, "", RelativeLayout.class);
    viewTabLayoutSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCti, "field 'tabLayoutThird' and method 'onTabSelected'");
    target.tabLayoutThird = Utils.castView(view, R.id.dCti, "", RelativeLayout.class);
    viewTabLayoutThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    // castButton is a MediaRouteButton from androidx.mediarouter; it is found and stored, but this
    // class attaches no listener to it.
    target.castButton = Utils.findRequiredViewAsType(source, R.id.dgia, "", MediaRouteButton.class);
    // castPromoView is stored as a plain View through findRequiredView, so no type cast is checked
    // for it.
    target.castPromoView = Utils.findRequiredView(source, R.id.dFbd, "field 'castPromoView'");
    target.airplayLayout = Utils.findRequiredViewAsType(source, R.id.dgfr, "", RelativeLayout.class);
    target.historyPopup = Utils.findRequiredViewAsType(source, R.id.dGZR, "", RelativeLayout.class);
    target.historyText = Utils.findRequiredViewAsType(source, R.id.dAxJ, "", TextView.class);
    target.historyTitleView = Utils.findRequiredViewAsType(source, R.id.dgdu, "", TextView.class);
    // pager is bound as BadgeView; if the layout has an element of another class at this id, the
    // cast throws.
    target.pager = Utils.findRequiredViewAsType(source, R.id.dfeh, "", BadgeView.class);
    target.fourthTabHeader = Utils.findRequiredViewAsType(source, R.id.dbzM, "field 'fourthTabHeader'", FrameLayout.class);
    target.tabIconFourth = Utils.findRequiredViewAsType(source, R.id.ddsi, "", MyImageView.class);
    target.examineTopIcon = Utils.findRequiredViewAsType(source, R.id.dagm, "field 'examineTopIcon'", ImageView.class);
    target.tabIconFirst = Utils.findRequiredViewAsType(source, R.id.dbxp, "field 'tabIconFirst'", MyImageView.class);
    target.tabIconSecond = Utils.findRequiredViewAsType(source, R.id.dBiu, "", MyImageView.class);
    target.tabIconThird = Utils.findRequiredViewAsType(source, R.id.dfOZ, "", MyImageView.class);
    target.toolbarTagLayout = Utils.findRequiredViewAsType(source, R.id.dGdP, "", LinearLayout.class);
    target.trailingIcon = Utils.findRequiredViewAsType(source, R.id.dCee, "", ImageView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.dhvn, "", TextView.class);
    target.normalTabBar = Utils.findRequiredViewAsType(source, R.id.dHKz, "", RelativeLayout.class);
    target.tabLabelFourth = Utils.findRequiredViewAsType(source, R.id.dEnU, "", TextView.class);
    target.tabLabelFirst = Utils.findRequiredViewAsType(source, R.id.dBfR, "", TextView.class);
    target.tabLabelSecond = Utils.findRequiredViewAsType(source, R.id.dfQv, "", TextView.class);
    target.tabLabelFifth = Utils.findRequiredViewAsType(source, R.id.ddCB, "", TextView.class);
    target.tabLabelHome = Utils.findRequiredViewAsType(source, R.id.dDPn, "", TextView.class);
    target.searchHintText = Utils.findRequiredViewAsType(source, R.id.dePM, "", TextView.class);
    target.tabLabelThird = Utils.findRequiredViewAsType(source, R.id.dDoW, "field 'tabLabelThird'", TextView.class);
    // toolbarActionIcon, settingsButton, pageHintLayout, loadingRetryButton, toolbarIcon and
    // bannerIcon all forward to onToolbarClick with the clicked view, six views in total.
    view = Utils.findRequiredView(source, R.id.dhkc, "");
    target.toolbarActionIcon = Utils.castView(view, R.id.dhkc, "", ImageView.class);
    viewToolbarActionIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClick(p0);
      }
    });
    target.tabIconFifth = Utils.findRequiredViewAsType(source, R.id.dfNv, "", MyImageView.class);
    view = Utils.findRequiredView(source, R.id.daTo, "field 'settingsButton' and method 'onToolbarClick'");
    target.settingsButton = Utils.castView(view, R.id.daTo, "", ImageView.class);
    viewSettingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dFrz, "field 'tabLayoutFourth' and method 'onTabSelected'");
    target.tabLayoutFourth = Utils.castView(view, R.id.dFrz, "", RelativeLayout.class);
    viewTabLayoutFourth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dexc, "field 'spareLayout' and method 'onTabSelected'");
    target.spareLayout = Utils.castView(view, R.id.dexc, "", RelativeLayout.class);
    viewSpareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    target.examineExtraIcon = Utils.findRequiredViewAsType(source, R.id.dBbf, "field 'examineExtraIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.deug, "field 'pageHintLayout' and method 'onToolbarClick'");
    target.pageHintLayout = Utils.castView(view, R.id.deug, "", LinearLayout.class);
    viewPageHintLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClick(p0);
      }
    });
    target.tabLabelFifthHint = Utils.findRequiredViewAsType(source, R.id.dAuO, "field 'tabLabelFifthHint'", TextView.class);
    target.sectionLabel = Utils.findRequiredViewAsType(source, R.id.dgYb, "", TextView.class);
    // Unlike the tab and toolbar routes, onSearchClick takes no argument, so the clicked view is
    // dropped. The same holds for onSearchTagClick and onBannerClick below.
    view = Utils.findRequiredView(source, R.id.dBQV, "field 'tabIndicatorBar' and method 'onSearchClick'");
    target.tabIndicatorBar = Utils.castView(view, R.id.dBQV, "", LinearLayout.class);
    viewTabIndicatorBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dCkK, "field 'loadingRetryButton' and method 'onToolbarClick'");
    target.loadingRetryButton = Utils.castView(view, R.id.dCkK, "", Button.class);
    viewLoadingRetryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClick(p0);
      }
    });
    // normalLayout and examineLayout, like the other lookups without a view local, are stored on
    // the activity but never receive a listener here.
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.dAoy, "", LinearLayout.class);
    target.examineLayout = Utils.findRequiredViewAsType(source, R.id.dEtS, "", LinearLayout.class);
    target.examineIconTrailer = Utils.findRequiredViewAsType(source, R.id.dBnN, "field 'examineIconTrailer'", ImageView.class);
    target.examineLabelTrailer = Utils.findRequiredViewAsType(source, R.id.dAYR, "", TextView.class);
    target.examineIconSearch = Utils.findRequiredViewAsType(source, R.id.dBno, "", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dhas, "");
    target.toolbarIcon = Utils.castView(view, R.id.dhas, "", MyImageView.class);
    viewToolbarIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddTo, "");
    target.bannerIcon = Utils.castView(view, R.id.ddTo, "", MyImageView.class);
    viewBannerIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClick(p0);
      }
    });
    target.examineLabelSearch = Utils.findRequiredViewAsType(source, R.id.dAzf, "", TextView.class);
    // topTabIcon is the only view routed to onPromoClick, and it passes itself as the argument.
    view = Utils.findRequiredView(source, R.id.dHsy, "field 'topTabIcon' and method 'onPromoClick'");
    target.topTabIcon = Utils.castView(view, R.id.dHsy, "", MyImageView.class);
    viewTopTabIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoClick(p0);
      }
    });
    target.tabBarLayout = Utils.findRequiredViewAsType(source, R.id.dFCz, "", RelativeLayout.class);
    // giftCodeBadge is stored as a MyImageView, but its clicks go to onSearchTagClick without the
    // view.
    view = Utils.findRequiredView(source, R.id.dFNE, "field 'giftCodeBadge' and method 'onSearchTagClick'");
    target.giftCodeBadge = Utils.castView(view, R.id.dFNE, "", MyImageView.class);
    viewGiftCodeBadge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchTagClick();
      }
    });
    target.tabIconState = Utils.findRequiredViewAsType(source, R.id.dCqt, "", MyImageView.class);
    target.tvMeDownedNew = Utils.findRequiredViewAsType(source, R.id.dAMf, "field 'tvMeDownedNew'", TextView.class);
    // These three views, and the banner below, are bound for clicks only. No activity field
    // receives them, so they are reachable afterwards only through this class's fields.
    view = Utils.findRequiredView(source, R.id.dDav, "method 'onTabSelected'");
    viewExtraTabFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dDaN, "method 'onTabSelected'");
    viewExtraTabSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCKm, "method 'onTabSelected'");
    viewExtraTabThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    // The banner click calls onBannerClick with no argument, so the handler cannot see which view
    // fired.
    view = Utils.findRequiredView(source, R.id.dbcM, "method 'onBannerClick'");
    viewBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the activity's fields can still be cleared after this.target is
    // nulled.
    HomeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every activity field assigned in the constructor is reset, so the activity holds no views
    // after unbind and reads of these fields return null.
    target.toolbarTitle = null;
    target.reserveLayout = null;
    target.tabLayoutFirst = null;
    target.tabLayoutSecond = null;
    target.tabLayoutThird = null;
    target.castButton = null;
    target.castPromoView = null;
    target.airplayLayout = null;
    target.historyPopup = null;
    target.historyText = null;
    target.historyTitleView = null;
    target.pager = null;
    target.fourthTabHeader = null;
    target.tabIconFourth = null;
    target.examineTopIcon = null;
    target.tabIconFirst = null;
    target.tabIconSecond = null;
    target.tabIconThird = null;
    target.toolbarTagLayout = null;
    target.trailingIcon = null;
    target.badgeView = null;
    target.normalTabBar = null;
    target.tabLabelFourth = null;
    target.tabLabelFirst = null;
    target.tabLabelSecond = null;
    target.tabLabelFifth = null;
    target.tabLabelHome = null;
    target.searchHintText = null;
    target.tabLabelThird = null;
    target.toolbarActionIcon = null;
    target.tabIconFifth = null;
    target.settingsButton = null;
    target.tabLayoutFourth = null;
    target.spareLayout = null;
    target.examineExtraIcon = null;
    target.pageHintLayout = null;
    target.tabLabelFifthHint = null;
    target.sectionLabel = null;
    target.tabIndicatorBar = null;
    target.loadingRetryButton = null;
    target.normalLayout = null;
    target.examineLayout = null;
    target.examineIconTrailer = null;
    target.examineLabelTrailer = null;
    target.examineIconSearch = null;
    target.toolbarIcon = null;
    target.bannerIcon = null;
    target.examineLabelSearch = null;
    target.topTabIcon = null;
    target.tabBarLayout = null;
    target.giftCodeBadge = null;
    target.tabIconState = null;
    target.tvMeDownedNew = null;

    // Each stored view drops its listener, because the listener captures target and would
    // otherwise keep the activity reachable from the view. The four click-only views are released
    // here as well.
    viewTabLayoutHome.setOnClickListener(null);
    viewTabLayoutHome = null;
    viewTabLayoutFirst.setOnClickListener(null);
    viewTabLayoutFirst = null;
    viewTabLayoutSecond.setOnClickListener(null);
    viewTabLayoutSecond = null;
    viewTabLayoutThird.setOnClickListener(null);
    viewTabLayoutThird = null;
    viewToolbarActionIcon.setOnClickListener(null);
    viewToolbarActionIcon = null;
    viewSettingsButton.setOnClickListener(null);
    viewSettingsButton = null;
    viewTabLayoutFourth.setOnClickListener(null);
    viewTabLayoutFourth = null;
    viewSpareLayout.setOnClickListener(null);
    viewSpareLayout = null;
    viewPageHintLayout.setOnClickListener(null);
    viewPageHintLayout = null;
    viewTabIndicatorBar.setOnClickListener(null);
    viewTabIndicatorBar = null;
    viewLoadingRetryButton.setOnClickListener(null);
    viewLoadingRetryButton = null;
    viewToolbarIcon.setOnClickListener(null);
    viewToolbarIcon = null;
    viewBannerIcon.setOnClickListener(null);
    viewBannerIcon = null;
    viewTopTabIcon.setOnClickListener(null);
    viewTopTabIcon = null;
    viewGiftCodeBadge.setOnClickListener(null);
    viewGiftCodeBadge = null;
    viewExtraTabFirst.setOnClickListener(null);
    viewExtraTabFirst = null;
    viewExtraTabSecond.setOnClickListener(null);
    viewExtraTabSecond = null;
    viewExtraTabThird.setOnClickListener(null);
    viewExtraTabThird = null;
    viewBanner.setOnClickListener(null);
    viewBanner = null;
  }
}
