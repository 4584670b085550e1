/*
 * Holds one record as plain mutable fields keyed by a Long id, with no logic beyond storing and
 * returning values. Every field is a boxed type, so null stands for an absent value, and nothing
 * validates or converts data on the way in or out. Instances are built with the no-argument
 * constructor plus setters, the id-only constructor, or the full positional constructor, and are
 * read back through the getters.
 */
package com.fenrivo.zalnevo.dao;

/**
 * 通过品牌库存表
 */
public class FindCarByBrandEntity {

    /**
     * Row key. The id-only constructor sets just this field and leaves every other field null.
     */
    private Long id;
    private Integer EqId;           //ID
    private String Category;
    private String Brand;           //品牌
    private String Model;
    /**
     * Price is kept as text, so sorting or comparing prices numerically needs parsing by the
     * caller.
     */
    private String Price;           //售价
    private String Province;        //省
    private String City;            //市
    /**
     * Outdate is a String while Buydate is a Long, so the two dates cannot be compared without
     * converting one of them first.
     */
    private String Outdate;
    private Long Buydate;           //购买日期
    /**
     * StatusId and Status are separate fields, and setting one never touches the other, so callers
     * must keep the pair consistent themselves.
     */
    private Integer StatusId;       //状态ID
    private String Status;          //状态名称
    /**
     * The three image paths are fixed separate fields, not a list. An unused slot simply stays
     * null.
     */
    private String Imagepathone;    //图片1
    private String Imagepathtwo;    //图片2
    private String Imagepaththree;  //图片3
    private Integer Percent;        //成新度
    private Integer ParamBrandId;   //品牌ID
    private Integer ParamCategoryId;
    /**
     * As with the status pair, InspectStatus and InspectStatusName are set independently and are
     * not checked against each other.
     */
    private Integer InspectStatus;  //检验报告状态ID
    private String InspectStatusName;//检验报告状态名称
    private Integer Hours;          //工作时间
    private String HttpUrl;
    /**
     * UpdateTimeStr is not derived from this value. Changing UpdateTime leaves the string
     * unchanged unless it is set as well.
     */
    private Long UpdateTime;         //更新时间
    private String UpdateTimeStr;    //更新时间字符串
    private Long ModelCreateTime;    //表模型创建时间

    /**
     * LevelId and LevelName follow the same rule: each setter changes only its own field.
     */
    private Integer LevelId;        //自检等级Id
    private String LevelName;       //自检等级
    /**
     * These Boolean flags can be null. Unboxing a null getIsInspect or getIsQuality result into a
     * primitive boolean throws NullPointerException.
     */
    private Boolean IsInspect;      //是否完成报告
    private Boolean IsQuality;      //报告是否合格
    /**
     * Leaves every field null, for building an instance step by step through setters.
     */
    public FindCarByBrandEntity() {
    }

    public FindCarByBrandEntity(Long id) {
        this.id = id;
    }

    /**
     * Assigns strictly by position. Many neighbouring parameters share a type (String, Integer or
     * Long), so passing two of them in swapped order still compiles and silently stores each value
     * in the other's field. LevelId, LevelName, IsInspect and IsQuality come after
     * ModelCreateTime, at the end of the list.
     */
    public FindCarByBrandEntity(Long id, Integer EqId, String Category, String Brand, String Model, String Price, String Province, String City, String Outdate, Long Buydate, Integer StatusId, String Status, String Imagepathone, String Imagepathtwo, String Imagepaththree, Integer Percent, Integer ParamBrandId, Integer ParamCategoryId, Integer InspectStatus,String InspectStatusName, Integer Hours, String HttpUrl, Long UpdateTime, String UpdateTimeStr, Long ModelCreateTime,Integer LevelId,String LevelName,Boolean IsInspect,Boolean IsQuality) {
        this.id = id;
        this.EqId = EqId;
        this.Category = Category;
        this.Brand = Brand;
        this.Model = Model;
        this.Price = Price;
        this.Province = Province;
        this.City = City;
        this.Outdate = Outdate;
        this.Buydate = Buydate;
        this.StatusId = StatusId;
        this.Status = Status;
        this.Imagepathone = Imagepathone;
        this.Imagepathtwo = Imagepathtwo;
        this.Imagepaththree = Imagepaththree;
        this.Percent = Percent;
        this.ParamBrandId = ParamBrandId;
        this.ParamCategoryId = ParamCategoryId;
        this.InspectStatus = InspectStatus;
        this.InspectStatusName = InspectStatusName;
        this.Hours = Hours;
        this.HttpUrl = HttpUrl;
        this.UpdateTime = UpdateTime;
        this.UpdateTimeStr = UpdateTimeStr;
        this.ModelCreateTime = ModelCreateTime;
        this.LevelId = LevelId;
        this.LevelName = LevelName;
        this.IsInspect = IsInspect;
        this.IsQuality = IsQuality;
    }

