/*
 * Holds one purchase intention: its status, the wanted category, brand and model, expected price,
 * tonnage, years and hours with range text, the desired location, buyer and city-manager contact,
 * timestamps and an operation log. Fields are reached through getters and setters that store and
 * return values unchanged. Numeric values use wrapper types, so any of them can be null when not
 * supplied. Several ids and values have a separate string companion that is never derived from
 * them. The log exists both as one string and as a list of IntentionOperateLogEntity, and the two
 * are kept independently.
 */
package com.fenrivo.zalnevo.entity.usercenter;

import com.fenrivo.zalnevo.entity.IntentionOperateLogEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Declares Serializable without a serialVersionUID, so the JVM computes one from the class shape,
 * and adding or removing members changes it.
 */
public class IntentionEntity implements Serializable {

    /**
     * Long id held separately from the Integer IntentionId; the class does not tie the two
     * together.
     */
    private Long id;
    /**
     * Field names start with a capital letter, so the setters assign them without this, and a
     * parameter such as intentionId does not shadow IntentionId.
     */
    private Integer IntentionId;
    /**
     * StatusId and the Status text below are set independently; nothing here maps one to the
     * other.
     */
    private Integer StatusId;
    /**
     *  1:提交意向,     2:探讨中,      3:已推荐,      4:确认意向,
     *  5:已预约看车,   6:成交成功,    7:未成交
     */
    private String Status;
    /**
     * Category, brand and model each come as an Integer id plus a name string, stored separately,
     * so an id and its name can disagree.
     */
    private Integer CategoryId;
    private String CategoryName;
    private Integer BrandId;
    private String BrandName;
    private Integer ModelId;
    private String ModelName;
    /**
     * 预期价格（万元）
     */
    private Integer Price;
    /**
     * Price is a single Integer while PriceRange is free text; neither is checked against the
     * other.
     */
    private String  PriceRange;
    /**
     * 吨位
     */
    private Integer Tonnage;
    /**
     * The tonnage, years and hours pairs follow the same pattern as price: an Integer value and a
     * range string stored independently.
     */
    private String TonnageRange;
    /**
     * 年限
     */
    private Integer Years;
    private String  YearsRange;
    /**
     * 小时数
     */
    private Integer Hours;
    private String  HoursRange;

    /**
     * 期望成交地
     */
    private Integer Province;
    /**
     * Province and City are Integer codes with separate name strings, so a code and its name can
     * disagree if only one of them is set.
     */
    private String  ProvinceName;
    private Integer City;
    private String  CityName;

    /**
     * 留言、所在城市经理信息
     */
    private String Remark;
    /**
     * City manager contact is two separate strings with no format check.
     */
    private String CityManageMobile;
    private String CityManageName;

    /**
     * 关闭标志
     * 1 关
     * 0 开
     */
    private Integer CloseStatus;
    /**
     * 意向创建时间
     */
    private Long IntentionCreateTime;
    /**
     * 设备发布时间
     */
    private Long ModelCreateTime;
    /**
     * UpdateTime, like IntentionCreateTime and ModelCreateTime, is a Long timestamp whose unit
     * this class does not fix; as a wrapper it is null until set.
     */
    private Long UpdateTime;
    /**
     * 买家电话
     */
    private String BuyerMobile;
    /**
     * BuyerGender is an Integer code, with its display text held separately in BuyerGenderName.
     */
    private String BuyerName;
    private Integer BuyerGender;
    private String BuyerGenderName;
    /**
     * 意向记录
     */
    private String IntentionLogListStr;
    /**
     * Package-private and not initialised, so getIntentionLogs returns null until setIntentionLogs
     * runs; the setter keeps the caller's list itself, so later changes to that list show through.
     */
    List<IntentionOperateLogEntity> intentionLogs ;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIntentionId() {
        return IntentionId;
    }

    /**
     * Assigns without this because the field is capitalised; if the field were renamed to match
     * the parameter, this would be needed.
     */
    public void setIntentionId(Integer intentionId) {
        IntentionId = intentionId;
    }

    public Integer getStatusId() {
        return StatusId;
    }

