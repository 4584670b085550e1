/*
 * Holds a province with an int id, a name and a city string, filled from JSON and carried through
 * Android Parcels. boxing encodes one entity or a list into a single string of space-separated
 * Base64 pieces, one marshalled Parcel each. unBoxing splits the string and rebuilds the entities
 * through CREATOR. getEntity sets only id and name, so the city string stays null until setCity is
 * called.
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

public class ProvinceEntity implements Parcelable {

    private static final String SPLIT_CHAR = " ";

    private int id;
    private String name;
    private String cityStr;

    public ProvinceEntity() {}

    /**
     * Mirrors the writeToParcel order: id, name, cityStr. Changing one side alone misreads every
     * field after it.
     */
    public ProvinceEntity(Parcel source) {
        id = source.readInt();
        name = source.readString();
        cityStr = source.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(cityStr);
    }

    public static Creator<ProvinceEntity> CREATOR = new Creator<ProvinceEntity>() {
        @Override
        public ProvinceEntity createFromParcel(Parcel source) {
            return new ProvinceEntity(source);
        }

        @Override
        public ProvinceEntity[] newArray(int size) {
            return new ProvinceEntity[size];
        }
    };


    /**
     * Wraps the entity in a one-element list, so the result is a single Base64 piece with no
     * separator, and unBoxing gives back a list of one.
     */
    public static String boxing(ProvinceEntity payload) {
        List<ProvinceEntity> ls = new ArrayList<ProvinceEntity>();
        ls.add(payload);
        return boxing(ls);
    }

    @SuppressLint("NewApi")
    public static String boxing(List<ProvinceEntity> payloadList) {
        if (payloadList == null || payloadList.size() == 0) return "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < payloadList.size(); ++i) {
            ProvinceEntity payload = payloadList.get(i);
            Parcel p = Parcel.obtain();
            p.writeValue(payload);
            // DEFAULT output may contain line breaks but never spaces, so splitting on SPLIT_CHAR
            // recovers each piece intact.
            buffer.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
            if (i < payloadList.size() - 1) {
                buffer.append(SPLIT_CHAR);
            }
            p.recycle();
        }

        return buffer.toString();
    }

    @SuppressLint("NewApi")
    public static List<ProvinceEntity> unBoxing(String listString) {
        List<ProvinceEntity> list = new ArrayList<ProvinceEntity>();
        if (TextUtils.isEmpty(listString)) return list;
        String[] array = listString.split(SPLIT_CHAR);
        for (String str : array) {
            Parcel p = Parcel.obtain();
            byte[] ba = Base64.decode(str, Base64.DEFAULT);
            p.unmarshall(ba, 0, ba.length);
            // Must rewind after unmarshall, which leaves the position at the end of the data.
            p.setDataPosition(0);
            list.add((ProvinceEntity) p.readValue(ProvinceEntity.class.getClassLoader()));
            p.recycle();
        }
        return list;
    }

    /**
     * id comes from the JSON key value. getInt and getString throw JSONException when a key is
     * missing or can't be converted.
     */
    public static ProvinceEntity getEntity(JSONObject obj) throws JSONException {
        ProvinceEntity entity = new ProvinceEntity();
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

    public String getCity() {
        return cityStr;
    }

    public void setCity(String cityStr) {
        this.cityStr = cityStr;
    }
}
