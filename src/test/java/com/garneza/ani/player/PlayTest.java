package com.garneza.ani.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.dialogs.StartedCloudDialog;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static String text(VideoPlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /** The player is ready: the pause/play button in the middle shows (off Wi-Fi it waits for a tap). */
    private static boolean ready(VideoPlayerActivity player) {
        return player.findViewById(R.id.deXT).getVisibility() == View.VISIBLE
                && player.findViewById(R.id.dhux).getVisibility() != View.VISIBLE;
    }

    /** A finger drawn up the right half of the picture. */
    private static void swipeUp(View view) {
        float x = view.getWidth() * 0.75f;
        float bottom = view.getHeight() * 0.9f;
        float top = view.getHeight() * 0.1f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int i = 1; i <= 5; i++) {
            float y = bottom - (bottom - top) * i / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, top, 0));
    }

    @Test
    public void episodeResumesWhereItStoppedAndTheServerCanBeSwitched() throws Exception {
        Titles.clearHistory();
        // the screen's intent keys are hidden strings, so the title it opens has the id ""
        Titles.watchedBefore("", "21", "Season 2", 42_000);
        try (TestServer server = new TestServer().answer(200, Titles.detail(""))) {
            VideoPlayerActivity player = Titles.openFromHome();
            assertTrue(Wait.until(() -> ready(player)));
            assertEquals("Star Tale New Dawn", text(player, R.id.dHQq));
            assertEquals("1.0X", text(player, R.id.dazL));

            Screens.tap(player.findViewById(R.id.deXT));
            assertTrue(player.isPlaying());
            assertTrue(Wait.until(() -> text(player, R.id.dftU).equals("00:42")));

            // server 1: the choice is kept and the episode's links are asked for again
            int asked = server.requests.size();
            Screens.tap(player.findViewById(R.id.daKE));
            assertTrue(Wait.until(() -> server.requests.size() > asked && ready(player)));
            assertEquals(1, SharedPrefs.getPref(player, StringTable.SELECTED_SERVER_KEY, 0));
            assertEquals(1, VideoPlayerActivity.selectPlayingServerType);
        }
    }

    @Test
    public void fullScreenKeepsTheScreenAndPlaybackAndShowsTheLandscapeControls() throws Exception {
        Titles.clearHistory();
        try (TestServer server = new TestServer().answer(200, Titles.detail(""))) {
            VideoPlayerActivity player = Titles.openFromHome();
            assertTrue(Wait.until(() -> ready(player)));
            Screens.tap(player.findViewById(R.id.deXT));
            assertTrue(player.isPlaying());
            View speed = player.findViewById(R.id.dazL);
            assertEquals(View.GONE, speed.getVisibility());

            // the full-screen button asks for landscape; the turned screen is the same one, still playing
            Titles.showControls(player);
            Screens.tap(player.findViewById(R.id.dAlK));
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
            Thread.sleep(300); // the button's own report reaches the server first
            int asked = server.requests.size();
            assertSame(player, Screens.turn(player, "+land"));
            assertTrue(player.isPlaying());
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(asked, server.requests.size());

            // its landscape controls: the title, the speed and the next episode
            Titles.showControls(player);
            Screens.assertOnScreen(player.findViewById(R.id.dHQq));
            Screens.assertOnScreen(speed);
            Screens.assertOnScreen(player.findViewById(R.id.dBnY));
            assertEquals(View.GONE, player.findViewById(R.id.dAlK).getVisibility());
        }
    }

    @Test
    public void nextEpisodeLockGesturesAndAudioFocus() throws Exception {
        Titles.clearHistory();
        try (TestServer server = new TestServer().answer(200, Titles.detail(""))) {
            VideoPlayerActivity opened = Titles.openFromHome();
            assertTrue(Wait.until(() -> ready(opened)));
            VideoPlayerActivity player = Titles.fullScreen(opened);

            Titles.showControls(player);
            Screens.tap(player.findViewById(R.id.dBnY));
            assertTrue(Wait.until(() -> ready(player)));
            assertEquals("Star Tale Long Night", text(player, R.id.dHQq));

            // locked: the controls hide, Back does not leave the screen and a swipe does nothing
            AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            View touch = player.findViewById(R.id.dcqs);
            Titles.showControls(player);
            Screens.tap(player.findViewById(R.id.dGBv));
            assertEquals(View.GONE, player.findViewById(R.id.dduP).getVisibility());
            assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertFalse(player.isFinishing());
            swipeUp(touch);
            assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            Screens.tap(player.findViewById(R.id.dGBv));
            assertEquals(View.VISIBLE, player.findViewById(R.id.dduP).getVisibility());
            // unlocked: an upward swipe on the right half turns the sound up
            swipeUp(touch);
            assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);

            // another app takes the sound: playback pauses, and goes on when the sound comes back
            Screens.tap(player.findViewById(R.id.deXT));
            assertTrue(player.isPlaying());
            ShadowAudioManager.AudioFocusRequest focus = shadowOf(audio).getLastAudioFocusRequest();
            focus.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
            assertFalse(player.isPlaying());
            focus.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            assertTrue(player.isPlaying());
        }
    }

    @Test
    public void premiumGatesHoldForAnUnpaidViewer() throws Exception {
        Titles.clearHistory();
        // a title whose dub is locked (k2 1, dub "1") and whose episodes' dub has no free minutes
        String locked = Titles.detail(",\"k2\":1,\"dub\":\"1\"").replace("\"eps_num\":1}", "\"eps_num\":1,\"lock\":1}");
        try (TestServer server = new TestServer().answer(200, locked)) {
            VideoPlayerActivity player = Titles.openFromHome();
            assertTrue(Wait.until(() -> ready(player)));
            // it opens in the original audio; asking for the dub shows the lock instead of playing it
            Screens.tap(player.findViewById(R.id.deXT));
            assertTrue(player.isPlaying());
            int asked = server.requests.size();
            Screens.tap(player.findViewById(R.id.dakX));
            assertTrue(ShadowDialog.getLatestDialog() instanceof StartedCloudDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(player.isPlaying());
            assertEquals(1, VideoPlayerActivity.selectPlayingServerType);
            assertEquals(asked, server.requests.size());
        }
        try (TestServer server = new TestServer().answer(200, Titles.detail(""))) {
            VideoPlayerActivity opened = Titles.openFromHome();
            assertTrue(Wait.until(() -> ready(opened)));
            VideoPlayerActivity player = Titles.fullScreen(opened);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // a speed other than normal (full screen shows the speed) leads to the premium offer and the speed stays
            Titles.showControls(player);
            Screens.tap(player.findViewById(R.id.dazL));
            PopupWindow speeds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertNotNull(speeds);
            Screens.tap(speeds.getContentView().findViewById(R.id.dFbY));
            Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SearchContainerActivity.class.getName(), offer.getComponent().getClassName());
            assertEquals("1.0X", text(player, R.id.dazL));
        }
    }
}
