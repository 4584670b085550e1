/*
 * Plain mutable holder for one record whose fields are all boxed types, so each may be null. The
 * fields cover an id, descriptive text, price, location, several time values, status and level
 * codes with their names, three image paths, a URL and two flags. It has no logic of its own:
 * values go in through the full constructor or the setters and come out unchanged through the
 * getters, with no validation or defaults. Buydate, UpdateTime, ModelCreateTime and OperateTime
 * are Longs, while Outdate and UpdateTimeStr are Strings, and nothing here converts between the
 * two forms.
 */
package com.fenrivo.zalnevo.dao;

public class BrowserHistoryEntity {

    /**
     * Null until set; the id-only constructor sets just this field and leaves every other one
     * null.
     */
    private Long id;
    private Long OperateTime;

	private Integer EqId;

	private String Category;

	private String Brand;

	private String Model;

	private String Price;

	private String Province;

	private String City;

	private String Outdate;

	private Long Buydate;

	/**
	 * StatusId and Status are stored independently, so setting one never updates the other; the
	 * same holds for InspectStatus with InspectStatusName and LevelId with LevelName.
	 */
	private Integer StatusId;

	private String Status;

	private String Imagepathone;

	private String Imagepathtwo;

	private String Imagepaththree;

	/**
	 * No range check is made: any Integer, including a negative value or null, is kept as given.
	 */
	private Integer Percent;

	private Integer ParamBrandId;

	private Integer ParamCategoryId;

	private Integer InspectStatus;

	private String InspectStatusName;

	private Integer Hours;

	private String HttpUrl;

	/**
	 * UpdateTime and UpdateTimeStr are separate fields with no link between them, so a caller that
	 * changes one must keep the other in step itself.
	 */
	private Long UpdateTime;

	private String UpdateTimeStr;

	private Long ModelCreateTime;

	private Integer LevelId;

	private String LevelName;

	/**
	 * As a boxed Boolean this has three states: true, false and null. Code that unboxes it
	 * directly, as in if (getIsInspect()), throws NullPointerException when it is null.
	 */
	private Boolean IsInspect;

	private Boolean IsQuality;

	/**
	 * Leaves every field null; values are then filled in through the setters.
	 */
	public BrowserHistoryEntity() {
	}

	public BrowserHistoryEntity(Long id) {
		this.id = id;
	}

	/**
	 * The parameter list starts with OperateTime and only then id, unlike the order the fields are
	 * declared in. Many neighbouring parameters share a type (several Strings, Integers and Longs
	 * in a row), so swapped arguments still compile, and callers must follow this exact order.
	 */
	public BrowserHistoryEntity(Long OperateTime, Long id, Integer EqId, String Category, String Brand, String Model,
			String Price, String Province, String City, String Outdate, Long Buydate, Integer StatusId, String Status,
			String Imagepathone, String Imagepathtwo , String Imagepaththree , Integer Percent , Integer ParamBrandId , Integer ParamCategoryId, Integer InspectStatus ,
			String InspectStatusName , Integer Hours , String HttpUrl ,Long UpdateTime , String UpdateTimeStr ,Long ModelCreateTime , Integer LevelId ,
			String LevelName , Boolean IsInspect , Boolean IsQuality) {
		this.OperateTime = OperateTime;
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

    public Long getOperateTime() {
        return OperateTime;
    }

    /**
     * The parameter name differs from the field only in the case of its first letter, so the bare
     * name on the left resolves to the field without needing this.
     */
    public void setOperateTime(Long operateTime) {
        OperateTime = operateTime;
    }

    public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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
	 * Returns the stored Boolean as is, which may be null rather than false.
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
