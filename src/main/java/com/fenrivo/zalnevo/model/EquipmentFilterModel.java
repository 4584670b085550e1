package com.fenrivo.zalnevo.model;

/**
 * 二手设备筛选列表模型。
 * 
 */
public class EquipmentFilterModel {
	/**
	 * 二手设备筛选项分类ID。
	 */
	public static final String COLUMN_CATEGORY_ID = "CategoryId";
	/**
	 * 筛选品牌项列表。
	 */
	public static final String COLUMN_BRAND_LIST = "BrandList";
	/**
	 * 筛选省份项列表。
	 */
	public static final String COLUMN_PROVINCE_LIST = "ProvinceList";
	/**
	 * 筛选工作小时项列表。
	 */
	public static final String COLUMN_HOURS_LIST = "HoursList";
	/**
	 * 筛选价格项列表。
	 */
	public static final String COLUMN_PRICE_LIST = "PriceList";
	/**
	 * 筛选主要参数项列表。
	 */
	public static final String COLUMN_MAINPARAM_LIST = "MainParamList";
	/**
	 * 筛选分类项列表。
	 */
	public static final String COLUMN_CATEGORY_LIST = "CategoryList";
	/**
	 * 默认缓存失效时间24小时
	 */
	public static final long sDefaultCacheExpiredTime = 24 * 60 * 60 * 1000;
}
