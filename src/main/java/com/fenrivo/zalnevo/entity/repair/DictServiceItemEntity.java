/*
 * Repair service item (id, parent id, name) that can be built from a JSON object, passed as a
 * Parcelable, and stored as a single string. boxing turns a list into text by parceling each item,
 * Base64-encoding the bytes and joining the pieces with a space; unBoxing splits on that space and
 * reverses each step. The field order in writeToParcel must match the Parcel constructor, because
 * both the string form and Parcelable passing go through these two.
 */
package com.fenrivo.zalnevo.entity.repair;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加返修，存储服务项Item的实体类
 */
public class DictServiceItemEntity implements Parcelable {
    /**
     * Base64 output never contains a space, so this separator cannot occur inside an encoded item.
     */
    private final static String SPLIT_CHAR = " ";
    private int id;
    private int parentId;//父类的id
    private String name;

    public DictServiceItemEntity() {
    }

    /**
     * A null object throws IllegalArgumentException. A missing or non-numeric id or parentId, or a
     * missing name, throws JSONException.
     */
    public static DictServiceItemEntity newInstance(JSONObject object) throws JSONException {
        if (object == null)
            throw new IllegalArgumentException();
        DictServiceItemEntity entity = new DictServiceItemEntity();
        entity.setId(object.getInt("id"));
        entity.setParentId(object.getInt("parentId"));
        entity.setName(object.getString("name"));
        return entity;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, parentId, name.
     */
    protected DictServiceItemEntity(Parcel in) {
        id = in.readInt();
        parentId = in.readInt();
        name = in.readString();
    }

    /**
     * 对象序列化
     * @param list
     * @return
     */
    public static String boxing(List<DictServiceItemEntity>list){
        // A null or empty list gives "", which unBoxing maps back to an empty list.
        if (list==null||list.size()==0)return "";
        StringBuffer result=new StringBuffer();
        for (int i=0;i<list.size();i++){
            DictServiceItemEntity entity=list.get(i);
            Parcel parcel=Parcel.obtain();
            // writeValue stores a type marker and the class name before the fields, which lets
            // readValue in unBoxing find CREATOR again.
            parcel.writeValue(entity);
            result.append(Base64.encodeToString(parcel.marshall(),Base64.DEFAULT));
            // Separators go only between items; for example, two items give "A B" with no trailing
            // space.
            if (i<list.size()-1) result.append(SPLIT_CHAR);
            // Each obtained parcel is returned to the pool after its bytes have been copied out.
            parcel.recycle();
        }
        return result.toString();
    }

    /**
     * 对象反序列化
     * @param content
     * @return
     */
    public static List<DictServiceItemEntity> unBoxing(String content){
        List<DictServiceItemEntity>list=new ArrayList<>();
        if (!TextUtils.isEmpty(content)){
            String[]values=content.split(SPLIT_CHAR);
            for (String value:values){
                Parcel parcel=Parcel.obtain();
                byte[]bundle=Base64.decode(value,Base64.DEFAULT);
                parcel.unmarshall(bundle,0,bundle.length);
                // unmarshall leaves the read position at the end of the data, so it must be reset
                // before reading.
                parcel.setDataPosition(0);
                // The class loader lets readValue resolve the class name that boxing wrote.
                list.add((DictServiceItemEntity) parcel.readValue(DictServiceItemEntity.class.getClassLoader()));
                parcel.recycle();
            }
        }
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DictServiceItemEntity> CREATOR = new Parcelable.Creator<DictServiceItemEntity>() {
        @Override
        public DictServiceItemEntity createFromParcel(Parcel in) {
            return new DictServiceItemEntity(in);
        }

        @Override
        public DictServiceItemEntity[] newArray(int size) {
            return new DictServiceItemEntity[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
