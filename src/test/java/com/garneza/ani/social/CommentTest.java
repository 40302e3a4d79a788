package com.garneza.ani.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.VideoPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The comments under a title in the player, through the server. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void commentsAreReadPostedRepliedToAndLiked() throws Exception {
        Player.logIn();
        try (TestServer server = new TestServer().answer(200, Player.titleWithComments())) {
            VideoPlayerActivity player = Player.open();
            assertTrue(Wait.until(() -> Player.row(player, "Loved the ending") != null));
            View ann = Player.row(player, "Loved the ending");
            assertEquals("Ann", Player.text(ann, R.id.dgIn));
            assertEquals("Same here", Player.text(ann, R.id.dFSY));
            assertEquals("1", ((TextView) player.findViewById(R.id.deAf)).getText().toString());
            assertTrue(Wait.until(() -> Screens.texts(player.findViewById(R.id.dhyE)).contains("Say something nice")));

            // post: the comment bar (its marquee shows the server's prompt words) opens the box; what the server stored shows above Ann's comment
            Screens.tap(player.findViewById(R.id.dcGb));
            server.answer(200, Player.posted("502", "Great show"));
            Player.send(player, "Great show");
            assertTrue(Wait.until(() -> Player.row(player, "Great show") != null));
            assertEquals("Me", Player.text(Player.row(player, "Great show"), R.id.dgIn));
            assertEquals("2", ((TextView) player.findViewById(R.id.deAf)).getText().toString());

            // reply to my new comment, which has no replies yet: the stored reply shows under it
            Screens.tap(Player.row(player, "Great show").findViewById(R.id.dDIY));
            server.answer(200, Player.posted("603", "Thanks"));
            Player.send(player, "Thanks");
            assertTrue(Wait.until(() -> {
                TextView reply = Player.row(player, "Great show").findViewById(R.id.dFSY);
                return reply.isShown() && "Thanks".equals(reply.getText().toString());
            }));

            // reply to Ann: the box is addressed to her; the stored reply leads her thread
            Screens.tap(Player.row(player, "Loved the ending").findViewById(R.id.dDIY));
            assertEquals("Ann", Player.inputBox(player).getView().<TextView>findViewById(R.id.comment_input_edit).getHint().toString());
            server.answer(200, Player.posted("602", "Agreed"));
            Player.send(player, "Agreed");
            assertTrue(Wait.until(() -> "Agreed".equals(Player.text(Player.row(player, "Loved the ending"), R.id.dFSY))));
            assertEquals("Me", Player.text(Player.row(player, "Loved the ending"), R.id.dbVQ));
            assertEquals("Same here", Player.text(Player.row(player, "Loved the ending"), R.id.dFSp));

            // like Ann's comment: the count goes up and the like is sent
            int before = server.requests.size();
            Screens.tap(Player.row(player, "Loved the ending").findViewById(R.id.dAwO));
            assertTrue(Wait.until(() -> "5".equals(Player.text(Player.row(player, "Loved the ending"), R.id.dhur))));
            assertTrue(Wait.until(() -> server.requests.size() > before));

            // the side panel (CommentFragment) lists the same comments
            Screens.tap(player.findViewById(R.id.dBlZ));
            View panel = player.findViewById(R.id.dBif);
            assertTrue(Wait.until(() -> panel.isShown() && Screens.texts(panel).contains("Great show")));
            assertTrue(Screens.texts(panel).contains("Loved the ending"));
        }
    }

    @Test
    public void threadOpensAndMyCommentIsDeletedAfterConfirmingAndAnotherIsReported() throws Exception {
        Player.logIn();
        String mine = "," + Player.comment("503", "u1", "Me", "My old take", "0");
        try (TestServer server = new TestServer().answer(200, Player.titleWithComments(mine))) {
            VideoPlayerActivity player = Player.open();
            assertTrue(Wait.until(() -> Player.row(player, "My old take") != null));

            // the thread: "more replies" opens the panel with the replies the server gives
            server.answer(200, "{\"status\":200,\"data\":[{\"id\":\"601\",\"uid\":\"u8\",\"uname\":\"Bo\","
                    + "\"content\":\"Same here\"},{\"id\":\"603\",\"uid\":\"u9\",\"uname\":\"Cy\",\"content\":\"Best arc\"}]}");
            Screens.tap(Player.row(player, "Loved the ending").findViewById(R.id.dfPF));
            View thread = Player.window(R.id.dEdw);
            assertTrue(Wait.until(() -> Screens.texts(thread).contains("Best arc")));
            assertTrue(Screens.texts(thread).contains("Same here"));
            Screens.tap(thread.findViewById(R.id.dHbX));
            assertNull(Player.window(R.id.dEdw));
            server.answer(200, Player.titleWithComments()); // after the delete the server no longer has mine

            // my own comment's menu offers delete, which asks first, then removes it and tells the server
            Screens.tap(Player.row(player, "My old take").findViewById(R.id.dEYO));
            View menu = Player.window(R.id.dAOV);
            assertEquals(View.VISIBLE, menu.findViewById(R.id.dAOV).getVisibility());
            assertEquals(View.GONE, menu.findViewById(R.id.dfGa).getVisibility());
            Screens.tap(menu.findViewById(R.id.dAOV));
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm.isShowing());
            int before = server.requests.size();
            Screens.tap(confirm.findViewById(R.id.ddUV));
            assertTrue(Wait.until(() -> Player.row(player, "My old take") == null && server.requests.size() > before));
            assertNotNull(Player.row(player, "Loved the ending"));

            // Ann's comment's menu offers report instead; the report needs a remark, then it is sent
            Screens.tap(Player.row(player, "Loved the ending").findViewById(R.id.dEYO));
            menu = Player.window(R.id.dfGa);
            assertEquals(View.GONE, menu.findViewById(R.id.dAOV).getVisibility());
            Screens.tap(menu.findViewById(R.id.dfGa));
            View report = Player.window(R.id.dchD);
            Screens.tap(report.findViewById(R.id.dDgt));
            Screens.tap(report.findViewById(R.id.dchD));
            assertNotNull(Player.window(R.id.dchD));
            int beforeReport = server.requests.size();
            ((EditText) report.findViewById(R.id.dbFA)).setText("Spoils the finale");
            Screens.tap(report.findViewById(R.id.dchD));
            assertNull(Player.window(R.id.dchD));
            assertTrue(Wait.until(() -> server.requests.size() > beforeReport));
        }
    }

    @Test
    public void anEmptyCommentIsRefusedAndALoggedOutUserIsAskedToLogIn() throws Exception {
        try (TestServer server = new TestServer().answer(200, Player.titleWithComments())) {
            VideoPlayerActivity player = Player.open();
            assertTrue(Wait.until(() -> Player.row(player, "Loved the ending") != null));

            // blanks are not sent: the box stays open and nothing follows
            Screens.tap(player.findViewById(R.id.dcGb));
            Player.send(player, "   ");
            assertNotNull(Player.inputBox(player));
            assertNull(Player.window(R.id.dACy));

            // a logged-out user's comment brings the login panel instead of being posted
            Player.send(player, "Great show");
            assertNull(Player.inputBox(player));
            assertNotNull(Player.window(R.id.dACy));
            assertNull(Player.row(player, "Great show"));
        }
    }
}
