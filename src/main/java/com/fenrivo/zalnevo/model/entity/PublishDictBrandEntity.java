/*
 * Holds a brand with an int id, a name and a text field for its model list, filled from JSON and
 * carried through Android Parcels. boxing turns one entity or a list into space-separated Base64
 * pieces, one marshalled Parcel per entity. unBoxing splits the string and rebuilds each entity
 * with readValue and CREATOR. All three fields travel through the Parcel, but getEntity fills only
 * id and name.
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

public class PublishDictBrandEntity implements Parcelable {

    private static final String SPLIT_CHAR = " ";

    private int id;
    private String name;
    /**
     * Carried through Parcels with id and name. getEntity never sets it, so it stays null until
     * setDictModelListStr is called.
     */
    private String dictModelListStr;


    public PublishDictBrandEntity() {}

    /**
     * Order must match writeToParcel: id, name, dictModelListStr.
     */
    public PublishDictBrandEntity(Parcel source) {
        id = source.readInt();
        name = source.readString();
        dictModelListStr = source.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(dictModelListStr);
    }

    public static Creator<PublishDictBrandEntity> CREATOR = new Creator<PublishDictBrandEntity>() {
        @Override
        public PublishDictBrandEntity createFromParcel(Parcel source) {
            return new PublishDictBrandEntity(source);
        }

        @Override
        public PublishDictBrandEntity[] newArray(int size) {
            return new PublishDictBrandEntity[size];
        }
    };


    /**
     * A one-element list, so the result is one piece with no separator.
     */
    public static String boxing(PublishDictBrandEntity payload) {
        List<PublishDictBrandEntity> ls = new ArrayList<PublishDictBrandEntity>();
        ls.add(payload);
        return boxing(ls);
    }

    @SuppressLint("NewApi")
    public static String boxing(List<PublishDictBrandEntity> payloadList) {
        if (payloadList == null || payloadList.size() == 0) return "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < payloadList.size(); ++i) {
            PublishDictBrandEntity payload = payloadList.get(i);
            Parcel p = Parcel.obtain();
            p.writeValue(payload);
            // Base64 output has no spaces, and DEFAULT's line breaks are skipped by decode, so
            // splitting on SPLIT_CHAR recovers every piece.
            buffer.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
            if (i < payloadList.size() - 1) {
                buffer.append(SPLIT_CHAR);
            }
            // Recycle comes after marshall, which has already copied the bytes.
            p.recycle();
        }

        return buffer.toString();
    }

    @SuppressLint("NewApi")
    public static List<PublishDictBrandEntity> unBoxing(String listString) {
        List<PublishDictBrandEntity> list = new ArrayList<PublishDictBrandEntity>();
        if (TextUtils.isEmpty(listString)) return list;
        String[] array = listString.split(SPLIT_CHAR);
        for (String str : array) {
            Parcel p = Parcel.obtain();
            byte[] ba = Base64.decode(str, Base64.DEFAULT);
            p.unmarshall(ba, 0, ba.length);
            // unmarshall leaves the position at the end, so it is reset before readValue.
            p.setDataPosition(0);
            list.add((PublishDictBrandEntity) p.readValue(PublishDictBrandEntity.class.getClassLoader()));
            p.recycle();
        }
        return list;
    }

    /**
     * The key value becomes id. getInt and getString throw JSONException on a missing or
     * unconvertible key.
     */
    public static PublishDictBrandEntity getEntity(JSONObject obj) throws JSONException {
        PublishDictBrandEntity entity = new PublishDictBrandEntity();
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

    public String getDictModelListStr() {
        return dictModelListStr;
    }

    public void setDictModelListStr(String dictModelListStr) {
        this.dictModelListStr = dictModelListStr;
    }
}
