/*
 * Holds one intention-equipment record as a plain object: category, brand, model, price, tonnage
 * and location as text, three image path strings, inspection status, hours, close status, an
 * operation message and three Long timestamps. Price and Tonnage are Strings here, while
 * IntentionEntity's accessors in the DAO above handle them as Integer. The object does no
 * validation, and every field starts out null unless a constructor or setter sets it.
 */
package com.fenrivo.zalnevo.dao;

/**
 * The class is a mutable bean: each field has a getter and setter that read or write it directly,
 * with no checks or copying.
 */
public class IntentionEquipmentRecordEntity {
	public IntentionEquipmentRecordEntity() {
	}

	/**
	 * Sets only id; the other 20 fields stay null.
	 */
	public IntentionEquipmentRecordEntity(Long id) {
		this.id = id;
	}

	/**
	 * The parameters follow the field order, starting with id. This constructor sets all 21
	 * fields, so callers that build from positional data must keep arguments in that exact order;
	 * passing null is allowed for each of them.
	 */
	public IntentionEquipmentRecordEntity(Long id, Integer IntentionId,
			String Category, String Brand, String Model, String Price,
			String Tonnage, String Province, String City,
			Long IntentionCreateTime, Long LastUpdateTime, String ImagePath1,
			String ImagePath2, String ImagePath3, String Remark,
			Integer InspectStatus, String InspectStatusName, Integer Hours,
			Integer CloseStatus, String IntentionOperateMsg,
			Long ModelCreateTime) {
		this.id = id;
		this.IntentionId = IntentionId;
		this.Category = Category;
		this.Brand = Brand;
		this.Model = Model;
		this.Price = Price;
		this.Tonnage = Tonnage;
		this.Province = Province;
		this.City = City;
		this.IntentionCreateTime = IntentionCreateTime;
		this.LastUpdateTime = LastUpdateTime;
		this.ImagePath1 = ImagePath1;
		this.ImagePath2 = ImagePath2;
		this.ImagePath3 = ImagePath3;
		this.Remark = Remark;
		this.InspectStatus = InspectStatus;
		this.InspectStatusName = InspectStatusName;
		this.Hours = Hours;
		this.CloseStatus = CloseStatus;
		this.IntentionOperateMsg = IntentionOperateMsg;
		this.ModelCreateTime = ModelCreateTime;
	}

	/**
	 * Boxed Long, so null can mean no id has been assigned yet.
	 */
	private Long id;
	private Integer IntentionId;
	private String Category;
	private String Brand;
	private String Model;
	/**
	 * Price and Tonnage are free text; nothing here parses them or checks a format.
	 */
	private String Price;
	private String Tonnage;
	private String Province;
	private String City;
	private Long IntentionCreateTime;
	/**
	 * Stored as a Long alongside IntentionCreateTime; this class does not convert or compare the
	 * two.
	 */
	private Long LastUpdateTime;
	/**
	 * Three separate image path slots; unused ones just stay null.
	 */
	private String ImagePath1;
	private String ImagePath2;
	private String ImagePath3;
	private String Remark;
	/**
	 * InspectStatus is a number and InspectStatusName a text label, and setting one does not
	 * update the other.
	 */
	private Integer InspectStatus;
	private String InspectStatusName;
	private Integer Hours;
	private Integer CloseStatus;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getIntentionId() {
		return IntentionId;
	}

	public void setIntentionId(Integer IntentionId) {
		this.IntentionId = IntentionId;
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

	public String getTonnage() {
		return Tonnage;
	}

	public void setTonnage(String Tonnage) {
		this.Tonnage = Tonnage;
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

	public Long getIntentionCreateTime() {
		return IntentionCreateTime;
	}

	public void setIntentionCreateTime(Long IntentionCreateTime) {
		this.IntentionCreateTime = IntentionCreateTime;
	}

	public Long getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(Long LastUpdateTime) {
		this.LastUpdateTime = LastUpdateTime;
	}

	public String getImagePath1() {
		return ImagePath1;
	}

	public void setImagePath1(String ImagePath1) {
		this.ImagePath1 = ImagePath1;
	}

	public String getImagePath2() {
		return ImagePath2;
	}

	public void setImagePath2(String ImagePath2) {
		this.ImagePath2 = ImagePath2;
	}

	public String getImagePath3() {
		return ImagePath3;
	}

	public void setImagePath3(String ImagePath3) {
		this.ImagePath3 = ImagePath3;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String Remark) {
		this.Remark = Remark;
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

	public Integer getCloseStatus() {
		return CloseStatus;
	}

	public void setCloseStatus(Integer CloseStatus) {
		this.CloseStatus = CloseStatus;
	}

	public String getIntentionOperateMsg() {
		return IntentionOperateMsg;
	}

	public void setIntentionOperateMsg(String IntentionOperateMsg) {
		this.IntentionOperateMsg = IntentionOperateMsg;
	}

	public Long getModelCreateTime() {
		return ModelCreateTime;
	}

	public void setModelCreateTime(Long ModelCreateTime) {
		this.ModelCreateTime = ModelCreateTime;
	}

	/**
	 * These two fields are declared after the accessors but are filled by the full constructor
	 * like the rest; only their position in the source differs.
	 */
	private String IntentionOperateMsg;
	private Long ModelCreateTime;
}
