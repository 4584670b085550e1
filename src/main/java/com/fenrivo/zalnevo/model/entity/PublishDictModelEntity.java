/*
 * Holds one publish option as an integer id and a name. getEntity reads it from JSON, and it is
 * passed between Android components as a Parcelable. boxing parcels each entity, Base64-encodes
 * the marshalled bytes and joins the tokens with spaces. unBoxing splits, decodes and unparcels
 * the tokens back in the same order.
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
 * 发布参数数据
 *
 */
public class PublishDictModelEntity implements Parcelable{
    
    private int id;
    private String name;
    /**
     * readValue in unBoxing finds this creator by reflection under the name CREATOR, so the name
     * must stay as it is.
     */
    public static Parcelable.Creator<PublishDictModelEntity> CREATOR = new Creator<PublishDictModelEntity>() {

        @Override
        public PublishDictModelEntity createFromParcel(Parcel source) {
            return new PublishDictModelEntity(source);
        }

        @Override
        public PublishDictModelEntity[] newArray(int size) {
            return new PublishDictModelEntity[size];
        }
    };
    /**
     * A space never occurs in Base64 output, so it can separate tokens without colliding with
     * encoded data.
     */
    private static final String SPLIT_CHAR = " ";
    
    public PublishDictModelEntity() {
        
    }

    public PublishDictModelEntity(Parcel source ) {
        // Reads id then name, matching the write order in writeToParcel; both sides must change
        // together.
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
     * @param entity 实体
     * @return 装箱后的载荷
     */
    public static String boxing(PublishDictModelEntity entity){
        // Delegates through a one-element list, so a single entity boxes to one token with no
        // separator.
        List<PublishDictModelEntity> list =  new ArrayList<PublishDictModelEntity>();
        list.add(entity);
        return boxing(list);
    }

    /**
     * 装箱
     * @param payloadList 载荷
     * @return 装箱后的载荷
     */
    @SuppressLint("NewApi")
    public static String boxing(List<PublishDictModelEntity> payloadList){
        if (payloadList == null || payloadList.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < payloadList.size(); index++) {
            PublishDictModelEntity payload = payloadList.get(index);
            Parcel p = Parcel.obtain();
            p.writeValue(payload);
            buffer.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
            // The separator goes only between items: three entities give tokens A, B and C joined
            // as "A B C", with no trailing space.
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
    public static List<PublishDictModelEntity> unBoxing(String  listString){
        List<PublishDictModelEntity> list = new ArrayList<PublishDictModelEntity>();
        if (!TextUtils.isEmpty(listString)) {
            String[] array = listString.split(SPLIT_CHAR);
            for (String str : array) {
                Parcel p = Parcel.obtain();
                byte[] ba = Base64.decode(str, Base64.DEFAULT);
                p.unmarshall(ba, 0, ba.length);
                // unmarshall leaves the position at the end of the data, so reading must restart
                // from zero.
                p.setDataPosition(0);
                
                // readValue relies on the class name that writeValue stored; the cast assumes the
                // token came from this class's boxing.
                list.add((PublishDictModelEntity)p.readValue(PublishDictModelEntity.class.getClassLoader()));
                p.recycle();
            }
        }
        return list;
    }
    public static PublishDictModelEntity getEntity(JSONObject object) throws JSONException {
    	PublishDictModelEntity entity=new PublishDictModelEntity();
    	// The JSON key value supplies the id; a missing or non-numeric value makes getInt throw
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
