/*
 * Holds one row of the BBS_SEND_THREAD_FORUM_ENTITY table as a plain bean with nullable boxed
 * fields. BbsSendThreadForumEntityDao creates it through the six-argument constructor, refreshes
 * it through the setters and reads it through the getters; id stays null until the DAO stores the
 * row id assigned on insert.
 */
package com.fenrivo.zalnevo.dao;

/**
 * 发帖版块实体类
 */
public class BbsSendThreadForumEntity
{
    /**
     * Key mapped to "_id"; setId is how the DAO writes the assigned row id back after an insert.
     */
    private Long id;
    private Integer Fid;
    private String FName;
    private Integer FirstId;
    private Integer SecondId;
    private Long ModelCreateTime;

    public BbsSendThreadForumEntity()
    {
    }

    public BbsSendThreadForumEntity(Long id)
    {
        this.id = id;
    }

    /**
     * Parameter order must match the DAO's column order 0 to 5 because readEntity passes cursor
     * values by position; Fid, FirstId and SecondId are all Integer, so swapping two of them still
     * compiles but misplaces values.
     */
    public BbsSendThreadForumEntity(Long id, Integer Fid, String FName, Integer FirstId,
            Integer SecondId, Long ModelCreateTime)
    {
        super();
        this.id = id;
        this.Fid = Fid;
        this.FName = FName;
        this.FirstId = FirstId;
        this.SecondId = SecondId;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Integer getFid()
    {
        return Fid;
    }

    public void setFid(Integer Fid)
    {
        this.Fid = Fid;
    }

    public String getFName()
    {
        return FName;
    }

    public void setFName(String FName)
    {
        this.FName = FName;
    }

    public Integer getFirstId()
    {
        return FirstId;
    }

    public void setFirstId(Integer FirstId)
    {
        this.FirstId = FirstId;
    }

    public Integer getSecondId()
    {
        return SecondId;
    }

    public void setSecondId(Integer SecondId)
    {
        this.SecondId = SecondId;
    }

    public Long getModelCreateTime()
    {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime)
    {
        this.ModelCreateTime = ModelCreateTime;
    }

}
