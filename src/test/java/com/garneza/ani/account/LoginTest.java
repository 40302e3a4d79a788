/*
 * Tests the login, sign-up and forgotten-password screens against a TestServer, mostly reaching
 * AccountLoginActivity from the settings page. Robolectric does not run the activities the app
 * starts, so next() takes each started intent, checks its class and builds that screen, and the
 * test follows the app from screen to screen. An answer given to the server holds for all later
 * requests, so some tests swap answers between steps. Counting requests, all of them or only the
 * POSTs, shows whether a step contacted the server.
 */
package com.garneza.ani.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.mvc.activity.AccountLoginActivity;
import com.garneza.ani.mvc.activity.BindPhoneActivity;
import com.garneza.ani.mvc.activity.PhoneForgetPasswordActivity;
import com.garneza.ani.mvc.activity.RegisterActivity;
import com.garneza.ani.mvc.activity.VerifyCodeActivity;
import com.garneza.ani.ui.activity.PageHostActivity;
import com.garneza.ani.ui.activity.PageType;
import com.garneza.ani.ui.dialogs.InputDialog;
import com.garneza.ani.ui.dialogs.LoadingDialog;
import com.garneza.ani.ui.dialogs.LoginPromptDialog2;
import com.garneza.ani.ui.dialogs.MessageDialog2;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sign up and log in with e-mail or phone, and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * One body serves both the login answer and the user-info answer: status 200 with uid, fid,
     * name and e-mail.
     */
    static final String USER = "{\"status\":200,\"data\":{\"uid\":\"u1\",\"fid\":\"f1\",\"user_name\":\"Ann\","
            + "\"email\":\"ann@example.com\"}}";

    /** The next activity the app started, taken through create, start and resume. */
    static <T extends Activity> T next(Class<T> type) {
        // This call removes the intent from the queue, so each call returns the next one; if
        // nothing was started it returns null and the next line fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its views are ready to be
        // tapped.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static AccountLoginActivity loginScreenFromSettings() {
        // Stored before the settings page is opened, so the page is built in that mode.
        PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SETTING_ENABLED, true); // the launch config's mode
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), PageHostActivity.class)
                .putExtra(PageHostActivity.BUNDLE_KEY_PAGE, PageType.SETTING.getValue());
        Activity host = Screens.open(PageHostActivity.class, settings);
        // On the settings page, ddLW starts AccountLoginActivity, and next() checks that this is
        // what was started.
        Screens.tap(host.findViewById(R.id.ddLW));
        return next(AccountLoginActivity.class);
    }

    @Test
    public void emailLoginFromSettingsKeepsTheUserAndClosesTheScreen() throws Exception {
        try (TestServer server = new TestServer().answer(200, USER)) {
            AccountLoginActivity login = loginScreenFromSettings();
            // dahr selects the form whose fields ddqI and dDBp take the e-mail address and
            // password.
            Screens.tap(login.findViewById(R.id.dahr));
            type(login, R.id.ddqI, "ann@example.com");
            type(login, R.id.dDBp, "secret1");
            // Taken after the screen's startup requests, so the check below counts only requests
            // caused by the tap.
            int asked = server.requests.size();
            Screens.tap(login.findViewById(R.id.ddLW));

            // The login answer arrives off the main thread; Wait keeps running the looper until
            // the user is saved.
            assertTrue(Wait.until(() -> UserSession.isLoggedIn()));
            assertEquals("Ann", UserSession.currentUser().user_name);
            assertEquals("f1", UserSession.currentUser().fid);
            assertTrue(login.isFinishing());
            // Uses at least rather than exactly, because other requests such as usage reports may
            // arrive as well.
            assertTrue(server.requests.size() >= asked + 2); // login, user info
        }
    }

    @Test
    public void emailSignUpGoesThroughTheCodeAndAsksForTheUserName() throws Exception {
        try (TestServer server = new TestServer().answer(200, USER)) {
            AccountLoginActivity login = loginScreenFromSettings();
            Screens.tap(login.findViewById(R.id.ddjl));
            RegisterActivity register = next(RegisterActivity.class);
            type(register, R.id.ddqI, "ann@example.com");
            type(register, R.id.dDBp, "secret1");
            // The code screen starts only after the server answers. peekNextStartedActivity does
            // not consume the intent, so next() can still take it.
            Screens.tap(register.findViewById(R.id.dGpJ));
            assertTrue(Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));

            VerifyCodeActivity verify = next(VerifyCodeActivity.class);
            type(verify, R.id.dagC, "123456");
            Screens.tap(verify.findViewById(R.id.dfbo));
            // The name dialog appears only after the code is accepted, and by then the user is
            // already logged in.
            assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof InputDialog));
            assertTrue(UserSession.isLoggedIn());

            InputDialog name = (InputDialog) ShadowDialog.getLatestDialog();
            // The name field is filled in from the server's user, Ann.
            assertEquals("Ann", ((TextView) name.findViewById(R.id.dhtE)).getText().toString());
            Screens.tap(name.findViewById(R.id.dGLW)); // keeps the name: the sign-up screens close
            assertTrue(verify.isFinishing());
            assertTrue(register.isFinishing());
        }
    }

    @Test
    public void phoneSignUpGoesThroughTheSmsCode() throws Exception {
        // The register screen asks for country codes as it starts. Each entry is an array of four
        // strings; the last one, "+1", becomes the label's tag, and the text becomes "US +1".
        try (TestServer server = new TestServer()
                .answer(200, "{\"status\":200,\"data\":[[\"1\",\"United States\",\"US\",\"+1\"]]}")) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
            RegisterActivity register = Screens.open(RegisterActivity.class, intent);
            TextView countryCode = register.findViewById(R.id.dALm);
            // The list arrives asynchronously, so the test waits for the tag before checking the
            // text.
            assertTrue(Wait.until(() -> "+1".equals(countryCode.getTag())));
            assertEquals("US +1", countryCode.getText().toString());

            // Switched before the phone sign-up, so the requests from here on get the user body.
            server.answer(200, USER);
            // dcQj switches to the phone form with its own fields, dHeM and dgnD.
            Screens.tap(register.findViewById(R.id.dcQj));
            type(register, R.id.dHeM, "5551234");
            type(register, R.id.dgnD, "secret1");
            Screens.tap(register.findViewById(R.id.dgKG));
            assertTrue(Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));

            // The SMS code is entered on BindPhoneActivity, and confirming it logs the user in.
            BindPhoneActivity bind = next(BindPhoneActivity.class);
            type(bind, R.id.dFZZ, "1234");
            Screens.tap(bind.findViewById(R.id.dBEF));
            assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof InputDialog));
            assertTrue(UserSession.isLoggedIn());
            assertEquals("Ann", UserSession.currentUser().user_name);
        }
    }

    @Test
    public void phoneLoginWithNoCountryMatchedAsksForTheCountryFirst() throws Exception {
        // The country list holds only Japan, so no country is chosen automatically.
        try (TestServer server = new TestServer()
                .answer(200, "{\"status\":200,\"data\":[[\"81\",\"Japan\",\"JP\",\"+81\"]]}")) {
            AccountLoginActivity login = loginScreenFromSettings();
            // The result is ignored: this only gives the country request time to arrive.
            Wait.until(() -> !server.requests.isEmpty()); // the country codes: none is the device's
            Screens.tap(login.findViewById(R.id.dcQj));
            type(login, R.id.dHeM, "5551234");
            type(login, R.id.dgnD, "secret1");
            int asked = server.requests.size();
            // With no country chosen, the tap opens the country picker and sends nothing, which
            // the unchanged count below confirms.
            Screens.tap(login.findViewById(R.id.ddLW));

            PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(picker != null && picker.isShowing());
            assertEquals(asked, server.requests.size());
            RecyclerView countries = picker.getContentView().findViewById(R.id.dEdw);
            // Waits for the picker's single row to be laid out before tapping it.
            Wait.until(() -> countries.getChildCount() == 1);
            Screens.tap(countries.getChildAt(0));
            assertEquals("JP +81", ((TextView) login.findViewById(R.id.dALm)).getText().toString());
            Screens.tap(login.findViewById(R.id.ddLW));
            // The second tap sends the login. The LoadingDialog is shown at once, while the
            // request itself arrives later.
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
            assertTrue(Wait.until(() -> server.requests.size() > asked));
        }
    }

    /**
     * Counts only POST requests, the API calls; GET usage reports are left out.
     */
    private static long posts(TestServer server) {
        return server.requests.stream().filter(r -> r.startsWith("POST")).count();
    }

    @Test
    public void emptyOrMalformedFieldsAreRefusedWithoutAsking() throws Exception {
        try (TestServer server = new TestServer().answer(200, USER)) {
            AccountLoginActivity login = loginScreenFromSettings();
            Screens.tap(login.findViewById(R.id.dahr));
            // the country codes; usage reports (GET) go out too, while a login or sign-up would be a request of the API (POST)
            Wait.until(() -> posts(server) == 1);
            // Four invalid attempts follow. None of them may send a request or show a loading
            // dialog, and this is all checked at the end.
            Screens.tap(login.findViewById(R.id.ddLW)); // both fields empty
            type(login, R.id.ddqI, "ann.example.com");
            type(login, R.id.dDBp, "secret1");
            Screens.tap(login.findViewById(R.id.ddLW)); // not an e-mail address
            Screens.tap(login.findViewById(R.id.dcQj));
            type(login, R.id.dgnD, "secret1");
            // After the switch to the phone form, a password is typed but no phone number.
            Screens.tap(login.findViewById(R.id.ddLW)); // no phone number

            Screens.tap(login.findViewById(R.id.ddjl));
            RegisterActivity register = next(RegisterActivity.class);
            // Waits for the register screen's own country request, the second POST.
            Wait.until(() -> posts(server) == 2); // the sign-up's country codes
            type(register, R.id.ddqI, "ann@example.com");
            type(register, R.id.dDBp, "short"); // under six characters
            Screens.tap(register.findViewById(R.id.dGpJ));

            // No dialog has been shown at all, across all four attempts.
            assertTrue(ShadowDialog.getShownDialogs().isEmpty()); // no request's loading dialog
            // Both POSTs are country-code requests; no login or sign-up was sent.
            assertEquals(2, posts(server));
            assertFalse(UserSession.isLoggedIn());
            // next() has already taken the RegisterActivity intent, so null here means nothing
            // else was started.
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void unknownAccountIsOfferedTheSignUpAndWrongPasswordKeepsTheUserOut() throws Exception {
        // The HTTP status is 200 but the body carries status 502. The app reads the body's status
        // and offers to sign up.
        try (TestServer server = new TestServer().answer(200, "{\"status\":502,\"msg\":\"no account\"}")) {
            AccountLoginActivity login = loginScreenFromSettings();
            Screens.tap(login.findViewById(R.id.dahr));
            type(login, R.id.ddqI, "ann@example.com");
            type(login, R.id.dDBp, "secret1");
            Screens.tap(login.findViewById(R.id.ddLW));
            assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof LoginPromptDialog2));
            Dialog prompt = ShadowDialog.getLatestDialog();
            // dflO on the prompt opens RegisterActivity, which next() takes and checks.
            Screens.tap(prompt.findViewById(R.id.dflO));
            next(RegisterActivity.class);
            assertTrue(Wait.until(() -> server.requests.size() >= 3)); // codes, login; the sign-up's codes

            // Status 503 in the body means a wrong password: the user stays logged out and no user
            // info is requested.
            server.answer(200, "{\"status\":503,\"msg\":\"wrong password\"}");
            int before = server.requests.size();
            // The login screen is still open underneath the register screen, and its button is
            // tapped again.
            Screens.tap(login.findViewById(R.id.ddLW));
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog);
            assertTrue(Wait.until(() -> !loading.isShowing())); // the answer has come
            // The latest dialog is still the loading dialog, so no other dialog followed the
            // answer.
            assertSame(loading, ShadowDialog.getLatestDialog()); // and no user info is asked for
            assertTrue(server.requests.size() > before);
            assertFalse(UserSession.isLoggedIn());
            assertFalse(login.isFinishing());
        }
    }

    @Test
    public void forgottenPasswordSendsTheAddressAndConfirmsIt() throws Exception {
        // A bare status 200 is enough for the password-reset request.
        try (TestServer server = new TestServer().answer(200, "{\"status\":200}")) {
            AccountLoginActivity login = loginScreenFromSettings();
            Screens.tap(login.findViewById(R.id.dahr));
            type(login, R.id.ddqI, "ann@example.com");
            // dDRX opens an InputDialog that is filled in with the e-mail address already typed.
            Screens.tap(login.findViewById(R.id.dDRX));
            InputDialog ask = (InputDialog) ShadowDialog.getLatestDialog();
            assertEquals("ann@example.com", ((TextView) ask.findViewById(R.id.ddqI)).getText().toString());
            // Confirming sends the address, and the MessageDialog2 that follows names the address.
            Screens.tap(ask.findViewById(R.id.dflO));
            assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog2));
            assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dFRM)).getText().toString()
                    .contains("ann@example.com"));

            Screens.tap(login.findViewById(R.id.dcQj)); // the phone form has its own link
            Screens.tap(login.findViewById(R.id.dcwA));
            // The phone form's link dcwA starts PhoneForgetPasswordActivity, and next() checks
            // this.
            next(PhoneForgetPasswordActivity.class);
        }
    }
}
