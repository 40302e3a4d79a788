package com.garneza.ani.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.SearchActivity;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1 of issue 9: from the home search box to the search page, a hot word searched, the server's results shown. */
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

            server.answer(200, "{\"status\":200,\"data\":{\"list\":["
                    + "{\"id\":\"m1\",\"title\":\"Blue Ocean\"},{\"id\":\"m2\",\"title\":\"Blue Ocean 2\"}]}}");
            int asked = server.requests.size();
            Screens.tap(hotWords.getChildAt(0));
            assertTrue(Wait.until(() -> search.findViewById(R.id.dEdw) != null
                    && ((RecyclerView) search.findViewById(R.id.dEdw)).getChildCount() == 3));

            String shown = Screens.visible(search).toString();
            assertEquals("Blue Ocean", ((EditText) search.findViewById(R.id.dEXg)).getText().toString());
            assertTrue(shown, shown.contains("#ddUm \"Blue Ocean\"") && shown.contains("#ddUm \"Blue Ocean 2\""));
            Screens.assertOnScreen(((RecyclerView) search.findViewById(R.id.dEdw)).getChildAt(0));
            assertTrue(server.requests.size() > asked);
        }
    }
}
