/*
 * Holds one dealer order row for local storage. It has a nullable id key, display strings for
 * brand, category, status and tonnage, a numeric status code and a creation time, all exposed
 * through plain getters and setters. DealerOrderRecordEntityDao, which DaoMaster registers and
 * creates a table for, reads and writes objects of this class.
 */
package com.fenrivo.zalnevo.dao;

/**
 * 经销商订单实体
 */
public class DealerOrderRecordEntity {
    /**
     * 订单id
     */
    private Long id;
    /**
     * 品牌
     */
    private String BrandNames;
    /**
     * 类别
     */
    private String CategoryName;
    /**
     * 状态
     */
    private String StatusStr;
    /**
     * 吨位
     */
    private String Tonnages;
    /**
     * 订单状态
     */
    private Integer Status;
    /**
     * 创建时间
     */
    private Long ModelCreateTime;

    public DealerOrderRecordEntity() {
    }

    /**
     * Builds a key-only instance and leaves every other field null.
     */
    public DealerOrderRecordEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments map to fields in declared order. Status and StatusStr are set independently, so
     * nothing here keeps the numeric code and its text consistent.
     */
    public DealerOrderRecordEntity(Long id, String brandNames, String categoryName, String statusStr, String tonnages, Integer status, Long modelCreateTime) {
        this.id = id;
        BrandNames = brandNames;
        CategoryName = categoryName;
        StatusStr = statusStr;
        Tonnages = tonnages;
        Status = status;
        ModelCreateTime = modelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBrandNames() {
        return BrandNames;
    }

    public void setBrandNames(String brandNames) {
        BrandNames = brandNames;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getStatusStr() {
        return StatusStr;
    }

    public void setStatusStr(String statusStr) {
        StatusStr = statusStr;
    }

    public String getTonnages() {
        return Tonnages;
    }

    public void setTonnages(String tonnages) {
        Tonnages = tonnages;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }
}
