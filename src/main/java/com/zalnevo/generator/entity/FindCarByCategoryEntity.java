/*
 * Same 29 fields, types and constructor order as FindCarByBrandEntity, but as a separate mutable
 * holder. No code converts between the two, so a change to one class's fields or parameter order
 * is not reflected in the other. The no-argument constructor leaves everything null, the full
 * constructor assigns by position, and each accessor touches only its own field.
 */
package com.zalnevo.generator.entity;

/**
 * 按品类找车的设备信息
 */
public class FindCarByCategoryEntity {
    /**
     * id is a Long while EqId is an Integer, so an equipment id above 2147483647 cannot be held in
     * EqId.
     */
    private Long id;
    // 设备id
    private Integer EqId;
    // 品类
    private String Category;
    // 品牌
    private String Brand;
    // 车系
    private String Model;
    // 价格
    private String Price;
    // 省
    private String Province;
    // 城市
    private String City;
    /**
     * A String date, unlike the Long Buydate, so the class cannot order or compare the two.
     */
    private String Outdate;
    // 设备购买时间
    private Long Buydate;
    // 设备状态id
    private Integer StatusId;
    // 设备状态
    private String Status;
    // 第一张图片的url
    private String Imagepathone;
    // 第二张图片的url
    private String Imagepathtwo;
    // 第三张图片的url
    private String Imagepaththree;
    // 百分比
    private Integer Percent;
    // 品牌id
    private Integer ParamBrandId;
    // 品类id
    private Integer ParamCategoryId;
    // 检测状态
    private Integer InspectStatus;
    /**
     * Stored independently of InspectStatus; setting either one does not update the other.
     */
    private String InspectStatusName;
    // 工作时间
    private Integer Hours;
    /**
     * Any String or null is accepted; no URL format is checked.
     */
    private String HttpUrl;
    /**
     * A raw Long with no unit fixed by the class.
     */
    private Long UpdateTime;
    /**
     * Not derived from UpdateTime; both must be set separately to stay consistent.
     */
    private String UpdateTimeStr;
    private Long ModelCreateTime;
    // 设备等级id
    private Integer LevelId;
    // 设备等级名称
    private String LevelName;
    // 是否检测
    private Boolean IsInspect;
    // 是否有质保期
    private Boolean IsQuality;

    public FindCarByCategoryEntity() {

    }

