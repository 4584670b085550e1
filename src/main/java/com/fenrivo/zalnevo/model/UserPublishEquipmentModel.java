package com.fenrivo.zalnevo.model;

/**
 * 用户设备列表字段列表
 * 
 */
public class UserPublishEquipmentModel extends UsedEquipmentColumns {
	
	/**
	 * 查询列表时用户发布设备Status信息。
	 */
	public static final String COLUMN_SEARCH_STATUS = "SearchStatus";
	/**
	 * 查询列表时用户设备Sold信息。
	 */
	public static final String COLUMN_SEARCH_SOLD = "SearchSold";
	
	/**
	 * 默认缓存1小时
	 */
	public static final long sDefaultCacheExpiredTime = 1000l * 60 * 60;

}
