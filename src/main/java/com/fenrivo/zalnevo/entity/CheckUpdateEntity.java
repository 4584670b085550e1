/*
 * Carries update-check data (version number, download link, force flag and update notes) as a
 * Parcelable, so Android can pass it between components.
 */
package com.fenrivo.zalnevo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckUpdateEntity implements Parcelable {
    private int mCurrentVersion;//版本号
    private String mApkUrl;//下载链接
    private int mForceUpdate;//是否强制更新
    private String mUpdateContent;//APP更新说明


    public CheckUpdateEntity() {
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, string, int, string.
     * Reordering either side makes every later field read the wrong data.
     */
    protected CheckUpdateEntity(Parcel in) {
        mCurrentVersion = in.readInt();
        mApkUrl = in.readString();
        mForceUpdate = in.readInt();
        mUpdateContent = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel; newArray only allocates an array of nulls.
     */
    public static final Creator<CheckUpdateEntity> CREATOR = new Creator<CheckUpdateEntity>() {
        @Override
        public CheckUpdateEntity createFromParcel(Parcel in) {
            return new CheckUpdateEntity(in);
        }

        @Override
        public CheckUpdateEntity[] newArray(int size) {
            return new CheckUpdateEntity[size];
        }
    };

    public int getCurrentVersion() {
        return mCurrentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.mCurrentVersion = currentVersion;
    }

    public String getApkUrl() {
        return mApkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.mApkUrl = apkUrl;
    }

    public int getForceUpdate() {
        return mForceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.mForceUpdate = forceUpdate;
    }

    public String getUpdateContent() {
        return mUpdateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.mUpdateContent = updateContent;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in the Parcel constructor.
        parcel.writeInt(mCurrentVersion);
        parcel.writeString(mApkUrl);
        parcel.writeInt(mForceUpdate);
        parcel.writeString(mUpdateContent);
    }
}
