package com.garneza.ani.account;

import static com.garneza.ani.account.LoginTest.loginScreenFromSettings;
import static com.garneza.ani.account.LoginTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.mvc.activity.AccountLoginActivity;
import com.garneza.ani.mvc.activity.RegisterActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.dialogs.LoadingDialog;
import com.garneza.ani.ui.popwindow.comment.LoginPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Google and Facebook sign-in. The sign-in services are stand-ins that answer as a sign-in that did not happen,
 * so the server call that the code makes with the account is never reached.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static final String GOOGLE_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    @Test
    public void loginScreenSignInsThatDidNotHappenLeaveTheUserOut() throws Exception {
        try (TestServer server = new TestServer().answer(200, LoginTest.USER)) {
            AccountLoginActivity login = loginScreenFromSettings();
            // the country codes; usage reports (GET) go out too, while a login would be a request of the API (POST)
            Wait.until(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST")));
            long asked = server.requests.stream().filter(r -> r.startsWith("POST")).count();

            Screens.tap(login.findViewById(R.id.dBwD));
            Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(GOOGLE_SIGN_IN, signIn.getAction());
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof LoadingDialog);
            assertTrue(progress.isShowing());
            shadowOf(login).callOnActivityResult(0x65, Activity.RESULT_CANCELED, null);
            // the progress dialog shown for the sign-in closes when no account comes back;
            // a server login would have shown a loading dialog of its own
            assertFalse(progress.isShowing());
            assertSame(progress, ShadowDialog.getLatestDialog());

            // Facebook answers (cancelled) on the main looper: the same progress dialog shows again, and nothing
            // closes it on a cancel
            Screens.tap(login.findViewById(R.id.dGSn));
            assertSame(progress, ShadowDialog.getLatestDialog());
            assertTrue(progress.isShowing());
            assertEquals(asked, server.requests.stream().filter(r -> r.startsWith("POST")).count());
            assertFalse(UserSession.isLoggedIn());
            assertFalse(login.isFinishing());
        }
    }

    @Test
    public void registerScreenGoogleSignInThatDidNotHappenClosesItsProgressDialog() throws Exception {
        try (TestServer server = new TestServer().answer(200, LoginTest.USER)) {
            Screens.tap(loginScreenFromSettings().findViewById(R.id.ddjl)); // sign up
            RegisterActivity register = next(RegisterActivity.class);
            Screens.tap(register.findViewById(R.id.dBwD));
            assertEquals(GOOGLE_SIGN_IN, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof LoadingDialog);
            assertTrue(progress.isShowing());
            shadowOf(register).callOnActivityResult(1001, Activity.RESULT_CANCELED, null); // the sign-up's request code
            assertFalse(progress.isShowing());
            assertSame(progress, ShadowDialog.getLatestDialog()); // no server login
            assertFalse(UserSession.isLoggedIn());
            assertFalse(register.isFinishing());
        }
    }

    @Test
    public void playerLoginPopupSignInsThatDidNotHappenLeaveThePopupUp() throws Exception {
        try (TestServer server = new TestServer().answer(200, LoginTest.USER)) {
            VideoPlayerActivity player = Screens.open(VideoPlayerActivity.class, null);
            player.showLoginDialog("18", 0);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup instanceof LoginPopup);
            assertTrue(popup.isShowing());

            Dialog shown = ShadowDialog.getLatestDialog();
            Screens.tap(popup.getContentView().findViewById(R.id.dCPj));
            Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(GOOGLE_SIGN_IN, signIn.getAction());
            shadowOf(player).callOnActivityResult(LoginPopup.requestCode, Activity.RESULT_CANCELED, null);

            Screens.tap(popup.getContentView().findViewById(R.id.deks));
            assertSame(shown, ShadowDialog.getLatestDialog()); // no server login's loading dialog

            assertFalse(UserSession.isLoggedIn());
            assertTrue(popup.isShowing());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
