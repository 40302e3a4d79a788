package com.garneza.ani;

import com.garneza.ani.base.App;
import com.garneza.ani.cache.ApiClient;
import com.garneza.ani.data.CleanRetrofit;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.StringTable;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: a server on this machine (loopback only) that answers every request with what the test gives it,
 * keeps the requests it saw, and is made the app's base address (the KEY_TOKEN preference).
 */
public final class TestServer implements AutoCloseable {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private volatile int status = 200;
    private volatile byte[] body = new byte[0];

    public TestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream read = new ByteArrayOutputStream();
                in.transferTo(read);
                                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                        + read.toString(StandardCharsets.UTF_8));
            }
            byte[] answer = body;
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        PrefsUtil.putString(App.getAppContext(), StringTable.KEY_TOKEN, url());
        // the Retrofit services keep the base address they were first made with: made anew with this one
        FreshState.set(ApiClient.class, null, "instance", null);
        FreshState.set(CleanRetrofit.class, null, "sNetApi", null);
    }

    /** The base address, ending in a slash as Retrofit wants it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Every request from now on is answered with this status and body. */
    public TestServer answer(int status, String json) {
        this.status = status;
        this.body = json.getBytes(StandardCharsets.UTF_8);
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
