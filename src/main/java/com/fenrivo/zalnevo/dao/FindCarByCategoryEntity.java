/*
 * Holds one car record as plain nullable fields with getters and setters and no further logic. Its
 * 29 fields and the parameters of its full constructor follow the names and order of the
 * properties defined for the FIND_CAR_BY_BRAND_ENTITY table, so the columns of a row line up
 * argument by argument with the constructor. Every field uses a wrapper type, so null can stand
 * for an absent or SQL NULL value.
 */
package com.fenrivo.zalnevo.dao;

/**
 * 按分类品牌型号查找
 * */
public class FindCarByCategoryEntity {
	
	/**
	 * 主键
	 * */
	 private Long id;
	 /**
	  * eqId
	  * */
	 private Integer EqId;
	 /**
	  * *分类
	  * */
	 private String Category;
	 /**
	  * 品牌
	  * */
	 private String Brand;
	 /**
	  * 型号
	  * */
	 private String Model;
	 /**
	  * 价格
	  * */
	 private String Price;
	 /**
	  * 省
	  * */
	 private String Province;
	 /**
	  * 城市
	  * */
	 private String City;
	 /**
	  * 出厂时间
	  * */
	 private String Outdate;
	 /**
	  *购车时间
	  * */
	 private Long Buydate;
	 /**
	  *状态id
	  * */
	 private Integer StatusId;
	 /**
	  * 状态
	  * */
	 private String Status;
	 /**
	  * 车主上传的照片路径
	  * */
	 private String Imagepathone;
	 private String Imagepathtwo;
	 private String Imagepaththree;
	 
	 /**
	  * The fields from Percent through IsQuality carry no docs; the only rule for them is their
	  * type, and each can also hold null.
	  */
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
	 private Boolean IsInspect;
	 private Boolean IsQuality;
    
	 /**
	  * Returns null until an id is set by setId or by a constructor that takes one.
	  */
	 public Long getId() {
		return id;
	}
	 
	 /**
	  * Leaves every field null.
	  */
	 public FindCarByCategoryEntity() {
	    	
	    }
	    

	    /**
	     * Sets only the key; every other field stays null.
	     */
	    public FindCarByCategoryEntity(Long id) {
	        this.id = id;
	    }
	 
	public void setId(Long id) {
		this.id = id;
	}

	public Integer getEqId() {
		return EqId;
	}

	/**
	 * The setters assign the argument as given, with no checks, so null or empty strings are
	 * stored as they are.
	 */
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

	/**
	 * Buydate is a Long while Outdate is a String, so the two dates are held in different types.
	 */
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
	 * Boolean getters return the wrapper, so a caller that unboxes a null IsInspect or IsQuality
	 * gets a NullPointerException.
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

	/**
	 * The parameters run in the same order as the fields; swapping two of the same type, such as
	 * province and city, still compiles but stores each value in the other field.
	 */
	public FindCarByCategoryEntity(Long id, Integer eqId, String category,
			String brand, String model, String price, String province,
			String city, String outdate, Long buydate, Integer statusId,
			String status, String imagepathone, String imagepathtwo,
			String imagepaththree, Integer percent, Integer paramBrandId,
			Integer paramCategoryId, Integer inspectStatus,
			String inspectStatusName, Integer hours, String httpUrl,
			Long updateTime, String updateTimeStr, Long modelCreateTime,
			Integer levelId, String levelName, Boolean isInspect,
			Boolean isQuality) {
		// super() only runs Object's constructor; the assignments below copy each parameter into
		// the field of the same name.
		super();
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
	 
	 
	
}
