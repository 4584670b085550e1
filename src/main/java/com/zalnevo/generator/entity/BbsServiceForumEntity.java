package com.zalnevo.generator.entity;

/**
 * 子栏目
 */
public class BbsServiceForumEntity {

    /**
     * 主键
     */
    private Long id;
    /**
     * Fid：子栏目ID
     */
    private Integer Fid;
    /**
     * Fname：子栏目名称
     */
    private String Fname;
    /**
     * Iconurl：图标url
     */
    private String Iconurl;
    /**
     * Desc：子栏目说明
     */
    private String Desc;
    /**
     * Totalnum：栏目信息总条数
     */
    private Integer Totalnum;
    /**
     * Todaynum：今日新增信息条数
     */
    private Integer Todaynum;
    /**
     * 创建时间
     */
    private Long ModelCreateTime;

    /**
     * The no-argument constructor leaves every field null, including both counts.
     */
    public BbsServiceForumEntity() {
    }

    /**
     * Arguments are positional. Fname, Iconurl and Desc are all String, and Totalnum and Todaynum
     * are both Integer, so swapping a pair compiles and stores values under the wrong field.
     */
    public BbsServiceForumEntity(Long id, Integer Fid, String Fname, String Iconurl, String Desc, Integer Totalnum, Integer Todaynum, Long ModelCreateTime) {
        // Each parameter has the same name as its field, so this. is required; without it the
        // field stays null.
        this.id = id;
        this.Fid = Fid;
        this.Fname = Fname;
        this.Iconurl = Iconurl;
        this.Desc = Desc;
        // The counts are stored as given. Nothing here checks that Todaynum stays within Totalnum
        // or that either is non-negative.
        this.Totalnum = Totalnum;
        this.Todaynum = Todaynum;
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
     * 获取Fid：子栏目ID
     *
     * @return Fid - Fid：子栏目ID
     */
    public Integer getFid() {
        return Fid;
    }

    /**
     * 设置Fid：子栏目ID
     *
     * @param Fid Fid：子栏目ID
     */
    public void setFid(Integer Fid) {
        this.Fid = Fid;
    }

    /**
     * 获取Fname：子栏目名称
     *
     * @return Fname - Fname：子栏目名称
     */
    public String getFname() {
        return Fname;
    }

    /**
     * 设置Fname：子栏目名称
     *
     * @param Fname Fname：子栏目名称
     */
    public void setFname(String Fname) {
        this.Fname = Fname;
    }

    /**
     * 获取Iconurl：图标url
     *
     * @return Iconurl - Iconurl：图标url
     */
    public String getIconurl() {
        return Iconurl;
    }

    /**
     * 设置Iconurl：图标url
     *
     * @param Iconurl Iconurl：图标url
     */
    public void setIconurl(String Iconurl) {
        this.Iconurl = Iconurl;
    }

    /**
     * 获取Desc：子栏目说明
     *
     * @return Desc - Desc：子栏目说明
     */
    public String getDesc() {
        return Desc;
    }

    /**
     * 设置Desc：子栏目说明
     *
     * @param Desc Desc：子栏目说明
     */
    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    /**
     * 获取Totalnum：栏目信息总条数
     *
     * @return Totalnum - Totalnum：栏目信息总条数
     */
    public Integer getTotalnum() {
        // This returns the boxed value. Unboxing it to int when it was never set throws
        // NullPointerException.
        return Totalnum;
    }

    /**
     * 设置Totalnum：栏目信息总条数
     *
     * @param Totalnum Totalnum：栏目信息总条数
     */
    public void setTotalnum(Integer Totalnum) {
        this.Totalnum = Totalnum;
    }

    /**
     * 获取Todaynum：今日新增信息条数
     *
     * @return Todaynum - Todaynum：今日新增信息条数
     */
    public Integer getTodaynum() {
        return Todaynum;
    }

    /**
     * 设置Todaynum：今日新增信息条数
     *
     * @param Todaynum Todaynum：今日新增信息条数
     */
    public void setTodaynum(Integer Todaynum) {
        this.Todaynum = Todaynum;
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
