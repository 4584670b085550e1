/*
 * Holds one picked image: an id, two path strings, a display name and a selection flag, read and
 * written through plain getters and setters. The class is Serializable, so whole instances can be
 * passed on, for example inside the list that PhotoSerializable carries.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;

/**
 * @ClassName: PhotoInfoEntity
 * @Function: 图片对象
 */
public class PhotoInfoEntity implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 5710052984940338794L;
    /**
     * 图片id
     */
    private int    mImageId;
    /**
     * 图片绝对路径
     */
    private String mPathAbsolute;
    /**
     * 图片文件路径
     */
    private String mPathFile;
    /**
     * 是否被选中 false : 不选中 true : 选中
     */
    private boolean choose = false;
    /**
     * 图片名字
     */
    private String mImageName;

    public int getImageId() {
        return this.mImageId;
    }

    public void setImageId(int id) {
        this.mImageId = id;
    }

    public String getPathAbsolute() {
        return this.mPathAbsolute;
    }

    public void setPathAbsolute(String pathAbsolute) {
        this.mPathAbsolute = pathAbsolute;
    }

    public String getPathFile() {
        return this.mPathFile;
    }

    public void setPathFile(String pathFile) {
        this.mPathFile = pathFile;
    }

    /**
     * A new entity reports false, because the field starts false, until setChoose(true) is called.
     */
    public boolean isChoose() {
        return this.choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getImageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        this.mImageName = imageName;
    }
}
