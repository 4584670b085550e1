/*
 * Represents one main-parameter filter option, using the fields inherited from
 * EquipmentFilterBase. It can be created from JSON and serialized with its list peers into one
 * string. Each item is marshalled through its own Parcel, Base64-encoded, and the tokens are
 * joined by a space. unBoxing splits on that space, decodes and rewinds each Parcel, and rebuilds
 * items via CREATOR. The Parcel constructor and writeToParcel share one field order, and it must
 * stay the same in both.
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

public class EquipmentMainParam extends EquipmentFilterBase implements Parcelable {

    public EquipmentMainParam(){}

    /**
     * Reads id, type, typeName, name, value, orderBy, mirroring writeToParcel. Changing one
     * without the other breaks every previously boxed string.
     */
    public EquipmentMainParam(Parcel source) {
        this.id = source.readInt();
        this.type = source.readString();
        this.typeName = source.readString();
        this.name = source.readString();
        this.value = source.readString();
        this.orderBy = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.typeName);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeInt(this.orderBy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readValue looks up this CREATOR from the class name written by writeValue. The Parcel
     * constructor then builds the item.
     */
    public static Parcelable.Creator<EquipmentMainParam> CREATOR= new Parcelable.Creator<EquipmentMainParam>(){

        @Override
        public EquipmentMainParam createFromParcel(Parcel source) {
            return new EquipmentMainParam(source);
        }

        @Override
        public EquipmentMainParam[] newArray(int size) {
            return new EquipmentMainParam[size];
        }
    };

    @SuppressLint("NewApi")
    public static String boxing(List<EquipmentMainParam> enclosurList) {
        // Null or empty input returns "", and unBoxing turns that back into an empty list.
        if(enclosurList == null || enclosurList.size() == 0)
            return "";
        StringBuffer sb = new StringBuffer();
        for(int i=0 ;i<enclosurList.size();i++){
            EquipmentMainParam bean = enclosurList.get(i);
            Parcel p = Parcel.obtain();
            // writeValue records the class before the fields. That is what allows unBoxing to
            // rebuild the item with readValue.
            p.writeValue(bean);
            sb.append(Base64.encodeToString(p.marshall(),Base64.DEFAULT));
            if(i < enclosurList.size()-1) {
                // Only between items: two items give "A B".
                sb.append(" ");
            }
            p.recycle();
        }
        return sb.toString();
    }

    @SuppressLint("NewApi")
    public static List<EquipmentFilterBase> unBoxing(String listString){

        List<EquipmentFilterBase> list = new ArrayList<EquipmentFilterBase>();
        if( !TextUtils.isEmpty(listString)) {
            // The split expects exactly the single space boxing writes, which never occurs inside
            // Base64 output.
            String[] arr = listString.split(" ");
            for (String enc : arr) {
                Parcel p = Parcel.obtain();
                byte[] b =  Base64.decode(enc , Base64.DEFAULT);
                p.unmarshall(b, 0, b.length);
                // Rewinding is needed because unmarshall ends with the position after the data.
                p.setDataPosition(0);
                // A token holding another class fails this cast. The list type is the base class
                // so different filter kinds can be combined.
                list.add((EquipmentMainParam) p.readValue(EquipmentMainParam.class.getClassLoader()));
                p.recycle();
            }
        }
        return list;
    }

    /**
     * optInt and optString fall back to 0 and "" for missing keys. An object with no matching keys
     * still yields an item with those defaults.
     */
    public static EquipmentMainParam getEquipmentMainParam(JSONObject object) {
        EquipmentMainParam equipmentMainParam = new EquipmentMainParam();
        equipmentMainParam.setId(object.optInt("id"));
        equipmentMainParam.setName(object.optString("name"));
        equipmentMainParam.setType(object.optString("type"));
        equipmentMainParam.setTypeName(object.optString("typeName"));
        equipmentMainParam.setOrderBy(object.optInt("orderBy"));
        equipmentMainParam.setValue(object.optString("value"));
        return equipmentMainParam;
    }
}