    /**
     * Getters return the stored reference as is, and setters store their argument without checks,
     * so null is accepted and returned for every field.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEqId() {
        return EqId;
    }

    public void setEqId(Integer EqId) {
        this.EqId = EqId;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getOutdate() {
        return Outdate;
    }

    public void setOutdate(String Outdate) {
        this.Outdate = Outdate;
    }

    public Long getBuydate() {
        return Buydate;
    }

    public void setBuydate(Long Buydate) {
        this.Buydate = Buydate;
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

    public String getImagepathone() {
        return Imagepathone;
    }

    public void setImagepathone(String Imagepathone) {
        this.Imagepathone = Imagepathone;
    }

    public String getImagepathtwo() {
        return Imagepathtwo;
    }

    public void setImagepathtwo(String Imagepathtwo) {
        this.Imagepathtwo = Imagepathtwo;
    }

    public String getImagepaththree() {
        return Imagepaththree;
    }

    public void setImagepaththree(String Imagepaththree) {
        this.Imagepaththree = Imagepaththree;
    }

    public Integer getPercent() {
        return Percent;
    }

    public void setPercent(Integer Percent) {
        this.Percent = Percent;
    }

    public Integer getParamBrandId() {
        return ParamBrandId;
    }

    public void setParamBrandId(Integer ParamBrandId) {
        this.ParamBrandId = ParamBrandId;
    }

    public Integer getParamCategoryId() {
        return ParamCategoryId;
    }

    public void setParamCategoryId(Integer ParamCategoryId) {
        this.ParamCategoryId = ParamCategoryId;
    }

    public Integer getInspectStatus() {
        return InspectStatus;
    }

    public void setInspectStatus(Integer InspectStatus) {
        this.InspectStatus = InspectStatus;
    }

    public String getInspectStatusName() {
        return InspectStatusName;
    }

    public void setInspectStatusName(String InspectStatusName) {
        this.InspectStatusName = InspectStatusName;
    }

    public Integer getHours() {
        return Hours;
    }

    public void setHours(Integer Hours) {
        this.Hours = Hours;
    }

    public String getHttpUrl() {
        return HttpUrl;
    }

    public void setHttpUrl(String HttpUrl) {
        this.HttpUrl = HttpUrl;
    }

    /**
     * Returns only the numeric time. The text form comes separately from getUpdateTimeStr.
     */
    public Long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(Long UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getUpdateTimeStr() {
        return UpdateTimeStr;
    }

    public void setUpdateTimeStr(String UpdateTimeStr) {
        this.UpdateTimeStr = UpdateTimeStr;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

    public Integer getLevelId() {
        return LevelId;
    }

    public void setLevelId(Integer LevelId) {
        this.LevelId = LevelId;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    public Boolean getIsInspect() {
        return IsInspect;
    }

    public void setIsInspect(Boolean IsInspect) {
        this.IsInspect = IsInspect;
    }

    public Boolean getIsQuality() {
        return IsQuality;
    }

    /**
     * Like every other setter it accepts null, which puts the flag back into the unset state that
     * unboxing cannot handle.
     */
    public void setIsQuality(Boolean IsQuality) {
        this.IsQuality = IsQuality;
    }
}
