/*
 * Serializable record of one equipment photo for upload: an id, a local path, an image name and an
 * upload state flag. The FLAG_ constants give the states, from waiting through uploading to
 * success or failure, and callers move mFlag between them with setmFlag.
 */
package com.fenrivo.zalnevo.entity.repair;

import java.io.Serializable;

/**
 * 主要用于发布重访，上传主要设备图片
 */
public class EquipmentPhotoEntity implements Serializable{

	private static final long serialVersionUID = -8144933293563378358L;
	
	/**
	 * mFlag starts at 0, so a newly built instance reads as waiting to upload.
	 */
	public static final int FLAG_WAIT_UPLOAD = 0;// 待上传
    public static final int FLAG_UPLOADING = 1;// 上传中
    public static final int FLAG_UPLOAD_SUCCESS = 2;// 上传成功
    public static final int FLAG_UPLOAD_FAIL = 3; //上传失败

    private int mImageId;//（唯一性，查找需要。）
    private String mPhotoPath; // 图片路径
    private String mImageName; //主要用于重上传
    private int mFlag; // 上传状态

    public String getImageName() {
        return mImageName;
    }

    public void setImageName(String mImageName) {
        this.mImageName = mImageName;
    }

    public String getPhotoPath() {
        return mPhotoPath;
    }

    public void setPhotoPath(String mPhotoPath) {
        this.mPhotoPath = mPhotoPath;
    }

    public int getmFlag() {
        return mFlag;
    }

    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }

    public int getImageId() {
        return mImageId;
    }

    public void setImageId(int mImageId) {
        this.mImageId = mImageId;
    }
}
