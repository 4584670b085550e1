package com.fenrivo.zalnevo;

import static com.fenrivo.zalnevo.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mobile.auth.gatewayauth.utils.ReflectionUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Outside services the app's jobs rest on: the IM stand-in (connect, send, conversation and list screens). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutsideServicesTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The chats opened here close: an open one hears the IM's sends of later test classes and reports them as its own. */
    @After
    public void closed() throws Exception {
        closeScreens();
    }

    @Test
    public void connectedUserTypesAMessageAndTheConversationListShowsIt() throws Exception {
        AtomicReference<String> connectedAs = new AtomicReference<>();
        RongIM.connect("token-user-1", new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                connectedAs.set(userId);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
        assertEquals("token-user-1", connectedAs.get());

        RouteUtils.routeToConversationActivity(app, Conversation.ConversationType.PRIVATE, "ESJ_M-7");
        Activity conversation = open(shadowOf(app).getNextStartedActivity());
        ((EditText) conversation.findViewById(io.rong.imkit.R.id.rc_edit_text)).setText("设备还在吗？");
        conversation.findViewById(io.rong.imkit.R.id.rc_send_toggle).performClick();
        RecyclerView messages = conversation.findViewById(io.rong.imkit.R.id.rc_message_list);
        assertEquals(1, messages.getAdapter().getItemCount());

        RouteUtils.routeToConversationListActivity(app, "会话列表");
        Activity list = open(shadowOf(app).getNextStartedActivity());
        assertEquals("会话列表", ((TextView) list.findViewById(io.rong.imkit.R.id.tvToolbarTitle)).getText().toString());
        RecyclerView conversations = list.findViewById(io.rong.imkit.R.id.rc_conversation_list);
        assertEquals("ESJ_M-7", textAt(conversations, 0, io.rong.imkit.R.id.rc_conversation_title));
        assertEquals("设备还在吗？", textAt(conversations, 0, io.rong.imkit.R.id.rc_conversation_content));
        RongIM.getInstance().logout();
    }

    @Test
    public void withoutAConnectionASendFailsAndNothingIsKept() {
        RongIM.getInstance().disconnect();
        AtomicReference<RongIMClient.ErrorCode> error = new AtomicReference<>();
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "ESJ_M-8", TextMessage.obtain("在吗"),
                "您有一条新的聊天信息", null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        error.set(errorCode);
                    }
                });
        assertEquals(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE, error.get());
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "ESJ_M-8",
                new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        assertNull(conversation);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /** The chat's call dialog is built on the activity the one-key login SDK reports in front. */
    @Test
    public void oneKeyLoginSdkReportsTheActivityInFront() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), ReflectionUtils.getActivity());
        controller.pause();
        assertTrue(ReflectionUtils.getActivity() == null);
    }
}
