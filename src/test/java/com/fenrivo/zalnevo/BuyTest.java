package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.searchlist.activity.SearchInputActivity;
import com.fenrivo.zalnevo.searchlist.utils.FilterParamBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.utils.FileUtils;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.RequestQueue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Buy side: machine lists, search, filters, machine detail, deal prices (part "buy"). */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fenrivo.zalnevo.searchlist.MainApp.class)
public class BuyTest {

    /** What the app sets up once the user has agreed to the terms. */
    private static ApiServer online() throws Exception {
        ApiServer server = ApiServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        RxVolley.setRequestQueue(RequestQueue.newRequestQueue(FileUtils.getExternalFileFolder(app)));
        FenrivoRequestClient.init(app, new com.fenrivo.zalnevo.searchlist.api.FenriVoHttpErrorHandler(app), false);
        return server;
    }

    /** Runs the main looper until the condition holds (the stand-in's answers arrive on it). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));  // timers of the screens run on the looper's clock
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<?, ?> params(Map<String, Object> request) {
        return (Map<?, ?>) request.get("params");
    }

    private static String texts(View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
        }
        return b.toString();
    }

    /** The machines the list shows, one string of texts a row (the first row is the tag bar). */
    private static List<String> rowsOf(NewCarListBySearchActivity list, ApiServer server, int requests) throws Exception {
        await(() -> server.received("/equipment/elasticSearch").size() >= requests);
        RecyclerView rows = list.findViewById(R.id.car_list_base_recycleview);
        await(() -> false);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 1; i < rows.getChildCount(); i++) {
            out.add(texts(rows.getChildAt(i)));
        }
        return out;
    }

    private static NewCarListBySearchActivity searchResult(Intent started) {
        return Robolectric.buildActivity(NewCarListBySearchActivity.class, started).setup().get();
    }

    @Test
    public void aKeywordTypedInTheSearchBoxListsTheMatchingMachines() throws Exception {
        ApiServer server = online();
        int before = server.received("/equipment/elasticSearch").size();
        SearchInputActivity input = Robolectric.buildActivity(SearchInputActivity.class).setup().get();
        EditText box = input.findViewById(R.id.actv_autotext);
        box.setText("徐工");
        input.findViewById(R.id.tv_search).performClick();

        Intent started = shadowOf(input).getNextStartedActivity();
        assertEquals(NewCarListBySearchActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(input.isFinishing());
        List<String> machines = rowsOf(searchResult(started), server, before + 1);

        assertEquals("徐工", params(server.received("/equipment/elasticSearch").get(before)).get("keyword"));
        assertFalse(machines.isEmpty());
        for (String machine : machines) {
            assertTrue(machine, machine.contains("徐工"));
        }
    }

    @Test
    public void aSearchWithoutMatchesShowsTheEmptyState() throws Exception {
        ApiServer server = online();
        int before = server.received("/equipment/elasticSearch").size();
        Intent intent = NewCarListBySearchActivity.buildIntent(ApplicationProvider.getApplicationContext(),
                new FilterParamBuilder().setSearchKeyword("没有这种设备").setSource("SearchInput").getBundle());
        List<String> rows = rowsOf(searchResult(intent), server, before + 1);

        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("没有找到相关设备"));
    }
}
