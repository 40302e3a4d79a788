package com.garneza.ani.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.garneza.ani.Screens;
import com.garneza.ani.R;

import com.garneza.ani.TestServer;
import com.garneza.ani.Wait;
import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.DownloadTaskInfo;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.dservice.mservice.DownloadItem;
import com.garneza.ani.dservice.mservice.DownloadService;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.dialogs.GuideDialog;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Before
    @After
    public void emptyQueue() {
        Screens.closeAll();
        DatabaseHelper.getInstance().deleteAll(DownloadTaskInfo.class);
        MovieDataManager.getInstance().resetQueuedToPending(); // as the home screen does on start: the queue is free again
    }

    /** A free user without the tools app taps an episode's download button: the tools offer opens, nothing is queued. */
    @Test
    public void freeUsersDownloadTapOffersTheToolsApp() throws Exception {
        try (TestServer server = new TestServer().answer(200, DETAIL)) {
            HomeActivity home = Screens.open(HomeActivity.class, null);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            NavigationHelper.openPlayerAndFinish(home, "", "", "", 9, 1, "Star Tale", 5, "", "", false);
            VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            assertTrue(Wait.until(() -> player.findViewById(R.id.dbqu).hasOnClickListeners()));
            Screens.tap(player.findViewById(R.id.dbqu));
            View panel = player.findViewById(R.id.dfSM);
            assertTrue(Wait.until(() -> panel.findViewById(R.id.item_action) != null));

            Screens.tap(panel.findViewById(R.id.item_action));
            assertTrue(ShadowDialog.getLatestDialog() instanceof GuideDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(DatabaseHelper.getInstance().query(DownloadTaskInfo.class).isEmpty());
        }
    }

    /**
     * An episode queued for download (the call the season panel makes) gets its play link from the server; the
     * download service then fetches the link's playlist and segments into the episode's file, in the foreground.
     * The hand-over between the two (DownloadHelper finds the task by a hidden column name) cannot run here, so the
     * test gives the service the intent DownloadHelper sends.
     */
    @Test
    public void queuedEpisodeIsDownloadedFromItsPlaylist() throws Exception {
        try (Media media = new Media(false);
             TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{\"ost6\":\"" + media.playlist() + "\"}}")) {
            assertTrue(MovieDataManager.getInstance().addDownloadItem(App.getAppContext(), "m1", "S1", "e11", "",
                    "Blue Harbor", "S1", "Pilot", 1, "3"));
            DownloadTaskInfo task = episodeTask();
            assertEquals("S1Pilot", task.getTitle());
            assertTrue(Wait.until(() -> media.requests.contains("/ep/index.m3u8")));
            assertFalse(server.requests.isEmpty());

            DownloadItem item = serviceItem(task, media.playlist());
            ServiceController<DownloadService> service = startService(item);
            File file = new File(item.getCashFilePath());
            assertTrue(Wait.until(file::exists));
            assertEquals("AAAABBBB", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            assertTrue(media.requests.containsAll(List.of("/ep/0.ts", "/ep/1.ts")));
            assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
        }
    }

    /** A media server that fails: the queued task is marked failed, and the service reports the failed download. */
    @Test
    public void failingMediaServerIsReported() throws Exception {
        Reports reports = new Reports();
        EventBus.getDefault().register(reports);
        try (Media media = new Media(true);
             TestServer server = new TestServer().answer(200, "{\"status\":200,\"data\":{\"ost6\":\"" + media.playlist() + "\"}}")) {
            MovieDataManager.getInstance().addDownloadItem(App.getAppContext(), "m1", "S1", "e12", "",
                    "Blue Harbor", "S1", "Second Wind", 2, "3");
            assertTrue(Wait.until(() -> episodeTask().type == 5));

            DownloadItem item = serviceItem(episodeTask(), media.playlist());
            startService(item);
            assertTrue(Wait.until(() -> reports.failed.contains(item.movieId)));
            assertFalse(new File(item.getCashFilePath()).exists());
        } finally {
            EventBus.getDefault().unregister(reports);
        }
    }

    /** The server refuses the play-link request: the queued episode is marked failed instead of staying in progress. */
    @Test
    public void refusedPlayLinkMarksTheEpisodeFailed() throws Exception {
        assertPlayLinkAnswerMarksTheEpisodeFailed(500, "", "e13", "Third Light", 3);
    }

    /**
     * The play-link answer has neither address (no ost6, no dub6): the queued episode is marked failed, and the
     * request's end does not write it back as in progress.
     */
    @Test
    public void playLinkWithoutAddressMarksTheEpisodeFailed() throws Exception {
        assertPlayLinkAnswerMarksTheEpisodeFailed(200, "{\"status\":200,\"data\":{}}", "e14", "Fourth Step", 4);
    }

    /** The play-link answer carries no data at all (a refusal in the body): the episode is marked failed, the app stays. */
    @Test
    public void playLinkAnswerWithoutDataMarksTheEpisodeFailed() throws Exception {
        assertPlayLinkAnswerMarksTheEpisodeFailed(200, "{\"status\":401}", "e15", "Fifth Tide", 5);
    }

    /** Queues an episode while the server gives the play-link request this answer; the episode ends up failed. */
    private static void assertPlayLinkAnswerMarksTheEpisodeFailed(int status, String answer, String episodeId,
                                                                 String episodeTitle, int number) throws Exception {
        try (TestServer server = new TestServer().answer(status, answer)) {
            assertTrue(MovieDataManager.getInstance().addDownloadItem(App.getAppContext(), "m1", "S1", episodeId, "",
                    "Blue Harbor", "S1", episodeTitle, number, "3"));
            assertTrue(Wait.until(() -> episodeTask().type == 5));
            assertFalse(server.requests.isEmpty());
        }
    }

    private static final String DETAIL = "{\"data\":{\"id\":\"\",\"title\":\"Star Tale\",\"cover\":\"\","
            + "\"ssn_list\":[\"Season 1\"],\"eps_dict\":{\"Season 1\":[{\"id\":11,\"title\":\"Pilot\",\"eps_num\":1}]},"
            + "\"ost6\":\"http://127.0.0.1:9/ost.m3u8\",\"k5\":" + System.currentTimeMillis() / 1000 + "}}";

    private static DownloadTaskInfo episodeTask() {
        for (DownloadTaskInfo task : DatabaseHelper.getInstance().query(DownloadTaskInfo.class)) {
            if (task.type != 6) {
                return task;
            }
        }
        throw new AssertionError("no episode task");
    }

    /** The item DownloadHelper.downloadVideo builds for a task and sends to the service. */
    private static DownloadItem serviceItem(DownloadTaskInfo task, String url) {
        String format = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        File folder = new File(PathUtils.getFilesCachePath(App.getAppContext()) + "/" + task.listTitle + "/"
                + task.getTitle() + "_" + format.toUpperCase() + "/");
        folder.mkdirs();
        DownloadItem item = new DownloadItem();
        item.url = url;
        item.path = folder.getAbsolutePath();
        item.name = task.getList_id() + "&&" + task.getTvId() + "&&" + task.listTitle + "&&" + task.getTitle() + "." + format;
        item.movieId = task.getTvId();
        item.videoType = format;
        item.type = 3;
        item.videoFrom = 1;
        return item;
    }

    private static ServiceController<DownloadService> startService(DownloadItem item) {
        Intent intent = new Intent(App.getAppContext(), DownloadService.class);
        intent.setAction(DownloadService.ACTION_ADD);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), item);
        return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    /** Listens to the service's messages to its pages; what 8 with status 500 is a failed download. */
    public static class Reports {
        final List<String> failed = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onMessage(Message message) {
            if (message.arg1 == 1002 && message.what == 8 && ((DownloadItem) message.obj).status == 500) {
                failed.add(((DownloadItem) message.obj).movieId);
            }
        }
    }
}
