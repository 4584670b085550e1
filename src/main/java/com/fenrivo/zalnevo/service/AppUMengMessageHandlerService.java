/*
 * Handles push-message intents from the Umeng SDK. It parses the JSON body extra for the message
 * id, title, text and the ThreadUrl extra, then passes the intent to the superclass.
 */
package com.fenrivo.zalnevo.service;

import android.content.Intent;

import com.umeng.message.UmengMessageCallbackHandlerService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友盟消息分发接收处理Service
 */

public class AppUMengMessageHandlerService extends UmengMessageCallbackHandlerService {

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String body = intent.getStringExtra("body");
        // A null or empty body skips parsing. A JSON error, such as a missing key, is printed, and
        // the intent still reaches super.onHandleIntent.
        if (body != null && body.length() > 0) {
            try {
                JSONObject bodyObject = new JSONObject(body);
                String message_id = bodyObject.getString("msg_id");
                JSONObject textObject = bodyObject.getJSONObject("body");
                String title = textObject.getString("title");
                String messageText = textObject.getString("text");
                JSONObject extraObject = bodyObject.getJSONObject("extra");
                String event = extraObject.getString("ThreadUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onHandleIntent(intent);
    }
}
