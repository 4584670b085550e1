package com.fenrivo.zalnevo;

import static com.fenrivo.zalnevo.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrivo.imageupload.UpYunImageUtil;
import com.fenrivo.zalnevo.searchlist.customized.SortTextViewHeader;
import com.fenrivo.zalnevo.searchlist.entity.CommonGridItemEntity;
import com.fenrivo.zalnevo.searchlist.utils.BottomDialogUtils;
import com.sun.net.httpserver.HttpServer;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.twiceyuan.dropdownmenu.DropdownMenu;
import com.twiceyuan.dropdownmenu.contract.DropdownContent;
import com.twiceyuan.dropdownmenu.entity.ViewEntity;
import com.twiceyuan.dropdownmenu.listener.OnChooseListener;
import com.upyun.library.common.UploadEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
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
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            body.set(readAll(exchange.getRequestBody()));
            byte[] answer = "{\"code\":200,\"message\":\"ok\",\"url\":\"/img/20260101/a.png\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String formHost = UploadEngine.FORM_HOST;
        UploadEngine.FORM_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            File file = File.createTempFile("photo", ".png");
            Files.write(file.toPath(), "PNG-BYTES".getBytes(StandardCharsets.UTF_8));
            Object[] result = new Object[2];
            UpYunImageUtil.doUpload(file, (code, value, data) -> {
                result[0] = code;
                result[1] = data;
            });
            for (long end = System.currentTimeMillis() + 10000; result[0] == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, result[0]);
            assertEquals("/img/20260101/a.png", result[1]);
            assertEquals("/" + UpYunImageUtil.SPACE, path.get());
            assertTrue(body.get().contains("PNG-BYTES"));
            assertTrue(body.get().contains("name=\"policy\""));
            assertTrue(body.get().contains("UPYUN " + UpYunImageUtil.OPERATER + ":"));
        } finally {
            UploadEngine.FORM_HOST = formHost;
            server.stop(0);
        }
    }

    @Test
    public void bottomListDialogShowsItsRowsAndReportsThePickedOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        BottomDialogUtils dialog = new BottomDialogUtils(activity, new String[]{"拍照", "从相册选择"}, null);
        dialog.setOnMyOperItemClick(item -> picked.add(item.getOperName()));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("从相册选择", picked.get(0));
    }

    @Test
    public void permissionRequestEmitsTheSystemsAnswer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        RxPermissions permissions = new RxPermissions(activity);

        permissions.request(Manifest.permission.CAMERA).subscribe(answers::add);
        answerPermissionRequest(activity, PackageManager.PERMISSION_DENIED);
        permissions.request(Manifest.permission.CAMERA).subscribe(answers::add);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerPermissionRequest(activity, PackageManager.PERMISSION_GRANTED);

        assertEquals(Arrays.asList(false, true), answers);
    }

    /** Answers the activity's pending permission request as the system's dialog does. */
    private static void answerPermissionRequest(Activity activity, int result) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sortDropdownOpensBelowItsHeaderAndHandsOnThePick() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout headerLayout = new LinearLayout(activity);
        TextView headerText = new TextView(activity);
        headerLayout.addView(headerText);
        activity.setContentView(headerLayout);
        ViewEntity entity = new ViewEntity(headerLayout, headerText, "排序");
        ListView list = new ListView(activity);
        List<Object> result = new ArrayList<>();
        new DropdownMenu.Builder<CommonGridItemEntity>()
                .header(new SortTextViewHeader(entity))
                .content(new DropdownContent<CommonGridItemEntity>() {
                    @Override
                    public View onCreateDropdownView(OnChooseListener<CommonGridItemEntity> listener) {
                        String[] sorts = {"默认排序", "价格最低"};
                        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, sorts));
                        list.setOnItemClickListener((parent, view, position, id) ->
                                listener.onChoose(new CommonGridItemEntity(null, sorts[position], String.valueOf(position))));
                        return list;
                    }

                    @Override
                    public void refreshData() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                })
                .build().setOnChooseListener((item, viewEntity) -> {
                    result.add(item.getName());
                    result.add(viewEntity);
                });

        headerLayout.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(headerText.isSelected());

        list.performItemClick(null, 1, 1);
        assertFalse(popup.isShowing());
        assertFalse(headerText.isSelected());
        assertEquals("价格最低", result.get(0));
        assertSame(entity, result.get(1));
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
