/*
 * Holds one intention record as plain mutable properties, with no logic beyond storing and
 * returning values. Each property is reachable through a getter/setter pair or can be set all at
 * once through the full constructor; the no-argument constructor leaves every property null.
 * Several fields come in pairs of a numeric and a String value with related names, such as Price
 * and PriceRange or BuyerGender and BuyerGenderName, and the class never keeps a pair consistent,
 * so whoever fills the object must set both.
 */
package com.zalnevo.generator.entity;

public class IntentionEntity {

    /**
     * Boxed Long rather than long, so an unset id is null instead of 0; the same holds for every
     * numeric field here.
     */
    private Long id;
    /**
     * Field names from here on start with a capital letter, unlike id; the accessors still use the
     * usual get/set prefix, giving getIntentionId and setIntentionId.
     */
    private Integer IntentionId;
    /**
     * StatusId and Status are stored independently; setting one does not update the other.
     */
    private Integer StatusId;
    private String Status;
    private Integer CategoryId;
    private String CategoryName;
    private Integer BrandId;
    private String BrandName;
    private Integer ModelId;
    private String ModelName;
    /**
     * Price, Tonnage, Years and Hours each sit next to a String range field; the two are separate
     * values with no conversion between them.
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
     * Province and City hold Integer values beside their names; nothing here checks that a name
     * matches its number.
     */
    private Integer Province;
    private String ProvinceName;
    private Integer City;
    private String CityName;
    private Integer CloseStatus;
    /**
     * The Long time fields carry no unit here; TimeUtil's methods expect epoch milliseconds, so
     * values passed there must be in that unit.
     */
    private Long IntentionCreateTime;
    private Long UpdateTime;
    private String BuyerMobile;
    private String BuyerName;
    private Integer BuyerGender;
    private String BuyerGenderName;
    /**
     * Held as a single String; nothing in this class parses or splits it.
     */
    private String IntentionLogListStr;
    private String Remark;
    private String CityManageName;
    private String CityManageMobile;
    private Long ModelCreateTime;

    /**
     * Needed alongside the full constructor because declaring any constructor removes Java's
     * implicit no-argument one; every field starts null.
     */
    public IntentionEntity() {
    }

    /**
     * Parameters are assigned strictly by position, and many neighbours share a type, so swapping
     * two Integer or two String arguments still compiles; keep the order in step with the field
     * list when adding a property.
     */
    public IntentionEntity(Long id, Integer IntentionId, Integer StatusId, String Status, Integer CategoryId, String CategoryName, Integer BrandId, String BrandName, Integer ModelId, String ModelName, Integer Price, String PriceRange, Integer Tonnage, String TonnageRange, Integer Years, String YearsRange, Integer Hours, String HoursRange, Integer Province, String ProvinceName, Integer City, String CityName, Integer CloseStatus, Long IntentionCreateTime, Long UpdateTime, String BuyerMobile, String BuyerName, Integer BuyerGender, String BuyerGenderName, String IntentionLogListStr, String Remark, String CityManageName, String CityManageMobile, Long ModelCreateTime) {
        // Parameter names shadow the fields, so this. is what makes each assignment reach the
        // field rather than the parameter itself.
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

    /**
     * Getters return the stored value as is, so an unset field comes back as null and unboxing it
     * into a primitive throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    /**
     * Setters accept null and apply no validation or range check.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIntentionId() {
        return IntentionId;
    }

    public void setIntentionId(Integer IntentionId) {
        this.IntentionId = IntentionId;
    }

    public Integer getStatusId() {
        return StatusId;
    }

    public void setStatusId(Integer StatusId) {
        this.StatusId = StatusId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Integer getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Integer CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public Integer getBrandId() {
        return BrandId;
    }

    public void setBrandId(Integer BrandId) {
        this.BrandId = BrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public Integer getModelId() {
        return ModelId;
    }

    public void setModelId(Integer ModelId) {
        this.ModelId = ModelId;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String ModelName) {
        this.ModelName = ModelName;
    }

    public Integer getPrice() {
        return Price;
    }

    public void setPrice(Integer Price) {
        this.Price = Price;
    }

    public String getPriceRange() {
        return PriceRange;
    }

    public void setPriceRange(String PriceRange) {
        this.PriceRange = PriceRange;
    }

    public Integer getTonnage() {
        return Tonnage;
    }

    public void setTonnage(Integer Tonnage) {
        this.Tonnage = Tonnage;
    }

    public String getTonnageRange() {
        return TonnageRange;
    }

    public void setTonnageRange(String TonnageRange) {
        this.TonnageRange = TonnageRange;
    }

    public Integer getYears() {
        return Years;
    }

    public void setYears(Integer Years) {
        this.Years = Years;
    }

    public String getYearsRange() {
        return YearsRange;
    }

    public void setYearsRange(String YearsRange) {
        this.YearsRange = YearsRange;
    }

    public Integer getHours() {
        return Hours;
    }

    public void setHours(Integer Hours) {
        this.Hours = Hours;
    }

    public String getHoursRange() {
        return HoursRange;
    }

    public void setHoursRange(String HoursRange) {
        this.HoursRange = HoursRange;
    }

    public Integer getProvince() {
        return Province;
    }

    public void setProvince(Integer Province) {
        this.Province = Province;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public Integer getCity() {
        return City;
    }

    public void setCity(Integer City) {
        this.City = City;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    /**
     * CloseStatus has no constants or checks here, so any Integer, including null, is accepted.
     */
    public Integer getCloseStatus() {
        return CloseStatus;
    }

    public void setCloseStatus(Integer CloseStatus) {
        this.CloseStatus = CloseStatus;
    }

    public Long getIntentionCreateTime() {
        return IntentionCreateTime;
    }

    public void setIntentionCreateTime(Long IntentionCreateTime) {
        this.IntentionCreateTime = IntentionCreateTime;
    }

    public Long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(Long UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    /**
     * Kept as a String, so leading zeros or a prefix survive as given; nothing here validates the
     * format.
     */
    public String getBuyerMobile() {
        return BuyerMobile;
    }

    public void setBuyerMobile(String BuyerMobile) {
        this.BuyerMobile = BuyerMobile;
    }

    public String getBuyerName() {
        return BuyerName;
    }

    public void setBuyerName(String BuyerName) {
        this.BuyerName = BuyerName;
    }

    public Integer getBuyerGender() {
        return BuyerGender;
    }

    public void setBuyerGender(Integer BuyerGender) {
        this.BuyerGender = BuyerGender;
    }

    public String getBuyerGenderName() {
        return BuyerGenderName;
    }

    public void setBuyerGenderName(String BuyerGenderName) {
        this.BuyerGenderName = BuyerGenderName;
    }

    public String getIntentionLogListStr() {
        return IntentionLogListStr;
    }

    public void setIntentionLogListStr(String IntentionLogListStr) {
        this.IntentionLogListStr = IntentionLogListStr;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getCityManageName() {
        return CityManageName;
    }

    public void setCityManageName(String CityManageName) {
        this.CityManageName = CityManageName;
    }

    public String getCityManageMobile() {
        return CityManageMobile;
    }

    public void setCityManageMobile(String CityManageMobile) {
        this.CityManageMobile = CityManageMobile;
    }

    /**
     * ModelCreateTime is set on its own, like IntentionCreateTime and UpdateTime; none of the
     * three times is derived from another.
     */
    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

}
