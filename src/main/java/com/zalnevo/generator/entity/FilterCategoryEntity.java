/*
 * A mutable filter category record made of a Long id, an Integer CategoryId, a name, a brand list
 * held as one String and a Long time value.
 */
package com.zalnevo.generator.entity;

/**
 * 品类 (为你推荐的过滤项)
 */
public class FilterCategoryEntity {

    private Long id;
    private Integer CategoryId;
    private String CategoryName;
    /**
     * One String rather than a list; nothing here splits or validates it, so its format is set by
     * whatever writes it.
     */
    private String BrandListStr;
    private Long ModelCreateTime;

    public FilterCategoryEntity() {
    }

    /**
     * Five arguments in field order, with no checks; CategoryName and BrandListStr are both
     * String, so their order matters.
     */
    public FilterCategoryEntity(Long id, Integer CategoryId, String CategoryName, String BrandListStr, Long ModelCreateTime) {
        this.id = id;
        this.CategoryId = CategoryId;
        this.CategoryName = CategoryName;
        this.BrandListStr = BrandListStr;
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

    public String getBrandListStr() {
        return BrandListStr;
    }

    public void setBrandListStr(String BrandListStr) {
        this.BrandListStr = BrandListStr;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }
}
