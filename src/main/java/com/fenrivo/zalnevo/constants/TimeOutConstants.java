/*
 * Holds shared millisecond duration constants, with several names set to the same value, for use
 * as timeout or interval lengths.
 */
package com.fenrivo.zalnevo.constants;

/**
 * All values are in milliseconds and built from 1000 per second: ONE_MINUTE is 60000, FIVE_MINUTES
 * is 300000, ONE_HOUR is 3600000, and ONE_DAY is 24 * 60 * 60000 = 86400000, the same value as
 * each numbered ONE_DAY variant.
 */
public class TimeOutConstants {
    /**
     * 一秒钟时间
     */
    public static final long ONE_SECOND = 1000;


    /**
     * 一分钟时间
     */
    public static final long ONE_MINUTE = 60 * ONE_SECOND;

    /**
     * 五分钟时间
     */
    public static final long FIVE_MINUTES = 5 * ONE_MINUTE;

    /**
     * 一分钟时间
     */
    public static final long ONE_MINUTE_2 = 60 * 1000;

    /**
     * 五分钟时间
     */
    public static final long FIVE_MINUTES_2 = 5 * ONE_MINUTE;

    /**
     * 一天时间
     */
    public static final long ONE_DAY = 24 * 60 * ONE_MINUTE;

    /**
     * 一秒
     */
    public static final long ONE_SECOND_2 = 1000;
    /**
     * 一天
     */
    public static final long ONE_DAY_2 = 86400000;
    /**
     * 一天
     */
    public static final long ONE_DAY_3 = 86400000;
    /**
     * 一天
     */
    public static final long ONE_DAY_4 = 86400000;
    /**
     * 一分钟
     */
    public static final long ONE_MINUTE_3 = 60 * 1000;
    /**
     * 一小时
     */
    public static final long ONE_HOUR = 3600000;

    /**
     * 一天
     */

    public static final long ONE_DAY_5 = 86400000;
    /**
     * 一分钟
     */
    public static final long ONE_MINUTE_4 = 60 * 1000;
    /**
     * 一分钟
     */
    public static final long ONE_MINUTE_5 = 60000;

}
