/*
 * Robolectric tests of a title's detail in the player screen opened from home. One walks the
 * header, the season panel, a season switch and an episode pick, then checks that no Message
 * subscriber stays on the default EventBus after the screens close. The other serves a body that
 * is not a detail, checks that the retry view appears, then swaps the server's answer and retries.
 * It catches uncaught exceptions from any thread with a default handler, which is restored in
 * finally.
 */
package com.garneza.ani.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.activity.VideoPlayerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Both tests rely on the server's detail from Titles.detail, whose season and episode names the
 * asserts use.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Closing screens after each test keeps players and their subscribers from reaching the next
     * test.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void titleOpensWithItsSeasonsAndEpisodes() throws Exception {
        try (TestServer server = new TestServer().answer(200, Titles.detail(""))) {
            VideoPlayerActivity player = Titles.openFromHome();
            View detail = player.findViewById(R.id.dBhV);
            // the header and, laid out under it, the episodes row
            assertTrue(Wait.until(() -> Screens.texts(detail).containsAll(Arrays.asList("Star Tale", "8.1  |  PG  |  ", "2020", "12"))));

            // the newest season opens; its episodes' row leads to the season panel
            Screens.tap(player.findViewById(R.id.dbqu));
            // The panel must be visible before its texts are polled.
            View panel = player.findViewById(R.id.dfSM);
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertTrue(Wait.until(() -> Screens.texts(panel).containsAll(Arrays.asList("Season 1", "Season 2", "New Dawn"))));
            // "Pilot" is absent, so only the newest season's episodes are listed at first.
            assertFalse(Screens.texts(panel).contains("Pilot"));

            // Switching to Season 1 replaces the list: its episodes appear and New Dawn goes.
            Titles.tap(panel, "Season 1");
            assertTrue(Wait.until(() -> Screens.texts(panel).containsAll(Arrays.asList("Pilot", "Second Wind"))));
            assertFalse(Screens.texts(panel).contains("New Dawn"));

            // picking an episode plays it: the player's title names it
            int before = server.requests.size();
            Titles.tap(panel, "Second Wind");
            Wait.until(() -> server.requests.size() > before);
            assertEquals("Star Tale Second Wind", ((TextView) player.findViewById(R.id.dHQq)).getText().toString());

            // once the screens close, nothing of them (the episodes row among them) still listens for download messages
            Screens.closeAll();
            assertFalse(EventBus.getDefault().hasSubscriberForEvent(Message.class));
        }
    }

    /** A failed detail leaves the app running (the history it queues has no title yet and is not saved); retry loads it. */
    @Test
    public void aDetailThatFailsToLoadOffersRetry() throws Exception {
        // A copy-on-write list, because the handler may add to it from any thread while the test
        // reads it.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        // A body that is not JSON makes the load fail, so the retry view shows and dhux stays
        // hidden.
        try (TestServer server = new TestServer().answer(200, "not a detail")) {
            Titles.clearHistory();
            VideoPlayerActivity player = Titles.openFromHome();
            View retry = player.findViewById(R.id.dCkK);
            assertTrue(Wait.until(() -> retry.getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, player.findViewById(R.id.dhux).getVisibility());

            // The answer is changed on the running server, so the retry tap gets a real detail.
            server.answer(200, Titles.detail(""));
            Screens.tap(retry);
            View detail = player.findViewById(R.id.dBhV);
            assertTrue(Wait.until(() -> Screens.texts(detail).contains("Star Tale")));
            // The history entry appears only after the successful load, titled with the detail's
            // name.
            assertTrue(Wait.until(() -> !MovieDataManager.getInstance().getHistoryList().isEmpty()));
            assertEquals("Star Tale", MovieDataManager.getInstance().getHistoryList().get(0).title);
            // An empty list means no thread died during the failure or the retry.
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Restored even if an assert fails, so later tests get the usual handler back.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
