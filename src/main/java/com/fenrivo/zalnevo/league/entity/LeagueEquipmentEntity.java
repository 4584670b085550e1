/*
 * Plain bean for one equipment record: contact, serial, category, brand, model and region ids with
 * names, condition values, price, hours, remark, an image lock flag and the uploaded images. It
 * has no logic: each getter returns what was last set, with int fields at 0, the boolean at false
 * and the rest null until then.
 */
package com.fenrivo.zalnevo.league.entity;

import java.util.List;

/**
 * 联盟设备详情（编辑时回显），由 LeagueInfoApiEquipmentInfo 解析。
 */
public class LeagueEquipmentEntity {
    /**
     * The record's own id is an int, while every other id in this class is held as a String.
     */
    private int id;
    private String contactername;
    private String contacterMobile;
    private String sn;
    /**
     * Ids and names come in pairs (category, brand, model, province, city, county); nothing here
     * keeps a pair in step, so setting one half leaves the other unchanged.
     */
    private String categoryId;
    private String categoryName;
    private String brandId;
    private String brandName;
    private String modelId;
    /**
     * seriesId and secondCategoryId have no matching name fields.
     */
    private String seriesId;
    private String secondCategoryId;
    private String modelName;
    private String provinceId;
    /**
     * The field and accessor names use the spelling provincename, with a lower-case n.
     */
    private String provincename;
    private String cityId;
    private String cityName;
    private String countyId;
    private String countyName;
    /**
     * Held as an int with no unit or format given here; 0 means either unset or an actual 0.
     */
    private int outDate;
    /**
     * These int status and flag fields (condition, invoice, cert and the others down to
     * firstHandStatus) default to 0, so an unset field cannot be told apart from a value of 0.
     */
    private int conditionStatus;
    private int invoice;
    private int cert;
    /**
     * The price is kept only as a string; this class has no numeric form of it and does no
     * parsing.
     */
    private String priceStr;
    /**
     * An int count, 0 until set.
     */
    private int hours;
    private int harmmerStatus;
    private int bodyPaintStatus;
    private int claimsStatus;
    private int firstHandStatus;
    /**
     * These *StatusStr fields hold their status as strings, unlike the int status fields above,
     * and are null until set.
     */
    private String repairHistoryStatusStr;
    private String accidentStatusStr;
    private String structurePartStatusStr;
    /**
     * An int, 0 until set.
     */
    private int origin;
    private String remark;
    private String promiseStatusStr;
    /**
     * false until set.
     */
    private boolean lockEqImage;
    /**
     * null until set; the class never creates a list of its own.
     */
    private List<LeagueSimpleImageEntity> imgsList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContactername() {
        return contactername;
    }

    public void setContactername(String contactername) {
        this.contactername = contactername;
    }

    public String getContacterMobile() {
        return contacterMobile;
    }

    public void setContacterMobile(String contacterMobile) {
        this.contacterMobile = contacterMobile;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(String secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public int getOutDate() {
        return outDate;
    }

    public void setOutDate(int outDate) {
        this.outDate = outDate;
    }

    public int getConditionStatus() {
        return conditionStatus;
    }

    public void setConditionStatus(int conditionStatus) {
        this.conditionStatus = conditionStatus;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public int getCert() {
        return cert;
    }

    public void setCert(int cert) {
        this.cert = cert;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getHarmmerStatus() {
        return harmmerStatus;
    }

    public void setHarmmerStatus(int harmmerStatus) {
        this.harmmerStatus = harmmerStatus;
    }

    public int getBodyPaintStatus() {
        return bodyPaintStatus;
    }

    public void setBodyPaintStatus(int bodyPaintStatus) {
        this.bodyPaintStatus = bodyPaintStatus;
    }

    public int getClaimsStatus() {
        return claimsStatus;
    }

    public void setClaimsStatus(int claimsStatus) {
        this.claimsStatus = claimsStatus;
    }

    public int getFirstHandStatus() {
        return firstHandStatus;
    }

    public void setFirstHandStatus(int firstHandStatus) {
        this.firstHandStatus = firstHandStatus;
    }

    public String getRepairHistoryStatusStr() {
        return repairHistoryStatusStr;
    }

    public void setRepairHistoryStatusStr(String repairHistoryStatusStr) {
        this.repairHistoryStatusStr = repairHistoryStatusStr;
    }

    public String getAccidentStatusStr() {
        return accidentStatusStr;
    }

    public void setAccidentStatusStr(String accidentStatusStr) {
        this.accidentStatusStr = accidentStatusStr;
    }

    public String getStructurePartStatusStr() {
        return structurePartStatusStr;
    }

    public void setStructurePartStatusStr(String structurePartStatusStr) {
        this.structurePartStatusStr = structurePartStatusStr;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPromiseStatusStr() {
        return promiseStatusStr;
    }

    public void setPromiseStatusStr(String promiseStatusStr) {
        this.promiseStatusStr = promiseStatusStr;
    }

    public boolean isLockEqImage() {
        return lockEqImage;
    }

    public void setLockEqImage(boolean lockEqImage) {
        this.lockEqImage = lockEqImage;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this record.
     */
    public List<LeagueSimpleImageEntity> getImgsList() {
        return imgsList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getImgsList.
     */
    public void setImgsList(List<LeagueSimpleImageEntity> imgsList) {
        this.imgsList = imgsList;
    }
}
