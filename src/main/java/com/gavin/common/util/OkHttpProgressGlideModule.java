/*
 * Glide module that loads GlideUrl images through OkHttp and reports download progress for each
 * URL. registerComponents adds a network interceptor that wraps each response body in
 * ProgressResponseBody. That body's counting source reports cumulative bytes to one
 * ProgressDispatcher, which finds the listener registered for the URL in a static map. The
 * dispatcher throttles reports by the listener's percent step and posts onProgress to the main
 * thread. Callers register a listener for the exact URL string before loading; a download that
 * completes unregisters itself.
 */
package com.gavin.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class OkHttpProgressGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // sets custom decode format
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // As a network interceptor it sees only responses that actually come from the network.
        builder.networkInterceptors().add(createInterceptor(new ProgressDispatcher()));

        glide.register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(builder.build()));
    }

    public static void registerListener(String url, ProgressListener listener) {
        // The key must equal HttpUrl.toString() of the request URL, or the listener never receives
        // progress.
        ProgressDispatcher.putListener(url, listener);
    }

    public static void unregisterListener(String url) {
        ProgressDispatcher.removeListener(url);
    }

    private static Interceptor createInterceptor(
            final ResponseProgressListener listener) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);

                // Only the body is swapped; the status and headers pass through unchanged.
                return response.newBuilder().body(new ProgressResponseBody(request.url(),
                        response.body(), listener)).build();
            }
        };
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final HttpUrl url;
        private final ResponseBody body;
        private final ResponseProgressListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(HttpUrl url, ResponseBody body,
                ResponseProgressListener listener) {
            this.url = url;
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and reused, so repeated source() calls share one read position and one
            // byte count.
            if (null == bufferedSource) {
                bufferedSource = Okio.buffer(wrapSource(body.source()));
            }

            return bufferedSource;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                long totalBytes = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    long fullLength = body.contentLength();
                    if (bytesRead == -1) {
                        // At end of stream the count jumps to the full length. The last report
                        // therefore has bytesRead equal to contentLength, which lets the
                        // dispatcher finish and unregister.
                        totalBytes = fullLength;
                    } else {
                        totalBytes += bytesRead;
                    }

                    // Runs on whichever thread reads the body, once for every read, including the
                    // final -1 read.
                    listener.onBodyProgress(url, totalBytes, fullLength);

                    return bytesRead;
                }
            };
        }
    }

    private static class ProgressDispatcher implements
            ResponseProgressListener {
        /**
         * Static, so listeners registered through the static methods reach the dispatcher instance
         * created in registerComponents.
         */
        private static final Map<String, ProgressListener> listeners = new ConcurrentHashMap<String, ProgressListener>();
        /**
         * Holds the last percent bucket reported for each URL, which shouldNotify uses to skip
         * repeats.
         */
        private static final Map<String, Long> lastPercent = new ConcurrentHashMap<String, Long>();
        private final Handler handler;

        ProgressDispatcher() {
            handler = new Handler(Looper.getMainLooper());
        }

        static void putListener(String url, ProgressListener listener) {
            listeners.put(url, listener);
        }

        static void removeListener(String url) {
            listeners.remove(url);
            lastPercent.remove(url);
        }

        @Override
        public void onBodyProgress(HttpUrl url, final long bytesRead,
                final long contentLength) {
            String key = url.toString();
            final ProgressListener listener = listeners.get(key);
            if (listener == null) {
                return;
            }

            // Once the length is reached the url is unregistered; with an unknown length (-1)
            // that is at end of stream, where bytesRead is set to -1 too. The local listener
            // reference still receives the final callback below.
            if (contentLength == bytesRead) {
                removeListener(key);
            }

            if (shouldNotify(key, bytesRead, contentLength,
                    listener.getPercentStep())) {
                // Posted to the main looper so onProgress runs on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(bytesRead, contentLength);
                    }
                });
            }
        }

        private boolean shouldNotify(String key, long bytesRead,
                long contentLength, float percentStep) {
            // A step of 0, a zero-byte report and the final report are always passed on.
            if (percentStep == 0 || bytesRead == 0 || contentLength == bytesRead) {
                return true;
            }

            // Progress is bucketed by step. With a step of 5, 37% gives bucket 7 and is reported,
            // 39% is still 7 and is skipped, and 40% gives 8 and is reported.
            long percent = (long)((bytesRead * 100f) / contentLength / percentStep);
            Long lastValue = lastPercent.get(key);
            if (lastValue == null || percent != lastValue) {
                lastPercent.put(key, percent);
                return true;
            }
            return false;
        }
    }

    private interface ResponseProgressListener {
        void onBodyProgress(HttpUrl url, long bytesRead, long totalBytes);
    }

    public interface ProgressListener {
        void onProgress(long bytesRead, long totalBytes);

        /**
         * 获取回调时的百分比，
         * 如果为{@code 0}则不计算百分比，每次收到数据输都会回调，
         * 否则按计算出的百分比回调
         */
        float getPercentStep();
    }
}
