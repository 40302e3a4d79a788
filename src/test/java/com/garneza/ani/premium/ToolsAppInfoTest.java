package com.garneza.ani.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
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

/** The tools app that the server names at start is kept, and paying through the tools app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ToolsAppInfoTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void toolsPayOpensTheToolsAppThatTheStartAnswerNamed() throws Exception {
        // One answer for the start's requests: the tools app (airplay) and its notice (d2) asking to pay there.
        String answer = "{\"status\":200,\"data\":{"
                + "\"airplay\":{\"bundleid\":\"com.example.tools\",\"name\":\"Tools\",\"l2\":\"src-7\",\"l3\":\"https://tools.example/app\"},"
                + "\"gd_nstll\":{\"status\":0},"
                + "\"d2\":{\"status\":2,\"s1\":\"0\",\"a1\":\"com.example.tools\",\"l3\":\"https://tools.example/pay\",\"b1\":\"Pay there\"}}}";
        try (TestServer server = new TestServer().answer(200, answer)) {
            PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SETTING_ENABLED, true);
            Screens.open(HomeActivity.class, null);
            Wait.until(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog
                    && AppConfig.getInstance().getAppStatusInfo() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof PaymentDialog);

            while (Ui.nextStarted() != null) {
            }
            Screens.tap(dialog.findViewById(R.id.dauy));
            Intent page = Ui.nextStarted();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString().startsWith("https://tools.example/pay"));
            // the tools app's source (l2) from the stored answer goes along
            assertTrue(page.getDataString().contains(Base64.encodeToString("src-7".getBytes(), Base64.NO_WRAP)));
        }
    }
}
