/*
 * Holds one equipment search result as a mutable bean whose values live in boxed fields, so null
 * marks a value never supplied. The empty constructor leaves every field null so the fields can be
 * filled through setters. The full constructor takes each value in the same order the fields are
 * declared. Getters return the field as stored and setters store their argument unchanged, with no
 * check, conversion or derived value anywhere. Pairs such as StatusId and Status, LevelId and
 * LevelName, or UpdateTime and UpdateTimeStr are set separately, and nothing here keeps a pair in
 * step.
 */
package com.zalnevo.generator.entity;

public class SearchCarEntity {

    /**
     * This is the only lowercase field, so it is the only one the constructor must assign through
     * this; its parameter has the identical name and would otherwise shadow it.
     */
    private Long id;//自增款码
    /**
     * Boxed, so it stays null until set. Unboxing a null EqId into an int throws
     * NullPointerException, so a caller needing a primitive must check first.
     */
    private Integer EqId;//设备id
    private String Category;//类目
    private String Brand;//品牌
    private String Model;//型号，规格
    /**
     * Held as text, not as a number, so string comparison misorders prices:
     * "900".compareTo("1000") is positive because '9' sorts after '1'. Parse the value before
     * comparing or summing.
     */
    private String Price;//参考价格
    private String Province;//参考价格省
    private String City;//参考价格市
    /**
     * This date is a String while Buydate is a Long, so the two need different handling and cannot
     * be compared directly.
     */
    private String Outdate;//出厂日期,年月
    private Long Buydate;//购买年份（年）
    private Integer StatusId;//状态，带修/自用
    private String Status;//状态
    private String Imagepathone;//机械照片path
    private String Imagepathtwo;//检测报告path中第一张
    private String Imagepaththree;//检测报告封面path
    private Integer Percent;
    private Integer ParamBrandId;//品牌id
    private Integer ParamCategoryId;//类型id
    private Integer InspectStatus;//验车状态
    private String InspectStatusName;//验车状态名称
    private Integer Hours;//工作小时
    private String HttpUrl;
    private Long UpdateTime;
    /**
     * Set independently of UpdateTime, and neither is computed from the other. If only one is
     * updated, the formatted string can disagree with the number.
     */
    private String UpdateTimeStr;
    private Long ModelCreateTime;
    private Integer LevelId;
    private String LevelName;
    /**
     * A Boolean wrapper, so besides true and false it can be null. Callers must not treat null as
     * false without checking.
     */
    private Boolean IsInspect;//验车状态
    private Boolean IsQuality;//超级质保

    public SearchCarEntity(){

    }

    /**
     * Arguments map by position only, and long runs share a type: category, brand, model, price,
     * province and city are all String. Swapping two of them still compiles and silently stores
     * each value in the other's field.
     */
    public SearchCarEntity(Long id, Integer eqId, String category, String brand, String model, String price, String province, String city, String outdate, Long buydate, Integer statusId, String status, String imagepathone, String imagepathtwo, String imagepaththree, Integer percent, Integer paramBrandId, Integer paramCategoryId, Integer inspectStatus, String inspectStatusName, Integer hours, String httpUrl, Long updateTime, String updateTimeStr, Long modelCreateTime, Integer levelId, String levelName, Boolean isInspect, Boolean isQuality) {
        this.id = id;
        // This works without this. only because Java names are case-sensitive, so EqId and eqId
        // differ. If a field were renamed to match its parameter exactly, this line would assign
        // the parameter to itself and leave the field null.
        EqId = eqId;
        Category = category;
        Brand = brand;
        Model = model;
        Price = price;
        Province = province;
        City = city;
        Outdate = outdate;
        Buydate = buydate;
        StatusId = statusId;
        Status = status;
        Imagepathone = imagepathone;
        Imagepathtwo = imagepathtwo;
        Imagepaththree = imagepaththree;
        Percent = percent;
        ParamBrandId = paramBrandId;
        ParamCategoryId = paramCategoryId;
        InspectStatus = inspectStatus;
        InspectStatusName = inspectStatusName;
        Hours = hours;
        HttpUrl = httpUrl;
        UpdateTime = updateTime;
        UpdateTimeStr = updateTimeStr;
        ModelCreateTime = modelCreateTime;
        LevelId = levelId;
        LevelName = levelName;
        IsInspect = isInspect;
        IsQuality = isQuality;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Bean introspection takes the property name from this getter, not from the field. The
     * property is therefore eqId with a lowercase e, even though the field is EqId.
     */
    public Integer getEqId() {
        return EqId;
    }

    public void setEqId(Integer eqId) {
        EqId = eqId;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getOutdate() {
        return Outdate;
    }

    public void setOutdate(String outdate) {
        Outdate = outdate;
    }

    public Long getBuydate() {
        return Buydate;
    }

    public void setBuydate(Long buydate) {
        Buydate = buydate;
    }

    public Integer getStatusId() {
        return StatusId;
    }

    public void setStatusId(Integer statusId) {
        StatusId = statusId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getImagepathone() {
        return Imagepathone;
    }

    public void setImagepathone(String imagepathone) {
        Imagepathone = imagepathone;
    }

    public String getImagepathtwo() {
        return Imagepathtwo;
    }

    public void setImagepathtwo(String imagepathtwo) {
        Imagepathtwo = imagepathtwo;
    }

    public String getImagepaththree() {
        return Imagepaththree;
    }

    public void setImagepaththree(String imagepaththree) {
        Imagepaththree = imagepaththree;
    }

    public Integer getPercent() {
        return Percent;
    }

    public void setPercent(Integer percent) {
        Percent = percent;
    }

    public Integer getParamBrandId() {
        return ParamBrandId;
    }

    public void setParamBrandId(Integer paramBrandId) {
        ParamBrandId = paramBrandId;
    }

    public Integer getParamCategoryId() {
        return ParamCategoryId;
    }

    public void setParamCategoryId(Integer paramCategoryId) {
        ParamCategoryId = paramCategoryId;
    }

    public Integer getInspectStatus() {
        return InspectStatus;
    }

    public void setInspectStatus(Integer inspectStatus) {
        InspectStatus = inspectStatus;
    }

    public String getInspectStatusName() {
        return InspectStatusName;
    }

    public void setInspectStatusName(String inspectStatusName) {
        InspectStatusName = inspectStatusName;
    }

    public Integer getHours() {
        return Hours;
    }

    public void setHours(Integer hours) {
        Hours = hours;
    }

    public String getHttpUrl() {
        return HttpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        HttpUrl = httpUrl;
    }

    public Long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(Long updateTime) {
        UpdateTime = updateTime;
    }

    public String getUpdateTimeStr() {
        return UpdateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        UpdateTimeStr = updateTimeStr;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }

    public Integer getLevelId() {
        return LevelId;
    }

    public void setLevelId(Integer levelId) {
        LevelId = levelId;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    /**
     * Bean rules give a Boolean wrapper no is-prefixed accessor, so this getter uses the get
     * prefix and the resulting property name is isInspect.
     */
    public Boolean getIsInspect() {
        return IsInspect;
    }

    public void setIsInspect(Boolean isInspect) {
        IsInspect = isInspect;
    }

    public Boolean getIsQuality() {
        return IsQuality;
    }

    public void setIsQuality(Boolean isQuality) {
        IsQuality = isQuality;
    }
}
