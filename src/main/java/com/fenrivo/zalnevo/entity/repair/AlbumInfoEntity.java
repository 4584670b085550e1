/*
 * Serializable description of one photo album: an image id, an absolute path, a path, an album
 * name and the list of PhotoInfoEntity items it contains. The class only stores values through
 * getters and setters; filling and reading them is up to its callers.
 */
package com.fenrivo.zalnevo.entity.repair;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：代表一个相册列表
 */
public class AlbumInfoEntity implements Serializable {

	/**
	 * A fixed id keeps previously serialized albums readable after compatible class changes.
	 */
	private static final long serialVersionUID = -6494753309769335353L;
	
	private int mImageId;
    private String mPathAbsolute; // 绝对路径
    private String mPathFile; // 路径
    private String mNameAblum; // 相册名字
    /**
     * Serialized along with the album, so the list implementation must be serializable too;
     * PhotoInfoEntity implements Serializable.
     */
    private List<PhotoInfoEntity> mList; // 相册图片集合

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

    public String getNameAblum() {
        return mNameAblum;
    }

    public void setNameAblum(String mNameAblum) {
        this.mNameAblum = mNameAblum;
    }

    public List<PhotoInfoEntity> getList() {
        return mList;
    }

    public void setList(List<PhotoInfoEntity> mList) {
        this.mList = mList;
    }
}
