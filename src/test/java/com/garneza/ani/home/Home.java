package com.garneza.ani.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.fragment.HomePageFragment;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** What the home tests share: the home screen in the mode the launcher stored, and the texts a view shows. */
final class Home {
    private Home() {
    }

    /** HomeActivity as the launcher opens it, in normal mode (true) or review mode (false); normal mode waits for its pages. */
    static HomeActivity open(boolean normalMode) {
        PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SETTING_ENABLED, normalMode);
        HomeActivity home = Screens.open(HomeActivity.class, null);
        if (normalMode) {
            Wait.until(() -> home.pager.getAdapter() != null);
        }
        return home;
    }

    /** A fragment of the given type among the activity's fragments and their children. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The home page's tab pager, once HomePageFragment has set up the tabs the server gave. */
    static ViewPager homeTabs(HomeActivity home) {
        ViewPager tabs = fragment(home, HomePageFragment.class).getView().findViewById(R.id.dfeh);
        Wait.until(() -> tabs.getAdapter() != null);
        return tabs;
    }

    /** A finger drawn up 160dp from low on a pull-to-refresh layout, as at the end of a list to load the next page. */
    static void pullUp(View layout) {
        drag(layout, layout.getWidth() / 2f, layout.getHeight() * 0.8f, 0, -160 * layout.getResources().getDisplayMetrics().density);
    }

    /** A finger drawn down 160dp from high on a pull-to-refresh layout whose list is at its top, to refresh it. */
    static void pullDown(View layout) {
        drag(layout, layout.getWidth() / 2f, layout.getHeight() * 0.2f, 0, 160 * layout.getResources().getDisplayMetrics().density);
    }

    /** A finger put down on a view at (x, y), drawn by (dx, dy) in ten steps and lifted. */
    static void drag(View view, float x, float y, float dx, float dy) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A home tab of the tab list answer (TabConfig.DataBean.FlexBean). */
    static String tab(String id, String title, String dpType, String api) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"dp_type\":\"" + dpType + "\",\"api\":\"" + api + "\"}";
    }

    /**
     * The tab list answer. HomePageFragment also reads an object under a hidden key, which is "" in this build,
     * so the answer carries one (empty: the page data is only read for the feature tab flags 3 and 5).
     */
    static String tabs(String... tabs) {
        return "{\"status\":200,\"\":{},\"data\":{\"flag\":\"1\",\"clk\":\"c\",\"flex\":[" + String.join(",", tabs) + "]}}";
    }
}
