/*
 * Mutable record of one equipment listing with 29 fields: ids, category, brand and model names,
 * price, location, dates, status, three image paths, inspection and level data, working hours, a
 * detail link and timestamps. The no-argument constructor leaves every field null, and the
 * 29-argument constructor copies each parameter into the field at the same position in declaration
 * order. Each setter and getter writes or returns only its own field. Paired fields, such as an id
 * and its name or a time and its string form, are therefore never kept in step by this class.
 */
package com.zalnevo.generator.entity;

/**
 * 按品牌找车的设备信息
 */
public class FindCarByBrandEntity {
    // 自增列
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
     * Outdate is a String while Buydate is a Long, so the two dates cannot be compared without
     * converting one of them.
     */
    private String Outdate;
    // 设备购买时间
    private Long Buydate;
    // 设备状态id
    private Integer StatusId;
    // 设备状态
    private String Status;
    // 第一张图片
    private String Imagepathone;
    // 第二张图片
    private String Imagepathtwo;
    // 第三张图片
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
     * Set independently of InspectStatus; changing one leaves the other as it was.
     */
    private String InspectStatusName;
    // 工作小时
    private Integer Hours;
    // 设备详情页的Url
    private String HttpUrl;
    // 更新时间
    private Long UpdateTime;
    // 更新时间字符串
    private String UpdateTimeStr;
    /**
     * A Long timestamp separate from UpdateTime; the constructor takes it as its 25th argument,
     * between updateTimeStr and levelId.
     */
    private Long ModelCreateTime;
    // 设备等级id
    private Integer LevelId;
    // 设备等级名称
    private String LevelName;
    // 是否检测
    private Boolean IsInspect;
    // 是否有质保期
    private Boolean IsQuality;

    public FindCarByBrandEntity() {

    }

    public FindCarByBrandEntity(Long id, Integer eqId, String category, String brand, String model, String price,
            String province, String city, String outdate, Long buydate, Integer statusId, String status,
            String imagepathone, String imagepathtwo, String imagepaththree, Integer percent, Integer paramBrandId,
            Integer paramCategoryId, Integer inspectStatus, String inspectStatusName, Integer hours, String httpUrl,
            Long updateTime, String updateTimeStr, Long modelCreateTime, Integer levelId, String levelName,
            Boolean isInspect, Boolean isQuality) {
        // With 29 positional parameters and runs of one type, a misplaced argument still compiles.
        // The runs are seven Strings from category to outdate, three image Strings, and four
        // Integers from percent to inspectStatus. For example, swapping province and city stores
        // each in the other's field.
        this.id = id;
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

    /**
     * 设置：自增列
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取：自增列
     */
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
        // Price is text, so sorting by it compares characters: "900" orders after "1000" because
        // '9' is greater than '1'.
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
     * 设置：第一张图片
     */
    public void setImagepathone(String Imagepathone) {
        this.Imagepathone = Imagepathone;
    }

    /**
     * 获取：第一张图片
     */
    public String getImagepathone() {
        return Imagepathone;
    }

    /**
     * 设置：第二张图片
     */
    public void setImagepathtwo(String Imagepathtwo) {
        this.Imagepathtwo = Imagepathtwo;
    }

    /**
     * 获取：第二张图片
     */
    public String getImagepathtwo() {
        return Imagepathtwo;
    }

    /**
     * 设置：第三张图片
     */
    public void setImagepaththree(String Imagepaththree) {
        this.Imagepaththree = Imagepaththree;
    }

    /**
     * 获取：第三张图片
     */
    public String getImagepaththree() {
        return Imagepaththree;
    }

    /**
     * 设置：百分比
     */
    public void setPercent(Integer Percent) {
        // Percent is an unbounded Integer; values below 0 or above 100 are stored unchanged.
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
        // Paired with the Brand name string, but the class never checks that both describe the
        // same brand.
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
     * 设置：工作小时
     */
    public void setHours(Integer Hours) {
        // Hours may be null, so a caller must check it before unboxing into an int.
        this.Hours = Hours;
    }

    /**
     * 获取：工作小时
     */
    public Integer getHours() {
        return Hours;
    }

    /**
     * 设置：设备详情页的Url
     */
    public void setHttpUrl(String HttpUrl) {
        this.HttpUrl = HttpUrl;
    }

    /**
     * 获取：设备详情页的Url
     */
    public String getHttpUrl() {
        return HttpUrl;
    }

    /**
     * 设置：更新时间
     */
    public void setUpdateTime(Long UpdateTime) {
        // UpdateTime and UpdateTimeStr are independent; after only this setter runs,
        // getUpdateTimeStr still returns the old text.
        this.UpdateTime = UpdateTime;
    }

    /**
     * 获取：更新时间
     */
    public Long getUpdateTime() {
        return UpdateTime;
    }

    /**
     * 设置：更新时间字符串
     */
    public void setUpdateTimeStr(String UpdateTimeStr) {
        this.UpdateTimeStr = UpdateTimeStr;
    }

    /**
     * 获取：更新时间字符串
     */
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
        // LevelId and LevelName are set separately, so updating the id leaves the name unchanged.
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
        // IsInspect, a Boolean, is held apart from the Integer InspectStatus, so the two can
        // disagree; null is also accepted.
        this.IsInspect = IsInspect;
    }

    /**
     * 获取：是否检测
     */
    public Boolean getIsInspect() {
        // Because the type is the Boolean wrapper, JavaBeans naming treats this as a property
        // named isInspect, not inspect.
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
        // Returns null when unset, and using that directly in a condition unboxes it and throws a
        // NullPointerException.
        return IsQuality;
    }
}
