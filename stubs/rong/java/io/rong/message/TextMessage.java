// Stand-in for RongCloud's text message.
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    /** The message as JSON: {"content": text}. */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
        } catch (JSONException e) {
            return "{}".getBytes(StandardCharsets.UTF_8);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** TextMessage{content='text'}: the app reads the text between the quotes (a reported message). */
    @Override
    public String toString() {
        return "TextMessage{content='" + content + "'}";
    }
}
