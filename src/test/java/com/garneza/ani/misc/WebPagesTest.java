/*
 * Robolectric tests for the app's web screens. One opens the updates center through
 * NavigationHelper from a plain host activity, fills the WebView shadow's history, and counts the
 * back, forward, reload and home calls each button makes. The other opens the plain web page with
 * an address and checks what it loaded and its script and mixed-content settings. Both build the
 * page from the intent the launcher queued, through Pages.openNext.
 */
package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.ui.activity.UpdatesCenterActivity;
import com.garneza.ani.ui.activity.WebActivity;
import com.garneza.ani.ui.fragment.WebViewFragment2;
import com.garneza.ani.util.NavigationHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The in-app web pages: the updates center with its browser controls, and the plain web page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Closes every opened screen after each test, so the next test's openNext does not pick up a
     * leftover.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void updatesCenterBrowsesWithBackForwardHomeAndReload() throws Exception {
        // A bare Activity is enough to launch from. openVideoPage only queues an intent, which
        // openNext then builds into the page.
        Activity host = Pages.open(Activity.class, null);
        NavigationHelper.openVideoPage(host, "http://news.example/updates", "Updates", "8");
        Activity page = Pages.openNext();
        assertTrue(page instanceof UpdatesCenterActivity);
        // a page opened from a notice (type 1) has no home button in its bar
        assertEquals(View.GONE, page.findViewById(R.id.dfkO).getVisibility());

        WebView web = page.findViewById(R.id.dcri);
        ShadowWebView browser = shadowOf(web);
        // The first load is whatever WebViewFragment2.mBaseurl holds, not the address passed in.
        assertEquals(WebViewFragment2.mBaseurl, browser.getLastLoadedUrl());
        // Two history entries give the shadow pages to move back and forward through. The counts
        // only prove that each button called the WebView once.
        browser.pushEntryToHistory("http://news.example/a");
        browser.pushEntryToHistory("http://news.example/b");

        Screens.tap(page.findViewById(R.id.dDOO));
        assertEquals(1, browser.getGoBackInvocations());
        Screens.tap(page.findViewById(R.id.dEiW));
        assertEquals(1, browser.getGoForwardInvocations());
        Screens.tap(page.findViewById(R.id.dCpP));
        assertEquals(1, browser.getReloadInvocations());
        // After loading another address, dBXQ loads mBaseurl again.
        web.loadUrl("http://elsewhere.example/");
        Screens.tap(page.findViewById(R.id.dBXQ));
        assertEquals(WebViewFragment2.mBaseurl, browser.getLastLoadedUrl());

        // the back key walks back through the pages, and leaves once there is none
        browser.setCanGoBack(false);
        // With canGoBack false, the back key finishes the page instead of going back.
        page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageLoadsTheAddressItIsGiven() throws Exception {
        Activity host = Pages.open(Activity.class, null);
        // The cast picks the startActivity overload that takes a Context.
        WebActivity.startActivity((android.content.Context) host, "http://help.example/guide");
        Activity page = Pages.openNext();
        WebView web = page.findViewById(R.id.dcri);
        assertEquals("http://help.example/guide", shadowOf(web).getLastLoadedUrl());
        // Scripts are on, which is why the mixed-content mode below matters.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // a secure page with scripts loads no insecure content into itself
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }
}
