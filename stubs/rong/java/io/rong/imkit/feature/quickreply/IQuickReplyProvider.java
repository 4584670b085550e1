// Stand-in for RongCloud IMKit's quick reply provider: the phrases offered in a conversation's input bar.
package io.rong.imkit.feature.quickreply;

import java.util.List;

import io.rong.imlib.model.Conversation;

public interface IQuickReplyProvider {
    List<String> getPhraseList(Conversation.ConversationType type);
}
