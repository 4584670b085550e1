/*
 * Holds self-media values: a preference key, a default list size of 20, four status label strings
 * and three type strings.
 */
package com.fenrivo.zalnevo.searchlist.constants;

/**
 * 自媒体常量
 */

public class LeagueConstants {

    public static final String SP_LEAGUE_ID = "UnionId";
    public static final int DEFAULT_LIST_SIZE = 20;


    public static final String APPLY_FOR = "申请中";
    public static final String OPTION_STRICT = "启用中";
    public static final String GET_OUT_OF_LINE = "违规封停";
    public static final String REJECT = "驳回";

    public static final String UNIONER = "unioner";
    public static final String PERSON = "person";
    public static final String DEALER = "dealer";
}