    public void setStatusId(Integer statusId) {
        StatusId = statusId;
    }

    /**
     * Returns the status text; the codes 1 to 7 are listed on the field, but setStatus accepts any
     * string.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Integer getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Integer categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public Integer getBrandId() {
        return BrandId;
    }

    public void setBrandId(Integer brandId) {
        BrandId = brandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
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

    /**
     * Returns the Integer as stored, so unboxing a null result into an int throws
     * NullPointerException.
     */
    public Integer getPrice() {
        return Price;
    }

    public void setPrice(Integer price) {
        Price = price;
    }

    public String getPriceRange() {
        return PriceRange;
    }

    public void setPriceRange(String priceRange) {
        PriceRange = priceRange;
    }

    public Integer getTonnage() {
        return Tonnage;
    }

    public void setTonnage(Integer tonnage) {
        Tonnage = tonnage;
    }

    public String getTonnageRange() {
        return TonnageRange;
    }

    public void setTonnageRange(String tonnageRange) {
        TonnageRange = tonnageRange;
    }

    public Integer getYears() {
        return Years;
    }

    public void setYears(Integer years) {
        Years = years;
    }

    public String getYearsRange() {
        return YearsRange;
    }

    public void setYearsRange(String yearsRange) {
        YearsRange = yearsRange;
    }

    public Integer getHours() {
        return Hours;
    }

    public void setHours(Integer hours) {
        Hours = hours;
    }

    public String getHoursRange() {
        return HoursRange;
    }

    public void setHoursRange(String hoursRange) {
        HoursRange = hoursRange;
    }

    public Integer getProvince() {
        return Province;
    }

    public void setProvince(Integer province) {
        Province = province;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public Integer getCity() {
        return City;
    }

    public void setCity(Integer city) {
        City = city;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    /**
     * Only 1 and 0 are documented for this flag, but any Integer or null is kept as given.
     */
    public Integer getCloseStatus() {
        return CloseStatus;
    }

    public void setCloseStatus(Integer closeStatus) {
        CloseStatus = closeStatus;
    }

    public Long getIntentionCreateTime() {
        return IntentionCreateTime;
    }

    public void setIntentionCreateTime(Long intentionCreateTime) {
        IntentionCreateTime = intentionCreateTime;
    }

    public Long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(Long updateTime) {
        UpdateTime = updateTime;
    }

    public String getBuyerMobile() {
        return BuyerMobile;
    }

    public void setBuyerMobile(String buyerMobile) {
        BuyerMobile = buyerMobile;
    }

    public String getBuyerName() {
        return BuyerName;
    }

    public void setBuyerName(String buyerName) {
        BuyerName = buyerName;
    }

    public Integer getBuyerGender() {
        return BuyerGender;
    }

    public void setBuyerGender(Integer buyerGender) {
        BuyerGender = buyerGender;
    }

    public String getBuyerGenderName() {
        return BuyerGenderName;
    }

    public void setBuyerGenderName(String buyerGenderName) {
        BuyerGenderName = buyerGenderName;
    }

    /**
     * Returns the log text, which is not built from intentionLogs and may differ from it.
     */
    public String getIntentionLogListStr() {
        return IntentionLogListStr;
    }

    public void setIntentionLogListStr(String intentionLogListStr) {
        IntentionLogListStr = intentionLogListStr;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCityManageName() {
        return CityManageName;
    }

    public void setCityManageName(String cityManageName) {
        CityManageName = cityManageName;
    }

    public String getCityManageMobile() {
        return CityManageMobile;
    }

    public void setCityManageMobile(String cityManageMobile) {
        CityManageMobile = cityManageMobile;
    }

    /**
     * These accessors sit apart from the other timestamps but work the same way.
     */
    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }

    /**
     * Returns the stored list reference, so a caller that modifies it changes this entity's list.
     */
    public List<IntentionOperateLogEntity> getIntentionLogs() {
        return intentionLogs;
    }

    public void setIntentionLogs(List<IntentionOperateLogEntity> intentionLogs) {
        this.intentionLogs = intentionLogs;
    }

}
