package com.zalnevo.generator.entity;

/**
 * 帖子回复列表
 */
public class BbsReplayMeEntity {

    /**
     * 主键
     */
    private Long id;
    /**
     * Tid: 帖子ID
     */
    private Integer Tid;
    /**
     * ThreadTitle：帖子标题
     */
    private String ThreadTitle;
    /**
     * ThreadMessage：帖子内容
     */
    private String ThreadMessage;
    /**
     * ThreadUserStr：用户信息字符串
     */
    private String ThreadUserStr;
    /**
     * ThreadFavor：喜欢信息
     */
    private String ThreadFavor;
    /**
     * ThreadDateLine：创建时间
     */
    private Long ThreadDateLine;
    /**
     * ThreadTypeId：帖子类型id
     */
    private Integer ThreadTypeId;
    /**
     * ThreadType:帖子类型
     */
    private String ThreadType;
    /**
     * ThreadViews： 浏览次数
     */
    private Integer ThreadViews;
    /**
     * ThreadReplies：回复数
     */
    private Integer ThreadReplies;
    /**
     * ThreadFavorite：收藏数
     */
    private Integer ThreadFavorite;
    /**
     * ThreadImageListStr：图片列表字符串
     */
    private String ThreadImageListStr;
    /**
     * ThreadStamp：印记
     */
    private String ThreadStamp;
    /**
     * ThreadComment：ex_mod跟帖信息列表集合字符串
     */
    private String ThreadComment;
    /**
     * ThreadMore：更多帖子创建时间
     */
    private String ThreadMore;
    /**
     * ThreadUrl：帖子URL
     */
    private String ThreadUrl;
    /**
     * 创建时间
     */
    private Long ModelCreateTime;

    /**
     * The no-argument constructor leaves all eighteen fields null; the setters fill them in later.
     */
    public BbsReplayMeEntity() {
    }

    /**
     * All eighteen arguments are positional, and many share a type. Three of the Integers
     * (ThreadViews, ThreadReplies, ThreadFavorite) sit side by side, and ThreadDateLine and
     * ModelCreateTime are both Long. Swapping same-typed arguments compiles and stores values
     * under the wrong field without warning.
     */
    public BbsReplayMeEntity(Long id, Integer Tid, String ThreadTitle, String ThreadMessage, String ThreadUserStr, String ThreadFavor, Long ThreadDateLine, Integer ThreadTypeId, String ThreadType, Integer ThreadViews, Integer ThreadReplies, Integer ThreadFavorite, String ThreadImageListStr, String ThreadStamp, String ThreadComment, String ThreadMore, String ThreadUrl, Long ModelCreateTime) {
        // Each parameter has the same name as its field, so this. is required; a bare assignment
        // would only rewrite the parameter and leave the field null.
        this.id = id;
        this.Tid = Tid;
        // Strings are stored as given, with no trimming or length check; null and an empty string
        // stay distinct.
        this.ThreadTitle = ThreadTitle;
        this.ThreadMessage = ThreadMessage;
        this.ThreadUserStr = ThreadUserStr;
        this.ThreadFavor = ThreadFavor;
        // ThreadDateLine and ModelCreateTime are separate Long values; this constructor does not
        // derive one from the other.
        this.ThreadDateLine = ThreadDateLine;
        this.ThreadTypeId = ThreadTypeId;
        this.ThreadType = ThreadType;
        // The counters are boxed Integer, so null means "not set" rather than zero.
        this.ThreadViews = ThreadViews;
        this.ThreadReplies = ThreadReplies;
        this.ThreadFavorite = ThreadFavorite;
        this.ThreadImageListStr = ThreadImageListStr;
        this.ThreadStamp = ThreadStamp;
        this.ThreadComment = ThreadComment;
        this.ThreadMore = ThreadMore;
        this.ThreadUrl = ThreadUrl;
        this.ModelCreateTime = ModelCreateTime;
    }

    /**
     * 获取主键
     *
     * @return id - 主键
     */
    public Long getId() {
        return id;
    }

