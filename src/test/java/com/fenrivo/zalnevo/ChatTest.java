/*
 * Runs the app's chat features end to end under Robolectric against a local ApiServer. Each test
 * starts the app through its launcher with startApp and waits for the IM user. It then moves from
 * screen to screen with openNext, which gathers the intents the app has started and opens the
 * first one of the requested type. Requests the app made are checked by path through
 * server.received and lastSent. Incoming IM messages are put straight into the local store with
 * autoReplyArrives. Tests share the started queue, the static session holders and the IM database,
 * so down idles the looper, waits for pending answers, clears the broker chat, signs out and
 * closes screens.
 */
package com.fenrivo.zalnevo;

import static com.fenrivo.zalnevo.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.activity.HomeActivity;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.MainEntranceActivity;
import com.fenrivo.zalnevo.activity.ReportChatActivity;
import com.fenrivo.zalnevo.activity.usercenter.SettingActivity;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.common.controller.DBController;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.im.RongManager;
import com.fenrivo.zalnevo.im.activity.ConversationActivity;
import com.fenrivo.zalnevo.im.activity.ConversationSettingActivity;
import com.fenrivo.zalnevo.im.message.entity.AutoReplyMessageContent;
import com.fenrivo.zalnevo.im.message.moduleprovider.AutoReplyItemProvider;
import com.fenrivo.zalnevo.moduleadapter.IMGlobals;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.utils.ModelTramplerImpl;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;


