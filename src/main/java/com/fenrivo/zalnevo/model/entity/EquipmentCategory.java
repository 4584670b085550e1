/*
 * Represents one category filter option, using the fields inherited from EquipmentFilterBase. It
 * can be built from JSON and packed into a space-separated string of Base64-encoded Parcel bytes,
 * then unpacked again. boxing writes each item with Parcel.writeValue and encodes the marshalled
 * bytes. unBoxing splits, decodes, rewinds and reads each token back through CREATOR. The class
 * keeps its own Parcel field order, which the constructor and writeToParcel must share.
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

public class EquipmentCategory extends EquipmentFilterBase implements Parcelable {
    public EquipmentCategory(){}

    /**
     * Fields are read as id, name, orderBy, type, typeName, value. This order differs from the
     * brand, hours, main-parameter and price items, and it must match writeToParcel below.
     */
    public EquipmentCategory(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.orderBy= source.readInt();
        this.type = source.readString();
        this.typeName = source.readString();
        this.value = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.orderBy);
        dest.writeString(this.type);
        dest.writeString(this.typeName);
        dest.writeString(this.value);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readValue locates this CREATOR by reflection from the class name stored in the Parcel. It
     * passes the Parcel on to the constructor above.
     */
    public static Parcelable.Creator<EquipmentCategory> CREATOR= new Parcelable.Creator<EquipmentCategory>(){

        @Override
        public EquipmentCategory createFromParcel(Parcel source) {
            return new EquipmentCategory(source);
        }

        @Override
        public EquipmentCategory[] newArray(int size) {
            return new EquipmentCategory[size];
        }
    };

    @SuppressLint("NewApi")
    public static String boxing(List<EquipmentCategory> enclosurList) {
        // Null or empty input gives "". unBoxing treats "" as an empty list, so the round trip
        // holds for empty lists too.
        if(enclosurList == null || enclosurList.size() == 0)
            return "";
        StringBuffer sb = new StringBuffer();
        for(int i=0 ;i<enclosurList.size();i++){
            EquipmentCategory bean = enclosurList.get(i);
            Parcel p = Parcel.obtain();
            p.writeValue(bean);
            // Each item gets its own Parcel. The output is therefore one independent Base64 token
            // per item, and each token can be decoded alone.
            sb.append(Base64.encodeToString(p.marshall(),Base64.DEFAULT));
            // Adds the separator after every item except the last. Three items give "A B C".
            if(i < enclosurList.size()-1) {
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
            // The split matches the single space written by boxing, and Base64 text never contains
            // a space.
            String[] arr = listString.split(" ");
            for (String enc : arr) {
                Parcel p = Parcel.obtain();
                byte[] b =  Base64.decode(enc , Base64.DEFAULT);
                p.unmarshall(b, 0, b.length);
                // Rewinding is required because unmarshall leaves the position after the loaded
                // data. readValue would otherwise read past the end.
                p.setDataPosition(0);
                // The cast to EquipmentCategory fails with ClassCastException for a token made
                // from another class. The list's element type is the shared base so it can mix
                // filter kinds.
                list.add((EquipmentCategory) p.readValue(EquipmentCategory.class.getClassLoader()));
                p.recycle();
            }
        }
        return list;
    }

    /**
     * Missing keys produce 0 for id and orderBy and "" for the string fields, rather than a
     * JSONException.
     */
    public static EquipmentCategory getEquipmentCategory(JSONObject object) {
        EquipmentCategory equipmentCategory = new EquipmentCategory();
        equipmentCategory.setId(object.optInt("id"));
        equipmentCategory.setName(object.optString("name"));
        equipmentCategory.setType(object.optString("type"));
        equipmentCategory.setTypeName(object.optString("typeName"));
        equipmentCategory.setOrderBy(object.optInt("orderBy"));
        equipmentCategory.setValue(object.optString("value"));
        return equipmentCategory;
    }
}
