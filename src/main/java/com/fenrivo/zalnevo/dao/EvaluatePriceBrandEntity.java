/*
 * Holds one brand row as plain mutable fields: a Long id, the text values Bid, BrandName and
 * CategoryId, and a Long ModelCreateTime. Values are stored and returned as given, with no
 * validation. The no-argument constructor leaves every field null, and the id-only constructor
 * sets just id.
 */
package com.fenrivo.zalnevo.dao;

public class EvaluatePriceBrandEntity {

    private Long id;
    private String Bid;
    private String BrandName;
    private String CategoryId;
    private Long ModelCreateTime;

    public EvaluatePriceBrandEntity() {
    }

    public EvaluatePriceBrandEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes values in field order. Bid, BrandName and CategoryId are all Strings, so swapping two
     * of them still compiles but stores each value under the wrong field.
     */
    public EvaluatePriceBrandEntity(Long id, String Bid, String BrandName, String CategoryId, Long ModelCreateTime) {
        this.id = id;
        this.Bid = Bid;
        this.BrandName = BrandName;
        this.CategoryId = CategoryId;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBid() {
        return Bid;
    }

    public void setBid(String Bid) {
        this.Bid = Bid;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

}
