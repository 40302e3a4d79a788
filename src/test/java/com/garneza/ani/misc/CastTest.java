/*
 * Robolectric tests of casting: the home cast button and its promotion with no device or session,
 * the cast page that closes itself without a session, and the DLNA device page. Devices are handed
 * straight to the Connect SDK DiscoveryManager through handleDeviceAdd instead of being found on a
 * network, and the list is polled with Wait until its adapter catches up. Pages the app starts are
 * checked as intents taken from the shadow application, without being built.
 */
package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.MovieCastActivity;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.util.chromecast.CastActivity;
import com.garneza.ani.util.chromecast.CastHelper;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.google.android.gms.cast.framework.CastContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The cast button of the home screen, the cast page of the player, and the DLNA device page. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void homeCastButtonIsShownWithNoDeviceAndItsPromoLeadsToThePlanPage() throws Exception {
        // the promotion shows once the user has cast enough times (10 before the start's answer sets the type)
        for (int cast = 0; cast < 10; cast++) {
            // Ten recorded cast starts before home opens are what make the promotion row, tapped
            // below, available.
            CastHelper.onCastStarted(RuntimeEnvironment.getApplication());
        }
        Activity home = Pages.home(true);
        // the home pages are set up a moment after the start
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        // The button stays visible even though no cast session exists, as the null current session
        // checked next shows.
        MediaRouteButton castButton = home.findViewById(R.id.dgia);
        assertEquals(View.VISIBLE, castButton.getVisibility());
        assertNull(CastContext.getSharedInstance(home).getSessionManager().getCurrentCastSession());

        // The promotion leads to SearchContainerActivity, and only the started intent is checked;
        // that page is never built.
        Screens.tap(home.findViewById(R.id.dFbd));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchContainerActivity.class.getName(), next.getComponent().getClassName());

        // the page the player opens for a running cast closes itself when no cast session is connected
        Activity castPage = Pages.open(CastActivity.class, null);
        // isFinishing is read right after Pages.open, so the page must decide to close during its
        // create, start and resume.
        assertTrue(castPage.isFinishing());
    }

    @Test
    public void dlnaPageListsAFoundDeviceAndGatesTheCastForAUserWithoutAPlan() {
        MovieCastActivity page = Pages.open(MovieCastActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieCastActivity.class));
        ListView devices = page.findViewById(R.id.dEkK);
        // A fresh page lists no device, and dAyZ starts hidden.
        assertEquals(0, devices.getAdapter().getCount());
        assertEquals(View.GONE, page.findViewById(R.id.dAyZ).getVisibility());

        DiscoveryManager.getInstance().handleDeviceAdd(new ConnectableDevice("192.168.1.20", "Living room TV", "TV", "dlna"));
        // The adapter is refreshed some time after the device is added, so its count is polled
        // instead of read at once.
        Wait.until(() -> devices.getAdapter().getCount() == 1);
        View row = devices.getAdapter().getView(0, null, devices);
        assertEquals("Living room TV", ((TextView) row.findViewById(R.id.dEjg)).getText().toString());

        // For a user without a plan, tapping a device row starts SearchContainerActivity instead
        // of casting, and dAyZ stays hidden.
        devices.performItemClick(row, 0, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, page.findViewById(R.id.dAyZ).getVisibility());
    }

    @Test
    public void dlnaPageListsASecondServiceOfADeviceThatHasNoName() {
        MovieCastActivity page = Pages.open(MovieCastActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieCastActivity.class));
        ListView devices = page.findViewById(R.id.dEkK);

        // The two adds share one address under different service names, and the list ends with two
        // rows. The second row shows the name given with the second add.
        DiscoveryManager.getInstance().handleDeviceAdd(new ConnectableDevice("192.168.1.30", null, "Bedroom box", "dlna"));
        DiscoveryManager.getInstance().handleDeviceAdd(new ConnectableDevice("192.168.1.30", "Bedroom TV", "TV", "dial"));
        Wait.until(() -> devices.getAdapter().getCount() == 2);
        View row = devices.getAdapter().getView(1, null, devices);
        assertEquals("Bedroom TV", ((TextView) row.findViewById(R.id.dEjg)).getText().toString());
    }
}
