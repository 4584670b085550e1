/*
 * Holds a list of chosen areas plus a mode telling how CarListFilterParam sends them. With
 * TAG_SINGLE, index 0 becomes the province and index 1 the city. With TAG_MULTI, every entry
 * becomes a province.
 */
package com.fenrivo.zalnevo.searchlist.entity;

import android.text.TextUtils;

import com.zalnevo.db.entity.Area;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiArea implements Serializable{
    private static final long serialVersionUID = -4309822144556370602L;
    public static final int TAG_MULTI = 0;
    public static final int TAG_SINGLE = 1;
    int nType;
    List<Area> areaList;

    public MultiArea(int nType, List<Area> areaList) {
        this.nType = nType;
        this.areaList = areaList;
        // A null list is replaced with an empty ArrayList, so getAreaList on a newly built
        // instance does not return null.
        if (areaList == null) {
            this.areaList = new ArrayList<>();
        }
    }

    public int getType() {
        return nType;
    }

    public List<Area> getAreaList() {
        return areaList;
    }

    /***
     * 多选动态地区对比
     * @param mltiArea
     * @return
     */
    public boolean equals(MultiArea mltiArea ) {
        if (mltiArea == null) return false;
        if (this.nType != mltiArea.getType()) return false;
        if (areaList.size() != mltiArea.areaList.size()) {
            return false;
        }
        for (int x = 0; x < areaList.size(); ++x) {
                               if (!TextUtils.equals(areaList.get(x).getId(), mltiArea.areaList.get(x).getId())) {
                        return false;
                }
        }
        return true;
    }
}
