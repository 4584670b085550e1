/*
 * Holds one record made of a category id, a Long creation time and nine text values, and does
 * nothing beyond storing and returning them. Values come in through one of three constructors or
 * through the setters, and the getters return them unchanged. Nothing is checked, converted or
 * derived, and the class shares no state with other code. Any field that is not passed to a
 * constructor or set later stays null.
 */
package com.fenrivo.zalnevo.dao;

public class PublishMeta {

	/**
	 * Every field is a boxed type or a String, so null means "not set". Unboxing a null CategoryId
	 * into an int, or a null CreateTime into a long, throws NullPointerException.
	 */
	private Long id;
	private Integer CategoryId;
	private String  PublishApplication;
	private String  PublishCondition;
	private String  PublishCurStatus;
	private String  PublishOrigin;
	private String  PublishExistornot;
	private String  PublishPricecut;
	private String  PublishRepack;
	private String  ProvinceList;
	private String  BrandList;
	private Long CreateTime;
	
	/**
	 * Leaves all twelve fields null until setters fill them.
	 */
	public PublishMeta() {}

	public PublishMeta(Long id) {
		this.id = id;
	}

	/**
	 * Arguments bind by position only, and nine Strings sit in a row. Swapping two of them still
	 * compiles and silently stores each value in the other's field.
	 */
	public PublishMeta(Long id, Integer CategoryId, String PublishApplication,String PublishCondition,
			String  PublishCurStatus,String  PublishOrigin,String  PublishExistornot,
			String  PublishPricecut,String  PublishRepack,String  ProvinceList,
			String  BrandList, Long CreateTime) {

		this.id = id;
		this.CategoryId=CategoryId;
		this.PublishApplication = PublishApplication;
		this.PublishCondition= PublishCondition;
		this.PublishCurStatus= PublishCurStatus;
		this.PublishOrigin= PublishOrigin;
		this.PublishExistornot= PublishExistornot;
		this.PublishPricecut= PublishPricecut;
		this.PublishRepack= PublishRepack;
		this.ProvinceList= ProvinceList;
		this.BrandList= BrandList;
		this.CreateTime = CreateTime;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}


	/**
	 * Under JavaBeans naming, the property read through getCategoryId is categoryId, while the
	 * field is CategoryId. Code that maps by field name and code that maps by property name
	 * therefore see different names.
	 */
	public Integer getCategoryId() {
		return this.CategoryId;
	}
	public void setCategoryId(Integer CategoryId) {
		this.CategoryId = CategoryId;
	}

	public String getPublishApplication() {
		return this.PublishApplication;
	}
	public void setPublishApplication(String PublishApplication) {
		this.PublishApplication = PublishApplication;
	}

	public String getPublishCondition() {
		return this.PublishCondition;
	}
	public void setPublishCondition(String PublishCondition) {
		this.PublishCondition = PublishCondition;
	}

	public String getPublishCurStatus() {
		return this.PublishCurStatus;
	}
	public void setPublishCurStatus(String PublishCurStatus) {
		this.PublishCurStatus = PublishCurStatus;
	}

	public String getPublishOrigin() {
		return this.PublishOrigin;
	}
	public void setPublishOrigin(String PublishOrigin) {
		this.PublishOrigin = PublishOrigin;
	}

	public String getPublishExistornot() {
		return this.PublishExistornot;
	}
	public void setPublishExistornot(String PublishExistornot) {
		this.PublishExistornot = PublishExistornot;
	}

	public String getPublishPricecut() {
		return this.PublishPricecut;
	}
	public void setPublishPricecut(String PublishPricecut) {
		this.PublishPricecut = PublishPricecut;
	}

	public String getPublishRepack() {
		return this.PublishRepack;
	}
	public void setPublishRepack(String PublishRepack) {
		this.PublishRepack = PublishRepack;
	}


	public String getProvinceList() {
		return this.ProvinceList;
	}
	public void setProvinceList(String ProvinceList) {
		this.ProvinceList = ProvinceList;
	}

	public String getBrandList() {
		return this.BrandList;
	}
	public void setBrandList(String BrandList) {
		this.BrandList = BrandList;
	}

	public Long getCreateTime() {
		return this.CreateTime;
	}
	public void setCreateTime(Long CreateTime) {
		this.CreateTime = CreateTime;
	}
	
	
}
