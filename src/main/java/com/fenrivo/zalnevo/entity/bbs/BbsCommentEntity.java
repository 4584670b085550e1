/*
 * Holds one forum comment, built from JSON by newInstance or rebuilt from a Parcel, and packs
 * lists of comments into a single string. boxing writes each entity into its own Parcel,
 * Base64-encodes the marshalled bytes and joins the pieces with spaces; unBoxing splits, decodes,
 * unmarshalls and reads each piece back. The Parcel constructor must read fields in the same order
 * writeToParcel writes them, or stored strings decode into the wrong fields.
 */
package com.fenrivo.zalnevo.entity.bbs;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BbsCommentEntity implements Parcelable {

    /**
     * A space never occurs in Base64 output, so splitting on it separates the encoded entities
     * again.
     */
    private static final String SPLIT_CHAR = " ";

    private int    pid;
    private int    uid;
    private String username;
    private int    ruid;
    private String rusername;
    private String message;
    private String commentUrl;

    private BbsCommentEntity() {
    }


    /**
     * Null input throws IllegalArgumentException. All seven keys are required, because getInt and
     * getString throw JSONException when a key is missing.
     */
    public static BbsCommentEntity newInstance(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            throw new IllegalArgumentException();
        }

        BbsCommentEntity entity = new BbsCommentEntity();
        entity.setPid(jsonObject.getInt("pid"));
        entity.setUid(jsonObject.getInt("uid"));
        entity.setUsername(jsonObject.getString("username"));
        entity.setRuid(jsonObject.getInt("ruid"));
        entity.setRusername(jsonObject.getString("rusername"));
        entity.setMessage(jsonObject.getString("message"));
        entity.setCommentUrl(jsonObject.getString("commentUrl"));

        return entity;
    }

    public BbsCommentEntity(Parcel in) {
        pid = in.readInt();
        uid = in.readInt();
        username = in.readString();
        ruid = in.readInt();
        rusername = in.readString();
        message = in.readString();
        commentUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pid);
        dest.writeInt(uid);
        dest.writeString(username);
        dest.writeInt(ruid);
        dest.writeString(rusername);
        dest.writeString(message);
        dest.writeString(commentUrl);
    }

    /**
     * readValue uses this creator to rebuild an entity from the fields that follow the class name
     * stored by writeValue.
     */
    public static final Parcelable.Creator<BbsCommentEntity> CREATOR = new Parcelable.Creator<BbsCommentEntity>() {
        @Override
        public BbsCommentEntity createFromParcel(Parcel in) {
            return new BbsCommentEntity(in);
        }

        @Override
        public BbsCommentEntity[] newArray(int size) {
            return new BbsCommentEntity[size];
        }
    };

    @SuppressLint("NewApi")
    public static String boxing(List<BbsCommentEntity> subEntityList) {
        if (subEntityList == null || subEntityList.size() == 0) {
            return "";
        }
        StringBuffer value = new StringBuffer();
        for (int i = 0; i < subEntityList.size(); i++) {
            BbsCommentEntity entity = subEntityList.get(i);
            Parcel parcel = Parcel.obtain();
            // writeValue stores a type tag and the class name before the fields from
            // writeToParcel, which lets readValue find the class again.
            parcel.writeValue(entity);
            value.append(Base64.encodeToString(parcel.marshall(), Base64.DEFAULT));
            if (i < subEntityList.size() - 1) {
                value.append(SPLIT_CHAR);
            }
            // Each Parcel is recycled once its bytes have been encoded, returning it to Parcel's
            // pool.
            parcel.recycle();
        }

        return value.toString();
    }

    @SuppressLint("NewApi")
    public static List<BbsCommentEntity> unBoxing(String commentEntities) {

        List<BbsCommentEntity> commentEntityList = new ArrayList<>();
        if (!TextUtils.isEmpty(commentEntities)) {
            String[] array = commentEntities.split(SPLIT_CHAR);
            for (String anArray : array) {
                Parcel parcel = Parcel.obtain();
                byte[] bytes = Base64.decode(anArray, Base64.DEFAULT);
                parcel.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the position at the end of the data, so it is rewound to zero
                // before reading.
                parcel.setDataPosition(0);
                // The class loader given here is used to load the class named in the bytes.
                BbsCommentEntity entity = (BbsCommentEntity) parcel.readValue(BbsImageEntity.class.getClassLoader());
                commentEntityList.add(entity);
                parcel.recycle();
            }
        }

        return commentEntityList;
    }
    /**
     * The setters are used by newInstance; the Parcel constructor assigns fields directly.
     */
    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getRuid() {
        return ruid;
    }

    public void setRuid(int ruid) {
        this.ruid = ruid;
    }

    public String getRusername() {
        return rusername;
    }

    public void setRusername(String rusername) {
        this.rusername = rusername;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }
}
