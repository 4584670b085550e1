/*
 * Holds fixed cache-lifetime durations for list and lookup data, each multiplied out in
 * milliseconds, as public constants; nothing in this class reads them.
 */
package com.fenrivo.zalnevo.common.constants;

public class TimeOutConstants {
    /**
     * 5 * 60000 is computed as an int, 300000 ms or five minutes, and then widened to long.
     */
    public static final long HOME_BUY_CAR_LIST_TIME_OUT = 5 * 60000;
    public static final long MY_BUY_CAR_TIME_OUT = 5 * 60000;
    public static final long MY_CAR_LIST_TIME_OUT = 1 * 60000;
    public static final long MY_SOLD_CAR_LIST_TIME_OUT = 5 * 60000;
    public static final long FAVOR_TIME_OUT = 1 * 60000;
    public static final long INQUIRY_RECORD_TIME_OUT = 1 * 60000;
    /**
     * 1000 ms is one second, much shorter than the one-minute values above.
     */
    public static final long MY_CAR_ORDER_TIME_OUT = 1000;
    public static final long BROWSER_HISTORY_TIME_OUT = 1000;
    public static final long REPAIR_LIST_ALL_TIME_OUT = 60 * 1 * 1000L;
    /**
     * 24 * 60 * 60 * 1000L is 86,400,000 ms, one day; the L suffix makes the product long.
     */
    public static final long SEARCH_ALL_BRAND_TIME_OUT = 24 * 60 * 60 * 1000L;
    public static final long ADVERTISEMENT_TIME_OUT = 60 * 60 * 1000L;
    public static final long REPAIR_DICT_ALL_TIME_OUT = 24 * 60 * 60 * 1000L;
    public static final long SEARCH_ALL_CATEGORY_TIME_OUT = 24 * 60 * 60 * 1000L;
    public static final long FILTER_CONDITION_TIME_OUT = 24 * 60 * 60 * 1000L;
    public static final long PRE_LOADING = 24 * 60 * 60 * 1000L;
}
