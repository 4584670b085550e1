// Stand-in for RongCloud IMKit's configuration entry point.
package io.rong.imkit.config;

import io.rong.imkit.notification.NotificationConfig;

public class RongConfigCenter {
    private static final ConversationConfig sConversationConfig = new ConversationConfig();
    private static final ConversationListConfig sConversationListConfig = new ConversationListConfig();
    private static final FeatureConfig sFeatureConfig = new FeatureConfig();
    private static final NotificationConfig sNotificationConfig = new NotificationConfig();

    public static ConversationConfig conversationConfig() {
        return sConversationConfig;
    }

    public static ConversationListConfig conversationListConfig() {
        return sConversationListConfig;
    }

    public static FeatureConfig featureConfig() {
        return sFeatureConfig;
    }

    public static NotificationConfig notificationConfig() {
        return sNotificationConfig;
    }
}
