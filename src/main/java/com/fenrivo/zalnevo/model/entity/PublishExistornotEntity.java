/*
 * Carries one publish option as an integer id plus a name. getEntity fills it from a JSON object,
 * and it is sent between components as a Parcelable. boxing turns a list into one string of
 * space-separated Base64 tokens, one per entity, and unBoxing turns such a string back into a list
 * in the same order. A null or empty input gives an empty string or an empty list.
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

public class PublishExistornotEntity implements Parcelable{
    
    private int id;
    private String name;
    /**
     * Must keep the name CREATOR because Parcel.readValue looks it up reflectively when unBoxing
     * rebuilds entities.
     */
    public static Parcelable.Creator<PublishExistornotEntity> CREATOR = new Creator<PublishExistornotEntity>() {

        @Override
        public PublishExistornotEntity createFromParcel(Parcel source) {
            return new PublishExistornotEntity(source);
        }

        @Override
        public PublishExistornotEntity[] newArray(int size) {
            return new PublishExistornotEntity[size];
        }
    };
    private static final String SPLIT_CHAR = " ";
    
    public PublishExistornotEntity() {
        
    }

    public PublishExistornotEntity(Parcel source ) {
        // Field order must mirror writeToParcel: id first, then name.
        this.id = source.readInt();
        this.name = source.readString();
        
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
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
    public static String boxing(List<PublishExistornotEntity> payloadList){
        if (payloadList == null || payloadList.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < payloadList.size(); index++) {
            PublishExistornotEntity payload = payloadList.get(index);
            Parcel p = Parcel.obtain();
            // writeValue stores a type tag and the class name ahead of the fields, which readValue
            // later needs to pick this class.
            p.writeValue(payload);
            buffer.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
            if (index < payloadList.size() - 1) {
                buffer.append(SPLIT_CHAR);
            }
            // The marshalled bytes are already copied into the Base64 string, so the pooled parcel
            // can be returned here.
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
    public static List<PublishExistornotEntity> unBoxing(String listString){
        List<PublishExistornotEntity> list = new ArrayList<PublishExistornotEntity>();
        if (!TextUtils.isEmpty(listString)) {
            String[] array = listString.split(SPLIT_CHAR);
            for (String str : array) {
                Parcel p = Parcel.obtain();
                byte[] ba = Base64.decode(str, Base64.DEFAULT);
                p.unmarshall(ba, 0, ba.length);
                // Rewinds to the start, since unmarshall leaves the position after the last byte.
                p.setDataPosition(0);
                
                list.add((PublishExistornotEntity)p.readValue(PublishExistornotEntity.class.getClassLoader()));
                p.recycle();
            }
        }
        return list;
    }
    public static PublishExistornotEntity getEntity(JSONObject object) throws JSONException {
    	PublishExistornotEntity entity=new PublishExistornotEntity();
    	// A missing value or name key makes the getters throw JSONException.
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
