/*
 * Holds one row of the BBS_USER_THREAD_ENTITY table as plain mutable fields: a Long row key plus
 * seventeen thread values. Every field is boxed, so each can be null to stand for an SQL NULL.
 * BbsUserThreadEntityDao fills it from a cursor either through the full constructor or through the
 * setters. It reads the values back through the getters when binding a statement. The class keeps
 * no rules of its own; every accessor only stores or returns its field.
 */
package com.fenrivo.zalnevo.dao;

public class BbsUserThreadEntity {

    /**
     * Table key mapped to the _id column. It stays null until the DAO's updateKeyAfterInsert
     * writes the row id chosen by SQLite into it. A null id is left unbound on insert, so
     * AUTOINCREMENT picks the value.
     */
    private  Long id;
    /**
     * Separate from id: Tid is an ordinary nullable INTEGER column rather than the key, and the
     * table declares no uniqueness for it, so two rows may hold the same Tid.
     */
    private Integer Tid;
    private String ThreadTitle;
    private String ThreadMessage;
    private String ThreadUserStr;
    private String ThreadFavor;
    private Long ThreadDateLine;
    private Integer ThreadTypeId;
    private String ThreadType;
    private Integer ThreadViews;
    private Integer ThreadReplies;
    private Integer ThreadFavorite;
    private String ThreadImageListStr;
    private String ThreadStamp;
    private String ThreadComment;
    private String ThreadMore;
    private String ThreadUrl;
    /**
     * Handled like the other Long fields; nothing in this class sets it automatically, so whoever
     * builds the entity must supply it or it is stored as NULL.
     */
    private Long ModelCreateTime;
    
    /**
     * Leaves every field null, giving an object that the DAO's three-argument readEntity can fill
     * column by column through the setters.
     */
    public BbsUserThreadEntity() {
    }

    /**
     * Builds an entity carrying only its key, with all seventeen thread fields null.
     */
    public BbsUserThreadEntity(Long id) {
        this.id=id;
    }

    /**
     * Parameter order matches the column ordinals 0 to 17 that BbsUserThreadEntityDao.readEntity
     * passes by position. Many neighbouring parameters share a type, so reordering or inserting
     * one here still compiles but shifts values into the wrong fields unless that call changes
     * too.
     */
    public BbsUserThreadEntity(Long id, Integer Tid, String ThreadTitle, String ThreadMessage,
            String ThreadUserStr, String ThreadFavor, Long ThreadDateLine, Integer ThreadTypeId,
            String ThreadType, Integer ThreadViews, Integer ThreadReplies, Integer ThreadFavorite,
            String ThreadImageListStr, String ThreadStamp, String ThreadComment, String ThreadMore,
            String ThreadUrl, Long ModelCreateTime) {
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

	
    public  Long getId() {
        return id;
    }

    /**
     * Also called by the DAO right after an insert to store the new row id, and by the
     * three-argument readEntity when refreshing.
     */
    public  void setId(Long id) {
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
