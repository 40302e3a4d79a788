// Stand-in for the app's fork of the M3U8Manger downloader (not published anywhere): downloads an HLS (m3u8)
// video over HTTP with okhttp. It reads the playlist (following a master playlist to its first variant),
// fetches every segment into the temp folder (AES-128 segments are decrypted; segments already on disk are
// kept, so a download resumes), then joins them in order into the save file and removes the pieces.
// The listener is called on the main thread; after stop() it is not called any more.
package com.hdl.m3u8;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hdl.m3u8.bean.OnDownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class M3U8DownloadTask {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private final String taskId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String saveFilePath;
    private String tempDir;
    private volatile boolean running;
    /** Changes on every download() and stop(): work and callbacks of an older run are dropped. */
    private volatile int generation;
    private volatile Call currentCall;

    public M3U8DownloadTask(String taskId) {
        this.taskId = taskId;
    }

    /** The file the joined video is written to. */
    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    /** The folder the segments are downloaded into (a folder beside the save file when it names the save file). */
    public void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
        generation++;
        Call call = currentCall;
        if (call != null) {
            call.cancel();
        }
    }

    public void download(Context context, final String url, final OnDownloadListener listener) {
        if (running) {
            return;
        }
        running = true;
        final int gen = ++generation;
        post(listener, gen, new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    downloadAll(url, listener, gen);
                    if (alive(gen)) {
                        running = false;
                        post(listener, gen, new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess();
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (alive(gen)) {
                        running = false;
                        post(listener, gen, new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        }, "m3u8-" + taskId);
        worker.start();
    }

    private boolean alive(int gen) {
        return running && generation == gen;
    }

    private void post(OnDownloadListener listener, final int gen, final Runnable callback) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation == gen) {
                    callback.run();
                }
            }
        });
    }

    // ---------------------------------------------------------------- work (worker thread)

    private void downloadAll(String url, final OnDownloadListener listener, int gen) throws Exception {
        if (saveFilePath == null || saveFilePath.isEmpty()) {
            throw new IOException("no save file path");
        }
        File saveFile = new File(saveFilePath);
        File segmentDir = tempDir == null || tempDir.isEmpty() || new File(tempDir).equals(saveFile)
                ? new File(saveFile.getPath() + ".parts")
                : new File(tempDir);
        if (!segmentDir.isDirectory() && !segmentDir.mkdirs()) {
            throw new IOException("cannot create " + segmentDir);
        }

        HttpUrl playlistUrl = HttpUrl.get(url);
        Playlist playlist = Playlist.parse(fetchText(playlistUrl), playlistUrl);
        for (int hops = 0; playlist.variant != null && hops < 5; hops++) {
            playlistUrl = playlist.variant;
            playlist = Playlist.parse(fetchText(playlistUrl), playlistUrl);
        }
        final int total = playlist.segments.size();
        if (total == 0) {
            throw new IOException("the playlist has no segments");
        }

        long windowStart = System.currentTimeMillis();
        long windowBytes = 0;
        for (int i = 0; i < total; i++) {
            if (!alive(gen)) {
                return;
            }
            Segment segment = playlist.segments.get(i);
            File part = new File(segmentDir, i + ".ts");
            if (!part.isFile() || part.length() == 0) {
                File partial = new File(segmentDir, i + ".ts.download");
                fetchSegment(segment, partial, gen);
                if (!alive(gen)) {
                    return;
                }
                if (!partial.renameTo(part)) {
                    throw new IOException("cannot write " + part);
                }
            }
            final long size = part.length();
            final int done = i + 1;
            windowBytes += size;
            long now = System.currentTimeMillis();
            final long speed = windowBytes * 1000 / Math.max(1, now - windowStart);
            if (now - windowStart >= 1000) {
                windowStart = now;
                windowBytes = 0;
            }
            post(listener, gen, new Runnable() {
                @Override
                public void run() {
                    listener.onDownloading(size, total, done);
                    listener.onProgress(speed);
                }
            });
        }

        File parent = saveFile.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        File joining = new File(saveFile.getPath() + ".joining");
        OutputStream out = new FileOutputStream(joining);
        try {
            byte[] buffer = new byte[64 * 1024];
            for (int i = 0; i < total; i++) {
                InputStream in = new FileInputStream(new File(segmentDir, i + ".ts"));
                try {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            out.close();
        }
        if ((saveFile.exists() && !saveFile.delete()) || !joining.renameTo(saveFile)) {
            throw new IOException("cannot write " + saveFile);
        }
        for (int i = 0; i < total; i++) {
            new File(segmentDir, i + ".ts").delete();
        }
        segmentDir.delete();
    }

    private String fetchText(HttpUrl url) throws IOException {
        Response response = execute(url);
        try {
            return response.body().string();
        } finally {
            response.close();
        }
    }

    private byte[] fetchBytes(HttpUrl url) throws IOException {
        Response response = execute(url);
        try {
            return response.body().bytes();
        } finally {
            response.close();
        }
    }

    private void fetchSegment(Segment segment, File target, int gen) throws Exception {
        Cipher cipher = null;
        if (segment.keyUrl != null) {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(fetchBytes(segment.keyUrl), "AES"),
                    new IvParameterSpec(segment.iv));
        }
        Response response = execute(segment.url);
        try {
            ResponseBody body = response.body();
            InputStream in = cipher == null ? body.byteStream() : new CipherInputStream(body.byteStream(), cipher);
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (!alive(gen)) {
                        return;
                    }
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private Response execute(HttpUrl url) throws IOException {
        Call call = CLIENT.newCall(new Request.Builder().url(url).build());
        currentCall = call;
        Response response = call.execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response;
    }

    // ---------------------------------------------------------------- playlist

    private static final class Segment {
        final HttpUrl url;
        final HttpUrl keyUrl;
        final byte[] iv;

        Segment(HttpUrl url, HttpUrl keyUrl, byte[] iv) {
            this.url = url;
            this.keyUrl = keyUrl;
            this.iv = iv;
        }
    }

    private static final class Playlist {
        HttpUrl variant;
        final List<Segment> segments = new ArrayList<>();

        static Playlist parse(String text, HttpUrl base) throws IOException {
            Playlist playlist = new Playlist();
            long sequence = 0;
            HttpUrl keyUrl = null;
            byte[] keyIv = null;
            boolean nextIsVariant = false;
            for (String raw : text.split("\r?\n")) {
                String line = raw.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.startsWith("#")) {
                    if (line.startsWith("#EXT-X-STREAM-INF")) {
                        nextIsVariant = true;
                    } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                        sequence = Long.parseLong(line.substring("#EXT-X-MEDIA-SEQUENCE:".length()).trim());
                    } else if (line.startsWith("#EXT-X-KEY:")) {
                        String attributes = line.substring("#EXT-X-KEY:".length());
                        String method = attribute(attributes, "METHOD");
                        if (method == null || "NONE".equals(method)) {
                            keyUrl = null;
                            keyIv = null;
                        } else if ("AES-128".equals(method)) {
                            String uri = attribute(attributes, "URI");
                            keyUrl = uri == null ? null : resolve(base, uri);
                            String iv = attribute(attributes, "IV");
                            keyIv = iv == null ? null : hex(iv);
                        } else {
                            throw new IOException("unsupported encryption " + method);
                        }
                    }
                    continue;
                }
                HttpUrl url = resolve(base, line);
                if (nextIsVariant) {
                    if (playlist.variant == null) {
                        playlist.variant = url;
                    }
                    nextIsVariant = false;
                    continue;
                }
                byte[] iv = keyIv;
                if (keyUrl != null && iv == null) {
                    iv = new byte[16];
                    long n = sequence + playlist.segments.size();
                    for (int i = 15; i >= 8; i--, n >>>= 8) {
                        iv[i] = (byte) n;
                    }
                }
                playlist.segments.add(new Segment(url, keyUrl, iv));
            }
            return playlist;
        }

        private static HttpUrl resolve(HttpUrl base, String uri) throws IOException {
            HttpUrl url = base.resolve(uri);
            if (url == null) {
                throw new IOException("bad playlist entry " + uri);
            }
            return url;
        }

        /** The value of NAME=value or NAME="value" in an attribute list. */
        private static String attribute(String attributes, String name) {
            int at = 0;
            while (at < attributes.length()) {
                int eq = attributes.indexOf('=', at);
                if (eq < 0) {
                    return null;
                }
                String key = attributes.substring(at, eq).trim();
                int end;
                String value;
                if (eq + 1 < attributes.length() && attributes.charAt(eq + 1) == '"') {
                    int close = attributes.indexOf('"', eq + 2);
                    close = close < 0 ? attributes.length() : close;
                    value = attributes.substring(eq + 2, close);
                    end = attributes.indexOf(',', close);
                } else {
                    end = attributes.indexOf(',', eq);
                    value = attributes.substring(eq + 1, end < 0 ? attributes.length() : end).trim();
                }
                if (key.equals(name)) {
                    return value;
                }
                if (end < 0) {
                    return null;
                }
                at = end + 1;
            }
            return null;
        }

        private static byte[] hex(String value) {
            String digits = value.toLowerCase(Locale.ROOT).startsWith("0x") ? value.substring(2) : value;
            while (digits.length() < 32) {
                digits = "0" + digits;
            }
            byte[] bytes = new byte[16];
            for (int i = 0; i < 16; i++) {
                bytes[i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
            }
            return bytes;
        }
    }
}
