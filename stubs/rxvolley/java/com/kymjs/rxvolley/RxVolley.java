// Stands in for RxVolley: builds requests and hands them to the shared RequestQueue.
package com.kymjs.rxvolley;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.client.ProgressListener;
import com.kymjs.rxvolley.http.RequestQueue;

import java.io.File;
import java.util.Map;

public final class RxVolley {

    /**
     * Only GET and POST here, while RxVolley also defines PUT, DELETE and other methods.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private static RequestQueue sRequestQueue;

    private RxVolley() {
    }

    public static synchronized void setRequestQueue(RequestQueue queue) {
        sRequestQueue = queue;
    }

    /** The queue set by the app, or one without a cache when none was set yet. */
    public static synchronized RequestQueue getRequestQueue() {
        // A queue made here caches nothing, while RxVolley's default queue keeps its cache in a
        // folder on storage.
        if (sRequestQueue == null) {
            sRequestQueue = RequestQueue.newRequestQueue(null);
        }
        return sRequestQueue;
    }

    /** GETs url into the file storeFilePath; callback.onSuccess gets that path. */
    public static void download(String storeFilePath, String url, ProgressListener progressListener, HttpCallback callback) {
        new Builder().url(url).progressListener(progressListener).callback(callback).downloadTo(new File(storeFilePath)).doTask();
    }

    /**
     * Has no cache-time or content-type options, unlike RxVolley's Builder; caching here follows
     * only the server's max-age.
     */
    public static class Builder {
        private final RequestQueue.Request mRequest = new RequestQueue.Request();

        public Builder url(String url) {
            mRequest.url = url;
            return this;
        }

        public Builder httpMethod(int method) {
            mRequest.method = method;
            return this;
        }

        public Builder params(HttpParams params) {
            if (params != null) mRequest.params = params;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            if (headers != null) mRequest.headers.putAll(headers);
            return this;
        }

        public Builder timeout(int timeoutMs) {
            mRequest.timeoutMs = timeoutMs;
            return this;
        }

        public Builder retryCount(int retries) {
            mRequest.retries = retries;
            return this;
        }

        public Builder setTag(Object tag) {
            mRequest.tag = tag;
            return this;
        }

        public Builder callback(HttpCallback callback) {
            mRequest.callback = callback;
            return this;
        }

        public Builder progressListener(ProgressListener listener) {
            mRequest.progress = listener;
            return this;
        }

        Builder downloadTo(File file) {
            mRequest.storeFile = file;
            return this;
        }

        public void doTask() {
            getRequestQueue().add(mRequest);
        }
    }
}
