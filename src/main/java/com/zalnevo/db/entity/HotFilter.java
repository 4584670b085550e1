/*
 * Serializable record of a hot filter holding only id, name and weight, without the parentId that
 * Filter carries.
 */
package com.zalnevo.db.entity;

import java.io.Serializable;

/**
 * 热门筛选
 */
public class HotFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * Boxed Integer, so it can be null when no weight is set.
     */
    private Integer weight;

    /**
     * Leaves every field null.
     */
    public HotFilter() {
    }

    public HotFilter(String id, String name, Integer weight) {
        this.id = id;
        this.name = name;
        this.weight = weight;
    }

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

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
