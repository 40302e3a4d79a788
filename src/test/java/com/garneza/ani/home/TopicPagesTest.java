/*
 * Opens a channel the way the category grid does and checks the topic page it leads to.
 * VideoListActivity.startMyActivity starts PlayActivity, which shows the answer's description,
 * titles and episode counts. Tapping R.id.ddkB adds one entry to UserDataManager's saved
 * collections, and tapping R.id.daXP asks again and shows the new answer. Tapping R.id.dbTI starts
 * VideoListActivity, which lists that latest answer. Each step is served by one server answer, set
 * just before the step that asks for it.
 */
package com.garneza.ani.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.data.bean.SavedCollection;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.PlayActivity;
import com.garneza.ani.ui.activity.VideoListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A topic page (header, list, collect) and the full list page it opens. */
@RunWith(RobolectricTestRunner.class)
public class TopicPagesTest {

    @After
    public void endScreens() {
        Screens.closeAll();
    }

    @Test
    public void topicHeaderListCollectAndFullList() throws Exception {
        try (TestServer server = new TestServer().answer(500, "")) {
            HomeActivity home = Home.open(true);
            // Set before the channel opens, since the topic page asks for it when it starts; the
            // two entries in ainfo give two rows.
            server.answer(200, "{\"status\":200,\"data\":{\"total\":2,\"desc\":\"Best action titles\","
                    + "\"browser\":\"1200\",\"movies\":2,\"ainfo\":[{\"id\":\"m1\",\"title\":\"Naruto\",\"ep_state\":\"EP 220\",\"m_type_2\":\"TV\",\"ss_eps\":\"220 eps\"},"
                    + "{\"id\":\"m2\",\"title\":\"Bleach\",\"ep_state\":\"EP 366\",\"m_type_2\":\"TV\",\"ss_eps\":\"366 eps\"}]}}");
            // what a channel of the category grid calls
            VideoListActivity.startMyActivity(home, "c1", "Action", "", "", "1", "");
            Intent topicIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // startMyActivity starts PlayActivity, not the VideoListActivity it is declared on;
            // the list activity comes later, from the list button.
            assertEquals(PlayActivity.class.getName(), topicIntent.getComponent().getClassName());
            PlayActivity topic = Screens.open(PlayActivity.class, topicIntent);
            View page = topic.getWindow().getDecorView();
            // Bleach is the answer's last title, so once it shows, the rest are checked without
            // waiting.
            assertTrue(Wait.until(() -> Screens.texts(page).contains("Bleach")));
            assertTrue(Screens.texts(page).containsAll(List.of("Best action titles", "Naruto", "220 eps", "366 eps")));
            Screens.assertOnScreen(((RecyclerView) topic.findViewById(R.id.daoW)).getChildAt(0));

            // collect keeps the topic among the saved collections
            int saved = UserDataManager.getInstance().getCollectionList().size();
            Screens.tap(topic.findViewById(R.id.ddkB));
            List<SavedCollection> collections = UserDataManager.getInstance().getCollectionList();
            assertEquals(saved + 1, collections.size());

            // a filter type asks again and shows the new answer
            server.answer(200, "{\"status\":200,\"data\":{\"total\":1,\"desc\":\"Best action titles\",\"ainfo\":[{\"id\":\"m3\",\"title\":\"Frieren\",\"m_type_2\":\"TV\"}]}}");
            Screens.tap(topic.findViewById(R.id.daXP));
            assertTrue(Wait.until(() -> Screens.texts(page).contains("Frieren")));

            // the list button opens the full list page
            Screens.tap(topic.findViewById(R.id.dbTI));
            Intent listIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(VideoListActivity.class.getName(), listIntent.getComponent().getClassName());
            VideoListActivity list = Screens.open(VideoListActivity.class, listIntent);
            // The full list page makes its own request; the server still replies with the latest
            // answer, the one with Frieren.
            assertTrue(Wait.until(() -> Screens.texts(list.findViewById(R.id.daoW)).contains("Frieren")));
        }
    }
}
