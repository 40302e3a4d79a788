/*
 * A Robolectric test of the theme page. It loads the server's skin list into ThemeUtil through
 * home, then builds the theme page from the intent home queues. It checks how the three skins are
 * split into rows, then flips the app theme twice. The page is built by hand through an
 * ActivityController held in a field, so the @After hook can destroy it along with the other
 * screens.
 */
package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.ThemeActivity;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.MultiTheme;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The theme page that the player opens: the server's skin list, and the switch between day and night. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    private ActivityController<ThemeActivity> themePage;

    @After
    public void closeScreens() {
        Screens.closeAll();
        // The hook skips the page if it was never built or is already destroyed. Pause, stop and
        // destroy must run in that order to walk the lifecycle back down.
        if (themePage != null && !themePage.get().isDestroyed()) {
            themePage.pause().stop().destroy();
        }
    }

    @Test
    public void themePageListsTheServerSkinsAndSwitchesToNight() throws Exception {
        HomeActivity home = Pages.home(false);
        // Three skins. Sakura has vp "1", and Ocean is marked isSelect.
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":["
                + "{\"title\":\"Sakura\",\"vp\":\"1\"},"
                + "{\"title\":\"Ocean\",\"vp\":\"0\",\"isSelect\":true},"
                + "{\"title\":\"Forest\",\"vp\":\"0\"}]}")) {
            // The list is fetched while the server is up. After the try closes, the page is built
            // from what ThemeUtil already holds.
            home.getThemeData();
            // The wait ends once the shared list holds all three skins. If it never does, the row
            // counts below fail.
            Wait.until(() -> ThemeUtil.getThemeList() != null && ThemeUtil.getThemeList().size() == 3);
        }

        ThemeActivity.startMyActivity(home, 230, "2");
        // startMyActivity only queues an intent under Robolectric. The test takes that intent and
        // runs the activity through setup (create, start, resume, visible).
        themePage = Robolectric.buildActivity(ThemeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ThemeActivity page = themePage.get();
        assertEquals(View.GONE, page.findViewById(R.id.ddiR).getVisibility());
        RecyclerView skins = page.findViewById(R.id.deLT);
        // the VIP skin has a row of its own; the others share one
        assertEquals(2, skins.getAdapter().getItemCount());
        RecyclerView.ViewHolder vipRow = skins.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder row = skins.findViewHolderForAdapterPosition(1);
        assertEquals("Sakura", ((TextView) vipRow.itemView.findViewById(R.id.item_title)).getText().toString());
        // The second slot of the single-skin row is INVISIBLE rather than GONE, so it still takes
        // up its space.
        assertEquals(View.INVISIBLE, vipRow.itemView.findViewById(R.id.item_title2).getVisibility());
        assertEquals("Ocean", ((TextView) row.itemView.findViewById(R.id.item_title)).getText().toString());
        assertEquals("Forest", ((TextView) row.itemView.findViewById(R.id.item_title2)).getText().toString());
        Screens.assertOnScreen(row.itemView.findViewById(R.id.item_title2));

        // the app starts in the night theme
        assertEquals(1, MultiTheme.getAppTheme());
        // Tapping dDXH drops the theme from 1 to 0.
        Screens.tap(page.findViewById(R.id.dDXH));
        assertEquals(0, MultiTheme.getAppTheme());
        // The switch recreates the page, so the view is looked up on the activity themePage holds
        // now, not on the old page reference.
        Screens.tap(themePage.get().findViewById(R.id.dgSr)); // the switch has recreated the page
        assertEquals(1, MultiTheme.getAppTheme());
    }
}
