/*
 * Describes one image with its big, middle and small paths, built either from a JSON object or
 * from a Parcel. writeToParcel and the Parcel constructor must keep the same field order. The
 * static boxing methods turn entities into one Base64 string with a space between entries, and
 * unBoxing reverses this back into a list of entities.
 */
package com.fenrivo.zalnevo.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片实体类。
 */
public class ImageEntity implements Parcelable {

    /**
     * Separator between encoded entries; the Base64 alphabet has no space, so splitting on it
     * cannot cut an entry apart.
     */
    private static final String SPLIT_CHAR = " ";

    private int mPid;
    /**
     * 图片描述
     */
    private String mImgDesc;
    /**
     * 位置
     */
    private int mPosition;
    /**
     * 图片顺序
     */
    private int mSort;
    /**
     * 大图地址
     */
    private String mPathBig;
    /**
     * 中图地址
     */
    private String mPathMid;
    /**
     * 小图地址
     */
    private String mPathSmall;

    private int imgId;

    /**
     * Needs every key to be present, because getInt and getString throw JSONException on a missing
     * key; path1, path2 and path3 fill the big, middle and small paths.
     */
    public static ImageEntity newInstance(JSONObject json) throws JSONException {
        if (json == null) {
            throw new IllegalArgumentException();
        }
        ImageEntity ie = new ImageEntity();
        ie.setPid(json.getInt("id"));
        ie.setImgDesc(json.getString("imgDesc"));
        ie.setPosition(json.getInt("position"));
        ie.setSort(json.getInt("sort"));
        ie.setPathBig(json.getString("path1"));
        ie.setPathMid(json.getString("path2"));
        ie.setPathSmall(json.getString("path3"));
        ie.setImgId(json.getInt("imgId"));
        return ie;
    }

    public ImageEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three ints, four strings, then imgId; any
     * change to one side must be made to the other.
     */
    protected ImageEntity(Parcel in) {
        this.mPid = in.readInt();
        this.mPosition = in.readInt();
        this.mSort = in.readInt();
        this.mImgDesc = in.readString();
        this.mPathBig = in.readString();
        this.mPathMid = in.readString();
        this.mPathSmall = in.readString();
        this.imgId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints first, then strings, then imgId last; the Parcel constructor depends on this order.
        dest.writeInt(this.mPid);
        dest.writeInt(this.mPosition);
        dest.writeInt(this.mSort);
        dest.writeString(this.mImgDesc);
        dest.writeString(this.mPathBig);
        dest.writeString(this.mPathMid);
        dest.writeString(this.mPathSmall);
        dest.writeInt(this.imgId);
    }

    /**
     * 封箱。
     */
    public static String boxing(List<ImageEntity> list) {
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            ImageEntity ie = list.get(i);
            // Each entry uses its own Parcel, recycled once its bytes are encoded.
            Parcel p = Parcel.obtain();
            p.writeValue(ie);
            sb.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));

            // No separator after the last entry, so two entities give "A B", not "A B ".
            if (i < (list.size() - 1)) {
                sb.append(SPLIT_CHAR);
            }
            p.recycle();
        }
        return sb.toString();
    }

    /**
     * Gives the same format as a one-item list, so unBoxing turns the result into a list of size
     * 1; a null entity gives "".
     */
    public static String boxing(ImageEntity ie) {
        if (ie == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        Parcel p = Parcel.obtain();
        p.writeValue(ie);
        sb.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
        p.recycle();
        return sb.toString();
    }

    /**
     * 拆箱。
     */
    public static List<ImageEntity> unBoxing(String str) {
        // A null or empty string yields an empty list rather than null.
        List<ImageEntity> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            String[] strs = str.split(SPLIT_CHAR);
            for (String s : strs) {
                Parcel p = Parcel.obtain();
                byte[] bytes = Base64.decode(s, Base64.DEFAULT);
                p.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the position at the end of the data, so it must be reset to 0
                // before readValue can read the entity.
                p.setDataPosition(0);
                // The class loader lets readValue find this class and its CREATOR from the stored
                // class name.
                list.add((ImageEntity) p.readValue(ImageEntity.class.getClassLoader()));
                p.recycle();
            }
        }
        return list;
    }

    /**
     * Used by Parcel.readValue and by other Parcel readers to rebuild entities through the Parcel
     * constructor.
     */
    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel source) {
            return new ImageEntity(source);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };

    public int getPid() {
        return mPid;
    }

    public void setPid(int mPid) {
        this.mPid = mPid;
    }

    public String getImgDesc() {
        return mImgDesc;
    }

    public void setImgDesc(String mImgDesc) {
        this.mImgDesc = mImgDesc;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public int getSort() {
        return mSort;
    }

    public void setSort(int mSort) {
        this.mSort = mSort;
    }

    public String getPathBig() {
        return mPathBig;
    }

    public void setPathBig(String mPathBig) {
        this.mPathBig = mPathBig;
    }

    public String getPathMid() {
        return mPathMid;
    }

    public void setPathMid(String mPathMid) {
        this.mPathMid = mPathMid;
    }

    public String getPathSmall() {
        return mPathSmall;
    }

    public void setPathSmall(String mPathSmall) {
        this.mPathSmall = mPathSmall;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
