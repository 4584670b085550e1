/*
 * Data holder for one row of CAR_FILTER_CONDITION_ENTITY: four text fields plus a Long
 * ModelCreateTime, each a nullable column. CarFilterConditionEntityDao binds and reads these
 * through the getters, setters and full constructor.
 */
package com.fenrivo.zalnevo.dao;

/**
 * 搜车搜索框筛选条件实体类
 */
public class CarFilterConditionEntity  {

	/**@描述   Id主键    */
	private Long id;
	/**
	 * The list fields are single strings; nothing here splits or joins them, so their encoding is
	 * up to the code that sets them.
	 */
	private String DistrictListStr;
	private String CategoryListStr;
	private String BrandListStr;
	private String FilterListStr;
	private Long ModelCreateTime;

	public CarFilterConditionEntity() {
	}

	public CarFilterConditionEntity(Long id) {
		this.id = id;
	}

	/**
	 * Parameter order matches the positional call in CarFilterConditionEntityDao.readEntity,
	 * columns offset+0 to offset+5.
	 */
	public CarFilterConditionEntity(Long id, String DistrictListStr, String CategoryListStr, String BrandListStr, String FilterListStr, Long ModelCreateTime) {
		this.id = id;
		this.DistrictListStr = DistrictListStr;
		this.CategoryListStr = CategoryListStr;
		this.BrandListStr = BrandListStr;
		this.FilterListStr = FilterListStr;
		this.ModelCreateTime = ModelCreateTime;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDistrictListStr() {
		return DistrictListStr;
	}

	public void setDistrictListStr(String DistrictListStr) {
		this.DistrictListStr = DistrictListStr;
	}

	public String getCategoryListStr() {
		return CategoryListStr;
	}

	public void setCategoryListStr(String CategoryListStr) {
		this.CategoryListStr = CategoryListStr;
	}

	public String getBrandListStr() {
		return BrandListStr;
	}

	public void setBrandListStr(String BrandListStr) {
		this.BrandListStr = BrandListStr;
	}

	public String getFilterListStr() {
		return FilterListStr;
	}

	public void setFilterListStr(String FilterListStr) {
		this.FilterListStr = FilterListStr;
	}

	public Long getModelCreateTime() {
		return ModelCreateTime;
	}

	public void setModelCreateTime(Long ModelCreateTime) {
		this.ModelCreateTime = ModelCreateTime;
	}


}
