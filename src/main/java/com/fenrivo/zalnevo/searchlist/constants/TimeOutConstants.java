package com.fenrivo.zalnevo.searchlist.constants;

/**
 * 程序中各类缓存的超时时间（毫秒）
 */

public class TimeOutConstants {



    /**
     * 筛选条件 一天
     */
    public static final long FILTER_CONDITION_TIME_OUT = 1000 * 3600 * 24;

    /**
     * 启动图 一个小时
     */
    public static final long ADVERTISEMENT_TIME_OUT = 1000 * 3600 * 1;

    /**
     * 预加载数据
     */

    public static final long PRE_LOADING = 1000 * 3600 * 24;


    /**
     * 维修列表 一分钟
     */
    public static final long REPAIR_LIST_ALL_TIME_OUT = 1000 * 60 * 1;

    /**
     * 维修字典 一天
     */
    public static final long REPAIR_DICT_ALL_TIME_OUT = 1000 * 3600 * 24;

    /**
     * 搜索全部品牌
     */
    public static final long SEARCH_ALL_BRAND_TIME_OUT = 1000 * 3600 * 24;

    /**
     * 搜索全部类别
     */
    public static final long SEARCH_ALL_CATEGORY_TIME_OUT = 1000 * 3600 * 24;


    /**
     * 收藏的时间
     */
    public static final long FAVOR_TIME_OUT = 1000 * 60;

    /**
     * 询价记录的时间
     */
    public static final long INQUIRY_RECORD_TIME_OUT = 1000 * 60;

    /**
     * 浏览记录的时间
     */
    public static final long BROWSER_HISTORY_TIME_OUT = 1000;

    /**
     * 我的出售刷新时间
     */

    public static final long MY_SOLD_CAR_LIST_TIME_OUT = 1000 * 60 * 5;

    /**
     * 我要采购 刷新时间
     */

    public static final long MY_BUY_CAR_TIME_OUT = 1000 * 60 * 5;


    /**
     * 首页买车刷新时间
     */

    public static final long HOME_BUY_CAR_LIST_TIME_OUT = 1000 * 60 * 5;

    /**
     * 车辆刷新时间
     */

    public static final long MY_CAR_LIST_TIME_OUT = 1000 * 60 ;


    /**
     * 车辆订单刷新时间
     */

    public static final long MY_CAR_ORDER_TIME_OUT = 1000;
}
