// Stand-in for RongCloud IMKit's conversation fragment: the messages of one conversation and the input bar.
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageItemLongClickAction;
import io.rong.imkit.MessageItemLongClickActionManager;
import io.rong.imkit.R;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.event.actionevent.ClearEvent;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.dialog.OptionsPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private RecyclerView mList;
    private MessageListAdapter mAdapter;
    private RongExtension mExtension;

    private final MessageEventListener mEventListener = new MessageEventListener() {
        @Override
        public void onSendMessage(SendEvent event) {
            refresh();
        }

        @Override
        public void onDeleteMessage(DeleteEvent event) {
            refresh();
        }

        @Override
        public void onClearMessages(ClearEvent event) {
            refresh();
        }

        @Override
        public void onRefreshEvent(RefreshEvent event) {
            refresh();
        }

        @Override
        public void onInsertMessage(InsertEvent event) {
            refresh();
        }
    };

    private final IViewProviderListener<UiMessage> mItemListener = new IViewProviderListener<UiMessage>() {
        // Message item clicks do nothing in this stub, unlike IMKit, whose conversation screen
        // acts on them, for example by opening the message's content or resending a failed
        // message.
        @Override
        public void onViewClick(int clickType, UiMessage data) {
        }

        /** A long press on a message offers the long-press actions that apply to it. */
        @Override
        public boolean onViewLongClick(int clickType, final UiMessage data) {
            final List<MessageItemLongClickAction> actions = new ArrayList<>();
            for (MessageItemLongClickAction action : MessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions()) {
                if (action.filter(data)) {
                    actions.add(action);
                }
            }
            if (actions.isEmpty()) {
                return false;
            }
            String[] titles = new String[actions.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = actions.get(i).getTitle(getContext());
            }
            OptionsPopupDialog.newInstance(getContext(), titles)
                    .setOptionsPopupDialogListener(which -> actions.get(which).onClick(getContext(), data)).show();
            return true;
        }
    };

    public static ConversationFragment newInstance(Conversation.ConversationType type, String targetId) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putString(RouteUtils.CONVERSATION_TYPE, type.getName());
        args.putString(RouteUtils.TARGET_ID, targetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_conversation_fragment, container, false);
        mConversationType = Conversation.ConversationType.fromName(getArguments().getString(RouteUtils.CONVERSATION_TYPE));
        mTargetId = getArguments().getString(RouteUtils.TARGET_ID);
        mList = view.findViewById(R.id.rc_message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        mList.setLayoutManager(layoutManager);
        mAdapter = new MessageListAdapter(mItemListener);
        mList.setAdapter(mAdapter);
        mExtension = view.findViewById(R.id.rc_extension);
        mExtension.bind(this, mConversationType, mTargetId);
        IMCenter.getInstance().addMessageEventListener(mEventListener);
        refresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeMessageEventListener(mEventListener);
        mExtension.unbind();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mExtension.onActivityPluginResult(requestCode, resultCode, data);
    }

    private void refresh() {
        RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId);
        UnReadMessageManager.getInstance().refreshUnReadCount();
        RongIMClient.getInstance().getHistoryMessages(mConversationType, mTargetId, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                List<UiMessage> list = new ArrayList<>();
                for (Message message : messages) {
                    list.add(new UiMessage(message));
                }
                mAdapter.setDataCollection(list);
                if (mAdapter.getItemCount() > 0) {
                    mList.scrollToPosition(mAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
