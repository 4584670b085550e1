package com.fenrivo.zalnevo.entity;

import java.io.Serializable;

/**
 * A hot model shown as a tag: its model id and name.
 */
public class HotModelTagCloudEntity implements Serializable {

    private int id;
    private String value;

    public HotModelTagCloudEntity(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
