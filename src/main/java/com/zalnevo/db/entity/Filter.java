/*
 * Serializable record for one filter: id, parentId, name, weight and multipleChoice, with plain
 * getters and setters and no validation.
 */
package com.zalnevo.db.entity;

import java.io.Serializable;

/**
 * 筛选条件
 */
public class Filter implements Serializable {

    /**
     * A fixed version id keeps serialized instances compatible as long as the fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String parentId;
    private String name;
    /**
     * Boxed Integer, so it can be null when no weight is set.
     */
    private Integer weight;
    /**
     * Stored as a String, so any check has to compare its text.
     */
    private String multipleChoice;

    /**
     * Leaves every field null.
     */
    public Filter() {
    }

    public Filter(String id, String parentId, String name, Integer weight, String multipleChoice) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.weight = weight;
        this.multipleChoice = multipleChoice;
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

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getMultipleChoice() {
        return multipleChoice;
    }

    public void setMultipleChoice(String multipleChoice) {
        this.multipleChoice = multipleChoice;
    }
}
