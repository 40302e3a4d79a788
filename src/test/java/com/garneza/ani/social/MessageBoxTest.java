package com.garneza.ani.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.cache.CacheManager;
import com.garneza.ani.data.bean.ActionBean;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.MessageActivity;
import com.garneza.ani.ui.activity.NoticeActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The message box (notices and replies to my comments), as the home screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static final String INBOX = "{\"status\":200,\"data\":{\"mode\":1,\"list\":["
            + "{\"id\":\"7\",\"root_id\":\"3\",\"uname\":\"Kai\",\"content\":\"Nice reply\",\"date\":\"1700000000\"},"
            + "{\"id\":\"8\",\"title\":\"New season\",\"content\":\"Episode 2 is out\",\"date\":\"1690000000\"},"
            + "{\"id\":\"9\",\"title\":\"Maintenance\",\"content\":\"Back soon\",\"date\":\"1680000000\"}]}}";

    @Before
    public void logIn() {
        UserInfo me = new UserInfo();
        me.uid = "u1";
        me.user_name = "Me";
        UserSession.saveUser(null, me);
    }

    /** What the box has stored, read the way its pages read it. */
    private static List<ActionBean.DataBean> stored() {
        List<ActionBean.DataBean> list = CacheManager.getInstance().loadComments().toBlocking().first();
        return list == null ? new ArrayList<>() : list;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.dCSg);
    }

    @Test
    public void replyToMyCommentIsSyncedShownInTheBoxAndOpensItsPage() throws Exception {
        try (TestServer server = new TestServer().answer(200, INBOX)) {
            // The home screen syncs the replies to my comments (on a tab switch or a search) into the local store.
            UserSession.syncComments(0);
            assertTrue(Wait.until(() -> stored().size() == 3));

            Activity home = Screens.startApp(2).get(1);
            assertTrue(Wait.until(() -> home.findViewById(R.id.ddTo).isShown())); // normal mode (the startup answer's)
            Screens.tap(home.findViewById(R.id.ddTo));
            Intent toBox = nextStarted();
            assertEquals(NoticeActivity.class.getName(), toBox.getComponent().getClassName());
            NoticeActivity box = Screens.open(NoticeActivity.class, toBox);
            View banner = box.findViewById(R.id.dArJ);
            assertTrue(Wait.until(() -> banner.getVisibility() == View.VISIBLE && list(box).getChildCount() == 2));
            assertEquals("Kai : Nice reply", ((TextView) box.findViewById(R.id.ddZE)).getText().toString());
            assertTrue(Screens.visible(box).toString().contains("\"New season\""));
            Screens.assertOnScreen(list(box).getChildAt(0)); // the first notice

            Screens.tap(banner);
            Intent toReplies = nextStarted();
            assertEquals(MessageActivity.class.getName(), toReplies.getComponent().getClassName());
            MessageActivity replies = Screens.open(MessageActivity.class, toReplies);
            assertTrue(Wait.until(() -> list(replies).getChildCount() > 0));
            List<String> shown = Screens.visible(replies);
            assertTrue(shown.toString(), shown.toString().contains("#item_title \"Kai\""));
            assertTrue(shown.toString().contains("#item_content \"Nice reply\""));

            Screens.tap(list(replies).getChildAt(0));
            assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void noticesAreCheckedInEditModeAndTheCheckedOnesDeleted() throws Exception {
        try (TestServer server = new TestServer().answer(200, INBOX)) {
            UserSession.syncComments(0);
            assertTrue(Wait.until(() -> stored().size() == 3));
        }
        NoticeActivity box = Screens.open(NoticeActivity.class, null);
        assertTrue(Wait.until(() -> list(box).getChildCount() == 2));
        View editBar = box.findViewById(R.id.dCpg);
        assertEquals(View.GONE, editBar.getVisibility());

        Screens.tap(box.findViewById(R.id.dfkO));
        assertEquals(View.VISIBLE, editBar.getVisibility());
        // Edit mode checks every notice; a tap unchecks the first ("New season"), delete removes the rest.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(list(box).getChildAt(0));
        Screens.tap(box.findViewById(R.id.dDln));
        assertTrue(Wait.until(() -> stored().size() == 2 && editBar.getVisibility() == View.GONE));
        List<String> ids = new ArrayList<>();
        for (ActionBean.DataBean bean : stored()) {
            ids.add(bean.getId());
        }
        assertEquals(List.of("7", "8"), ids);
        assertTrue(Wait.until(() -> list(box).getChildCount() == 1));
        assertTrue(Screens.visible(box).toString().contains("\"New season\""));
    }
}
