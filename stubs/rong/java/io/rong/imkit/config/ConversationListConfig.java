// Stand-in for RongCloud IMKit's conversation list settings.
package io.rong.imkit.config;

import java.util.List;

import io.rong.imlib.model.Conversation;

public class ConversationListConfig {
    private DataProcessor<Conversation> mDataProcessor = new DataProcessor<Conversation>() {
        @Override
        public Conversation.ConversationType[] supportedTypes() {
            return new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
        }

        @Override
        public List<Conversation> filtered(List<Conversation> data) {
            return data;
        }

        @Override
        public boolean isGathered(Conversation.ConversationType type) {
            return false;
        }
    };
    private ConversationListBehaviorListener mBehaviorListener;

    public void setDataProcessor(DataProcessor<Conversation> processor) {
        mDataProcessor = processor;
    }

    public DataProcessor<Conversation> getDataProcessor() {
        return mDataProcessor;
    }

    public void setBehaviorListener(ConversationListBehaviorListener listener) {
        mBehaviorListener = listener;
    }

    public ConversationListBehaviorListener getBehaviorListener() {
        return mBehaviorListener;
    }
}
