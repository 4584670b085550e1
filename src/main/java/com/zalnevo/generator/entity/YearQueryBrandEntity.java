/*
 * Holds one brand record: an id, a Cid, the brand's BrandId, two name strings and a
 * ModelCreateTime value, all in nullable wrapper or String fields. Values enter through the
 * all-argument constructor or the setters and come back unchanged through the getters. Unlike
 * SimpleEquipmenEntity, it is not Serializable and has no serialVersionUID.
 */
package com.zalnevo.generator.entity;

/**
 * 年份品牌车型查询品牌
 */
public class YearQueryBrandEntity {

    private Long id;
    private Integer Cid;
    private String BrandName;
    private String BrandEnName;
    /**
     * BrandId has the same name and Integer type as in YearQueryModelEntity, so values from the
     * two classes can be compared directly.
     */
    private Integer BrandId;
    private Long ModelCreateTime;


    public YearQueryBrandEntity() {
    }

    public YearQueryBrandEntity(Long id, Integer Cid, String BrandName,
            String BrandEnName, Integer BrandId, Long ModelCreateTime) {
        this.id = id;
        this.Cid = Cid;
        this.BrandName = BrandName;
        this.BrandEnName = BrandEnName;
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

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getBrandEnName() {
        return BrandEnName;
    }

    public void setBrandEnName(String brandEnName) {
        BrandEnName = brandEnName;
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
