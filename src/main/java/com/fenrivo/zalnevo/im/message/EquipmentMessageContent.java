/*
 * Carries an equipment card as a chat message: an id, title, thumbnail URL, factory date,
 * location, working hours, price, down payment and description, all held as strings, plus optional
 * sender user info. Senders build it with obtain. encode turns it into UTF-8 JSON for the wire,
 * and the byte[] constructor reads that JSON back. writeToParcel and the Parcel constructor carry
 * it through a Parcel and must keep the same field order. getSearchableWord feeds message search.
 */
package com.fenrivo.zalnevo.im.message;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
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
 * 自定义机械信息卡片消息
 * id 机械id
 * title 标题
 * thumb 缩略图url地址
 * outDate 出厂日期
 * address 所在地区
 * hour 历史工作时长
 * price 价格
 * downPayment 首付
 */
@MessageTag(value = "FENRIVO:EquipmentMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@SuppressLint("ParcelCreator")
public class EquipmentMessageContent extends MessageContent {
    /**
     * This is the log tag only. The wire type name is the MessageTag value FENRIVO:EquipmentMsg,
     * and its flags make the message persisted and counted as unread.
     */
    private static final String TAG = "EquipmentMessageContent";
    /**
     * All nine fields stay null until set by obtain, a setter or one of the decoding constructors;
     * nothing checks their format.
     */
    private String id;
    private String title;
    private String thumb;
    private String outDate;
    private String address;
    private String hour;
    private String price;
    private String downPayment;
    /**
     * Filled only by the nine-argument obtain, its setter, and JSON or Parcel decoding.
     */
    private String describe;

    public EquipmentMessageContent() {
    }

    /**
     * Leaves describe null; since org.json drops a key whose value is null, encode then omits
     * describe and any other null field.
     */
    public static EquipmentMessageContent obtain(String id, String title, String thumb, String outDate, String address, String hour, String price, String downPayment) {

        EquipmentMessageContent equipmentMessageContent = new EquipmentMessageContent();
        equipmentMessageContent.id = id;
        equipmentMessageContent.title = title;
        equipmentMessageContent.thumb = thumb;
        equipmentMessageContent.outDate = outDate;
        equipmentMessageContent.address = address;
        equipmentMessageContent.hour = hour;
        equipmentMessageContent.price = price;
        equipmentMessageContent.downPayment = downPayment;

        return equipmentMessageContent;
    }

    public static EquipmentMessageContent obtain(String id, String title, String thumb, String outDate, String address, String hour, String price, String downPayment, String describe) {

        EquipmentMessageContent equipmentMessageContent = new EquipmentMessageContent();
        equipmentMessageContent.id = id;
        equipmentMessageContent.title = title;
        equipmentMessageContent.thumb = thumb;
        equipmentMessageContent.outDate = outDate;
        equipmentMessageContent.address = address;
        equipmentMessageContent.hour = hour;
        equipmentMessageContent.price = price;
        equipmentMessageContent.downPayment = downPayment;
        equipmentMessageContent.describe = describe;

        return equipmentMessageContent;
    }

    /**
     * A null array logs an error and leaves every field null. Keys absent from the JSON are
     * skipped and their fields stay null, which matches encode leaving null values out.
     */
    public EquipmentMessageContent(byte[] data) {
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        try {
            String jsonStr = new String(data, StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // User info is read first; if "user" is present but is not a JSON object,
            // getJSONObject throws, and the catch below leaves every later field unset.
            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            if (jsonObject.has("id"))
                setId(jsonObject.optString("id"));
            if (jsonObject.has("title"))
                setTitle(jsonObject.optString("title"));
            if (jsonObject.has("thumb"))
                setThumb(jsonObject.optString("thumb"));
            if (jsonObject.has("outDate"))
                setOutDate(jsonObject.optString("outDate"));
            if (jsonObject.has("address"))
                setAddress(jsonObject.optString("address"));
            if (jsonObject.has("hour"))
                setHour(jsonObject.optString("hour"));
            if (jsonObject.has("price"))
                setPrice(jsonObject.optString("price"));
            if (jsonObject.has("downPayment"))
                setDownPayment(jsonObject.optString("downPayment"));
            if (jsonObject.has("describe"))
                setDescribe(jsonObject.optString("describe"));
        } catch (JSONException e) {
            // Malformed JSON is only logged; the object keeps whatever fields were set before the
            // failure, possibly none.
            Log.d(TAG, e.getMessage());
        }

    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",getId());
            jsonObject.put("title",getTitle());
            jsonObject.put("thumb",getThumb());
            jsonObject.put("outDate",getOutDate());
            jsonObject.put("address",getAddress());
            jsonObject.put("hour",getHour());
            jsonObject.put("price",getPrice());
            jsonObject.put("downPayment",getDownPayment());
            jsonObject.put("describe",getDescribe());
            // Sender info is attached only when the base class supplies it, under the same "user"
            // key that the byte[] constructor reads.
            if (getJSONUserInfo() != null)
                jsonObject.putOpt("user",getJSONUserInfo());
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage());
        }

        // Encoded as UTF-8 to match the charset the byte[] constructor decodes with.
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Parcelable.Creator<EquipmentMessageContent> CREATOR = new Parcelable.Creator<EquipmentMessageContent>() {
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
     * Reads the nine strings and then the user info in exactly the order writeToParcel writes
     * them; reordering either side would shift values into the wrong fields.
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

        // 如果发的是自定义消息，该方法可以将类变量 user 赋值
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Write order is the contract the Parcel constructor relies on, so a new field must go in at
     * the same position in both.
     */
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

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public List<String> getSearchableWord() {
        // Search words are the title, factory date and price, plus the sender's name when user
        // info is set; unset fields add null entries.
        List<String> wordlist = new ArrayList<>();
        wordlist.add(getTitle());
        wordlist.add(getOutDate());
        wordlist.add(getPrice());
        if (getUserInfo() != null)
            wordlist.add(getUserInfo().getName());

        return wordlist;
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
        // Lists all nine fields but not the sender's user info.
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
}
