/*
 * Represents one brand filter option, using the id, type, typeName, name, value and orderBy fields
 * inherited from EquipmentFilterBase. It can be built from JSON and converted between a list and a
 * single string. boxing writes each item into a Parcel with writeValue, Base64-encodes the bytes
 * and joins the tokens with a space. unBoxing splits on the space, decodes each token, rewinds,
 * and rebuilds the item through CREATOR. Because of this, the Parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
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

public class EquipmentBrand extends EquipmentFilterBase implements Parcelable {
    public EquipmentBrand(){}

    /**
     * Read order must match writeToParcel: id, type, typeName, name, value, orderBy. A mismatch
     * assigns bytes to the wrong fields without any error.
     */
    public EquipmentBrand(Parcel source) {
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
     * readValue finds this public static field by the name CREATOR when rebuilding an item. It
     * then creates each item through the Parcel constructor.
     */
    public static Parcelable.Creator<EquipmentBrand> CREATOR= new Parcelable.Creator<EquipmentBrand>(){

        @Override
        public EquipmentBrand createFromParcel(Parcel source) {
            return new EquipmentBrand(source);
        }

        @Override
        public EquipmentBrand[] newArray(int size) {
            return new EquipmentBrand[size];
        }
    };

    @SuppressLint("NewApi")
    public static String boxing(List<EquipmentBrand> enclosurList) {
        // A null or empty list yields "", which unBoxing maps back to an empty list.
        if(enclosurList == null || enclosurList.size() == 0)
            return "";
        StringBuffer sb = new StringBuffer();
        for(int i=0 ;i<enclosurList.size();i++){
            EquipmentBrand bean = enclosurList.get(i);
            Parcel p = Parcel.obtain();
            p.writeValue(bean);
            sb.append(Base64.encodeToString(p.marshall(),Base64.DEFAULT));
            // The separator goes only between tokens, so two items give "A B" with no trailing
            // space.
            if(i < enclosurList.size()-1) {
                sb.append(" ");
            }
            // The Parcel is recycled only after its bytes have been copied out by marshall and
            // encoded.
            p.recycle();
        }
        return sb.toString();
    }

    @SuppressLint("NewApi")
    public static List<EquipmentFilterBase> unBoxing(String listString){

        List<EquipmentFilterBase> list = new ArrayList<EquipmentFilterBase>();
        if( !TextUtils.isEmpty(listString)) {
            // A space is a safe separator because Base64 output never contains one.
            String[] arr = listString.split(" ");
            for (String enc : arr) {
                Parcel p = Parcel.obtain();
                byte[] b =  Base64.decode(enc , Base64.DEFAULT);
                p.unmarshall(b, 0, b.length);
                // Rewinds to the start, because unmarshall leaves the position at the end of the
                // data.
                p.setDataPosition(0);
                // Items are returned as EquipmentFilterBase so they can sit in lists with other
                // filter kinds. A token that holds a different class fails this cast.
                list.add((EquipmentBrand) p.readValue(EquipmentBrand.class.getClassLoader()));
                p.recycle();
            }
        }
        return list;
    }

    /**
     * optInt and optString give 0 and "" for missing keys. A sparse object therefore still yields
     * an item instead of throwing.
     */
    public static EquipmentBrand getEquipmentBrand(JSONObject object) {
        EquipmentBrand billBrand = new EquipmentBrand();
        billBrand.setId(object.optInt("id"));
        billBrand.setName(object.optString("name"));
        billBrand.setType(object.optString("type"));
        billBrand.setTypeName(object.optString("typeName"));
        billBrand.setOrderBy(object.optInt("orderBy"));
        billBrand.setValue(object.optString("value"));
        return billBrand;
    }
}
