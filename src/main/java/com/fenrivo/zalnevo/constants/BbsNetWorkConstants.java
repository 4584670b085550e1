/*
 * Groups forum constants: string values for thread flags and stamps, two integer codes for
 * repeated likes, and integer IDs for job-board levels and trouble feedback.
 */
package com.fenrivo.zalnevo.constants;

/**
 * bbs 请求网络数据返回的码, 与静态参数
 */

public class BbsNetWorkConstants {

    /** 帖子是否是加精（digest）,回复内容是否充实（more_comment），帖子是否是原创（original），帖子是否是（recommend），帖子是否是最新爆料（scoop， scoop_type）*/
    public static final String THREAD_IS_FAVOR = "true";
    /**
     * THREAD_IS_FAVOR and THREAD_IS_MORE_COMMENT hold the same text "true", and their NOT pairs
     * both hold "false", so the two flag kinds cannot be told apart by value alone.
     */
    public static final String THREAD_NOT_FAVOR = "false";
    public static final String THREAD_IS_MORE_COMMENT = "true";
    public static final String THREAD_NOT_MORE_COMMENT = "false";
    public static final String THREAD_STAMP_RECOMMEND = "recommend";
    public static final String THREAD_STAMP_DIGEST = "digest";
    public static final String THREAD_STAMP_SCOOP = "scoop";
    public static final String THREAD_STAMP_ORIGINAL = "original";

    /** bbs--用户个人中心--我喜欢的--重复喜欢 */
    public static final int REPEAT_IS_LIKE_CODE = 2105;
    public static final int REPEAT_NOT_LIKE_CODE = 2106;

    /**
     * 招聘1级招聘参数
     */
    public static final int JOB_FIRSTID=28;
    /**
     *  招聘3级招聘参数
     */
    public static final int JOB_INFO_THIRDID=56;
    /**
     *  招聘3级求职参数
     */
    public static final int JOB_WANT_THIRDID=72;

    /**
     * 故障反馈
     */
    public static final int TROUBLE=45;

}
