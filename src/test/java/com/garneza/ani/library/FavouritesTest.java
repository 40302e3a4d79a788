/*
 * Checks how favourites and collected topics are stored through UserDataManager. It also checks
 * the favourite dialog's saved and unsaved icon, the collection page that lists the stored
 * entries, and the requests sent to TestServer once a user is saved. Favourites and collections
 * are emptied, and screens closed, before and after each test because UserDataManager is a shared
 * singleton. Two helpers read details the screens do not expose: shownIcon pulls the favourite
 * button's image index by reflection, and sentBy counts the recorded requests that end with a
 * given uid.
 */
package com.garneza.ani.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.data.bean.BigCardBean;
import com.garneza.ani.data.bean.CollectBean;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.ui.activity.CollectionActivity;
import com.garneza.ani.ui.dialogs.FavoriteDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * The cleanup also runs before each test, so entries left by a failed test do not change the
     * counts asserted here.
     */
    @Before
    @After
    public void noFavourites() {
        Screens.closeAll();
        UserDataManager data = UserDataManager.getInstance();
        data.deleteFavoriteList(data.getFavoriteList());
        data.deleteCollectionList(data.getCollectionList());
    }

    /** The home screen's title card: its favourite button stores the title, and the collection page lists it. */
    @Test
    public void favouriteFromTheHomeCardShowsOnTheCollectionPage() throws Exception {
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{\"list\":[]}}")) {
            // Launch.home returns whichever screen the launcher handed over to; it is used here
            // only as the dialog's context.
            Activity home = Launch.home();
            BigCardBean card = JsonParser.fromJson(
                    "{\"id\":\"77\",\"title\":\"Blue Harbor\",\"cover\":\"\",\"type\":\"2\",\"ep\":\"EP 4\"}", BigCardBean.class);
            // A 4 by 4 bitmap is enough to build the dialog; the test checks only its button
            // state.
            FavoriteDialog dialog = new FavoriteDialog(home, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), card);
            dialog.show();
            assertEquals(327, shownIcon(dialog)); // not saved
            Screens.tap(dialog.findViewById(R.id.dedC));
            assertEquals(1, UserDataManager.getInstance().getFavoriteList().size());
            assertEquals("Blue Harbor", UserDataManager.getInstance().getFavoriteList().get(0).getTitle());
            // opened again, the dialog shows the title as saved
            dialog.dismiss();
            // A new dialog is built so that its icon is read fresh from the stored list, not from
            // the first dialog's state.
            dialog = new FavoriteDialog(home, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), card);
            dialog.show();
            // The saved state is expected at index 325, unlike the 327 shown before the tap.
            assertEquals(325, shownIcon(dialog));

            // Under Robolectric, startActivity only records the intent, so the test builds and
            // sets up the page from that recorded intent.
            CollectionActivity.startActivity(home);
            Activity collection = Robolectric.buildActivity(CollectionActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            assertTrue(Wait.until(() -> Screens.visible(collection).toString().contains("\"Blue Harbor\"")));
            Screens.assertOnScreen(((RecyclerView) collection.findViewById(R.id.daoW)).getChildAt(0));
        }
    }

    /**
     * Collecting a topic is kept on the device; once logged in, each tap also tells the server under the user's id; a
     * second tap takes the topic out again; the collection page's topics tab lists it.
     */
    @Test
    public void collectedTopicIsSentWhenLoggedInAndListed() throws Exception {
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{\"list\":[]}}")) {
            CollectBean topic = new CollectBean();
            topic.movieId = "t9";
            topic.title = "Mecha Classics";
            topic.desc = "Giant robots";
            topic.total = 12;
            topic.postUrl = "";
            // No user is saved yet, so this first toggle only stores the topic on the device.
            UserDataManager.getInstance().toggleCollect(topic, true, false);
            assertTrue(UserDataManager.getInstance().isCollected("t9"));

            UserInfo user = new UserInfo();
            user.uid = "u1";
            // After saveUser, u1 is the user id that the following toggles send with their
            // requests.
            UserSession.saveUser(null, user);
            UserDataManager.getInstance().toggleCollect(topic, true, false);
            // This second toggle takes the topic out again, and it is the first one expected to
            // reach the server, hence the count of 1.
            assertFalse(UserDataManager.getInstance().isCollected("t9"));
            assertTrue(Wait.until(() -> sentBy(server, "u1") == 1));
            UserDataManager.getInstance().toggleCollect(topic, true, false);
            // A third toggle collects the topic again and sends a second request, which leaves the
            // topic in place for the page check below.
            assertTrue(Wait.until(() -> sentBy(server, "u1") == 2));

            Activity collection = Screens.open(CollectionActivity.class, null);
            assertTrue(Screens.visible(collection).toString().contains("\"Mecha Classics\""));
        }
    }

    /** The app image (MyImageView's index) the dialog's favourite button shows. */
    private static int shownIcon(FavoriteDialog dialog) {
        // The button's image index is held in a field named imageIndex, which the test reads by
        // reflection.
        return ReflectionHelpers.getField(dialog.findViewById(R.id.dANV), "imageIndex");
    }

    /** The requests whose first parameter is the user's id. */
    private static long sentBy(TestServer server, String uid) {
        // The uid is matched as the text after the last space, so a request ending in a longer id
        // such as u10 does not count for u1.
        return server.requests.stream().filter(request -> request.endsWith(" " + uid)).count();
    }
}
