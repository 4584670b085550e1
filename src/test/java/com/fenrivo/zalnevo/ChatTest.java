package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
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
import com.fenrivo.zalnevo.activity.ReportChatActivity;
import com.fenrivo.zalnevo.api.UserApiLogin;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.im.RongManager;
import com.fenrivo.zalnevo.im.activity.TbbConversationListActivity;
import com.fenrivo.zalnevo.im.message.extensionmodule.EquipmentMessageContent;
import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;
import com.fenrivo.zalnevo.moduleadapter.IMGlobals;
import com.fenrivo.zalnevo.utils.IMInterImpl;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.utils.FileUtils;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;


/** Chat with a machine's broker on the IM stand-in: the card and text sent, the Messages list, reporting a chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fenrivo.zalnevo.searchlist.MainApp.class)
public class ChatTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private ApiServer server;

    /** What the app sets up once the user has agreed to the terms (MainApp, the launcher), and a signed-in user. */
    @Before
    public void up() throws InterruptedException {
        server = ApiServer.start();
        RxVolley.setRequestQueue(RequestQueue.newRequestQueue(FileUtils.getExternalFileFolder(app)));
        FenrivoRequestClient.init(app, new com.fenrivo.zalnevo.searchlist.api.FenriVoHttpErrorHandler(app), false);
        IMModelImpRouter.getInst().setModuleInterface(new IMInterImpl());
        RongManager.getInstance().init(app);
        AtomicReference<FenrivoBasicResponse> answer = new AtomicReference<>();
        FenrivoRequestClient.execute(new UserApiLogin("13800000001", "123456"), answer::set);
        await(() -> answer.get() != null);
        ZalneVoGlobal.getInst().setUser(((UserApiLogin.UserApiLoginResponse) answer.get()).entity);
        com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.newInst(app);
    }

    /** Runs the main looper until the condition holds (the stand-in's answers arrive on it). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private Activity startNext() throws ClassNotFoundException {
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String textAt(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /** A chat about machine 5001 as the home screen opens it: the card goes to the machine's broker, then the chat opens. */
    private Activity chatAboutAMachine() throws Exception {
        RongManager.getInstance().connect();
        await(() -> IMGlobals.getInst().getIMUser() != null);   // the IM token came from the server
        AtomicReference<Object> managerId = new AtomicReference<>();
        new IMInterImpl().loadManagerIdByEqId("5001", (status, i, data) -> managerId.set(data));
        await(() -> managerId.get() != null);
        EquipmentMessageContent card = EquipmentMessageContent.obtain("5001", "小松PC70挖掘机", "", "2018", "南京", "2000", "11.9万", "");
        RongManager.getInstance().sendEquipmentMessage(card, "ESJ_M-" + managerId.get());
        RongManager.getInstance().startConversation(app, "ESJ_M-" + managerId.get());
        return startNext();
    }

    /** The chats of one test are gone before the next (the IM stand-in keeps them for the JVM's life). */
    @After
    public void down() throws InterruptedException {
        RongManager.getInstance().clearConversationAndMessage("ESJ_M-21", Conversation.ConversationType.PRIVATE);
        await(() -> true);
    }

    @Test
    public void aCardAndATextSentShowInTheConversationAndInTheMessagesList() throws Exception {
        Activity conversation = chatAboutAMachine();
        await(() -> ((TextView) conversation.findViewById(R.id.tv_title)).getText().toString().equals("赵经理"));
        ((EditText) conversation.findViewById(io.rong.imkit.R.id.rc_edit_text)).setText("设备还在吗？");
        conversation.findViewById(io.rong.imkit.R.id.rc_send_toggle).performClick();

        RecyclerView messages = conversation.findViewById(io.rong.imkit.R.id.rc_message_list);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("小松PC70挖掘机", textAt(messages, 0, R.id.eq_title));
        assertEquals("2018 | 2000小时 | 南京", textAt(messages, 0, R.id.eq_year_hour_address));
        await(() -> server.received("/app/im/msg/send").size() == 2);   // the card, then the text
        Map<?, ?> synced = (Map<?, ?>) server.received("/app/im/msg/send").get(1).get("params");
        assertEquals("esj_1001", synced.get("fromUserId"));
        assertEquals("ESJ_M-21", synced.get("toUserId"));

        Activity list = Robolectric.buildActivity(TbbConversationListActivity.class, TbbConversationListActivity.buildIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView conversations = list.findViewById(io.rong.imkit.R.id.rc_conversation_list);
        assertEquals("通知消息", textAt(((RecyclerView) row(conversations, 0).findViewById(R.id.im_message_header_list_view)), 0, R.id.tvTopItem));
        assertEquals("设备还在吗？", textAt(conversations, 1, io.rong.imkit.R.id.rc_conversation_content));
    }

    @Test
    public void reportingAMessageSendsItsTypeAndTextToTheServer() throws Exception {
        Activity conversation = chatAboutAMachine();
        // the names of the chat's users come from the server
        await(() -> !server.received("/app/im/contacts/getByImId").isEmpty());
        await(() -> RongUserInfoManager.getInstance().getUserInfo("esj_1001") != null);
        RecyclerView messages = conversation.findViewById(io.rong.imkit.R.id.rc_message_list);
        row(messages, 0).findViewById(io.rong.imkit.R.id.rc_content).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(menu.getListView().getCount() - 1);   // 举报, after the copy action
        Activity report = startNext();
        EditText content = report.findViewById(R.id.etContent);
        assertTrue(content.getText().toString(), content.getText().toString().startsWith("投诉内容：\n姓名:138****0001\n聊天内容:\n"));

        report.findViewById(R.id.btn_submit).performClick();   // no type chosen: nothing is sent
        assertEquals("请选择投诉举报类型", lastToast());
        report.findViewById(R.id.rbAd).performClick();
        report.findViewById(R.id.btn_submit).performClick();
        await(report::isFinishing);
        Map<?, ?> sent = (Map<?, ?>) server.received("/personal/accusation/add").get(0).get("params");
        assertEquals("9", String.valueOf(sent.get("type")));
        assertTrue(String.valueOf(sent.get("content")).startsWith("[IM投诉]\n投诉类型：广告骚扰\n投诉内容：投诉内容：\n姓名:138****0001"));
        assertEquals("您的投诉举报已经成功提交，我们会尽快处理", lastToast());
    }
}
