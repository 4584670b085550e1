/*
 * Serializable value object for one area row: id, parentId, name, enFirstChar, weight and virtual,
 * set through the constructor or the setters with no checks.
 */
package com.zalnevo.db.entity;

import java.io.Serializable;

/**
 * 地区: 省、市、县. parentId "-1" marks a province.
 */
public class Area implements Serializable {

    /**
     * A fixed version id keeps serialized instances compatible as long as the fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String parentId;
    private String name;
    private String enFirstChar;
    /**
     * Boxed Integer, so it can be null when no weight is set.
     */
    private Integer weight;
    private String virtual;

    /**
     * Leaves every field null until the setters fill it.
     */
    public Area() {
    }

    /**
     * Stores each argument as given, nulls included.
     */
    public Area(String id, String parentId, String name, String enFirstChar, Integer weight, String virtual) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.enFirstChar = enFirstChar;
        this.weight = weight;
        this.virtual = virtual;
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

    public String getEnFirstChar() {
        return enFirstChar;
    }

    public void setEnFirstChar(String enFirstChar) {
        this.enFirstChar = enFirstChar;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getVirtual() {
        return virtual;
    }

    public void setVirtual(String virtual) {
        this.virtual = virtual;
    }
}
