// Stand-in for RongCloud IMKit's refresh event: a conversation's settings changed or it was removed.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Conversation;

public class RefreshEvent {
    private final Conversation.ConversationType conversationType;
    private final String targetId;

    public RefreshEvent(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }
}
