/*
 * Opens the activity named in a push notification when it is tapped, copies the message extras
 * into the launch intent, and records a click event when a ThreadUrl extra is present. A message
 * whose activity name is blank, or does not resolve to a class, opens nothing.
 */
package com.fenrivo.zalnevo.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class AppUmengNotificationClickHandler extends UmengNotificationClickHandler {

    public AppUmengNotificationClickHandler() {
        super();
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        if (msg.activity != null && !TextUtils.isEmpty(msg.activity.trim())) {
            Intent intent = null;
            try {
                intent = new Intent(context, Class.forName(msg.activity));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (intent == null) {
                return;
            }

            putMessageExtras(intent, msg);
            // The handler only has a plain Context, and starting an activity from a non-activity
            // context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Added after the copied extras, so it overrides any message extra with the same key.
            intent.putExtra("fromeH5", true);
            context.startActivity(intent);
            if (msg.extra != null && msg.extra.containsKey("ThreadUrl")) {
                SensorsEventKey.E60EventKey(context, msg.title, "通知栏", "链接", msg.extra.get("ThreadUrl"));
            }
        }
    }

    private Intent putMessageExtras(Intent intent, UMessage msg) {
        if (intent != null && msg != null && msg.extra != null) {
            Map<String, String> msg_extra = msg.extra;
            for (Map.Entry<String, String> stringStringEntry : msg_extra.entrySet()) {
                String key = stringStringEntry.getKey();
                String value = stringStringEntry.getValue();
                // Entries with a null key are skipped; null values are still copied.
                if (key != null) {
                    intent.putExtra(key, value);
                }
            }
        }
        return intent;

    }

}
