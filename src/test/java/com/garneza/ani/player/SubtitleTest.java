/*
 * Checks, under Robolectric, which subtitle the video player picks when the episode's server
 * answer lists a French and an English subtitle. Every request of the screen gets one canned
 * TestServer answer built by Titles.detail, with subtitles() spliced into its data object. The
 * first test writes both SRT files to the app's files directory beforehand and expects only the
 * English cue on screen. The second leaves the files absent and runs its own loopback HTTP server
 * that records each request and answers 404, expecting the first fetch to be the English zip.
 */
package com.garneza.ani.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garneza.ani.Screens;
import com.garneza.ani.R;
import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.util.PathUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SubtitleTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The episode's subtitle list (in the one answer of the test server): a French and an English subtitle. */
    private static String subtitles(String address) {
        return ",\"subtitle\":["
                + "{\"lang\":\"French\",\"l_short\":\"fr\",\"l_display\":\"French\",\"t_name\":\"ep21.fr.srt\",\"sub\":\"" + address + "/fr.zip\"},"
                + "{\"lang\":\"English\",\"l_short\":\"en\",\"l_display\":\"English\",\"t_name\":\"ep21.en.srt\",\"sub\":\"" + address + "/en.zip\"}]";
    }

    /**
     * Writes a one-cue SRT that runs from 0 to one minute, so the cue is due as soon as playback
     * starts; Files.write replaces any file of that name left by an earlier test.
     */
    private static void srt(String name, String cue) throws Exception {
        Files.write(new File(PathUtils.getFilesPath(), name).toPath(),
                ("1\n00:00:00,000 --> 00:01:00,000\n" + cue + "\n\n").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theSubtitleOfTheDevicesLanguageShowsWithThePicture() throws Exception {
        // The history table outlives each test, so a position saved earlier is removed before the
        // player opens.
        Titles.clearHistory();
        // both subtitles were downloaded and unzipped before
        srt("ep21.fr.srt", "Bonjour les étoiles");
        // The file names equal the t_name values in subtitles().
        srt("ep21.en.srt", "Hello stars");
        try (TestServer server = new TestServer().answer(200, Titles.detail(subtitles("http://127.0.0.1:9")))) {
            VideoPlayerActivity player = Titles.openFromHome();
            View cues = player.findViewById(R.id.dcIK);
            // The cue appears asynchronously, so the test polls first; the exact list check that
            // follows proves the French cue is not shown beside it.
            assertTrue(Wait.until(() -> Screens.texts(cues).contains("Hello stars")));
            assertEquals(Collections.singletonList("Hello stars"), Screens.texts(cues));
        }
    }

    @Test
    public void aSubtitleNotOnTheDeviceIsFetchedFromItsAddress() throws Exception {
        Titles.clearHistory();
        // The server's handler thread appends while the test thread reads, hence a concurrent
        // list.
        List<String> fetched = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, read back below to build the address.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/", exchange -> {
            fetched.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // A length of -1 sends the 404 with no body, so nothing is unzipped.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        files.start();
        String address = "http://127.0.0.1:" + files.getAddress().getPort();
        try (TestServer server = new TestServer().answer(200, Titles.detail(subtitles(address)))) {
            Titles.openFromHome();
            assertTrue(Wait.until(() -> !fetched.isEmpty()));
            // Only the first request is checked: the English file must be asked for before the
            // French one.
            assertEquals("GET /en.zip", fetched.get(0));
        } finally {
            // Runs even when an assertion fails, so the port is released for later tests.
            files.stop(0);
        }
    }
}
