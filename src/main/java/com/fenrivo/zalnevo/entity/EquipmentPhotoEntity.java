/*
 * Describes one photo queued for upload: its local path, name, server-side id and an upload state
 * kept as one of the four FLAG_ constants. It is Serializable with a fixed serialVersionUID, so
 * serialized copies stay readable after compatible field changes.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;

public class EquipmentPhotoEntity implements Serializable {
    private static final long serialVersionUID = -8144933293563378358L;

    public static final int FLAG_WAIT_UPLOAD = 0;      //等待上传
    public static final int FLAG_UPLOADING = 1;        //正在上传中
    public static final int FLAG_UPLOAD_SUCCESS = 2;   //上传成功
    public static final int FLAG_UPLOAD_FAIL = 3;      //上传失败

    private int     mFlag;                     //0 :  默认的待上传状态； 1：当前正在上传中，2：当前已经上传服务器。3:上传失败
    /**
     * Stays 0 until setImageId is called.
     */
    private int     mImageId;                  //在服务器上的识别码，
    private String  mImageName;
    private String  mPhotoPath;

    public String getImageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        this.mImageName = imageName;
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

    /**
     * Stores any int; nothing limits it to the four FLAG_ values.
     */
    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }

    public int getImageId() {
        return mImageId;
    }

    public void setImageId(int imageId) {
        this.mImageId = imageId;
    }
    

}
