/*
 * Holds one fixed home-page shortcut: its own id, name, type and value, plus the id, name and type
 * of its parent. All fields are Strings with plain getters and setters, and no value is checked or
 * converted.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;

/**
 * A fixed shortcut on the home page (a price range, a hot word...) under its parent category.
 */
public class VirtualDataEntity implements Serializable {

    private String id;
    private String name;
    private String type;
    /**
     * value is kept as text alongside type; the class itself never interprets the two together.
     */
    private String value;
    /**
     * The three parent fields describe the entry this item sits under; an item with no parent
     * leaves them null.
     */
    private String parentId;
    private String parentName;
    private String parentType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }
}