    /**
     * 设置主键
     *
     * @param id 主键
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取Tid: 帖子ID
     *
     * @return Tid - Tid: 帖子ID
     */
    public Integer getTid() {
        return Tid;
    }

    /**
     * 设置Tid: 帖子ID
     *
     * @param Tid Tid: 帖子ID
     */
    public void setTid(Integer Tid) {
        this.Tid = Tid;
    }

    /**
     * 获取ThreadTitle：帖子标题
     *
     * @return ThreadTitle - ThreadTitle：帖子标题
     */
    public String getThreadTitle() {
        return ThreadTitle;
    }

    /**
     * 设置ThreadTitle：帖子标题
     *
     * @param ThreadTitle ThreadTitle：帖子标题
     */
    public void setThreadTitle(String ThreadTitle) {
        this.ThreadTitle = ThreadTitle;
    }

    /**
     * 获取ThreadMessage：帖子内容
     *
     * @return ThreadMessage - ThreadMessage：帖子内容
     */
    public String getThreadMessage() {
        return ThreadMessage;
    }

    /**
     * 设置ThreadMessage：帖子内容
     *
     * @param ThreadMessage ThreadMessage：帖子内容
     */
    public void setThreadMessage(String ThreadMessage) {
        this.ThreadMessage = ThreadMessage;
    }

    /**
     * 获取ThreadUserStr：用户信息字符串
     *
     * @return ThreadUserStr - ThreadUserStr：用户信息字符串
     */
    public String getThreadUserStr() {
        return ThreadUserStr;
    }

    /**
     * 设置ThreadUserStr：用户信息字符串
     *
     * @param ThreadUserStr ThreadUserStr：用户信息字符串
     */
    public void setThreadUserStr(String ThreadUserStr) {
        this.ThreadUserStr = ThreadUserStr;
    }

    /**
     * 获取ThreadFavor：喜欢信息
     *
     * @return ThreadFavor - ThreadFavor：喜欢信息
     */
    public String getThreadFavor() {
        return ThreadFavor;
    }

    /**
     * 设置ThreadFavor：喜欢信息
     *
     * @param ThreadFavor ThreadFavor：喜欢信息
     */
    public void setThreadFavor(String ThreadFavor) {
        this.ThreadFavor = ThreadFavor;
    }

    /**
     * 获取ThreadDateLine：创建时间
     *
     * @return ThreadDateLine - ThreadDateLine：创建时间
     */
    public Long getThreadDateLine() {
        return ThreadDateLine;
    }

    /**
     * 设置ThreadDateLine：创建时间
     *
     * @param ThreadDateLine ThreadDateLine：创建时间
     */
    public void setThreadDateLine(Long ThreadDateLine) {
        this.ThreadDateLine = ThreadDateLine;
    }

    /**
     * 获取ThreadTypeId：帖子类型id
     *
     * @return ThreadTypeId - ThreadTypeId：帖子类型id
     */
    public Integer getThreadTypeId() {
        return ThreadTypeId;
    }

    /**
     * 设置ThreadTypeId：帖子类型id
     *
     * @param ThreadTypeId ThreadTypeId：帖子类型id
     */
    public void setThreadTypeId(Integer ThreadTypeId) {
        this.ThreadTypeId = ThreadTypeId;
    }

    /**
     * 获取ThreadType:帖子类型
     *
     * @return ThreadType - ThreadType:帖子类型
     */
    public String getThreadType() {
        return ThreadType;
    }

    /**
     * 设置ThreadType:帖子类型
     *
     * @param ThreadType ThreadType:帖子类型
     */
    public void setThreadType(String ThreadType) {
        this.ThreadType = ThreadType;
    }

    /**
     * 获取ThreadViews： 浏览次数
     *
     * @return ThreadViews - ThreadViews： 浏览次数
     */
    public Integer getThreadViews() {
        // This returns the boxed value. Unboxing it to int when it was never set throws
        // NullPointerException.
        return ThreadViews;
    }

