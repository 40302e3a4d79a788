/*
 * Drives the downloads page and the intents it sends to the download service, using Robolectric's
 * shadowed storage, connectivity and started-service queue. The first test queues two episodes of
 * one title through MovieDataManager, then opens DownloadListActivity. It checks the listed
 * entries and the storage gauge, deletes the entries with taps, and reads the service intents the
 * deletion sends. The second test writes an unfinished task row directly, binds a real
 * DownloadService and launches the home screen. It then sends fake connectivity broadcasts and
 * reads each started-service intent in turn.
 */
package com.garneza.ani.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.dservice.mservice.DownloadItem;
import com.garneza.ani.dservice.mservice.DownloadService;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.activity.DownloadListActivity;
import com.garneza.ani.util.RemoteStringProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagementTest {
    /**
     * The same extra name is used for the page's opening intent and to read the DownloadItem back
     * from the service intents, so it is computed once for the class.
     */
    private static final String KEY = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    /**
     * The same reset runs before and after each test, so a test that fails midway leaves no queued
     * rows or busy queue for the next one.
     */
    @Before
    @After
    public void emptyQueue() {
        Screens.closeAll();
        DatabaseHelper.getInstance().deleteAll(DownloadTaskInfo.class);
        MovieDataManager.getInstance().resetQueuedToPending(); // as the home screen does on start: the queue is free again
    }

    /**
     * The downloads page lists the queued episodes and the storage in use; edit, select all and delete removes them
     * and tells the download service; the start/stop-all button asks the service too.
     */
    @Test
    public void downloadsPageListsDeletesAndStopsAll() throws Exception {
        // Every request gets status 200 with empty data, which is enough for the page's server
        // calls to succeed.
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{}}")) {
            // The two episodes share title m1 and season S1 and are numbered 1 and 2. The page is
            // expected to show each one as the season followed by the episode title, for example
            // S1Pilot.
            MovieDataManager.getInstance().addDownloadItem(App.getAppContext(), "m1", "S1", "e11", "", "Blue Harbor", "S1", "Pilot", 1, "3");
            MovieDataManager.getInstance().addDownloadItem(App.getAppContext(), "m1", "S1", "e12", "", "Blue Harbor", "S1", "Second Wind", 2, "3");
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // Storage is registered with 1000 blocks, of which 250 are free and available, so 750
            // of the 1000 blocks are in use.
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

            Intent open = new Intent(App.getAppContext(), DownloadListActivity.class).putExtra(KEY, 0);
            Activity page = Screens.open(DownloadListActivity.class, open);
            assertTrue(Screens.visible(page).toString().contains("\"S1Pilot\""));
            assertTrue(Screens.visible(page).toString().contains("\"S1Second Wind\""));
            // in the order they were queued
            assertTrue(Screens.texts(((RecyclerView) page.findViewById(R.id.dEdw)).getChildAt(0)).contains("S1Pilot"));
            // The gauge is expected at 75, which matches 750 used blocks out of 1000.
            assertEquals(75, ((ProgressBar) page.findViewById(R.id.dCYo)).getProgress());
            Screens.assertOnScreen(((RecyclerView) page.findViewById(R.id.dEdw)).getChildAt(0));

            // Intents started by the page's setup are cleared, so the loop below reads only the
            // intents the deletion sends.
            app.clearStartedServices();
            Screens.tap(page.findViewById(R.id.deSA));
            Screens.tap(page.findViewById(R.id.dDLE));
            Screens.tap(page.findViewById(R.id.dAOV));
            // The removal is waited for rather than asserted at once, because the list changes
            // after the taps return.
            assertTrue(Wait.until(() -> !Screens.visible(page).toString().contains("S1")));
            assertEquals(1, DatabaseHelper.getInstance().query(DownloadTaskInfo.class).size()); // the title's own row
            List<String> dropped = new ArrayList<>();
            // The started-service queue is drained one intent at a time until it returns null, and
            // the movie id of each dropped item is collected.
            for (Intent sent; (sent = app.getNextStartedService()) != null; ) {
                dropped.add(((DownloadItem) sent.getSerializableExtra(KEY)).movieId);
            }
            // The ids are compared as a set, so the order in which the service intents were sent
            // does not matter.
            assertEquals(Set.of("e11m11", "e12m12"), new HashSet<>(dropped));

            Screens.tap(page.findViewById(R.id.dDyS));
            // The queue was drained above, so the next intent can only come from this tap.
            assertEquals(DownloadService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        }
    }

    /** The home screen resumes an unfinished download; the network receiver pauses on a lost network and resumes on Wi-Fi. */
    @Test
    public void homeResumesQueueAndNetworkChangesPauseAndResume() throws Exception {
        // The row is written straight into the database as a leftover unfinished task, for the
        // home screen to find on start.
        DownloadTaskInfo unfinished = new DownloadTaskInfo();
        unfinished.setTvId("e11m11");
        unfinished.setTitle("S1Pilot");
        unfinished.type = 3;
        unfinished.downStatus = 2;
        DatabaseHelper.getInstance().insert(unfinished, null);
        // A real service is built and its binder is registered for binding, so a bind by the app
        // reaches this instance and getForeground can be read from it.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(null));
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{\"mode\":1}}")) {
            Launch.home();
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            // Launching home resumes the queue asynchronously, so the test waits for a started
            // service before reading it.
            assertTrue(Wait.until(() -> app.peekNextStartedService() != null));
            Intent resume = app.getNextStartedService();
            assertEquals(DownloadService.class.getName(), resume.getComponent().getClassName());
            assertEquals(DownloadService.ACTION_PAUSE_ALL, resume.getStringExtra(DownloadService.EXTRA_STATUS));
            assertTrue(service.getForeground());
            // Clearing now means each following wait sees only the intent sent by the network
            // receiver.
            app.clearStartedServices();

            ConnectivityManager connectivity = (ConnectivityManager) App.getAppContext().getSystemService(App.CONNECTIVITY_SERVICE);
            // Setting the active network to null stands for a lost connection when the broadcast
            // below is received.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertTrue(Wait.until(() -> app.peekNextStartedService() != null));
            // For the lost network, the status is read as an int extra and expected to be 800; for
            // Wi-Fi, the same extra key is read as a string.
            assertEquals(800, app.getNextStartedService().getIntExtra(DownloadService.EXTRA_STATUS, 0));

            // The shadow network is reported as a connected Wi-Fi network, which is the case the
            // receiver is expected to resume on.
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertTrue(Wait.until(() -> app.peekNextStartedService() != null));
            assertEquals(DownloadService.ACTION_PAUSE_ALL, app.getNextStartedService().getStringExtra(DownloadService.EXTRA_STATUS));
        }
    }
}
