/*
 * Holds one intention record as mutable state with no behaviour beyond getters and setters. The
 * fields mostly come in pairs of a numeric code and its display text: StatusId and Status,
 * CategoryId and CategoryName, Price and PriceRange, Province and ProvinceName. They also hold
 * buyer contact details, a city manager contact, and several Long time values. An object is built
 * empty, with only id, or with all 34 values at once. Since no setter touches any field but its
 * own, callers keep each code and text pair in step themselves.
 */
package com.fenrivo.zalnevo.dao;

public class IntentionEntity {

    /**
     * This lower-case id is separate from IntentionId below. The id-only constructor sets just
     * this one and leaves IntentionId null.
     */
    private Long id;

    /**
     * Field names from here on are capitalised, while the getters expose lower camel case
     * properties such as intentionId and statusId. A mapper working on fields and one working on
     * getters therefore see different names.
     */
    private Integer IntentionId;

    private Integer StatusId;

    /**
     * Text counterpart of StatusId. setStatus takes a String here, unlike the Integer status in
     * InquiryRecordEntity, and this class does not keep Status and StatusId in step.
     */
    private String Status;

    private Integer CategoryId;

    private String CategoryName;

    private Integer BrandId;

    private String BrandName;

    private Integer ModelId;

    private String ModelName;

    /**
     * Price is a single Integer while PriceRange is text. The same number-plus-range-text pattern
     * repeats for Tonnage, Years and Hours. No setter derives one from the other, so changing one
     * leaves its partner as it was.
     */
    private Integer Price;

    private String PriceRange;

    private Integer Tonnage;

    private String TonnageRange;

    private Integer Years;

    private String YearsRange;

    private Integer Hours;

    private String HoursRange;

    /**
     * Province and City are numeric codes, with ProvinceName and CityName as their display text,
     * and each of the four is set independently.
     */
    private Integer Province;

    private String ProvinceName;

    private Integer City;

    private String CityName;

    /**
     * CloseStatus is an Integer kept apart from StatusId and Status; this class attaches no
     * meaning to its values.
     */
    private Integer CloseStatus;

    /**
     * Creation and update times are Long values with no unit fixed here. ModelCreateTime at the
     * end of the class is a third, separate time field.
     */
    private Long IntentionCreateTime;

    private Long UpdateTime;

    /**
     * Mobile numbers are Strings, so the characters are stored exactly as given, including any
     * leading zeros or separators.
     */
    private String BuyerMobile;

    private String BuyerName;

    /**
     * The gender code and its display name are two fields; setting BuyerGender does not fill
     * BuyerGenderName.
     */
    private Integer BuyerGender;

    private String BuyerGenderName;

    /**
     * A log list held as one String. Nothing here splits or parses it, so its format is whatever
     * the caller wrote.
     */
    private String IntentionLogListStr;

    private String Remark;

    private String CityManageName;

    private String CityManageMobile;

    private Long ModelCreateTime;

    /**
     * Leaves all 34 fields null.
     */
    public IntentionEntity() {
    }

    public IntentionEntity(Long id) {
        this.id = id;
    }

