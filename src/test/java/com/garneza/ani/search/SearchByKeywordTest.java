package com.garneza.ani.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.activity.SearchActivity;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** From the home search box to the search page, a hot word searched, the server's results shown,
 *  the next page listed on scrolling to the end, and a result saved as a favourite and taken out again. */
@RunWith(RobolectricTestRunner.class)
public class SearchByKeywordTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void homeSearchBoxOpensTheSearchPageWhereAHotWordShowsTheServersResults() throws Exception {
        // The start answer "mode 1" leaves this flag; without it home shows its review pages, which have no search box
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), StringTable.KEY_SETTING_ENABLED, true);
        Activity home = Screens.startApp(2).get(1);
        ViewPager pages = home.findViewById(R.id.dfeh);
        assertTrue(Wait.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0));

        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":[{\"title\":\"Blue Ocean\"}]}")) {
            Screens.tap(home.findViewById(R.id.dBQV));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
            SearchActivity search = Screens.open(SearchActivity.class, intent);

            RecyclerView hotWords = search.findViewById(R.id.daoW);
            assertTrue(Wait.until(() -> hotWords.getChildCount() == 1));
            assertTrue(Screens.visible(search).toString().contains("\"Blue Ocean\""));

            server.answer(200, results("Blue Ocean", "Blue Ocean 2", "Deep Sea 3", "Deep Sea 4", "Deep Sea 5",
                    "Deep Sea 6", "Deep Sea 7", "Deep Sea 8", "Deep Sea 9", "Deep Sea 10"));
            int asked = server.requests.size();
            Screens.tap(hotWords.getChildAt(0));
            // the first title, a divider row, then the other nine
            assertTrue(Wait.until(() -> search.findViewById(R.id.dEdw) != null
                    && ((RecyclerView) search.findViewById(R.id.dEdw)).getAdapter().getItemCount() == 11));

            String shown = Screens.visible(search).toString();
            assertEquals("Blue Ocean", ((EditText) search.findViewById(R.id.dEXg)).getText().toString());
            assertTrue(shown, shown.contains("#ddUm \"Blue Ocean\"") && shown.contains("#ddUm \"Blue Ocean 2\""));
            Screens.assertOnScreen(((RecyclerView) search.findViewById(R.id.dEdw)).getChildAt(0));
            assertTrue(server.requests.size() > asked);

            // Scrolling to the end asks for the next page, which is listed whole from its first title
            RecyclerView list = search.findViewById(R.id.dEdw);
            server.answer(200, results("Coral Reef", "Coral Reef 2"));
            for (int swipe = 0; swipe < 20 && list.canScrollVertically(1); swipe++) {
                list.scrollBy(0, list.getHeight() / 2);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 13));
            list.scrollToPosition(11);
            ShadowLooper.idleMainLooper();
            View pageTwoFirst = list.findViewHolderForAdapterPosition(11).itemView;
            assertEquals("Coral Reef", Screens.texts(pageTwoFirst).get(0));
            Screens.assertOnScreen(pageTwoFirst);

            // A result's favourite button saves the title, the row shows it saved, and a second tap takes it out
            Screens.tap(pageTwoFirst.findViewById(R.id.dHKj));
            assertEquals(1, UserDataManager.getInstance().getFavoriteList().size());
            ShadowLooper.idleMainLooper();
            View saved = list.findViewHolderForAdapterPosition(11).itemView;
            assertEquals(1, saved.findViewById(R.id.dEKK).getTag());
            Screens.tap(saved.findViewById(R.id.dHKj));
            assertEquals(0, UserDataManager.getInstance().getFavoriteList().size());
        }
    }

    private static String results(String... titles) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            list.append(i == 0 ? "" : ",").append("{\"id\":\"").append(titles[i]).append("\",\"title\":\"")
                    .append(titles[i]).append("\"}");
        }
        return "{\"status\":200,\"data\":{\"list\":[" + list + "]}}";
    }
}
