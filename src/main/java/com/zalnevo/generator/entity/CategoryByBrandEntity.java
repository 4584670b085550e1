/*
 * Pairs a brand's id, name and letter with a category id and a model string in one mutable record.
 * It is filled through the constructor or setters, and the getters return stored values, null
 * included, without any checks.
 */
package com.zalnevo.generator.entity;

public class CategoryByBrandEntity {
    private Long id;
    private Integer BrandId;
    private String BrandName;
    /**
     * Letter is a String, not a char, so values of any length, including empty, are accepted.
     */
    private String Letter;
    private Integer CategoryId;
    /**
     * All models are held in one String that this class never parses.
     */
    private String ModelStr;

    public CategoryByBrandEntity() {
    }

    /**
     * brandName and letter are adjacent Strings, so passing them in the wrong order compiles
     * without any warning.
     */
    public CategoryByBrandEntity(Long id, Integer brandId, String brandName, String letter, Integer categoryId, String modelStr) {
        this.id = id;
        BrandId = brandId;
        BrandName = brandName;
        Letter = letter;
        CategoryId = categoryId;
        ModelStr = modelStr;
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

    public Integer getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Integer categoryId) {
        CategoryId = categoryId;
    }

    public String getModelStr() {
        return ModelStr;
    }

    public void setModelStr(String modelStr) {
        ModelStr = modelStr;
    }
}
