/*
 * Holds one row of the BBS_SEARCH_LIST_ENTITY table as a plain bean whose fields are all nullable
 * boxed types, so a NULL column stays null instead of becoming 0. BbsSearchListEntityDao builds
 * instances through the eighteen-argument constructor when it reads a cursor row. It fills an
 * existing instance through the setters when it re-reads a row, and reads values through the
 * getters when it binds an insert or update. The id field is the row key; when it is null at
 * insert time, the key SQLite assigns is written back through setId.
 */
package com.fenrivo.zalnevo.dao;

/**
 * 搜索结果
 */
public class BbsSearchListEntity {

    /**
     * Primary key mapped to the "_id" column; null means no key has been chosen yet, so the DAO
     * leaves it unbound on insert and then stores the assigned row id here.
     */
    private Long id;
    /**
     * Stored in an INTEGER column; the DAO widens it to long when binding and reads it back with
     * getInt.
     */
    private Integer Tid;
    private String ThreadTitle;
    private String ThreadMessage;
    private String ThreadUserStr;
    private String ThreadFavor;
    /**
     * Stored as a 64-bit value in an INTEGER column and read back with getLong, unlike the Integer
     * fields around it, which are read with getInt.
     */
    private Long ThreadDateLine;

    private Integer ThreadTypeId;
    private String ThreadType;

    private Integer ThreadViews;

    private Integer ThreadReplies;//回帖数量

    private Integer ThreadFavorite;
    /**
     * Kept as a single TEXT value; neither this class nor its DAO splits it into a list.
     */
    private String ThreadImageListStr;
    private String ThreadStamp;
    private String ThreadComment;
    private String ThreadMore;

    private String ThreadUrl;

    /**
     * A second 64-bit field in an INTEGER column; nothing in this class sets it, so it stays null
     * unless a caller or a cursor read fills it.
     */
    private Long ModelCreateTime;


    /**
     * Leaves every field null, including id.
     */
    public BbsSearchListEntity() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public BbsSearchListEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches column order 0 to 17 in BbsSearchListEntityDao, whose readEntity
     * passes cursor values by position, so reordering parameters here alone would put values into
     * the wrong fields, silently when the swapped parameters share a type, e.g. ThreadViews and
     * ThreadReplies.
     */
    public BbsSearchListEntity(Long id, Integer Tid, String ThreadTitle, String ThreadMessage, String ThreadUserStr, String ThreadFavor, Long ThreadDateLine, Integer ThreadTypeId, String ThreadType, Integer ThreadViews, Integer ThreadReplies, Integer ThreadFavorite, String ThreadImageListStr, String ThreadStamp, String ThreadComment, String ThreadMore, String ThreadUrl, Long ModelCreateTime) {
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

    public Long getId() {
        return id;
    }

    /**
     * Also called by the DAO after an insert to store the new row id, so a later update or delete
     * of this object targets that same row.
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

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

}
