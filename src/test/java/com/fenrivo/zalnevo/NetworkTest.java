package com.fenrivo.zalnevo;

import static com.fenrivo.zalnevo.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.activity.HomeActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.api.UserApiLogin;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.searchlist.api.FenriVoHttpErrorHandler;
import com.fenrivo.zalnevo.searchlist.api.UserApiAddFavorite;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.service.MechanicalBrowseNumTask;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.client.ProgressListener;
import com.kymjs.rxvolley.http.RequestQueue;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenriVoServerApiByV;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;

import java.net.URLDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The network layer: RxVolley's stand-in against a loopback server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // echoes "METHOD path?query|body"; /missing answers 404, /file a 20000-byte file;
        // /api/answer answers its parameter "body" (500 when there is none)
        server.createContext("/", ex -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = ex.getRequestBody()) {
                byte[] b = new byte[4096];
                for (int n; (n = is.read(b)) != -1; ) in.write(b, 0, n);
            }
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            String answer = query == null ? null : URLDecoder.decode(query.substring(query.indexOf("body=") + 5), "UTF-8");
            byte[] out = path.equals("/file") ? new byte[20000] : path.equals("/api/answer") ? String.valueOf(answer).getBytes(StandardCharsets.UTF_8)
                    : (ex.getRequestMethod() + " " + ex.getRequestURI() + "|" + in.toString("UTF-8")).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(path.equals("/missing") ? 404 : path.equals("/api/answer") && answer == null ? 500 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        RxVolley.setRequestQueue(RequestQueue.newRequestQueue(null));
    }

    /** The server stops; the home screen the session test opens closes and its user signs out. */
    @After
    public void stopServer() throws Exception {
        server.stop(0);
        closeScreens();
    }

    private String send(String path, int method, HttpParams params) throws InterruptedException {
        final AtomicReference<String> result = new AtomicReference<>();
        new RxVolley.Builder().url(base + path).httpMethod(method).params(params).callback(new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                result.set("ok " + t);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                result.set("fail " + errorNo + " " + strMsg);
            }
        }).doTask();
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void getAndPostCarryTheirParams() throws Exception {
        HttpParams params = new HttpParams();
        params.put("page", 2);
        params.put("keyword", "挖掘机 a&b");
        assertEquals("ok GET /list?page=2&keyword=%E6%8C%96%E6%8E%98%E6%9C%BA+a%26b|", send("/list", RxVolley.Method.GET, params));
        assertEquals("ok POST /list|page=2&keyword=%E6%8C%96%E6%8E%98%E6%9C%BA+a%26b", send("/list", RxVolley.Method.POST, params));
        params.put("upfile", "PNG".getBytes(StandardCharsets.UTF_8), "application/octet-stream", "tem.png");
        String multipart = send("/upload", RxVolley.Method.POST, params);
        assertTrue(multipart, multipart.contains("name=\"upfile\"; filename=\"tem.png\"\r\nContent-Type: application/octet-stream\r\n\r\nPNG\r\n"));
        assertTrue(multipart, multipart.contains("name=\"page\"\r\n\r\n2\r\n"));
    }

    @Test
    public void errorStatusAndRefusedConnectionReachOnFailure() throws Exception {
        assertEquals("fail 404 GET /missing|", send("/missing", RxVolley.Method.GET, null));
        server.stop(0);
        assertTrue(send("/list", RxVolley.Method.GET, null).startsWith("fail -1 "));
    }

    @Test
    public void downloadWritesTheFileAndReportsProgress() throws Exception {
        File target = new File(Files.createTempDirectory("dl").toFile(), "sub/data.db");
        final AtomicReference<String> result = new AtomicReference<>();
        final AtomicLong progress = new AtomicLong();
        RxVolley.download(target.getPath(), base + "/file", new ProgressListener() {
            @Override
            public void onProgress(long transferredBytes, long totalSize) {
                progress.set(transferredBytes * 100 / totalSize);
            }
        }, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                result.set(t);
            }
        });
        await(() -> result.get() != null);
        assertEquals(target.getAbsolutePath(), result.get());
        assertEquals(20000, target.length());
        assertEquals(100, progress.get());
    }

    /** What FenrivoRequestClient hands on when the server answers body (null: HTTP 500). */
    private String callApi(final String body) throws InterruptedException {
        FenrivoRequestClient.init(ApplicationProvider.getApplicationContext(),
                new FenriVoHttpErrorHandler(ApplicationProvider.getApplicationContext()), false);
        final AtomicReference<String> result = new AtomicReference<>();
        FenrivoRequestClient.execute(new FenriVoServerApiByV("answer") {
            @Override
            protected String getServerUrl() {
                return base + "/api";
            }

            @Override
            protected HttpParams getRequestParams() {
                HttpParams params = super.getRequestParams();
                if (body != null) params.put("body", body);
                return params;
            }
        }, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                result.set(response.mStatus + " " + response.mMsg);
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void apiAnswersReachTheCallerAsStatusAndMessage() throws Exception {
        assertEquals("0 ok", callApi("{\"ret\":0,\"msg\":\"ok\",\"result\":{}}"));
        assertEquals("400005 登录已过期", callApi("{\"ret\":400005,\"msg\":\"登录已过期\"}"));
        assertEquals("3 数据解析错误", callApi("not json"));
        assertEquals("500 服务器内部错误", callApi(null));
    }

    /**
     * A user signed in on an earlier run whose session the server has dropped: the home screen's requests get 400005,
     * the client renews the session (/session/reactive) and sends them again, the home screen stores the renewed user,
     * and later requests go through on it without another renewal.
     */
    @Test
    @Config(application = com.fenrivo.zalnevo.MainApp.class)
    public void aDroppedSessionIsRenewedAndTheHomeScreenKeepsTheRenewedUser() throws Exception {
        ApiServer api = online();
        Application app = ApplicationProvider.getApplicationContext();
        UserEntity user = signedIn("13800000001");
        user.setSign("dropped");
        ZalneVoGlobal.getInst().setUser(user);
        // the app's start: the session holders (static, kept across tests) restore the saved user
        ZalneVoGlobal.newInst(app);
        ZalneVoGlobalExtend.newInst(app);
        com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.newInst(app);
        int renewals = api.received("/session/reactive").size();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // every request home sent on the dropped session is renewed and sent again before the renewals are counted
        await(() -> !"dropped".equals(com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.getInst().getUser().getSign()) && answered());
        assertTrue(api.received("/session/reactive").size() > renewals);
        renewals = api.received("/session/reactive").size();

        final AtomicReference<String> result = new AtomicReference<>();
        ZalneVoHttpClient.execute(new UserApiAddFavorite("5001", null), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                result.set(response.mStatus + " " + response.mMsg);
            }
        });
        await(() -> result.get() != null);
        assertTrue(result.get(), result.get().startsWith("0 "));
        assertEquals(renewals, api.received("/session/reactive").size());
    }

    /**
     * The page-views service (registered; nothing in the current app starts it, and it reads no extras): started for a
     * signed-in user, it asks the stand-in with the user's session cookie and broadcasts the total of his machines.
     */
    @Test
    @Config(application = com.fenrivo.zalnevo.MainApp.class)
    public void theBrowseNumServiceAsksForTheUsersPageViewsAndBroadcastsTheTotal() throws Exception {
        ApiServer api = online();
        Application app = ApplicationProvider.getApplicationContext();
        UserEntity user = signedIn("13800000001");
        long views = 0;
        for (Map<String, Object> machine : kept("equipment")) {
            if (String.valueOf(user.getuId()).equals(String.valueOf(machine.get("ownerId")))) views += ((Number) machine.get("visitCnt")).longValue();
        }
        final AtomicLong told = new AtomicLong(-1);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.set(intent.getLongExtra("BROWSE_NUM", -1));
            }
        }, new IntentFilter("action_pv_num_success"), Context.RECEIVER_NOT_EXPORTED);
        int before = api.received("/personal/equipments/pageviews/total").size();
        Intent start = new Intent(app, MechanicalBrowseNumTask.class);
        assertTrue(app.getPackageManager().resolveService(start, 0) != null);
        Robolectric.buildService(MechanicalBrowseNumTask.class, start).create().startCommand(0, 1);
        await(() -> told.get() >= 0);
        assertEquals(before + 1, api.received("/personal/equipments/pageviews/total").size());
        assertEquals(views, told.get());
    }
}
