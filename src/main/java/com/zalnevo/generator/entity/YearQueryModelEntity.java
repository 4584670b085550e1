/*
 * Holds one model record with the same shape as YearQueryBrandEntity, plus an Integer ModelId and
 * with ModelName and ModelEnName in place of the brand names. Its BrandId gives each model a value
 * comparable with a brand's BrandId. It does nothing beyond storing and returning fields, and
 * every field is a wrapper or String that is null after the no-argument constructor.
 */
package com.zalnevo.generator.entity;

/**
 * 年份品牌车型查询车型
 */
public class YearQueryModelEntity {

    private Long id;
    private Integer Cid;
    private Integer ModelId;
    private String ModelName;
    private String ModelEnName;
    private Integer BrandId;
    private Long ModelCreateTime;


    public YearQueryModelEntity() {
    }


    /**
     * Cid and ModelId are adjacent Integers, and ModelName and ModelEnName are adjacent Strings,
     * so swapping either pair in a call still compiles but stores each value in the other field.
     */
    public YearQueryModelEntity(Long id, Integer Cid, Integer ModelId,
            String ModelName, String ModelEnName, Integer BrandId,
            Long ModelCreateTime) {
        this.id = id;
        this.Cid = Cid;
        this.ModelId = ModelId;
        this.ModelName = ModelName;
        this.ModelEnName = ModelEnName;
        this.BrandId = BrandId;
        this.ModelCreateTime = ModelCreateTime;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCid() {
        return Cid;
    }

    public void setCid(Integer cid) {
        Cid = cid;
    }

    public Integer getModelId() {
        return ModelId;
    }

    public void setModelId(Integer modelId) {
        ModelId = modelId;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    public String getModelEnName() {
        return ModelEnName;
    }

    public void setModelEnName(String modelEnName) {
        ModelEnName = modelEnName;
    }

    public Integer getBrandId() {
        return BrandId;
    }

    public void setBrandId(Integer brandId) {
        BrandId = brandId;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }
}
