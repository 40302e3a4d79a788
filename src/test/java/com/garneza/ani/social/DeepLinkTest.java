package com.garneza.ani.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.base.App;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A link that opens the app (a VIEW intent, which the manifest sends to HomeActivity) is kept and logs in by
 * the token it carries. The link's parameter names are hidden strings: every parameter reads the nameless one, so the
 * token is also read as the link's time (seconds) and must be within a day.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static final String USER = "{\"status\":200,\"data\":{\"uid\":\"u9\",\"user_name\":\"Kai\"}}";

    @Before
    public void normalMode() {
        // the launcher stored normal mode (links are ignored in review mode)
        PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SETTING_ENABLED, true);
    }

    private static HomeActivity openLink(String link) {
        return Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void linkWithATokenLogsTheUserIn() throws Exception {
        String link = "https://ani.example/open?=" + System.currentTimeMillis() / 1000;
        try (TestServer server = new TestServer().answer(200, USER)) {
            HomeActivity home = openLink(link);
            assertTrue(Wait.until(UserSession::isLoggedIn));
            assertEquals("u9", UserSession.currentUid());
            assertEquals("Kai", UserSession.currentUser().user_name);
            assertEquals(true, SharedPrefs.getPref(home, StringTable.KEY_FROM_DEEP_LINK, false));
            assertEquals(link, SharedPrefs.getPref(home, StringTable.KEY_APP_LINK, ""));
        }
    }

    @Test
    public void linkOlderThanADayIsNotFollowed() throws Exception {
        String link = "https://ani.example/open?=" + (System.currentTimeMillis() / 1000 - 2 * 24 * 60 * 60);
        try (TestServer server = new TestServer().answer(200, USER)) {
            HomeActivity home = openLink(link);
            Wait.until(() -> server.requests.size() >= 3);
            assertFalse(UserSession.isLoggedIn());
            assertEquals(true, SharedPrefs.getPref(home, StringTable.KEY_FROM_DEEP_LINK, false));
            assertEquals("", SharedPrefs.getPref(home, StringTable.KEY_APP_LINK, ""));
        }
    }

    @Test
    public void storedLinkWhoseTimeIsNotANumberIsSkippedAtStart() throws Exception {
        // a link stored as it came (the deferred app link stores any): its time reads "abc"
        SharedPrefs.putPref(App.getAppContext(), StringTable.KEY_APP_LINK, "https://ani.example/open?=abc");
        try (TestServer server = new TestServer().answer(200, USER)) {
            HomeActivity home = Screens.open(HomeActivity.class, null);
            assertFalse(home.isFinishing());
            assertEquals("https://ani.example/open?=abc", SharedPrefs.getPref(home, StringTable.KEY_APP_LINK, ""));
        }
    }

    @Test
    public void linkWhoseLoginAnswerHasNoReadableUserSaysItFailed() throws Exception {
        String link = "https://ani.example/open?=" + System.currentTimeMillis() / 1000;
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":[]}")) {
            openLink(link);
            assertTrue(Wait.until(() -> ShadowToast.getLatestToast() != null));
            assertFalse(UserSession.isLoggedIn());
        }
    }
}
