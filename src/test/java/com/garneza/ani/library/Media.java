package com.garneza.ani.library;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: a second loopback server for the video files, serving by path an HLS playlist (/ep/index.m3u8) and its
 * two segments (/ep/0.ts "AAAA", /ep/1.ts "BBBB"), or answering 500 to everything when made failing.
 */
final class Media implements AutoCloseable {
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    Media(boolean failing) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            String body = path.endsWith(".m3u8") ? "#EXTM3U\n#EXTINF:4,\n0.ts\n#EXTINF:4,\n1.ts\n#EXT-X-ENDLIST\n"
                    : path.endsWith("0.ts") ? "AAAA" : "BBBB";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(failing ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    String playlist() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ep/index.m3u8";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
