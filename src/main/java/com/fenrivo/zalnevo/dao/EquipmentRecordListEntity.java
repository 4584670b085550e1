/*
 * Holds one row of equipment list data as plain mutable fields: an id, text for titles, image and
 * detail links, times, area and price, and a set of boxed Boolean display flags. Values go in
 * through the full constructor or the setters and come out unchanged through the getters, with
 * nothing validated or derived. Any field may be null, because every type is a boxed wrapper and
 * the no-argument and id-only constructors leave the rest unset.
 */
package com.fenrivo.zalnevo.dao;

public class EquipmentRecordListEntity {

    /**
     * Declared as Long rather than long, so an unset id is null rather than 0. The id-only
     * constructor fills just this field.
     */
    private Long id;
    private String Title;
    private Integer EqId;
    private String EqTitle;
    private String MidImageUrl;
    private String EqTimeInfo;
    private String AreaInfo;
    private String PriceInfo;
    private String DetailUrl;
    private String UpdateTimeInfo;
    /**
     * The flags from here on are boxed Booleans, so each has three states: true, false, and null
     * when never set. Code that unboxes a getter result into a boolean throws NullPointerException
     * when the value is null.
     */
    private Boolean ShowInspect;
    private Boolean ShowQuality;
    private Boolean ShowSold;
    private Boolean ShowSelfSupport;
    private Boolean ShowRetreat;
    private Boolean ShowExcluseive;
    private Boolean ShowVideo;
    private Boolean ShowFixedPrice;
    /**
     * Also boxed, so it reads null until a caller sets it.
     */
    private Long ModelCreateTime;
    private String RequestParam;
    private Boolean ShowDealer;
    private Boolean ShowFiveRetreat;
    private Boolean ShowUnrightPay;

    public EquipmentRecordListEntity() {
    }

    public EquipmentRecordListEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes all 23 values in field-declaration order. Many neighbouring parameters share a type,
     * with runs of String and Boolean, so passing two of them swapped still compiles and stores
     * each value under the other's field. For example, giving PriceInfo where AreaInfo is expected
     * puts the price text in AreaInfo.
     */
    public EquipmentRecordListEntity(Long id, String Title, Integer EqId, String EqTitle, String MidImageUrl, String EqTimeInfo, String AreaInfo, String PriceInfo, String DetailUrl, String UpdateTimeInfo, Boolean ShowInspect, Boolean ShowQuality, Boolean ShowSold, Boolean ShowSelfSupport, Boolean ShowRetreat, Boolean ShowExcluseive, Boolean ShowVideo, Boolean ShowFixedPrice, Long ModelCreateTime, String RequestParam, Boolean ShowDealer, Boolean ShowFiveRetreat, Boolean ShowUnrightPay) {
        this.id = id;
        this.Title = Title;
        this.EqId = EqId;
        this.EqTitle = EqTitle;
        this.MidImageUrl = MidImageUrl;
        this.EqTimeInfo = EqTimeInfo;
        this.AreaInfo = AreaInfo;
        this.PriceInfo = PriceInfo;
        this.DetailUrl = DetailUrl;
        this.UpdateTimeInfo = UpdateTimeInfo;
        this.ShowInspect = ShowInspect;
        this.ShowQuality = ShowQuality;
        this.ShowSold = ShowSold;
        this.ShowSelfSupport = ShowSelfSupport;
        this.ShowRetreat = ShowRetreat;
        this.ShowExcluseive = ShowExcluseive;
        this.ShowVideo = ShowVideo;
        this.ShowFixedPrice = ShowFixedPrice;
        this.ModelCreateTime = ModelCreateTime;
        this.RequestParam = RequestParam;
        this.ShowDealer = ShowDealer;
        this.ShowFiveRetreat = ShowFiveRetreat;
        this.ShowUnrightPay = ShowUnrightPay;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public Integer getEqId() {
        return EqId;
    }

    public void setEqId(Integer EqId) {
        this.EqId = EqId;
    }

    public String getEqTitle() {
        return EqTitle;
    }

    public void setEqTitle(String EqTitle) {
        this.EqTitle = EqTitle;
    }

    public String getMidImageUrl() {
        return MidImageUrl;
    }

    public void setMidImageUrl(String MidImageUrl) {
        this.MidImageUrl = MidImageUrl;
    }

    public String getEqTimeInfo() {
        return EqTimeInfo;
    }

    public void setEqTimeInfo(String EqTimeInfo) {
        this.EqTimeInfo = EqTimeInfo;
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

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String DetailUrl) {
        this.DetailUrl = DetailUrl;
    }

    public String getUpdateTimeInfo() {
        return UpdateTimeInfo;
    }

    public void setUpdateTimeInfo(String UpdateTimeInfo) {
        this.UpdateTimeInfo = UpdateTimeInfo;
    }

    /**
     * Returns the stored wrapper as is, which may be null. The other Boolean getters below behave
     * the same way.
     */
    public Boolean getShowInspect() {
        return ShowInspect;
    }

    public void setShowInspect(Boolean ShowInspect) {
        this.ShowInspect = ShowInspect;
    }

    public Boolean getShowQuality() {
        return ShowQuality;
    }

    public void setShowQuality(Boolean ShowQuality) {
        this.ShowQuality = ShowQuality;
    }

    public Boolean getShowSold() {
        return ShowSold;
    }

    public void setShowSold(Boolean ShowSold) {
        this.ShowSold = ShowSold;
    }

    public Boolean getShowSelfSupport() {
        return ShowSelfSupport;
    }

    public void setShowSelfSupport(Boolean ShowSelfSupport) {
        this.ShowSelfSupport = ShowSelfSupport;
    }

    public Boolean getShowRetreat() {
        return ShowRetreat;
    }

    public void setShowRetreat(Boolean ShowRetreat) {
        this.ShowRetreat = ShowRetreat;
    }

    /**
     * Callers must use the accessor names with exactly this spelling, getShowExcluseive and
     * setShowExcluseive.
     */
    public Boolean getShowExcluseive() {
        return ShowExcluseive;
    }

    public void setShowExcluseive(Boolean ShowExcluseive) {
        this.ShowExcluseive = ShowExcluseive;
    }

    public Boolean getShowVideo() {
        return ShowVideo;
    }

    public void setShowVideo(Boolean ShowVideo) {
        this.ShowVideo = ShowVideo;
    }

    public Boolean getShowFixedPrice() {
        return ShowFixedPrice;
    }

    public void setShowFixedPrice(Boolean ShowFixedPrice) {
        this.ShowFixedPrice = ShowFixedPrice;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

    /**
     * Stored as one opaque String that this class neither parses nor builds.
     */
    public String getRequestParam() {
        return RequestParam;
    }

    public void setRequestParam(String RequestParam) {
        this.RequestParam = RequestParam;
    }

    public Boolean getShowDealer() {
        return ShowDealer;
    }

    public void setShowDealer(Boolean ShowDealer) {
        this.ShowDealer = ShowDealer;
    }

    public Boolean getShowFiveRetreat() {
        return ShowFiveRetreat;
    }

    public void setShowFiveRetreat(Boolean ShowFiveRetreat) {
        this.ShowFiveRetreat = ShowFiveRetreat;
    }

    public Boolean getShowUnrightPay() {
        return ShowUnrightPay;
    }

    public void setShowUnrightPay(Boolean ShowUnrightPay) {
        this.ShowUnrightPay = ShowUnrightPay;
    }

}
