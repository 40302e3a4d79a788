package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.ThemeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The skins' red dot: home shows it on the Me tab and its skin entry until the skin page has been opened once. */
@RunWith(RobolectricTestRunner.class)
public class ThemeRedDotTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void redDotGoesOnceTheSkinPageIsOpened() {
        HomeActivity home = Pages.home(true);
        View meTabDot = home.findViewById(R.id.dAMf);
        assertTrue(Wait.until(() -> home.findViewById(R.id.dDuX) != null && meTabDot.getVisibility() == View.VISIBLE));
        View skinDot = home.findViewById(R.id.dDuX);
        assertEquals(View.VISIBLE, skinDot.getVisibility());

        // the player opens the skin page
        ThemeActivity.startMyActivity(home, 230, "2");
        Wait.until(() -> meTabDot.getVisibility() == View.GONE);
        assertEquals(View.GONE, meTabDot.getVisibility());
        assertEquals(View.GONE, skinDot.getVisibility());
    }
}
