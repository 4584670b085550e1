/*
 * Robolectric tests that drive the user-centre screens the way a user would: signing in, out and
 * up, password and nickname changes, points and exchanges, histories, favourites, contracts,
 * settings and account cancellation. Before each test, agreed() takes a fresh ApiServer from
 * online(), stores the consent flag and rebuilds the static session holders, so no user is
 * restored. After each test, signedOut() closes the screens. The helpers feed one another:
 * signedIn() logs a fixture account in through LoginActivity, and mine() then builds the Mine tab,
 * which reads that session. tap() clicks and returns the screen started, pushed() opens screens
 * that only a push names, and sent() fires an app request directly. Assertions read the views,
 * toasts and dialogs, and the requests the server recorded through received(), lastSent() and
 * codeSentTo().
 */
package com.fenrivo.zalnevo;

import static com.fenrivo.zalnevo.AppTestSupport.*;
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.activity.HomeActivity;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.controller.LoginController;
import com.fenrivo.zalnevo.activity.usercenter.SettingActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.userviews.activity.ExchangeActivity;
import com.fenrivo.zalnevo.userviews.activity.SignInActivity;

import org.junit.After;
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
    /**
     * The application context; the helpers use it to build intents, and pushed() and the
     * permission grants go through its shadow.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Replaced on every test by online(); tests that count requests read received() before acting,
     * so requests left over from earlier tests don't satisfy their waits.
     */
    private ApiServer server;

    /** What the launcher does once the user agrees to the terms (MainEntranceActivity's consent dialog). */
    @Before
    public void agreed() {
        // The ApiServer returned here answers every request the screens make; its recorded
        // requests and sent codes are what the assertions inspect.
        server = online();
        // Set before any screen or controller is built, so the screens in each test start as they
        // would after consent.
        SharedPrefUtil.Companion.getInst().putBoolean("PrivacyAndServiceTerm", true);
        // Needed before LoginController.getInst() is used directly, as the account-cancellation
        // test does for its code logins.
        LoginController.initLoginController(app);
        // a fresh start: the session holders (static, kept across tests) restore nobody from the cleared preferences
        ZalneVoGlobal.newInst(app);
        // All three holders are rebuilt because the tests read each one: sign-out checks both
        // ZalneVoGlobal classes, and registration and binding check ZalneVoGlobalExtend.
        ZalneVoGlobalExtend.newInst(app);
        com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.newInst(app);
    }

    /** Leaves no screen open and nobody signed in for the test classes that run next in this JVM (the holders are static). */
    @After
    public void signedOut() throws Exception {
        // As an @After method this runs whether the test passed or failed.
        closeScreens();
    }

    /** Signs in on the login screen, as a user does before opening a screen that needs an account. */
    private static void signedIn(String mobile) throws InterruptedException {
        // setup() runs the screen through create, start and resume, so its input views exist
        // before submitPassword fills them.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Every account the tests sign in through this helper uses "123456"; the wrong-password
        // test shows that "654321" is refused.
        submitPassword(login, mobile, "123456");
        // The login screen finishes only after a successful answer, so this wait returns once the
        // session is set.
        await(login::isFinishing);
    }

    /** The Mine tab, as the home screen opens it. */
    private org.robolectric.android.controller.ActivityController<HomeActivity> mine() {
        // Tab index 4 is the Mine tab. Each call builds a new HomeActivity, so it shows the
        // session as it stands at that moment; that is why tests call mine() after signedIn()
        // rather than before.
        return Robolectric.buildActivity(HomeActivity.class, HomeActivity.buildIntent(app, 4)).setup();
    }

    /** Taps a view and opens the screen the tap started. */
    private static Activity tap(Activity on, int id) {
        while (shadowOf(on).getNextStartedActivity() != null) ;   // what the screen started before (a prompt at start)
        // The started-intent queue was drained just above, so the only intent left after this
        // click is the one the click started, and next() opens that one instead of a prompt queued
        // at start.
        on.findViewById(id).performClick();
        // Turns the intent the click started into a running screen and returns it; a click that
        // starts nothing gives tap() nothing to return.
        return next(on);
    }

    /**
     * Sets the text directly, without key events; text watchers on the field still run, because
     * setText notifies them.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Sends one of the app's own requests (as the screen that makes it would) and waits for the answer. */
    private static fenrivo.sdk.rxvolley.FenrivoBasicResponse sent(com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi api)
            throws InterruptedException {
        // The response arrives through a callback, which may not run on the test thread, so it is
        // held in an AtomicReference that the wait below polls until it is no longer null.
        java.util.concurrent.atomic.AtomicReference<fenrivo.sdk.rxvolley.FenrivoBasicResponse> answer = new java.util.concurrent.atomic.AtomicReference<>();
        // Sends the request object through the app's own client, so the path and parameters match
        // what the real screen would send.
        com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient.execute(api, answer::set);
        await(() -> answer.get() != null);
        // Returns the whole response; the tests treat mStatus 0 as a request the server accepted.
        return answer.get();
    }

    private static String sign() {
        // Reads the signature of the user currently in ZalneVoGlobal, so it works only after
        // sign-in; it is passed into the request objects that sent() fires.
        return ZalneVoGlobal.getInst().getUser().getSign();
    }

    /**
     * A push message tapped: the push SDK hands it to the app's handler, which opens the screen it names by class name
     * with its extras (the only way the app reaches the screens no other screen starts).
     */
    private Activity pushed(Class<? extends Activity> screen, String extras) throws InterruptedException {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The application's started-intent queue was drained just above, so open() receives the
        // screen this message starts. The payload asks for go_activity with the screen's class
        // name. extras is spliced in verbatim, so callers pass pairs already quoted:
        // "\"NickName\":\"x\"" gives extra {"NickName":"x"}, and "" gives an empty object.
        return open(AppTestSupport.pushed("{\"msg_id\":\"u1\",\"body\":{\"title\":\"\",\"text\":\"\",\"after_open\":\"go_activity\","
                + "\"activity\":\"" + screen.getName() + "\"},\"extra\":{" + extras + "}}"));
    }

    /**
     * Signs in from the Mine tab's login row: a wrong password leaves the login screen open with
     * an error toast, and the right one shows the user's name and gives later requests that user's
     * session.
     */
    @Test
    public void signingInFromTheMineTabRefusesAWrongPasswordThenShowsTheUser() throws Exception {
        org.robolectric.android.controller.ActivityController<HomeActivity> home = mine();
        // Signed out, the name row shows the login/register label rather than a name.
        assertEquals("登录/注册", text(home.get(), R.id.tv_login_user_name));
        home.get().findViewById(R.id.ll_login).performClick();
        Activity login = next(home.get());
        assertTrue(login instanceof LoginActivity);

        submitPassword(login, "13800000001", "654321");
        // Waits for both a toast and the server's answer, so the toast read next is the reply to
        // this login, not an earlier one.
        await(() -> lastToast().length() > 0 && answered());
        assertEquals("用户名或密码错误", lastToast());
        assertFalse(login.isFinishing());

        submitPassword(login, "13800000001", "123456");
        await(login::isFinishing);
        // Pausing and resuming the tab makes it reread the session; the name appears only after
        // this.
        home.pause().resume();
        assertEquals("张伟", text(home.get(), R.id.tv_login_user_name));
        // the requests now carry the session: the points screen reads this user's points
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The points screen is built after sign-in, so its request carries this account's session;
        // this account holds 120 points, and its uId of 1001 confirms which account answered.
        await(() -> text(signIn, R.id.tvPoints).equals("当前积分：120"));
        assertEquals(1001, ZalneVoGlobal.getInst().getUser().getuId());
    }

    /**
     * Signing out from Settings needs a confirmation; afterwards both session holders are empty
     * and the home screen restarts showing the login row.
     */
    @Test
    public void signingOutInSettingsForgetsTheUser() throws Exception {
        signedIn("13800000002");
        org.robolectric.android.controller.ActivityController<HomeActivity> home = mine();
        home.get().findViewById(R.id.clSetting).performClick();
        Activity settings = next(home.get());
        assertTrue(settings instanceof SettingActivity);
        settings.findViewById(R.id.btn_exit).performClick();
        // The latest dialog is the one the exit button just showed; its text is checked before the
        // confirm button is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) confirm.findViewById(R.id.tv_dialog_content)).getText().toString());
        confirm.findViewById(R.id.btn_dialog_action).performClick();
        // Runs the work posted to the main thread after the confirm, which is where the settings
        // screen and the home screen finish.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.isFinishing());
        assertFalse(ZalneVoGlobal.getInst().isLogin());
        assertFalse(com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.getInst().isLogin());
        // home restarts itself for the signed-out state
        assertTrue(home.get().isFinishing());
        // next() opens the home screen that restarted itself, and the new instance shows the
        // signed-out label.
        assertEquals("登录/注册", text(next(home.get()), R.id.tv_login_user_name));
    }

    /**
     * This account has fewer than 100 points, so the exchange is refused after the confirm dialog
     * states its 100-point cost.
     */
    @Test
    public void anExchangeNeedsAHundredPoints() throws Exception {
        signedIn("13800000004");
        Activity exchange = tap(pushed(SignInActivity.class, ""), R.id.tvExchange);
        assertTrue(exchange instanceof ExchangeActivity);
        View row = laidOut(exchange.findViewById(R.id.fenrivo_recycleview)).getLayoutManager().findViewByPosition(0);
        assertEquals("专家检测服务", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        row.findViewById(R.id.tvExchange).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您正在兑换专家检测服务，本次兑换将消耗您100积分",
                ((TextView) confirm.findViewById(R.id.tv_dialog_content)).getText().toString());
        // Counting the check requests first lets the wait below require a new request from this
        // confirm, not one left by another test.
        int checks = server.received("/customerExchange/exchangeOnLineCheck").size();
        confirm.findViewById(R.id.btn_dialog_action).performClick();

        // The toast is read only after the new request has been answered; reading it earlier could
        // see no toast or an older one.
        await(() -> server.received("/customerExchange/exchangeOnLineCheck").size() > checks && answered());
        assertEquals("积分不足100，暂不能兑换", lastToast());
    }

    /**
     * The account with 120 points exchanges the first item: it then appears in my exchanges as
     * unused, and the points fall by its 100-point cost.
     */
    @Test
    public void anExchangeShowsInMyExchangesAndTakesItsPointsOff() throws Exception {
        signedIn("13800000001");
        Activity signIn = pushed(SignInActivity.class, "");
        Activity exchange = tap(signIn, R.id.tvExchange);
        laidOut(exchange.findViewById(R.id.fenrivo_recycleview)).getLayoutManager().findViewByPosition(0).findViewById(R.id.tvExchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        await(() -> shownDialog("恭喜您兑换成功。") != null);
        // The success dialog's action button opens the list of my exchanges, which next() picks up
        // from the exchange screen.
        shownDialog("恭喜您兑换成功。").findViewById(R.id.btn_dialog_action).performClick();   // 查看
        Activity mine = next(exchange);
        await(() -> shown(mine).contains("专家检测服务"));
        assertTrue(shown(mine).contains("未使用"));
        // A new points screen is opened so it loads the balance again: 120 points less the 100
        // spent gives the 20 awaited below.
        Activity points = pushed(SignInActivity.class, "");
        await(() -> text(points, R.id.tvPoints).equals("当前积分：20"));
    }

    /**
     * This account starts at 0 points; one sign-in tap adds 5, labels the button as done and
     * disables it, and sends exactly one addSignIn request.
     */
    @Test
    public void signingInAddsPointsOncePerDay() throws Exception {
        signedIn("13800000003");
        Activity signIn = pushed(SignInActivity.class, "");
        await(() -> text(signIn, R.id.tvPoints).equals("当前积分：0"));
        assertEquals("签到", text(signIn, R.id.tvSign));

        int signIns = server.received("/signIn/addSignIn").size();
        signIn.findViewById(R.id.tvSign).performClick();
        await(() -> text(signIn, R.id.tvPoints).equals("当前积分：5"));
        assertEquals("已签到", text(signIn, R.id.tvSign));
        assertFalse(signIn.findViewById(R.id.tvSign).isEnabled());
        // Counting before the tap and adding one shows that the tap sent a single request.
        assertEquals(signIns + 1, server.received("/signIn/addSignIn").size());
    }

    /**
     * Code login: asking for an SMS code first shows a picture-code dialog, whose text travels
     * with the send request. A short code is refused locally, and the code the server sent signs
     * the user in.
     */
    @Test
    public void signingInWithAnSmsCodeAsksForThePictureCodeFirst() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_code_login).performClick();
        type(login, R.id.et_vc_login_mobile, "13900000021");
        login.findViewById(R.id.t_public_verification_code).performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        ((TextView) captcha.findViewById(R.id.et_vc_capcha_code)).setText("x7k2");
        captcha.findViewById(R.id.btn_done).performClick();
        // Waits until the server has recorded a code for this mobile and answered, so the sent
        // request can be inspected.
        await(() -> server.codeSentTo("13900000021") != null && answered());
        assertTrue(lastSent("/user/security/sendVerifyCode").toString().contains("x7k2"));

        type(login, R.id.et_vc_login_password, "12");
        ((CheckBox) login.findViewById(R.id.cbPrivacy)).setChecked(true);
        login.findViewById(R.id.btn_vc_login).performClick();
        // No wait is needed here: the two-digit code is refused by the screen itself before any
        // request.
        assertEquals(login.getString(R.string.input_right_verfication), lastToast());
        type(login, R.id.et_vc_login_password, server.codeSentTo("13900000021"));
        login.findViewById(R.id.btn_vc_login).performClick();
        await(login::isFinishing);
        assertEquals("13900000021", ZalneVoGlobalExtend.getInst().getUser().getMobile());
    }

    /**
     * Registration: a wrong SMS code is refused by the server, the right one leads to the password
     * step, an all-digit password is refused, and "abc123" finishes sign-up and signs the user in.
     */
    @Test
    public void registeringFromTheLoginScreenChecksTheCodeThenSignsIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity register = tap(login, R.id.txt_pwd_reg);
        type(register, R.id.et_public_mobile, "13900000022");
        register.findViewById(R.id.iv_public_verification_code).performClick();
        await(() -> server.codeSentTo("13900000022") != null && answered());
        // Types a code that differs from the one sent: "1111" if the server sent "0000", otherwise
        // "0000", so this attempt is always wrong.
        type(register, R.id.et_public_verification_code, "0000".equals(server.codeSentTo("13900000022")) ? "1111" : "0000");
        ((CheckBox) register.findViewById(R.id.tv_service_terms)).setChecked(true);
        register.findViewById(R.id.btn_public_next).performClick();
        await(() -> lastToast().equals("验证码错误"));

        type(register, R.id.et_public_verification_code, server.codeSentTo("13900000022"));
        register.findViewById(R.id.btn_public_next).performClick();
        // The password field exists only once the code step is accepted, so waiting for the view
        // waits for the server's answer.
        await(() -> register.findViewById(R.id.et_regiester_password) != null);
        type(register, R.id.et_regiester_password, "123456");
        register.findViewById(R.id.btn_regiester_done).performClick();
        // The all-digit "123456" is refused by the screen with the format message straight away,
        // while "abc123" below is accepted.
        assertEquals(register.getString(R.string.error_input_password_format), lastToast());
        type(register, R.id.et_regiester_password, "abc123");
        register.findViewById(R.id.btn_regiester_done).performClick();
        await(register::isFinishing);
        assertEquals("13900000022", ZalneVoGlobalExtend.getInst().getUser().getMobile());
        assertTrue(com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.getInst().isLogin());

        // signed in again, the new account (no forum profile) heads the Mine tab itself
        signOut();
        submitPassword(login, "13900000022", "abc123");
        await(login::isFinishing);
        // With no nickname of its own, the account's name row shows its mobile number.
        assertEquals("13900000022", text(mine().get(), R.id.tv_login_user_name));
    }

    /**
     * Password reset: an SMS code to the mobile unlocks the new-password step, and the new
     * password then works for login.
     */
    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity reset = tap(login, R.id.tv_forget_password);
        type(reset, R.id.et_public_mobile, "13800000006");
        reset.findViewById(R.id.iv_public_verification_code).performClick();
        await(() -> server.codeSentTo("13800000006") != null && answered());
        type(reset, R.id.et_public_verification_code, server.codeSentTo("13800000006"));
        reset.findViewById(R.id.btn_public_next).performClick();
        // The new-password field appears only after the code has been accepted.
        await(() -> reset.findViewById(R.id.et_reset_password) != null);
        type(reset, R.id.et_reset_password, "new2pass");
        reset.findViewById(R.id.btn_confirmation).performClick();
        await(reset::isFinishing);

        // Logging in on the first login screen with the new password proves the reset reached the
        // server.
        submitPassword(login, "13800000006", "new2pass");
        await(login::isFinishing);
        assertEquals("13800000006", ZalneVoGlobalExtend.getInst().getUser().getMobile());
    }

    /**
     * Password change from user info: a wrong old password is refused with the server's message,
     * the right one changes the password, and the new password then signs in.
     */
    @Test
    public void thePasswordIsChangedFromTheUserInfoScreen() throws Exception {
        signedIn("13800000005");
        // With a user signed in, the Mine tab's login row opens the user info screen instead of
        // login.
        Activity info = tap(mine().get(), R.id.ll_login);
        Activity change = tap(info, R.id.rl_change_password);
        type(change, R.id.et_old_password, "654321");
        type(change, R.id.et_new_password, "abc456");
        change.findViewById(R.id.btn_change).performClick();
        await(() -> lastToast().length() > 0 && answered());
        assertEquals("原密码错误", lastToast());

        type(change, R.id.et_old_password, "123456");
        change.findViewById(R.id.btn_change).performClick();
        await(change::isFinishing);
        assertEquals("密码修改成功", lastToast());
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitPassword(login, "13800000005", "abc456");
        await(login::isFinishing);
    }

    /**
     * Nickname change: the screen shows the nickname it got as an extra, and saving sends the new
     * one to the server and stores it in the session.
     */
    @Test
    public void aNewNicknameIsSavedOnTheServerAndKept() throws Exception {
        signedIn("13800000004");
        // no screen starts it: a message naming it does, with the nickname under the key the screen reads
        Activity nick = pushed(com.fenrivo.zalnevo.activity.usercenter.ChangeNickNameActivity.class, "\"NickName\":\"刘洋\"");
        assertEquals("刘洋", text(nick, R.id.et_nicke_content));
        type(nick, R.id.et_nicke_content, "刘洋挖机");
        // Saving happens through the options menu item, so the test clicks the menu item rather
        // than a view.
        shadowOf(nick).clickMenuItem(R.id.action_save);
        await(nick::isFinishing);
        assertTrue(lastSent("/register/edit/1004").toString().contains("刘洋挖机"));
        assertEquals("刘洋挖机", ZalneVoGlobalExtend.getInst().getUser().getNickName());
    }

    /**
     * Leaving with an unsaved nickname asks whether to save; confirming sends exactly one edit
     * request carrying the new name and updates the session.
     */
    @Test
    public void aNicknameSavedFromTheBackKeysDialogReachesTheServer() throws Exception {
        signedIn("13800000004");
        Activity nick = pushed(com.fenrivo.zalnevo.activity.usercenter.ChangeNickNameActivity.class, "\"NickName\":\"刘洋\"");
        type(nick, R.id.et_nicke_content, "刘洋二手");
        int sent = server.received("/register/edit/1004").size();
        nick.onBackPressed();   // changed: asks whether to save
        // dialogWith finds the dialog that has the action button, and the press confirms the save.
        dialogWith(R.id.btn_dialog_action).findViewById(R.id.btn_dialog_action).performClick();
        await(nick::isFinishing);
        assertEquals(sent + 1, server.received("/register/edit/1004").size());
        assertTrue(lastSent("/register/edit/1004").toString().contains("刘洋二手"));
        assertEquals("刘洋二手", ZalneVoGlobalExtend.getInst().getUser().getNickName());
    }

    /**
     * Building the detail intent for a machine is enough to save the visit on the server, and the
     * machine then appears in the browsing history opened from Mine.
     */
    @Test
    public void aMachineOpenedFromAListShowsInTheBrowsingHistory() throws Exception {
        signedIn("13800000003");
        // what a list row does when tapped: the intent saves the visit
        int saves = server.received("/personal/browse/save/5001").size();
        // Only the intent is built and no screen is started; the save request comes from building
        // it.
        com.fenrivo.zalnevo.common.activity.CarDetailActivity.buildIntent(app, 5001, "2018年 三一SY75C挖掘机", "11.9万",
                "https://img.market.example/eq/5001_0.png", "https://m.market.example/detail/5001.html");
        await(() -> server.received("/personal/browse/save/5001").size() > saves);
        Activity history = tap(mine().get(), R.id.tv_browser_history);
        await(() -> shown(history).contains("三一SY75C"));
    }

    /**
     * Signed out, 21 machines are opened one by one; after each, the local cache must hold exactly
     * those opened, newest first. The history screen then shows 20 rows, 21 and 20 on top, and
     * machine 01 gone.
     */
    @Test
    public void aSignedOutUsersBrowsingHistoryKeepsTheTwentyNewestMachines() throws Exception {
        // signed out, the phone keeps the last 20 machines opened; a 21st drops the oldest
        for (int n = 1; n <= 21; n++) {
            // Ids run from 9001 to 9021, so the machine opened in round n has id 9000 + n.
            int eqId = 9000 + n;
            com.fenrivo.zalnevo.common.activity.CarDetailActivity.buildIntent(app, eqId, String.format("机器%02d", n), "10万",
                    "https://img.market.example/eq/5001_0.png", "https://m.market.example/detail/" + eqId + ".html");
            // each open is kept by a thread of its own, item by item: the next one waits until it is all written
            int opened = n;
            // The cache is read again on every poll until it matches what this round expects.
            await(() -> {
                java.util.List<Integer> kept = new java.util.ArrayList<>();
                for (com.zalnevo.generator.entity.EquipmentRecordListEntity e
                        : new com.fenrivo.zalnevo.common.controller.HistoryDataController().loadLocalHistoryCache()) kept.add(e.getEqId());
                // In round 21 only the newest entry is checked, because trimming to 20 may still
                // be in progress while the new one is written.
                if (opened == 21) return !kept.isEmpty() && kept.get(0) == eqId;
                // In earlier rounds the list must be exactly n long, with entry i equal to the
                // newest id minus i; after round 3 that is [9003, 9002, 9001].
                for (int i = 0; i < opened; i++) if (kept.size() != opened || kept.get(i) != eqId - i) return false;
                return true;
            });
        }
        // Gives the last round's remaining writes time to finish before the history screen reads
        // the cache.
        settle(1000);   // the last thread's other items
        Activity history = tap(mine().get(), R.id.tv_browser_history);
        // The first RecyclerView found in the window is the history list.
        androidx.recyclerview.widget.RecyclerView list = find(history.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        await(() -> list.getAdapter().getItemCount() > 0);
        java.util.List<String> rows = new java.util.ArrayList<>();
        // Each bound row's texts are joined into one string; the checks below rely on a "|" ending
        // the title.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(texts(bound(list, i)));
        // Twenty-one opens with room for twenty leaves twenty rows; passing rows.toString() as the
        // message shows the actual list if the check fails.
        assertEquals(rows.toString(), 20, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("机器21|") && rows.get(1).contains("机器20|"));
        assertFalse(rows.toString(), rows.toString().contains("机器01"));
    }

    /**
     * The coupons list shows the coupon the server holds for this account.
     */
    @Test
    public void myCouponsShowWhatTheServerHolds() throws Exception {
        signedIn("13800000001");
        Activity coupons = tap(mine().get(), R.id.tv_my_coupon);
        await(() -> shown(coupons).contains("验机券"));
    }

    /**
     * The message centre, built directly with its intent, lists the server's welcome message.
     */
    @Test
    public void theMessageCentreListsThePushMessages() throws Exception {
        signedIn("13800000001");
        Activity messages = Robolectric.buildActivity(com.fenrivo.zalnevo.userviews.activity.MessageCenterActivity.class,
                com.fenrivo.zalnevo.userviews.activity.MessageCenterActivity.buildIntent(app, true)).setup().get();
        await(() -> shown(messages).contains("欢迎使用"));
    }

    /**
     * Feedback: the phone field is prefilled with the account's mobile. The 3-character text is
     * refused locally, while the 14-character one passes the 10-character minimum and is sent.
     */
    @Test
    public void feedbackNeedsTenCharactersAndReachesTheServer() throws Exception {
        signedIn("13800000002");
        Activity feedback = tap(mine().get(), R.id.btn_feed_back);
        assertEquals("13800000002", text(feedback, R.id.et_phone_no));
        type(feedback, R.id.et_feed_back, "太慢了");
        feedback.findViewById(R.id.btn_submit).performClick();
        // No wait: the short text is refused before any request is made.
        assertEquals("请输入反馈内容", lastToast());
        type(feedback, R.id.et_feed_back, "搜索结果加载太慢了，希望改进");
        feedback.findViewById(R.id.btn_submit).performClick();
        await(feedback::isFinishing);
        assertEquals("反馈已提交，谢谢", lastToast());
        assertTrue(lastSent("/user/feedback/1002").toString().contains("搜索结果加载太慢了"));
    }

    /**
     * A favourite added through the app's own request appears in my favourites, and the delete
     * button sends a clear request for it and removes the row.
     */
    @Test
    public void aFavouriteFromTheBuyListShowsInMyFavouritesAndCanBeRemoved() throws Exception {
        signedIn("13800000001");
        // the buy list's long-press "favourite"
        assertEquals(0, sent(new com.fenrivo.zalnevo.searchlist.api.UserApiAddFavorite("5001", sign())).mStatus);
        Activity favourites = tap(mine().get(), R.id.tv_my_following);
        await(() -> shown(favourites).contains("SY75C"));
        favourites.findViewById(R.id.tv_del_btn).performClick();
        // Waits for both the clear request naming machine 5001 and the row's disappearance from
        // the screen.
        await(() -> lastSent("/personal/favorite/clear").toString().contains("5001") && !shown(favourites).contains("SY75C"));
    }

    /**
     * A bargain offer, made with the SMS code just sent to the buyer, appears in the bargain
     * records along with its offered amount of 10.
     */
    @Test
    public void aBargainOfferedOnAMachineShowsInTheBargainRecords() throws Exception {
        signedIn("13800000002");
        // the machine page's bargain dialog: a code to the buyer's mobile, then the offer
        sent(new com.fenrivo.zalnevo.searchlist.api.InfoApiSendCode("13800000002", 3));
        // The code is read back from the server, so the offer carries the code that was actually
        // sent.
        assertEquals(0, sent(new com.fenrivo.zalnevo.searchlist.api.InfoApiBargainSub("5001", "10", "13800000002",
                server.codeSentTo("13800000002"), sign())).mStatus);
        Activity bargains = tap(mine().get(), R.id.tv_bargain_record);
        await(() -> shown(bargains).contains("SY75C"));
        assertTrue(shown(bargains).contains("10"));
    }

    /**
     * A call request for machine 5001 appears in the enquiry records.
     */
    @Test
    public void aCallAboutAMachineShowsInTheEnquiryRecords() throws Exception {
        signedIn("13800000003");
        // the call centre's call request for the machine
        sent(new com.fenrivo.zalnevo.searchlist.api.InfoApiCallCenter("13800000003", "", "5001", "", "L"));
        Activity enquiries = tap(mine().get(), R.id.tv_enquiry_record);
        await(() -> shown(enquiries).contains("SY75C"));
    }

    /**
     * Tapping a contract opens its detail screen, which asks for contract C1 and shows its
     * finished state.
     */
    @Test
    public void aContractIOwnOpensItsDetailFromTheContractList() throws Exception {
        signedIn("13800000002");
        Activity contracts = tap(mine().get(), R.id.tvMyContract);
        await(() -> shown(contracts).contains("XE215DA"));
        contracts.findViewById(R.id.llContract).performClick();
        Activity detail = next(contracts);
        assertTrue(detail instanceof com.fenrivo.zalnevo.contract.ContractInfoActivity);
        await(() -> lastSent("/outContract/getOutContract").toString().contains("C1"));
        await(() -> shown(detail).contains("已完成"));
        assertTrue(lastSent("/outContract/getOutContract").toString().contains("C1"));
    }

    /**
     * A fractional deal price is shown unchanged in the contract's equipment form, and saving with
     * the price cleared is refused with a toast while the form stays open.
     */
    @Test
    public void aContractsEquipmentKeepsThePricesFractionAndAsksForAClearedPrice() throws Exception {
        signedIn("13800000002");
        // Edits the server's contract data in place before the list is loaded, setting C1's deal
        // amount to 260000.5.
        for (java.util.Map<String, Object> k : kept("outContracts")) if ("C1".equals(k.get("contractId"))) k.put("turnoverAmount", "260000.5");
        Activity contracts = tap(mine().get(), R.id.tvMyContract);
        await(() -> shown(contracts).contains("XE215DA"));
        contracts.findViewById(R.id.llContract).performClick();
        Activity detail = next(contracts);
        await(() -> shown(detail).contains("已完成"));
        Activity equipment = tap(detail, R.id.tvEqInfo);
        await(() -> answered() && shown(equipment).contains("XE215DA"));
        // The price field is the input view inside the tvPrice row.
        EditText price = equipment.findViewById(R.id.tvPrice).findViewById(R.id.etInput);
        assertEquals("260000.5", price.getText().toString());
        price.setText("");
        equipment.findViewById(R.id.btnSave).performClick();
        assertEquals("请填写设备成交价格", lastToast());
        assertFalse(equipment.isFinishing());
    }

    /**
     * A deposit waiting for this account opens its detail with the 5000.00 amount; confirming
     * finishes the screen and sends the task request for F1.
     */
    @Test
    public void aDepositWaitingForMeIsConfirmedFromTheDepositList() throws Exception {
        signedIn("13800000001");
        Activity deposits = tap(mine().get(), R.id.tv_deposit_list);
        await(() -> shown(deposits).contains("三一SY75C挖掘机"));
        Activity detail = tap(deposits, R.id.tv_action);
        assertTrue(shown(detail).contains("5000.00"));
        detail.findViewById(R.id.tvSubmit).performClick();
        // The latest dialog is the confirm dialog shown by the submit button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        await(detail::isFinishing);
        assertEquals("确认完成", lastToast());
        assertTrue(lastSent("/flow/task/aduit").toString().contains("F1"));
    }

    /**
     * For an account with VIP data, the Mine tab shows a VIP card with level and progress in place
     * of the login row, and tapping the card opens the VIP web page.
     */
    @Test
    public void theVipCardShowsMyLevelInsteadOfTheLoginRow() throws Exception {
        signedIn("13800000001");
        org.robolectric.android.controller.ActivityController<HomeActivity> home = mine();
        await(() -> text(home.get(), R.id.tv_vip_name).length() > 0);   // the card shows before the VIP answers fill it
        assertTrue(shown(home.get()).contains("|黄金会员|"));
        assertEquals("距铂金还差380分", text(home.get(), R.id.tv_vip_next_level));   // 120 points, 铂金 from 500
        assertFalse(home.get().findViewById(R.id.ll_login).isShown());
        Activity vip = tap(home.get(), R.id.vip_card_panel);
        // The card starts a browser screen whose page address is passed in the browser_url extra.
        assertEquals("https://m.shop.example/app/vip", vip.getIntent().getStringExtra("browser_url"));
    }

    /**
     * A machine this account went to see appears in the visit history.
     */
    @Test
    public void aMachineIWentToSeeShowsInTheVisitHistory() throws Exception {
        signedIn("13800000001");
        Activity visits = tap(mine().get(), R.id.tv_car_visiting_history);
        await(() -> shown(visits).contains("SY215C"));
    }

    /**
     * My evaluations lists the service, and tapping it opens the rating sheet, which asks the
     * server for that rating.
     */
    @Test
    public void aServiceInMyEvaluationsOpensItsRatingSheet() throws Exception {
        signedIn("13800000001");
        Activity evaluations = tap(mine().get(), R.id.tv_my_service_evaluation);
        await(() -> shown(evaluations).contains("卡特彼勒320D挖掘机"));
        // waiting for a rating, or already rated by another test class sharing the stand-in: either opens the sheet
        View waiting = evaluations.findViewById(R.id.clEvalWithManagerInfo);
        // Counting first lets the wait require a new get request from this tap.
        int asked = server.received("/serviceEvaluation/get").size();
        (waiting.isShown() ? waiting : evaluations.findViewById(R.id.clEvalEd)).performClick();
        // the sheet asks the stand-in for the rating (a home screen's own prompt may show before it)
        await(() -> server.received("/serviceEvaluation/get").size() > asked && answered() && dialogWith(R.id.tvManagerName) != null
                && lastSent("/serviceEvaluation/get").toString().contains("1"));
    }

    /**
     * The points list, opened from the points screen, shows the new-user reward entry.
     */
    @Test
    public void thePointsListShowsHowMyPointsWereEarned() throws Exception {
        signedIn("13800000001");
        Activity points = tap(pushed(SignInActivity.class, ""), R.id.tvPointList);
        await(() -> shown(points).contains("新用户奖励"));
    }

    /**
     * Account cancellation: Settings opens a web page whose script opens the native cancellation
     * screen. Confirming without ticking the box is refused; ticking it cancels the account, signs
     * the user out and shows the result, and later logins to that mobile are refused.
     */
    @Test
    public void anAccountIsCancelledFromTheSettingsPageAfterTheUserTicksThatHeReadTheTerms() throws Exception {
        // a user of its own (cancelled for good on the stand-in): the code login registers a new mobile
        sent(new com.fenrivo.zalnevo.searchlist.api.InfoApiSendCode("13900000031", 1));
        // A code login with a null callback signs in the new mobile; the wait below watches the
        // session holder.
        LoginController.getInst().doVerificationCodeLogin("13900000031", server.codeSentTo("13900000031"), null);
        await(() -> ZalneVoGlobal.getInst().isLogin());
        Activity settings = tap(mine().get(), R.id.clSetting);
        Activity page = tap(settings, R.id.btn_account_cancellation);
        assertEquals("https://m.shop.example/my/logout", page.getIntent().getStringExtra("browser_url"));
        // the page opens the native screen by its class name
        ((com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface) shadowOf((android.webkit.WebView) page.findViewById(R.id.webview))
                .getJavascriptInterface("appHandler")).execute("{\"method\":\"openPage\",\"content\":{\"native\":true,"
                + "\"className\":\"com.fenrivo.zalnevo.activity.usercenter.AccountCancellationActivity\"}}");
        // The script call starts the native screen from the web page, and next() opens it.
        Activity cancel = next(page);
        cancel.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请仔细阅读，了解账户注销有关内容，并勾选下方的选项", lastToast());
        ((CheckBox) cancel.findViewById(R.id.cbConfirm)).setChecked(true);
        cancel.findViewById(R.id.btn_confirm).performClick();
        await(cancel::isFinishing);

        assertEquals("账户已经注销", lastToast());
        assertFalse(ZalneVoGlobal.getInst().isLogin());
        // After cancellation, the screen it starts shows the result of the request.
        assertEquals("注销申请成功", text(next(cancel), R.id.tvResult));
        // the stand-in refuses the account from now on
        java.util.concurrent.atomic.AtomicReference<Object> refused = new java.util.concurrent.atomic.AtomicReference<>();
        // This time a callback receives the outcome, and its message argument is kept so the
        // refusal text can be compared.
        LoginController.getInst().doVerificationCodeLogin("13900000031", server.codeSentTo("13900000031"),
                (status, i, message) -> refused.set(message));
        await(() -> refused.get() != null);
        assertEquals("该账号已注销", refused.get());
    }

    /**
     * An account with no mobile binds one from user info. Next without a code is refused locally,
     * the right code binds it, and the number then shows masked, keeping the first three and last
     * four digits: 13900000041 becomes 139****0041.
     */
    @Test
    public void aUserWithoutAMobileBindsOneFromTheUserInfoScreen() throws Exception {
        signedIn("chenfeng");   // signed up through a third party: no mobile yet
        Activity info = tap(mine().get(), R.id.ll_login);
        assertEquals("未绑定", text(info, R.id.btn_user_info_mobile));
        Activity bind = tap(info, R.id.rl_mobile);
        type(bind, R.id.et_public_mobile, "13900000041");
        bind.findViewById(R.id.iv_public_verification_code).performClick();
        await(() -> server.codeSentTo("13900000041") != null && answered());
        // The code field is still empty, so the screen refuses the step itself.
        bind.findViewById(R.id.btn_public_next).performClick();
        assertEquals(bind.getString(R.string.err_input_verificationcode), lastToast());
        type(bind, R.id.et_public_verification_code, server.codeSentTo("13900000041"));
        bind.findViewById(R.id.btn_public_next).performClick();
        await(bind::isFinishing);
        assertEquals("手机号绑定成功", lastToast());
        assertEquals("13900000041", ZalneVoGlobalExtend.getInst().getUser().getMobile());
        // the user info screen shows it when opened again (from Settings: the Mine row ignores a second tap in 0.5 s)
        assertEquals("139****0041", text(tap(tap(mine().get(), R.id.clSetting), R.id.btn_user_info), R.id.btn_user_info_mobile));
    }

    /**
     * Coming back from the binding screen, user info shows the new mobile masked, once the binding
     * screen's result reaches it.
     */
    @Test
    public void theUserInfoScreenShowsTheMobileJustBoundWhenTheUserComesBack() throws Exception {
        signedIn("chenfeng");
        Activity info = tap(mine().get(), R.id.ll_login);
        Activity bind = tap(info, R.id.rl_mobile);
        type(bind, R.id.et_public_mobile, "13900000041");
        bind.findViewById(R.id.iv_public_verification_code).performClick();
        await(() -> server.codeSentTo("13900000041") != null && answered());
        type(bind, R.id.et_public_verification_code, server.codeSentTo("13900000041"));
        bind.findViewById(R.id.btn_public_next).performClick();
        await(bind::isFinishing);
        // the binding screen closes and hands its (empty) result back to the screen that started it
        shadowOf(info).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        // Runs the work the result posts to the main thread before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("139****0041", text(info, R.id.btn_user_info_mobile));
    }

    /**
     * One-key registration opened by push reports that it cannot read the phone card and hides the
     * number choice. The register button asks for the terms first, then for a number.
     */
    @Test
    public void theOneKeyRegisterSaysItCannotReadTheSimCard() throws Exception {
        Activity oneKey = pushed(com.fenrivo.zalnevo.activity.OneKeyRegisterActivity.class, "");
        assertEquals("读取手机卡信息失败", lastToast());
        assertFalse(oneKey.findViewById(R.id.radioGroup).isShown());
        oneKey.findViewById(R.id.btnRegister).performClick();
        // The terms check comes before the number check: the number message appears only after the
        // box is ticked.
        assertEquals("请先同意服务条款", lastToast());
        ((CheckBox) oneKey.findViewById(R.id.tv_service_terms)).setChecked(true);
        oneKey.findViewById(R.id.btnRegister).performClick();
        assertEquals("请选择要用来登录铁甲二手机的手机号", lastToast());
    }

    /**
     * Tapping the second wallpaper opens the full-size viewer at page 1 of 5.
     */
    @Test
    public void aWallpaperTappedInTheGalleryOpensFullSizeAtThatPicture() throws Exception {
        Activity gallery = pushed(com.fenrivo.zalnevo.activity.usercenter.WallpaperActivity.class, "");
        await(() -> shown(gallery).contains("壁纸2"));
        // laidOut lays the grid out so the row at position 1 exists, and the tap lands on that
        // row's root.
        laidOut(gallery.findViewById(R.id.rvWallpaper)).getLayoutManager().findViewByPosition(1).findViewById(R.id.clRoot).performClick();
        Activity preview = next(gallery);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) preview.findViewById(R.id.vpPictures)).getCurrentItem());
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) preview.findViewById(R.id.vpPictures)).getAdapter().getCount());
    }

    /**
     * Signing a contract first asks for the real-name check; once that passes, a second tap checks
     * the mobile again and opens the signing page for contract K1.
     */
    @Test
    public void signingAContractAsksForTheRealNameCheckFirstThenOpensTheSigningPage() throws Exception {
        signedIn("13800000001");
        // The permissions the signing flow may ask for are granted up front, so no permission
        // request stops it.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_PHONE_STATE);
        Activity contracts = tap(mine().get(), R.id.tv_my_contracts);
        await(() -> {
            // shown() is called on each poll before the sign button is looked up.
            shown(contracts);
            View sign = contracts.findViewById(R.id.tv_sign);
            return sign != null && sign.isShown();
        });
        contracts.findViewById(R.id.tv_sign).performClick();
        await(() -> shownDialog("签署合同前需先完成实名认证") != null);
        shownDialog("签署合同前需先完成实名认证").findViewById(R.id.btn_dialog_action).performClick();
        // Accepting the prompt starts the real-name check, which certified() completes and reports
        // back.
        certified(contracts);

        // certified: signing now checks the signer's mobile once more, then opens the signing (face check) page
        contracts.findViewById(R.id.tv_sign).performClick();
        // The second tap runs the check flow again before the signing page starts.
        certified(contracts);
        await(() -> shadowOf(contracts).peekNextStartedActivity() != null);
        Activity signing = next(contracts);
        assertTrue(signing instanceof com.fenrivo.zalnevo.activity.usercenter.RealnameAuthOperationActivity);
        assertTrue(loadedUrl(signing)
                .startsWith("https://m.market.example/contract/sign.html?contractId=K1&"));
    }

    /**
     * A report from Settings has the phone field filled with the account's mobile, is refused
     * while empty, and is sent once text is given.
     */
    @Test
    public void aServiceReportFromSettingsNeedsItsTextThenReachesTheServer() throws Exception {
        signedIn("13800000003");
        Activity report = tap(tap(mine().get(), R.id.clSetting), R.id.btn_report);
        assertEquals("13800000003", text(report, R.id.et_phone_nub));
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入举报内容", lastToast());
        type(report, R.id.et_report_content, "客服电话一直打不通");
        report.findViewById(R.id.btn_submit).performClick();
        await(report::isFinishing);
        assertEquals("举报成功", lastToast());
        assertTrue(lastSent("/personal/accusation/add").toString().contains("客服电话一直打不通"));
    }

    /**
     * Two settings screens are open and the one below is destroyed. The user-info row on the top
     * one goes to login first, and once login finishes that same screen opens user info.
     */
    @Test
    public void theUserInfoAskedForInSettingsOpensAfterSigningInThoughASettingsScreenBelowWasClosed() throws Exception {
        // settings opened twice (a double tap on the Mine entry), the one below then closed by the system
        org.robolectric.android.controller.ActivityController<SettingActivity> below =
                Robolectric.buildActivity(SettingActivity.class, SettingActivity.Companion.buildIntent(app)).setup();
        // The lower settings screen is stopped, as one covered by the second would be, before
        // being destroyed below.
        below.pause().stop();
        Activity settings = open(SettingActivity.Companion.buildIntent(app));
        below.destroy();
        Activity login = tap(settings, R.id.btn_user_info);   // signed out: the login screen first
        submitPassword(login, "13800000001", "123456");
        await(login::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle, the settings screen left standing has started user info.
        assertTrue(next(settings) instanceof com.fenrivo.zalnevo.activity.usercenter.UserInfoActivity);
    }

    /**
     * The signed-contracts tab shows each contract with its sign time, formatted from the seconds
     * the server gives.
     */
    @Test
    public void theContractsISignShowWhenISignedThem() throws Exception {
        signedIn("13800000001");
        Activity contracts = tap(mine().get(), R.id.tvMyContract);
        ((com.google.android.material.tabs.TabLayout) contracts.findViewById(R.id.tlTabs)).getTabAt(1).select();
        await(() -> shown(contracts).contains("CLG856H"));
        // the server gives sign times in seconds: the buyer signed at 2026-01-01 12:00 UTC (that day in the zones around it)
        assertTrue(shown(contracts).contains("签署时间：2026-01-01 "));
    }

    /** The tip dialog showing a text (the home screen may have put up its own prompt too). */
    private static Dialog shownDialog(String text) {
        // Checks every dialog shown so far and skips any that is no longer showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.isShowing() ? d.findViewById(R.id.tv_dialog_content) : null;
            // The text must match in full, so a longer message does not count.
            if (content != null && content.getText().toString().equals(text)) return d;
        }
        // Returning null instead of failing lets callers use this inside await until the dialog
        // appears.
        return null;
    }

    /** Passes the real-name check a contract screen started for a result: ID number, then a code sent to the mobile. */
    private void certified(Activity contracts) throws InterruptedException {
        // Peeks first so the intent stays queued until it exists, then takes it off the queue.
        await(() -> shadowOf(contracts).peekNextStartedActivity() != null);
        Intent asked = shadowOf(contracts).getNextStartedActivity();
        // The check screen is built from the very intent the contract screen started, so it gets
        // that intent's extras.
        Activity check = Robolectric.buildActivity(com.fenrivo.zalnevo.activity.usercenter.RealnameCertificationActivity.class,
                asked).setup().get();
        // The name field is prefilled with the signed-in account's name.
        assertEquals("张伟", text(check, R.id.et_realname_name));
        type(check, R.id.et_realname_id_no, "110101199001011234");
        type(check, R.id.et_realname_mobile, "13800000001");
        // Clears earlier toasts, so the wait below sees this send's confirmation and not an
        // identical earlier one.
        ShadowToast.reset();
        check.findViewById(R.id.btn_realname_send_code).performClick();
        await(() -> lastToast().equals("验证码已发送"));
        // The code typed is the one the server sent to that mobile.
        type(check, R.id.et_realname_code, server.codeSentTo("13800000001"));
        check.findViewById(R.id.btn_realname_submit).performClick();
        await(check::isFinishing);
        // Hands the finished check's result back to the contract screen under the original intent,
        // as the screen that started it for a result expects.
        shadowOf(contracts).receiveResult(asked, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
    }

    /**
     * After a failed login, the loading dialog's animation runs again on the second try.
     */
    @Test
    public void theLoadingSpinnerTurnsAgainWhenSigningInIsTriedASecondTime() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitPassword(login, "13800000001", "654321");
        await(() -> lastToast().length() > 0 && answered());
        assertEquals("用户名或密码错误", lastToast());

        submitPassword(login, "13800000001", "123456");
        // Read right after submitting, before the answer comes and the dialog goes away.
        Dialog loading = dialogWith(R.id.progressbar);
        assertTrue(((android.graphics.drawable.AnimationDrawable) ((android.widget.ImageView) loading.findViewById(R.id.progressbar))
                .getDrawable()).isRunning());
        await(login::isFinishing);
    }

    /** The form for a machine of my own, as the sell tab's publish button opens it. */
    private org.robolectric.android.controller.ActivityController<com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity> equipmentForm() {
        // The sell tab's publish button starts the form, and its started intent builds the form.
        // The controller is returned so a test can recreate it.
        Activity sell = Robolectric.buildActivity(com.fenrivo.zalnevo.activity.SellCarActivity.class,
                com.fenrivo.zalnevo.activity.SellCarActivity.buildIntent(app)).setup().get();
        sell.findViewById(R.id.btn_equipment_publish).performClick();
        return Robolectric.buildActivity(com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity.class,
                shadowOf(sell).getNextStartedActivity()).setup();
    }

    /**
     * On my equipment form, picking a device through category, subtype, brand, series and model,
     * then an unknown year, shows that year label.
     */
    @Test
    public void anUnknownYearPickedAfterTheDeviceShowsOnMyEquipmentForm() throws Exception {
        signedIn("13800000004");
        // dictionary() is called before the form is built, since the device and year choices come
        // from it.
        dictionary();
        androidx.fragment.app.FragmentActivity form = equipmentForm().get();
        form.findViewById(R.id.v_tv_device_info_choose).performClick();
        for (String row : new String[]{"挖掘机", "小型挖掘机", "三一", "SY75", "SY75C"}) {
            // Each choice picks a row by its text, in the order the pickers show them.
            choose(form, row);
        }
        form.findViewById(R.id.v_tv_select_life_circle).performClick();
        choose(form, "不详");
        assertEquals("不详", text(form, R.id.v_tv_select_life_circle));
    }

    /**
     * After the form is recreated from saved state, the back key still finishes it.
     */
    @Test
    public void myEquipmentFormTurnedStillLeavesWithTheBackKey() throws Exception {
        signedIn("13800000004");
        org.robolectric.android.controller.ActivityController<com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity> form = equipmentForm();
        form.recreate();   // the phone turned: the screen is built again from its saved state
        // Only the key-down event is sent, and that alone finishes the screen.
        form.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(form.get().isFinishing());
    }
}
