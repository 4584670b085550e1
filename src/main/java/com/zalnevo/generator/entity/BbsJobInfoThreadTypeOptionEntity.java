package com.zalnevo.generator.entity;

/**
 * 招聘主题选项列表
 */
public class BbsJobInfoThreadTypeOptionEntity {

    /**
     * 主键
     */
    private Long id;
    /**
     * 年龄集合字符串
     */
    private String AgesListStr;
    /**
     * 工作地集合字符串
     */
    private String LocationListStr;
    /**
     * 薪资集合字符串
     */
    private String SalaryListStr;
    /**
     * 能力要求
     */
    private String AbilityListStr;
    /**
     * 工作方向
     */
    private String DirectionListStr;
    /**
     * 福利
     */
    private String BenefitListStr;
    /**
     * 创建时间
     */
    private Long ModelCreateTime;

    /**
     * The no-argument constructor leaves every field null, including the id and the creation time.
     */
    public BbsJobInfoThreadTypeOptionEntity() {
    }

    /**
     * The six String arguments come one after another, so swapping any two compiles and stores,
     * say, a location string under salary. The order must match the parameter list exactly.
     */
    public BbsJobInfoThreadTypeOptionEntity(Long id, String AgesListStr, String LocationListStr, String SalaryListStr, String AbilityListStr, String DirectionListStr, String BenefitListStr, Long ModelCreateTime) {
        // Each parameter has the same name as its field, so this. is needed; a bare assignment
        // would only rewrite the parameter.
        this.id = id;
        // The list strings are stored exactly as given, with no splitting or parsing here; null
        // and an empty string are kept apart.
        this.AgesListStr = AgesListStr;
        this.LocationListStr = LocationListStr;
        this.SalaryListStr = SalaryListStr;
        this.AbilityListStr = AbilityListStr;
        this.DirectionListStr = DirectionListStr;
        this.BenefitListStr = BenefitListStr;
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
     * 获取年龄集合字符串
     *
     * @return AgesListStr - 年龄集合字符串
     */
    public String getAgesListStr() {
        return AgesListStr;
    }

    /**
     * 设置年龄集合字符串
     *
     * @param AgesListStr 年龄集合字符串
     */
    public void setAgesListStr(String AgesListStr) {
        this.AgesListStr = AgesListStr;
    }

    /**
     * 获取工作地集合字符串
     *
     * @return LocationListStr - 工作地集合字符串
     */
    public String getLocationListStr() {
        return LocationListStr;
    }

    /**
     * 设置工作地集合字符串
     *
     * @param LocationListStr 工作地集合字符串
     */
    public void setLocationListStr(String LocationListStr) {
        this.LocationListStr = LocationListStr;
    }

    /**
     * 获取薪资集合字符串
     *
     * @return SalaryListStr - 薪资集合字符串
     */
    public String getSalaryListStr() {
        return SalaryListStr;
    }

    /**
     * 设置薪资集合字符串
     *
     * @param SalaryListStr 薪资集合字符串
     */
    public void setSalaryListStr(String SalaryListStr) {
        this.SalaryListStr = SalaryListStr;
    }

    /**
     * 获取能力要求
     *
     * @return AbilityListStr - 能力要求
     */
    public String getAbilityListStr() {
        return AbilityListStr;
    }

    /**
     * 设置能力要求
     *
     * @param AbilityListStr 能力要求
     */
    public void setAbilityListStr(String AbilityListStr) {
        this.AbilityListStr = AbilityListStr;
    }

    /**
     * 获取工作方向
     *
     * @return DirectionListStr - 工作方向
     */
    public String getDirectionListStr() {
        return DirectionListStr;
    }

    /**
     * 设置工作方向
     *
     * @param DirectionListStr 工作方向
     */
    public void setDirectionListStr(String DirectionListStr) {
        this.DirectionListStr = DirectionListStr;
    }

    /**
     * 获取福利
     *
     * @return BenefitListStr - 福利
     */
    public String getBenefitListStr() {
        return BenefitListStr;
    }

    /**
     * 设置福利
     *
     * @param BenefitListStr 福利
     */
    public void setBenefitListStr(String BenefitListStr) {
        this.BenefitListStr = BenefitListStr;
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
