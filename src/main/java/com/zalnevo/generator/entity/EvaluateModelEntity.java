/*
 * Holds a model record as a mutable container of five fields: a Long id, the Strings Mid, BrandId
 * and ModelName, and a Long ModelCreateTime, each with a plain getter and setter and all settable
 * through the full constructor.
 */
package com.zalnevo.generator.entity;

public class EvaluateModelEntity {
    private Long id;

    private String Mid;

    /**
     * BrandId is a String, so matching it against another key uses text equality, under which "07"
     * and "7" differ.
     */
    private String BrandId;

    private String ModelName;

    private Long ModelCreateTime;

    public EvaluateModelEntity() {

    }

    public EvaluateModelEntity(Long id, String Mid, String BrandId, String ModelName, Long ModelCreateTime) {
        this.id = id;
        this.Mid = Mid;
        this.BrandId = BrandId;
        this.ModelName = ModelName;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMid() {
        return Mid;
    }

    public void setMid(String Mid) {
        this.Mid = Mid;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String BrandId) {
        this.BrandId = BrandId;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String ModelName) {
        this.ModelName = ModelName;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }
}
