package com.garneza.ani.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.base.App;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.ui.fragment.MeFragment;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.MessageActivity;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Me page's message dot: a sync that brings unread replies sets it, the replies page clears it, and a sync
 * with nothing new leaves it cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRedDotTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void dotFollowsUnreadReplies() throws Exception {
        UserInfo me = new UserInfo();
        me.uid = "u1";
        UserSession.saveUser(null, me);
        PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SETTING_ENABLED, true);
        HomeActivity home = Screens.open(HomeActivity.class, null);
        assertTrue(Wait.until(() -> mePage(home) != null));
        View dot = mePage(home).findViewById(R.id.dhvn);

        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{\"list\":[]}}")) {
            // the replies page has been read
            Screens.open(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
            UserSession.syncComments(0);
            runLooperFor(2000);
            assertEquals(View.GONE, dot.getVisibility());

            server.answer(200, "{\"status\":200,\"data\":{\"list\":[{\"id\":\"7\",\"root_id\":\"3\",\"uname\":\"Kai\","
                    + "\"content\":\"Nice reply\",\"date\":\"1700000000\"}]}}");
            UserSession.syncComments(0);
            assertTrue(Wait.until(() -> dot.getVisibility() == View.VISIBLE));
        }
    }

    /** The Me page's view, once home has set up its pages. */
    private static View mePage(HomeActivity home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof MeFragment && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }

    /** Runs the main looper while the answers of the loopback server come in. */
    private static void runLooperFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            Thread.sleep(20);
        }
    }
}
