/*
 * Represents one price filter option, using the fields inherited from EquipmentFilterBase. It can
 * be built from JSON and converted between a list and a space-separated string. In that string
 * each token is the Base64 form of one item's Parcel bytes. boxing writes via Parcel.writeValue,
 * and unBoxing decodes, rewinds and reads via readValue and CREATOR. The Parcel constructor must
 * read fields in the same order writeToParcel writes them.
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

public class EquipmentPrice extends EquipmentFilterBase implements Parcelable {
	public EquipmentPrice(){}

    /**
     * Order must match writeToParcel: id, type, typeName, name, value, orderBy. Any mismatch
     * silently misassigns fields.
     */
    public EquipmentPrice(Parcel source) {
        this.id = source.readInt();
        this.type = source.readString();
        this.typeName = source.readString();
        this.name = source.readString();
        this.value = source.readString();
        this.orderBy = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints frame the four strings. Any field added here must be read at the same
        // position in the constructor above.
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
     * readValue finds this field by the name CREATOR and rebuilds items through the Parcel
     * constructor.
     */
    public static Parcelable.Creator<EquipmentPrice> CREATOR= new Parcelable.Creator<EquipmentPrice>(){

        @Override
        public EquipmentPrice createFromParcel(Parcel source) {
            return new EquipmentPrice(source);
        }

        @Override
        public EquipmentPrice[] newArray(int size) {
            return new EquipmentPrice[size];
        }
    };

    @SuppressLint("NewApi")
    public static String boxing(List<EquipmentPrice> enclosurList) {
        // A null or empty list gives "", and unBoxing maps "" back to an empty list.
        if(enclosurList == null || enclosurList.size() == 0)
            return "";
        StringBuffer sb = new StringBuffer();
        for(int i=0 ;i<enclosurList.size();i++){
            EquipmentPrice bean = enclosurList.get(i);
            Parcel p = Parcel.obtain();
            p.writeValue(bean);
            // Each item is marshalled in its own Parcel, so each token decodes on its own.
            sb.append(Base64.encodeToString(p.marshall(),Base64.DEFAULT));
            if(i < enclosurList.size()-1) {
                // Separator only between items, giving "A B C" for three.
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
            // Base64 output never contains a space, so splitting on it yields exactly the tokens
            // boxing wrote.
            String[] arr = listString.split(" ");
            for (String enc : arr) {
                Parcel p = Parcel.obtain();
                byte[] b =  Base64.decode(enc , Base64.DEFAULT);
                p.unmarshall(b, 0, b.length);
                // Without resetting to 0 after unmarshall, readValue would start at the end of the
                // loaded bytes.
                p.setDataPosition(0);
                // The cast fails for a token boxed from another class. The list is typed by the
                // base class to allow mixing filter kinds.
                list.add((EquipmentPrice) p.readValue(EquipmentPrice.class.getClassLoader()));
                // The Parcel is returned to the pool after its single item is read.
                p.recycle();
            }
        }
        return list;
    }

    /**
     * Missing keys give 0 or "" and never throw.
     */
    public static EquipmentPrice getEquipmentPrice(JSONObject object){

        EquipmentPrice equipmentPrice = new EquipmentPrice();
        equipmentPrice.setId(object.optInt("id"));
        equipmentPrice.setName(object.optString("name"));
        equipmentPrice.setType(object.optString("type"));
        equipmentPrice.setTypeName(object.optString("typeName"));
        equipmentPrice.setOrderBy(object.optInt("orderBy"));
        equipmentPrice.setValue(object.optString("value"));

        return equipmentPrice;
    }
}
