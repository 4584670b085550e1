// Stand-in for RongCloud IMKit's conversation list adapter: a header, the conversations or an empty view.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class ConversationListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_CONVERSATION = 0, TYPE_HEADER = -1, TYPE_EMPTY = -2;

    protected List<BaseUiConversation> mDataList = new ArrayList<>();
    private View mHeaderView;
    private int mEmptyLayoutId;

    public void setDataCollection(List<BaseUiConversation> data) {
        mDataList = data == null ? new ArrayList<BaseUiConversation>() : data;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutId) {
        mEmptyLayoutId = layoutId;
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    private boolean showsEmpty() {
        return mDataList.isEmpty() && mEmptyLayoutId != 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + (showsEmpty() ? 1 : mDataList.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        return showsEmpty() ? TYPE_EMPTY : TYPE_CONVERSATION;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_HEADER) {
            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (mHeaderView.getParent() != null) {
                ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
            }
            frame.addView(mHeaderView);
            return new ViewHolder(context, frame);
        }
        int layout = viewType == TYPE_EMPTY ? mEmptyLayoutId : R.layout.rc_conversationlist_item;
        return new ViewHolder(context, LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_CONVERSATION) {
            return;
        }
        final BaseUiConversation ui = mDataList.get(position - headerCount());
        final Conversation conversation = ui.mCore;
        final Context context = holder.getContext();
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        holder.setText(R.id.rc_conversation_title, user != null && user.getName() != null ? user.getName() : conversation.getTargetId());
        MessageContent latest = conversation.getLatestMessage();
        IMessageProvider provider = latest == null ? null : RongConfigCenter.conversationConfig().findSummaryProvider(latest);
        Spannable summary = provider == null ? null : provider.getSummarySpannable(context, latest);
        holder.setText(R.id.rc_conversation_content, summary == null ? "" : summary);
        holder.setText(R.id.rc_conversation_time, conversation.getSentTime() == 0 ? ""
                : RongDateUtils.getConversationFormatDate(conversation.getSentTime(), context));
        holder.getConvertView().setSelected(conversation.isTop());
        RongConfigCenter.featureConfig().getKitImageEngine().loadConversationListPortrait(context,
                user == null || user.getPortraitUri() == null ? null : user.getPortraitUri().toString(),
                holder.getView(R.id.rc_conversation_portrait), conversation);

        final ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getBehaviorListener();
        holder.getConvertView().setOnClickListener(v -> {
            if (listener == null || !listener.onConversationClick(context, v, ui)) {
                RouteUtils.routeToConversationActivity(context, conversation.getConversationType(), conversation.getTargetId());
            }
        });
        holder.getConvertView().setOnLongClickListener(v -> listener != null && listener.onConversationLongClick(context, v, ui));
        holder.setOnClickListener(R.id.rc_conversation_portrait, v -> {
            if (listener == null || !listener.onConversationPortraitClick(context, conversation.getConversationType(), conversation.getTargetId())) {
                RouteUtils.routeToConversationActivity(context, conversation.getConversationType(), conversation.getTargetId());
            }
        });
    }
}
