/*
 * Opens the player without an intent and drains the screens it started. It then calls
 * showLockDialog with "1" and expects a showing SubscribeDialog. Tapping the dialog's dgxF button
 * must start SearchContainerActivity and dismiss the dialog.
 */
package com.garneza.ani.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.dialogs.SubscribeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A locked episode offers Premium (or sharing) to a user without a subscription. */
@RunWith(RobolectricTestRunner.class)
public class LockedEpisodeTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void lockedEpisodeLeadsToThePremiumPage() {
        VideoPlayerActivity player = Screens.open(VideoPlayerActivity.class, null);
        // The empty loop calls Ui.nextStarted until it returns null, so the result read after the
        // dgxF tap comes from that tap.
        while (Ui.nextStarted() != null) {
        }
        player.showLockDialog("1");
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock instanceof SubscribeDialog);
        assertTrue(lock.isShowing());

        Screens.tap(lock.findViewById(R.id.dgxF));
        assertEquals(SearchContainerActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
        assertFalse(lock.isShowing());
    }
}
