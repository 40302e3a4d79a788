package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.ui.dialogs.ShareDialog;
import com.garneza.ani.util.NavigationHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player's "open with" entries (an external video player) and its stream-link share dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExternalPlayerTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void streamOpensInAnExternalPlayerAndItsLinkDialogOffersTheShareApps() throws Exception {
        Activity screen = Pages.home(false);

        NavigationHelper.openWithPlayer(screen, "http://127.0.0.1/v/ep1.m3u8", "Episode 1", "42", 0);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/v/ep1.m3u8", view.getDataString());
        assertEquals("video/*", view.getType());

        // no stream address yet: nothing is opened
        NavigationHelper.openWithPlayer(screen, "", "Episode 1", "42", 1);
        // The first intent was already taken off the queue above, so a null here means the empty
        // address started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ShareDialog links = new ShareDialog(screen, "http://127.0.0.1/v/ep1.m3u8", "42", "Episode 1", 5);
        links.show();
        // neither share app is installed: both show their install hint
        assertEquals(View.VISIBLE, links.findViewById(R.id.daEh).getVisibility());
        assertEquals(View.VISIBLE, links.findViewById(R.id.daDn).getVisibility());
        // Tapping dAaN dismisses the dialog.
        Screens.tap(links.findViewById(R.id.dAaN));
        assertFalse(links.isShowing());
    }
}
