package com.fenrivo.zalnevo.model;

//二手设备详情
public class UsedEquipmentDetailModel extends UsedEquipmentColumns {
	/**
	 * 设备图片列表
	 */
	public static final String COLUMN_IMAGE_LIST = "ImageList";
	/**
	 * 设备详情页默认缓存1小时
	 */
	public static final long sDefaultCacheExpiredTime = 1000l * 60 * 60;

}
