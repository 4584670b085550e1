/*
 * Mutable record holding an equipment id, display strings for title, price, area, time, image and
 * detail link, three Boolean flags and an insertion timestamp. The twelve-argument constructor
 * assigns every field in declaration order, and the no-argument constructor leaves all of them
 * null. Each accessor reads or writes only its own field, and the accessors after EqId are laid
 * out in roughly reverse declaration order, which has no effect on behaviour.
 */
package com.zalnevo.generator.entity;

/**
 * 用户收藏的设备表
 */
public class FavorEntity {
    // id自增列
    private Long id;
    // 设备id
    private Integer EqId;
    private String EqTitle;
    /**
     * Price, area and time are kept as text, so no numeric or date comparison is possible without
     * parsing them first.
     */
    private String PriceInfo;
    private String AreaInfo;
    private String EqTimeInfo;
    /**
     * Boolean wrapper, so this flag has three states: null, true or false.
     */
    private Boolean ShowSold;
    private String MidImageUrl;
    private String DetailUrl;
    private Boolean IsInspect;
    private Boolean IsQuality;
    private Long ModelCreateTime;

    public FavorEntity() {

    }

    public FavorEntity(Long id, Integer eqId, String eqTitle, String priceInfo, String areaInfo, String eqTimeInfo,
            Boolean showSold, String midImageUrl, String detailUrl, Boolean isInspect, Boolean isQuality,
            Long modelCreateTime) {
        this.id = id;
        // The String parameters from eqTitle to eqTimeInfo, and midImageUrl with detailUrl, are
        // adjacent and share a type, so swapped arguments compile and land in the wrong fields.
        EqId = eqId;
        EqTitle = eqTitle;
        PriceInfo = priceInfo;
        AreaInfo = areaInfo;
        EqTimeInfo = eqTimeInfo;
        ShowSold = showSold;
        MidImageUrl = midImageUrl;
        DetailUrl = detailUrl;
        IsInspect = isInspect;
        IsQuality = isQuality;
        ModelCreateTime = modelCreateTime;
    }

    /**
     * 设置：id自增列
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取：id自增列
     */
    public Long getId() {
        return id;
    }

    /**
     * 设置：设备id
     */
    public void setEqId(Integer EqId) {
        this.EqId = EqId;
    }

    /**
     * 获取：设备id
     */
    public Integer getEqId() {
        return EqId;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setIsInspect(Boolean IsInspect) {
        this.IsInspect = IsInspect;
    }

    /**
     * For a Boolean wrapper the JavaBeans naming rules use the get prefix, so this getter exposes
     * a property called isInspect rather than inspect.
     */
    public Boolean getIsInspect() {
        return IsInspect;
    }

    public void setIsQuality(Boolean IsQuality) {
        this.IsQuality = IsQuality;
    }

    public Boolean getIsQuality() {
        return IsQuality;
    }

    public void setDetailUrl(String DetailUrl) {
        this.DetailUrl = DetailUrl;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setMidImageUrl(String MidImageUrl) {
        this.MidImageUrl = MidImageUrl;
    }

    public String getMidImageUrl() {
        return MidImageUrl;
    }

    public void setShowSold(Boolean ShowSold) {
        this.ShowSold = ShowSold;
    }

    public Boolean getShowSold() {
        return ShowSold;
    }

    public void setEqTimeInfo(String EqTimeInfo) {
        this.EqTimeInfo = EqTimeInfo;
    }

    public String getEqTimeInfo() {
        return EqTimeInfo;
    }

    public void setAreaInfo(String AreaInfo) {
        this.AreaInfo = AreaInfo;
    }

    public String getAreaInfo() {
        return AreaInfo;
    }

    public void setPriceInfo(String PriceInfo) {
        this.PriceInfo = PriceInfo;
    }

    public String getPriceInfo() {
        return PriceInfo;
    }

    public void setEqTitle(String EqTitle) {
        this.EqTitle = EqTitle;
    }

    public String getEqTitle() {
        return EqTitle;
    }
}
