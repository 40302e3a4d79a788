/*
 * Checks two effects of server answers under Robolectric. The first is the config the home screen
 * fetches at start, read back from the AppConfig singleton, from the stored preferences and from a
 * view's visibility. The second is the usage reports of EventReporter, which go out only after the
 * normal-mode preference is set. Each test runs against a TestServer that gives one fixed answer.
 */
package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The remote config home takes in the background, and the usage reports. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsConfigTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void homeTakesTheRemoteConfigOfTheServerAnswer() throws Exception {
        try (TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{\"tel1\":[\"https://t.example/a\","
                + "\"https://t.example/b\"],\"k5\":30,\"cmdbtn\":1,\"inter_screen_ad_secs\":45,"
                + "\"airplay\":{\"bundleid\":\"com.example.air\"}}}")) {
            Activity home = Pages.home(false);
            // The config is applied off the main thread, and selectedNames being set is the sign
            // it has landed, so the asserts below do not race it.
            Wait.until(() -> AppConfig.getInstance().selectedNames != null);

            assertEquals(Arrays.asList("https://t.example/a", "https://t.example/b"), AppConfig.getInstance().selectedNames);
            // The answer's k5 of 30 is read back as 30000.
            assertEquals(30000L, AppConfig.getInstance().maxWaitTime);
            assertTrue(AppConfig.getInstance().isPaused());
            assertEquals(45, (int) (Integer) SharedPrefs.getPref(home, StringTable.KEY_INTER_AD_SECS, 0));
            // a server-named cast app replaces the cast button
            assertEquals(View.GONE, home.findViewById(R.id.dgia).getVisibility());
            assertTrue(PrefsUtil.getString(home, StringTable.KEY_AIRPLAY, "").contains("com.example.air"));
        }
    }

    @Test
    public void usageReportsAreSentInNormalModeOnly() throws Exception {
        try (TestServer server = new TestServer().answer(200, "{\"status\":200}")) {
            // review mode: the reports are dropped before anything is sent
            EventReporter.reportSingleTag("7");
            EventReporter.reportCast("3");

            // Only after normal mode is switched on does a report reach the server. The two calls
            // above add no request, which the count of one below depends on.
            PrefsUtil.putBoolean(App.getAppContext(), StringTable.KEY_SETTING_ENABLED, true);
            EventReporter.reportSingleTag("7");
            Wait.until(() -> !server.requests.isEmpty());
            // Only GET lines are counted, so a request made with another method does not change
            // the result.
            assertEquals(1, server.requests.stream().filter(r -> r.startsWith("GET /")).count()); // the report
        }
    }
}
