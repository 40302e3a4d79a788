/*
 * Robolectric tests that tap the home screen, the about page's share popup and the gift-code
 * dialog, then read the next started activity from the application shadow to check what was
 * shared. Every shared intent goes through shared(), which insists on a chooser and hands back the
 * intent it wraps. The gift test writes the stored code before home opens. The @After hook closes
 * all screens so that no dialog, popup or started activity carries over into the next test.
 */
package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.ui.dialogs.ShareDialog2;
import com.garneza.ani.ui.popwindow.SharePopupWindow;
import com.garneza.ani.ui.x.m405.AboutFragment;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sharing the app (home's share button, the share popup of the review-mode about page) and the gift code. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Runs after every test, so the dialogs, popups and activities that one test leaves open are
     * not found by the next test's lookups.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Unwraps a chooser. It fails unless the action is ACTION_CHOOSER, then returns the intent
     * stored under EXTRA_INTENT, which holds the text. It returns null if the chooser wraps
     * nothing, and callers would then throw on getAction or getStringExtra.
     */
    private static Intent shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void homeShareButtonSharesTheAppLinkTheServerGives() throws Exception {
        Activity home = Pages.home(true);
        // The answer's app_text and app_link are the two pieces that the share text is built from.
        try (TestServer server = new TestServer().answer(200,
                "{\"status\":200,\"data\":{\"app_text\":\"Watch with me\",\"app_link\":\"http://s.example/app\"}}")) {
            Screens.tap(home.findViewById(R.id.dHsy));
            // The chooser is not queued the moment the tap returns, so the test polls. Peek leaves
            // the intent in the queue for the get on the next line.
            Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent send = shared(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("Watch with me\nhttp://s.example/app", send.getStringExtra(Intent.EXTRA_TEXT));
            // A recorded request shows that the link came from this server and not from anything
            // cached.
            assertTrue(server.requests.size() > 0);
        }
    }

    @Test
    public void reviewModeAboutPageSharesTheAppThroughTheSharePopup() throws Exception {
        FragmentActivity home = Pages.home(false);
        Fragment about = null;
        // The loop keeps the last AboutFragment it finds. If there is none, about stays null and
        // requireView below throws.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof AboutFragment) {
                about = page;
            }
        }
        Screens.tap(home.findViewById(R.id.dDaN)); // the review mode's second tab
        Screens.tap(about.requireView().findViewById(R.id.dGxM));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof SharePopupWindow);
        RecyclerView targets = popup.getContentView().findViewById(R.id.dALV);
        // no share app is installed: mail and the system chooser are offered
        assertEquals(2, targets.getAdapter().getItemCount());
        // A RecyclerView binds no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition returns null and the tap throws.
        targets.measure(0, 0);
        targets.layout(0, 0, 1080, 600);
        // Position 1 is the second of the two targets, which per the comment above is the system
        // chooser.
        Screens.tap(targets.findViewHolderForAdapterPosition(1).itemView);
        assertFalse(popup.isShowing());
        Intent send = shared(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The shared text ends with the package name, so the link points at this app.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getPackageName()));
    }

    @Test
    public void giftCodeBadgeOpensTheCodeToCopyAndShare() throws Exception {
        // Seconds since the epoch plus 86400, which is one day. For example, 1,700,000,000 becomes
        // 1,700,086,400, so the stored code has not yet expired.
        long tomorrow = System.currentTimeMillis() / 1000 + 86400;
        PrefsUtil.putString(App.getAppContext(), StringTable.KEY_GIFT_CODE, "GIFT-7Q2##" + tomorrow + "##7");
        Activity home = Pages.home(true);
        // Home is polled until dCKm is shown, because tapping it before then would hit a view that
        // is not yet on screen.
        Wait.until(() -> home.findViewById(R.id.dCKm).isShown());

        Screens.tap(home.findViewById(R.id.dCKm)); // the Premium tab shows the badge
        Screens.tap(home.findViewById(R.id.dFNE));
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift instanceof ShareDialog2);
        assertTrue(gift.isShowing());
        assertEquals("GIFT-7Q2", ((android.widget.TextView) gift.findViewById(R.id.daUl)).getText().toString());

        // Tapping dGPl copies the code. The clip's first item must be exactly the code, without
        // the expiry part.
        Screens.tap(gift.findViewById(R.id.dGPl));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-7Q2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Sharing closes the dialog first. The shared text ends with the code, so any text before
        // it is not checked.
        Screens.tap(gift.findViewById(R.id.dcAz));
        assertFalse(gift.isShowing());
        Intent send = shared(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("GIFT-7Q2"));
    }
}
