/*
 * Mutable record pairing a fault-code Cid with brand id, brand names and an insertion timestamp,
 * with no behaviour beyond storing and returning values. The no-argument constructor leaves every
 * field null for later setter calls, while the six-argument constructor sets all fields at once in
 * declaration order. Nothing checks or converts values, so null, zero or duplicate ids pass
 * through unchanged.
 */
package com.zalnevo.generator.entity;

/**
 * 故障码cid与品牌id、品牌名称对应表
 */
public class FaultCodeBrandEntity {
    /**
     * Long wrapper, so a row that has no id yet can carry null here.
     */
    private Long id;
    // 故障码Cid
    private Integer Cid;
    // 品牌名称
    private String BrandName;
    // 品牌英文名称
    private String BrandEnName;
    // 品牌id
    private Integer BrandId;
    // 数据插入时间戳
    private Long ModelCreateTime;

    public FaultCodeBrandEntity() {

    }

    public FaultCodeBrandEntity(Long id, Integer cid, String brandName, String brandEnName, Integer brandId,
            Long modelCreateTime) {
        this.id = id;
        // Capitalised field names differ from the lowercase parameters, so these unqualified
        // assignments reach the fields without needing this.
        Cid = cid;
        BrandName = brandName;
        BrandEnName = brandEnName;
        BrandId = brandId;
        ModelCreateTime = modelCreateTime;
    }

    /**
     * 设置：id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取：id
     */
    public Long getId() {
        return id;
    }

    /**
     * 设置：故障码Cid
     */
    public void setCid(Integer Cid) {
        // The parameter has the field's exact name, so the this qualifier is required; a bare Cid
        // = Cid would only reassign the parameter.
        this.Cid = Cid;
    }

    /**
     * 获取：故障码Cid
     */
    public Integer getCid() {
        return Cid;
    }

    /**
     * 设置：品牌名称
     */
    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    /**
     * 获取：品牌名称
     */
    public String getBrandName() {
        return BrandName;
    }

    /**
     * 设置：品牌英文名称
     */
    public void setBrandEnName(String BrandEnName) {
        this.BrandEnName = BrandEnName;
    }

    /**
     * 获取：品牌英文名称
     */
    public String getBrandEnName() {
        return BrandEnName;
    }

    /**
     * 设置：品牌id
     */
    public void setBrandId(Integer BrandId) {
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
        this.ModelCreateTime = ModelCreateTime;
    }

    /**
     * 获取：数据插入时间戳
     */
    public Long getModelCreateTime() {
        return ModelCreateTime;
    }
}
