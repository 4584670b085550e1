/*
 * Holds an id, a value and an optional other value, built from JSON or a Parcel, and packs lists
 * of them into a space-separated string of Base64 blocks. The class implements Serializable and
 * not Parcelable, so Parcel.writeValue in boxing stores each entity through Java serialization. As
 * a result all three fields travel in the packed string, and readValue in unBoxing restores each
 * entity the same way.
 */
package com.fenrivo.zalnevo.entity.bbs;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BbsKeyValueEntity implements Serializable {

    private static final String SPLIT_CHAR = " ";

    private String id;
    private String value;
    private String otherValue;

    public BbsKeyValueEntity() {
    }

    /**
     * Only "id" and "value" are read, and both are required; otherValue stays null until
     * setOtherValue is called. Null input throws IllegalArgumentException.
     */
    public static BbsKeyValueEntity newInstance(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            throw new IllegalArgumentException();
        }

        BbsKeyValueEntity entity = new BbsKeyValueEntity();
        entity.setId(jsonObject.getString("id"));
        entity.setValue(jsonObject.getString("value"));

        return entity;
    }

    /**
     * Reads three strings in the same order writeToParcel writes them.
     */
    protected BbsKeyValueEntity(Parcel in) {
        id = in.readString();
        value = in.readString();
        otherValue = in.readString();
    }

    public static final Parcelable.Creator<BbsKeyValueEntity> CREATOR = new Parcelable.Creator<BbsKeyValueEntity>() {
        @Override
        public BbsKeyValueEntity createFromParcel(Parcel in) {
            return new BbsKeyValueEntity(in);
        }

        @Override
        public BbsKeyValueEntity[] newArray(int size) {
            return new BbsKeyValueEntity[size];
        }
    };

    @SuppressLint("NewApi")
    public static String boxing(List<BbsKeyValueEntity> subEntityList) {
        if (subEntityList == null || subEntityList.size() == 0) {
            return "";
        }
        StringBuffer value = new StringBuffer();
        for (int i = 0; i < subEntityList.size(); i++) {
            BbsKeyValueEntity entity = subEntityList.get(i);
            Parcel parcel = Parcel.obtain();
            parcel.writeValue(entity);
            value.append(Base64.encodeToString(parcel.marshall(), Base64.DEFAULT));
            if (i < subEntityList.size() - 1) {
                value.append(SPLIT_CHAR);
            }
            // Recycling comes after marshall, which has already copied the bytes out.
            parcel.recycle();
        }

        return value.toString();
    }

    @SuppressLint("NewApi")
    public static List<BbsKeyValueEntity> unBoxing(String keyValueEntities) {

        List<BbsKeyValueEntity> bbsKeyValueEntityList = new ArrayList<>();
        if (!TextUtils.isEmpty(keyValueEntities)) {
            String[] array = keyValueEntities.split(SPLIT_CHAR);
            for (String anArray : array) {
                Parcel parcel = Parcel.obtain();
                byte[] bytes = Base64.decode(anArray, Base64.DEFAULT);
                parcel.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the position at the end, so it is reset to zero before
                // readValue.
                parcel.setDataPosition(0);
                // The cast holds as long as the block was produced by this class's boxing.
                BbsKeyValueEntity entity = (BbsKeyValueEntity) parcel.readValue(BbsKeyValueEntity.class.getClassLoader());
                bbsKeyValueEntityList.add(entity);
                parcel.recycle();
            }
        }

        return bbsKeyValueEntityList;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(value);
        dest.writeString(otherValue);
    }

    public int describeContents() {
        return 0;
    }

    public String getOtherValue() {
        return otherValue;
    }

    public void setOtherValue(String otherValue) {
        this.otherValue = otherValue;
    }
}
