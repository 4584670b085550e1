// Stand-in for RongCloud IMKit's conversation list listener: returning true consumes the click.
package io.rong.imkit.config;

import android.content.Context;
import android.view.View;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.model.Conversation;

public interface ConversationListBehaviorListener {
    boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

    boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

    boolean onConversationLongClick(Context context, View view, BaseUiConversation conversation);

    boolean onConversationClick(Context context, View view, BaseUiConversation conversation);
}
