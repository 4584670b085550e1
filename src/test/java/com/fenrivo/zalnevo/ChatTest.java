package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.activity.ReportChatActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.im.message.extensionmodule.EquipmentExtensionModule;
import com.fenrivo.zalnevo.im.message.extensionmodule.EquipmentMessageContent;
import com.fenrivo.zalnevo.im.message.moduleprovider.FenrivoTextMessageItemProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.utils.FileUtils;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.RequestQueue;

import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** Chat with a seller on the IM stand-in, with the app's card message, its module and item providers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @SuppressWarnings("unchecked")
    private static Activity startNext(Application app) throws ClassNotFoundException {
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** What the app sets up once the user has agreed to the terms, and a signed-in user. */
    private static UserEntity signedIn(Application app) {
        RxVolley.setRequestQueue(RequestQueue.newRequestQueue(FileUtils.getExternalFileFolder(app)));
        FenrivoRequestClient.init(app, new com.fenrivo.zalnevo.searchlist.api.FenriVoHttpErrorHandler(app), false);
        UserEntity user = new UserEntity();
        user.setuId(1001);
        user.setMobile("13800000001");
        user.setSessionId("s-1001");
        ZalneVoGlobal.getInst().setUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (the stand-in's answers arrive on it). */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast the app's MyToast showed (its own view). */
    private static String lastToast() {
        return ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String textAt(RecyclerView list, int position, int id) {
        return ((TextView) laidOut(list).getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void aTextAndAMachineCardSentShowInTheConversationAndTheList() throws Exception {
        // set up as RongManager.init does: the card module and the app's text item
        RongIM.init(app, "key");
        RongExtensionManager.getInstance().registerExtensionModule(new EquipmentExtensionModule());
        RongConfigCenter.conversationConfig().replaceMessageProvider(TextMessageItemProvider.class, new FenrivoTextMessageItemProvider());
        RongIM.connect("esj_1", new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });

        RouteUtils.routeToConversationActivity(app, Conversation.ConversationType.PRIVATE, "ESJ_M-7");
        Activity conversation = startNext(app);
        ((EditText) conversation.findViewById(io.rong.imkit.R.id.rc_edit_text)).setText("设备还在吗？");
        conversation.findViewById(io.rong.imkit.R.id.rc_send_toggle).performClick();
        // the card as RongManager.sendEquipmentMessage sends it
        EquipmentMessageContent card = EquipmentMessageContent.obtain("9", "三一SY215C挖掘机", "", "2018", "北京", "3000", "45万", "");
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "ESJ_M-7", card, card.getTitle(), null, null);

        RecyclerView messages = conversation.findViewById(io.rong.imkit.R.id.rc_message_list);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("三一SY215C挖掘机", textAt(messages, 1, R.id.eq_title));
        assertEquals("2018 | 3000小时 | 北京", textAt(messages, 1, R.id.eq_year_hour_address));
        assertEquals("45", textAt(messages, 1, R.id.eq_price));

        RouteUtils.routeToConversationListActivity(app, "消息");
        RecyclerView conversations = startNext(app).findViewById(io.rong.imkit.R.id.rc_conversation_list);
        assertEquals("三一SY215C挖掘机", textAt(conversations, 0, io.rong.imkit.R.id.rc_conversation_content));
        RongIM.getInstance().logout();
    }

    @Test
    @Config(application = com.fenrivo.zalnevo.searchlist.MainApp.class)
    public void reportingAChatSendsTheTypeAndTheChatToTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        signedIn(ApplicationProvider.getApplicationContext());
        Activity report = Robolectric.buildActivity(ReportChatActivity.class,
                ReportChatActivity.buildIntent(ApplicationProvider.getApplicationContext(), "姓名:李娜\n聊天内容:\n加我微信")).setup().get();
        EditText content = report.findViewById(R.id.etContent);
        assertEquals("投诉内容：\n姓名:李娜\n聊天内容:\n加我微信\n-------------\n", content.getText().toString());

        report.findViewById(R.id.btn_submit).performClick();   // no type chosen: nothing is sent
        assertEquals("请选择投诉举报类型", lastToast());
        report.findViewById(R.id.rbAd).performClick();
        report.findViewById(R.id.btn_submit).performClick();

        await(report::isFinishing);
        Map<String, Object> sent = server.received("/personal/accusation/add").get(0);
        assertEquals("9", String.valueOf(((Map<?, ?>) sent.get("params")).get("type")));
        assertEquals("[IM投诉]\n投诉类型：广告骚扰\n投诉内容：投诉内容：\n姓名:李娜\n聊天内容:\n加我微信\n-------------\n",
                ((Map<?, ?>) sent.get("params")).get("content"));
        assertEquals("13800000001", ((Map<?, ?>) sent.get("params")).get("mobile"));
        assertEquals("您的投诉举报已经成功提交，我们会尽快处理", lastToast());
    }
}
