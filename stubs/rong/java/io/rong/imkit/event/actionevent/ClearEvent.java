// Stand-in for RongCloud IMKit's clear event: the messages of a conversation were cleared.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Conversation;

public class ClearEvent {
    private final Conversation.ConversationType conversationType;
    private final String targetId;

    public ClearEvent(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }
}
