/*
 * Plain data holder for one row of the BUY_ORDER_EQUIPMENT_RECORD_ENTITY table, pairing an order
 * (OrderId, OrderNo) with one piece of equipment (EqId) and carrying its listing details,
 * inspection state and level. BuyOrderEquipmentRecordEntityDao builds instances through the full
 * constructor or fills them with setters when reading rows, and calls every getter when binding an
 * insert or update. Each field maps to exactly one column, and no getter or setter does more than
 * pass the value through.
 */
package com.fenrivo.zalnevo.dao;

/**
 * 采购单与设备的中间表实体类
 */
public class BuyOrderEquipmentRecordEntity  {

	/**@描述   Id主键    */
	private Long id;
	/**
	 * Every field is a boxed type, so null stands for a NULL column: the DAO skips binding nulls
	 * and restores them as null when reading.
	 */
	private Integer EqId;
	private Integer OrderId;
	private String OrderNo;
	private String DealStatus;
	private String Category;
	private String Brand;
	private String Model;
	/**
	 * Held as text rather than a number and stored in a TEXT column, so any parsing or arithmetic
	 * is left to callers.
	 */
	private String Price;
	private Long OutDate;
	private String ImagePath1;
	private String ImagePath2;
	private String ImagePath3;
	private String Remark;
	/**
	 * The numeric inspection code is stored in a separate column from InspectStatusName, and
	 * nothing here keeps the two consistent.
	 */
	private Integer InspectStatus;
	private String InspectStatusName;
	private Integer Hours;
	private Long OrderCreateTime;
	private Long ModelCreateTime;
	private Integer LevelId;
	private String LevelName;
	/**
	 * The DAO stores this as INTEGER 1 or 0 and reads any nonzero value back as true.
	 */
	private Boolean ShowInspect;
	private Boolean ShowQuality;

	/**
	 * Used when the caller fills fields with setters; id stays null until an insert, after which
	 * the DAO writes the generated row id back through setId.
	 */
	public BuyOrderEquipmentRecordEntity() {
	}

	/**
	 * Sets only the key, leaving every other field null.
	 */
	public BuyOrderEquipmentRecordEntity(Long id) {
		this.id = id;
	}

	/**
	 * Parameter order is the column order used by BuyOrderEquipmentRecordEntityDao.readEntity,
	 * which passes cursor columns offset+0 through offset+22 positionally. Reordering or inserting
	 * a parameter here without changing that call would put values into the wrong fields, and a
	 * mismatched type such as Long versus Integer would not compile.
	 */
	public BuyOrderEquipmentRecordEntity(Long id, Integer EqId, Integer OrderId, String OrderNo, String DealStatus, String Category, String Brand, String Model, String Price, Long OutDate, String ImagePath1, String ImagePath2, String ImagePath3, String Remark, Integer InspectStatus, String InspectStatusName, Integer Hours, Long OrderCreateTime, Long ModelCreateTime, Integer LevelId, String LevelName, Boolean ShowInspect, Boolean ShowQuality) {
		this.id = id;
		this.EqId = EqId;
		this.OrderId = OrderId;
		this.OrderNo = OrderNo;
		this.DealStatus = DealStatus;
		this.Category = Category;
		this.Brand = Brand;
		this.Model = Model;
		this.Price = Price;
		this.OutDate = OutDate;
		this.ImagePath1 = ImagePath1;
		this.ImagePath2 = ImagePath2;
		this.ImagePath3 = ImagePath3;
		this.Remark = Remark;
		this.InspectStatus = InspectStatus;
		this.InspectStatusName = InspectStatusName;
		this.Hours = Hours;
		this.OrderCreateTime = OrderCreateTime;
		this.ModelCreateTime = ModelCreateTime;
		this.LevelId = LevelId;
		this.LevelName = LevelName;
		this.ShowInspect = ShowInspect;
		this.ShowQuality = ShowQuality;
	}

	public Long getId() {
		return id;
	}

	/**
	 * The DAO calls this after an insert with the new row id; an id that is already non-null
	 * before an insert is bound as the explicit _id value.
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

	public Integer getOrderId() {
		return OrderId;
	}

	public void setOrderId(Integer OrderId) {
		this.OrderId = OrderId;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String OrderNo) {
		this.OrderNo = OrderNo;
	}

	public String getDealStatus() {
		return DealStatus;
	}

	public void setDealStatus(String DealStatus) {
		this.DealStatus = DealStatus;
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

	public Long getOutDate() {
		return OutDate;
	}

	public void setOutDate(Long OutDate) {
		this.OutDate = OutDate;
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

	public Long getOrderCreateTime() {
		return OrderCreateTime;
	}

	public void setOrderCreateTime(Long OrderCreateTime) {
		this.OrderCreateTime = OrderCreateTime;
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

	public Boolean getShowInspect() {
		return ShowInspect;
	}

	public void setShowInspect(Boolean ShowInspect) {
		this.ShowInspect = ShowInspect;
	}

	public Boolean getShowQuality() {
		return ShowQuality;
	}

	public void setShowQuality(Boolean ShowQuality) {
		this.ShowQuality = ShowQuality;
	}


}
