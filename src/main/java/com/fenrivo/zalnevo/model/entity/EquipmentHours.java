/*
 * Represents one hours filter option, using the fields inherited from EquipmentFilterBase. It can
 * be built from JSON and stored as a string. boxing turns a list into space-separated Base64
 * tokens, each holding one item marshalled through an Android Parcel. unBoxing reverses each step
 * and rebuilds items through CREATOR and the Parcel constructor. writeToParcel and that
 * constructor must therefore agree on field order.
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

public class EquipmentHours extends EquipmentFilterBase implements Parcelable {

    /**
     * readValue uses this field, found by its name, to rebuild each item. It delegates to the
     * Parcel constructor.
     */
    public static Parcelable.Creator<EquipmentHours> CREATOR= new Parcelable.Creator<EquipmentHours>(){

        @Override
        public EquipmentHours createFromParcel(Parcel source) {
            return new EquipmentHours(source);
        }

        @Override
        public EquipmentHours[] newArray(int size) {
            return new EquipmentHours[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, type, typeName, name, value, orderBy. The Parcel constructor reads them back
        // in this same order.
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.typeName);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeInt(this.orderBy);
    }

    public EquipmentHours(){}

    /**
     * Must read exactly what writeToParcel wrote, in the same order. A swap would put strings into
     * the wrong fields without failing.
     */
    public EquipmentHours(Parcel source){
        this.id = source.readInt();
        this.type = source.readString();
        this.typeName = source.readString();
        this.name = source.readString();
        this.value = source.readString();
        this.orderBy= source.readInt();
    }

    /**
     * Missing keys give 0 or "" instead of throwing.
     */
    public static EquipmentHours getEquipmentHours(JSONObject object){

        EquipmentHours equipmentHours = new EquipmentHours();
        equipmentHours.setId(object.optInt("id"));
        equipmentHours.setName(object.optString("name"));
        equipmentHours.setType(object.optString("type"));
        equipmentHours.setTypeName(object.optString("typeName"));
        equipmentHours.setOrderBy(object.optInt("orderBy"));
        equipmentHours.setValue(object.optString("value"));

        return equipmentHours;
    }

    @SuppressLint("NewApi")
    public static List<EquipmentFilterBase> unBoxing(String listString){

        List<EquipmentFilterBase> list = new ArrayList<EquipmentFilterBase>();
        // An empty or null string returns an empty list rather than null.
        if( !TextUtils.isEmpty(listString)) {
            // Splits on the same single space that boxing inserts. Base64 text has no spaces, so
            // each piece is one whole item.
            String[] arr = listString.split(" ");
            for (String enc : arr) {
                Parcel p = Parcel.obtain();
                byte[] b =  Base64.decode(enc , Base64.DEFAULT);
                p.unmarshall(b, 0, b.length);
                // unmarshall leaves the position at the end. Resetting to 0 lets readValue see the
                // type tag written by writeValue.
                p.setDataPosition(0);
                // A token from a different class raises ClassCastException here. The returned list
                // is typed by the shared base class.
                list.add((EquipmentHours) p.readValue(EquipmentHours.class.getClassLoader()));
                // Each Parcel is recycled after its single item has been read.
                p.recycle();
            }
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressLint("NewApi")
    public static String boxing(List<EquipmentHours> enclosurList) {
        // Null and empty lists both give "".
        if(enclosurList == null || enclosurList.size() == 0)
            return "";
        StringBuffer sb = new StringBuffer();
        for(int i=0 ;i<enclosurList.size();i++){
            EquipmentHours bean = enclosurList.get(i);
            Parcel p = Parcel.obtain();
            p.writeValue(bean);
            sb.append(Base64.encodeToString(p.marshall(),Base64.DEFAULT));
            // The separator is skipped after the last token, so one item gives a bare token.
            if(i < enclosurList.size()-1) {
                sb.append(" ");
            }
            p.recycle();
        }
        return sb.toString();
    }
}
