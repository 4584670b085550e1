/*
 * Represents one filter dimension parsed from JSON (id, name, single-choice flag and its option
 * list) and converts lists of these into one text string and back. newInstance reads the JSON and
 * flattens the options into valueListStr through FilterValueEntity.boxing. boxing writes each
 * entity into a Parcel via writeToParcel, Base64-encodes the bytes and joins the pieces with
 * spaces; unBoxing splits, decodes and rebuilds them through CREATOR and the Parcel constructor. A
 * separate in-memory map tracks current selections and is not written to the Parcel.
 */
package com.fenrivo.zalnevo.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认客户端默认的分类筛选列表为以下两种分类,
 1 类别:prodClass:12
 2 品牌:品牌key就是brandId, brandName
 其它额外的辅助属性值,请使用@see FilterKeyValueEntity
 */
public class DictFilterEntity implements Parcelable {
    /**
     * A space works as separator because Base64 output never contains one; the line breaks that
     * Base64.DEFAULT inserts stay inside each piece.
     */
    private static final String SPLIT_CHAR = " ";

    private int id;
    private String name;
    private int isSingle;
    private String valueListStr;

    public DictFilterEntity(){

    }
    /**
     * Null input throws IllegalArgumentException, and a missing or mistyped key makes getInt,
     * getString or getJSONArray throw JSONException, so a half-filled entity is never returned. A
     * value array of three objects becomes three FilterValueEntity items packed into one string.
     */
    public static DictFilterEntity newInstance(JSONObject jsonObject )
            throws JSONException {
        if (jsonObject == null) {
            throw new IllegalArgumentException();
        }
        DictFilterEntity dictFilterY = new DictFilterEntity();
        dictFilterY.setId(jsonObject.getInt("id"));
        dictFilterY.setName(jsonObject.getString("name"));
        dictFilterY.setIsSingle(jsonObject.getInt("isSingle"));

        JSONArray keyValueArray = jsonObject.getJSONArray("value");
        List<FilterValueEntity> valueList = new ArrayList<FilterValueEntity>();
        for (int i = 0; i < keyValueArray.length(); i++) {
            valueList.add(FilterValueEntity.newInstance(keyValueArray.getJSONObject(i)));
        }
        dictFilterY.setValueListStr(FilterValueEntity.boxing(valueList));
        return dictFilterY;
    }

    /**
     * Null or empty input gives "", which unBoxing turns back into an empty list; two entities
     * give "A B", with A and B each being one Base64 piece. writeValue stores a type tag and class
     * name before the fields, so stored strings depend on the class name and on the writeToParcel
     * field order.
     */
    public static String boxing(List<DictFilterEntity> contentList){
        if(contentList==null||contentList.size()==0){
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<contentList.size();i++){
            DictFilterEntity jfi = contentList.get(i);
            Parcel out = Parcel.obtain();
            out.writeValue(jfi);
            sb.append(Base64.encodeToString(out.marshall(), Base64.DEFAULT));
            if(i<contentList.size()-1){
                sb.append(SPLIT_CHAR);
            }
            // Recycling is done only after marshall's bytes have been encoded into the buffer, so
            // the string no longer depends on the Parcel.
            out.recycle();
        }
        return sb.toString();
    }

    /**
     * unmarshall leaves the read position at the end, so setDataPosition(0) is needed before
     * readValue, which uses this class loader to find CREATOR. Null or empty input gives an empty
     * list, and a piece that is not valid Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static List<DictFilterEntity> unBoxing(String boxingStr){
        List<DictFilterEntity> result = new ArrayList<DictFilterEntity>();
        if((!TextUtils.isEmpty(boxingStr))){
            String[] str = boxingStr.split(SPLIT_CHAR);
                for(String itemStr:str){
                Parcel in = Parcel.obtain();
                byte[] itemContentByte = Base64.decode(itemStr, Base64.DEFAULT);
                in.unmarshall(itemContentByte, 0, itemContentByte.length);
                in.setDataPosition(0);
                result.add((DictFilterEntity)in.readValue(DictFilterEntity.class.getClassLoader()));
                in.recycle();
            }
        }
        return result;
    }

    /**
     * Reads int, string, int, string in exactly the order writeToParcel writes them; changing one
     * side without the other shifts every later field.
     */
    protected DictFilterEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        isSingle = in.readInt();
        valueListStr = in.readString();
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

    public int getIsSingle() {
        return isSingle;
    }

    public void setIsSingle(int isSingle) {
        this.isSingle = isSingle;
    }

    public String getValueListStr() {
        return valueListStr;
    }

    public void setValueListStr(String valueListStr) {
        this.valueListStr = valueListStr;
    }

    /**
     * Not part of the Parcel, so an entity rebuilt by unBoxing or CREATOR starts with an empty
     * map. Putting the same key twice keeps only the latest value.
     */
    private Map<Integer,FilterValueEntity> currentSelectedValueMap = new HashMap<Integer,FilterValueEntity>();

    /** key: {@link FilterCategoryEntity#categoryId} 或者{@link FilterKeyValueEntity#fkey} ,value:如果此分类类别下选中多个则只存储一个*/
    public void putSelected(int key,FilterValueEntity fiv){
        currentSelectedValueMap.put(key, fiv);
    }
    public void removeSelected(int key){
        currentSelectedValueMap.remove(key);
    }
    public void clearSelected(){
        currentSelectedValueMap.clear();
    }
    public boolean containsKey(int key){
        return currentSelectedValueMap.containsKey(key);
    }
    public int getSelectedSize(){
        return currentSelectedValueMap.size();
    }
    /**
     * Returns the live map, so changes a caller makes to it change this entity's selections.
     */
    public Map<Integer,FilterValueEntity> getCurrentSelectedValueMap() {
        return currentSelectedValueMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(isSingle);
        dest.writeString(valueListStr);
    }

    public static final Parcelable.Creator<DictFilterEntity> CREATOR = new Parcelable.Creator<DictFilterEntity>() {
        @Override
        public DictFilterEntity createFromParcel(Parcel in) {
            return new DictFilterEntity(in);
        }

        @Override
        public DictFilterEntity[] newArray(int size) {
            return new DictFilterEntity[size];
        }
    };
}
