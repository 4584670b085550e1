/*
 * Holds one row of BBS_JOB_INFO_THREAD_TYPE_OPTION_ENTITY as plain fields: a Long id, six strings
 * and a Long ModelCreateTime, read and written by BbsJobInfoThreadTypeOptionEntityDao. Nothing is
 * validated, and every field may be null.
 */
package com.fenrivo.zalnevo.dao;

/**
 * Entity mapped to table "BBS_JOB_INFO_THREAD_TYPE_OPTION_ENTITY".
 */
public class BbsJobInfoThreadTypeOptionEntity {

    /**
     * Null until the row is inserted. The DAO leaves a null id unbound so SQLite picks one, then
     * writes it back here through setId.
     */
    private Long id;
    private String AgesListStr;
    private String LocationListStr;
    private String SalaryListStr;
    private String AbilityListStr;
    private String DirectionListStr;
    private String BenefitListStr;
    private Long ModelCreateTime;

    public BbsJobInfoThreadTypeOptionEntity() {
    }

    public BbsJobInfoThreadTypeOptionEntity(Long id) {
        this.id = id;
    }

    /**
     * The DAO's readEntity calls this constructor positionally in column order. The six adjacent
     * String parameters mean swapped arguments still compile, so keep the order in step with the
     * DAO.
     */
    public BbsJobInfoThreadTypeOptionEntity(Long id, String AgesListStr, String LocationListStr, String SalaryListStr, String AbilityListStr, String DirectionListStr, String BenefitListStr, Long ModelCreateTime) {
        this.id = id;
        this.AgesListStr = AgesListStr;
        this.LocationListStr = LocationListStr;
        this.SalaryListStr = SalaryListStr;
        this.AbilityListStr = AbilityListStr;
        this.DirectionListStr = DirectionListStr;
        this.BenefitListStr = BenefitListStr;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    /**
     * Changing the id of a stored entity makes later updates and deletes target whichever row has
     * the new id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getAgesListStr() {
        return AgesListStr;
    }

    public void setAgesListStr(String AgesListStr) {
        this.AgesListStr = AgesListStr;
    }

    public String getLocationListStr() {
        return LocationListStr;
    }

    public void setLocationListStr(String LocationListStr) {
        this.LocationListStr = LocationListStr;
    }

    public String getSalaryListStr() {
        return SalaryListStr;
    }

    public void setSalaryListStr(String SalaryListStr) {
        this.SalaryListStr = SalaryListStr;
    }

    public String getAbilityListStr() {
        return AbilityListStr;
    }

    public void setAbilityListStr(String AbilityListStr) {
        this.AbilityListStr = AbilityListStr;
    }

    public String getDirectionListStr() {
        return DirectionListStr;
    }

    public void setDirectionListStr(String DirectionListStr) {
        this.DirectionListStr = DirectionListStr;
    }

    public String getBenefitListStr() {
        return BenefitListStr;
    }

    public void setBenefitListStr(String BenefitListStr) {
        this.BenefitListStr = BenefitListStr;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

}
