/*
 * Defines a chat message that carries an equipment listing (id, title, image, dates, address,
 * hours, price, down payment and an optional description) and converts it between three forms. The
 * IM library calls encode to turn the fields, plus any attached sender UserInfo, into UTF-8 JSON,
 * and calls the byte[] constructor to rebuild a message from that JSON. The Parcel constructor and
 * writeToParcel carry the same fields between Android components. obtain builds an outgoing
 * message, and getSearchableWord supplies text for full-text search.
 */
package com.fenrivo.zalnevo.im.message.extensionmodule;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name stored with every message of this kind, and received data is
 * routed to this class by it. The flags combine the counted and persisted bits.
 */
@MessageTag(value = "FENRIVO:EquipmentMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class EquipmentMessageContent extends MessageContent {


    private static final String TAG = "EquipmentMessageContent";
    private String id;//设备id
    private String title;//设备标题
    private String thumb;//设备图片
    private String outDate;
    private String address;
    private String hour;
    private String price;//设备价格
    private String downPayment;
    private String describe;//消息描述

    /**
     * Leaves every field and the user info null; obtain fills them in afterwards.
     */
    public EquipmentMessageContent() {

    }

    /**
     * Builds a message without a description, so describe stays null and encode leaves that key
     * out of the JSON.
     */
    public static EquipmentMessageContent obtain(String id, String title, String thumb, String outDate, String address, String hour, String price, String downPayment) {

        EquipmentMessageContent model = new EquipmentMessageContent();
        model.id=id;
        model.title = title;
        model.thumb = thumb;
        model.outDate = outDate;
        model.address = address;
        model.hour=hour;
        model.price=price;
        model.downPayment=downPayment;
        return model;
    }


    /**
     * Delegates to the eight-argument obtain and then adds the description, so both overloads set
     * the shared fields the same way.
     */
    public static EquipmentMessageContent obtain(String id, String title, String thumb, String outDate, String address, String hour, String price, String downPayment,String describe) {

        EquipmentMessageContent model = obtain(id,title,thumb,outDate,address,hour,price,downPayment);
        model.describe = describe;
        return model;
    }

    /**
     * Decodes the JSON that encode produces. Each key is read only when present, so a missing key
     * leaves its field null rather than empty. Null data is logged and returns with every field
     * null. On malformed JSON the catch returns early and keeps only the fields set before the
     * failing key: a user value that is not an object leaves all fields null, because user is read
     * first.
     */
    public EquipmentMessageContent(byte[] data) {
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        String jsonStr = null;
        // The bytes are always read as UTF-8, the same charset that encode writes.
        jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("user")) {
                //json解析为UserInfo
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            if (jsonObject.has("id")) {
                // optString turns a JSON number or boolean into its text, so a price sent as 1200
                // is stored as "1200".
                setId(jsonObject.optString("id"));
            }
            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("thumb")) {
                setThumb(jsonObject.optString("thumb"));
            }
            if (jsonObject.has("outDate")) {
                setOutDate(jsonObject.optString("outDate"));
            }
            if (jsonObject.has("address")) {
                setAddress(jsonObject.optString("address"));
            }
            if (jsonObject.has("hour")) {
                setHour(jsonObject.optString("hour"));
            }
            if (jsonObject.has("price")) {
                setPrice(jsonObject.optString("price"));
            }
            if (jsonObject.has("downPayment")) {
                setDownPayment(jsonObject.optString("downPayment"));
            }
            if (jsonObject.has("describe")) {
                setDescribe(jsonObject.optString("describe"));
            }
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage());
            return;
        }
    }

    //将消息属性封装成 JSON 字符串
    @Override
    public byte[] encode() {
        // Writes every field under the same keys the byte[] constructor reads. With org.json,
        // putting a null value removes the key, so unset fields are absent from the output. The
        // sender is added under user only when getJSONUserInfo returns non-null.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", getId());
            jsonObj.put("title", getTitle());
            jsonObj.put("thumb", getThumb());
            jsonObj.put("outDate", getOutDate());
            jsonObj.put("address", getAddress());
            jsonObj.put("hour", getHour());
            jsonObj.put("price", getPrice());
            jsonObj.put("downPayment", getDownPayment());
            jsonObj.put("describe", getDescribe());
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            // A failed put is only logged, and the bytes of whatever was added so far are still
            // returned.
            Log.d(TAG, e.getMessage());
        }

        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Parcelable factory that Android uses to rebuild instances through the Parcel constructor.
     */
    public static final Creator<EquipmentMessageContent> CREATOR = new Creator<EquipmentMessageContent>() {
        @Override
        public EquipmentMessageContent createFromParcel(Parcel source) {
            return new EquipmentMessageContent(source);
        }

        @Override
        public EquipmentMessageContent[] newArray(int size) {
            return new EquipmentMessageContent[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with the user info last.
     * Adding or reordering a field in one method but not the other shifts every later value.
     */
    public EquipmentMessageContent(Parcel in) {
        id = in.readString();
        title = in.readString();
        thumb = in.readString();
        outDate = in.readString();
        address = in.readString();
        hour = in.readString();
        price = in.readString();
        downPayment = in.readString();
        describe = in.readString();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(outDate);
        dest.writeString(address);
        dest.writeString(hour);
        dest.writeString(price);
        dest.writeString(downPayment);
        dest.writeString(describe);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }


    //提供用于全文搜索的文字
    @Override
    public List<String> getSearchableWord() {
        // Search text is the title, out date and price, plus the sender's name when user info is
        // attached. Address, hour, down payment and description are not searchable.
        List<String> wordList = new ArrayList<>();
        wordList.add(getTitle());
        wordList.add(getOutDate());
        wordList.add(getPrice());
        if (this.getUserInfo() != null) {
            wordList.add(getUserInfo().getName());
        }
        return wordList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @Override
    public String toString() {
        return "EquipmentMessageContent{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", outDate='" + outDate + '\'' +
                ", address='" + address + '\'' +
                ", hour='" + hour + '\'' +
                ", price='" + price + '\'' +
                ", downPayment='" + downPayment + '\'' +
                ", describe='" + describe + '\'' +
                '}';
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
