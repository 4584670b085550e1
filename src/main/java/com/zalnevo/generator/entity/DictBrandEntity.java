/*
 * Stores one brand with its id, name, letter, a single category id and a category list kept as a
 * String. It also has an id and a Long creation value. Nothing here validates input or keeps the
 * single category id consistent with the list string.
 */
package com.zalnevo.generator.entity;

public class DictBrandEntity {
    /**
     * 主键 id
     */
    private Long id;
    /**
     * brandId and categoryId are both Integer and adjacent in the constructor, so exchanging them
     * compiles silently.
     */
    private Integer BrandId;
    private Integer CategoryId;
    private String BrandName;
    private String Letter;
    /**
     * The category list string is stored as given. It is not checked against CategoryId, so the
     * two can disagree.
     */
    private String CategoryListStr;
    private Long ModelCreateTime;

    public DictBrandEntity() {
    }

    /**
     * this.id is required because the parameter id shadows the field. Every other field is
     * assigned positionally, and null is accepted throughout.
     */
    public DictBrandEntity(Long id, Integer brandId, Integer categoryId, String brandName, String letter, String categoryListStr, Long modelCreateTime) {
        this.id = id;
        BrandId = brandId;
        CategoryId = categoryId;
        BrandName = brandName;
        Letter = letter;
        CategoryListStr = categoryListStr;
        ModelCreateTime = modelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBrandId() {
        return BrandId;
    }

    public void setBrandId(Integer brandId) {
        BrandId = brandId;
    }

    public Integer getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Integer categoryId) {
        CategoryId = categoryId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getLetter() {
        return Letter;
    }

    public void setLetter(String letter) {
        Letter = letter;
    }

    public String getCategoryListStr() {
        return CategoryListStr;
    }

    public void setCategoryListStr(String categoryListStr) {
        CategoryListStr = categoryListStr;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }
}
