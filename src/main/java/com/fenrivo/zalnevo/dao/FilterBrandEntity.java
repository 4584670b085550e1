/*
 * Plain holder for one row of FILTER_BRAND_ENTITY, which FilterBrandEntityDao builds from cursor
 * rows and reads back when binding inserts. Every field is a nullable wrapper, so null stands for
 * SQL NULL.
 */
package com.fenrivo.zalnevo.dao;

public class FilterBrandEntity {
    /**
     * Stored in column _id; null until the row is inserted and the DAO writes the generated id
     * back.
     */
    private Long id;
    /**
     * BrandId is kept as a String and stored as TEXT.
     */
    private String BrandId;
    private String BrandName;
    private String Letter;
    private String CategoryListStr;
    private Long ModelCreateTime;

    /**
     * Leaves every field null.
     */
    public FilterBrandEntity() {
    }

    public FilterBrandEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the table's column order, because FilterBrandEntityDao.readEntity
     * passes cursor values by position.
     */
    public FilterBrandEntity(Long id, String BrandId, String BrandName, String Letter, String CategoryListStr, Long ModelCreateTime) {
        this.id = id;
        this.BrandId = BrandId;
        this.BrandName = BrandName;
        this.Letter = Letter;
        this.CategoryListStr = CategoryListStr;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String BrandId) {
        this.BrandId = BrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getLetter() {
        return Letter;
    }

    public void setLetter(String Letter) {
        this.Letter = Letter;
    }

    public String getCategoryListStr() {
        return CategoryListStr;
    }

    public void setCategoryListStr(String CategoryListStr) {
        this.CategoryListStr = CategoryListStr;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

}
