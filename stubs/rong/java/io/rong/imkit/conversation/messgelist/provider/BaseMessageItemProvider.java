// Stand-in for RongCloud IMKit's base message item: time, portrait, bubble with the subclass's content, send state.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public abstract class BaseMessageItemProvider<T extends MessageContent> implements IMessageProvider<T> {
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content,
                                                         UiMessage message, int position, List<UiMessage> list,
                                                         IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T content, UiMessage message, int position,
                                           List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent content);

    @Override
    public boolean isItemViewType(UiMessage message) {
        return isMessageViewType(message.getMessage().getContent());
    }

    @Override
    public boolean isSummaryType(MessageContent content) {
        return isMessageViewType(content);
    }

    @Override
    public boolean showSummaryWithName() {
        return mConfig.showSummaryWithName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_message, parent, false);
        FrameLayout content = view.findViewById(R.id.rc_content);
        ViewHolder contentHolder = onCreateMessageContentViewHolder(content, viewType);
        content.addView(contentHolder.itemView);
        return new MessageViewHolder(parent.getContext(), view, contentHolder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(final ViewHolder holder, final UiMessage uiMessage, final int position,
                               final List<UiMessage> list, final IViewProviderListener<UiMessage> listener) {
        final Message message = uiMessage.getMessage();
        final boolean isSend = message.getMessageDirection() == Message.MessageDirection.SEND;
        final Context context = holder.getContext();
        final ConversationClickListener clickListener = RongConfigCenter.conversationConfig().getConversationClickListener();

        holder.setText(R.id.rc_time, RongDateUtils.getConversationFormatDate(message.getSentTime(), context));
        holder.setVisible(R.id.rc_time, position == 0
                || RongDateUtils.isShowChatTime(message.getSentTime(), list.get(position - 1).getMessage().getSentTime(), 180));

        final UserInfo user = uiMessage.getUserInfo();
        holder.setVisible(R.id.rc_left_portrait, mConfig.showPortrait && !isSend);
        holder.setVisible(R.id.rc_right_portrait, mConfig.showPortrait && isSend);
        if (mConfig.showPortrait) {
            int portrait = isSend ? R.id.rc_right_portrait : R.id.rc_left_portrait;
            RongConfigCenter.featureConfig().getKitImageEngine().loadConversationPortrait(context,
                    user.getPortraitUri() == null ? null : user.getPortraitUri().toString(), holder.getView(portrait), message);
            holder.setOnClickListener(portrait, v -> {
                if (clickListener == null || !clickListener.onUserPortraitClick(context, message.getConversationType(), user, message.getTargetId())) {
                    listener.onViewClick(-5, uiMessage);
                }
            });
        }
        boolean showTitle = !isSend && RongConfigCenter.conversationConfig().isShowReceiverUserTitle(message.getConversationType());
        holder.setVisible(R.id.rc_title, showTitle);
        holder.setText(R.id.rc_title, user.getName());

        LinearLayout layout = holder.getView(R.id.rc_layout);
        layout.setGravity(mConfig.centerInHorizontal ? Gravity.CENTER_HORIZONTAL : (isSend ? Gravity.END : Gravity.START));
        if (mConfig.showContentBubble) {
            holder.setBackgroundRes(R.id.rc_content, isSend ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
        }
        final ViewHolder contentHolder = ((MessageViewHolder) holder).mContentHolder;
        holder.setOnClickListener(R.id.rc_content, v -> {
            if ((clickListener == null || !clickListener.onMessageClick(context, v, message))
                    && !onItemClick(contentHolder, (T) message.getContent(), uiMessage, position, list, listener)) {
                listener.onViewClick(-9, uiMessage);
            }
        });
        holder.setOnLongClickListener(R.id.rc_content, v ->
                (clickListener != null && clickListener.onMessageLongClick(context, v, message))
                        || listener.onViewLongClick(-4, uiMessage));

        holder.setVisible(R.id.rc_warning, mConfig.showWarning && isSend && uiMessage.getState() == UiMessage.STATE_ERROR);
        holder.setVisible(R.id.rc_progress, mConfig.showProgress && isSend && uiMessage.getState() == UiMessage.STATE_PROGRESS);
        boolean showRead = mConfig.showReadState && isSend
                && RongConfigCenter.conversationConfig().isShowReadReceipt(message.getConversationType());
        holder.setVisible(R.id.rc_read_receipt, showRead);
        holder.setText(R.id.rc_read_receipt, message.getSentStatus() == Message.SentStatus.READ ? "已读" : "未读");

        bindMessageContentViewHolder(contentHolder, holder, (T) message.getContent(), uiMessage, position, list, listener);
    }

    /** The item holder with the holder of the content inside the bubble. */
    public static class MessageViewHolder extends ViewHolder {
        final ViewHolder mContentHolder;

        public MessageViewHolder(Context context, View itemView, ViewHolder contentHolder) {
            super(context, itemView);
            mContentHolder = contentHolder;
        }
    }
}
