/*
 * Serves a ten-byte body with no declared length from a local JDK HttpServer. The body is loaded
 * through Glide's GlideUrl stream loader, with an OkHttpProgressGlideModule listener registered
 * for that exact URL. After the stream has been read to its end and the main looper has run, the
 * last bytes-read value the listener got must be -1.
 */
package com.gavin.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.model.GlideUrl;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OkHttpProgressGlideModuleTest {

    @Test
    public void aBodyOfUnknownLengthIsFollowedToItsEnd() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL; a
        // backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            // Length 0 sends the body chunked, with no Content-Length.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[10]);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            List<Long> reads = new ArrayList<>();
            // The listener is keyed by the URL string, so the string must match the one given to
            // GlideUrl below character for character.
            OkHttpProgressGlideModule.registerListener(url, new OkHttpProgressGlideModule.ProgressListener() {
                @Override
                public void onProgress(long bytesRead, long totalBytes) {
                    reads.add(bytesRead);
                }

                @Override
                public float getPercentStep() {
                    return 0;
                }
            });
            InputStream in = Glide.buildStreamModelLoader(GlideUrl.class, RuntimeEnvironment.getApplication())
                    .getResourceFetcher(new GlideUrl(url), 0, 0).loadData(Priority.NORMAL);
            // Reads byte by byte until read returns -1, so the end of the body is reached while
            // the listener is registered.
            while (in.read() != -1) {
            }
            // Runs the main looper's pending tasks, so any progress report posted there has
            // reached the list before the check.
            shadowOf(Looper.getMainLooper()).idle();
            // The end of a body of unknown length is reported as -1 of -1.
            assertEquals(-1L, (long) reads.get(reads.size() - 1));
        } finally {
            // Stops with no delay, even when an assertion failed, to free the port.
            server.stop(0);
        }
    }
}
