package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.activity.VersionUpdateActivity;
import com.fenrivo.zalnevo.common.activity.ShareImageListActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.service.AppUmengNotificationClickHandler;
import com.fenrivo.zalnevo.service.VersionUpdateTask;
import com.fenrivo.zalnevo.thirdpartyutiladapter.WXPayController;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.utils.FileUtils;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.RequestQueue;

import java.util.HashMap;
import java.util.Map;

/** Web pages and what they ask of the app through the JS bridge; push; share; WeChat pay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fenrivo.zalnevo.searchlist.MainApp.class)
public class WebTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** What the app sets up once the user has agreed to the terms, and a signed-in user. */
    private void signedIn() {
        RxVolley.setRequestQueue(RequestQueue.newRequestQueue(FileUtils.getExternalFileFolder(app)));
        FenrivoRequestClient.init(app, new com.fenrivo.zalnevo.searchlist.api.FenriVoHttpErrorHandler(app), false);
        UserEntity user = new UserEntity();
        user.setuId(1001);
        user.setMobile("13800000001");
        user.setSessionId("s-1001");
        ZalneVoGlobal.getInst().setUser(user);
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebView webViewOf(Activity browser) {
        return browser.findViewById(R.id.webview);
    }

    private static Menu menuOf(Activity browser) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) browser.findViewById(R.id.toolbar)).getMenu();
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void theUpdateCheckHomeStartsByItsActionOpensTheUpdateScreen() throws Exception {
        ApiServer server = ApiServer.start();
        signedIn();
        Intent intent = new Intent("com.fenrivo.zalnevo.UPDATE_VERSION").setPackage(app.getPackageName());   // as HomeActivity starts it
        ResolveInfo service = app.getPackageManager().resolveService(intent, 0);
        assertEquals(VersionUpdateTask.class.getName(), service.serviceInfo.name);

        Robolectric.buildService(VersionUpdateTask.class, intent).create().startCommand(0, 1);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VersionUpdateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.received("/checkupdate").isEmpty());
    }

    @Test
    public void pickingListingPicturesToShareCountsThemAndTheDescriptionIsCopied() {
        java.util.ArrayList<String> pictures = new java.util.ArrayList<>();
        pictures.add("https://img.marketplace.example/9-1.jpg");
        pictures.add("https://img.marketplace.example/9-2.jpg");
        Intent intent = new Intent(app, ShareImageListActivity.class)
                .putStringArrayListExtra(ShareImageListActivity.EXTRA_IMG_LIST, pictures)
                .putExtra(ShareImageListActivity.EXTRA_TITLE, "三一SY215C挖掘机")
                .putExtra(ShareImageListActivity.VISIT_TEXT, "三一SY215C挖掘机 45万");
        Activity share = Robolectric.buildActivity(ShareImageListActivity.class, intent).setup().get();
        assertEquals("三一SY215C挖掘机 45万",
                ((android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());

        androidx.recyclerview.widget.RecyclerView grid = share.findViewById(R.id.rc_img);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        TextView done = share.findViewById(R.id.tv_done_text);
        assertFalse(done.isEnabled());
        grid.getLayoutManager().findViewByPosition(1).performClick();
        assertTrue(done.isEnabled());
        assertEquals("完成(1/2)", done.getText().toString());
        grid.getLayoutManager().findViewByPosition(1).performClick();
        assertFalse(done.isEnabled());
    }
}
