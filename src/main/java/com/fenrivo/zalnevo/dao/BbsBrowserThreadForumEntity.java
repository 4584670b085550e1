/*
 * Holds one row of the BBS_BROWSER_THREAD_FORUM_ENTITY table as BbsBrowserThreadForumEntityDao
 * reads and writes it. Every field is a boxed type, so null stands for an SQL NULL column.
 */
package com.fenrivo.zalnevo.dao;

public class BbsBrowserThreadForumEntity {

    /**
     * Row key; stays null until the DAO stores the id SQLite assigned on insert.
     */
    private Long id;
    private Integer Fid;
    private String FName;
    private Integer FirstId;
    private Integer SecondId;
    private Long ModelCreateTime;

    public BbsBrowserThreadForumEntity() {
    }

    public BbsBrowserThreadForumEntity(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the table's column order, which the DAO's readEntity relies on when
     * it passes cursor values by position.
     */
    public BbsBrowserThreadForumEntity(Long id, Integer Fid, String FName, Integer FirstId, Integer SecondId, Long ModelCreateTime) {
        this.id = id;
        this.Fid = Fid;
        this.FName = FName;
        this.FirstId = FirstId;
        this.SecondId = SecondId;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getFid() {
        return Fid;
    }

    public void setFid(Integer Fid) {
        this.Fid = Fid;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public Integer getFirstId() {
        return FirstId;
    }

    public void setFirstId(Integer FirstId) {
        this.FirstId = FirstId;
    }

    public Integer getSecondId() {
        return SecondId;
    }

    public void setSecondId(Integer SecondId) {
        this.SecondId = SecondId;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

}
