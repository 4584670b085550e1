/*
 * Builds filter entries from JSON, moves them through Android Parcels, and packs a list of them
 * into one text string. boxing writes each entry into its own Parcel, Base64-encodes the raw bytes
 * and joins the pieces with single spaces. unBoxing splits on spaces, undoes each step and
 * rebuilds entries through CREATOR. The inherited fields must be written by writeToParcel and read
 * by the Parcel constructor in the same order: id, type, typeName, name, value, orderBy.
 */
package com.fenrivo.zalnevo.model.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EquipmentProvince extends EquipmentFilterBase implements Parcelable {

    public EquipmentProvince() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same position in
     * both, or every later read is shifted.
     */
    public EquipmentProvince(Parcel source) {
        id = source.readInt();
        type = source.readString();
        typeName = source.readString();
        name = source.readString();
        value = source.readString();
        orderBy = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(typeName);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(orderBy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.readValue looks up this static field by reflection to rebuild an entry, so unBoxing
     * relies on it.
     */
    public static Creator<EquipmentProvince> CREATOR = new Creator<EquipmentProvince>() {
        @Override
        public EquipmentProvince createFromParcel(Parcel source) {
            return new EquipmentProvince(source);
        }

        @Override
        public EquipmentProvince[] newArray(int size) {
            return new EquipmentProvince[size];
        }
    };

    @SuppressLint("NewApi")
    public static String boxing(List<EquipmentProvince> payloadList) {
        if (payloadList == null || payloadList.size() == 0) return "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < payloadList.size(); ++i) {
            EquipmentProvince payload = payloadList.get(i);
            // A fresh Parcel per entry lets each Base64 piece be decoded on its own. writeValue
            // stores the class name ahead of the fields.
            Parcel p = Parcel.obtain();
            p.writeValue(payload);
            // Base64 text never holds a space; DEFAULT may add line breaks, which decode ignores.
            // So the separator can't clash with data: three entries give A B C with two spaces.
            buffer.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
            if (i < payloadList.size() - 1) {
                buffer.append(" ");
            }
            p.recycle();
        }

        return buffer.toString();
    }

    /**
     * Missing keys don't throw here: optInt yields 0 and optString yields an empty string.
     */
    public static EquipmentProvince getEquipmentProvince(JSONObject obj) {
        EquipmentProvince entity = new EquipmentProvince();
        entity.setId(obj.optInt("id"));
        entity.setName(obj.optString("name"));
        entity.setType(obj.optString("type"));
        entity.setTypeName(obj.optString("typeName"));
        entity.setOrderBy(obj.optInt("orderBy"));
        entity.setValue(obj.optString("value"));
        return entity;
    }


    @SuppressLint("NewApi")
    public static List<EquipmentFilterBase> unBoxing(String listString) {
        List<EquipmentFilterBase> list = new ArrayList<EquipmentFilterBase>();
        if (TextUtils.isEmpty(listString)) return list;
        String[] array = listString.split(" ");
        for (String str : array) {
            Parcel p = Parcel.obtain();
            byte[] ba = Base64.decode(str, Base64.DEFAULT);
            p.unmarshall(ba, 0, ba.length);
            // unmarshall leaves the read position at the end of the bytes, so it is rewound before
            // readValue.
            p.setDataPosition(0);
            list.add((EquipmentProvince) p.readValue(EquipmentProvince.class.getClassLoader()));
            p.recycle();
        }
        return list;
    }



}