    public FindCarByCategoryEntity(Long id, Integer eqId, String category, String brand, String model, String price,
            String province, String city, String outdate, Long buydate, Integer statusId, String status,
            String imagepathone, String imagepathtwo, String imagepaththree, Integer percent, Integer paramBrandId,
            Integer paramCategoryId, Integer inspectStatus, String inspectStatusName, Integer hours, String httpUrl,
            Long updateTime, String updateTimeStr, Long modelCreateTime, Integer levelId, String levelName,
            Boolean isInspect, Boolean isQuality) {
        // Assignments follow declaration order, so a parameter reordered in the signature without
        // moving its assignment still compiles but mismatches whenever types coincide.
        this.id = id;
        EqId = eqId;
        Category = category;
        Brand = brand;
        Model = model;
        Price = price;
        Province = province;
        City = city;
        // Outdate and Buydate are adjacent parameters of different types, so unlike the
        // neighbouring String runs, swapping these two fails to compile.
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

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    /**
     * 设置：设备id
     */
    public void setEqId(Integer EqId) {
        this.EqId = EqId;
    }

    /**
     * 获取：设备id
     */
    public Integer getEqId() {
        return EqId;
    }

    /**
     * 设置：品类
     */
    public void setCategory(String Category) {
        this.Category = Category;
    }

    /**
     * 获取：品类
     */
    public String getCategory() {
        return Category;
    }

    /**
     * 设置：品牌
     */
    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    /**
     * 获取：品牌
     */
    public String getBrand() {
        return Brand;
    }

    /**
     * 设置：车系
     */
    public void setModel(String Model) {
        this.Model = Model;
    }

    /**
     * 获取：车系
     */
    public String getModel() {
        return Model;
    }

    /**
     * 设置：价格
     */
    public void setPrice(String Price) {
        this.Price = Price;
    }

    /**
     * 获取：价格
     */
    public String getPrice() {
        return Price;
    }

    /**
     * 设置：省
     */
    public void setProvince(String Province) {
        this.Province = Province;
    }

    /**
     * 获取：省
     */
    public String getProvince() {
        return Province;
    }

    /**
     * 设置：城市
     */
    public void setCity(String City) {
        this.City = City;
    }

    /**
     * 获取：城市
     */
    public String getCity() {
        return City;
    }

    public void setOutdate(String Outdate) {
        this.Outdate = Outdate;
    }

    public String getOutdate() {
        return Outdate;
    }

    /**
     * 设置：设备购买时间
     */
    public void setBuydate(Long Buydate) {
        this.Buydate = Buydate;
    }

    /**
     * 获取：设备购买时间
     */
    public Long getBuydate() {
        return Buydate;
    }

    /**
     * 设置：设备状态id
     */
    public void setStatusId(Integer StatusId) {
        this.StatusId = StatusId;
    }

    /**
     * 获取：设备状态id
     */
    public Integer getStatusId() {
        return StatusId;
    }

    /**
     * 设置：设备状态
     */
    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * 获取：设备状态
     */
    public String getStatus() {
        return Status;
    }

    /**
     * 设置：第一张图片的url
     */
    public void setImagepathone(String Imagepathone) {
        // The three image paths are separate fields; an absent image is null, and nothing shifts
        // the later paths forward to fill a gap.
        this.Imagepathone = Imagepathone;
    }

    /**
     * 获取：第一张图片的url
     */
    public String getImagepathone() {
        return Imagepathone;
    }

    /**
     * 设置：第二张图片的url
     */
    public void setImagepathtwo(String Imagepathtwo) {
        this.Imagepathtwo = Imagepathtwo;
    }

    /**
     * 获取：第二张图片的url
     */
    public String getImagepathtwo() {
        return Imagepathtwo;
    }

    /**
     * 设置：第三张图片的url
     */
    public void setImagepaththree(String Imagepaththree) {
        this.Imagepaththree = Imagepaththree;
    }

    /**
     * 获取：第三张图片的url
     */
    public String getImagepaththree() {
        return Imagepaththree;
    }

    /**
     * 设置：百分比
     */
    public void setPercent(Integer Percent) {
        // No range check; any Integer, including negative values or null, is stored.
        this.Percent = Percent;
    }

    /**
     * 获取：百分比
     */
    public Integer getPercent() {
        return Percent;
    }

    /**
     * 设置：品牌id
     */
    public void setParamBrandId(Integer ParamBrandId) {
        this.ParamBrandId = ParamBrandId;
    }

    /**
     * 获取：品牌id
     */
    public Integer getParamBrandId() {
        return ParamBrandId;
    }

    /**
     * 设置：品类id
     */
    public void setParamCategoryId(Integer ParamCategoryId) {
        this.ParamCategoryId = ParamCategoryId;
    }

    /**
     * 获取：品类id
     */
    public Integer getParamCategoryId() {
        return ParamCategoryId;
    }

    /**
     * 设置：检测状态
     */
    public void setInspectStatus(Integer InspectStatus) {
        // Null is stored as given, so callers unboxing the getter result must handle it.
        this.InspectStatus = InspectStatus;
    }

    /**
     * 获取：检测状态
     */
    public Integer getInspectStatus() {
        return InspectStatus;
    }

    public void setInspectStatusName(String InspectStatusName) {
        this.InspectStatusName = InspectStatusName;
    }

    public String getInspectStatusName() {
        return InspectStatusName;
    }

    /**
     * 设置：工作时间
     */
    public void setHours(Integer Hours) {
        this.Hours = Hours;
    }

    /**
     * 获取：工作时间
     */
    public Integer getHours() {
        return Hours;
    }

    public void setHttpUrl(String HttpUrl) {
        // Written as given; no check that the link points anywhere.
        this.HttpUrl = HttpUrl;
    }

    public String getHttpUrl() {
        return HttpUrl;
    }

    public void setUpdateTime(Long UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public Long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTimeStr(String UpdateTimeStr) {
        // Replaces only the text form; UpdateTime keeps its previous value.
        this.UpdateTimeStr = UpdateTimeStr;
    }

    public String getUpdateTimeStr() {
        return UpdateTimeStr;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    /**
     * 设置：设备等级id
     */
    public void setLevelId(Integer LevelId) {
        // LevelId and LevelName are written by separate setters, so a new id leaves the old name
        // in place.
        this.LevelId = LevelId;
    }

    /**
     * 获取：设备等级id
     */
    public Integer getLevelId() {
        return LevelId;
    }

    /**
     * 设置：设备等级名称
     */
    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    /**
     * 获取：设备等级名称
     */
    public String getLevelName() {
        return LevelName;
    }

    /**
     * 设置：是否检测
     */
    public void setIsInspect(Boolean IsInspect) {
        // Boolean wrapper, so the flag can be null as well as true or false.
        this.IsInspect = IsInspect;
    }

    /**
     * 获取：是否检测
     */
    public Boolean getIsInspect() {
        return IsInspect;
    }

    /**
     * 设置：是否有质保期
     */
    public void setIsQuality(Boolean IsQuality) {
        this.IsQuality = IsQuality;
    }

    /**
     * 获取：是否有质保期
     */
    public Boolean getIsQuality() {
        // Returns null when unset; using the result directly in a condition throws a
        // NullPointerException on unboxing.
        return IsQuality;
    }
}
