/*
 * Shared constants for the league module: a list size, a preference key for the league id, four
 * status display strings and three user-type tags compared against status and type fields.
 */
package com.fenrivo.zalnevo.league.constants;

/**
 * 联盟status字段 类型区分
 */

public class LeagueConstants {

    public static final int DEFAULT_LIST_SIZE = 20;
    public static final String SP_LEAGUE_ID = "UnionId";
    public static final String OPTION_STRICT = "启用中";
    public static final String REJECT = "驳回";
    public static final String GET_OUT_OF_LINE = "违规封停";
    public static final String APPLY_FOR = "申请中";
    /**
     * 经销商标识
     */
    public static final String DEALER = "dealer";
    /**
     * 个人标识
     */
    public static final String PERSON = "person";
    /**
     * 联盟成员标识
     */
    public static final String UNIONER = "unioner";

}