    /**
     * 设置ThreadViews： 浏览次数
     *
     * @param ThreadViews ThreadViews： 浏览次数
     */
    public void setThreadViews(Integer ThreadViews) {
        // The setter does not range-check, so a negative count is stored as given.
        this.ThreadViews = ThreadViews;
    }

    /**
     * 获取ThreadReplies：回复数
     *
     * @return ThreadReplies - ThreadReplies：回复数
     */
    public Integer getThreadReplies() {
        return ThreadReplies;
    }

    /**
     * 设置ThreadReplies：回复数
     *
     * @param ThreadReplies ThreadReplies：回复数
     */
    public void setThreadReplies(Integer ThreadReplies) {
        this.ThreadReplies = ThreadReplies;
    }

    /**
     * 获取ThreadFavorite：收藏数
     *
     * @return ThreadFavorite - ThreadFavorite：收藏数
     */
    public Integer getThreadFavorite() {
        return ThreadFavorite;
    }

    /**
     * 设置ThreadFavorite：收藏数
     *
     * @param ThreadFavorite ThreadFavorite：收藏数
     */
    public void setThreadFavorite(Integer ThreadFavorite) {
        this.ThreadFavorite = ThreadFavorite;
    }

    /**
     * 获取ThreadImageListStr：图片列表字符串
     *
     * @return ThreadImageListStr - ThreadImageListStr：图片列表字符串
     */
    public String getThreadImageListStr() {
        // The image list is kept as one string; this class does not split or parse it.
        return ThreadImageListStr;
    }

    /**
     * 设置ThreadImageListStr：图片列表字符串
     *
     * @param ThreadImageListStr ThreadImageListStr：图片列表字符串
     */
    public void setThreadImageListStr(String ThreadImageListStr) {
        this.ThreadImageListStr = ThreadImageListStr;
    }

    /**
     * 获取ThreadStamp：印记
     *
     * @return ThreadStamp - ThreadStamp：印记
     */
    public String getThreadStamp() {
        return ThreadStamp;
    }

    /**
     * 设置ThreadStamp：印记
     *
     * @param ThreadStamp ThreadStamp：印记
     */
    public void setThreadStamp(String ThreadStamp) {
        this.ThreadStamp = ThreadStamp;
    }

    /**
     * 获取ThreadComment：ex_mod跟帖信息列表集合字符串
     *
     * @return ThreadComment - ThreadComment：ex_mod跟帖信息列表集合字符串
     */
    public String getThreadComment() {
        // The follow-up list is kept as one string, unparsed here.
        return ThreadComment;
    }

    /**
     * 设置ThreadComment：ex_mod跟帖信息列表集合字符串
     *
     * @param ThreadComment ThreadComment：ex_mod跟帖信息列表集合字符串
     */
    public void setThreadComment(String ThreadComment) {
        this.ThreadComment = ThreadComment;
    }

    /**
     * 获取ThreadMore：更多帖子创建时间
     *
     * @return ThreadMore - ThreadMore：更多帖子创建时间
     */
    public String getThreadMore() {
        // ThreadMore is a String, not a Long like ThreadDateLine. It is stored unchanged, and
        // nothing here converts it.
        return ThreadMore;
    }

    /**
     * 设置ThreadMore：更多帖子创建时间
     *
     * @param ThreadMore ThreadMore：更多帖子创建时间
     */
    public void setThreadMore(String ThreadMore) {
        this.ThreadMore = ThreadMore;
    }

    /**
     * 获取ThreadUrl：帖子URL
     *
     * @return ThreadUrl - ThreadUrl：帖子URL
     */
    public String getThreadUrl() {
        return ThreadUrl;
    }

    /**
     * 设置ThreadUrl：帖子URL
     *
     * @param ThreadUrl ThreadUrl：帖子URL
     */
    public void setThreadUrl(String ThreadUrl) {
        this.ThreadUrl = ThreadUrl;
    }

    /**
     * 获取创建时间
     *
     * @return ModelCreateTime - 创建时间
     */
    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    /**
     * 设置创建时间
     *
     * @param ModelCreateTime 创建时间
     */
    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }
}
