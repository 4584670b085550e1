// Stand-in for RongCloud IMKit's message list adapter: each message is drawn by the first provider that takes it.
package io.rong.imkit.conversation;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final IViewProviderListener<UiMessage> mListener;
    private List<UiMessage> mData = new ArrayList<>();

    public MessageListAdapter(IViewProviderListener<UiMessage> listener) {
        mListener = listener;
    }

    /** Shows these messages, leaving out those no provider draws. */
    public void setDataCollection(List<UiMessage> data) {
        mData = new ArrayList<>();
        for (UiMessage message : data) {
            if (RongConfigCenter.conversationConfig().findMessageProvider(message) != null) {
                mData.add(message);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        IMessageProvider<?> provider = RongConfigCenter.conversationConfig().findMessageProvider(mData.get(position));
        return RongConfigCenter.conversationConfig().getMessageProviders().indexOf(provider);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RongConfigCenter.conversationConfig().getMessageProviders().get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UiMessage message = mData.get(position);
        RongConfigCenter.conversationConfig().findMessageProvider(message)
                .bindViewHolder(holder, message, position, mData, mListener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
