/*
 * Walks from the home toolbar into settings and clears the video cache through its confirm dialog.
 * From settings it then reaches the about page, with its version and its privacy and terms links.
 * Each step takes the intent the app started and builds that activity with Pages.open, so a page
 * runs only when the test asks for it.
 */
package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.mvc.activity.WebViewActivity;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.ui.activity.PageHostActivity;
import com.garneza.ani.ui.activity.PageType;
import com.garneza.ani.ui.dialogs.ConfirmDialog;
import com.garneza.ani.util.VideoCacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The settings page that the home toolbar opens, and the about page it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Takes the oldest started intent not yet read and removes it, so calls must follow the order
     * of the taps.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds the activity the intent names by loading its class by name, so the intent must carry
     * an explicit component.
     */
    private static Activity open(Intent intent) throws Exception {
        return Pages.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    @Test
    public void homeToolbarOpensSettingsWhoseCacheRowClearsTheVideoCache() throws Exception {
        Activity home = Pages.home(true);
        // A file is placed in the video cache folder so that the clearing can be seen as the file
        // disappearing.
        File cached = new File(new File(App.getAppContext().getCacheDir(), VideoCacheManager.cacheDirName), "part.ts");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        Screens.tap(home.findViewById(R.id.daTo));
        Intent intent = nextStarted();
        assertEquals(PageHostActivity.class.getName(), intent.getComponent().getClassName());
        Activity settings = open(intent);
        // PageHostActivity hosts several pages, so the title shows that settings is the one that
        // came up.
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.dEvw)).getText().toString());
        // signed out: the log-out row is hidden
        assertEquals(View.GONE, settings.findViewById(R.id.dBcY).getVisibility());

        // The cache row only asks first; the deletion happens on the confirm button.
        Screens.tap(settings.findViewById(R.id.dhQY));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        Screens.tap(confirm.findViewById(R.id.dAjg));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(!cached.exists());
        assertTrue(!confirm.isShowing());
    }

    @Test
    public void aboutPageShowsTheVersionAndOpensPrivacyAndTerms() throws Exception {
        // The version name is set on the package info that Robolectric keeps, before the about
        // page reads it.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "3.1.4";
        // Settings is opened directly by its page value, since this path does not need home.
        Intent settingsIntent = new Intent(RuntimeEnvironment.getApplication(), PageHostActivity.class)
                .putExtra(PageHostActivity.BUNDLE_KEY_PAGE, PageType.SETTING.getValue());
        Activity settings = open(settingsIntent);

        Screens.tap(settings.findViewById(R.id.dblt));
        Activity about = open(nextStarted());
        assertEquals("About", ((TextView) about.findViewById(R.id.dEvw)).getText().toString());
        assertEquals("3.1.4", ((TextView) about.findViewById(R.id.daRA)).getText().toString());

        Screens.tap(about.findViewById(R.id.dGnD));
        Activity privacy = open(nextStarted());
        WebView page = privacy.findViewById(R.id.dgyI);
        assertNotNull(page);
        // Privacy loads ConfigKeys.webUrl in this app's own WebView, while terms passes
        // ConfigKeys.lowKeyV as an extra to WebViewActivity, which is never built.
        assertEquals(ConfigKeys.webUrl, shadowOf(page).getLastLoadedUrl());

        Screens.tap(about.findViewById(R.id.dgsF));
        Intent terms = nextStarted();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(ConfigKeys.lowKeyV, terms.getStringExtra(WebViewActivity.BUNDLE_URL));
    }
}
