/*
 * Holds forum timeout lengths as long constants, each written as a product such as 1*60*1000 =
 * 60,000.
 */
package com.fenrivo.zalnevo.constants;

public class BbsTimeOutConstants {

    /** bbs-帖子详情连接数据超时设置时间 */
    public static final long BBS_THREAD_LIST_TIME_OUT = 1*60*1000;
    /**
     * Each product is computed in int arithmetic and then widened; the largest, 72*60*60*1000 =
     * 259,200,000, stays below Integer.MAX_VALUE, so none overflows.
     */
    public static final long BBS_BROWSER_FORUMS_TIME_OUT = 72*60*60*1000;
    public static final long BBS_MORES_SERVICE_TIME_OUT = 1*5*1000;
    public static final long BBS_MY_FAVOR_FORUMS_TIME_OUT = 1*5*1000;
    public static final long BBS_MY_HOME_PAGE_THREADLIST_TIME_OUT = 1*5*1000;
    public static final long BBS_SEND_THREAD_FORUM_TIME_OUT = 72*60*60*1000;
    public static final long BBS_SEND_JOB_TIME_OUT = 72*60*60*1000;
}