/**
 * Chat (part "chat") from the app's start: the IM sign-in with the server's token, a chat with a machine's broker
 * opened from its page through the home screen, the Messages tab, the chat settings, reporting a message, the
 * broker's auto-replies (delivered as the IM server would).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Request paths on the local server: TOKEN is requested at each IM sign-in, SYNC receives the
     * app's report of each chat message it sends, and MANAGER_MACHINES returns a broker's
     * machines.
     */
    private static final String TOKEN = "/app/im/contacts/getToken", SYNC = "/app/im/msg/send", MANAGER_MACHINES = "/manager/equipment/find";
    /**
     * Robolectric's application, whose shadow keeps the queue of activities the app has started.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /** Screens the app started that the test has not opened yet, oldest first. */
    private final List<Intent> started = new ArrayList<>();
    /**
     * Replaced in each up, so every test talks to its own server instance.
     */
    private ApiServer server;

    @Before
    public void up() {
        // Started before startApp, so the app's first requests at launch already have a server to
        // answer them.
        server = ApiServer.start();
    }

    /** The user's chats are gone and the user signs out (as the settings do) before the next test; screens close. */
    @After
    public void down() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // a chat's read report goes out a second after it opens
        await(AppTestSupport::answered);   // before the sign-out: a sign-in's last answers tell the home screen of a user
        // The broker chat ESJ_M-21 is used by almost every test; clearing it keeps one test's
        // messages out of the item counts another test asserts, such as the single greeting
        // expected after a signed-out start.
        RongManager.getInstance().clearConversationAndMessage("ESJ_M-21", Conversation.ConversationType.PRIVATE);
        // Guarded so that a test which ends without a signed-in user does not run the logout path.
        if (ZalneVoGlobalExtend.getInst().isLogin()) new ModelTramplerImpl().onLogout(app);
        closeScreens();
    }

    /** The user leaves a screen (back). */
    private static void close(Activity activity) {
        // In Robolectric, finish alone only marks the activity; the lifecycle is driven through
        // the controller that built it. That controller is read by reflection from the shadow's
        // private field, so an activity not created through a controller would make the cast yield
        // null.
        activity.finish();
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(activity), "controller")).pause().stop().destroy();
    }

    /** Opens the screen of this type the app starts next, once it has started it (other screens it starts wait their turn). */
    private <T extends Activity> T openNext(Class<T> type) throws Exception {
        // Holds the match outside the lambda, because a lambda cannot assign a local variable.
        AtomicReference<Intent> next = new AtomicReference<>();
        // On each check, newly started intents are drained into started, and the oldest one of the
        // requested type is taken.
        await(() -> {
            List<Intent> latest = new ArrayList<>();   // Robolectric hands the latest first
            // Reverses the drained order so started stays oldest first; for example, if A and then
            // B were started, B comes back first and latest ends up as [A, B].
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) latest.add(0, i);
            started.addAll(latest);
            // Intents of other types stay in started, so a later openNext for their type still
            // finds them.
            for (Intent i : started) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    // Removing while iterating is allowed here only because the method returns at
                    // once, before the iterator advances again.
                    started.remove(i);
                    next.set(i);
                    return true;
                }
            }
            return false;
        });
        // The failure message lists the intents still waiting, which shows what the app opened
        // instead.
        assertTrue(type.getSimpleName() + " not started; started: " + started, next.get() != null);
        return type.cast(open(next.get()));
    }

    /**
     * The app as a user starts it: signed in on an earlier run with this mobile (password 123456) unless null, the guide seen,
     * no start ad, the consent agreed to on the launcher; the home screen the launcher opens, once the IM set-up has run.
     */
    private Activity startApp(String mobile) throws Exception {
        // The plain launcher intent; the push-tap test passes its own intent with a deep-link URI.
        return startApp(mobile, new Intent(app, MainEntranceActivity.class));
    }

    /**
     * A null mobile leaves no saved user, so the app starts signed out.
     */
    private Activity startApp(String mobile, Intent launch) throws Exception {
        // A stored last version code marks this run as a repeat start, which is what the Javadoc
        // means by the guide already seen.
        SharedPrefUtil.Companion.getInst().putInt(DBController.SP_LAST_VERSION_CODE, 1);
        MainApp.getDaoSession().getAdvertisementEntityDao().deleteAll();   // no start ad (the database outlives a test)
        online();
        if (mobile != null) signedIn(mobile);   // kept in the preferences
        // the app's start: the session holders (static, kept across tests) restore the saved user
        ZalneVoGlobal.newInst(app);
        ZalneVoGlobalExtend.newInst(app);
        // A separate holder class from the imported ZalneVoGlobal, kept in the searchlist package;
        // it is reset along with the other two.
        com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.newInst(app);

        // Only the launcher is opened directly; every later screen comes from the app's own start
        // calls, through openNext.
        open(launch);
        // The launcher's latest dialog is the consent prompt; its action button accepts it, and
        // that lets the launcher go on to the home screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        Activity home = openNext(HomeActivity.class);
        // Waits until the auto-reply template is registered, because the tests later insert
        // AutoReplyMessageContent messages that need it in order to show in a chat.
        await(() -> {
            try {   // RongManager.init runs on the launcher's start thread; its last step registers the item templates
                return RongConfigCenter.conversationConfig().getMessageProviders().stream().anyMatch(p -> p instanceof AutoReplyItemProvider);
            } catch (RuntimeException stillRegistering) {
                return false;
            }
        });
        // The home screen is returned after the IM templates are registered, not as soon as it
        // opens.
        return home;
    }

    private static boolean imUserIs(String cid) {
        // A null IM user, as after a sign-out, gives false instead of throwing; cids follow the
        // signed-in account, such as esj_1001 for the first mobile.
        return IMGlobals.getInst().getIMUser() != null && cid.equals(IMGlobals.getInst().getIMUser().getCid());
    }

    /** Machine 5001's page, opened as the lists open a machine, asks the app for a chat with this content. */
    private void chatFromTheMachinePage(Activity home, String content) throws Exception {
        // The two empty strings are passed as given; the final argument is the page address that
        // the machine's page is built with.
        Activity page = open(CarDetailActivity.buildIntent(home, 5001, "小松PC70挖掘机", "", "",
                "https://m.market.example/app/equipment/detail?eqId=5001"));
        // content is inserted into the JSON unquoted, so it must be a JSON object; its ownerId
        // picks the chat partner, so 21 leads to target ESJ_M-21 and 22 to ESJ_M-22.
        bridgeOf(page).execute("{\"method\":\"startConversation\",\"content\":" + content + "}");
    }

    @Test
    public void theImSignsInAtStartWithTheServersTokenAndAgainAsTheNextUserAfterASignOut() throws Exception {
        // Token requests are counted before startApp, so the later check counts only those made by
        // this start.
        int tokens = server.received(TOKEN).size();
        Activity home = startApp("13800000001");
        await(() -> imUserIs("esj_1001"));
        assertTrue(server.received(TOKEN).size() > tokens);

        Activity settings = open(SettingActivity.Companion.buildIntent(home));
        // Sign-out runs through the settings screen's exit button and the confirmation dialog
        // after it.
        settings.findViewById(R.id.btn_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // The IM user is cleared synchronously by the confirmation click, without any wait.
        assertNull(IMGlobals.getInst().getIMUser());

        Activity login = open(new Intent(home, LoginActivity.class));
        submitPassword(login, "13800000002", "123456");
        // The count is taken after the form is sent; the await below requires at least one more
        // token request before the IM user changes.
        int tokensBefore = server.received(TOKEN).size();
        await(() -> imUserIs("esj_1002"));
        assertTrue(server.received(TOKEN).size() > tokensBefore);
        // the chat now goes as the new user
        int sent = server.received(SYNC).size();
        // Sends straight through RongManager, so the SYNC report shows who the IM session now
        // sends as.
        RongManager.getInstance().sendTxtMessage(io.rong.message.TextMessage.obtain("你好"), "ESJ_M-21");
        await(() -> server.received(SYNC).size() > sent);
        assertEquals("esj_1002", lastSent(SYNC).get("fromUserId"));
    }

    @Test
    public void aChatAskedForOnAMachinePageSendsTheCardToItsBrokerAndShowsWithTheTextInTheMessagesTab() throws Exception {
        Activity home = startApp("13800000002");
        await(() -> imUserIs("esj_1002"));
        int synced = server.received(SYNC).size();
        // A full card: id 5001 drives the eqEvent report, and outDate, hour and address feed the
        // card's summary line.
        chatFromTheMachinePage(home, "{\"id\":\"5001\",\"title\":\"小松PC70挖掘机\",\"thumb\":\"\",\"outDate\":\"2018\","
                + "\"address\":\"南京\",\"hour\":\"2000\",\"price\":\"11.9万\",\"ownerId\":\"21\"}");
        Activity conversation = openNext(ConversationActivity.class);   // the home screen found the machine's broker, sent him the card, opened the chat
        // ownerId 21 in the content becomes the chat target ESJ_M-21 in the intent.
        assertEquals("ESJ_M-21", conversation.getIntent().getStringExtra("targetId"));
        await(() -> text(conversation, R.id.tv_title).equals("赵经理"));
        ((EditText) conversation.findViewById(io.rong.imkit.R.id.rc_edit_text)).setText("设备还在吗？");
        conversation.findViewById(io.rong.imkit.R.id.rc_send_toggle).performClick();

        RecyclerView messages = conversation.findViewById(io.rong.imkit.R.id.rc_message_list);
        // Exactly two items: the machine card at position 0 and the typed text after it.
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("小松PC70挖掘机", textAt(messages, 0, R.id.eq_title));
        // The summary joins outDate, hour plus its unit, and address with " | ": 2018, 2000 and 南京
        // give the string asserted here.
        assertEquals("2018 | 2000小时 | 南京", textAt(messages, 0, R.id.eq_year_hour_address));
        await(() -> server.received(SYNC).size() >= synced + 2);   // the card, then the text
        assertEquals("esj_1002", lastSent(SYNC).get("fromUserId"));
        assertEquals("ESJ_M-21", lastSent(SYNC).get("toUserId"));
        // The machine id from the card's content reaches the server in a separate event request,
        // apart from the SYNC reports.
        assertEquals("5001", lastSent("/app/im/chat/sendEqEvent").get("eqId"));

        // Switching to the Messages tab shows the conversation list inside the home screen itself;
        // no new activity is opened.
        home.findViewById(R.id.rb_message).performClick();
        RecyclerView chats = home.findViewById(io.rong.imkit.R.id.rc_conversation_list);
        // Row 0 of the list is a header that holds its own RecyclerView of entries; the broker
        // chat comes after it, at row 1.
        assertEquals("通知消息", textAt(((RecyclerView) row(chats, 0).findViewById(R.id.im_message_header_list_view)), 0, R.id.tvTopItem));
        // The broker chat's row is titled with the broker's name and previews the last message
        // sent.
        assertEquals("赵经理", textAt(chats, 1, io.rong.imkit.R.id.rc_conversation_title));
        assertEquals("设备还在吗？", textAt(chats, 1, io.rong.imkit.R.id.rc_conversation_content));
    }

    /** A page's text chat (type text) greets the broker and opens the chat; the settings screen is its top right action. */
    @Test
    public void theChatSettingsPinSilenceAndClearTheChat() throws Exception {
        Activity home = startApp("13800000002");
        await(() -> imUserIs("esj_1002"));
        chatFromTheMachinePage(home, "{\"type\":\"text\",\"ownerId\":\"21\"}");
        Activity conversation = openNext(ConversationActivity.class);
        // tv_action1 is the chat's top-right action, which opens the settings screen.
        conversation.findViewById(R.id.tv_action1).performClick();
        Activity settings = openNext(ConversationSettingActivity.class);
        await(() -> text(settings, R.id.tv_user_nick).equals("赵经理"));

        android.widget.Switch top = settings.findViewById(R.id.im_conversation_top_switch);
        // Each switch is marked pressed before it is checked, as happens during a real tap, so the
        // check change arrives the way a user's change would.
        top.setPressed(true);
        top.setChecked(true);
        android.widget.Switch quiet = settings.findViewById(R.id.im_conversation_msg_not_disturb);
        quiet.setPressed(true);
        quiet.setChecked(true);
        AtomicReference<Conversation> chat = new AtomicReference<>();
        // The assertion follows the call with no wait, so the stored conversation must already be
        // in chat through a callback that runs synchronously here.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "ESJ_M-21", callback(chat));
        assertTrue(chat.get().isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, chat.get().getNotificationStatus());

        settings.findViewById(R.id.im_conversation_msg_clear).performClick();
        // The clear action asks for confirmation in the IM kit's own dialog; its OK button does
        // the clearing.
        ShadowDialog.getLatestDialog().findViewById(io.rong.imkit.R.id.rc_btn_ok).performClick();
        await(settings::isFinishing);
        assertTrue(conversation.isFinishing());   // the chat closes with it
        // chat is reused here; onSuccess with no stored conversation sets it to null, while an
        // onError call would leave the earlier value and fail the assertion.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "ESJ_M-21", callback(chat));
        assertNull(chat.get());
    }

    /**
     * Copies a successful result into the reference; onError leaves the reference as it was.
     */
    private static <T> RongIMClient.ResultCallback<T> callback(AtomicReference<T> into) {
        return new RongIMClient.ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                into.set(t);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        };
    }

    @Test
    public void aMessageReportedFromItsLongPressMenuReachesTheServerWithItsTypeAndText() throws Exception {
        Activity home = startApp("13800000002");
        await(() -> imUserIs("esj_1002") && answered());   // and the forum user, whose name the chat gives the user
        chatFromTheMachinePage(home, "{\"type\":\"text\",\"ownerId\":\"21\"}");
        Activity conversation = openNext(ConversationActivity.class);
        // the names of the chat's users come from the server
        await(() -> answered() && io.rong.imkit.userinfo.RongUserInfoManager.getInstance().getUserInfo("esj_1002") != null   // a miss asks again
                && "李娜机械".equals(io.rong.imkit.userinfo.RongUserInfoManager.getInstance().getUserInfo("esj_1002").getName()));   // the forum name
        RecyclerView messages = conversation.findViewById(io.rong.imkit.R.id.rc_message_list);
        // Row 0 is the greeting that the text chat sends; a long press on its content opens the
        // message menu.
        row(messages, 0).findViewById(io.rong.imkit.R.id.rc_content).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(menu.getListView().getCount() - 1);   // 举报, after the copy action
        Activity report = openNext(ReportChatActivity.class);
        EditText content = report.findViewById(R.id.etContent);
        String reported = "投诉内容：\n姓名:李娜机械\n聊天内容:\n你好\n-------------\n";   // the sender's name and the text
        assertEquals(reported, content.getText().toString());

        report.findViewById(R.id.btn_submit).performClick();   // no type chosen: nothing is sent
        assertEquals("请选择投诉举报类型", lastToast());
        // Counted after the rejected submit, so the +1 below shows that only the submit with a
        // chosen type reached the server.
        int reports = server.received("/personal/accusation/add").size();
        // Choosing rbAd selects the report type that is sent as code 9 with its label in the
        // content.
        report.findViewById(R.id.rbAd).performClick();
        report.findViewById(R.id.btn_submit).performClick();
        await(report::isFinishing);
        assertEquals(reports + 1, server.received("/personal/accusation/add").size());
        Map<?, ?> sent = lastSent("/personal/accusation/add");
        assertEquals("9", String.valueOf(sent.get("type")));
        // The server content is a fixed prefix, then the chosen type's label, then the prefilled
        // text from the form unchanged.
        assertEquals("[IM投诉]\n投诉类型：广告骚扰\n投诉内容：" + reported, String.valueOf(sent.get("content")));
        assertEquals("您的投诉举报已经成功提交，我们会尽快处理", lastToast());
    }

    /** The broker's auto-reply as the IM server delivers it after the user's first message. */
    private static void autoReplyArrives(String json) {
        // Sender and target are both the broker, so the message lands in the ESJ_M-21 chat as if
        // he had sent it. A ReceivedStatus with flag 0 has no read flag set, so it counts as
        // unread. The JSON is UTF-8 bytes of the auto-reply content, and no callback is passed.
        IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "ESJ_M-21", "ESJ_M-21",
                new Message.ReceivedStatus(0), new AutoReplyMessageContent(json.getBytes(StandardCharsets.UTF_8)),
                System.currentTimeMillis(), null);
    }

    @Test
    public void anAutoReplyCountsAsUnreadOnTheMessagesTabAndATappedQuestionIsSentAndReported() throws Exception {
        Activity home = startApp("13800000002");
        await(() -> imUserIs("esj_1002"));
        chatFromTheMachinePage(home, "{\"type\":\"text\",\"ownerId\":\"21\"}");
        // The chat is created by the greeting and then closed, so the reply arrives while no chat
        // screen is open.
        close(openNext(ConversationActivity.class));
        autoReplyArrives("{\"msgContent\":\"您好，我是赵经理，请问您想了解：\",\"items\":["
                + "{\"type\":\"question\",\"name\":\"看车\",\"value\":\"设备在哪里看车？\",\"event\":\"\",\"show\":true},"
                + "{\"type\":\"question\",\"name\":\"价格\",\"value\":\"价格还能谈吗？\",\"event\":\"\",\"show\":true}]}");
        // Lets the main looper run the UI updates that the inserted message triggers, such as the
        // badge count.
        shadowOf(Looper.getMainLooper()).idle();

        TextView badge = home.findViewById(R.id.rb_message).findViewById(R.id.tvMsgCnt);
        // The single unread auto-reply makes the Messages tab's badge read 1.
        assertEquals("1", badge.getText().toString());
        home.findViewById(R.id.rb_message).performClick();
        RecyclerView chats = home.findViewById(io.rong.imkit.R.id.rc_conversation_list);
        assertEquals("您好，我是赵经理，请问您想了解：", textAt(chats, 1, io.rong.imkit.R.id.rc_conversation_content));
        row(chats, 1).performClick();
        Activity conversation = openNext(ConversationActivity.class);
        assertEquals(View.GONE, badge.getVisibility());   // read once the chat is open

        RecyclerView messages = conversation.findViewById(io.rong.imkit.R.id.rc_message_list);
        // Position 1 of the chat is the auto-reply, after the greeting at position 0.
        assertEquals("您好，我是赵经理，请问您想了解：", textAt(messages, 1, R.id.tvTitle));
        // Each auto-reply item has its own list of questions; index 1 is the second question, the
        // one about price.
        RecyclerView questions = row(messages, 1).findViewById(R.id.rvHotQuestionList);
        assertEquals("价格还能谈吗？", textAt(questions, 1, R.id.tvText));
        int synced = server.received(SYNC).size();
        row(questions, 1).findViewById(R.id.llItem).performClick();
        // Tapping a question sends its value as the user's text, so the chat grows to greeting,
        // auto-reply and question.
        assertEquals(3, messages.getAdapter().getItemCount());
        View sentText = ((android.view.ViewGroup) row(messages, 2).findViewById(io.rong.imkit.R.id.rc_content)).getChildAt(0);
        assertEquals("价格还能谈吗？", ((TextView) sentText).getText().toString());
        // reported with the question's name, type and auto-reply flag (beside the conversation's own report of a send)
        await(() -> server.received(SYNC).stream().skip(synced).anyMatch(r -> "价格".equals(((Map<?, ?>) r.get("params")).get("autoReplyQA"))));
        Map<?, ?> question = (Map<?, ?>) server.received(SYNC).stream().skip(synced)
                .filter(r -> "价格".equals(((Map<?, ?>) r.get("params")).get("autoReplyQA"))).findFirst().get().get("params");
        assertEquals("question", question.get("msgType"));
        assertEquals("ESJ_M-21", question.get("toUserId"));
        assertEquals("false", question.get("autoReply"));   // the user's own question, not the broker's auto-reply
    }

    @Test
    public void anImPushTappedOpensTheHomeScreenAndThenItsChat() throws Exception {
        // The data URI is the one an IM push notification opens, naming the private chat with
        // ESJ_M-21.
        startApp("13800000002", new Intent(app, MainEntranceActivity.class)
                .setData(android.net.Uri.parse("rong://com.fenrivo.zalnevo/conversation/private?targetId=ESJ_M-21")));
        // The launcher opens the home screen first, inside startApp, and the chat only after it,
        // as the test name says.
        Activity conversation = openNext(ConversationActivity.class);
        assertEquals("ESJ_M-21", conversation.getIntent().getStringExtra("targetId"));
        await(() -> text(conversation, R.id.tv_title).equals("赵经理"));
    }

    @Test
    public void theMessagesTabsRowsOpenThePushMessagesDottedWhenNewAndTheOnlineService() throws Exception {
        Activity home = startApp("13800000002");
        home.findViewById(R.id.rb_message).performClick();
        RecyclerView chats = home.findViewById(io.rong.imkit.R.id.rc_conversation_list);
        RecyclerView rows = row(chats, 0).findViewById(R.id.im_message_header_list_view);
        await(() -> row(rows, 0).findViewById(R.id.ivRedDot).getVisibility() == View.VISIBLE);   // the server has push messages
        // The first header entry opens the message centre; its red dot shows only while the server
        // has new push messages.
        row(rows, 0).findViewById(R.id.llItem).performClick();
        openNext(com.fenrivo.zalnevo.userviews.activity.MessageCenterActivity.class);

        assertEquals("在线客服", textAt(rows, 1, R.id.tvTopItem));
        // its address: the switches' (read at start) or, once the index tab has its online-service entrance, that one's
        await(() -> ZalneVoGlobal.getInst().getSwitch().customerServiceUrl.startsWith("https://support.example/"));
        row(rows, 1).findViewById(R.id.llItem).performClick();
        Activity service = openNext(com.fenrivo.zalnevo.common.activity.BrowserActivity.class);
        // loadedUrl reads the address the browser screen loaded, which must equal the customer
        // service address with its query parameters as given.
        assertEquals("https://support.example/chat/h5/v2/index.html?sysnum=YOUR_SOBOT_SYSNUM&source=2&partnerId=",
                loadedUrl(service));
    }

    @Test
    public void inAChatTheCardOpensTheMachinesPageAndAMachineSentFromTheBrokersListInThePlusPanelComesAsACard() throws Exception {
        Activity home = startApp("13800000002");
        await(() -> imUserIs("esj_1002"));
        chatFromTheMachinePage(home, "{\"id\":\"5001\",\"title\":\"小松PC70挖掘机\",\"thumb\":\"\",\"outDate\":\"2018\",\"ownerId\":\"21\"}");
        Activity conversation = openNext(ConversationActivity.class);
        RecyclerView messages = conversation.findViewById(io.rong.imkit.R.id.rc_message_list);
        // Tapping the card at position 0 opens the machine's page again, using the card's id.
        row(messages, 0).findViewById(io.rong.imkit.R.id.rc_content).performClick();
        Activity page = openNext(CarDetailActivity.class);
        // The card's id 5001 reaches the page as the EqId extra.
        assertEquals(5001, page.getIntent().getIntExtra("EqId", 0));
        assertFalse(page.isFinishing());   // the signed-in user's own view of the page
        chatFromTheMachinePage(home, "{\"id\":\"\",\"ownerId\":\"21\"}");   // the same chat opened again, above the first
        Activity again = openNext(ConversationActivity.class);

        // The plus toggle shows the plugin panel, whose children are labelled TextViews; the
        // matching one is clicked, and with no match the openNext below fails.
        again.findViewById(io.rong.imkit.R.id.rc_plugin_toggle).performClick();
        android.view.ViewGroup plugins = again.findViewById(io.rong.imkit.R.id.rc_plugin_panel);
        for (int i = 0; i < plugins.getChildCount(); i++) {
            if (((TextView) plugins.getChildAt(i)).getText().toString().equals("铁甲经纪人车源")) plugins.getChildAt(i).performClick();
        }
        Activity machines = openNext(com.fenrivo.zalnevo.searchlist.activity.ManagerEqListActivity.class);
        RecyclerView list = machines.findViewById(R.id.fenrivo_recycleview);
        // Waits for rows and for all answers, so lastSent reads the list request made for this
        // screen.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && answered());
        // The list is asked for the chat partner's machines: employeeId 21 is the broker behind
        // ESJ_M-21.
        assertEquals("21", String.valueOf(lastSent(MANAGER_MACHINES).get("employeeId")));

        View machine = row(list, 0);
        TextView send = machine.findViewById(R.id.tvSendToIM), title = machine.findViewById(R.id.tv_name),
                time = machine.findViewById(R.id.tv_time), place = machine.findViewById(R.id.tv_equm_city);
        assertEquals("发送", send.getText().toString());
        // The send button must be shown and laid out with a width, so the click goes to a visible
        // control.
        assertTrue(send.isShown() && send.getWidth() > 0);
        send.performClick();
        // The list finishes as soon as send is clicked, giving control back to the chat that
        // opened it.
        assertTrue(machines.isFinishing());   // back in the chat, which shows the machine's card
        RecyclerView sent = again.findViewById(io.rong.imkit.R.id.rc_message_list);
        await(() -> sent.getAdapter().getItemCount() >= 2);
        assertEquals(2, sent.getAdapter().getItemCount());   // sent by the chat that opened the list alone
        // The first chat screen still shows 2 items.
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals(title.getText().toString(), textAt(sent, 1, R.id.eq_title));
        assertEquals(time.getText() + "" + place.getText(), textAt(sent, 1, R.id.eq_year_hour_address));   // "2018年 | 2000小时 | 江苏 南京"
    }

    @Test
    public void aVideoPickedFromThePlusPanelIsSentWithItsAddressAndLength() throws Exception {
        Activity home = startApp("13800000002");
        await(() -> imUserIs("esj_1002"));
        chatFromTheMachinePage(home, "{\"id\":\"5001\",\"title\":\"小松PC70挖掘机\",\"thumb\":\"\",\"outDate\":\"2018\",\"ownerId\":\"21\"}");
        Activity conversation = openNext(ConversationActivity.class);
        conversation.findViewById(io.rong.imkit.R.id.rc_plugin_toggle).performClick();
        android.view.ViewGroup plugins = conversation.findViewById(io.rong.imkit.R.id.rc_plugin_panel);
        // Picks the plugin labelled 小视频 from the panel, the same way the machine-list plugin is
        // picked.
        for (int i = 0; i < plugins.getChildCount(); i++) {
            if (((TextView) plugins.getChildAt(i)).getText().toString().equals("小视频")) plugins.getChildAt(i).performClick();
        }
        // The picker is read from the chat activity's own started queue, not from the
        // application's queue that openNext drains.
        Intent chooser = shadowOf(conversation).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("video/*", chooser.getType());
        android.net.Uri video = android.net.Uri.parse("content://media/external/video/media/7");   // a 15 s clip
        // Registers a duration of 15000 ms for this URI, so the app's MediaMetadataRetriever reads
        // it back as the video's length.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(
                org.robolectric.shadows.util.DataSource.toDataSource(conversation, video),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        // Hands the picked URI back to the chat as the system picker would, using the same intent
        // that started it.
        shadowOf(conversation).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(video));

        RecyclerView messages = conversation.findViewById(io.rong.imkit.R.id.rc_message_list);
        await(() -> messages.getAdapter().getItemCount() >= 2);
        // Row 1 comes after the card; the video message shows as a text label.
        assertEquals("[小视频]", ((TextView) ((android.view.ViewGroup) row(messages, 1).findViewById(io.rong.imkit.R.id.rc_content)).getChildAt(0)).getText().toString());
        List<Message> stored = new ArrayList<>();
        // History is read synchronously here, so stored is filled before the assertion below.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "ESJ_M-21", new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                stored.addAll(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // the message sent carries the picked video and its length in seconds
        assertEquals("{\"localPath\":\"content://media/external/video/media/7\",\"duration\":15}",
                new String(stored.get(stored.size() - 1).getContent().encode(), StandardCharsets.UTF_8));
    }

    @Test
    public void aSignedOutUserAskingForAChatSignsInFirstThenTheChatOpens() throws Exception {
        // No saved user, so the chat request has to pass through sign-in first.
        Activity home = startApp(null);
        chatFromTheMachinePage(home, "{\"type\":\"text\",\"ownerId\":\"21\"}");
        // The chat request opens the login screen instead of the chat.
        LoginActivity login = openNext(LoginActivity.class);
        // Kept so the login's result can be routed back to home with the same intent.
        Intent loginIntent = login.getIntent();
        submitPassword(login, "13800000002", "123456");
        await(login::isFinishing);
        await(() -> imUserIs("esj_1002"));   // signing in connects the IM
        // Robolectric does not route a finished activity's result by itself, so the login's result
        // code and data are handed to home by hand, and home then opens the chat.
        shadowOf(home).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        Activity conversation = openNext(ConversationActivity.class);
        assertEquals("ESJ_M-21", conversation.getIntent().getStringExtra("targetId"));
        RecyclerView messages = conversation.findViewById(io.rong.imkit.R.id.rc_message_list);
        await(() -> messages.getAdapter().getItemCount() == 1);   // the greeting the home screen sends
        View greeting = ((android.view.ViewGroup) row(messages, 0).findViewById(io.rong.imkit.R.id.rc_content)).getChildAt(0);
        assertEquals("你好", ((TextView) greeting).getText().toString());
    }

    @Test
    public void theChatsCallActionHasTheCallCentreConnectTheUserToTheBroker() throws Exception {
        Activity home = startApp("13800000002");
        await(() -> imUserIs("esj_1002"));
        chatFromTheMachinePage(home, "{\"type\":\"text\",\"ownerId\":\"21\"}");
        Activity conversation = openNext(ConversationActivity.class);
        // tv_action2 is the chat's call action, which shows a dialog asking for the user's phone
        // number.
        conversation.findViewById(R.id.tv_action2).performClick();
        // dialogWith finds the shown dialog that holds this view; the dialog may appear after the
        // click, so it is awaited.
        await(() -> dialogWith(R.id.etUserPhone) != null);
        android.app.Dialog call = dialogWith(R.id.etUserPhone);
        ((EditText) call.findViewById(R.id.etUserPhone)).setText("13800000002");
        call.findViewById(R.id.btn_call).performClick();
        // Counted before the call-centre screen opens, so the await below catches the call request
        // it makes.
        int calls = server.received("/phone400/call").size();
        openNext(com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity.class);
        await(() -> server.received("/phone400/call").size() > calls);
        // customerNumber is the number typed into the dialog.
        assertEquals("13800000002", lastSent("/phone400/call").get("customerNumber"));
        assertEquals("13900000021", lastSent("/phone400/call").get("transferNumber"));   // the broker's
    }

    @Test
    public void aPagesChatWithoutAMachineGoesToItsOwnerAndOneAboutAMachineWithoutABrokerFails() throws Exception {
        Activity home = startApp("13800000002");
        await(() -> imUserIs("esj_1002"));
        chatFromTheMachinePage(home, "{\"id\":\"\",\"ownerId\":\"22\"}");
        Activity conversation = openNext(ConversationActivity.class);
        // An empty id with ownerId 22 opens a chat with ESJ_M-22 and sends nothing, so the list
        // starts empty.
        assertEquals("ESJ_M-22", conversation.getIntent().getStringExtra("targetId"));
        assertEquals(0, ((RecyclerView) conversation.findViewById(io.rong.imkit.R.id.rc_message_list)).getAdapter().getItemCount());

        // 999999 is a machine id the chat start cannot go ahead with; the result is only a toast
        // and no chat screen.
        chatFromTheMachinePage(home, "{\"id\":\"999999\",\"title\":\"无此设备\",\"thumb\":\"\",\"outDate\":\"2018\",\"ownerId\":\"21\"}");
        await(() -> ShadowToast.getLatestToast() != null && lastToast().equals("发起聊天失败，请稍侯再试"));
        assertEquals("发起聊天失败，请稍侯再试", lastToast());
        // Drains the queue and checks that none of the started screens is a chat; this expects
        // every queued intent to name a component.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            assertFalse(ConversationActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    @Test
    public void anAutoRepliesNamedLinksOpenAPageCopyAWeChatIdAndRefuseABrokenAddress() throws Exception {
        Activity home = startApp("13800000002");
        await(() -> imUserIs("esj_1002"));
        chatFromTheMachinePage(home, "{\"type\":\"text\",\"ownerId\":\"21\"}");
        close(openNext(ConversationActivity.class));
        // Each item has show false and is named inside msgContent, so it becomes a link in the
        // text instead of a question row.
        autoReplyArrives("{\"msgContent\":\"请看看车指南，或加微信zhao_jl，旧版说明已停用\",\"items\":["
                + "{\"type\":\"link\",\"name\":\"看车指南\",\"value\":\"https://h5.app.example/guide.html\",\"event\":\"link\",\"show\":false},"
                + "{\"type\":\"wechat\",\"name\":\"zhao_jl\",\"value\":\"zhao_jl\",\"event\":\"wechat\",\"show\":false},"
                + "{\"type\":\"link\",\"name\":\"旧版说明\",\"value\":\"guide.html\",\"event\":\"link\",\"show\":false}]}");
        // Reopens the existing chat directly, without going through the machine page, so no new
        // message is added before the reply.
        RongManager.getInstance().startConversation(home, "ESJ_M-21");
        Activity conversation = openNext(ConversationActivity.class);
        RecyclerView messages = conversation.findViewById(io.rong.imkit.R.id.rc_message_list);
        TextView reply = row(messages, 1).findViewById(R.id.tvTitle);
        // With every item's show set to false, the question list is hidden.
        assertEquals(View.GONE, row(messages, 1).findViewById(R.id.rvHotQuestionList).getVisibility());
        android.text.Spanned text = (android.text.Spanned) reply.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // Spans come back in no fixed order; sorting them by start position lines them up with the
        // names' order in msgContent: guide, WeChat id, old notes.
        java.util.Arrays.sort(links, java.util.Comparator.comparingInt(text::getSpanStart));
        assertEquals(3, links.length);

        // A link item with a full https value opens the browser at that address.
        links[0].onClick(reply);
        Activity page = openNext(com.fenrivo.zalnevo.common.activity.BrowserActivity.class);   // NewBrowserActivity.buildIntent opens the current browser
        assertEquals("https://h5.app.example/guide.html",
                loadedUrl(page));
        // A wechat item copies its value to the clipboard and shows a toast confirming it.
        links[1].onClick(reply);
        assertEquals("zhao_jl", ((android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信号已复制到剪切板", lastToast());
        // The value guide.html has no scheme, and clicking it only shows an error toast.
        links[2].onClick(reply);
        assertEquals("错误的链接地址", lastToast());
    }
}
