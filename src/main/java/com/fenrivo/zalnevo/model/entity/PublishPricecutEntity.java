/*
 * Represents one publish option as an integer id with a name, parsed from JSON in getEntity and
 * passed as a Parcelable between components. boxing and unBoxing convert a list to and from a
 * single text value. Each entity becomes the Base64 form of its marshalled parcel, and the tokens
 * are space-separated. Decoding walks the tokens in order, so list order is kept.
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

/**
 * 降价
 *
 */
public class PublishPricecutEntity implements Parcelable{
    
    private int id;
    private String name;
    /**
     * Kept under the name CREATOR because readValue finds the creator reflectively when
     * unparcelling.
     */
    public static Parcelable.Creator<PublishPricecutEntity> CREATOR = new Creator<PublishPricecutEntity>() {

        @Override
        public PublishPricecutEntity createFromParcel(Parcel source) {
            return new PublishPricecutEntity(source);
        }

        @Override
        public PublishPricecutEntity[] newArray(int size) {
            return new PublishPricecutEntity[size];
        }
    };
    private static final String SPLIT_CHAR = " ";
    
    public PublishPricecutEntity() {
        
    }

    public PublishPricecutEntity(Parcel source ) {
        // Mirrors writeToParcel with id first, then name; any change must be made on both sides.
        this.id = source.readInt();
        this.name = source.readString();
        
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
    
    /**
     * 装箱
     * @param payloadList 载荷
     * @return 装箱后的载荷
     */
    @SuppressLint("NewApi")
    public static String boxing(List<PublishPricecutEntity> payloadList){
        // A null or empty list yields an empty string, the same input unBoxing treats as no
        // entities.
        if (payloadList == null || payloadList.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < payloadList.size(); index++) {
            PublishPricecutEntity payload = payloadList.get(index);
            Parcel p = Parcel.obtain();
            p.writeValue(payload);
            // marshall copies the parcel's bytes, which are Base64-encoded into one token. The
            // DEFAULT flag may put line breaks inside the token, but never a space.
            buffer.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
            if (index < payloadList.size() - 1) {
                buffer.append(SPLIT_CHAR);
            }
            p.recycle();
        }
        return buffer.toString();
    }

    /**
     * 拆箱
     * @param listString 装箱后的载荷
     * @return 载荷列表
     */
    @SuppressLint("NewApi")
    public static List<PublishPricecutEntity> unBoxing(String listString){
        List<PublishPricecutEntity> list = new ArrayList<PublishPricecutEntity>();
        if (!TextUtils.isEmpty(listString)) {
            String[] array = listString.split(SPLIT_CHAR);
            // Each token decodes back to one parcel holding exactly one entity written by
            // writeValue.
            for (String str : array) {
                Parcel p = Parcel.obtain();
                byte[] ba = Base64.decode(str, Base64.DEFAULT);
                p.unmarshall(ba, 0, ba.length);
                // unmarshall leaves the position after the data, so it is reset before readValue.
                p.setDataPosition(0);
                
                list.add((PublishPricecutEntity)p.readValue(PublishPricecutEntity.class.getClassLoader()));
                p.recycle();
            }
        }
        return list;
    }
    public static PublishPricecutEntity getEntity(JSONObject object) throws JSONException {
    	PublishPricecutEntity entity=new PublishPricecutEntity();
    	// The id is read from the JSON key value; a missing key or a non-integer value throws
    	// JSONException.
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
