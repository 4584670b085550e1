// Stand-in for RongCloud IMKit's feature switches: quick replies, read receipts, self-destruct, portrait loading.
package io.rong.imkit.config;

import java.util.Arrays;
import java.util.List;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.feature.quickreply.IQuickReplyProvider;
import io.rong.imlib.model.Conversation;

public class FeatureConfig {
    private IQuickReplyProvider mQuickReplyProvider;
    private List<Conversation.ConversationType> mReadReceiptTypes = Arrays.asList(Conversation.ConversationType.PRIVATE);
    private boolean mDestruct;
    private GlideKitImageEngine mKitImageEngine = new GlideKitImageEngine();

    public void enableQuickReply(IQuickReplyProvider provider) {
        mQuickReplyProvider = provider;
    }

    public IQuickReplyProvider getQuickReplyProvider() {
        return mQuickReplyProvider;
    }

    public void enableReadReceipt(Conversation.ConversationType... types) {
        mReadReceiptTypes = Arrays.asList(types);
    }

    boolean isReadReceiptType(Conversation.ConversationType type) {
        return mReadReceiptTypes.contains(type);
    }

    public void enableDestruct(boolean enable) {
        mDestruct = enable;
    }

    public void setKitImageEngine(GlideKitImageEngine engine) {
        mKitImageEngine = engine;
    }

    public GlideKitImageEngine getKitImageEngine() {
        return mKitImageEngine;
    }
}
