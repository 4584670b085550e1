/*
 * Holds an int id and a name read from JSON, and serialises lists of them into a single string.
 * boxing puts each entity in its own Parcel through writeValue, Base64-encodes the marshalled
 * bytes and separates the pieces with a space. unBoxing splits the string, decodes each piece back
 * into a Parcel and rebuilds the entity through CREATOR. Field order in writeToParcel and the
 * Parcel constructor must match.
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

public class PublishCurStatusEntity implements Parcelable {

    private static final String SPLIT_CHAR = " ";

    private int id;
    private String name;

    public PublishCurStatusEntity() {}

    /**
     * Reads id then name, mirroring writeToParcel.
     */
    public PublishCurStatusEntity(Parcel source) {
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

    public static Creator<PublishCurStatusEntity> CREATOR = new Creator<PublishCurStatusEntity>() {
        @Override
        public PublishCurStatusEntity createFromParcel(Parcel source) {
            return new PublishCurStatusEntity(source);
        }

        @Override
        public PublishCurStatusEntity[] newArray(int size) {
            return new PublishCurStatusEntity[size];
        }
    };


    @SuppressLint("NewApi")
    public static String boxing(List<PublishCurStatusEntity> payloadList) {
        // Null or empty input gives an empty string, which unBoxing turns into an empty list.
        if (payloadList == null || payloadList.size() == 0) return "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < payloadList.size(); ++i) {
            PublishCurStatusEntity payload = payloadList.get(i);
            // One Parcel per entity, so every Base64 piece decodes on its own and contains no
            // space.
            Parcel p = Parcel.obtain();
            p.writeValue(payload);
            buffer.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
            if (i < payloadList.size() - 1) {
                buffer.append(SPLIT_CHAR);
            }
            p.recycle();
        }

        return buffer.toString();
    }

    @SuppressLint("NewApi")
    public static List<PublishCurStatusEntity> unBoxing(String listString) {
        List<PublishCurStatusEntity> list = new ArrayList<PublishCurStatusEntity>();
        if (TextUtils.isEmpty(listString)) return list;
        String[] array = listString.split(SPLIT_CHAR);
        // Each space-separated piece becomes one entity. Example: "A B C" yields three.
        for (String str : array) {
            Parcel p = Parcel.obtain();
            byte[] ba = Base64.decode(str, Base64.DEFAULT);
            p.unmarshall(ba, 0, ba.length);
            // Rewinds because unmarshall leaves the position after the last byte.
            p.setDataPosition(0);
            list.add((PublishCurStatusEntity) p.readValue(PublishCurStatusEntity.class.getClassLoader()));
            p.recycle();
        }
        return list;
    }

    /**
     * getInt reads id from the key value. Missing keys throw JSONException.
     */
    public static PublishCurStatusEntity getEntity(JSONObject obj) throws JSONException {
        PublishCurStatusEntity entity = new PublishCurStatusEntity();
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
