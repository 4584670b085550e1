/*
 * Holds a brand record as a mutable container of five fields, each exposed by one getter and one
 * setter and all assignable through the full constructor; values are stored as given with no
 * checks, and any of them may be null.
 */
package com.zalnevo.generator.entity;

public class EvaluatePriceBrandEntity {
    private Long id;

    private String Bid;

    private String BrandName;

    private String CategoryId;

    private Long ModelCreateTime;

    public EvaluatePriceBrandEntity() {

    }

    /**
     * Bid, BrandName and CategoryId are three adjacent String parameters, so a misordered call
     * compiles and stores each value in the wrong field.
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
