// Stand-in for RongCloud IMKit's IMCenter: sends messages into the local store and tells the kit's listeners.
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.rong.imkit.event.actionevent.ClearEvent;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class IMCenter {
    private static final IMCenter sInstance = new IMCenter();
    private final List<MessageEventListener> mMessageEventListeners = new ArrayList<>();
    private final List<RongIMClient.ReadReceiptListener> mReadReceiptListeners = new ArrayList<>();

    public static IMCenter getInstance() {
        return sInstance;
    }

    public void addMessageEventListener(MessageEventListener listener) {
        if (!mMessageEventListeners.contains(listener)) {
            mMessageEventListeners.add(listener);
        }
    }

    public void removeMessageEventListener(MessageEventListener listener) {
        mMessageEventListeners.remove(listener);
    }

    /** Read receipts come from the other side through the server, so none reaches these listeners here. */
    public void addReadReceiptListener(RongIMClient.ReadReceiptListener listener) {
        mReadReceiptListeners.add(listener);
    }

    public void removeReadReceiptListener(RongIMClient.ReadReceiptListener listener) {
        mReadReceiptListeners.remove(listener);
    }

    /**
     * Stores the message as the connected user's and marks it sent. Without a connection nothing is stored and
     * the callback gets RC_NET_UNAVAILABLE. A send from another thread is done on the main thread, where the kit
     * calls back.
     */
    public void sendMessage(final Message message, final String pushContent, final String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {   // callers on other threads hear back on the main thread
            new Handler(Looper.getMainLooper()).post(() -> sendMessage(message, pushContent, pushData, callback));
            return;
        }
        // pushContent and pushData go unused, as nothing is pushed; RongCloud hands them to its
        // server, which shows pushContent in the offline push notification.
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        RongIMClient.getInstance().insertOutgoingMessage(message, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message stored) {
                if (callback != null) {
                    callback.onAttached(stored);
                }
                // The UId is a random UUID here; with RongCloud the server assigns it when the
                // send succeeds.
                stored.setUId(UUID.randomUUID().toString());
                stored.setSentStatus(Message.SentStatus.SENT);
                if (callback != null) {
                    callback.onSuccess(stored);
                }
                for (MessageEventListener listener : new ArrayList<>(mMessageEventListeners)) {
                    listener.onSendMessage(new SendEvent(SendEvent.SUCCESS, stored));
                }
                UnReadMessageManager.getInstance().refreshUnReadCount();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                message.setSentStatus(Message.SentStatus.FAILED);
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
                for (MessageEventListener listener : new ArrayList<>(mMessageEventListeners)) {
                    listener.onSendMessage(new SendEvent(SendEvent.ERROR, message));
                }
            }
        });
    }

    /** A media message goes as any other: there is no upload server here, its content keeps the local URI. */
    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallback callback) {
        sendMessage(message, pushContent, pushData, callback);
    }

    /** Stores a message from another user (see RongIMClient) and tells the kit's lists and unread counters. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      final RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderId, receivedStatus, content, sentTime,
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        for (MessageEventListener listener : new ArrayList<>(mMessageEventListeners)) {
                            listener.onInsertMessage(new InsertEvent());
                        }
                        UnReadMessageManager.getInstance().refreshUnReadCount();
                        if (callback != null) {
                            callback.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (callback != null) {
                            callback.onError(errorCode);
                        }
                    }
                });
    }

    public void deleteMessages(final Conversation.ConversationType type, final String targetId, final int[] messageIds,
                               final RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, messageIds, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean deleted) {
                for (MessageEventListener listener : new ArrayList<>(mMessageEventListeners)) {
                    listener.onDeleteMessage(new DeleteEvent(type, targetId, messageIds));
                }
                if (callback != null) {
                    callback.onSuccess(deleted);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /** Clears the local messages of a conversation (there is no remote history to clear). */
    public void cleanHistoryMessages(final Conversation.ConversationType type, final String targetId, long recordTime,
                                     boolean cleanRemote, final RongIMClient.OperationCallback callback) {
        // recordTime and cleanRemote are ignored, so every local message of the conversation goes;
        // RongCloud clears only messages sent up to recordTime, and with cleanRemote also those on
        // its server.
        RongIMClient.getInstance().cleanHistoryMessages(type, targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                for (MessageEventListener listener : new ArrayList<>(mMessageEventListeners)) {
                    listener.onClearMessages(new ClearEvent(type, targetId));
                }
                callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, refreshing(type, targetId, callback));
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, needCreate, refreshing(type, targetId, callback));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, refreshing(type, targetId, callback));
    }

    /** Wraps callback so that a success first sends a RefreshEvent for the conversation. */
    private <T> RongIMClient.ResultCallback<T> refreshing(final Conversation.ConversationType type, final String targetId,
                                                          final RongIMClient.ResultCallback<T> callback) {
        return new RongIMClient.ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                for (MessageEventListener listener : new ArrayList<>(mMessageEventListeners)) {
                    listener.onRefreshEvent(new RefreshEvent(type, targetId));
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        };
    }
}
