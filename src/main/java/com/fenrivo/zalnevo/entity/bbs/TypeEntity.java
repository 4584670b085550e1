/*
 * Holds one board choice for a new post. A top-level board carries a child list, and a child board
 * records its top-level board's id in firstId. The fields are plain accessors.
 */
package com.fenrivo.zalnevo.entity.bbs;

import java.util.List;

/**
 * 发帖选择版块的一项：一级版块带子版块列表，子版块记下所属一级版块的 id。
 */
public class TypeEntity {
    private int id;
    private String name;
    /**
     * Defaults to 0 unless set.
     */
    private int firstId;
    /**
     * A raw List, so the element type is not fixed here. The getter is named getmChildList, but
     * the setter is setChildList.
     */
    private List mChildList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFirstId() {
        return firstId;
    }

    public void setFirstId(int firstId) {
        this.firstId = firstId;
    }

    public List getmChildList() {
        return mChildList;
    }

    public void setChildList(List childList) {
        mChildList = childList;
    }
}
