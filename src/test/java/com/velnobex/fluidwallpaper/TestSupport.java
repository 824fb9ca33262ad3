/*
 * Gives tests a local file server and a polling wait. startWalleServer maps each request path onto
 * the stubs/walle-server folder and answers with the file or a 404. waitUntil alternates condition
 * checks with main-looper runs so callbacks posted from other threads get to execute, and fails
 * after 15 seconds.
 */
package com.velnobex.fluidwallpaper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The wallpaper server's stand-in for tests, and a wait for work that ends on other threads. */
final class TestSupport {

    /** Serves stubs/walle-server on localhost:8000, as `python3 -m http.server 8000` does there. */
    static HttpServer startWalleServer() throws IOException {
        // A fixed port to match the app's base url; a server still bound from another test makes
        // create throw BindException.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8000), 0);
        server.createContext("/", exchange -> {
            // getPath leaves out the query string, so urls ending in ?id=1 serve the same file.
            File file = new File("stubs/walle-server", exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                // A length of -1 sends no body, so the client sees a bare 404.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds, as Retrofit and Glide answer from other threads. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Robolectric's main looper runs nothing by itself, so without idling, posted
            // callbacks would never run and the condition could not change.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
