/*
 * Mutable record of a brand filter entry: a brand id and name, a letter, a category list packed
 * into one string, and an insertion timestamp. Fields are written and returned directly, with no
 * parsing of the list string and no check on any value.
 */
package com.zalnevo.generator.entity;

public class FilterBrandEntity {
	// 自增ID
	private Long id;
	// 品牌id
	private String BrandId;
	// 品牌名称
	private String BrandName;
	/**
	 * A String, not a char, so the class does not limit it to one character or to any case.
	 */
	private String Letter;
	// 品牌对应的品类列表字符串
	private String CategoryListStr;
	private Long ModelCreateTime;

	public FilterBrandEntity() {

	}

	public FilterBrandEntity(Long id, String brandId, String brandName, String letter, String categoryListStr,
			Long modelCreateTime) {
		this.id = id;
		BrandId = brandId;
		BrandName = brandName;
		Letter = letter;
		CategoryListStr = categoryListStr;
		ModelCreateTime = modelCreateTime;
	}

	/**
	 * 设置：自增ID
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * 获取：自增ID
	 */
	public Long getId() {
		return id;
	}

	/**
	 * 设置：品牌id
	 */
	public void setBrandId(String BrandId) {
		// BrandId is a String here, unlike the Integer BrandId of the fault-code entities, so
		// leading zeros or non-numeric ids are kept exactly as given.
		this.BrandId = BrandId;
	}

	/**
	 * 获取：品牌id
	 */
	public String getBrandId() {
		return BrandId;
	}

	/**
	 * 设置：品牌名称
	 */
	public void setBrandName(String BrandName) {
		this.BrandName = BrandName;
	}

	/**
	 * 获取：品牌名称
	 */
	public String getBrandName() {
		return BrandName;
	}

	public void setLetter(String Letter) {
		this.Letter = Letter;
	}

	public String getLetter() {
		return Letter;
	}

	/**
	 * 设置：品牌对应的品类列表字符串
	 */
	public void setCategoryListStr(String CategoryListStr) {
		// The whole list stays one String; the class never splits it or checks it against BrandId.
		this.CategoryListStr = CategoryListStr;
	}

	/**
	 * 获取：品牌对应的品类列表字符串
	 */
	public String getCategoryListStr() {
		return CategoryListStr;
	}

	public void setModelCreateTime(Long ModelCreateTime) {
		this.ModelCreateTime = ModelCreateTime;
	}

	public Long getModelCreateTime() {
		return ModelCreateTime;
	}
}
