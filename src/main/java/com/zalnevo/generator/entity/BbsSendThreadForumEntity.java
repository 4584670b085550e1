package com.zalnevo.generator.entity;

/**
 * 发帖选择论坛
 */
public class BbsSendThreadForumEntity {

    /**
     * 主键
     */
    private Long id;
    /**
     * Fid：板块ID
     */
    private Integer Fid;
    /**
     * FName：板块名称
     */
    private String FName;
    /**
     * 一级板块id
     */
    private Integer FirstId;
    /**
     * 二级板块id
     */
    private Integer SecondId;
    /**
     * 创建时间
     */
    private Long ModelCreateTime;

    /**
     * The no-argument constructor leaves every field null; the setters fill them in later.
     */
    public BbsSendThreadForumEntity() {
    }

    /**
     * Arguments are positional. Fid, FirstId and SecondId are all Integer, so swapping any two
     * still compiles and stores the wrong value without warning.
     */
    public BbsSendThreadForumEntity(Long id, Integer Fid, String FName, Integer FirstId, Integer SecondId, Long ModelCreateTime) {
        // Each parameter has the same name as its field, so the this. prefix is required; without
        // it the line assigns the parameter to itself and the field stays null.
        this.id = id;
        this.Fid = Fid;
        this.FName = FName;
        this.FirstId = FirstId;
        this.SecondId = SecondId;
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
     * 获取Fid：板块ID
     *
     * @return Fid - Fid：板块ID
     */
    public Integer getFid() {
        return Fid;
    }

    /**
     * 设置Fid：板块ID
     *
     * @param Fid Fid：板块ID
     */
    public void setFid(Integer Fid) {
        this.Fid = Fid;
    }

    /**
     * 获取FName：板块名称
     *
     * @return FName - FName：板块名称
     */
    public String getFName() {
        return FName;
    }

    /**
     * 设置FName：板块名称
     *
     * @param FName FName：板块名称
     */
    public void setFName(String FName) {
        this.FName = FName;
    }

    /**
     * 获取一级板块id
     *
     * @return FirstId - 一级板块id
     */
    public Integer getFirstId() {
        return FirstId;
    }

    /**
     * 设置一级板块id
     *
     * @param FirstId 一级板块id
     */
    public void setFirstId(Integer FirstId) {
        this.FirstId = FirstId;
    }

    /**
     * 获取二级板块id
     *
     * @return SecondId - 二级板块id
     */
    public Integer getSecondId() {
        return SecondId;
    }

    /**
     * 设置二级板块id
     *
     * @param SecondId 二级板块id
     */
    public void setSecondId(Integer SecondId) {
        this.SecondId = SecondId;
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
