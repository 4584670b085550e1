/*
 * Holds an int id and a name taken from JSON, and converts lists of them to and from one string
 * via Android Parcels. Each entity is marshalled in its own Parcel and Base64-encoded, and the
 * pieces are joined with SPLIT_CHAR. unBoxing splits on SPLIT_CHAR, unmarshals each piece, rewinds
 * and reads it back with readValue. The Parcel constructor must read id then name, the order
 * writeToParcel writes them.
 */
package com.fenrivo.zalnevo.model.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishConditionEntity implements Parcelable {

    private static final String SPLIT_CHAR = " ";

    private int id;
    private String name;

    public PublishConditionEntity() {}

    /**
     * Same field order as writeToParcel; any new field needs the same slot in both.
     */
    public PublishConditionEntity(Parcel source) {
        id = source.readInt();
        name = source.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    public static Creator<PublishConditionEntity> CREATOR = new Creator<PublishConditionEntity>() {
        @Override
        public PublishConditionEntity createFromParcel(Parcel source) {
            return new PublishConditionEntity(source);
        }

        @Override
        public PublishConditionEntity[] newArray(int size) {
            return new PublishConditionEntity[size];
        }
    };


    /**
     * Boxes one entity as a list of one, so decoding the result yields exactly one element.
     */
    public static String boxing(PublishConditionEntity payload) {
        List<PublishConditionEntity> ls = new ArrayList<PublishConditionEntity>();
        ls.add(payload);
        return boxing(ls);
    }

    @SuppressLint("NewApi")
    public static String boxing(List<PublishConditionEntity> payloadList) {
        if (payloadList == null || payloadList.size() == 0) return "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < payloadList.size(); ++i) {
            PublishConditionEntity payload = payloadList.get(i);
            Parcel p = Parcel.obtain();
            // writeValue stores a type tag and the class name before calling writeToParcel, and
            // readValue needs both to find CREATOR.
            p.writeValue(payload);
            buffer.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
            if (i < payloadList.size() - 1) {
                // The separator goes only between items, so N entities give N-1 spaces and no
                // trailing space.
                buffer.append(SPLIT_CHAR);
            }
            p.recycle();
        }

        return buffer.toString();
    }

    @SuppressLint("NewApi")
    public static List<PublishConditionEntity> unBoxing(String listString) {
        List<PublishConditionEntity> list = new ArrayList<PublishConditionEntity>();
        if (TextUtils.isEmpty(listString)) return list;
        String[] array = listString.split(SPLIT_CHAR);
        for (String str : array) {
            Parcel p = Parcel.obtain();
            byte[] ba = Base64.decode(str, Base64.DEFAULT);
            p.unmarshall(ba, 0, ba.length);
            // unmarshall leaves the position at the end, so it is reset to 0 before reading.
            p.setDataPosition(0);
            list.add((PublishConditionEntity) p.readValue(PublishConditionEntity.class.getClassLoader()));
            p.recycle();
        }
        return list;
    }

    /**
     * Strict parsing: a missing value or name key throws JSONException instead of defaulting.
     */
    public static PublishConditionEntity getEntity(JSONObject obj) throws JSONException {
        PublishConditionEntity entity = new PublishConditionEntity();
        entity.setId(obj.getInt("value"));
        entity.setName(obj.getString("name"));
        return entity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
