/*
 * Stores one category with its id and name, plus a brand list and a tonnage list, each kept as one
 * String. It also has a Long creation value. The fields are set through the constructor or setters
 * and read back unchanged.
 */
package com.zalnevo.generator.entity;

public class DictCategoryEntity {
    private Long id;
    private Integer CategoryId;
    private String CategoryName;
    /**
     * Neither list string is parsed or validated here, so an empty or malformed value is kept as
     * is.
     */
    private String BrandListStr;
    private String TonnagesListStr;
    private Long ModelCreateTime;

    public DictCategoryEntity() {
    }

    /**
     * categoryName, brandListStr and tonnagesListStr are three consecutive Strings. Their order in
     * the call must match the parameter order, or the values end up in the wrong fields.
     */
    public DictCategoryEntity(Long id, Integer categoryId, String categoryName, String brandListStr, String tonnagesListStr, Long modelCreateTime) {
        this.id = id;
        CategoryId = categoryId;
        CategoryName = categoryName;
        BrandListStr = brandListStr;
        TonnagesListStr = tonnagesListStr;
        ModelCreateTime = modelCreateTime;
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

    public void setCategoryId(Integer categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getBrandListStr() {
        return BrandListStr;
    }

    public void setBrandListStr(String brandListStr) {
        BrandListStr = brandListStr;
    }

    public String getTonnagesListStr() {
        return TonnagesListStr;
    }

    public void setTonnagesListStr(String tonnagesListStr) {
        TonnagesListStr = tonnagesListStr;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }
}
