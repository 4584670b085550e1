/*
 * Base renderer for one chat message row in the IM kit's message list. It draws the shared frame
 * (time, portraits, sender title, bubble, failure warning, progress and read-receipt views) and
 * leaves the message body to a subclass. onCreateViewHolder inflates the frame, asks the subclass
 * for a body holder, places that holder's view inside the content area and wraps both holders in
 * MessageViewHolder. bindViewHolder runs the frame steps in a fixed order, hands the outer and
 * body holders to bindMessageContentViewHolder, and then clears the message's change flag. Clicks
 * pass to the global conversation click listener first, then to the subclass, then to the list
 * listener.
 */
package com.fenrivo.zalnevo.im.message.moduleprovider;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrivo.zalnevo.im.R;

import io.rong.common.RLog;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.feature.resend.ResendManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HistoryDividerMessage;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * T is the content type a subclass renders. The bind and click paths cast the message content to T
 * unchecked, so isMessageViewType must accept only content of that type.
 */
public abstract class FenrivoBaseMessageItemProvider<T extends MessageContent>
        implements IMessageProvider<T> {

    private static final String TAG = "FenrivoBaseMessageItemProvider";
    /**
     * Display switches for this provider, read afresh on every bind. Each init step checks them,
     * so a subclass that changes a flag affects the rows bound after the change.
     */
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rc_fenrivo_message_item, parent, false);
        // The body is placed in the kit's rc_content frame, so the custom row layout must contain
        // a FrameLayout with that id.
        FrameLayout contentLayout = view.findViewById(io.rong.imkit.R.id.rc_content);
        ViewHolder viewHolder = onCreateMessageContentViewHolder(contentLayout, viewType);
        // The body view is added only when the subclass returned a holder and has not already
        // attached its view to this frame. A view can have only one parent, so adding it a second
        // time would throw.
        if (viewHolder != null && contentLayout.getChildCount() == 0) {
            contentLayout.addView(viewHolder.itemView);
        }
        // The outer holder keeps the body holder so that later binds and clicks can reach it.
        return new MessageViewHolder(view.getContext(), view, viewHolder);
    }

    @Override
    public void bindViewHolder(
            ViewHolder holder,
            UiMessage uiMessage,
            int position,
            List<UiMessage> data,
            IViewProviderListener<UiMessage> listener) {
        // A missing message or listener skips the whole bind. The recycled holder then keeps
        // whatever a previous message bound into it.
        if (uiMessage == null || uiMessage.getMessage() == null || listener == null) {
            RLog.e("BaseMessageItemProvider", "uiMessage is null");
            return;
        }
        Message message = uiMessage.getMessage();
        // In edit mode the selection box and the rc_v_edit view are shown. A tap on rc_v_edit
        // reports code -10 to the list listener.
        holder.setVisible(io.rong.imkit.R.id.rc_selected, uiMessage.isEdit());
        holder.setVisible(io.rong.imkit.R.id.rc_v_edit, uiMessage.isEdit());
        if (uiMessage.isEdit()) {
            holder.setSelected(io.rong.imkit.R.id.rc_selected, uiMessage.isSelected());
            holder.setOnClickListener(io.rong.imkit.R.id.rc_v_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onViewClick(-10, uiMessage);
                }
            });
        }

        final boolean isSend =
                uiMessage
                        .getMessage()
                        .getMessageDirection()
                        .equals(Message.MessageDirection.SEND);

        // The shared frame is set before the subclass binds, so bindMessageContentViewHolder
        // receives the outer holder and can override any frame view it needs.
        initTime(holder, position, data, message);
        initUserInfo(holder, uiMessage, position, listener, isSend);
        initContent(holder, isSend, uiMessage, position, listener, data);
        initStatus(holder, uiMessage, position, listener, message, isSend, data);
        if (holder instanceof MessageViewHolder) {
            ViewHolder messageViewHolder = ((MessageViewHolder) holder).getMessageContentViewHolder();
            // The content is cast to T unchecked; isItemViewType routing has to guarantee that the
            // type matches.
            bindMessageContentViewHolder(
                    messageViewHolder, holder, (T) uiMessage.getMessage().getContent(), uiMessage, position, data, listener);
        } else {
            RLog.e("BaseMessageItemProvider", "holder is not MessageViewHolder");
        }

        // The change flag is cleared after every bind that gets past the null check, including
        // when the holder is not a MessageViewHolder.
        uiMessage.setChange(false);
    }

    /**
     * Sets the failure warning and the progress views, then the read-receipt views. The warning is
     * hidden when showWarning is off or the resend manager holds this message id. Otherwise it
     * appears only for a sent message in state 1, and a tap on it reports code -1. Progress shows
     * for a sent message in state 2, or in state 1 while queued for resend, so a queued failed
     * message shows progress instead of the warning.
     */
    private void initStatus(
            final ViewHolder holder,
            final UiMessage uiMessage,
            int position,
            final IViewProviderListener<UiMessage> listener,
            Message message,
            boolean isSend,
            List<UiMessage> data) {
        // bind status
        if (!mConfig.showWarning
                || ResendManager.getInstance()
                .needResend(uiMessage.getMessage().getMessageId())) {
            holder.setVisible(io.rong.imkit.R.id.rc_warning, false);
        } else {

            if (isSend && uiMessage.getState() == 1)
            // sent failed
            {
                holder.setVisible(io.rong.imkit.R.id.rc_warning, true);
                holder.setOnClickListener(io.rong.imkit.R.id.rc_warning, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onViewClick(-1, uiMessage);
                    }
                });
            } else {
                holder.setVisible(io.rong.imkit.R.id.rc_warning, false);
            }
        }
        if (mConfig.showProgress) {
            if (isSend && uiMessage.getState() == 2) {
                holder.setVisible(io.rong.imkit.R.id.rc_progress, true);
            } else {
                if (isSend
                        && uiMessage.getState() == 1
                        && ResendManager.getInstance()
                        .needResend(uiMessage.getMessage().getMessageId())) {
                    holder.setVisible(io.rong.imkit.R.id.rc_progress, true);
                } else {
                    holder.setVisible(io.rong.imkit.R.id.rc_progress, false);
                }
            }
        } else {
            holder.setVisible(io.rong.imkit.R.id.rc_progress, false);
        }
        initReadStatus(holder, uiMessage, position, listener, message, isSend, data);
    }

    /**
     * Fills two independent groups of views. The first is a read/unread label on sent messages,
     * shown when read receipts are enabled for this conversation type and showReadState is set.
     * The label switches to the read text and its colour only when the sent status is READ.
     */
    private void initReadStatus(
            final ViewHolder holder,
            final UiMessage uiMessage,
            int position,
            final IViewProviderListener<UiMessage> listener,
            Message message,
            boolean isSend,
            List<UiMessage> data) {
        if (RongConfigCenter.conversationConfig()
                .isShowReadReceipt(message.getConversationType())
                && mConfig.showReadState
                && isSend) {
            holder.setVisible(io.rong.imkit.R.id.rc_read_receipt, true);
            TextView readReceiptTextView = holder.getView(io.rong.imkit.R.id.rc_read_receipt);
            String statusString = "未读";
            int color = Color.parseColor("#3164FB");
            if (message.getSentStatus() == Message.SentStatus.READ) {
                statusString = "已读";
                color = Color.parseColor("#999999");
            }
            readReceiptTextView.setText(statusString);
            readReceiptTextView.setTextColor(color);
        } else {
            holder.setVisible(io.rong.imkit.R.id.rc_read_receipt, false);
        }

        if (RongConfigCenter.conversationConfig()
                .isShowReadReceiptRequest(message.getConversationType())
                && showReadReceiptRequest(message)
                && isSend
                && !TextUtils.isEmpty(message.getUId())) {
            // Only the last sent message gets the request button: any later SEND item in data
            // hides it. For example, at position 3 in six items where items 4 and 5 were received,
            // isLastItem stays true.
            boolean isLastItem = true;
            for (int i = position + 1; i < data.size(); i++) {
                if (data.get(i).getMessage().getMessageDirection()
                        == Message.MessageDirection.SEND) {
                    isLastItem = false;
                    break;
                }
            }

            // Age is measured against server time by subtracting the client's clock delta. The
            // interval setting is multiplied by 1000 to give milliseconds, so with an interval of
            // 120 a message sent 90 s ago (90000 < 120000) still qualifies.
            boolean isValidTime =
                    (System.currentTimeMillis()
                            - RongIMClient.getInstance().getDeltaTime()
                            - message.getSentTime())
                            < RongConfigCenter.conversationConfig().rc_read_receipt_request_interval * 1000;

            // The button is also hidden once the message is already a read-receipt request. A tap
            // on it reports code -2.
            if (isValidTime
                    && isLastItem
                    && (message.getReadReceiptInfo() == null
                    || !message.getReadReceiptInfo().isReadReceiptMessage())) {
                holder.setVisible(io.rong.imkit.R.id.rc_read_receipt_request, true);
                holder.setOnClickListener(io.rong.imkit.R.id.rc_read_receipt_request, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onViewClick(-2, uiMessage);
                    }
                });
            } else {
                holder.setVisible(io.rong.imkit.R.id.rc_read_receipt_request, false);
            }
            // For a message that already asked for receipts, the status shows the number of
            // responders followed by a localized label; a null responder list shows 0. A tap goes
            // to the conversation click listener first, and reaches the list listener with code -3
            // only when that listener is absent or returns false.
            if (message.getReadReceiptInfo() != null
                    && message.getReadReceiptInfo().isReadReceiptMessage()) {
                if (message.getReadReceiptInfo().getRespondUserIdList() != null) {
                    holder.setText(io.rong.imkit.R.id.rc_read_receipt_status,
                            message.getReadReceiptInfo().getRespondUserIdList().size()
                                    + " "
                                    + holder.getContext().getString(io.rong.imkit.R.string.rc_read_receipt_status));
                } else {
                    holder.setText(io.rong.imkit.R.id.rc_read_receipt_status,
                            "0 " + holder.getContext().getString(io.rong.imkit.R.string.rc_read_receipt_status));
                }
                holder.setVisible(io.rong.imkit.R.id.rc_read_receipt_status, true);
                holder.setOnClickListener(io.rong.imkit.R.id.rc_read_receipt_status, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 会话点击监听未处理时，交由列表处理
                        ConversationClickListener conversationClickListener =
                                RongConfigCenter.conversationConfig().getConversationClickListener();
                        if (conversationClickListener != null
                                && conversationClickListener.onReadReceiptStateClick(v.getContext(), uiMessage.getMessage())) {
                            return;
                        }
                        listener.onViewClick(-3, uiMessage);
                    }
                });
            } else {
                holder.setVisible(io.rong.imkit.R.id.rc_read_receipt_status, false);
            }
        } else {
            holder.setVisible(io.rong.imkit.R.id.rc_read_receipt_request, false);
            holder.setVisible(io.rong.imkit.R.id.rc_read_receipt_status, false);
        }
    }

    /**
     * Picks the right or left bubble by direction, or no background when showContentBubble is off.
     * It always zeroes the content padding so the body view fills the bubble. Sent rows align to
     * the end and received rows to the start, unless centerInHorizontal centres them.
     */
    private void initContent(
            final ViewHolder holder,
            boolean isSend,
            final UiMessage uiMessage,
            final int position,
            final IViewProviderListener<UiMessage> listener,
            final List<UiMessage> data) {
        if (mConfig.showContentBubble) {
            holder.setBackgroundRes(
                    io.rong.imkit.R.id.rc_content,
                    isSend
                            ? io.rong.imkit.R.drawable.rc_ic_bubble_right
                            : io.rong.imkit.R.drawable.rc_ic_bubble_left);
        } else {
            holder.getView(io.rong.imkit.R.id.rc_content).setBackground(null);
        }
        holder.setPadding(io.rong.imkit.R.id.rc_content, 0, 0, 0, 0);

        LinearLayout rootLayout = holder.getView(io.rong.imkit.R.id.rc_layout);
        if (mConfig.centerInHorizontal) {
            rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            rootLayout.setGravity(isSend ? Gravity.END : Gravity.START);
        }

        // A tap is offered in turn to the global conversation click listener, the subclass's
        // onItemClick and finally the list listener with code -9. The first of these to return
        // true stops the chain.
        holder.setOnClickListener(io.rong.imkit.R.id.rc_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean intercept = false;
                if (RongConfigCenter.conversationConfig().getConversationClickListener()
                        != null) {
                    intercept =
                            RongConfigCenter.conversationConfig().getConversationClickListener()
                                    .onMessageClick(holder.getContext(), v, uiMessage.getMessage());
                }
                if (!intercept) {
                    intercept =
                            onItemClick(
                                    ((MessageViewHolder) holder).getMessageContentViewHolder(),
                                    (T) uiMessage.getMessage().getContent(),
                                    uiMessage,
                                    position,
                                    data,
                                    listener);
                }
                if (!intercept) {
                    listener.onViewClick(-9, uiMessage);
                }
            }
        });

        // A long press follows the same chain, using onItemLongClick and code -4. Only the list
        // listener's result is returned, so when an earlier handler intercepts, this method
        // returns false.
        holder.setOnLongClickListener(io.rong.imkit.R.id.rc_content, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean intercept = false;
                if (RongConfigCenter.conversationConfig().getConversationClickListener()
                        != null) {
                    intercept =
                            RongConfigCenter.conversationConfig()
                                    .getConversationClickListener()
                                    .onMessageLongClick(holder.getContext(), v, uiMessage.getMessage());
                }
                if (!intercept) {
                    intercept =
                            onItemLongClick(
                                    ((MessageViewHolder) holder).getMessageContentViewHolder(),
                                    (T) uiMessage.getMessage().getContent(),
                                    uiMessage,
                                    position,
                                    data,
                                    listener);
                }
                if (!intercept) {
                    return listener.onViewLongClick(-4, uiMessage);
                }
                return false;
            }
        });
    }

    /**
     * Formats the sent time for every row but shows it only when needed. The first row shows it
     * unless the row is a history divider. Later rows ask RongDateUtils.isShowChatTime whether
     * this message and the previous one are far enough apart, passing 3 * 60 = 180 as the
     * interval, and they hide the time when the previous item has no message.
     */
    private void initTime(
            ViewHolder holder, int position, List<UiMessage> data, Message message) {
        String sentTime = RongDateUtils.getConversationFormatDate(message.getSentTime(), holder.getContext());
        holder.setText(io.rong.imkit.R.id.rc_time, sentTime);
        if (position == 0) {
            holder.setVisible(
                    io.rong.imkit.R.id.rc_time, !(message.getContent() instanceof HistoryDividerMessage));
        } else {
            UiMessage lastUiMessage = data.get(position - 1);
            if (lastUiMessage.getMessage() != null) {
                boolean showChatTime =
                        RongDateUtils.isShowChatTime(
                                message.getSentTime(),
                                lastUiMessage.getMessage().getSentTime(),
                                3 * 60);
                if (showChatTime) {
                    holder.setVisible(io.rong.imkit.R.id.rc_time, true);
                } else {
                    holder.setVisible(io.rong.imkit.R.id.rc_time, false);
                }
            } else {
                holder.setVisible(io.rong.imkit.R.id.rc_time, false);
            }
        }
    }

    /**
     * With showPortrait on, only the portrait on the sender's side is shown, and its image loads
     * only when the user info has a portrait URI. getUserInfo() is dereferenced without a check
     * here, so a row bound with portraits on needs user info.
     */
    private void initUserInfo(
            ViewHolder holder,
            final UiMessage uiMessage,
            int position,
            final IViewProviderListener<UiMessage> listener,
            boolean isSend) {
        if (mConfig.showPortrait) {
            holder.setVisible(io.rong.imkit.R.id.rc_left_portrait, !isSend);
            holder.setVisible(io.rong.imkit.R.id.rc_right_portrait, isSend);

            ImageView portraitImageView = holder.getView(isSend ? io.rong.imkit.R.id.rc_right_portrait : io.rong.imkit.R.id.rc_left_portrait);

            if (uiMessage.getUserInfo().getPortraitUri() != null) {
                RongConfigCenter.featureConfig()
                        .getKitImageEngine()
                        .loadConversationPortrait(
                                holder.getContext(),
                                uiMessage.getUserInfo().getPortraitUri().toString(),
                                portraitImageView,
                                uiMessage.getMessage());
            }

            // A portrait tap reaches the list listener with code -5 only when a conversation click
            // listener is registered and returns false. With no listener registered, the tap does
            // nothing. Long presses on either portrait follow the same rule with code -6.
            holder.setOnClickListener(io.rong.imkit.R.id.rc_left_portrait, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RongConfigCenter.conversationConfig().getConversationClickListener()
                            != null
                            && !RongConfigCenter.conversationConfig()
                            .getConversationClickListener()
                            .onUserPortraitClick(
                                    holder.getContext(),
                                    uiMessage.getMessage().getConversationType(),
                                    uiMessage.getUserInfo(),
                                    uiMessage.getMessage().getTargetId())) {
                        listener.onViewClick(-5, uiMessage);
                    }
                }
            });

            holder.setOnClickListener(io.rong.imkit.R.id.rc_right_portrait, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RongConfigCenter.conversationConfig().getConversationClickListener()
                            != null
                            && !RongConfigCenter.conversationConfig()
                            .getConversationClickListener()
                            .onUserPortraitClick(
                                    holder.getContext(),
                                    uiMessage.getMessage().getConversationType(),
                                    uiMessage.getUserInfo(),
                                    uiMessage.getMessage().getTargetId())) {
                        listener.onViewClick(-5, uiMessage);
                    }
                }
            });

            holder.setOnLongClickListener(io.rong.imkit.R.id.rc_left_portrait, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (RongConfigCenter.conversationConfig().getConversationClickListener()
                            != null
                            && !RongConfigCenter.conversationConfig()
                            .getConversationClickListener()
                            .onUserPortraitLongClick(
                                    holder.getContext(),
                                    uiMessage.getMessage().getConversationType(),
                                    uiMessage.getUserInfo(),
                                    uiMessage.getMessage().getTargetId())) {
                        return listener.onViewLongClick(-6, uiMessage);
                    }
                    return false;
                }
            });

            holder.setOnLongClickListener(io.rong.imkit.R.id.rc_right_portrait, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (RongConfigCenter.conversationConfig().getConversationClickListener()
                            != null
                            && !RongConfigCenter.conversationConfig()
                            .getConversationClickListener()
                            .onUserPortraitLongClick(
                                    holder.getContext(),
                                    uiMessage.getMessage().getConversationType(),
                                    uiMessage.getUserInfo(),
                                    uiMessage.getMessage().getTargetId())) {
                        return listener.onViewLongClick(-6, uiMessage);
                    }
                    return false;
                }
            });

            // The sender name above the bubble appears only on received messages, and only when
            // this conversation type enables receiver titles.
            if (!RongConfigCenter.conversationConfig()
                    .isShowReceiverUserTitle(uiMessage.getMessage().getConversationType())) {
                holder.setVisible(io.rong.imkit.R.id.rc_title, false);
            } else if (!isSend) {
                holder.setVisible(io.rong.imkit.R.id.rc_title, true);
                holder.setText(io.rong.imkit.R.id.rc_title, uiMessage.getUserInfo().getName());
            } else {
                holder.setVisible(io.rong.imkit.R.id.rc_title, false);
            }
        } else {
            holder.setVisible(io.rong.imkit.R.id.rc_left_portrait, false);
            holder.setVisible(io.rong.imkit.R.id.rc_right_portrait, false);
            holder.setVisible(io.rong.imkit.R.id.rc_title, false);
        }
    }

    /**
     * Only text messages offer a read-receipt request by default; subclasses can override this to
     * include their own content types.
     */
    protected boolean showReadReceiptRequest(Message message) {
        return message != null && message.getContent() != null && message.getContent() instanceof TextMessage;
    }

    /**
     * Decides which content this provider renders. isItemViewType and isSummaryType both delegate
     * to it.
     */
    protected abstract boolean isMessageViewType(MessageContent messageContent);

    /**
     * Returns the holder for the message body. Returning null leaves the content frame empty and
     * passes null as the body holder to later binds and clicks.
     */
    protected abstract ViewHolder onCreateMessageContentViewHolder(
            ViewGroup viewGroup, int viewType);

    protected abstract void bindMessageContentViewHolder(
            ViewHolder holder,
            ViewHolder parentHolder,
            T content,
            UiMessage message,
            int messagePosition,
            List<UiMessage> messageList,
            IViewProviderListener<UiMessage> listener);

    /**
     * Returning true marks the tap as handled and stops the list listener's code -9 call.
     */
    protected abstract boolean onItemClick(
            ViewHolder clickHolder,
            T content,
            UiMessage message,
            int messagePosition,
            List<UiMessage> messageList,
            IViewProviderListener<UiMessage> listener);

    /**
     * By default the long press is declined, so it falls through to the list listener.
     */
    protected boolean onItemLongClick(
            ViewHolder parentHolder,
            T content,
            UiMessage uiMessage,
            int messagePosition,
            List<UiMessage> messageList,
            IViewProviderListener<UiMessage> listener) {
        return false;
    }

    /**
     * Outer row holder that carries the subclass's body holder, so click handlers and binds can
     * reach both.
     */
    public static class MessageViewHolder extends ViewHolder {

        private ViewHolder mMessageContentViewHolder;

        public MessageViewHolder(Context context, View itemView, ViewHolder messageViewHolder) {
            super(context, itemView);
            mMessageContentViewHolder = messageViewHolder;
        }

        public ViewHolder getMessageContentViewHolder() {
            return mMessageContentViewHolder;
        }
    }

    @Override
    public boolean isSummaryType(MessageContent messageContent) {
        return isMessageViewType(messageContent);
    }

    @Override
    public boolean isItemViewType(UiMessage item) {
        return isMessageViewType(item.getMessage().getContent());
    }

    /**
     * Read from mConfig on each call, so a later change to the flag takes effect.
     */
    @Override
    public boolean showSummaryWithName() {
        return mConfig.showSummaryWithName;
    }
}
