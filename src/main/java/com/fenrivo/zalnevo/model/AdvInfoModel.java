package com.fenrivo.zalnevo.model;

/**
 * 广告信息
 */
public class AdvInfoModel {

	/**
	 * 广告ID
	 */
	public static final String COLUMN_ADV_ID = "AdvId";
	/**
	 * 广告相应的超级链接
	 */
	public static final String COLUMN_LINK_URL = "LinkUrl";
	/**
	 * 广告位置编号
	 */
	public static final String COLUMN_POSITION = "Position";
	/**
	 * 广告当前状态
	 */
	public static final String COLUMN_STATUS = "Status";
	/**
	 * 广告媒体链接
	 */
	public static final String COLUMN_MATERIAL_URL = "MaterialUrl";
}
