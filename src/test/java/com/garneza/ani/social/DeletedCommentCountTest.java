package com.garneza.ani.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garneza.ani.R;
import com.garneza.ani.Screens;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.VideoPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Deleting my comment in the player: the player reloads its comments, and their count drops. */
@RunWith(RobolectricTestRunner.class)
public class DeletedCommentCountTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void countDropsAfterADelete() throws Exception {
        Player.logIn();
        String mine = "," + Player.comment("503", "u1", "Me", "My old take", "0");
        try (TestServer server = new TestServer().answer(200, Player.titleWithComments(mine).replace("\"len\":\"1\"", "\"len\":\"2\""))) {
            VideoPlayerActivity player = Player.open();
            assertTrue(Wait.until(() -> Player.row(player, "My old take") != null));
            TextView count = player.findViewById(R.id.deAf);
            assertEquals("2", count.getText().toString());

            // the server no longer has it
            server.answer(200, Player.titleWithComments());
            Screens.tap(Player.row(player, "My old take").findViewById(R.id.dEYO));
            Screens.tap(Player.window(R.id.dAOV).findViewById(R.id.dAOV));
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ddUV));
            assertTrue(Wait.until(() -> "1".equals(count.getText().toString())));
        }
    }
}
