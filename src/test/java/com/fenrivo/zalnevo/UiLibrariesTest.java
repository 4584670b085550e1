/*
 * Robolectric tests drive two library paths: an image upload sent to a local HTTP server that
 * takes the place of the upload host, and a bottom list dialog whose row click reaches a listener.
 * The upload test records the request path and body from the server thread, then polls while
 * idling the main looper until the upload callback fills its result array. The upload host is a
 * static field, so it is saved first and restored in finally. readAll turns request bodies into
 * text.
 */
package com.fenrivo.zalnevo;

import static com.fenrivo.zalnevo.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrivo.imageupload.UpYunImageUtil;
import com.fenrivo.zalnevo.searchlist.utils.BottomDialogUtils;
import com.sun.net.httpserver.HttpServer;
import com.upyun.library.common.UploadEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** The outside UI and utility libraries as the app's code uses them (stand-ins in stubs/). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiLibrariesTest {

    @Test
    public void upYunUploadPostsTheFileToTheBucketAndReportsTheUrl() throws Exception {
        // The handler runs on the server's own thread, so atomic references carry the path and
        // body back to the test thread.
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress when
        // building the host.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            body.set(readAll(exchange.getRequestBody()));
            // Canned success reply; the test then expects the callback to report code 0 and this
            // url value as its data.
            byte[] answer = "{\"code\":200,\"message\":\"ok\",\"url\":\"/img/20260101/a.png\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Kept so the original host comes back even when an assertion fails.
        String formHost = UploadEngine.FORM_HOST;
        UploadEngine.FORM_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            File file = File.createTempFile("photo", ".png");
            Files.write(file.toPath(), "PNG-BYTES".getBytes(StandardCharsets.UTF_8));
            // Slot 0 stays null until the callback runs, which is what ends the wait loop.
            Object[] result = new Object[2];
            UpYunImageUtil.doUpload(file, (code, value, data) -> {
                result[0] = code;
                result[1] = data;
            });
            // Waits at most 10 seconds, idling the main looper every 20 ms so any callback posted
            // to the main thread gets to run.
            for (long end = System.currentTimeMillis() + 10000; result[0] == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, result[0]);
            assertEquals("/img/20260101/a.png", result[1]);
            assertEquals("/" + UpYunImageUtil.SPACE, path.get());
            assertTrue(body.get().contains("PNG-BYTES"));
            // The multipart form must carry a policy field and an authorization string built from
            // the operator constant.
            assertTrue(body.get().contains("name=\"policy\""));
            assertTrue(body.get().contains("UPYUN " + UpYunImageUtil.OPERATER + ":"));
        } finally {
            UploadEngine.FORM_HOST = formHost;
            server.stop(0);
        }
    }

    @Test
    public void bottomListDialogShowsItsRowsAndReportsThePickedOne() {
        // setup takes the activity through creation and resume so the dialog has a live window to
        // attach to.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        BottomDialogUtils dialog = new BottomDialogUtils(activity, new String[]{"拍照", "从相册选择"}, null);
        dialog.setOnMyOperItemClick(item -> picked.add(item.getOperName()));
        dialog.show();
        // Runs pending main-thread work so the dialog is shown and its list is populated before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 selects the second row; the listener should receive that row's name.
        list.performItemClick(null, 1, 1);
        assertEquals("从相册选择", picked.get(0));
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Ends at end of stream, where read returns -1.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
