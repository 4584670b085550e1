// Stands in for RxVolley's RequestQueue.
// Runs requests on HttpURLConnection in worker threads; callbacks and the progress of an upload or
// download come on the main looper. GET answers marked cacheable (max-age) stay in the cache folder
// until they expire.
package com.kymjs.rxvolley.http;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.client.ProgressListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RequestQueue {

    /** One request: what to send and whom to tell. */
    public static final class Request {
        public String url;
        public int method = RxVolley.Method.GET;
        public HttpParams params = new HttpParams();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public int timeoutMs = 5000;
        public int retries = 0;
        public Object tag;
        public HttpCallback callback;
        public ProgressListener progress;
        public File storeFile;
        volatile boolean cancelled;
        volatile HttpURLConnection connection;
    }

    private static final Pattern MAX_AGE = Pattern.compile("max-age=(\\d+)");

    private final File mCacheDir;
    private final Set<Request> mCurrent = Collections.synchronizedSet(new HashSet<Request>());
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "rxvolley");
        t.setDaemon(true);
        return t;
    });
    private final Handler mMain = new Handler(Looper.getMainLooper());

    private RequestQueue(File cacheDir) {
        mCacheDir = cacheDir;
    }

    /** A queue whose cached answers live in cacheFolder/rxvolley (no cache when null). */
    public static RequestQueue newRequestQueue(File cacheFolder) {
        return new RequestQueue(cacheFolder == null ? null : new File(cacheFolder, "rxvolley"));
    }

    public void add(final Request request) {
        mCurrent.add(request);
        onMain(() -> {
            if (!request.cancelled && request.callback != null) request.callback.onPreStart();
        });
        mExecutor.execute(() -> perform(request));
    }

    /** Cancels every queued or running request with this tag; none of them calls back. */
    public void cancelAll(Object tag) {
        synchronized (mCurrent) {
            for (Request r : mCurrent) {
                // A null tag cancels nothing here, while Volley's cancelAll throws
                // IllegalArgumentException for a null tag.
                if (tag != null && tag.equals(r.tag)) {
                    r.cancelled = true;
                    HttpURLConnection c = r.connection;
                    // Also drops a running connection, which Volley's cancel does not do; the
                    // worker's request then fails with an IOException, and the cancelled flag
                    // stops any callback.
                    if (c != null) c.disconnect();
                }
            }
        }
    }

    /** Drops every cached answer. */
    public void clearCache() {
        File[] files = mCacheDir == null ? null : mCacheDir.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mMain.post(r);
    }

    private void perform(final Request r) {
        int code = -1;
        String body = null;
        try {
            for (int attempt = 0; ; attempt++) {
                try {
                    body = send(r);
                    code = 200;
                    break;
                } catch (SocketTimeoutException e) {
                    // Retries at once and only on a timeout, with the same timeout each time,
                    // while Volley's default retry policy grows the timeout between attempts; with
                    // retries 2 a request is tried at most three times.
                    if (attempt >= r.retries || r.cancelled) throw e;
                }
            }
        } catch (HttpStatusException e) {
            code = e.status;
            body = e.getMessage();
        } catch (IOException e) {
            body = String.valueOf(e);
        } finally {
            mCurrent.remove(r);
        }
        final boolean ok = code == 200;
        final int status = code;
        final String text = body;
        mMain.post(() -> {
            if (r.cancelled || r.callback == null) return;
            if (ok) r.callback.onSuccess(text);
            else r.callback.onFailure(status, text);
            r.callback.onFinish();
        });
    }

    private String send(Request r) throws IOException {
        String url = r.url;
        byte[] body = null;
        String contentType = null;
        if (r.method != RxVolley.Method.POST) {
            String query = r.params.getUrlParams().toString();
            if (!query.isEmpty()) url += (url.contains("?") ? "&" : "?") + query;
        } else if (r.params.getFiles().isEmpty()) {
            body = r.params.getUrlParams().toString().getBytes(StandardCharsets.UTF_8);
            contentType = "application/x-www-form-urlencoded; charset=UTF-8";
        } else {
            String boundary = "rxvolley" + System.nanoTime();
            body = multipart(r.params, boundary);
            contentType = "multipart/form-data; boundary=" + boundary;
        }
        File cached = r.storeFile == null && body == null ? cacheFile(url) : null;
        String hit = readCache(cached);
        if (hit != null) return hit;

        if (r.cancelled) throw new IOException("cancelled");
        HttpURLConnection c = (HttpURLConnection) new URL(ascii(url)).openConnection();
        r.connection = c;
        try {
            c.setConnectTimeout(r.timeoutMs);
            c.setReadTimeout(r.timeoutMs);
            c.setUseCaches(false);
            c.setRequestMethod(body == null ? "GET" : "POST");
            Map<String, String> headers = new LinkedHashMap<>(r.params.getHeaders());
            headers.putAll(r.headers);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getValue() != null) c.setRequestProperty(h.getKey(), h.getValue());
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", contentType);
                c.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = c.getOutputStream()) {
                    copy(new ByteArrayInputStream(body), out, r, body.length);
                }
            }
            int code = c.getResponseCode();
            if (code < 200 || code > 299) {
                InputStream err = c.getErrorStream();
                throw new HttpStatusException(code, err == null ? c.getResponseMessage() : new String(readAll(err, null, 0), StandardCharsets.UTF_8));
            }
            if (r.storeFile != null) {
                File parent = r.storeFile.getParentFile();
                if (parent != null) parent.mkdirs();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(r.storeFile)) {
                    copy(in, out, r, c.getContentLengthLong());
                }
                return r.storeFile.getAbsolutePath();
            }
            String text = new String(readAll(c.getInputStream(), null, 0), StandardCharsets.UTF_8);
            String cacheControl = c.getHeaderField("Cache-Control");
            // Honours only max-age and treats any "no-" directive as uncacheable, while Volley's
            // header parser also reads Expires, ETag and stale-while-revalidate.
            Matcher m = cacheControl == null || cacheControl.contains("no-") ? null : MAX_AGE.matcher(cacheControl);
            if (cached != null && m != null && m.find()) writeCache(cached, System.currentTimeMillis() + Long.parseLong(m.group(1)) * 1000, text);
            return text;
        } finally {
            c.disconnect();
        }
    }

    private byte[] readAll(InputStream in, Request r, long total) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream is = in) {
            copy(is, out, r, total);
        }
        return out.toByteArray();
    }

    private void copy(InputStream in, OutputStream out, Request r, final long total) throws IOException {
        byte[] buf = new byte[8192];
        long done = 0;
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
            done += n;
            if (r != null && r.progress != null) {
                final long now = done;
                final ProgressListener listener = r.progress;
                mMain.post(() -> listener.onProgress(now, total));
            }
        }
    }

    private static byte[] multipart(HttpParams params, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : params.getParams().entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, HttpParams.FilePart> e : params.getFiles().entrySet()) {
            HttpParams.FilePart f = e.getValue();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                    + f.fileName + "\"\r\nContent-Type: " + f.contentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            byte[] data = f.bytes();
            if (data != null) out.write(data);
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    /** Non-ASCII characters of an address go out percent-encoded in UTF-8, as Android's HTTP client sends them. */
    private static String ascii(String url) {
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            if (b < 0) out.append('%').append(String.format("%02X", b & 0xff));
            else out.append((char) b);
        }
        return out.toString();
    }

    private File cacheFile(String url) {
        if (mCacheDir == null) return null;
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(mCacheDir, name.toString());
        } catch (Exception e) {
            return null;
        }
    }

    /** A cached answer still fresh (first line: expiry in ms), or null. */
    private static String readCache(File f) {
        if (f == null || !f.isFile()) return null;
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            String s = out.toString("UTF-8");
            int nl = s.indexOf('\n');
            // An expired entry gives null and is fetched in full again, with no revalidation by
            // ETag as Volley does.
            return nl > 0 && Long.parseLong(s.substring(0, nl)) > System.currentTimeMillis() ? s.substring(nl + 1) : null;
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }

    private static void writeCache(File f, long expiresAt, String text) {
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write((expiresAt + "\n" + text).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // an answer that can't be kept is fetched again next time
        }
    }

    private static final class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
