/*
 * Keeps brand names, a category name, tonnages and a status for one record as plain fields. The
 * status is held both as text and as an Integer. Values come in through the constructor or setters
 * and are returned unchanged by the getters.
 */
package com.zalnevo.generator.entity;

public class DealerOrderRecordEntity {

    private Long id;
    /**
     * Several brand names and the tonnages are each held in one String. No code here splits them
     * apart.
     */
    private String BrandNames;
    private String CategoryName;
    /**
     * StatusStr and Status are independent fields. Changing the numeric status leaves the text as
     * it was, so callers must keep the two in step themselves.
     */
    private String StatusStr;
    private String Tonnages;
    private Integer Status;
    private Long ModelCreateTime;

    public DealerOrderRecordEntity() {
    }

    /**
     * categoryName, statusStr and tonnages are three consecutive Strings, so a swapped argument
     * still compiles and lands in the wrong field.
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
