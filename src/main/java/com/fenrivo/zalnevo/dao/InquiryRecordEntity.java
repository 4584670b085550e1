/*
 * Holds one inquiry record as plain mutable state. Every field is a boxed value or String that
 * starts as null, is filled either by the all-arguments constructor or one setter at a time, and
 * is read back through the matching getter. No method validates, converts or cross-checks
 * anything. Pairs such as status and statusStr, inspectStatus and inspectStatusName, or level and
 * levelName stay consistent only if the caller sets both.
 */
package com.fenrivo.zalnevo.dao;

/**
 * @Description: 询价记录实体类
 *
 */
public class InquiryRecordEntity {

    private Long id;

    /**
     * Capitalised unlike the other fields. The getter and setter still expose it as the property
     * modelCreateTime under JavaBeans naming, while anything reading fields by reflection sees the
     * name ModelCreateTime.
     */
    private Long ModelCreateTime;

    private Integer eqId;

    private String categoryName;

    private String brandName;

    private String modelName;

    /**
     * Kept as text rather than a number, so any arithmetic or comparison needs the caller to parse
     * it first.
     */
    private String price;

    private String provinceName;

    private String cityName;

    /**
     * This and operateTime are plain Long values, and this class sets no unit or time zone for
     * them.
     */
    private Long outDate;

    private String statusStr;

    /**
     * The three image paths are separate fields rather than a list, and each stays null until it
     * is set.
     */
    private String imagePath1;

    private String imagePath2;

    private String imagePath3;

    private Long operateTime;

    private Integer inspectStatus; // 检测状态

    private String inspectStatusName; // 检测状态名称

    private Integer hours;

    private String httpUrl;

    private Integer status;

    private Integer level;

    private String levelName;

    /**
     * This is a boxed Boolean, so it has three states: true, false, and null when never set.
     * Because it is not a primitive boolean, JavaBeans naming only recognises a get-prefixed
     * accessor, so the getter getIsInspect makes the property name isInspect. The same applies to
     * isQuality.
     */
    private Boolean isInspect;

    private Boolean isQuality;

    private String phoneNum;

    private String inquiryTimeStr;

    /**
     * Leaves every field null, so callers must set what they need through the setters.
     */
    public InquiryRecordEntity() {
    }

    /**
     * Sets only the identifier, and every other field stays null.
     */
    public InquiryRecordEntity(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order. Many neighbouring
     * parameters share a type, such as the run of String names and the three image paths. Swapping
     * two of them still compiles and silently stores the values in the wrong fields.
     */
    public InquiryRecordEntity(Long id, Long ModelCreateTime, Integer eqId, String categoryName, String brandName, String modelName, String price, String provinceName, String cityName, Long outDate, String statusStr, String imagePath1, String imagePath2, String imagePath3, Long operateTime, Integer inspectStatus, String inspectStatusName, Integer hours, String httpUrl, Integer status, Integer level, String levelName, Boolean isInspect, Boolean isQuality, String phoneNum, String inquiryTimeStr) {
        this.id = id;
        this.ModelCreateTime = ModelCreateTime;
        this.eqId = eqId;
        this.categoryName = categoryName;
        this.brandName = brandName;
        this.modelName = modelName;
        this.price = price;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.outDate = outDate;
        this.statusStr = statusStr;
        this.imagePath1 = imagePath1;
        this.imagePath2 = imagePath2;
        this.imagePath3 = imagePath3;
        this.operateTime = operateTime;
        this.inspectStatus = inspectStatus;
        this.inspectStatusName = inspectStatusName;
        this.hours = hours;
        this.httpUrl = httpUrl;
        this.status = status;
        this.level = level;
        this.levelName = levelName;
        this.isInspect = isInspect;
        this.isQuality = isQuality;
        this.phoneNum = phoneNum;
        this.inquiryTimeStr = inquiryTimeStr;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getModelCreateTime() {
        return this.ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

    public Integer getEqId() {
        return this.eqId;
    }

    public void setEqId(Integer eqId) {
        this.eqId = eqId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return this.modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Long getOutDate() {
        return this.outDate;
    }

    public void setOutDate(Long outDate) {
        this.outDate = outDate;
    }

    public String getStatusStr() {
        return this.statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getImagePath1() {
        return this.imagePath1;
    }

    public void setImagePath1(String imagePath1) {
        this.imagePath1 = imagePath1;
    }

    public String getImagePath2() {
        return this.imagePath2;
    }

    public void setImagePath2(String imagePath2) {
        this.imagePath2 = imagePath2;
    }

    public String getImagePath3() {
        return this.imagePath3;
    }

    public void setImagePath3(String imagePath3) {
        this.imagePath3 = imagePath3;
    }

    public Long getOperateTime() {
        return this.operateTime;
    }

    public void setOperateTime(Long operateTime) {
        this.operateTime = operateTime;
    }

    public Integer getInspectStatus() {
        return this.inspectStatus;
    }

    public void setInspectStatus(Integer inspectStatus) {
        this.inspectStatus = inspectStatus;
    }

    public String getInspectStatusName() {
        return this.inspectStatusName;
    }

    public void setInspectStatusName(String inspectStatusName) {
        this.inspectStatusName = inspectStatusName;
    }

    public Integer getHours() {
        return this.hours;
    }

    public void setHours(Integer hours) {
        this.hours = hours;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Returns the boxed value as stored. A caller unboxing it into a boolean gets a
     * NullPointerException when it was never set.
     */
    public Boolean getIsInspect() {
        return isInspect;
    }

    public void setIsInspect(Boolean isInspect) {
        this.isInspect = isInspect;
    }

    public Boolean getIsQuality() {
        return isQuality;
    }

    public void setIsQuality(Boolean isQuality) {
        this.isQuality = isQuality;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Pre-formatted text returned exactly as stored; nothing here derives it from operateTime or
     * any other time field.
     */
    public String getInquiryTimeStr() {
        return inquiryTimeStr;
    }

    public void setInquiryTimeStr(String inquiryTimeStr) {
        this.inquiryTimeStr = inquiryTimeStr;
    }

}
