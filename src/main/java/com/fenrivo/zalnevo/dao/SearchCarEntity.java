/*
 * Holds one car search result as a mutable bean of 29 fields, filled either through the
 * all-arguments constructor or field by field through the setters, and read back through the
 * getters. Every field uses a wrapper type, so null stands for an absent value and callers must
 * check before unboxing. No method validates, converts or cross-checks values: each setter stores
 * exactly what it is given and each getter returns it unchanged.
 */
package com.fenrivo.zalnevo.dao;

public class SearchCarEntity {
	/**
	 * Long key; it is the only field the one-argument constructor sets, and it stays null with the
	 * no-argument constructor.
	 */
	private Long id;
	private Integer EqId;
	private String Category;
	private String Brand;
	private String Model;
	/**
	 * Price is kept as text, so any arithmetic on it needs parsing by the caller.
	 */
	private String Price;
	private String Province;
	private String City;
	private String Outdate;
	private Long Buydate;
	/**
	 * StatusId and Status, like InspectStatus and InspectStatusName, UpdateTime and UpdateTimeStr,
	 * and LevelId and LevelName, are stored independently; setting one never updates its partner,
	 * and nothing here keeps a pair in agreement.
	 */
	private Integer StatusId;
	private String Status;
	private String Imagepathone;
	private String Imagepathtwo;
	private String Imagepaththree;
	private Integer Percent;
	private Integer ParamBrandId;
	private Integer ParamCategoryId;
	private Integer InspectStatus;
	private String InspectStatusName;
	private Integer Hours;
	private String HttpUrl;
	private Long UpdateTime;
	private String UpdateTimeStr;
	private Long ModelCreateTime;
	private Integer LevelId;
	private String LevelName;
	/**
	 * The two Boolean flags may be null, and unboxing a null into a boolean throws
	 * NullPointerException.
	 */
	private Boolean IsInspect;
	private Boolean IsQuality;

	
	/**
	 * Leaves every field null.
	 */
	public SearchCarEntity() {
	}

	public SearchCarEntity(Long id) {
		this.id = id;
	}

	/**
	 * Assigns the 29 arguments to fields in declaration order; several neighbours share a type,
	 * such as Imagepathone, Imagepathtwo and Imagepaththree, so swapped arguments still compile
	 * but land in the wrong fields.
	 */
	public SearchCarEntity(Long id, Integer EqId, String Category,
			String Brand, String Model, String Price, String Province,
			String City, String Outdate, Long Buydate, Integer StatusId,
			String Status, String Imagepathone, String Imagepathtwo,
			String Imagepaththree, Integer Percent, Integer ParamBrandId,
			Integer ParamCategoryId, Integer InspectStatus,
			String InspectStatusName, Integer Hours, String HttpUrl,
			Long UpdateTime, String UpdateTimeStr, Long ModelCreateTime,
		    Integer LevelId, String LevelName,Boolean IsInspect, Boolean IsQuality) {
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

	public Long getId() {
		return id;
	}

	/**
	 * Replaces the key with no check; null is accepted.
	 */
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

	/**
	 * Percent is an Integer with no range check, so a negative value or one above 100 is stored as
	 * given.
	 */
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
	 * UpdateTimeStr is a separate text field that this getter neither reads nor derives from
	 * UpdateTime.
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

	/**
	 * Returns the Boolean wrapper, not a primitive; a null result must be handled before use in a
	 * condition.
	 */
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
	 * Stores the flag as given; null is accepted and later returned by getIsQuality.
	 */
	public void setIsQuality(Boolean IsQuality) {
		this.IsQuality = IsQuality;
	}

}
