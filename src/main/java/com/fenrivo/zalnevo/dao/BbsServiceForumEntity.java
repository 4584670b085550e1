/*
 * Holds one forum record as a plain bean: a Long id, the Fid value, text fields Fname, Iconurl and
 * Desc, two Integer counts and a Long ModelCreateTime. It has only constructors, getters and
 * setters, with no checks, so any field, id included, may be null.
 */
package com.fenrivo.zalnevo.dao;

/**
 * 版块实体类
 */
public class BbsServiceForumEntity
{
    /**
     * Left null by the no-argument constructor; only the other two constructors and setId assign
     * it.
     */
    private Long id;

    private Integer Fid;//版块ID
    private String Fname;

    private String Iconurl;
    private String Desc;
    private Integer Totalnum;
    private Integer Todaynum;

    private Long ModelCreateTime;

    public BbsServiceForumEntity()
    {
    }

    public BbsServiceForumEntity(Long id)
    {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name in parameter order; Fid, Totalnum and
     * Todaynum are all Integer, and Fname, Iconurl and Desc are all String, so arguments swapped
     * within either group compile and land in the wrong field.
     */
    public BbsServiceForumEntity(Long id, Integer Fid, String Fname, String Iconurl, String Desc,
            Integer Totalnum, Integer Todaynum, Long ModelCreateTime)
    {
        super();
        this.id = id;
        this.Fid = Fid;
        this.Fname = Fname;
        this.Iconurl = Iconurl;
        this.Desc = Desc;
        this.Totalnum = Totalnum;
        this.Todaynum = Todaynum;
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

    public String getFname()
    {
        return Fname;
    }

    public void setFname(String Fname)
    {
        this.Fname = Fname;
    }

    public String getIconurl()
    {
        return Iconurl;
    }

    public void setIconurl(String Iconurl)
    {
        this.Iconurl = Iconurl;
    }

    public String getDesc()
    {
        return Desc;
    }

    public void setDesc(String Desc)
    {
        this.Desc = Desc;
    }

    public Integer getTotalnum()
    {
        return Totalnum;
    }

    public void setTotalnum(Integer Totalnum)
    {
        this.Totalnum = Totalnum;
    }

    public Integer getTodaynum()
    {
        return Todaynum;
    }

    public void setTodaynum(Integer Todaynum)
    {
        this.Todaynum = Todaynum;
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
