package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.activity.bbs.BbsThreadListActivity;
import com.fenrivo.zalnevo.api.UserApiLogin;
import com.fenrivo.zalnevo.bbs.MyBbsHomeActivity;
import com.fenrivo.zalnevo.js.BbsHomeMyJavaScriptinterface;
import com.fenrivo.zalnevo.league.activity.LeagueSettledDetailActivity;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.api.FenriVoHttpErrorHandler;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.RequestQueue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;

/** The forum and the dealers' league, on the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ForumTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void up() {
        ApiServer.start();
    }

    /** What MainApp sets up once the user has accepted the terms. */
    @Before
    public void network() {
        RxVolley.setRequestQueue(RequestQueue.newRequestQueue(null));
        FenrivoRequestClient.init(app, new FenriVoHttpErrorHandler(app), false);
        // The league screens read this holder; MainApp creates only common.constants.ZalneVoGlobal (lead: report).
        ZalneVoGlobal.newInst(app);
    }

    /** Logs in through the app's own login call, as the login screen does. */
    private static void login(String mobile) throws Exception {
        final AtomicReference<FenrivoBasicResponse> answer = new AtomicReference<>();
        ZalneVoHttpClient.execute(new UserApiLogin(mobile, "123456"), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                answer.set(response);
            }
        });
        for (long end = System.currentTimeMillis() + 10000; answer.get() == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        ZalneVoGlobal.getInst().setUser(((UserApiLogin.UserApiLoginResponse) answer.get()).entity);
    }

    /** Runs the main looper until the screen shows the list with rows (or 10 s pass). */
    private static RecyclerView awaitRows(Activity screen, int listId) throws InterruptedException {
        RecyclerView list = null;
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list = screen.findViewById(listId);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) break;
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The bridge the forum's web page calls under the name the app gives it. */
    private static BbsHomeMyJavaScriptinterface bridgeOf(Activity page) {
        WebView web = page.findViewById(R.id.webview);
        return (BbsHomeMyJavaScriptinterface) shadowOf(web).getJavascriptInterface("tiebaobeiapp");
    }

    /** Starts the screen the activity asked for, as Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static List<String> rowTexts(RecyclerView list, int position) {
        return texts(list.getLayoutManager().findViewByPosition(position), new ArrayList<String>());
    }

    @Test
    public void theForumHomeOpensAForumsThreadList() throws Exception {
        Activity home = Robolectric.buildActivity(MyBbsHomeActivity.class, MyBbsHomeActivity.buildIntent(app)).setup().get();
        bridgeOf(home).jumpBbsThreadList(1, 0, "机友交流");
        Activity threads = next(home, BbsThreadListActivity.class);
        RecyclerView list = awaitRows(threads, R.id.recycleView);
        assertTrue(rowTexts(list, 0).toString(), rowTexts(list, 0).contains("三一215开了一万小时的感受"));
    }

    @Test
    public void aSettlementShowsItsDetail() throws Exception {
        login("13800000002");
        Activity detail = Robolectric.buildActivity(LeagueSettledDetailActivity.class,
                LeagueSettledDetailActivity.buildIntent(app, "S202611")).setup().get();
        RecyclerView list = awaitRows(detail, com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> row = texts(list.getLayoutManager().findViewByPosition(0), new ArrayList<String>());
        assertTrue(row.toString(), row.contains("设备编号：5002"));
    }
}
