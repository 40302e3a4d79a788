package com.garneza.ani.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.ThemeActivity;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/** A download added puts the new-download dot on home's Me tab; opening the Me tab takes it away, and while it is
 *  open a new download leaves it away. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRedDotTest {

    @Before
    @After
    public void emptyQueue() {
        Screens.closeAll();
        DatabaseHelper.getInstance().deleteAll(DownloadTaskInfo.class);
        MovieDataManager.getInstance().resetQueuedToPending();
    }

    @Test
    public void addedDownloadShowsTheMeTabDot() throws Exception {
        // the server fails every request: the skins' answer, which sets the dot by the skins' flag alone, does not come
        try (TestServer server = new TestServer().answer(500, "")) {
            PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SETTING_ENABLED, true);
            HomeActivity home = Screens.open(HomeActivity.class, null);
            assertTrue(Wait.until(() -> home.pager.getAdapter() != null));
            View meTabDot = home.findViewById(R.id.dAMf);
            ThemeActivity.startMyActivity(home, 230, "2"); // the skins' dot, which shares the view, is seen
            assertTrue(Wait.until(() -> meTabDot.getVisibility() == View.GONE));

            // the call the season panel makes for an episode's download button (its context is the screen),
            // made while the Discover tab is open
            Screens.tap(home.findViewById(R.id.dCti));
            assertTrue(MovieDataManager.getInstance().addDownloadItem(home, "m1", "S1", "e11", "",
                    "Blue Harbor", "S1", "Pilot", 1, "3"));
            assertTrue(Wait.until(() -> meTabDot.getVisibility() == View.VISIBLE));

            Screens.tap(home.findViewById(R.id.dFrz));
            assertEquals(View.GONE, meTabDot.getVisibility());

            // a download added while the Me tab is open leaves its dot away (home hears the event before this probe)
            List<Object> heard = new CopyOnWriteArrayList<>();
            Subscription probe = EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(heard::add);
            assertTrue(MovieDataManager.getInstance().addDownloadItem(home, "m2", "S1", "e21", "",
                    "Red Harbor", "S1", "Pilot", 1, "3"));
            assertTrue(Wait.until(() -> heard.contains(StringTable.EVENT_RED_POINT)));
            probe.unsubscribe();
            assertEquals(View.GONE, meTabDot.getVisibility());
        }
    }
}
