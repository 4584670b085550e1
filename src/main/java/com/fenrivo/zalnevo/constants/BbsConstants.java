/*
 * Holds fixed values for the forum feature: server and home-page URLs, sort ids, text length
 * limits and flags for user home-page tabs. All are compile-time constants with no logic.
 */
package com.fenrivo.zalnevo.constants;

public class BbsConstants {

    public static final String BBS_DOMAIN_NAME = "bbs.forum-site.example";

    public static final String SERVER_URL_TEST = "http://wbs.forum-site.example";
    /**
     * Built from BBS_DOMAIN_NAME, so changing the domain also changes this URL.
     */
    public static final String SERVER_URL_RELEASE = "https://" + BBS_DOMAIN_NAME;

    public static final String HOME_HTML_URL_RELEASE = "https://m.forum-site.example/bbs/index/tbb";
    public static final String HOME_HTML_URL_TEST = "https://mtest.forum-site.example/bbs/index/tbb/";

    /**
     * Selects which home page the app uses. It currently points at the release page, so only this
     * assignment decides which page loads.
     */
    public static final String BBS_HOME_HTML_URL = HOME_HTML_URL_RELEASE;

    // 作业帖的 sortId
    public static final int SORT_ID_JOB_INFO = 56;

    // 求职的 sortId
    public static final int SORT_ID_WANT_JOB = 72;

    /**
     * Upper limits for thread title and experience text lengths.
     */
    public static final int THREAD_TITLE_MAX_LENGTH = 25;
    public static final int THREAD_EXPERIENCE_MAX_LENGTH = 140;

    //用户主页帖子标示
    public static final int BBS_USER_HOME_PAGE_PUBLISH_FLAG = 0;          //主题
    /**
     * Distinguishes the replies list from the published-threads list (flag 0).
     */
    public static final int BBS_USER_HOME_PAGE_REPLY_FLAG = 1;            //回复主题



}
