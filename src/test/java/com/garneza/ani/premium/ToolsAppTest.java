/*
 * Checks that one start answer, holding gd_nstll with status 2 together with data2 prices and p6,
 * makes home show a PaymentDialog with the notice's title and t3 text. The same answer leaves the
 * price and the guide readable from AppConfig. Tapping the dialog's dauy view then starts an
 * ACTION_VIEW intent to gd_nstll's l3 address and closes the dialog. The test waits for
 * getToolGuide separately from the dialog before it reads the prices and the guide.
 */
package com.garneza.ani.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.dialogs.PaymentDialog;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paying through the companion tools app, which is not installed here. */
@RunWith(RobolectricTestRunner.class)
public class ToolsAppTest {
    @After
    public void closeScreens() {
        // Closes every screen after the test, so the home screen and its dialog do not carry over
        // into later tests.
        Screens.closeAll();
    }

    @Test
    public void toolsAppPricesAreKeptAndItsNoticeSendsTheUserToGetIt() throws Exception {
        // One answer for the start's requests: the tools app's notice (gd_nstll, d2) and its prices and guide (data2, p6).
        String notice = "{\"status\":200,\"data\":{\"gd_nstll\":{\"status\":2,\"title\":\"Get the tools app\",\"t3\":\"Pay there\","
                + "\"update\":\"Open\",\"l3\":\"https://tools.example/get\",\"a1\":\"com.example.tools\"},\"d2\":{\"status\":0},"
                + "\"data2\":{\"k1\":\"1\",\"month\":{\"amount\":\"4.99\",\"unit\":\"$\"}},\"p6\":{\"title\":\"Tools\"}}}";
        try (TestServer server = new TestServer().answer(200, notice)) {
            // Set before HomeActivity opens, so that its start sees the flag and runs the requests
            // this answer serves.
            PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SETTING_ENABLED, true);
            HomeActivity home = Screens.open(HomeActivity.class, null);
            Wait.until(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof PaymentDialog);
            assertEquals("Get the tools app", ((TextView) dialog.findViewById(R.id.dgHp)).getText().toString());
            assertEquals("Pay there", ((TextView) dialog.findViewById(R.id.dhfS)).getText().toString());
            // Once getToolGuide is non-null, both the guide and getPriceData are read: 4.99 is
            // data2's month amount and "Tools" is p6's title.
            Wait.until(() -> AppConfig.getInstance().getToolGuide() != null);
            assertEquals("4.99", AppConfig.getInstance().getPriceData().month.amount);
            assertEquals("Tools", AppConfig.getInstance().getToolGuide().getTitle());

            // Drains earlier intents, so that nextStarted after the tap returns the intent the tap
            // started.
            while (Ui.nextStarted() != null) {
            }
            Screens.tap(dialog.findViewById(R.id.dauy));
            Intent page = Ui.nextStarted();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            // The intent's data begins with gd_nstll's l3 address, and after the tap the dialog is
            // no longer showing.
            assertTrue(page.getDataString().startsWith("https://tools.example/get"));
            assertFalse(dialog.isShowing());
        }
    }
}
