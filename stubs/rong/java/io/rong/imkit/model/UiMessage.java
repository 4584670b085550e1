// Stand-in for RongCloud IMKit's UiMessage: a message as the conversation list shows it.
package io.rong.imkit.model;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UiMessage {
    /** getState(): shown normally, send failed, sending. */
    public static final int STATE_NORMAL = 0, STATE_ERROR = 1, STATE_PROGRESS = 2;

    private final Message message;
    private boolean edit;
    private boolean selected;
    private boolean change = true;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public int getState() {
        switch (message.getSentStatus()) {
            case FAILED:
                return STATE_ERROR;
            case SENDING:
                return STATE_PROGRESS;
            default:
                return STATE_NORMAL;
        }
    }

    /** The sender's user info; the sender id stands for the name until a provider answers. */
    public UserInfo getUserInfo() {
        String id = message.getSenderUserId();
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(id);
        return info != null ? info : new UserInfo(id, id, null);
    }

    public boolean isEdit() {
        return edit;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
