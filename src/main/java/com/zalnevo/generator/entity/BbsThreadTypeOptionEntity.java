/*
 * Holds a set of option lists as a mutable container: six list-like String fields between a Long
 * id and a Long ModelCreateTime. Each field has its own getter and setter, and the full
 * constructor assigns all of them at once. No method touches more than one field, so values pass
 * through unchanged and any of them may be null.
 */
package com.zalnevo.generator.entity;

public class BbsThreadTypeOptionEntity {
    private Long id;

    /**
     * Each ListStr field is a single String that this class never splits or checks, so adding one
     * option means replacing the whole string through its setter.
     */
    private String AgesListStr;

    private String LocationListStr;

    private String SalaryListStr;

    private String AbilityListStr;

    private String DirectionListStr;

    private String BenefitListStr;

    private Long ModelCreateTime;

    public BbsThreadTypeOptionEntity() {

    }

    /**
     * The six Strings sit in a row between the two Longs, so arguments passed in the wrong order
     * compile and land in the wrong fields.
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
