/*
 * Holds one history record as a mutable container of eleven fields, each with a getter and setter.
 * An instance is filled either one field at a time after the no-argument constructor or all at
 * once through the full constructor. Most values are Strings kept exactly as supplied, and no
 * method converts or combines them, so any parsing of prices, hours or years happens outside this
 * class.
 */
package com.zalnevo.generator.entity;

public class EvaluateHistoryRecordEntity {
    /**
     * Id is an Integer rather than the Long id used by the other entities, so values above
     * 2,147,483,647 do not fit.
     */
    private Integer Id;

    private String Title;

    private String AreaInfo;

    /**
     * PriceInfo, HourInfo and YearInfo are Strings, so sorting them compares text: "10" sorts
     * before "9" unless callers parse them first.
     */
    private String PriceInfo;

    private String HourInfo;

    private Long ModelCreateTime;

    private String YearInfo;

    private String HammerStr;

    private String ConditionStr;

    private String DetailUrl;

    private String PictureUrl;

    public EvaluateHistoryRecordEntity() {

    }

    /**
     * ModelCreateTime is the sixth parameter, between HourInfo and YearInfo, following field order
     * rather than grouping the Strings together, so positional calls must keep that slot.
     */
    public EvaluateHistoryRecordEntity(Integer Id, String Title, String AreaInfo, String PriceInfo, String HourInfo, Long ModelCreateTime, String YearInfo, String HammerStr, String ConditionStr, String DetailUrl, String PictureUrl) {
        this.Id = Id;
        this.Title = Title;
        this.AreaInfo = AreaInfo;
        this.PriceInfo = PriceInfo;
        this.HourInfo = HourInfo;
        this.ModelCreateTime = ModelCreateTime;
        this.YearInfo = YearInfo;
        this.HammerStr = HammerStr;
        this.ConditionStr = ConditionStr;
        this.DetailUrl = DetailUrl;
        this.PictureUrl = PictureUrl;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAreaInfo() {
        return AreaInfo;
    }

    public void setAreaInfo(String AreaInfo) {
        this.AreaInfo = AreaInfo;
    }

    public String getPriceInfo() {
        return PriceInfo;
    }

    public void setPriceInfo(String PriceInfo) {
        this.PriceInfo = PriceInfo;
    }

    public String getHourInfo() {
        return HourInfo;
    }

    public void setHourInfo(String HourInfo) {
        this.HourInfo = HourInfo;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

    public String getYearInfo() {
        return YearInfo;
    }

    public void setYearInfo(String YearInfo) {
        this.YearInfo = YearInfo;
    }

    public String getHammerStr() {
        return HammerStr;
    }

    public void setHammerStr(String HammerStr) {
        this.HammerStr = HammerStr;
    }

    public String getConditionStr() {
        return ConditionStr;
    }

    public void setConditionStr(String ConditionStr) {
        this.ConditionStr = ConditionStr;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String DetailUrl) {
        this.DetailUrl = DetailUrl;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String PictureUrl) {
        this.PictureUrl = PictureUrl;
    }
}
