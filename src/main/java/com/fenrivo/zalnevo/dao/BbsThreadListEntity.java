/*
 * Holds one row of the BBS_THREAD_LIST_ENTITY table as plain fields with getters and setters and
 * no checks of its own. BbsThreadListEntityDao builds instances through the full constructor when
 * reading a cursor, fills them through the setters when refreshing, and reads them through the
 * getters when binding an insert or update. Every field is a boxed type so a SQL NULL can be kept
 * as null; unboxing a numeric getter into an int or long throws a NullPointerException when the
 * column was NULL.
 */
package com.fenrivo.zalnevo.dao;

/** 
 * Entity mapped to table "BBS_THREAD_LIST_ENTITY".
 */
public class BbsThreadListEntity {

    /**
     * The three Param fields come before id, matching columns 0 to 2 of the table; they are
     * ordinary nullable columns, not part of the key.
     */
    private Integer ParamFirstId;
    private Integer ParamSecondId;
    private Integer ParamThirdId;
    /**
     * Primary key; it stays null until set by hand or until the DAO writes the inserted row id
     * back through setId.
     */
    private Long id;
    private Integer Tid;
    private String ThreadTitle;
    private String ThreadMessage;
    private String ThreadUserStr;
    private String ThreadFavor;
    /**
     * Stored as a SQLite INTEGER and read with getLong, so the full 64-bit range survives; the
     * Integer fields are read with getInt and hold 32 bits.
     */
    private Long ThreadDateLine;
    private Integer ThreadTypeId;
    private String ThreadType;
    private Integer ThreadViews;
    private Integer ThreadReplies;
    private Integer ThreadFavorite;
    /**
     * Kept as one string; this class does not parse or split it.
     */
    private String ThreadImageListStr;
    private String ThreadStamp;
    private String ThreadComment;
    private String ThreadMore;
    private String ThreadUrl;
    private Long ModelCreateTime;

    /**
     * Leaves every field null, including id, so inserting such an object lets SQLite choose the
     * key.
     */
    public BbsThreadListEntity() {
    }

    /**
     * Sets only the key, leaving every other field null.
     */
    public BbsThreadListEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameter order is the table's column order, with id fourth; the DAO's readEntity passes
     * cursor columns offset+0 to offset+20 positionally, so reordering these parameters without
     * changing that call would put values into the wrong fields wherever the types match, with no
     * compile error.
     */
    public BbsThreadListEntity(Integer ParamFirstId, Integer ParamSecondId, Integer ParamThirdId, Long id, Integer Tid, String ThreadTitle, String ThreadMessage, String ThreadUserStr, String ThreadFavor, Long ThreadDateLine, Integer ThreadTypeId, String ThreadType, Integer ThreadViews, Integer ThreadReplies, Integer ThreadFavorite, String ThreadImageListStr, String ThreadStamp, String ThreadComment, String ThreadMore, String ThreadUrl, Long ModelCreateTime) {
        this.ParamFirstId = ParamFirstId;
        this.ParamSecondId = ParamSecondId;
        this.ParamThirdId = ParamThirdId;
        this.id = id;
        this.Tid = Tid;
        this.ThreadTitle = ThreadTitle;
        this.ThreadMessage = ThreadMessage;
        this.ThreadUserStr = ThreadUserStr;
        this.ThreadFavor = ThreadFavor;
        this.ThreadDateLine = ThreadDateLine;
        this.ThreadTypeId = ThreadTypeId;
        this.ThreadType = ThreadType;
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

    public Integer getParamFirstId() {
        return ParamFirstId;
    }

    public void setParamFirstId(Integer ParamFirstId) {
        this.ParamFirstId = ParamFirstId;
    }

    public Integer getParamSecondId() {
        return ParamSecondId;
    }

    public void setParamSecondId(Integer ParamSecondId) {
        this.ParamSecondId = ParamSecondId;
    }

    public Integer getParamThirdId() {
        return ParamThirdId;
    }

    public void setParamThirdId(Integer ParamThirdId) {
        this.ParamThirdId = ParamThirdId;
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after insert with the new row id; setting another row's id by hand makes
     * a later update or delete act on that row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTid() {
        return Tid;
    }

    public void setTid(Integer Tid) {
        this.Tid = Tid;
    }

    public String getThreadTitle() {
        return ThreadTitle;
    }

    public void setThreadTitle(String ThreadTitle) {
        this.ThreadTitle = ThreadTitle;
    }

    public String getThreadMessage() {
        return ThreadMessage;
    }

    public void setThreadMessage(String ThreadMessage) {
        this.ThreadMessage = ThreadMessage;
    }

    public String getThreadUserStr() {
        return ThreadUserStr;
    }

    public void setThreadUserStr(String ThreadUserStr) {
        this.ThreadUserStr = ThreadUserStr;
    }

    public String getThreadFavor() {
        return ThreadFavor;
    }

    public void setThreadFavor(String ThreadFavor) {
        this.ThreadFavor = ThreadFavor;
    }

    public Long getThreadDateLine() {
        return ThreadDateLine;
    }

    public void setThreadDateLine(Long ThreadDateLine) {
        this.ThreadDateLine = ThreadDateLine;
    }

    public Integer getThreadTypeId() {
        return ThreadTypeId;
    }

    public void setThreadTypeId(Integer ThreadTypeId) {
        this.ThreadTypeId = ThreadTypeId;
    }

    public String getThreadType() {
        return ThreadType;
    }

    public void setThreadType(String ThreadType) {
        this.ThreadType = ThreadType;
    }

    public Integer getThreadViews() {
        return ThreadViews;
    }

    public void setThreadViews(Integer ThreadViews) {
        this.ThreadViews = ThreadViews;
    }

    public Integer getThreadReplies() {
        return ThreadReplies;
    }

    public void setThreadReplies(Integer ThreadReplies) {
        this.ThreadReplies = ThreadReplies;
    }

    public Integer getThreadFavorite() {
        return ThreadFavorite;
    }

    public void setThreadFavorite(Integer ThreadFavorite) {
        this.ThreadFavorite = ThreadFavorite;
    }

    public String getThreadImageListStr() {
        return ThreadImageListStr;
    }

    public void setThreadImageListStr(String ThreadImageListStr) {
        this.ThreadImageListStr = ThreadImageListStr;
    }

    public String getThreadStamp() {
        return ThreadStamp;
    }

    public void setThreadStamp(String ThreadStamp) {
        this.ThreadStamp = ThreadStamp;
    }

    public String getThreadComment() {
        return ThreadComment;
    }

    public void setThreadComment(String ThreadComment) {
        this.ThreadComment = ThreadComment;
    }

    public String getThreadMore() {
        return ThreadMore;
    }

    public void setThreadMore(String ThreadMore) {
        this.ThreadMore = ThreadMore;
    }

    public String getThreadUrl() {
        return ThreadUrl;
    }

    public void setThreadUrl(String ThreadUrl) {
        this.ThreadUrl = ThreadUrl;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    /**
     * Last column, index 20; the DAO binds it as parameter 21.
     */
    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

}