    /**
     * Assigns all 34 arguments in declaration order. Long runs of adjacent Integer and String
     * parameters, each id followed by its name, mean a misplaced argument still compiles and lands
     * in the wrong field. Callers must match this order exactly.
     */
    public IntentionEntity(Long id, Integer IntentionId, Integer StatusId, String Status, Integer CategoryId, String CategoryName, Integer BrandId, String BrandName, Integer ModelId, String ModelName, Integer Price, String PriceRange, Integer Tonnage, String TonnageRange, Integer Years, String YearsRange, Integer Hours, String HoursRange, Integer Province, String ProvinceName, Integer City, String CityName, Integer CloseStatus, Long IntentionCreateTime, Long UpdateTime, String BuyerMobile, String BuyerName, Integer BuyerGender, String BuyerGenderName, String IntentionLogListStr, String Remark, String CityManageName, String CityManageMobile, Long ModelCreateTime) {
        this.id = id;
        this.IntentionId = IntentionId;
        this.StatusId = StatusId;
        this.Status = Status;
        this.CategoryId = CategoryId;
        this.CategoryName = CategoryName;
        this.BrandId = BrandId;
        this.BrandName = BrandName;
        this.ModelId = ModelId;
        this.ModelName = ModelName;
        this.Price = Price;
        this.PriceRange = PriceRange;
        this.Tonnage = Tonnage;
        this.TonnageRange = TonnageRange;
        this.Years = Years;
        this.YearsRange = YearsRange;
        this.Hours = Hours;
        this.HoursRange = HoursRange;
        this.Province = Province;
        this.ProvinceName = ProvinceName;
        this.City = City;
        this.CityName = CityName;
        this.CloseStatus = CloseStatus;
        this.IntentionCreateTime = IntentionCreateTime;
        this.UpdateTime = UpdateTime;
        this.BuyerMobile = BuyerMobile;
        this.BuyerName = BuyerName;
        this.BuyerGender = BuyerGender;
        this.BuyerGenderName = BuyerGenderName;
        this.IntentionLogListStr = IntentionLogListStr;
        this.Remark = Remark;
        this.CityManageName = CityManageName;
        this.CityManageMobile = CityManageMobile;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIntentionId() {
        return this.IntentionId;
    }

    public void setIntentionId(Integer IntentionId) {
        this.IntentionId = IntentionId;
    }

    public Integer getStatusId() {
        return this.StatusId;
    }

    public void setStatusId(Integer StatusId) {
        this.StatusId = StatusId;
    }

    public String getStatus() {
        return this.Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Integer getCategoryId() {
        return this.CategoryId;
    }

    public void setCategoryId(Integer CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return this.CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public Integer getBrandId() {
        return this.BrandId;
    }

    public void setBrandId(Integer BrandId) {
        this.BrandId = BrandId;
    }

    public String getBrandName() {
        return this.BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public Integer getModelId() {
        return this.ModelId;
    }

    public void setModelId(Integer ModelId) {
        this.ModelId = ModelId;
    }

    public String getModelName() {
        return this.ModelName;
    }

    public void setModelName(String ModelName) {
        this.ModelName = ModelName;
    }

    /**
     * Returns the boxed Integer as stored. Unboxing it into an int throws NullPointerException
     * when Price was never set.
     */
    public Integer getPrice() {
        return this.Price;
    }

    public void setPrice(Integer Price) {
        this.Price = Price;
    }

    public String getPriceRange() {
        return this.PriceRange;
    }

    public void setPriceRange(String PriceRange) {
        this.PriceRange = PriceRange;
    }

    public Integer getTonnage() {
        return this.Tonnage;
    }

    public void setTonnage(Integer Tonnage) {
        this.Tonnage = Tonnage;
    }

    public String getTonnageRange() {
        return this.TonnageRange;
    }

    public void setTonnageRange(String TonnageRange) {
        this.TonnageRange = TonnageRange;
    }

    public Integer getYears() {
        return this.Years;
    }

    public void setYears(Integer Years) {
        this.Years = Years;
    }

    public String getYearsRange() {
        return this.YearsRange;
    }

    public void setYearsRange(String YearsRange) {
        this.YearsRange = YearsRange;
    }

    public Integer getHours() {
        return this.Hours;
    }

    public void setHours(Integer Hours) {
        this.Hours = Hours;
    }

    public String getHoursRange() {
        return this.HoursRange;
    }

    public void setHoursRange(String HoursRange) {
        this.HoursRange = HoursRange;
    }

    public Integer getProvince() {
        return this.Province;
    }

    public void setProvince(Integer Province) {
        this.Province = Province;
    }

    public String getProvinceName() {
        return this.ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public Integer getCity() {
        return this.City;
    }

    public void setCity(Integer City) {
        this.City = City;
    }

    public String getCityName() {
        return this.CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public Integer getCloseStatus() {
        return this.CloseStatus;
    }

    public void setCloseStatus(Integer CloseStatus) {
        this.CloseStatus = CloseStatus;
    }

    public Long getIntentionCreateTime() {
        return this.IntentionCreateTime;
    }

    public void setIntentionCreateTime(Long IntentionCreateTime) {
        this.IntentionCreateTime = IntentionCreateTime;
    }

    public Long getUpdateTime() {
        return this.UpdateTime;
    }

    public void setUpdateTime(Long UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getBuyerMobile() {
        return this.BuyerMobile;
    }

    public void setBuyerMobile(String BuyerMobile) {
        this.BuyerMobile = BuyerMobile;
    }

    public String getBuyerName() {
        return this.BuyerName;
    }

    public void setBuyerName(String BuyerName) {
        this.BuyerName = BuyerName;
    }

    public Integer getBuyerGender() {
        return this.BuyerGender;
    }

    public void setBuyerGender(Integer BuyerGender) {
        this.BuyerGender = BuyerGender;
    }

    public String getBuyerGenderName() {
        return this.BuyerGenderName;
    }

    public void setBuyerGenderName(String BuyerGenderName) {
        this.BuyerGenderName = BuyerGenderName;
    }

    public String getIntentionLogListStr() {
        return this.IntentionLogListStr;
    }

    public void setIntentionLogListStr(String IntentionLogListStr) {
        this.IntentionLogListStr = IntentionLogListStr;
    }

    public String getRemark() {
        return this.Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getCityManageName() {
        return this.CityManageName;
    }

    public void setCityManageName(String CityManageName) {
        this.CityManageName = CityManageName;
    }

    public String getCityManageMobile() {
        return this.CityManageMobile;
    }

    public void setCityManageMobile(String CityManageMobile) {
        this.CityManageMobile = CityManageMobile;
    }

    /**
     * Same capitalised field name as in InquiryRecordEntity, exposed through the same getter and
     * setter names, so both classes present a modelCreateTime property.
     */
    public Long getModelCreateTime() {
        return this.ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

}
