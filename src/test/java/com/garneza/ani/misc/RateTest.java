/*
 * Tests ShareHelper.showDialogWithDismiss. Its first call shows a FeedbackDialog and returns true,
 * and the rating button opens a store address ending in the app's package name, closes the prompt
 * and runs the callback. A second call returns false.
 */
package com.garneza.ani.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.ui.dialogs.FeedbackDialog;
import com.garneza.ani.util.ShareHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/** The rate prompt the player shows when it is left, which opens the store page once. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void ratePromptOpensTheStorePageAndIsShownOnlyOnce() throws Exception {
        Activity screen = Pages.home(false);
        // An AtomicBoolean lets the lambda record that the callback ran, since a plain local
        // cannot be assigned from inside it.
        AtomicBoolean leftPlayer = new AtomicBoolean();

        assertTrue(ShareHelper.showDialogWithDismiss(screen, () -> leftPlayer.set(true)));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof FeedbackDialog);
        Screens.tap(prompt.findViewById(R.id.dGds));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the end of the store address is checked, and it must be the package name.
        assertTrue(store.getDataString().endsWith(screen.getPackageName()));
        assertFalse(prompt.isShowing());
        assertTrue(leftPlayer.get());

        // once shown, the player is left without the prompt
        assertFalse(ShareHelper.showDialogWithDismiss(screen, () -> { }));
    }
}
