/*
 * Local HTTP server shared by both test classes: start runs before each test, clearing overrides
 * but creating the server only once per JVM, and await idles the Robolectric main looper so
 * callbacks posted there can run.
 */
package com.Learn.HowtoDrawCartoonAnimals;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Serves stubs/server on 127.0.0.1:8642; a path in overrides gets that body instead, or a 404 for null. */
final class StubServer
{
    static final String BASE = "http://127.0.0.1:8642";
    static final Map<String, String> overrides = Collections.synchronizedMap(new HashMap<String, String>());
    private static HttpServer server;

    static synchronized void start() throws Exception
    {
        overrides.clear();
        // The server is reused across tests, since binding port 8642 a second time would fail
        // while it is open.
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8642), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File("stubs/server" + path);
            // containsKey is used rather than get, so a path mapped to null gives a 404 even if
            // its file exists.
            byte[] body = overrides.containsKey(path)
                    ? (overrides.get(path) == null ? null : overrides.get(path).getBytes(StandardCharsets.UTF_8))
                    : (file.isFile() ? Files.readAllBytes(file.toPath()) : null);
            // A length of -1 tells the server that no body follows.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** Idles the main looper until done holds, for at most five seconds. */
    static void await(BooleanSupplier done) throws InterruptedException
    {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs work posted after the final check; a timeout does not throw, so callers
        // assert afterwards.
        shadowOf(getMainLooper()).idle();
    }
}
