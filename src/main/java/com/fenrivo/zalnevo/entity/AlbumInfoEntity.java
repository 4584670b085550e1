/*
 * A serializable holder for one album: an image id, an absolute path, a file path, the album name
 * and its list of PhotoInfoEntity items. It only stores and returns values, with no validation.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Ablum infomation 
 *
 */
public class AlbumInfoEntity implements Serializable{
    
    /**
     * Fixed serial id. Changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -6494753309769335353L;

    private int mImageId;
    
    private String mPathAbsolute;
    
    private String mPathFile;

    private String mNameAblum;//Name
    
    
    /**
     * Serialized together with the album. Its list implementation and its elements must be
     * serializable at runtime, or writing the object throws.
     */
    private List<PhotoInfoEntity> mList;//List

    public int getImageId() {
        return mImageId;
    }

    public void setImageId(int imageId) {
        this.mImageId = imageId;
    }

    public String getPathAbsolute() {
        return mPathAbsolute;
    }

    public void setPathAbsolute(String pathAbsolute) {
        this.mPathAbsolute = pathAbsolute;
    }

    public String getPathFile() {
        return mPathFile;
    }

    public void setPathFile(String pathFile) {
        this.mPathFile = pathFile;
    }

    public String getNameAblum() {
        return mNameAblum;
    }

    public void setNameAblum(String nameAblum) {
        this.mNameAblum = nameAblum;
    }

    public List<PhotoInfoEntity> getList() {
        return mList;
    }

    /**
     * Stores the given reference as is. Later changes to the caller's list show through getList.
     */
    public void setList(List<PhotoInfoEntity> list) {
        this.mList = list;
    }
    
}
