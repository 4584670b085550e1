/*
 * Holds four list-valued values for district, category, brand and filter, each as a single String,
 * together with an id and a Long creation value. It is filled through the constructor or through
 * setters. No parsing, validation or derivation happens here.
 */
package com.zalnevo.generator.entity;

public class CarFilterConditionEntity {
    /**
     * 主键 id
     */
    private Long id;
    /**
     * Each ...ListStr field keeps a whole list as one String. Any splitting or joining is left to
     * the code that reads or writes it.
     */
    private String DistrictListStr;
    private String CategoryListStr;
    private String BrandListStr;
    private String FilterListStr;
    private Long ModelCreateTime;

    public CarFilterConditionEntity() {
    }

    /**
     * The four list strings are consecutive String parameters, so swapping two of them compiles
     * and silently stores each list under the wrong name.
     */
    public CarFilterConditionEntity(Long id, String districtListStr, String categoryListStr, String brandListStr, String filterListStr, Long modelCreateTime) {
        // this.id is required because the parameter id shadows the field.
        this.id = id;
        DistrictListStr = districtListStr;
        CategoryListStr = categoryListStr;
        BrandListStr = brandListStr;
        FilterListStr = filterListStr;
        ModelCreateTime = modelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDistrictListStr() {
        return DistrictListStr;
    }

    public void setDistrictListStr(String districtListStr) {
        DistrictListStr = districtListStr;
    }

    public String getCategoryListStr() {
        return CategoryListStr;
    }

    public void setCategoryListStr(String categoryListStr) {
        CategoryListStr = categoryListStr;
    }

    public String getBrandListStr() {
        return BrandListStr;
    }

    public void setBrandListStr(String brandListStr) {
        BrandListStr = brandListStr;
    }

    public String getFilterListStr() {
        return FilterListStr;
    }

    public void setFilterListStr(String filterListStr) {
        FilterListStr = filterListStr;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }
}
