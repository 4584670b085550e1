/*
 * Fixed values for the forum: length limits for a thread title and its text, sort ids of the
 * job-seeking and job-posting categories, flags for the published and replied tabs of a user home
 * page, and release and test URLs for the forum home page and server.
 */
package com.fenrivo.zalnevo.bbs;

public class BbsConstants {

    /**
     * Maximum lengths of 25 for a thread title and 140 for its experience text.
     */
    public static final int THREAD_TITLE_MAX_LENGTH = 25;
    public static final int THREAD_EXPERIENCE_MAX_LENGTH = 140;

    //论坛域名
    public static final String BBS_DOMAIN_NAME = "bbs.machinery.example";

    //找工作SortId
    public static final int SORT_ID_WANT_JOB = 72;
    //招聘信息SortId
    public static final int SORT_ID_JOB_INFO = 56;

    public static final int BBS_USER_HOME_PAGE_PUBLISH_FLAG = 0;
    public static final int BBS_USER_HOME_PAGE_REPLY_FLAG = 1;

    public static final String HOME_HTML_URL_TEST = "https://mtest.machinery.example/bbs/index/tbb/";
    public static final String HOME_HTML_URL_RELEASE = "https://m.machinery.example/bbs/index/tbb";

    public static final String SERVER_URL_RELEASE = "https://bbs.machinery.example";
    public static final String SERVER_URL_TEST = "http://wbs.machinery.example";

    /**
     * The home page constant points at the release URL. BbsHomeFragment also reads
     * HOME_HTML_URL_RELEASE directly.
     */
    public static final String BBS_HOME_HTML_URL = BbsConstants.HOME_HTML_URL_RELEASE;
}
