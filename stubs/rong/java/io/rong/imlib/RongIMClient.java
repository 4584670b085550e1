// Stand-in for RongCloud's IMLib client: connects with any non-empty token (its user id is the token) and keeps
// each user's conversations and messages locally, in memory. There is no IM server, so nothing arrives from others.
package io.rong.imlib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    private static final RongIMClient sInstance = new RongIMClient();
    private static final List<Class<? extends MessageContent>> sMessageTypes = new ArrayList<>();
    private static ConnectionStatusListener sStatusListener;

    /** Local store per user id. */
    private final Map<String, Store> mStores = new HashMap<>();
    private String mCurrentUserId;

    private static class Store {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        int nextMessageId = 1;
    }

    public static RongIMClient getInstance() {
        return sInstance;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (!sMessageTypes.contains(type)) {
            sMessageTypes.add(type);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        sStatusListener = listener;
    }

    /** Connects as the user the token names; an empty token is refused as incorrect. */
    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            sInstance.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) {
                callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            }
            return;
        }
        sInstance.mCurrentUserId = token;
        if (!sInstance.mStores.containsKey(token)) {
            sInstance.mStores.put(token, new Store());
        }
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        }
        sInstance.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public void disconnect() {
        mCurrentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public void logout() {
        mCurrentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (sStatusListener != null) {
            sStatusListener.onChanged(status);
        }
    }

    /** Difference between server and local clock: the local clock is the only one here. */
    public long getDeltaTime() {
        return 0;
    }

    private Store store() {
        return mCurrentUserId == null ? null : mStores.get(mCurrentUserId);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    /** Stores an outgoing message of the current user and makes it the conversation's latest. */
    public void insertOutgoingMessage(Message message, ResultCallback<Message> callback) {
        Store store = store();
        if (store == null) {
            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        message.setSenderUserId(mCurrentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        keep(store, message);
        callback.onSuccess(message);
    }

    /**
     * Stores a message another user sent into the current user's conversation with them (what the IM server
     * delivers); unless received as read, it counts as unread.
     */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        Store store = store();
        if (store == null) {
            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        message.setSentTime(sentTime);
        Conversation conversation = keep(store, message);
        if (!receivedStatus.isRead()) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        callback.onSuccess(message);
    }

    /** Adds the message to its conversation (made if new) as the latest. */
    private static Conversation keep(Store store, Message message) {
        message.setMessageId(store.nextMessageId++);
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = store.messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            store.messages.put(key, list);
        }
        list.add(message);
        Conversation conversation = store.conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
            store.conversations.put(key, conversation);
        }
        conversation.setLatestMessage(message);
        return conversation;
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Store store = store();
        callback.onSuccess(store == null ? null : store.conversations.get(key(type, targetId)));
    }

    /** The conversations of these types: pinned first, then the latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        Store store = store();
        if (store != null) {
            List<Conversation.ConversationType> wanted = Arrays.asList(types);
            for (Conversation conversation : store.conversations.values()) {
                if (wanted.isEmpty() || wanted.contains(conversation.getConversationType())) {
                    list.add(conversation);
                }
            }
        }
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        callback.onSuccess(list);
    }

    /** The messages of a conversation, oldest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, ResultCallback<List<Message>> callback) {
        Store store = store();
        List<Message> list = store == null ? null : store.messages.get(key(type, targetId));
        callback.onSuccess(list == null ? new ArrayList<Message>() : new ArrayList<>(list));
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        int count = 0;
        Store store = store();
        if (store != null) {
            List<Conversation.ConversationType> wanted = Arrays.asList(types);
            for (Conversation conversation : store.conversations.values()) {
                if (wanted.contains(conversation.getConversationType())) {
                    count += conversation.getUnreadMessageCount();
                }
            }
        }
        callback.onSuccess(count);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Store store = store();
        Conversation conversation = store == null ? null : store.conversations.get(key(type, targetId));
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds, ResultCallback<Boolean> callback) {
        Store store = store();
        List<Message> list = store == null ? null : store.messages.get(key(type, targetId));
        if (list == null) {
            callback.onSuccess(false);
            return;
        }
        boolean removed = false;
        for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
            Message message = it.next();
            for (int id : messageIds) {
                if (message.getMessageId() == id) {
                    it.remove();
                    removed = true;
                }
            }
        }
        Conversation conversation = store.conversations.get(key(type, targetId));
        if (conversation != null) {
            conversation.setLatestMessage(list.isEmpty() ? null : list.get(list.size() - 1));
        }
        callback.onSuccess(removed);
    }

    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, OperationCallback callback) {
        Store store = store();
        if (store == null) {
            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        store.messages.remove(key(type, targetId));
        Conversation conversation = store.conversations.get(key(type, targetId));
        if (conversation != null) {
            conversation.setLatestMessage(null);
        }
        callback.onSuccess();
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Store store = store();
        callback.onSuccess(store != null && store.conversations.remove(key(type, targetId)) != null);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     ResultCallback<Boolean> callback) {
        Conversation conversation = conversation(type, targetId, needCreate);
        if (conversation == null) {
            callback.onError(ErrorCode.RC_CONVERSATION_NOT_FOUND);
            return;
        }
        conversation.setTop(isTop);
        callback.onSuccess(true);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation conversation = conversation(type, targetId, true);
        if (conversation == null) {
            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        conversation.setNotificationStatus(status);
        callback.onSuccess(status);
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId, boolean create) {
        Store store = store();
        if (store == null) {
            return null;
        }
        Conversation conversation = store.conversations.get(key(type, targetId));
        if (conversation == null && create) {
            conversation = new Conversation(type, targetId);
            store.conversations.put(key(type, targetId), conversation);
        }
        return conversation;
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002), RC_CONVERSATION_NOT_FOUND(34003);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, UNCONNECTED, SIGN_OUT, TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** A message that arrives from the server; none arrives in this stand-in. */
    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId,
                                      HashMap<String, Long> respondUserIdList);
    }
}
