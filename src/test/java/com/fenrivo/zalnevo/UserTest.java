package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.api.UserApiLogin;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.userviews.activity.ExchangeActivity;
import com.fenrivo.zalnevo.userviews.activity.SignInActivity;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.RequestQueue;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** User centre: account, records, contracts and points, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fenrivo.zalnevo.searchlist.MainApp.class)
public class UserTest {
    private ApiServer server;

    @Before
    public void up() {
        server = ApiServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        RxVolley.setRequestQueue(RequestQueue.newRequestQueue(FileUtils.getExternalFileFolder(app)));
        FenrivoRequestClient.init(app, new com.fenrivo.zalnevo.searchlist.api.FenriVoHttpErrorHandler(app), false);
    }

    /** Logs in with the app's own login call and keeps the user as the login controller does. */
    private static void loggedIn(String mobile) throws InterruptedException {
        AtomicReference<FenrivoBasicResponse> answer = new AtomicReference<>();
        FenrivoRequestClient.execute(new UserApiLogin(mobile, "123456"), answer::set);
        await(() -> answer.get() != null);
        ZalneVoGlobal.getInst().setUser(((UserApiLogin.UserApiLoginResponse) answer.get()).entity);
        // the request headers read the session from searchlist's global, which takes the stored user
        com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.newInst(ApplicationProvider.getApplicationContext());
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
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void anExchangeNeedsAHundredPoints() throws Exception {
        loggedIn("13800000004");
        Activity exchange = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        View row = laidOut(exchange.findViewById(R.id.fenrivo_recycleview)).getLayoutManager().findViewByPosition(0);
        assertEquals("专家检测服务", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        row.findViewById(R.id.tvExchange).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您正在兑换专家检测服务，本次兑换将消耗您100积分",
                ((TextView) confirm.findViewById(R.id.tv_dialog_content)).getText().toString());
        confirm.findViewById(R.id.btn_dialog_action).performClick();

        await(() -> server.received("/customerExchange/exchangeOnLineCheck").size() == 1 && ShadowToast.getLatestToast() != null);
        assertEquals("积分不足100，暂不能兑换", lastToast());
    }

    @Test
    public void signingInAddsPointsOncePerDay() throws Exception {
        loggedIn("13800000003");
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
