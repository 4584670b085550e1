/*
 * Carries an int id and a name, read from JSON and moved through Android Parcels. boxing packs a
 * list into one string: each entity is written with writeValue into its own Parcel, marshalled,
 * Base64-encoded and joined to the others by a space. unBoxing reverses this piece by piece.
 * writeToParcel and the Parcel constructor share the order id, then name.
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

public class PublishApplicationEntity implements Parcelable {

    private static final String SPLIT_CHAR = " ";

    private int id;
    private String name;

    public PublishApplicationEntity() {}

    /**
     * Reads id before name, matching writeToParcel. Swapping either side alone breaks decoding.
     */
    public PublishApplicationEntity(Parcel source) {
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

    public static Creator<PublishApplicationEntity> CREATOR = new Creator<PublishApplicationEntity>() {
        @Override
        public PublishApplicationEntity createFromParcel(Parcel source) {
            return new PublishApplicationEntity(source);
        }

        @Override
        public PublishApplicationEntity[] newArray(int size) {
            return new PublishApplicationEntity[size];
        }
    };


    /**
     * Single-entity path: a one-element list, so the output contains no space.
     */
    public static String boxing(PublishApplicationEntity payload) {
        List<PublishApplicationEntity> ls = new ArrayList<PublishApplicationEntity>();
        ls.add(payload);
        return boxing(ls);
    }

    @SuppressLint("NewApi")
    public static String boxing(List<PublishApplicationEntity> payloadList) {
        // Returns an empty string for null or empty input, and unBoxing maps that back to an empty
        // list.
        if (payloadList == null || payloadList.size() == 0) return "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < payloadList.size(); ++i) {
            PublishApplicationEntity payload = payloadList.get(i);
            Parcel p = Parcel.obtain();
            p.writeValue(payload);
            buffer.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
            if (i < payloadList.size() - 1) {
                buffer.append(SPLIT_CHAR);
            }
            // Recycled only after marshall has copied the bytes out.
            p.recycle();
        }

        return buffer.toString();
    }

    @SuppressLint("NewApi")
    public static List<PublishApplicationEntity> unBoxing(String listString) {
        List<PublishApplicationEntity> list = new ArrayList<PublishApplicationEntity>();
        if (TextUtils.isEmpty(listString)) return list;
        // Example: boxing two entities gives A B, which splits into two pieces, each decoded
        // separately.
        String[] array = listString.split(SPLIT_CHAR);
        for (String str : array) {
            Parcel p = Parcel.obtain();
            byte[] ba = Base64.decode(str, Base64.DEFAULT);
            p.unmarshall(ba, 0, ba.length);
            p.setDataPosition(0);
            // readValue resolves the class name stored by writeValue through this class loader to
            // reach CREATOR.
            list.add((PublishApplicationEntity) p.readValue(PublishApplicationEntity.class.getClassLoader()));
            p.recycle();
        }
        return list;
    }

    /**
     * The JSON key value fills id and the key name fills name. If either is missing, getInt or
     * getString throws JSONException.
     */
    public static PublishApplicationEntity getEntity(JSONObject obj) throws JSONException {
        PublishApplicationEntity entity = new PublishApplicationEntity();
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
