package com.garneza.ani.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.dialogs.ConfirmDialog3;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The signing-certificate check: home stores the server's allow-list of certificates and checks this build's
 * certificate against it; one not on the list gets a dialog that Back does not close.
 */
@RunWith(RobolectricTestRunner.class)
public class SigningCertificateCheckTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void certificateNotOnTheServersListIsBlocked() throws Exception {
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{\"s1\":[\"00:11:22:33\"]}}")) {
            HomeActivity home = Pages.home(false);
            assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog3));
            Dialog blocking = ShadowDialog.getLatestDialog();
            assertTrue(blocking.isShowing());

            // Back does not close it
            blocking.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            blocking.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            ShadowLooper.idleMainLooper();
            assertTrue(blocking.isShowing());
            assertFalse(home.isFinishing());

            // its button sends the user to the store and closes the screen
            Screens.tap(blocking.findViewById(R.id.dEkz));
            assertTrue(home.isFinishing());
        }
    }
}
