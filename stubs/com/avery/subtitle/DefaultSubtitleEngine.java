// Stand-in for the app's fork of the AveryZhong subtitle library (not published anywhere): reads an .srt file
// (a local path, a file: URI or an http(s) URL) on a background thread, and reports the cues to show for a
// playback position: the position of the bound player, polled while started, or one given to refresh(),
// shifted by the time offset. Listeners are called on the main thread.
package com.avery.subtitle;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.avery.subtitle.model.Subtitle;
import com.google.android.exoplayer2.ExoPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * setSubtitlePath bumps a generation counter, clears the cues, then reads and parses the file on a
 * new thread and posts the result to the main thread, where it is kept and passed to the prepared
 * listener only if no newer path or destroy() has bumped the counter meanwhile. show() keeps each
 * cue with start <= position + timeOffset < end, so a cue from 1000 to 2500 shows at 1000 but not
 * at 2500, and calls the change listener only when that list differs from the last one. start()
 * reposts a tick that repeats show() with the bound player's content position every 300 ms until
 * destroy() runs or no player is bound. Parsing drops a leading byte-order mark, pads short
 * fractions (",5" becomes 500 ms), and strips <...> tags and {\...} codes.
 */
public class DefaultSubtitleEngine implements SubtitleEngine {
    private static final long REFRESH_INTERVAL_MS = 300;
    private static final Pattern TIMING = Pattern.compile(
            "(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExoPlayer player;
    private List<Subtitle> subtitles;
    private List<Subtitle> showing = Collections.emptyList();
    private OnSubtitlePreparedListener preparedListener;
    private OnSubtitleChangeListener changeListener;
    private long timeOffset;
    private boolean started;
    /** Changes with every new path and on destroy(): results of an older read are dropped. */
    private int generation;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (started && player != null) {
                show(player.getContentPosition());
                mainHandler.postDelayed(this, REFRESH_INTERVAL_MS);
            }
        }
    };

    /** The player whose position is followed after start(). */
    public void bindToMediaPlayer(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public void setSubtitlePath(final String path) {
        final int gen = ++generation;
        subtitles = null;
        showing = Collections.emptyList();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Subtitle> parsed;
                try {
                    parsed = parseSrt(read(path));
                } catch (IOException | RuntimeException e) {
                    parsed = null;
                }
                final List<Subtitle> result = parsed;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != generation) {
                            return;
                        }
                        subtitles = result;
                        if (preparedListener != null) {
                            preparedListener.onSubtitlePrepared(result);
                        }
                    }
                });
            }
        }, "subtitle-reader").start();
    }

    @Override
    public void setOnSubtitlePreparedListener(OnSubtitlePreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnSubtitleChangeListener(OnSubtitleChangeListener listener) {
        this.changeListener = listener;
    }

    /** Starts following the bound player. */
    @Override
    public void start() {
        started = true;
        mainHandler.removeCallbacks(tick);
        mainHandler.post(tick);
    }

    /** Shows the cues of (position + offset) instead of those of the position. */
    public void setTimeOffset(long offset) {
        this.timeOffset = offset;
        if (player != null) {
            show(player.getContentPosition());
        }
    }

    /** Shows the cues for a playback position reported by the caller. */
    public void refresh(boolean isPlaying, long position) {
        show(position);
    }

    @Override
    public void destroy() {
        started = false;
        generation++;
        mainHandler.removeCallbacks(tick);
        subtitles = null;
        showing = Collections.emptyList();
        player = null;
        preparedListener = null;
        changeListener = null;
    }

    private void show(long position) {
        List<Subtitle> all = subtitles;
        if (all == null) {
            return;
        }
        long time = position + timeOffset;
        List<Subtitle> now = new ArrayList<>();
        for (Subtitle subtitle : all) {
            if (subtitle.start <= time && time < subtitle.end) {
                now.add(subtitle);
            }
        }
        if (!now.equals(showing)) {
            showing = now;
            if (changeListener != null) {
                changeListener.onSubtitleChanged(now);
            }
        }
    }

    // ---------------------------------------------------------------- reading (background thread)

    private static String read(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("no subtitle path");
        }
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            Response response = CLIENT.newCall(new Request.Builder().url(path).build()).execute();
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return new String(response.body().bytes(), StandardCharsets.UTF_8);
            } finally {
                response.close();
            }
        }
        File file = "file".equalsIgnoreCase(scheme) ? new File(uri.getPath()) : new File(path);
        InputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) != -1; ) {
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /** Parses SubRip text: blocks of an optional number, a timing line and text lines, split by blank lines. */
    static List<Subtitle> parseSrt(String text) {
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        List<Subtitle> list = new ArrayList<>();
        Subtitle current = null;
        StringBuilder content = new StringBuilder();
        for (String line : text.split("\r\n|\r|\n", -1)) {
            Matcher timing = TIMING.matcher(line);
            if (timing.find()) {
                if (current != null) {
                    finish(current, content, list);
                }
                current = new Subtitle();
                current.start = millis(timing, 1);
                current.end = millis(timing, 5);
                content.setLength(0);
            } else if (line.trim().isEmpty()) {
                if (current != null) {
                    finish(current, content, list);
                    current = null;
                }
            } else if (current != null) {
                if (content.length() > 0) {
                    content.append('\n');
                }
                content.append(line.trim());
            }
        }
        if (current != null) {
            finish(current, content, list);
        }
        return list;
    }

    private static void finish(Subtitle subtitle, StringBuilder content, List<Subtitle> list) {
        subtitle.content = content.toString().replaceAll("<[^>]*>|\\{\\\\[^}]*\\}", "");
        content.setLength(0);
        list.add(subtitle);
    }

    private static long millis(Matcher matcher, int group) {
        String fraction = matcher.group(group + 3);
        long ms = Long.parseLong(fraction);
        for (int i = fraction.length(); i < 3; i++) {
            ms *= 10;
        }
        return Long.parseLong(matcher.group(group)) * 3600000L
                + Long.parseLong(matcher.group(group + 1)) * 60000L
                + Long.parseLong(matcher.group(group + 2)) * 1000L
                + ms;
    }
}
