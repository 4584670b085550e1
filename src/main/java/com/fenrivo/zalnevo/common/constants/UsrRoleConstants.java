/*
 * Holds string constants for user role codes, a union ID key, and the Chinese status labels for
 * applying, rejected, banned for violations and enabled.
 */
package com.fenrivo.zalnevo.common.constants;

/**
 * Go by the values, not the names: COOPERATOR holds "cooperation", and the status constants hold
 * the Chinese label text itself.
 */
public class UsrRoleConstants {

	/**
	 * 字符常量
	 */

	/** 个人用户*/
	public static final String PERSON = "person";

	/** 合作商*/
	public static final String COOPERATOR = "cooperation";

	/** 代理商*/
	public static final String DEALER = "dealer";

	/** 联盟*/
	public static final String UNIONER = "unioner";

	/** 联盟ID*/
	public static final String SP_LEAGUE_ID = "UnionId";

	//申请中
	public static final String APPLY_FOR = "申请中";
	//驳回
	public static final String REJECT = "驳回";
	//违规封停
	public static final String GET_OUT_OF_LINE = "违规封停";
	//启用中
	public static final String OPTION_STRICT = "启用中";
}
