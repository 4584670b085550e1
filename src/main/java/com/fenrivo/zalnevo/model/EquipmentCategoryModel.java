package com.fenrivo.zalnevo.model;

/**
 * 设备分类列表
 */
public class EquipmentCategoryModel {
	/**
	 * 二手设备分类ID
	 */
	public static final String COLUMN_CATEGORY_ID = "CategoryId";
	/**
	 * 二手设备分类英文名称
	 */
	public static final String COLUMN_CATEGORY_EN_NAME = "CategoryEnName";
	/**
	 * 二手设备分类名称
	 */
	public static final String COLUMN_CATEGORY_NAME = "CategoryName";

	/**
	 * 默认缓存失效时间24小时
	 */
	public static final long sDefaultCacheExpiredTime = 24 * 60 * 60 * 1000;
}
