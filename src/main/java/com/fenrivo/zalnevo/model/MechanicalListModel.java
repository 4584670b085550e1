package com.fenrivo.zalnevo.model;

/**
 * 工程机械
 */
public class MechanicalListModel {
	// 图片地址
	public static final String COLUMN_IMAGE = "Image";
	// 机械名字
	public static final String COLUMN_NAME = "Name";
	// 工作时间
	public static final String COLUMN_HOUR_NUM = "HourNumber";
	// 出厂日期
	public static final String COLUMN_DATE = "Date";
	// 金额
	public static final String COLUMN_MONEY = "Money";
	// 地区
	public static final String COLUMN_LOCATION = "Location";

}
