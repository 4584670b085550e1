/*
 * Carries one history record as plain fields: an Integer id, text for title, area, price, hours
 * and year, the HammerStr and ConditionStr strings, detail and picture links, and a Long
 * ModelCreateTime. EvaluateHistoryRecordEntityDao builds it from a cursor row through the full
 * constructor and writes it back through the getters.
 */
package com.fenrivo.zalnevo.dao;

/**
 * 估价历史实体
 *
 */
public class EvaluateHistoryRecordEntity {

    /**
     * EvaluateHistoryRecordEntityDao maps this Integer as an ordinary column, not a primary key,
     * so it may be null or repeated across rows.
     */
    private Integer Id;
    private String Title;
    private String AreaInfo;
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
     * The parameter order must match columns 0 to 10 in EvaluateHistoryRecordEntityDao, whose
     * readEntity passes cursor values by position. Adding or reordering a field means changing
     * both these parameters and that DAO's column indexes together.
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

    /**
     * May return null, because the DAO restores a NULL Id column as null rather than 0.
     */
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
