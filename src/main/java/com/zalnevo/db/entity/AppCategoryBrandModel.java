/*
 * Plain mutable holder that ties a category ID, a brand ID and a model ID to hot flags and
 * ordering weights. It is filled either all at once by the seven-argument constructor or field by
 * field through the setters, and each getter returns its field as stored, with no defaults or
 * checks.
 */
package com.zalnevo.db.entity;

public class AppCategoryBrandModel {
    /**
     * Fields have package access rather than private, so other classes in this package can read
     * and write them without the accessors.
     */
    String categoryId;
    String brandId;
    String modelId;
    /**
     * The hot flags are Integer here, unlike the String flags in CategoryBrandModel, and stay null
     * after the no-argument constructor.
     */
    Integer isHotCategory;
    Integer categoryWeight;
    Integer isHotBrand;
    Integer brandWeight;

    public Integer getCategoryWeight() {
        return categoryWeight;
    }

    public void setCategoryWeight(Integer categoryWeight) {
        this.categoryWeight = categoryWeight;
    }

    public Integer getBrandWeight() {
        return brandWeight;
    }

    public void setBrandWeight(Integer brandWeight) {
        this.brandWeight = brandWeight;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getIsHotBrand() {
        return isHotBrand;
    }

    public void setIsHotBrand(Integer isHotBrand) {
        this.isHotBrand = isHotBrand;
    }

    public Integer getIsHotCategory() {
        return isHotCategory;
    }

    public void setIsHotCategory(Integer isHotCategory) {
        this.isHotCategory = isHotCategory;
    }

    /**
     * Order is category, brand and model, then the category flag and weight, then the brand flag
     * and weight; a swapped pair of Integer arguments still compiles.
     */
    public AppCategoryBrandModel(String categoryId, String brandId, String modelId, Integer isHotCategory,
                                 Integer categoryWeight, Integer isHotBrand, Integer brandWeight) {
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.modelId = modelId;
        this.isHotCategory = isHotCategory;
        this.categoryWeight = categoryWeight;
        this.isHotBrand = isHotBrand;
        this.brandWeight = brandWeight;
    }

    /**
     * Leaves every field null, so callers must set whatever they later read.
     */
    public AppCategoryBrandModel() {

    }
}
