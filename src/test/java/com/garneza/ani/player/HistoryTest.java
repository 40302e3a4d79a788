/*
 * Robolectric tests of the watch history. One plays a title from home and checks the saved
 * PlayHistory fields. The others seed entries directly through Titles.watchedBefore or
 * MovieDataManager.saveHistory. Each test clears the history first, opens the history screen
 * through openHistory, and deletes entries through the screen's dialogs. The asserts check both
 * MovieDataManager's list and the visibility of dGtR, which goes GONE once the list is empty.
 */
package com.garneza.ani.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.activity.HistoryActivity;
import com.garneza.ani.ui.dialogs.DeleteOptionDialog;
import com.garneza.ani.ui.dialogs.MessageDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * All three tests share MovieDataManager's single history list, which is why each one clears it
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Closing screens after each test keeps an open history screen or dialog from being found by
     * the next test.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The history screen as the app opens it. */
    private static HistoryActivity openHistory() {
        // HistoryActivity.startActivity only queues an intent under Robolectric. The helper takes
        // that intent from the application shadow and builds the screen from it.
        Activity host = Screens.open(Activity.class, null);
        HistoryActivity.startActivity(host);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Screens.open(HistoryActivity.class, intent);
    }

    @Test
    public void aWatchedEpisodeIsListedInTheHistoryAndCanBeDeleted() throws Exception {
        // Cleared first, so a size of 1 means exactly this title's entry.
        Titles.clearHistory();
        try (TestServer server = new TestServer().answer(200, Titles.detail(""))) {
            Titles.openFromHome();
            // The wait stays inside the try because saving follows the server's detail.
            assertTrue(Wait.until(() -> MovieDataManager.getInstance().getHistoryList().size() == 1));
        }
        PlayHistory saved = MovieDataManager.getInstance().getHistoryList().get(0);
        assertEquals("Star Tale", saved.title);
        // These values match the episode the detail opens with: season "Season 2", episode "New
        // Dawn", list "21".
        assertEquals("21", saved.listId);
        assertEquals("Season 2", saved.eps_cnts);
        assertEquals("New Dawn", saved.eName);

        HistoryActivity history = openHistory();
        View row = history.findViewById(R.id.dfKf);
        assertTrue(Wait.until(() -> Screens.texts(row).contains("Star Tale")));
        assertEquals(View.VISIBLE, history.findViewById(R.id.dGtR).getVisibility());
        // the title has the card's width to itself; the "more" button sits below it
        assertEquals(row.findViewById(R.id.ddkq).getWidth(), row.findViewById(R.id.ddUm).getWidth());

        // dAdS opens the options, and dfRk deletes the entry. The list empties and dGtR goes GONE.
        Screens.tap(row.findViewById(R.id.dAdS));
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options instanceof DeleteOptionDialog);
        Screens.tap(options.findViewById(R.id.dfRk));
        assertEquals(0, MovieDataManager.getInstance().getHistoryList().size());
        assertEquals(View.GONE, history.findViewById(R.id.dGtR).getVisibility());
    }

    @Test
    public void clearingTheRowDeletesAllOfIt() throws Exception {
        Titles.clearHistory();
        // Two entries. The last argument is the resume point in milliseconds, as PlayTest's 42_000
        // showing "00:42" bears out.
        Titles.watchedBefore("m1", "21", "Season 2", 30_000);
        Titles.watchedBefore("m2", "5", "Season 1", 0);
        HistoryActivity history = openHistory();
        assertTrue(Wait.until(() -> history.findViewById(R.id.dGtR).getVisibility() == View.VISIBLE));

        // dGIb asks for confirmation in a MessageDialog, and dGLW confirms. Both entries go, not
        // just one.
        Screens.tap(history.findViewById(R.id.dGIb));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof MessageDialog);
        Screens.tap(confirm.findViewById(R.id.dGLW));
        List<PlayHistory> left = MovieDataManager.getInstance().getHistoryList();
        assertEquals(0, left.size());
        assertEquals(View.GONE, history.findViewById(R.id.dGtR).getVisibility());
    }

    @Test
    public void aTvEntryIsListedInItsRowAndCanBeCleared() throws Exception {
        Titles.clearHistory();
        // An entry with videofrom 1 is listed in the dcpE row rather than dfKf.
        PlayHistory tv = new PlayHistory();
        tv.movieId = "t1";
        tv.title = "Night Train";
        tv.videofrom = 1;
        tv.listId = "7";
        MovieDataManager.getInstance().saveHistory(tv, false, false);
        HistoryActivity history = openHistory();
        View row = history.findViewById(R.id.dcpE);
        assertTrue(Wait.until(() -> Screens.texts(row).contains("Night Train")));

        // The confirm button is found by the same dGLW id, but the dialog's type is not checked
        // here.
        Screens.tap(history.findViewById(R.id.dfdq));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dGLW));
        assertEquals(0, MovieDataManager.getInstance().getHistoryList().size());
        // The row loses its text once the list is empty.
        assertTrue(Wait.until(() -> Screens.texts(row).isEmpty()));
    }
}
