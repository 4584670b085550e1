/*
 * A mutable category record made of a Long row id, an Integer category id, a name and a Long time
 * value, all nullable, with no validation in the constructor or the setters.
 */
package com.zalnevo.generator.entity;

/**
 * 品类
 */
public class CategoryEntity {

    private Long id;
    private Integer CategoryId;
    private String CategoryName;
    private Long ModelCreateTime;

    public CategoryEntity() {
    }

    /**
     * Each parameter shadows the field of the same name, so dropping this. would turn an
     * assignment into a self-assignment that changes nothing.
     */
    public CategoryEntity(Long id, Integer CategoryId, String CategoryName, Long ModelCreateTime) {
        this.id = id;
        this.CategoryId = CategoryId;
        this.CategoryName = CategoryName;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Integer CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }
}
