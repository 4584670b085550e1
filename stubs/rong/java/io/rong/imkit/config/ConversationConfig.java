// Stand-in for RongCloud IMKit's conversation settings: the message item providers, click listener, read receipts.
package io.rong.imkit.config;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.LocationMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.SightMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class ConversationConfig {
    /** Seconds after sending during which a read receipt may be requested. */
    public int rc_read_receipt_request_interval = 120;

    private final List<IMessageProvider<?>> mProviders = new ArrayList<>();
    private ConversationClickListener mClickListener;
    private boolean mEnableReadReceipt = true;
    private boolean mShowMoreClickAction = true;

    ConversationConfig() {
        mProviders.add(new TextMessageItemProvider());
        mProviders.add(new ImageMessageItemProvider());
        mProviders.add(new SightMessageItemProvider());
        mProviders.add(new LocationMessageItemProvider());
    }

    public void addMessageProvider(IMessageProvider<?> provider) {
        mProviders.add(provider);
    }

    /** Puts provider in the place of the one of class old (appended when there is none). */
    public void replaceMessageProvider(Class<?> old, IMessageProvider<?> provider) {
        for (int i = 0; i < mProviders.size(); i++) {
            if (mProviders.get(i).getClass() == old) {
                mProviders.set(i, provider);
                return;
            }
        }
        mProviders.add(provider);
    }

    public List<IMessageProvider<?>> getMessageProviders() {
        return mProviders;
    }

    /** The first provider that draws this message, or null. */
    public IMessageProvider<?> findMessageProvider(UiMessage message) {
        for (IMessageProvider<?> provider : mProviders) {
            if (provider.isItemViewType(message)) {
                return provider;
            }
        }
        return null;
    }

    /** The first provider that summarizes this content in the conversation list, or null. */
    public IMessageProvider<?> findSummaryProvider(MessageContent content) {
        for (IMessageProvider<?> provider : mProviders) {
            if (provider.isSummaryType(content)) {
                return provider;
            }
        }
        return null;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        mClickListener = listener;
    }

    public ConversationClickListener getConversationClickListener() {
        return mClickListener;
    }

    public void setEnableReadReceipt(boolean enable) {
        mEnableReadReceipt = enable;
    }

    public void setShowMoreClickAction(boolean show) {
        mShowMoreClickAction = show;
    }

    public boolean isShowReadReceipt(Conversation.ConversationType type) {
        return mEnableReadReceipt && RongConfigCenter.featureConfig().isReadReceiptType(type);
    }

    /** Read receipt requests are for group chats. */
    public boolean isShowReadReceiptRequest(Conversation.ConversationType type) {
        return mEnableReadReceipt && type == Conversation.ConversationType.GROUP
                && RongConfigCenter.featureConfig().isReadReceiptType(type);
    }

    /** Sender names are shown above received messages in group chats. */
    public boolean isShowReceiverUserTitle(Conversation.ConversationType type) {
        return type == Conversation.ConversationType.GROUP;
    }
}
