package com.fenrivo.zalnevo.model;

/**
 * 数据库所有Model 的基础字段定义
 */
public interface AbstractModelColumns {

	/**
	 * 一般自增主键的使用 _id 表示
	 */
	String COLUMN_ID = "_id";

	/**
	 * 创建时间, 主要用来跟踪缓存, 毫秒级别.
	 */
	String COLUMN_CREATE_TIME = "CreateTime";

	/**
	 * 访问次数统计
	 */
	String COLUMN_HIT_COUNT = "HitCount";
}
