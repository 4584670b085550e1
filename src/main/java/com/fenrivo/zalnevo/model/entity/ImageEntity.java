/*
 * Describes an image record with an id, an int add time and three path strings, filled from JSON
 * and copied through Android Parcels. boxing turns a list into one string: it marshals each entity
 * into its own Parcel, Base64-encodes the bytes and joins the pieces with SPLIT_CHAR. unBoxing
 * splits on SPLIT_CHAR and reverses each step. Both directions depend on writeToParcel and the
 * Parcel constructor keeping the same field order.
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

public class ImageEntity implements Parcelable {

    /**
     * Separator between encoded entities. Base64 output has no spaces, so it never appears inside
     * an entity's piece.
     */
    private static final String SPLIT_CHAR = " ";

    private String id;
    private int addTime;
    private String path1;
    private String path2;
    private String path3;



    public ImageEntity() {}

    /**
     * Field order must mirror writeToParcel: id, addTime, then path1 to path3.
     */
    public ImageEntity(Parcel source) {
        id = source.readString();
        addTime = source.readInt();
        path1 = source.readString();
        path2 = source.readString();
        path3 = source.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(addTime);
        dest.writeString(path1);
        dest.writeString(path2);
        dest.writeString(path3);
    }

    public static Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel source) {
            return new ImageEntity(source);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };

    @SuppressLint("NewApi")
    public static String boxing(List<ImageEntity> payloadList) {
        // Null and empty lists both give an empty string, which unBoxing turns back into an empty
        // list.
        if (payloadList == null || payloadList.size() == 0) return "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < payloadList.size(); ++i) {
            ImageEntity payload = payloadList.get(i);
            Parcel p = Parcel.obtain();
            p.writeValue(payload);
            buffer.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
            if (i < payloadList.size() - 1) {
                buffer.append(SPLIT_CHAR);
            }
            // Recycling happens only after marshall has copied the bytes, since the Parcel goes
            // back to a shared pool.
            p.recycle();
        }

        return buffer.toString();
    }

    @SuppressLint("NewApi")
    public static List<ImageEntity> unBoxing(String listString) {
        List<ImageEntity> list = new ArrayList<ImageEntity>();
        if (TextUtils.isEmpty(listString)) return list;
        String[] array = listString.split(SPLIT_CHAR);
        for (String str : array) {
            Parcel p = Parcel.obtain();
            byte[] ba = Base64.decode(str, Base64.DEFAULT);
            p.unmarshall(ba, 0, ba.length);
            // Rewinds to the start because unmarshall leaves the position after the last byte.
            p.setDataPosition(0);
            // readValue reads the class name that writeValue stored and resolves it with this
            // class loader. The cast holds for strings produced by boxing here.
            list.add((ImageEntity) p.readValue(ImageEntity.class.getClassLoader()));
            p.recycle();
        }
        return list;
    }

    /**
     * Reads the lowercase key addtime. Absent keys leave 0 or an empty string instead of throwing.
     */
    public static ImageEntity getImageEntity(JSONObject imageObj) {
        ImageEntity entity = new ImageEntity();
        entity.setId(imageObj.optString("id"));
        entity.setAddTime(imageObj.optInt("addtime"));
        entity.setPath1(imageObj.optString("path1"));
        entity.setPath2(imageObj.optString("path2"));
        entity.setPath3(imageObj.optString("path3"));

        return entity;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public String getPath1() {
        return path1;
    }

    public void setPath1(String path1) {
        this.path1 = path1;
    }

    public String getPath2() {
        return path2;
    }

    public void setPath2(String path2) {
        this.path2 = path2;
    }

    public String getPath3() {
        return path3;
    }

    public void setPath3(String path3) {
        this.path3 = path3;
    }
}
