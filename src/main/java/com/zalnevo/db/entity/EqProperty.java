/*
 * Serializable property definition with id, parentId, name, title, type, unit, regular and weight,
 * plus a value field for entered input. The eight-argument constructor sets everything except
 * value, which stays null until setValue is called.
 */
package com.zalnevo.db.entity;

import java.io.Serializable;

/**
 * 设备属性 of the publish form. type is year, month or number; value holds what the user entered and is
 * not stored.
 */
public class EqProperty implements Serializable {

    /**
     * A fixed version id keeps serialized instances compatible as long as the fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String parentId;
    private String name;
    private String title;
    private String type;
    private String unit;
    /**
     * Held as a plain string; nothing here applies or checks it against value.
     */
    private String regular;
    /**
     * A String here, unlike the Integer weight of the other entities, so sorting by it compares
     * text unless it is parsed first.
     */
    private String weight;
    private String value;

    /**
     * Leaves every field null.
     */
    public EqProperty() {
    }

    /**
     * Every argument is stored as given; value is not among them.
     */
    public EqProperty(String id, String parentId, String name, String title, String type, String unit, String regular, String weight) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.title = title;
        this.type = type;
        this.unit = unit;
        this.regular = regular;
        this.weight = weight;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRegular() {
        return regular;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
