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
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.RequestQueue;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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

/** The network layer as the app's code reaches it: the API base's answers from a loopback server, session renewal, page views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /api/answer answers its parameter "body" (500 when there is none)
        server.createContext("/", ex -> {
            String query = ex.getRequestURI().getRawQuery();
            String answer = query == null ? null : URLDecoder.decode(query.substring(query.indexOf("body=") + 5), "UTF-8");
            byte[] out = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(answer == null ? 500 : 200, out.length);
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
