package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.activity.HomeActivity;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.controller.LoginController;
import com.fenrivo.zalnevo.activity.usercenter.SettingActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.api.FenriVoHttpErrorHandler;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.userviews.activity.ExchangeActivity;
import com.fenrivo.zalnevo.userviews.activity.SignInActivity;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.RequestQueue;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** User centre: account, records, contracts and points, from the Mine tab, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private ApiServer server;

    /** What the launcher does once the user agrees to the terms (MainEntranceActivity's consent dialog). */
    @Before
    public void agreed() {
        server = ApiServer.start();
        SharedPrefUtil.Companion.getInst().putBoolean("PrivacyAndServiceTerm", true);
        RxVolley.setRequestQueue(RequestQueue.newRequestQueue(FileUtils.getExternalFileFolder(app)));
        FenrivoRequestClient.init(app, new FenriVoHttpErrorHandler(app), false);
        LoginController.initLoginController(app);
        // a fresh start: the session holders (static, kept across tests) restore nobody from the cleared preferences
        ZalneVoGlobal.newInst(app);
        ZalneVoGlobalExtend.newInst(app);
        com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.newInst(app);
    }

    /** Types into the login screen's password form and submits it with the terms ticked. */
    private static void submitPassword(Activity login, String mobile, String password) {
        ((TextView) login.findViewById(R.id.et_pwd_login_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_pwd_login_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbPrivacy)).setChecked(true);
        login.findViewById(R.id.btn_pwd_login).performClick();
    }

    /** Signs in on the login screen, as a user does before opening a screen that needs an account. */
    private static void signedIn(String mobile) throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitPassword(login, mobile, "123456");
        await(login::isFinishing);
    }

    /** Runs the main looper (timers included) until the condition holds; the stand-in's answers arrive on it. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String lastToast() {
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The screen an activity started last, built from the intent it started it with. */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void signingInFromTheMineTabRefusesAWrongPasswordThenShowsTheUser() throws Exception {
        org.robolectric.android.controller.ActivityController<HomeActivity> home =
                Robolectric.buildActivity(HomeActivity.class, HomeActivity.buildIntent(app, 4)).setup();
        assertEquals("登录/注册", text(home.get(), R.id.tv_login_user_name));
        home.get().findViewById(R.id.ll_login).performClick();
        Activity login = next(home.get());
        assertTrue(login instanceof LoginActivity);

        submitPassword(login, "13800000001", "654321");
        await(() -> lastToast().length() > 0);
        assertEquals("用户名或密码错误", lastToast());
        assertFalse(login.isFinishing());

        submitPassword(login, "13800000001", "123456");
        await(login::isFinishing);
        home.pause().resume();
        assertEquals("张伟", text(home.get(), R.id.tv_login_user_name));
        // the requests now carry the session: the points screen reads this user's points
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        await(() -> text(signIn, R.id.tvPoints).equals("当前积分：120"));
        assertEquals(1001, ZalneVoGlobal.getInst().getUser().getuId());
    }

    @Test
    public void signingOutInSettingsForgetsTheUser() throws Exception {
        signedIn("13800000002");
        org.robolectric.android.controller.ActivityController<HomeActivity> home =
                Robolectric.buildActivity(HomeActivity.class, HomeActivity.buildIntent(app, 4)).setup();
        home.get().findViewById(R.id.clSetting).performClick();
        Activity settings = next(home.get());
        assertTrue(settings instanceof SettingActivity);
        settings.findViewById(R.id.btn_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) confirm.findViewById(R.id.tv_dialog_content)).getText().toString());
        confirm.findViewById(R.id.btn_dialog_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.isFinishing());
        assertFalse(ZalneVoGlobal.getInst().isLogin());
        assertFalse(com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.getInst().isLogin());
        // home restarts itself for the signed-out state
        assertTrue(home.get().isFinishing());
        assertEquals("登录/注册", text(next(home.get()), R.id.tv_login_user_name));
    }

    @Test
    public void anExchangeNeedsAHundredPoints() throws Exception {
        signedIn("13800000004");
        Activity exchange = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        View row = laidOut(exchange.findViewById(R.id.fenrivo_recycleview)).getLayoutManager().findViewByPosition(0);
        assertEquals("专家检测服务", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        row.findViewById(R.id.tvExchange).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您正在兑换专家检测服务，本次兑换将消耗您100积分",
                ((TextView) confirm.findViewById(R.id.tv_dialog_content)).getText().toString());
        confirm.findViewById(R.id.btn_dialog_action).performClick();

        await(() -> server.received("/customerExchange/exchangeOnLineCheck").size() == 1 && lastToast().length() > 0);
        assertEquals("积分不足100，暂不能兑换", lastToast());
    }

    @Test
    public void signingInAddsPointsOncePerDay() throws Exception {
        signedIn("13800000003");
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        await(() -> text(signIn, R.id.tvPoints).equals("当前积分：0"));
        assertEquals("签到", text(signIn, R.id.tvSign));

        signIn.findViewById(R.id.tvSign).performClick();
        await(() -> text(signIn, R.id.tvPoints).equals("当前积分：5"));
        assertEquals("已签到", text(signIn, R.id.tvSign));
        assertFalse(signIn.findViewById(R.id.tvSign).isEnabled());
        assertEquals(1, server.received("/signIn/addSignIn").size());
    }
}
