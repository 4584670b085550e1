/*
 * Mutable record linking a brand, a machinery category and a model, with String hot flags for the
 * category and the brand and Integer weights for sorting. Values enter through the seven-argument
 * constructor or the setters and come back unchanged from the getters; nothing is validated or
 * defaulted.
 */
package com.zalnevo.db.entity;

public class CategoryBrandModel {
    //品牌ID
    private String brandId;
    //机械分类ID
    private String categoryId;
    //机型ID
    private String modelId;
    //是否是热门机械分类
    private String isHotCategory;
    //是否是热门品牌
    private String isHotBrand;
    //分类权值(级别)排序
    private Integer categoryWeight;
    //热门品牌的权值(级别)排序
    private Integer brandWeight;

    /**
     * Leaves all fields null until the setters are called.
     */
    public CategoryBrandModel() {

    }

    /**
     * Parameter order starts with brandId, not categoryId as in AppCategoryBrandModel, and puts
     * both String flags before both Integer weights. The first five parameters are all String, so
     * the compiler cannot catch two of them swapped.
     */
    public CategoryBrandModel(String brandId, String categoryId, String modelId, String isHotCategory, String isHotBrand, Integer categoryWeight, Integer brandWeight) {
        this.brandId = brandId;
        this.categoryId = categoryId;
        this.modelId = modelId;
        this.isHotCategory = isHotCategory;
        this.isHotBrand = isHotBrand;
        this.categoryWeight = categoryWeight;
        this.brandWeight = brandWeight;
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

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    /**
     * The flag is a String, so comparing it needs equals rather than ==, and it may be null.
     */
    public String getIsHotCategory() {
        return isHotCategory;
    }

    public void setIsHotCategory(String isHotCategory) {
        this.isHotCategory = isHotCategory;
    }

    public String getIsHotBrand() {
        return isHotBrand;
    }

    public void setIsHotBrand(String isHotBrand) {
        this.isHotBrand = isHotBrand;
    }

    /**
     * Weights are Integer, not int, so an unset weight is null and unboxing it throws
     * NullPointerException.
     */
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
}
