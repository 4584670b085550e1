/*
 * A custom chat message carrying a text, msgContent, and a list of AutoMsgItem entries. encode
 * writes UTF-8 JSON with both fields, with items as a JSON string made by Gson. The byte-array
 * constructor reads that back and takes items either as a real JSON array or as a string holding
 * one. For parceling, writeToParcel writes msgContent and then the items' Gson JSON, and the
 * Parcel constructor reads them in that same order. getContent turns the message into plain text
 * and lists item values only when the first item's show flag is set.
 */
package com.fenrivo.zalnevo.im.message.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.fenrivo.zalnevo.im.message.TzbMessageTag;
import com.google.gson.Gson;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the class under the AUTOREPLY_MSG type tag with the counted flag, so the messaging
 * library decodes incoming messages of that type into it.
 */
@MessageTag(value = TzbMessageTag.AUTOREPLY_MSG, flag = MessageTag.ISCOUNTED)
public class AutoReplyMessageContent extends MessageContent {
    private static final String TAG = "AutoReplyMessageContent";

    private String msgContent;

    /**
     * Stays null when the decoded JSON has no items key or no data was given.
     */
    private List<AutoMsgItem> items;

    public AutoReplyMessageContent() {
    }

    /**
     * Builds a copy of another message. msgContent is shared, and each item is cloned, so changing
     * an item in the copy leaves the model's item untouched.
     */
    public static AutoReplyMessageContent obtain(AutoReplyMessageContent model) {
        AutoReplyMessageContent messageContent = new AutoReplyMessageContent();
        messageContent.msgContent = model.msgContent;
        messageContent.items = new ArrayList<>();
        for (AutoMsgItem item : model.items) {
            messageContent.items.add(item.clone());
        }
        return messageContent;
    }

    public AutoReplyMessageContent(byte[] data) {
        // With null data, both fields stay null.
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        String jsonStr;
        jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("msgContent")) {
                setMsgContent(jsonObj.optString("msgContent"));
            }

            // Accepts two shapes, {"items":[{...}]} and {"items":"[{...}]"}; the second is what
            // encode produces, and its string is re-parsed into a JSONArray.
            if (jsonObj.has("items")) {
                Object rawItems = jsonObj.get("items");
                JSONArray array = rawItems instanceof JSONArray
                        ? (JSONArray) rawItems : new JSONArray(rawItems.toString());
                items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Each element is turned back into text and mapped by Gson onto AutoMsgItem by
                    // field name (type, name, value, event, show).
                    AutoMsgItem item = new Gson().fromJson(array.get(i).toString(), AutoMsgItem.class);
                    items.add(item);
                }
            }
        } catch (JSONException e) {
            // A parse error ends decoding early, and fields already set keep their values; for
            // example, msgContent survives a malformed items value.
            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("msgContent", msgContent);
            // With msgContent "Hi" and one item, the result is
            // {"msgContent":"Hi","items":"[{\"name\":\"Call\",...}]"}. The items are nested as a
            // string, which the byte constructor's string branch reads.
            jsonObj.put("items", new Gson().toJson(items));
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage());
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Must read in writeToParcel's order: msgContent first, then the items JSON string. Any
     * existing items are replaced.
     */
    public AutoReplyMessageContent(Parcel in) {
        msgContent = in.readString();
        String array = in.readString();
        try {
            JSONArray jsonArray = new JSONArray(array);
            if (items == null) {
                items = new ArrayList<>();
            }
            items.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                AutoMsgItem item = new Gson().fromJson(jsonArray.getString(i), AutoMsgItem.class);
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public int describeContents() {
        return 0;
    }

    /**
     * Items go through Gson into a single string, matching what the Parcel constructor parses.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgContent);
        dest.writeString(new Gson().toJson(items));
    }

    public static final Parcelable.Creator<AutoReplyMessageContent> CREATOR =
            new Parcelable.Creator<AutoReplyMessageContent>() {

                @Override
                public AutoReplyMessageContent createFromParcel(Parcel source) {
                    return new AutoReplyMessageContent(source);
                }

                @Override
                public AutoReplyMessageContent[] newArray(int size) {
                    return new AutoReplyMessageContent[size];
                }
            };


    @Override
    public String toString() {
        return "EquipmentMessageContent{" +
                "msgContent='" + msgContent + '\'' +
                ", items='" + items + '\'' +
                '}';
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }


    /**
     * Example: msgContent "Hi" with items valued "A" (show true) and "B" gives "Hi\nA\nB\n". If
     * the first item's show is false, the result is just "Hi\n". Only the first item's flag is
     * checked.
     */
    public String getContent() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(msgContent).append("\n");
        if (items != null && !items.isEmpty() && items.get(0).isShow()) {
            for (int i = 0; i < items.size(); i++) {
                buffer.append(items.get(i).getValue());
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }


    public List<AutoMsgItem> getItems() {
        return items;
    }

    public void setItems(List<AutoMsgItem> items) {
        this.items = items;
    }

    /**
     * One option attached to an auto-reply. It is Serializable, and its field names are also its
     * JSON keys for Gson.
     */
    public static class AutoMsgItem implements Serializable {
        /**
         * type : mobile
         * name : 功能名称
         * event : call
         * show:false
         */

        String type;
        String name;
        String value;
        String event;
        boolean show;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }


        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }



        /**
         * Copies each field into a new instance; obtain uses it.
         */
        public AutoMsgItem clone() {
            AutoMsgItem msgItem = new AutoMsgItem();
            msgItem.type = this.type;
            msgItem.name = this.name;
            msgItem.value = this.value;
            msgItem.event = this.event;
            msgItem.show = this.show;
            return msgItem;
        }
    }

}
