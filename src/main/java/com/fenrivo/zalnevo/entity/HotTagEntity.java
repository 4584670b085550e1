/*
 * Holds one hot tag entry as plain serializable state; the display fields are fixed by the
 * constructor, and extra values are looked up by name from the data map through getParam.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 热词
 */
public class HotTagEntity implements Serializable {
    private static final long serialVersionUID = 1966613063568076284L;
    String type;
    /**
     * Not set by either constructor, so it stays 0 unless something else fills it.
     */
    int android;
    String plate; // 板块
    String buttonName;
    String imageUrl;
    String imageUrlMid;
    Map data;

    public HotTagEntity() {
    }

    public HotTagEntity(String type, String plate, String buttonName, String imageUrl, String imageUrlMid, Map data) {
        this.type = type;
        this.plate = plate;
        this.buttonName = buttonName;
        this.imageUrl = imageUrl;
        this.imageUrlMid = imageUrlMid;
        this.data = data;
    }

    public String getType() {
        return this.type;
    }

    public int getAndroid() {
        return this.android;
    }

    public String getPlate() {
        return this.plate;
    }

    public String getButtonName() {
        return this.buttonName;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getImageUrlMid() {
        return this.imageUrlMid;
    }

    /**
     * Shortcut for the first parameter; it reads the key "param1".
     */
    public String getParam() {
        return getParam(1);
    }

    /**
     * Builds the key "param" plus the index, so 2 reads "param2"; returns "" when the key is
     * absent, and needs data to be non-null, since a null map makes containsKey throw.
     */
    public String getParam(int index) {
        if (data.containsKey("param" + index)) {
            // Casts the stored value, so a non-String value throws ClassCastException, and a key
            // mapped to null returns null, not "".
            return (String) data.get("param" + index);
        }
        return "";
    }
}
