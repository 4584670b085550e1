// Stand-in for RongCloud's Conversation: one chat (type + target id) with its latest message and settings.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        /**
         * Only five types here, while RongCloud's enum also has DISCUSSION, CHATROOM and the
         * service types, so fromName gives PRIVATE for those names.
         */
        PRIVATE("private"), GROUP("group"), CUSTOMER_SERVICE("customer_service"), SYSTEM("system"),
        ENCRYPTED("encrypted");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The lower-case name used in routes, e.g. "private". */
        public String getName() {
            return name;
        }

        /** The type of a route name; unknown names give PRIVATE. */
        public static ConversationType fromName(String name) {
            for (ConversationType type : values()) {
                if (type.name.equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return PRIVATE;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    private final ConversationType conversationType;
    private final String targetId;
    private boolean top;
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;
    private MessageContent latestMessage;
    private long sentTime;
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(ConversationNotificationStatus status) {
        this.notificationStatus = status;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public long getSentTime() {
        return sentTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int count) {
        this.unreadMessageCount = count;
    }

    /** Makes message the latest one shown for this conversation. */
    public void setLatestMessage(Message message) {
        this.latestMessage = message == null ? null : message.getContent();
        this.sentTime = message == null ? 0 : message.getSentTime();
    }
}
