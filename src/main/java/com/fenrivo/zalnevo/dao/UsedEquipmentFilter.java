/*
 * Holds a category id, a Long creation time and six text values for one record, with constructors,
 * getters and setters that store and return them unchanged. Nothing is parsed or checked, so the
 * string fields carry whatever format their writer chose, and unset fields are null.
 */
package com.fenrivo.zalnevo.dao;

public class UsedEquipmentFilter {

	private Long id;
	/**
	 * CategoryId and CategoryList are separate fields. Setting one does not change the other, so
	 * both, either or neither may be filled.
	 */
	private Integer CategoryId;
	private String  CategoryList;
	/**
	 * PriceList, HoursList and the other list fields are each a single String, and this class
	 * never splits or parses them.
	 */
	private String  PriceList;
	private String  HoursList;
	private String  ProvinceList;
	private String  BrandList;
	private String  MainParamList;
	private Long CreateTime;
	
	public UsedEquipmentFilter() {}

	public UsedEquipmentFilter(Long id) {
		this.id = id;
	}

	/**
	 * Arguments bind by position, and six Strings sit in a row. Swapping two of them still
	 * compiles and stores each value in the other's field.
	 */
	public UsedEquipmentFilter(Long id, Integer CategoryId, String CategoryList,String  PriceList,
			String  HoursList,String  ProvinceList,
			String  BrandList,String  MainParamList,
			Long CreateTime) {

		this.id = id;
		this.CategoryId=CategoryId;
		this.CategoryList = CategoryList;
		this.PriceList= PriceList;
		this.HoursList= HoursList;
		this.ProvinceList= ProvinceList;
		this.BrandList= BrandList;
		this.MainParamList= MainParamList;
		this.CreateTime = CreateTime;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}


	public Integer getCategoryId() {
		return this.CategoryId;
	}
	public void setCategoryId(Integer CategoryId) {
		this.CategoryId = CategoryId;
	}

	public String getCategoryList() {
		return this.CategoryList;
	}
	public void setCategoryList(String CategoryList) {
		this.CategoryList = CategoryList;
	}

	public String getPriceList() {
		return this.PriceList;
	}
	public void setPriceList(String PriceList) {
		this.PriceList = PriceList;
	}

	public String getHoursList() {
		return this.HoursList;
	}
	public void setHoursList(String HoursList) {
		this.HoursList = HoursList;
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

	public String getMainParamList() {
		return this.MainParamList;
	}
	public void setMainParamList(String MainParamList) {
		this.MainParamList = MainParamList;
	}

	public Long getCreateTime() {
		return this.CreateTime;
	}
	public void setCreateTime(Long CreateTime) {
		this.CreateTime = CreateTime;
	}
}
