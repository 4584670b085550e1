/*
 * Wraps a list of PhotoInfoEntity in one Serializable object so a whole selection travels as a
 * single value; the list is null until setList is called.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: PhotoSerializable
 * @Function: 图片序列化
 */
public class PhotoSerializable implements Serializable {

    private static final long         serialVersionUID = 9172823818980464996L;
    private List<PhotoInfoEntity> mList;

    public List<PhotoInfoEntity> getList() {
        return this.mList;
    }

    public void setList(List<PhotoInfoEntity> list) {
        this.mList = list;
    }

}
