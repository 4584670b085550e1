package com.fenrivo.zalnevo.model;

/**
 * 搜索记录列表
 */
public class SearchLogModel implements AbstractModelColumns {

	/**
	 * 搜索关键字
	 */
	public static final String COLUMN_KEYWORD = "KeyWord";
}
