/*
 * Serializable record of one image in an album list: an id, an absolute path, a path, an image
 * name and a selection flag. AlbumInfoEntity and PhotoSerializable hold lists of these, so this
 * class must stay Serializable for those lists to serialize.
 */
package com.fenrivo.zalnevo.entity.repair;

import java.io.Serializable;

/**
 * 功能：代表相册列表里，每一个图片
 */
public class PhotoInfoEntity implements Serializable {

	private static final long serialVersionUID = 5710052984940338794L;

	private int mImageId;
    
	private String mPathAbsolute; // 绝对路径
    
	private String mPathFile; // 路径
    
	private String mImageName; // 图片名字
    
	/**
	 * Starts false, so a newly built item stays unselected until setChoose(true) is called.
	 */
	private boolean choose = false; // 是否选中

    public int getImageId() {
        return mImageId;
    }

    public void setImageId(int mImageId) {
        this.mImageId = mImageId;
    }

    public String getPathAbsolute() {
        return mPathAbsolute;
    }

    public void setPathAbsolute(String mPathAbsolute) {
        this.mPathAbsolute = mPathAbsolute;
    }

    public String getPathFile() {
        return mPathFile;
    }

    public void setPathFile(String mPathFile) {
        this.mPathFile = mPathFile;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getImageName() {
        return mImageName;
    }

    public void setImageName(String mImageName) {
        this.mImageName = mImageName;
    }
}
