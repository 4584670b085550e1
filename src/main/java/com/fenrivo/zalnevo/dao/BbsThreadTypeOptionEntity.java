/*
 * Holds one row of the BBS_THREAD_TYPE_OPTION_ENTITY table as a mutable object with a Long key,
 * six String columns and a Long ModelCreateTime. BbsThreadTypeOptionEntityDao reads and writes it
 * only through its constructors, getters and setters. Every field is a boxed type, so null stands
 * for an SQL NULL column, and no setter checks or converts its argument.
 */
package com.fenrivo.zalnevo.dao;

public class BbsThreadTypeOptionEntity {

    /**
     * Null until the row is inserted; the DAO then stores the rowid SQLite assigned here, and
     * getKey returns it.
     */
    private Long id;
    private String AgesListStr;
    private String LocationListStr;
    private String SalaryListStr;
    private String AbilityListStr;
    private String DirectionListStr;
    private String BenefitListStr;
    private Long ModelCreateTime;

    public BbsThreadTypeOptionEntity() {
    }

    public BbsThreadTypeOptionEntity(Long id) {
        this.id = id;
    }

    /**
     * Argument order must stay id, then the six strings, then ModelCreateTime, because the DAO's
     * readEntity passes cursor values by position; six adjacent String parameters means swapping
     * two would still compile but fill the wrong fields.
     */
    public BbsThreadTypeOptionEntity(Long id, String AgesListStr, String LocationListStr, String SalaryListStr, String AbilityListStr, String DirectionListStr, String BenefitListStr, Long ModelCreateTime) {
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
