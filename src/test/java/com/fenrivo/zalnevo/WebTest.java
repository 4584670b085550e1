/*
 * Drives the app's web screens under Robolectric and checks what they do when page scripts send
 * commands through the JS bridge, along with push dialogs, image sharing, WeChat pay, sign-in,
 * call-back, booking and price changes. Each test builds an activity and feeds its bridge a JSON
 * command or calls a bridge method directly. It then reads the effect from started intents, the
 * URL last loaded into the web view, dialogs, toasts, broadcasts, or requests logged by the fake
 * ApiServer. ZalneVoGlobal's user and SharedPrefUtil are reached through getInst(), so tests that
 * need no user or no stored number clear them first.
 */
package com.fenrivo.zalnevo;

import static com.fenrivo.zalnevo.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.activity.ShareImageListActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.searchlist.activity.BrowserDialogActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.thirdpartyutiladapter.WXPayController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Web pages and what they ask of the app through the JS bridge; push; share; WeChat pay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fenrivo.zalnevo.searchlist.MainApp.class)
public class WebTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** What the app sets up once the user has agreed to the terms, and a signed-in user. */
    private ApiServer signedIn() {
        // online() gives the ApiServer whose received(path) log the tests read. The user set below
        // has uId 1001 and phone 13800000001, which the pay test expects back as customerId "1001"
        // and the sign-in test as getUid().
        ApiServer server = online();
        UserEntity user = new UserEntity();
        user.setuId(1001);
        user.setMobile("13800000001");
        user.setSessionId("s-1001");
        // Screens and bridges built after this see the user as signed in; tests that want the
        // server but no user call logout() right after signedIn().
        ZalneVoGlobal.getInst().setUser(user);
        return server;
    }

    /** No screen and no user are left for the test classes after this one. */
    @After
    public void leave() throws Exception {
        // As an @After method this runs after each test, including one whose assertions failed.
        closeScreens();
    }

    private static Menu menuOf(Activity browser) {
        // Runs pending main-thread work first, so menu changes posted after a bridge command are
        // applied before the toolbar menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) browser.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void aPageOpensANativeScreenByItsClassNameWithItsParams() {
        // The third argument is the page title; the first check confirms the URL passed in is the
        // one loaded.
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/activity/index.html", "活动")).setup().get();
        assertEquals("https://h5.marketplace.example/activity/index.html", loadedUrl(browser));

        // With native true, openPage picks the screen by its full class name, and each key/value
        // pair in params is expected to arrive as an extra; here browser_url is the page the next
        // screen loads.
        bridgeOf(browser).execute("{\"method\":\"openPage\",\"content\":{\"native\":true,"
                + "\"className\":\"com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity\","
                + "\"params\":[{\"key\":\"browser_url\",\"value\":\"https://h5.marketplace.example/rule.html\"}]}}");

        // next() takes the screen the browser started, of the class given, so the URL it loaded
        // can be read.
        Activity next = next(browser, NewBrowserActivity.class);
        assertEquals("https://h5.marketplace.example/rule.html", loadedUrl(next));
    }

    @Test
    public void aPageOfAnotherSiteOpensNoNativeScreenByClassName() {
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://beian.miit.gov.cn/#/Integrated/index", "备案查询")).setup().get();   // as the About screen opens it

        // The same openPage command as the test above, but sent from a page whose host is not the
        // app's own.
        bridgeOf(browser).execute("{\"method\":\"openPage\",\"content\":{\"native\":true,"
                + "\"className\":\"com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity\","
                + "\"params\":[{\"key\":\"browser_url\",\"value\":\"https://h5.marketplace.example/rule.html\"}]}}");
        // No started intent at all shows the command was refused rather than sent elsewhere.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aPageOpenedFromAPageRefreshesItWhenDoneAndClosesItWhenAskedTo() {
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/auction/list.html")).setup().get();
        // openWebPage starts the child for a result, which is what lets the two receiveResult
        // calls below reach this browser.
        bridgeOf(browser).execute("{\"method\":\"openWebPage\",\"content\":{\"url\":\"https://h5.marketplace.example/auction/1.html\"}}");
        Intent opened = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals("https://h5.marketplace.example/auction/1.html", opened.getStringExtra("browser_url"));

        // The textItem gives the menu item's title and the script run when it is tapped; tapping
        // action_browser loads "javascript:" plus that script, so "filter()" becomes
        // "javascript:filter()".
        bridgeOf(browser).execute("{\"method\":\"showMenu\",\"content\":{\"textItem\":{\"title\":\"筛选\",\"jsCallback\":\"filter()\"}}}");
        menuOf(browser).performIdentifierAction(R.id.action_browser, 0);
        assertEquals("javascript:filter()", loadedUrl(browser));
        // RESULT_OK from the child reloads the page this browser first opened, replacing the
        // javascript: URL as the last one loaded, and the browser stays open.
        shadowOf(browser).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals("https://h5.marketplace.example/auction/list.html", loadedUrl(browser));
        assertFalse(browser.isFinishing());

        // The close code from the child finishes this browser as well, so a chain of opened pages
        // closes together.
        shadowOf(browser).receiveResult(opened, BrowserActivity.COLSE_ACTIVITY_RECODE, null);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void publishingFromAPageWaitsForTheSignInAndThenOpensThePublishScreen() throws Exception {
        // Signed out first, so jumpToPublishPage has to go through sign-in before it can publish.
        ZalneVoGlobal.getInst().logout();
        com.fenrivo.zalnevo.searchlist.utils.ModelTrampler.init(app, new com.fenrivo.zalnevo.utils.ModelTramplerImpl());   // as MainApp does
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/sell.html")).setup().pause().get();
        bridgeOf(browser).execute("{\"method\":\"jumpToPublishPage\",\"content\":{}}");
        assertEquals(com.fenrivo.zalnevo.activity.LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());   // signed out: the sign-in screen first
        // This broadcast stands for a finished sign-in; idling the looper delivers it, after which
        // the publish screen is the next one started.
        app.sendBroadcast(new Intent("zalnevo_login_success"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMachineTappedInAPageOpensItsDetailScreen() {
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/topic/1.html")).setup().get();
        // Called the way the page's script would call it: id 9, name, price, image, the page link,
        // then two empty strings. The detail screen is expected to get the id as EqId and the link
        // as CarUrl.
        bridgeOf(browser).jumpCarDetail(9, "三一SY215C挖掘机", "45万", "https://img.marketplace.example/9.jpg",
                "https://m.marketplace.example/eq/9.html", "", "");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.fenrivo.zalnevo.common.activity.CarDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(9, started.getIntExtra("EqId", 0));
        assertEquals("https://m.marketplace.example/eq/9.html", started.getStringExtra("CarUrl"));
    }

    @Test
    public void aDepositPaymentAsksTheServerForAPrepayAndTellsThePageWhenWeChatIsMissing() throws Exception {
        ApiServer server = signedIn();
        WXPayController.init(app, "WX_APP_ID_PLACEHOLDER");   // as MainApp does after consent
        // A package entry for WeChat with a signature is installed, so the app finds WeChat
        // present and goes ahead with the prepay request.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        Activity browser = Robolectric.buildActivity(NewBrowserActivity.class,
                NewBrowserActivity.buildIntent(app, "https://h5.marketplace.example/auction/deposit.html", true)).setup().get();

        // The server log is shared, so counting earlier requests first lets get(prepays) read the
        // one this test causes.
        int prepays = server.received("/app/auction/accountFlow/add1").size();
        bridgeOf(browser).execute("{\"method\":\"wechatPay\",\"content\":{\"amount\":\"500\"}}");
        // Polls until the controller holds a prepay id; the catch makes a NullPointerException
        // thrown before the reply count as not yet.
        await(() -> {
            try {
                return WXPayController.getInst().getId() != null;   // set once the prepay has come back
            } catch (NullPointerException notYet) {
                return false;
            }
        });
        // amount comes through as the page sent it, "500", and customerId is the signed-in user's
        // uId 1001 as a string.
        Map<?, ?> params = (Map<?, ?>) server.received("/app/auction/accountFlow/add1").get(prepays).get("params");
        assertEquals("500", params.get("amount"));
        assertEquals("1001", params.get("customerId"));
        assertTrue(WXPayController.getInst().getId().startsWith("prepay"));

        // without WeChat the page hears back at once, with the code -10
        shadowOf(app.getPackageManager()).deletePackage("com.tencent.mm");
        // Same command with WeChat removed; idling the looper is enough for the reply, so no
        // server round trip is awaited.
        bridgeOf(browser).execute("{\"method\":\"wechatPay\",\"content\":{\"amount\":\"500\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        // The callback's argument is JSON that starts with orderSn, whose value is not checked,
        // and ends with the code.
        assertTrue(loadedUrl(browser).startsWith("javascript:wechatPayCallback({\"orderSn\":\""));
        assertTrue(loadedUrl(browser).endsWith("\"code\":\"-10\"})"));
    }

    @Test
    public void thePageSetsTheShareAndTextItemsOfTheMenuAndTheShareSheetHandsTheContentToTheShareSdk() {
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/eq/9.html")).setup().get();
        // The share item stays hidden until the page asks for it.
        assertFalse(menuOf(browser).findItem(R.id.action_share).isVisible());

        // Arguments are title, price text, image address and link; the text item below takes a
        // title and the script to run on tap.
        bridgeOf(browser).showShareBtn("三一SY215C挖掘机", "45万", "https://img.marketplace.example/9.jpg", "https://m.marketplace.example/eq/9.html");
        bridgeOf(browser).showRightNavigatorItem("规则", "showRule()");
        Menu menu = menuOf(browser);
        assertTrue(menu.findItem(R.id.action_share).isVisible());
        assertEquals("规则", menu.findItem(R.id.action_browser).getTitle().toString());

        menu.performIdentifierAction(R.id.action_browser, 0);
        assertEquals("javascript:showRule()", loadedUrl(browser));

        // Opens the share sheet dialog, where the WeChat row is tapped.
        menu.performIdentifierAction(R.id.action_share, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        assertEquals("分享失败", lastToast());   // no WeChat here: the share SDK reports it back

        // menuOf idles the looper again, so the hide is applied before the item is read.
        bridgeOf(browser).hideShareBtn();
        assertFalse(menuOf(browser).findItem(R.id.action_share).isVisible());
    }

    @Test
    public void aPushMessageHandedToTheAppOpensTheScreenItNamesWithItsExtras() throws Exception {
        // pushed() hands this payload to the app and returns the intent it started; after_open
        // go_activity picks the screen from the activity field, and the extra entries are expected
        // on that intent.
        Intent started = pushed("{\"msg_id\":\"m1\",\"body\":{\"title\":\"新设备\",\"text\":\"三一SY215C\",\"after_open\":\"go_activity\","
                + "\"activity\":\"" + NewBrowserActivity.class.getName() + "\"},"
                + "\"extra\":{\"browser_url\":\"https://h5.marketplace.example/news/1.html\",\"ThreadUrl\":\"\"}}");
        assertEquals(NewBrowserActivity.class.getName(), started.getComponent().getClassName());
        // The pushed intent also carries fromeH5 set to true.
        assertTrue(started.getBooleanExtra("fromeH5", false));
        // Built from the pushed intent itself, the page loads the browser_url extra from the
        // payload.
        Activity page = Robolectric.buildActivity(NewBrowserActivity.class, started).setup().get();
        assertEquals("https://h5.marketplace.example/news/1.html", loadedUrl(page));
    }

    @Test
    public void aPushMessageShowsAsAWebDialogWithItsDataAndClosesAtTheCross() {
        // The dialog joins url and data with a "?", so the page and "id=7" load as
        // ".../msg.html?id=7".
        Activity dialog = Robolectric.buildActivity(BrowserDialogActivity.class, BrowserDialogActivity.buildIntent(app,
                "{\"url\":\"https://h5.marketplace.example/msg.html\",\"data\":\"id=7\"}")).setup().get();
        assertEquals("https://h5.marketplace.example/msg.html?id=7", loadedUrl(dialog));
        dialog.findViewById(R.id.iv_close_popup).performClick();
        assertTrue(dialog.isFinishing());

        Activity notWeb = Robolectric.buildActivity(BrowserDialogActivity.class,
                BrowserDialogActivity.buildIntent(app, "{\"url\":\"tiebaobeiapp://home\"}")).setup().get();
        assertTrue(notWeb.isFinishing());   // only web addresses are shown
    }

    @Test
    public void aPushMessageWithAPageOfAnotherSiteIsNotShown() {
        // A page of another site makes the dialog finish at once, and nothing is loaded, so
        // loadedUrl gives null.
        Activity dialog = Robolectric.buildActivity(BrowserDialogActivity.class,
                BrowserDialogActivity.buildIntent(app, "{\"url\":\"https://beian.miit.gov.cn/msg.html\",\"data\":\"id=7\"}")).setup().get();
        assertTrue(dialog.isFinishing());
        assertEquals(null, loadedUrl(dialog));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // Fresco decodes into bitmaps it reuses, which the legacy mode does not draw into
    public void aPageSharesAMachinesPicturesAsCardsThroughTheSystemChooser() throws Exception {
        online();
        // Storage permissions are granted first, so no permission prompt stands between the share
        // screen and the card files it writes.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/eq/5006.html")).setup().get();
        // Three pictures, a visit card image and visitText; the picture screen lets the user
        // choose among the three.
        bridgeOf(browser).execute("{\"method\":\"multiImageShareInfo\",\"content\":{\"eqId\":\"5006\",\"title\":\"卡特彼勒320GC挖掘机\","
                + "\"price\":\"29.6万\",\"address\":\"江苏南京\",\"hour\":\"11500小时\",\"productsTime\":\"2016年\","
                + "\"qrcode_url\":\"https://m.market.example/eq/5006.html\",\"imgList\":[\"https://img.market.example/eq/5006_0.png\","
                + "\"https://img.market.example/eq/5006_1.png\",\"https://img.market.example/eq/5006_2.png\"],"
                + "\"visit_card_url\":\"https://img.market.example/card/21.png\",\"visitText\":\"卡特彼勒320GC挖掘机 29.6万\"}}");
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        // Started for a result with REQUEST_IMAGE_RESULT, so the browser can hear back when
        // sharing ends.
        assertEquals(ShareImageListActivity.REQUEST_IMAGE_RESULT, started.requestCode);
        Activity share = open(started.intent);
        // By the time the share screen has opened, visitText is on the clipboard.
        assertEquals("卡特彼勒320GC挖掘机 29.6万",
                ((android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());

        androidx.recyclerview.widget.RecyclerView grid = share.findViewById(R.id.rc_img);
        TextView done = share.findViewById(R.id.tv_done_text);
        // Done stays disabled until at least one picture is chosen.
        assertFalse(done.isEnabled());
        // laidOut() makes the grid lay out its items, so views at positions 0 and 2 exist to be
        // tapped; two of three chosen shows "完成(2/3)", chosen over total.
        laidOut(grid).getLayoutManager().findViewByPosition(0).performClick();
        grid.getLayoutManager().findViewByPosition(2).performClick();
        assertEquals("完成(2/3)", done.getText().toString());
        done.performClick();
        // The chooser starts only after the cards are written, so the test waits for it.
        await(() -> shadowOf(share).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The read grant lets the app picked in the chooser open the content URIs that follow.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        java.util.List<android.net.Uri> cards = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, cards.size());   // the two pictures drawn as cards, then the visit card
        for (android.net.Uri card : cards) {
            // Each card is served by the app's own FileProvider authority and must decode to a
            // real bitmap, not an empty file.
            assertEquals("com.fenrivo.zalnevo.fileprovider", card.getAuthority());
            assertTrue(android.graphics.BitmapFactory.decodeStream(app.getContentResolver().openInputStream(card)) != null);
        }
    }

    @Test
    public void aPageAsksTheUserToSignInAndThenReadsWhoSignedIn() throws Exception {
        signedIn();
        // These two set up the global extension and login controller the sign-in screen relies on,
        // as the app does at start.
        com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend.newInst(app);   // as MainApp does
        com.fenrivo.zalnevo.activity.controller.LoginController.initLoginController(app);
        // Logged out after signedIn(), so the server is up but the bridge starts with no user and
        // getUid() gives 0.
        ZalneVoGlobal.getInst().logout();
        com.fenrivo.zalnevo.searchlist.utils.ModelTrampler.init(app, new com.fenrivo.zalnevo.utils.ModelTramplerImpl());   // as MainApp does
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/auction/list.html")).setup().get();
        assertEquals(0, bridgeOf(browser).getUid());
        // login() returns true only when it had to open the sign-in screen.
        assertTrue(bridgeOf(browser).login());   // signed out: the sign-in screen opens

        Activity login = next(browser, com.fenrivo.zalnevo.activity.LoginActivity.class);
        // Switches to password sign-in; submitPassword fills in phone and password and submits.
        login.findViewById(R.id.txt_pwd_login).performClick();
        submitPassword(login, "13800000001", "123456");
        // The sign-in screen finishes once the server has answered, and the same bridge then
        // reports uid 1001 and its phone.
        await(login::isFinishing);
        assertTrue(login.isFinishing());

        assertEquals(1001, bridgeOf(browser).getUid());
        assertEquals("13800000001", bridgeOf(browser).getUserPhoneNumber());
        assertFalse(bridgeOf(browser).login());   // signed in: nothing opens
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aPageOfAnotherSiteReachedFromTheAppsPageGetsNoTokenSignOrPhoneOfTheUser() {
        signedIn();
        // A token and sign are put on the user so the checks below can tell a real value from an
        // empty one.
        ZalneVoGlobal.getInst().getUser().setBbsToken("t-1001");
        ZalneVoGlobal.getInst().getUser().setSign("sign-1001");
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/auction/list.html")).setup().get();
        assertEquals("t-1001", bridgeOf(browser).getBbsToken());   // the app's own page

        WebView web = browser.findViewById(R.id.webview);
        // Calling onPageStarted directly stands for the web view following a link; from then on
        // the bridge gives empty strings instead of the user's values.
        web.getWebViewClient().onPageStarted(web, "https://beian.miit.gov.cn/#/Integrated/index", null);   // a link followed to another site
        assertEquals("", bridgeOf(browser).getBbsToken());
        assertEquals("", bridgeOf(browser).getUserSign());
        assertEquals("", bridgeOf(browser).getUserPhoneNumber());
    }

    @Test
    public void aPageOfAnotherSiteTheSigningPageWentOnToGetsNoPhoneAndItsCommandsAndLoadsDoNothing() {
        signedIn();
        // The signing screen hosts its page in a fragment whose own bridge class is cast to here,
        // and its user checks are tested apart from the browser's.
        Activity signing = Robolectric.buildActivity(com.fenrivo.zalnevo.activity.usercenter.RealnameAuthOperationActivity.class,
                com.fenrivo.zalnevo.activity.usercenter.RealnameAuthOperationActivity.buildIntent(app,
                        "https://m.market.example/contract/sign.html?contractId=K1", "签署合同")).setup().get();
        com.fenrivo.zalnevo.fragment.RealnameAuthOperationFragment.BrowserJavaScriptInterface bridge =
                (com.fenrivo.zalnevo.fragment.RealnameAuthOperationFragment.BrowserJavaScriptInterface) bridgeOf(signing);
        assertEquals("13800000001", bridge.getUserPhoneNumber());   // the app's own page

        WebView web = signing.findViewById(R.id.webview);
        web.getWebViewClient().onPageStarted(web, "https://beian.miit.gov.cn/#/Integrated/index", null);   // a link followed to another site
        // The URL shown when the other site started is kept, so the redirect below can be shown to
        // load nothing.
        String shown = loadedUrl(signing);
        assertEquals("", bridge.getUserPhoneNumber());
        // closePage and redirect both come from the other site, so neither may close the screen or
        // load anything.
        bridge.execute("{\"method\":\"closePage\",\"content\":{}}");
        bridge.redirect("https://beian.miit.gov.cn/other.html");
        // Idling lets any work those calls posted run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(signing.isFinishing());
        assertEquals(shown, loadedUrl(signing));
    }

    @Test
    public void aPageOffersACallBackAndTheNumberEnteredOpensTheCallScreen() {
        // The stored number and the user are cleared so the dialog starts with no phone filled in.
        com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil.Companion.getInst().remove("CallCenterPhoneNumber");
        ZalneVoGlobal.getInst().logout();
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/eq/9.html")).setup().get();
        // callCenterDetailDialog shows a dialog whose button takes its label from buttonName and
        // whose call carries eqId "9".
        bridgeOf(browser).execute("{\"method\":\"callCenterDetailDialog\",\"content\":{\"type\":\"general\",\"eqId\":\"9\","
                + "\"waitDetailText\":\"请稍候\",\"buttonName\":\"马上回电\"}}");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("马上回电", ((TextView) dialog.findViewById(R.id.btn_call)).getText().toString());   // the page's name for the button
        android.widget.EditText phone = dialog.findViewById(R.id.etUserPhone);

        phone.setText("1380000000");   // ten digits: refused, the dialog stays
        dialog.findViewById(R.id.btn_call).performClick();
        assertEquals(app.getString(R.string.err_wrong_mobile_format), lastToast());
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        // Eleven digits are accepted: the dialog closes and CallCenterActivity opens with EqId and
        // MobileNumber in its CallCenterArgs bundle.
        phone.setText("13800000002");
        dialog.findViewById(R.id.btn_call).performClick();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity.class.getName(), started.getComponent().getClassName());
        android.os.Bundle args = started.getBundleExtra("CallCenterArgs");
        assertEquals("9", args.getString("EqId"));
        assertEquals("13800000002", args.getString("MobileNumber"));
        // The number entered is kept under CallCenterPhoneNumber for the next such dialog.
        assertEquals("13800000002", com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", ""));
    }

    @Test
    public void aPageThatTakesTheBackKeyGetsItAndOtherwiseBackClosesThePage() {
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/auction/1.html", "auction", true)).setup().get();
        // Once registered, the back key loads "javascript:onBackPressed()" into the page instead
        // of closing the screen.
        bridgeOf(browser).execute("{\"method\":\"registerBackEvent\",\"content\":{\"register\":true}}");
        browser.onBackPressed();
        assertEquals("javascript:onBackPressed()", loadedUrl(browser));
        assertFalse(browser.isFinishing());

        // Unregistering puts the back key back to closing the page.
        bridgeOf(browser).execute("{\"method\":\"registerBackEvent\",\"content\":{\"register\":false}}");
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
        assertEquals(BrowserActivity.COLSE_ACTIVITY_RECODE, shadowOf(browser).getResultCode());   // opened to go back home
    }

    @Test
    @Config(application = com.fenrivo.zalnevo.MainApp.class)   // the app's own, which home needs
    public void aPageSwitchesTheHomeTabStartsAChatThroughHomeAndGoesBackHome() throws Exception {
        signedIn();
        com.fenrivo.zalnevo.im.RongManager.getInstance().init(app);   // as the launcher does
        com.fenrivo.zalnevo.MainApp.clearFenriVoBus(app);   // the bus routes stay with the first MainApp of this JVM: this one's
        ((com.fenrivo.zalnevo.MainApp) app).regFenriVoBus();
        Activity home = Robolectric.buildActivity(com.fenrivo.zalnevo.activity.HomeActivity.class,
                com.fenrivo.zalnevo.activity.HomeActivity.buildIntent(app)).setup().get();
        // The loop ends when no started intent is left, so later reads see only what the bridge
        // causes.
        while (shadowOf(app).getNextStartedActivity() != null) { }   // what home opens by itself
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/auction/1.html")).setup().get();

        // switchTab "sellcar" moves the pager of the home already open to index 2.
        bridgeOf(browser).execute("{\"method\":\"switchTab\",\"content\":{\"tabName\":\"sellcar\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());   // the Sell tab

        // The chat is started through home, so the test waits for it; its target id is expected as
        // "ESJ_M-" plus ownerId 21.
        bridgeOf(browser).execute("{\"method\":\"startConversation\",\"content\":{\"type\":\"text\",\"ownerId\":\"21\","
                + "\"pageName\":\"拍卖详情\",\"buttonName\":\"咨询\"}}");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(com.fenrivo.zalnevo.im.activity.ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("ESJ_M-21", chat.getStringExtra(io.rong.imkit.utils.RouteUtils.TARGET_ID));

        // backToMainPage starts HomeActivity again, where the home screen already open lives.
        bridgeOf(browser).execute("{\"method\":\"backToMainPage\",\"content\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.fenrivo.zalnevo.activity.HomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPageBooksAVisitToAMachineForTheNumberEntered() throws Exception {
        ApiServer server = signedIn();
        // Logged out but with the server kept, so the booking has to ask for a phone number.
        ZalneVoGlobal.getInst().logout();
        com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil.Companion.getInst().remove("CallCenterPhoneNumber");
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/eq/5001.html")).setup().get();
        bridgeOf(browser).execute("{\"method\":\"reserve\",\"content\":{\"eqId\":\"5001\"}}");
        // dialogWith() finds the showing dialog that holds the given view.
        android.app.Dialog booking = dialogWith(R.id.t_et_phone_no);
        ((android.widget.EditText) booking.findViewById(R.id.t_et_phone_no)).setText("138 0000 0003");
        // Counting earlier bookings first lets get(booked) read this test's request from the
        // shared log.
        int booked = server.received("/app/appointmentCheckingCar").size();
        booking.findViewById(R.id.btn_call).performClick();
        // The booking dialog closes once the server has answered.
        await(() -> !booking.isShowing());

        Map<?, ?> sent = (Map<?, ?>) server.received("/app/appointmentCheckingCar").get(booked).get("params");
        assertEquals("13800000003", sent.get("mobile"));
        assertEquals("5001", sent.get("eqId"));
        // A second dialog then shows the success notice, and the number is stored under
        // CallCenterPhoneNumber.
        assertEquals("预约成功", ((TextView) dialogWith(R.id.t_tv_sucess_notice).findViewById(R.id.t_tv_sucess_notice)).getText().toString());
        assertEquals("13800000003", com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", ""));
    }

    @Test
    public void theSellersPageChangesAMachinesPriceAndTheListsAreTold() throws Exception {
        ApiServer server = signedIn();
        // Qualified because the class's own signedIn() hides the statically imported one of the
        // same name.
        AppTestSupport.signedIn("13800000001");
        Activity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://h5.marketplace.example/sell/progress.html?eqId=5005")).setup().get();
        // changePrice opens a dialog for machine 5005, whose current price "21" is later sent as
        // modifyPriceBefore.
        bridgeOf(browser).execute("{\"method\":\"changePrice\",\"content\":{\"eqId\":\"5005\",\"oriPrice\":\"21\"}}");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.EditText price = dialog.findViewById(R.id.et_update_price);
        // Counting earlier requests first lets get(before) read this test's request, and shows
        // that a refused price sends none.
        int before = server.received("/personal/updatePrice").size();

        price.setText("10000");   // in 万: refused, nothing sent
        // The refused price shows error_priceafter and adds no request to the log.
        dialog.findViewById(R.id.btn_dialog_action).performClick();
        assertEquals(app.getString(R.string.error_priceafter), lastToast());
        assertEquals(before, server.received("/personal/updatePrice").size());

        // 19.5 is accepted; the request carries eqId, the price before "21" and the new price
        // "19.5" as strings.
        price.setText("19.5");
        dialog.findViewById(R.id.btn_dialog_action).performClick();
        await(() -> "价格修改成功".equals(lastToast()));
        Map<?, ?> sent = (Map<?, ?>) server.received("/personal/updatePrice").get(before).get("params");
        assertEquals("5005", sent.get("eqId"));
        assertEquals("21", sent.get("modifyPriceBefore"));
        assertEquals("19.5", sent.get("modifyPriceAfter"));
        // After the change the app sends a zalnevo_user_list_updated broadcast so the lists know.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "zalnevo_user_list_updated".equals(i.getAction())));
    }
}
