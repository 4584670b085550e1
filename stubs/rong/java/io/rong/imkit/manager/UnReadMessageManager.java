// Stand-in for RongCloud IMKit's unread counter: tells observers the unread count of their conversation types.
package io.rong.imkit.manager;

import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class UnReadMessageManager {
    private static final UnReadMessageManager sInstance = new UnReadMessageManager();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> mObservers = new LinkedHashMap<>();

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    public static UnReadMessageManager getInstance() {
        return sInstance;
    }

    public void addObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        mObservers.put(observer, types);
        notify(observer, types);
    }

    /** Tells every observer its current count. */
    public void refreshUnReadCount() {
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : mObservers.entrySet()) {
            notify(entry.getKey(), entry.getValue());
        }
    }

    private static void notify(final IUnReadMessageObserver observer, Conversation.ConversationType[] types) {
        RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                observer.onCountChanged(count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, types);
    }
}
