/*
 * Holds one publish option as an integer id and a name, built from a JSON object by getEntity and
 * passed between components as a Parcelable. boxing writes each entity into its own parcel,
 * Base64-encodes the marshalled bytes and joins the results with spaces. unBoxing splits on that
 * space, decodes each token and reads the entity back, keeping list order.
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

public class PublishRepackEntity implements Parcelable{
    
    private int id;
    private String name;
    /**
     * readValue finds this creator through its field name CREATOR, so renaming it breaks unBoxing.
     */
    public static Parcelable.Creator<PublishRepackEntity> CREATOR = new Creator<PublishRepackEntity>() {

        @Override
        public PublishRepackEntity createFromParcel(Parcel source) {
            return new PublishRepackEntity(source);
        }

        @Override
        public PublishRepackEntity[] newArray(int size) {
            return new PublishRepackEntity[size];
        }
    };
    private static final String SPLIT_CHAR = " ";
    
    public PublishRepackEntity() {
        
    }

    public PublishRepackEntity(Parcel source ) {
        // Reads the fields in the order writeToParcel writes them: id, then name.
        this.id = source.readInt();
        this.name = source.readString();
        
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds only an int and a string, with no file
        // descriptors.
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
    public static String boxing(List<PublishRepackEntity> payloadList){
        if (payloadList == null || payloadList.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < payloadList.size(); index++) {
            PublishRepackEntity payload = payloadList.get(index);
            Parcel p = Parcel.obtain();
            p.writeValue(payload);
            buffer.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
            if (index < payloadList.size() - 1) {
                // The separator is appended only before another item, so one entity boxes to a
                // single token and n entities to n-1 spaces.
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
    public static List<PublishRepackEntity> unBoxing(String listString){
        List<PublishRepackEntity> list = new ArrayList<PublishRepackEntity>();
        if (!TextUtils.isEmpty(listString)) {
            // Strings from boxing never contain empty tokens, since boxing puts exactly one space
            // between non-empty tokens.
            String[] array = listString.split(SPLIT_CHAR);
            for (String str : array) {
                Parcel p = Parcel.obtain();
                byte[] ba = Base64.decode(str, Base64.DEFAULT);
                p.unmarshall(ba, 0, ba.length);
                // Resets to position zero, because unmarshall leaves the position at the end of
                // the data.
                p.setDataPosition(0);
                
                list.add((PublishRepackEntity)p.readValue(PublishRepackEntity.class.getClassLoader()));
                p.recycle();
            }
        }
        return list;
    }
    public static PublishRepackEntity getEntity(JSONObject object) throws JSONException {
    	PublishRepackEntity entity=new PublishRepackEntity();
    	// Takes the id from the JSON key value; getInt throws JSONException if it is missing or
    	// not a number.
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
