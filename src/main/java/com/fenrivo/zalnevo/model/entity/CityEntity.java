/*
 * Holds a region's numeric id and name, builds one from a JSON object, and turns a list of them
 * into one string and back again. boxing writes each entity into an Android Parcel, Base64-encodes
 * the Parcel bytes and joins the tokens with SPLIT_CHAR. unBoxing splits on the same character,
 * decodes each token and reads the entity back. The two methods only round-trip while they share
 * the separator and while writeToParcel and the Parcel constructor keep the same field order.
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

public class CityEntity implements Parcelable {
    /**
     * Base64 output never contains a space, so splitting on it can't cut a token in half.
     */
    private static final String SPLIT_CHAR = " ";

    private int id;
    private String name; //地区名称


    public CityEntity(){}

    /**
     * Reads id and then name, the exact order writeToParcel writes them. Reordering either side
     * shifts every later read.
     */
    public CityEntity(Parcel source) {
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

    public static Parcelable.Creator<CityEntity> CREATOR= new Parcelable.Creator<CityEntity>(){

        @Override
        public CityEntity createFromParcel(Parcel source) {
            return new CityEntity(source);
        }

        @Override
        public CityEntity[] newArray(int size) {
            return new CityEntity[size];
        }
    };

    /**
     * Wraps the entity in a one-element list, so the result is a single token with no separator.
     */
    public static String boxing(CityEntity entity){
        List<CityEntity> lists = new ArrayList<CityEntity>();
        lists.add(entity);
        return boxing(lists);
    }

    @SuppressLint("NewApi")
    public static String boxing(List<CityEntity> enclosurList) {
        // A null or empty list gives "", and unBoxing turns "" back into an empty list.
        if(enclosurList == null || enclosurList.size() == 0)
            return "";
        StringBuffer sb = new StringBuffer();
        for(int i=0 ;i<enclosurList.size();i++){
            CityEntity bean = enclosurList.get(i);
            Parcel p = Parcel.obtain();
            // writeValue stores a type tag and the class name before the fields. That lets
            // readValue in unBoxing locate CREATOR without being told the type.
            p.writeValue(bean);
            sb.append(Base64.encodeToString(p.marshall(),Base64.DEFAULT));
            if(i < enclosurList.size()-1) {
                sb.append(SPLIT_CHAR);
            }
            p.recycle();
        }
        return sb.toString();
    }

    @SuppressLint("NewApi")
    public static List<CityEntity> unBoxing(String listString){

        List<CityEntity> list = new ArrayList<CityEntity>();
        if( !TextUtils.isEmpty(listString)) {
            String[] arr = listString.split(SPLIT_CHAR);
            for (String enc : arr) {
                Parcel p = Parcel.obtain();
                byte[] b =  Base64.decode(enc , Base64.DEFAULT);
                p.unmarshall(b, 0, b.length);
                // unmarshall leaves the read position at the end of the loaded bytes. Without
                // rewinding, readValue would start past the data.
                p.setDataPosition(0);
                // The cast throws ClassCastException if a token holds some other Parcelable class.
                list.add((CityEntity) p.readValue(CityEntity.class.getClassLoader()));
                p.recycle();
            }
        }
        return list;
    }

    /**
     * getInt and getString throw JSONException when "value" or "name" is missing or can't be
     * converted. The id is taken from the "value" key, not an "id" key.
     */
    public static CityEntity getEntity(JSONObject object) throws JSONException{
        CityEntity entity  = new CityEntity();
        entity.setId(object.getInt("value"));
        entity.setName(object.getString("name"));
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
