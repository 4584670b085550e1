// Stand-in for RongCloud IMKit's routes to the conversation and conversation list screens.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imkit.conversationlist.RongConversationListActivity;
import io.rong.imlib.model.Conversation;

public class RouteUtils {
    public static final String TARGET_ID = "targetId";
    public static final String CONVERSATION_TYPE = "ConversationType";
    public static final String TITLE = "title";

    public enum RongActivityType {
        ConversationListActivity, ConversationActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> sActivities = new HashMap<>();

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        sActivities.put(type, activity);
    }

    private static Class<? extends Activity> activity(RongActivityType type, Class<? extends Activity> fallback) {
        Class<? extends Activity> registered = sActivities.get(type);
        return registered != null ? registered : fallback;
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        Intent intent = new Intent(context, activity(RongActivityType.ConversationActivity, RongConversationActivity.class));
        intent.putExtra(CONVERSATION_TYPE, type.getName());
        intent.putExtra(TARGET_ID, targetId);
        start(context, intent);
    }

    public static void routeToConversationListActivity(Context context, String title) {
        Intent intent = new Intent(context, activity(RongActivityType.ConversationListActivity, RongConversationListActivity.class));
        intent.putExtra(TITLE, title);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
