// Stand-in for RongCloud IMKit's message item provider: draws one kind of message and summarizes it.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.ViewGroup;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public interface IMessageProvider<T extends MessageContent> {
    boolean isItemViewType(UiMessage message);

    ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(ViewHolder holder, UiMessage message, int position, List<UiMessage> list,
                        IViewProviderListener<UiMessage> listener);

    boolean isSummaryType(MessageContent content);

    /** The text for the conversation list. */
    Spannable getSummarySpannable(Context context, T content);

    boolean showSummaryWithName();
}
