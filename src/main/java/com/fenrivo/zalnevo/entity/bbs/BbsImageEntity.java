/*
 * Holds one forum image record with an id, an add time and three path strings, created from JSON
 * or from a Parcel. boxing packs a list of these into one string by writing each entity to its own
 * Parcel, marshalling it, Base64-encoding the bytes and joining the results with spaces; unBoxing
 * reverses those steps. writeToParcel and the Parcel constructor share one field order, and every
 * stored string depends on it.
 */
package com.fenrivo.zalnevo.entity.bbs;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BbsImageEntity implements Parcelable{

    /**
     * Base64 output contains no spaces, so this separator cannot collide with an encoded entity.
     */
    private static final String SPLIT_CHAR = " ";

    private int id;
    private int addTime;
    private String pathBig;
    private String pathMiddle;
    private String pathSmall;

    public BbsImageEntity() {
    }

    /**
     * Throws IllegalArgumentException on null. All five keys must be present, since getInt and
     * getString throw JSONException otherwise.
     */
    public static BbsImageEntity newInstance(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            throw new IllegalArgumentException();
        }

        BbsImageEntity entity = new BbsImageEntity();
        entity.setId(jsonObject.getInt("id"));
        entity.setAddTime(jsonObject.getInt("addTime"));
        entity.setPathBig(jsonObject.getString("pathBig"));
        entity.setPathMiddle(jsonObject.getString("pathMiddle"));
        entity.setPathSmall(jsonObject.getString("pathSmall"));

        return entity;
    }

    public BbsImageEntity(Parcel in) {
        id = in.readInt();
        addTime = in.readInt();
        pathBig = in.readString();
        pathMiddle = in.readString();
        pathSmall = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(addTime);
        dest.writeString(pathBig);
        dest.writeString(pathMiddle);
        dest.writeString(pathSmall);
    }

    /**
     * Parcel.readValue calls this creator after reading the class name that writeValue stored
     * ahead of the fields.
     */
    public static final Parcelable.Creator<BbsImageEntity> CREATOR = new Parcelable.Creator<BbsImageEntity>() {
        @Override
        public BbsImageEntity createFromParcel(Parcel in) {
            return new BbsImageEntity(in);
        }

        @Override
        public BbsImageEntity[] newArray(int size) {
            return new BbsImageEntity[size];
        }
    };

    @SuppressLint("NewApi")
    public static String boxing(List<BbsImageEntity> subEntityList) {
        if (subEntityList == null || subEntityList.size() == 0) {
            return "";
        }
        StringBuffer value = new StringBuffer();
        for (int i = 0; i < subEntityList.size(); i++) {
            BbsImageEntity entity = subEntityList.get(i);
            Parcel parcel = Parcel.obtain();
            parcel.writeValue(entity);
            value.append(Base64.encodeToString(parcel.marshall(), Base64.DEFAULT));
            if (i < subEntityList.size() - 1) {
                value.append(SPLIT_CHAR);
            }
            // The Parcel is recycled only after marshall has copied its bytes out.
            parcel.recycle();
        }

        return value.toString();
    }

    @SuppressLint("NewApi")
    public static List<BbsImageEntity> unBoxing(String imageEntities) {

        List<BbsImageEntity> bbsImageEntityList = new ArrayList<>();
        if (!TextUtils.isEmpty(imageEntities)) {
            String[] array = imageEntities.split(SPLIT_CHAR);
            for (String anArray : array) {
                Parcel parcel = Parcel.obtain();
                byte[] bytes = Base64.decode(anArray, Base64.DEFAULT);
                parcel.unmarshall(bytes, 0, bytes.length);
                // Rewinds to the start, because unmarshall leaves the read position after the
                // data.
                parcel.setDataPosition(0);
                BbsImageEntity entity = (BbsImageEntity) parcel.readValue(BbsImageEntity.class.getClassLoader());
                bbsImageEntityList.add(entity);
                parcel.recycle();
            }
        }

        return bbsImageEntityList;
    }
    /**
     * The setters serve newInstance; the Parcel constructor assigns the fields directly.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public String getPathBig() {
        return pathBig;
    }

    public void setPathBig(String pathBig) {
        this.pathBig = pathBig;
    }

    public String getPathMiddle() {
        return pathMiddle;
    }

    public void setPathMiddle(String pathMiddle) {
        this.pathMiddle = pathMiddle;
    }

    public String getPathSmall() {
        return pathSmall;
    }

    public void setPathSmall(String pathSmall) {
        this.pathSmall = pathSmall;
    }
}
