/*
 * Drives the profile page against a TestServer with a user saved by Account.signedIn, which must
 * come before Account.page so the page starts out showing that user. Each row opens its own
 * dialog; the test fills it in, confirms it and checks the page text. Leaving the page sends the
 * edits, and the test then waits for the requests and for the refreshed user in UserSession. The
 * second test shows that a phone number that is too short is refused inside the dialog.
 */
package com.garneza.ani.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.PageHostActivity;
import com.garneza.ani.ui.activity.PageType;
import com.garneza.ani.ui.dialogs.ConfirmDialog5;
import com.garneza.ani.ui.dialogs.GenderDialog;
import com.garneza.ani.ui.dialogs.InputDialog;
import com.garneza.ani.ui.dialogs.TextInputDialog;
import com.garneza.ani.util.RemoteStringProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The profile page edits photo, nickname, gender, birthday and phone, and sends them on leaving. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * Runs after every test, including failed ones, so that activities left open by one test do
     * not carry over into the next.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void editedProfileIsSentOnLeavingAndTheUserRefreshed() throws Exception {
        // The server is made first so that the base address and the reset Retrofit services point
        // at it before the page sends anything. Every request gets this body, so the user that is
        // fetched again after saving is Bob with gender "2".
        try (TestServer server = new TestServer().answer(200,
                "{\"status\":200,\"data\":{\"uid\":\"u1\",\"user_name\":\"Bob\",\"user_gender\":\"2\"}}")) {
            Account.signedIn();
            PageHostActivity profile = Account.page(PageType.PROFILE);
            TextView nickname = profile.findViewById(R.id.dfmQ);
            assertEquals("Ann", nickname.getText().toString());
            assertEquals("ann@example.com", ((TextView) profile.findViewById(R.id.dGrO)).getText().toString());

            // The nickname row opens an InputDialog. The text typed into dhtE reaches the page
            // only when dGLW confirms it.
            Screens.tap(profile.findViewById(R.id.dAbA));
            Dialog name = ShadowDialog.getLatestDialog();
            assertTrue(name instanceof InputDialog);
            ((EditText) name.findViewById(R.id.dhtE)).setText("Bob");
            Screens.tap(name.findViewById(R.id.dGLW));
            assertEquals("Bob", nickname.getText().toString());

            Screens.tap(profile.findViewById(R.id.dgfI));
            assertTrue(ShadowDialog.getLatestDialog() instanceof GenderDialog);
            // No page text is checked for the gender; it is only checked later, through the user
            // that the server sends back.
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dcCv));

            Screens.tap(profile.findViewById(R.id.dHTo));
            Dialog phone = ShadowDialog.getLatestDialog();
            assertTrue(phone instanceof TextInputDialog);
            ((EditText) phone.findViewById(R.id.dhtE)).setText("5551234");
            Screens.tap(phone.findViewById(R.id.dGLW));
            assertEquals("5551234", ((TextView) profile.findViewById(R.id.dacX)).getText().toString());

            Screens.tap(profile.findViewById(R.id.dhJj));
            DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months start at zero, so month 0 is January and the page shows
            // 2000-01-02.
            birthday.updateDate(2000, 0, 2);
            Screens.tap(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals("2000-01-02", ((TextView) profile.findViewById(R.id.dhfi)).getText().toString());

            // The storage permission is granted up front; after the photo row is tapped, the test
            // expects the choice dialog and not a permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            Screens.tap(profile.findViewById(R.id.dgGl));
            assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog5);
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dfYH)); // the gallery
            ShadowActivity host = shadowOf(profile);
            // The pick intent is taken off the queue, and its result is delivered under that same
            // intent so that it reaches the page's result handling.
            ShadowActivity.IntentForResult pick = host.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            host.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
            // The picked URI is passed on to a second activity for result, the cropper, as its
            // data.
            ShadowActivity.IntentForResult crop = host.getNextStartedActivityForResult();
            assertEquals(Uri.parse("content://media/1"), crop.intent.getData());
            // the cropper answers with the picture under the code's (hidden) extra name
            Intent cropped = new Intent().putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                    Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
            // The 10×10 bitmap comes back as the cropped photo; the upload carries a file part
            // because of it.
            host.receiveResult(crop.intent, Activity.RESULT_OK, cropped);

            // Nothing has been sent yet at this point; pressing back is what sends the edited
            // profile.
            profile.onBackPressed();
            // Requests are recorded as method, URI and body, so "POST / u1" is a POST to the root
            // path whose body is u1.
            assertTrue(Wait.until(() -> server.requests.contains("POST / u1"))); // the profile, then the user info
            // the parts' names are hidden strings, so the text fields share one name and only the last (the photo
            // flag) goes out with the photo itself
            String sent = server.requests.stream().filter(r -> r.startsWith("POST /116/")).findFirst().orElse("none");
            // "filename=" appears only in a multipart part that carries a file.
            assertTrue(sent, sent.contains("filename="));
            // Waits because the user is refreshed from the server's answer after the upload, not
            // from the dialogs.
            assertTrue(Wait.until(() -> "2".equals(UserSession.currentUser().user_gender)));
            assertEquals("Bob", UserSession.currentUser().user_name);
            assertTrue(profile.isFinishing());
        }
    }

    /**
     * No server is set up here: a refused number never gets as far as sending anything.
     */
    @Test
    public void shortPhoneNumberIsRefused() throws Exception {
        Account.signedIn();
        PageHostActivity profile = Account.page(PageType.PROFILE);
        Screens.tap(profile.findViewById(R.id.dHTo));
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.dhtE)).setText("555");
        Screens.tap(phone.findViewById(R.id.dGLW));
        // The dialog stays open when confirm is tapped, and the phone field keeps the empty phone
        // of the saved user.
        assertTrue(phone.isShowing());
        assertEquals("", ((TextView) profile.findViewById(R.id.dacX)).getText().toString());
    }
}
