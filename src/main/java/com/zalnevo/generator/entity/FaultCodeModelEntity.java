/*
 * Mutable record linking a fault-code Cid to a model id, model names, a brand id and an insertion
 * timestamp. Setters and getters write and return the fields directly with no validation or
 * copying, so any value, including null, is kept as given. The seven-argument constructor fills
 * the fields in declaration order, and the no-argument one leaves all of them null.
 */
package com.zalnevo.generator.entity;

/**
 * 故障码cid与车系id、车系名称等信息对应表
 */
public class FaultCodeModelEntity {
    // 自增id
    private Long id;
    // 故障码Cid
    private Integer Cid;
    // 车系id
    private Integer ModelId;
    // 车系名称
    private String ModelName;
    // 车系英文名称
    private String ModelEnName;
    // 品牌id
    private Integer BrandId;
    // 数据插入时间戳
    private Long ModelCreateTime;

    public FaultCodeModelEntity() {

    }

    public FaultCodeModelEntity(Long id, Integer cid, Integer modelId, String modelName, String modelEnName,
            Integer brandId, Long modelCreateTime) {
        // The cid and modelId parameters are adjacent Integers, and modelName and modelEnName are
        // adjacent Strings, so swapping either pair still compiles and stores each value in the
        // other's field.
        this.id = id;
        Cid = cid;
        ModelId = modelId;
        ModelName = modelName;
        ModelEnName = modelEnName;
        BrandId = brandId;
        ModelCreateTime = modelCreateTime;
    }

    /**
     * 设置：自增id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取：自增id
     */
    public Long getId() {
        return id;
    }

    /**
     * 设置：故障码Cid
     */
    public void setCid(Integer Cid) {
        this.Cid = Cid;
    }

    /**
     * 获取：故障码Cid
     */
    public Integer getCid() {
        return Cid;
    }

    /**
     * 设置：车系id
     */
    public void setModelId(Integer ModelId) {
        this.ModelId = ModelId;
    }

    /**
     * 获取：车系id
     */
    public Integer getModelId() {
        return ModelId;
    }

    /**
     * 设置：车系名称
     */
    public void setModelName(String ModelName) {
        this.ModelName = ModelName;
    }

    /**
     * 获取：车系名称
     */
    public String getModelName() {
        return ModelName;
    }

    /**
     * 设置：车系英文名称
     */
    public void setModelEnName(String ModelEnName) {
        this.ModelEnName = ModelEnName;
    }

    /**
     * 获取：车系英文名称
     */
    public String getModelEnName() {
        return ModelEnName;
    }

    /**
     * 设置：品牌id
     */
    public void setBrandId(Integer BrandId) {
        // BrandId here is an Integer, but FilterBrandEntity holds its BrandId as a String, so
        // matching rows across the two needs a conversion.
        this.BrandId = BrandId;
    }

    /**
     * 获取：品牌id
     */
    public Integer getBrandId() {
        return BrandId;
    }

    /**
     * 设置：数据插入时间戳
     */
    public void setModelCreateTime(Long ModelCreateTime) {
        // Stored as a raw Long; the class attaches no unit or time zone to it.
        this.ModelCreateTime = ModelCreateTime;
    }

    /**
     * 获取：数据插入时间戳
     */
    public Long getModelCreateTime() {
        return ModelCreateTime;
    }
}
