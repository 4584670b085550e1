/*
 * Models a source option as an integer id and a name, created from JSON by getEntity and moved
 * between components as a Parcelable. boxing stores entities as text: it parcels each one with
 * writeValue, Base64-encodes the bytes and joins the tokens with single spaces. unBoxing splits
 * the string and unparcels each token back into a list. Both rely on writeToParcel and the Parcel
 * constructor agreeing on field order.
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
 * 来源
 *
 */
public class PublishOriginEntity implements Parcelable{
    
    private int id;
    private String name;
    public static Parcelable.Creator<PublishOriginEntity> CREATOR = new Creator<PublishOriginEntity>() {

        @Override
        public PublishOriginEntity createFromParcel(Parcel source) {
            return new PublishOriginEntity(source);
        }

        @Override
        public PublishOriginEntity[] newArray(int size) {
            return new PublishOriginEntity[size];
        }
    };
    /**
     * Base64 output contains no spaces, so splitting on this character recovers exactly the tokens
     * boxing produced.
     */
    private static final String SPLIT_CHAR = " ";
    
    public PublishOriginEntity() {
        
    }

    public PublishOriginEntity(Parcel source ) {
        // The read order, id then name, must match writeToParcel exactly, or the fields come back
        // shifted.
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
    public static String boxing(List<PublishOriginEntity> payloadList){
        // Null and empty lists both box to an empty string, which unBoxing maps back to an empty
        // list.
        if (payloadList == null || payloadList.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < payloadList.size(); index++) {
            PublishOriginEntity payload = payloadList.get(index);
            Parcel p = Parcel.obtain();
            p.writeValue(payload);
            buffer.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
            if (index < payloadList.size() - 1) {
                // For example, two entities yield "A B": one separator between them and none after
                // the last.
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
    public static List<PublishOriginEntity> unBoxing(String listString){
        List<PublishOriginEntity> list = new ArrayList<PublishOriginEntity>();
        if (!TextUtils.isEmpty(listString)) {
            String[] array = listString.split(SPLIT_CHAR);
            for (String str : array) {
                Parcel p = Parcel.obtain();
                byte[] ba = Base64.decode(str, Base64.DEFAULT);
                p.unmarshall(ba, 0, ba.length);
                // Needed because unmarshall leaves the read position at the end of the data.
                p.setDataPosition(0);
                
                list.add((PublishOriginEntity)p.readValue(PublishOriginEntity.class.getClassLoader()));
                p.recycle();
            }
        }
        return list;
    }
    /**
     * 获取来源实体
     * @param object json对象
     * @return 来源实体
     * @throws JSONException 缺少字段时抛出
     */
    public static PublishOriginEntity getEntity(JSONObject object) throws JSONException {
    	PublishOriginEntity entity=new PublishOriginEntity();
    	// The id comes from the JSON key value, not from a key named id.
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
