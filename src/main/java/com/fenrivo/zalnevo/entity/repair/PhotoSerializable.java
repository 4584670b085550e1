/*
 * Serializable wrapper around a list of PhotoInfoEntity, so the whole list can be passed or stored
 * as one object; the list stays null until setList is called.
 */
package com.fenrivo.zalnevo.entity.repair;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：相册的列表序列化
 */
public class PhotoSerializable implements Serializable {

	private static final long serialVersionUID = 9172823818980464996L;
	private List<PhotoInfoEntity> mList; // 相册图片集合

    public List<PhotoInfoEntity> getList() {
        return mList;
    }

    public void setList(List<PhotoInfoEntity> mList) {
        this.mList = mList;
    }
}
