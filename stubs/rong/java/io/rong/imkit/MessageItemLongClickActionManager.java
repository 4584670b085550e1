// Stand-in for RongCloud IMKit's long-press actions: copy a text message and delete a message to start with.
package io.rong.imkit;

import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class MessageItemLongClickActionManager {
    private static final MessageItemLongClickActionManager sInstance = new MessageItemLongClickActionManager();
    private final List<MessageItemLongClickAction> mActions = new ArrayList<>();

    /**
     * Only copy and delete are offered at first; IMKit's manager also starts with further actions,
     * such as recall.
     */
    private MessageItemLongClickActionManager() {
        mActions.add(new MessageItemLongClickAction.Builder()
                .titleResId(R.string.rc_dialog_item_message_copy)
                .actionListener((context, uiMessage) -> {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(((TextMessage) uiMessage.getContent()).getContent());
                    return true;
                })
                .showFilter(uiMessage -> uiMessage.getContent() instanceof TextMessage)
                .build());
        mActions.add(new MessageItemLongClickAction.Builder()
                .titleResId(R.string.rc_dialog_item_message_delete)
                .actionListener((context, uiMessage) -> {
                    Message message = uiMessage.getMessage();
                    IMCenter.getInstance().deleteMessages(message.getConversationType(), message.getTargetId(),
                            new int[]{message.getMessageId()}, null);
                    return true;
                })
                .build());
    }

    public static MessageItemLongClickActionManager getInstance() {
        return sInstance;
    }

    /** The actions offered on a long press, in order; callers may add and remove. */
    public List<MessageItemLongClickAction> getMessageItemLongClickActions() {
        return mActions;
    }
}
