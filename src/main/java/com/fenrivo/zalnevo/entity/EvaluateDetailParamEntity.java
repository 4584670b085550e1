/*
 * Carries the inputs of one valuation: brand, model, work area, year, hours, hammer and work way,
 * each held as a String. Every id is paired with its display name, so one object is enough to
 * refill both the value and its label in a form.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;

/**
 * The inputs of one valuation (brand, model, work area, year, hours, hammer, work way) handed over the
 * bus to refill the valuation form; ids and flags are numeric strings.
 */
public class EvaluateDetailParamEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after the class is recompiled, as
     * long as the fields still match.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No setter checks or converts its value, so null, empty or non-numeric strings are stored and
     * returned exactly as given.
     */
    private String brandId;
    private String brandName;
    private String modelId;
    private String modelName;
    private String workId;
    private String workName;
    /**
     * year and hour are kept as text, so a reader must parse them before doing any arithmetic.
     */
    private String year;
    private String hour;
    private String isHammer;
    private String workWay;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getIsHammer() {
        return isHammer;
    }

    public void setIsHammer(String isHammer) {
        this.isHammer = isHammer;
    }

    public String getWorkWay() {
        return workWay;
    }

    public void setWorkWay(String workWay) {
        this.workWay = workWay;
    }
}
