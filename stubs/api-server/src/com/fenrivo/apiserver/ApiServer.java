// Stand-in for the app's backend: an HTTP and HTTPS server on the JDK's com.sun.net.httpserver (README, "API stand-in").
package com.fenrivo.apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers the app's API paths from the seed data in stubs/api-server/data plus what the app posts (kept in memory).
 * Ports: system properties apiserver.http.port (80) and apiserver.https.port (443); the app's URLs carry no port.
 * The state lives in a map kept in the system properties, so a test class loader that finds the ports taken reuses
 * the server another loader started.
 */
public final class ApiServer {
    private static final String SHARED = "com.fenrivo.apiserver.db";
    private static ApiServer instance;

    /** Seed data and posted state: JSON-shaped maps and lists. */
    final Map<String, Object> db;
    private final List<HttpServer> servers = new ArrayList<>();

    private ApiServer(Map<String, Object> db) {
        this.db = db;
    }

    /** Starts the server once per JVM (later calls return the running one). */
    public static synchronized ApiServer start() {
        if (instance != null) return instance;
        @SuppressWarnings("unchecked")
        Map<String, Object> shared = (Map<String, Object>) System.getProperties().get(SHARED);
        if (shared != null) return instance = new ApiServer(shared);
        ApiServer s = new ApiServer(Store.load(new File(System.getProperty("apiserver.data", "stubs/api-server/data"))));
        try {
            s.listen(Integer.getInteger("apiserver.http.port", 80), Integer.getInteger("apiserver.https.port", 443),
                    new File(System.getProperty("apiserver.keystore", "target/api-server/server.p12")));
        } catch (Exception e) {
            s.stop();
            throw new IllegalStateException("API stand-in cannot listen: " + e, e);
        }
        System.getProperties().put(SHARED, s.db);
        return instance = s;
    }

    public synchronized void stop() {
        for (HttpServer h : servers) h.stop(0);
        if (!servers.isEmpty()) System.getProperties().remove(SHARED);
        servers.clear();
        synchronized (ApiServer.class) {
            if (instance == this) instance = null;
        }
    }

    /** The requests received on a path (without the /api prefix), oldest first: method, path, params. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> received(String path) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (db) {
            for (Object o : (List<Object>) db.get("requests")) {
                Map<String, Object> m = (Map<String, Object>) o;
                if (path.equals(m.get("path"))) out.add(m);
            }
        }
        return out;
    }

    /** The last verification code sent to a mobile number (the stand-in's SMS also goes to stdout). */
    @SuppressWarnings("unchecked")
    public String codeSentTo(String mobile) {
        synchronized (db) {
            return (String) ((Map<String, Object>) db.get("codes")).get(mobile);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("API stand-in listening on " + Integer.getInteger("apiserver.http.port", 80) + " and "
                + Integer.getInteger("apiserver.https.port", 443));
        Thread.currentThread().join();
    }

    /**
     * Binds where the hosts file (-Djdk.net.hosts.file) points the app's API host, 127.0.0.1 unless it says otherwise,
     * or at -Dapiserver.address. A port another stand-in already holds there is left to that one.
     */
    private void listen(int httpPort, int httpsPort, File keystore) throws Exception {
        InetAddress at;
        try {
            at = InetAddress.getByName(System.getProperty("apiserver.address", "api.server.example"));
            if (!at.isLoopbackAddress() && !at.isAnyLocalAddress()) at = InetAddress.getLoopbackAddress();
        } catch (UnknownHostException e) {
            at = InetAddress.getLoopbackAddress();
        }
        InetAddress host = at;
        HttpServer http = bind(() -> HttpServer.create(new InetSocketAddress(host, httpPort), 50));
        if (http != null) servers.add(http);
        if (keystore.isFile()) {
            HttpsServer https = (HttpsServer) bind(() -> HttpsServer.create(new InetSocketAddress(host, httpsPort), 50));
            if (https == null) return;
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            servers.add(https);
        } else {
            System.err.println("API stand-in: no " + keystore + " (run build/api-cert.sh); https is off");
        }
        for (HttpServer h : servers) {
            h.createContext("/", this::handle);
            h.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            }));
            h.start();
        }
    }

    private interface Bind {
        HttpServer create() throws IOException;
    }

    /** Binds, waiting up to apiserver.bindWaitMs (60 s) while another JVM's stand-in holds the port. */
    private static HttpServer bind(Bind b) throws IOException {
        long end = System.nanoTime() + Long.getLong("apiserver.bindWaitMs", 60000L) * 1000000L;
        while (true) {
            try {
                return b.create();
            } catch (BindException e) {
                if (System.nanoTime() > end) {
                    System.err.println("API stand-in: " + e.getMessage() + "; another stand-in answers there");
                    return null;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException x) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = Req.read(ex);
            reply = Routes.dispatch(db, r);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, "{\"ret\":500,\"msg\":\"" + e.toString().replace('"', '\'') + "\"}");
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One request: host, method, path without the /api prefix, params from the query, form and multipart body. */
    static final class Req {
        String host, method, path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        String body = "";

        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        String p(String... keys) {
            for (String k : keys) if (!p(k).isEmpty()) return p(k);
            return "";
        }

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.host = host == null ? "" : host.replaceAll(":\\d+$", "");
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                r.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            String raw = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
            if (path.startsWith("/api")) path = path.substring(4);
            if (!path.startsWith("/")) path = "/" + path;
            r.path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            form(r.params, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                r.body = new String(body, StandardCharsets.UTF_8);
                if (type == null || type.contains("form-urlencoded")) form(r.params, r.body);
            }
            return r;
        }

        private static void form(Map<String, String> into, String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
                // one client encodes values before its params encode them again
                if (v.matches("(?s).*%[0-9A-Fa-f]{2}.*")) {
                    try {
                        v = URLDecoder.decode(v, "UTF-8");
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                into.put(k, v);
            }
        }

        private static void multipart(Req r, byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length + 2;
                int next = indexOf(body, sep, start);
                if (next < 0 || start >= body.length) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                if (head.contains("filename=")) r.files.put(name, content);
                else r.params.put(name, new String(content, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(key + "=\"");
            return i < 0 ? "" : head.substring(i + key.length() + 2, head.indexOf('"', i + key.length() + 2));
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** What goes back: status, content type, bytes. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, String json) {
            return new Reply(status, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Reply file(File f, String type) throws IOException {
            return new Reply(200, type, Files.readAllBytes(f.toPath()));
        }

        /** A plain one-colour PNG (w x h) whose colour follows the name, for photos, avatars and banners. */
        static Reply png(String name, int w, int h) {
            int rgb = 0x406080 + (name.hashCode() & 0x7f7f7f);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16 & 0xff);
                    raw.write(rgb >> 8 & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            byte[] buf = new byte[raw.size() + 64];
            int n = d.deflate(buf);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(0x89);
            png.write("PNG\r\n\u001a\n".getBytes(StandardCharsets.ISO_8859_1), 0, 7);
            chunk(png, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", java.util.Arrays.copyOf(buf, n));
            chunk(png, "IEND", new byte[0]);
            return new Reply(200, "image/png", png.toByteArray());
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
            byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
            int len = data.length;
            out.write(len >> 24); out.write(len >> 16); out.write(len >> 8); out.write(len);
            out.write(t, 0, 4);
            out.write(data, 0, data.length);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            long c = crc.getValue();
            out.write((int) (c >> 24)); out.write((int) (c >> 16)); out.write((int) (c >> 8)); out.write((int) c);
        }
    }
}
