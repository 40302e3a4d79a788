/*
 * Checks, under Robolectric against a local TestServer, how logging in with a token combines the
 * device's favourite, collection and play-history lists with the account's lists. Each test starts
 * with one local favourite and otherwise empty lists, and ends with every list emptied and screens
 * closed, because UserDataManager and MovieDataManager are shared singletons that outlive a single
 * test. The account answer fills its msync field per test: with "1" the test expects the device to
 * take the server's lists, and with "0" it expects the local favourite to be kept and uploaded.
 */
package com.garneza.ani.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.dservice.mservice.UserDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSyncTest {
    /**
     * String.format fills %s with the msync value. The later assertions rely on these fields: uid
     * u7, a play record for aid 501 with pltime 120, a favourite titled Night Train and a
     * collection titled Mecha Classics.
     */
    private static final String ACCOUNT = "{\"status\":200,\"data\":{\"uid\":\"u7\",\"msync\":\"%s\","
            + "\"rpls\":[{\"aid\":\"501\",\"vid\":\"9001\",\"title\":\"Star Rail Diaries\",\"pltime\":120,\"dtime\":1400}],"
            + "\"cals\":[{\"aid_id\":\"802\",\"title\":\"Night Train\",\"cover\":\"\"}],"
            + "\"ctls\":[{\"ast_id\":\"t3\",\"title\":\"Mecha Classics\",\"cnt\":4,\"ttype\":\"1\"}]}}";

    @Before
    public void startWithOneLocalFavourite() {
        UserDataManager data = UserDataManager.getInstance();
        // Each list is cleared by deleting exactly what its getter returns, so the call also works
        // on an already empty list.
        data.deleteFavoriteList(data.getFavoriteList());
        data.deleteCollectionList(data.getCollectionList());
        MovieDataManager.getInstance().deleteHistory(MovieDataManager.getInstance().getHistoryList(), false);
        FavoriteMovie local = new FavoriteMovie();
        local.movieId = "3003";
        local.title = "Old Favourite";
        // Toggling adds the favourite because the lists were emptied just above; on a list that
        // already held 3003 the same call would take it out.
        data.toggleFavorite(local, false, false);
    }

    @After
    public void noLists() {
        // Screens are closed before the lists are cleared, so no open page is left showing the
        // test's entries.
        Screens.closeAll();
        UserDataManager data = UserDataManager.getInstance();
        data.deleteFavoriteList(data.getFavoriteList());
        data.deleteCollectionList(data.getCollectionList());
        MovieDataManager.getInstance().deleteHistory(MovieDataManager.getInstance().getHistoryList(), false);
    }

    /** A login whose account keeps its lists on the server replaces the device's lists with the server's. */
    @Test
    public void loginWithSyncedAccountTakesTheServersLists() throws Exception {
        // The server is given its answer before login, because the login request is sent as soon
        // as loginWithToken runs.
        try (TestServer server = new TestServer().answer(200, String.format(ACCOUNT, "1"))) {
            UserSession.loginWithToken("token-1");
            // Login completes asynchronously, so the test waits for the server's collection to
            // appear before it checks anything else.
            assertTrue(Wait.until(() -> !UserDataManager.getInstance().getCollectionList().isEmpty()));

            assertTrue(UserSession.isLoggedIn());
            assertEquals("u7", UserSession.currentUid());
            // Exactly one favourite shows that the local Old Favourite was replaced by the
            // server's list, not merged into it.
            assertEquals(1, UserDataManager.getInstance().getFavoriteList().size());
            assertEquals("Night Train", UserDataManager.getInstance().getFavoriteList().get(0).getTitle());
            assertEquals("Mecha Classics", UserDataManager.getInstance().getCollectionList().get(0).title);
            PlayHistory history = MovieDataManager.getInstance().findHistoryByMovieId("501");
            // The history entry is looked up by the aid 501, and its progress is expected to equal
            // the pltime of 120.
            assertEquals(120, history.playProgress);
        }
    }

    /** A first login uploads the device's lists and keeps them; a refused login leaves the user logged out. */
    @Test
    public void firstLoginUploadsLocalListsAndRefusedLoginChangesNothing() throws Exception {
        try (TestServer server = new TestServer().answer(500, "")) {
            UserSession.loginWithToken("token-1");
            // The test waits for the refused request to reach the server before it checks that the
            // 500 answer left the session logged out.
            Wait.until(() -> !server.requests.isEmpty());
            assertFalse(UserSession.isLoggedIn());
            // Later requests get the msync "0" answer, so the second login succeeds without taking
            // the server's lists.
            server.answer(200, String.format(ACCOUNT, "0"));
            UserSession.loginWithToken("token-1");
            assertTrue(Wait.until(UserSession::isLoggedIn));
            // An upload is recognised as a recorded request whose text ends with the uid u7.
            assertTrue(Wait.until(() -> server.requests.stream().anyMatch(request -> request.endsWith(" u7"))));
            assertEquals("Old Favourite", UserDataManager.getInstance().getFavoriteList().get(0).getTitle());
        }
    }
}
