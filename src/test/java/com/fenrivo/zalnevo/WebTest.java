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
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.activity.ShareImageListActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.searchlist.activity.BrowserDialogActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface;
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

    /** The bridge object the page reaches under the name the app gives it. */
    private static MyJavaScriptInterface bridgeOf(Activity browser) {
        return (MyJavaScriptInterface) shadowOf(webViewOf(browser)).getJavascriptInterface("appHandler");
    }

    private static Menu menuOf(Activity browser) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) browser.findViewById(R.id.toolbar)).getMenu();
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void aPageOpensANativeScreenByItsClassNameWithItsParams() {
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/activity/index.html", "活动")).setup().get();
        assertEquals("https://h5.marketplace.example/activity/index.html", shadowOf(webViewOf(browser)).getLastLoadedUrl());

        bridgeOf(browser).execute("{\"method\":\"openPage\",\"content\":{\"native\":true,"
                + "\"className\":\"com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity\","
                + "\"params\":[{\"key\":\"browser_url\",\"value\":\"https://h5.marketplace.example/rule.html\"}]}}");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewBrowserActivity.class.getName(), started.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(NewBrowserActivity.class, started).setup().get();
        assertEquals("https://h5.marketplace.example/rule.html", shadowOf(webViewOf(next)).getLastLoadedUrl());
    }

    @Test
    public void aPageOpenedFromAPageRefreshesItWhenDoneAndClosesItWhenAskedTo() {
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/auction/list.html")).setup().get();
        bridgeOf(browser).execute("{\"method\":\"openWebPage\",\"content\":{\"url\":\"https://h5.marketplace.example/auction/1.html\"}}");
        Intent opened = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals("https://h5.marketplace.example/auction/1.html", opened.getStringExtra("browser_url"));

        bridgeOf(browser).execute("{\"method\":\"showMenu\",\"content\":{\"textItem\":{\"title\":\"筛选\",\"jsCallback\":\"filter()\"}}}");
        menuOf(browser).performIdentifierAction(R.id.action_browser, 0);
        assertEquals("javascript:filter()", shadowOf(webViewOf(browser)).getLastLoadedUrl());
        shadowOf(browser).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals("https://h5.marketplace.example/auction/list.html", shadowOf(webViewOf(browser)).getLastLoadedUrl());
        assertFalse(browser.isFinishing());

        shadowOf(browser).receiveResult(opened, BrowserActivity.COLSE_ACTIVITY_RECODE, null);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void publishingFromAPageWaitsForTheSignInAndThenOpensThePublishScreen() throws Exception {
        ZalneVoGlobal.getInst().logout();
        com.fenrivo.zalnevo.searchlist.utils.ModelTrampler.init(app, new com.fenrivo.zalnevo.utils.ModelTramplerImpl());   // as MainApp does
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/sell.html")).setup().pause().get();
        bridgeOf(browser).execute("{\"method\":\"jumpToPublishPage\",\"content\":{}}");
        assertEquals(com.fenrivo.zalnevo.activity.LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());   // signed out: the sign-in screen first
        app.sendBroadcast(new Intent("zalnevo_login_success"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMachineTappedInAPageOpensItsDetailScreen() {
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/topic/1.html")).setup().get();
        bridgeOf(browser).jumpCarDetail(9, "三一SY215C挖掘机", "45万", "https://img.marketplace.example/9.jpg",
                "https://m.marketplace.example/eq/9.html", "", "");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.fenrivo.zalnevo.common.activity.CarDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(9, started.getIntExtra("EqId", 0));
        assertEquals("https://m.marketplace.example/eq/9.html", started.getStringExtra("CarUrl"));
    }

    @Test
    public void aDepositPaymentAsksTheServerForAPrepayAndTellsThePageWhenWeChatIsMissing() throws Exception {
        ApiServer server = ApiServer.start();
        signedIn();
        WXPayController.init(app, "WX_APP_ID_PLACEHOLDER");   // as MainApp does after consent
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        Activity browser = Robolectric.buildActivity(NewBrowserActivity.class,
                NewBrowserActivity.buildIntent(app, "https://h5.marketplace.example/auction/deposit.html", true)).setup().get();

        bridgeOf(browser).execute("{\"method\":\"wechatPay\",\"content\":{\"amount\":\"500\"}}");
        await(() -> {
            try {
                return WXPayController.getInst().getId() != null;   // set once the prepay has come back
            } catch (NullPointerException notYet) {
                return false;
            }
        });
        Map<?, ?> params = (Map<?, ?>) server.received("/app/auction/accountFlow/add1").get(0).get("params");
        assertEquals("500", params.get("amount"));
        assertEquals("1001", params.get("customerId"));
        assertTrue(WXPayController.getInst().getId().startsWith("prepay"));

        // without WeChat the page hears back at once, with the code -10
        shadowOf(app.getPackageManager()).deletePackage("com.tencent.mm");
        bridgeOf(browser).execute("{\"method\":\"wechatPay\",\"content\":{\"amount\":\"500\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webViewOf(browser)).getLastLoadedUrl().startsWith("javascript:wechatPayCallback({\"orderSn\":\""));
        assertTrue(shadowOf(webViewOf(browser)).getLastLoadedUrl().endsWith("\"code\":\"-10\"})"));
    }

    @Test
    public void thePageSetsTheShareAndTextItemsOfTheMenuAndTheShareSheetHandsTheContentToTheShareSdk() {
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/eq/9.html")).setup().get();
        assertFalse(menuOf(browser).findItem(R.id.action_share).isVisible());

        bridgeOf(browser).showShareBtn("三一SY215C挖掘机", "45万", "https://img.marketplace.example/9.jpg", "https://m.marketplace.example/eq/9.html");
        bridgeOf(browser).showRightNavigatorItem("规则", "showRule()");
        Menu menu = menuOf(browser);
        assertTrue(menu.findItem(R.id.action_share).isVisible());
        assertEquals("规则", menu.findItem(R.id.action_browser).getTitle().toString());

        menu.performIdentifierAction(R.id.action_browser, 0);
        assertEquals("javascript:showRule()", shadowOf(webViewOf(browser)).getLastLoadedUrl());

        menu.performIdentifierAction(R.id.action_share, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        assertEquals("分享失败", lastToast());   // no WeChat here: the share SDK reports it back

        bridgeOf(browser).hideShareBtn();
        assertFalse(menuOf(browser).findItem(R.id.action_share).isVisible());
    }

    @Test
    public void aPushTapOpensTheScreenItNamesWithItsExtras() {
        UMessage msg = new UMessage();
        msg.activity = NewBrowserActivity.class.getName();
        msg.extra = new HashMap<>();
        msg.extra.put("browser_url", "https://h5.marketplace.example/news/1.html");
        new AppUmengNotificationClickHandler().openActivity(app, msg);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("fromeH5", false));
        Activity page = Robolectric.buildActivity(NewBrowserActivity.class, started).setup().get();
        assertEquals("https://h5.marketplace.example/news/1.html", shadowOf(webViewOf(page)).getLastLoadedUrl());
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
    public void aPushMessageShowsAsAWebDialogWithItsDataAndClosesAtTheCross() {
        Activity dialog = Robolectric.buildActivity(BrowserDialogActivity.class, BrowserDialogActivity.buildIntent(app,
                "{\"url\":\"https://h5.marketplace.example/msg.html\",\"data\":\"id=7\"}")).setup().get();
        assertEquals("https://h5.marketplace.example/msg.html?id=7", shadowOf(webViewOf(dialog)).getLastLoadedUrl());
        dialog.findViewById(R.id.iv_close_popup).performClick();
        assertTrue(dialog.isFinishing());

        Activity notWeb = Robolectric.buildActivity(BrowserDialogActivity.class,
                BrowserDialogActivity.buildIntent(app, "{\"url\":\"tiebaobeiapp://home\"}")).setup().get();
        assertTrue(notWeb.isFinishing());   // only web addresses are shown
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
