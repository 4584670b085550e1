/*
 * Holds one operation-log record parsed from JSON (id, type, message, operation time) and converts
 * lists of records to and from one space-separated text string. Because the no-argument
 * constructor is private, newInstance is the way to build a record from data. boxing writes each
 * record to a Parcel through writeToParcel, Base64-encodes the bytes and joins them with spaces;
 * unBoxing reverses this through CREATOR and the Parcel constructor. The Parcel write order and
 * read order must stay identical.
 */
package com.fenrivo.zalnevo.entity;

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
 * 操作日志
 */
public class IntentionOperateLogEntity implements Parcelable {
    /**
     * Safe as separator because Base64 output never contains a space.
     */
    private static final String SPLIT_CHAR = " ";
    private int     id;
    private String  type;
    private String  msg;
    /**
     * Read with getLong and stored as given; no unit conversion happens here.
     */
    private long    opTime;

    /**
     * Private, so outside code cannot create an empty record; new instances come from newInstance
     * or CREATOR.
     */
    private IntentionOperateLogEntity(){

    }
    /**
     * Null input throws IllegalArgumentException, and all four keys are required: a missing or
     * mistyped one makes the getter throw JSONException.
     */
    public static IntentionOperateLogEntity newInstance(JSONObject jsonObject)
            throws JSONException {
        if (jsonObject == null) {
            throw new IllegalArgumentException();
        }
        IntentionOperateLogEntity intentionOperateLog = new IntentionOperateLogEntity();
        intentionOperateLog.setId(jsonObject.getInt("id"));
        intentionOperateLog.setType(jsonObject.getString("type"));
        intentionOperateLog.setMsg(jsonObject.getString("msg"));
        intentionOperateLog.setOpTime(jsonObject.getLong("opTime"));
        return intentionOperateLog;
    }

    /**
     * Reads int, string, string, long in exactly the order writeToParcel writes them; reordering
     * either side corrupts every later field.
     */
    protected IntentionOperateLogEntity(Parcel in) {
        id = in.readInt();
        type = in.readString();
        msg = in.readString();
        opTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The lint annotation only silences an API-level warning and has no runtime effect. Null or
     * empty input gives "". Two records give "A B", where each letter stands for one
     * Base64-encoded Parcel.
     */
    @SuppressLint("NewApi")
    public static String boxing(List<IntentionOperateLogEntity> contentList){
        if(contentList==null||contentList.size()==0){
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<contentList.size();i++){
            IntentionOperateLogEntity jfi = contentList.get(i);
            Parcel out = Parcel.obtain();
            out.writeValue(jfi);
            sb.append(Base64.encodeToString(out.marshall(), Base64.DEFAULT));
            if(i<contentList.size()-1){
                sb.append(SPLIT_CHAR);
            }
            // Recycled only after its bytes are already encoded into the buffer.
            out.recycle();
        }
        return sb.toString();
    }

    /**
     * Null or empty input gives an empty list. setDataPosition(0) rewinds the Parcel after
     * unmarshall so readValue starts at the type tag, and the class loader lets it find CREATOR. A
     * piece that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
     */
    @SuppressLint("NewApi")
    public static List<IntentionOperateLogEntity> unBoxing(String boxingStr){
        List<IntentionOperateLogEntity> result = new ArrayList<IntentionOperateLogEntity>();
        if((!TextUtils.isEmpty(boxingStr))){
            String[] str = boxingStr.split(SPLIT_CHAR);
            for(String itemStr:str){
                Parcel in = Parcel.obtain();
                byte[] itemContentByte = Base64.decode(itemStr, Base64.DEFAULT);
                in.unmarshall(itemContentByte, 0, itemContentByte.length);
                in.setDataPosition(0);
                result.add((IntentionOperateLogEntity)in.readValue(IntentionOperateLogEntity.class.getClassLoader()));
                in.recycle();
            }
        }
        return result;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    /**
     * The flags argument is ignored; only the field order matters for reading back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(msg);
        dest.writeLong(opTime);
    }

    public static final Parcelable.Creator<IntentionOperateLogEntity> CREATOR = new Parcelable.Creator<IntentionOperateLogEntity>() {
        @Override
        public IntentionOperateLogEntity createFromParcel(Parcel in) {
            return new IntentionOperateLogEntity(in);
        }

        @Override
        public IntentionOperateLogEntity[] newArray(int size) {
            return new IntentionOperateLogEntity[size];
        }
    };
}
