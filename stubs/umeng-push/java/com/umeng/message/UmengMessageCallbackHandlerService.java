// Stand-in for Umeng push's UmengMessageCallbackHandlerService: the service that push messages are handed to.
package com.umeng.message;

import android.app.IntentService;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class UmengMessageCallbackHandlerService extends IntentService {
    public UmengMessageCallbackHandlerService() {
        super("UmengMessageCallbackHandlerService");
    }

    /**
     * The message JSON under "body" ({"body":{"title","after_open","activity"},"extra":{..}}). There is no
     * notification bar here, so a message that opens an activity goes to the app's click handler as its tap would.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        UmengNotificationClickHandler handler = PushAgent.getInstance(this).getNotificationClickHandler();
        String body = intent == null ? null : intent.getStringExtra("body");
        if (handler == null || body == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            JSONObject shown = json.optJSONObject("body");
            if (shown == null || !"go_activity".equals(shown.optString("after_open"))) {
                return;
            }
            UMessage msg = new UMessage();
            msg.title = shown.optString("title");
            msg.activity = shown.optString("activity");
            msg.extra = new HashMap<>();
            JSONObject extra = json.optJSONObject("extra");
            for (Iterator<String> keys = extra == null ? null : extra.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                msg.extra.put(key, extra.getString(key));
            }
            handler.openActivity(this, msg);
        } catch (JSONException e) {
            // not a message: nothing to open
        }
    }
}
