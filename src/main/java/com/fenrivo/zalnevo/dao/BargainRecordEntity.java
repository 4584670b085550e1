/*
 * Plain data holder for one bid record. It stores the equipment id and previous bid id, display
 * text for title, plate time, mileage, province and prices, detail and image addresses, two
 * display flags, a specialist phone number, a deal time and a server-request time. It only holds
 * values through getters and setters, with no checks or derived fields. Every field is a boxed
 * type and may be null.
 */
package com.fenrivo.zalnevo.dao;

/** entity类 */
public class BargainRecordEntity {

    /**
     * Local row id; it is a Long, while Eqid and LastId are Integer.
     */
    private Long id;
    /** 设备Id */
    private Integer Eqid;
    /** 上一轮出价Id */
    private Integer LastId;
    /** 车辆Title */
    private String EqTitle;
    /** 上牌时间和里程信息 */
    private String EqTimeInfo;
    /** 省份信息 */
    private String AreaInfo;
    /** 详情界面地址 */
    private String DetailUrl;
    /** 中图Url */
    private String MidImageUrl;
    /** 是否显示评估标识 */
    private Boolean ShowQuality;
    /** 是否显示第三方检测 */
    private Boolean ShowInspect;
    /** 报价专员号码 */
    private String PhoneNum;
    /** 成交时间 */
    private String BargainTimeStr;
    /** 原价 */
    private String OriginalPrice;
    /** 成交价 */
    private String ExpectPrice;
    /** 服务器请求时的时间 */
    private Long ModelCreateTime;

    /**
     * Leaves every field null, to be filled by the setters.
     */
    public BargainRecordEntity() {
    }

    /**
     * Sets only id; the other fourteen fields stay null.
     */
    public BargainRecordEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes all fifteen fields in declaration order, id first and ModelCreateTime last, so
     * swapping two same-typed arguments compiles without complaint.
     */
    public BargainRecordEntity(Long id, Integer Eqid, Integer LastId, String EqTitle, String EqTimeInfo, String AreaInfo, String DetailUrl, String MidImageUrl, Boolean ShowQuality, Boolean ShowInspect, String PhoneNum, String BargainTimeStr, String OriginalPrice, String ExpectPrice, Long ModelCreateTime) {
        this.id = id;
        this.Eqid = Eqid;
        this.LastId = LastId;
        this.EqTitle = EqTitle;
        this.EqTimeInfo = EqTimeInfo;
        this.AreaInfo = AreaInfo;
        this.DetailUrl = DetailUrl;
        this.MidImageUrl = MidImageUrl;
        this.ShowQuality = ShowQuality;
        this.ShowInspect = ShowInspect;
        this.PhoneNum = PhoneNum;
        this.BargainTimeStr = BargainTimeStr;
        this.OriginalPrice = OriginalPrice;
        this.ExpectPrice = ExpectPrice;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** 设备Id */
    public Integer getEqid() {
        // Integer rather than int, so a caller that unboxes an unset Eqid gets a
        // NullPointerException.
        return Eqid;
    }

    /** 设备Id */
    public void setEqid(Integer Eqid) {
        this.Eqid = Eqid;
    }

    /** 上一轮出价Id */
    public Integer getLastId() {
        return LastId;
    }

    /** 上一轮出价Id */
    public void setLastId(Integer LastId) {
        this.LastId = LastId;
    }

    /** 车辆Title */
    public String getEqTitle() {
        return EqTitle;
    }

    /** 车辆Title */
    public void setEqTitle(String EqTitle) {
        this.EqTitle = EqTitle;
    }

    /** 上牌时间和里程信息 */
    public String getEqTimeInfo() {
        return EqTimeInfo;
    }

    /** 上牌时间和里程信息 */
    public void setEqTimeInfo(String EqTimeInfo) {
        this.EqTimeInfo = EqTimeInfo;
    }

    /** 省份信息 */
    public String getAreaInfo() {
        return AreaInfo;
    }

    /** 省份信息 */
    public void setAreaInfo(String AreaInfo) {
        this.AreaInfo = AreaInfo;
    }

    /** 详情界面地址 */
    public String getDetailUrl() {
        return DetailUrl;
    }

    /** 详情界面地址 */
    public void setDetailUrl(String DetailUrl) {
        this.DetailUrl = DetailUrl;
    }

    /** 中图Url */
    public String getMidImageUrl() {
        return MidImageUrl;
    }

    /** 中图Url */
    public void setMidImageUrl(String MidImageUrl) {
        this.MidImageUrl = MidImageUrl;
    }

    /** 是否显示评估标识 */
    public Boolean getShowQuality() {
        // Boolean rather than boolean, so the flag has three states: true, false, and null when
        // never set. Using a null value directly in a condition throws NullPointerException.
        return ShowQuality;
    }

    /** 是否显示评估标识 */
    public void setShowQuality(Boolean ShowQuality) {
        this.ShowQuality = ShowQuality;
    }

    /** 是否显示第三方检测 */
    public Boolean getShowInspect() {
        return ShowInspect;
    }

    /** 是否显示第三方检测 */
    public void setShowInspect(Boolean ShowInspect) {
        this.ShowInspect = ShowInspect;
    }

    /** 报价专员号码 */
    public String getPhoneNum() {
        return PhoneNum;
    }

    /** 报价专员号码 */
    public void setPhoneNum(String PhoneNum) {
        this.PhoneNum = PhoneNum;
    }

    /** 成交时间 */
    public String getBargainTimeStr() {
        // The deal time is kept as text, unlike ModelCreateTime, which is a Long, so comparing
        // deal times needs parsing first.
        return BargainTimeStr;
    }

    /** 成交时间 */
    public void setBargainTimeStr(String BargainTimeStr) {
        this.BargainTimeStr = BargainTimeStr;
    }

    /** 原价 */
    public String getOriginalPrice() {
        // Prices are strings, so arithmetic on OriginalPrice or ExpectPrice needs parsing first,
        // and a value that is not a number is kept exactly as given.
        return OriginalPrice;
    }

    /** 原价 */
    public void setOriginalPrice(String OriginalPrice) {
        this.OriginalPrice = OriginalPrice;
    }

    /** 成交价 */
    public String getExpectPrice() {
        return ExpectPrice;
    }

    /** 成交价 */
    public void setExpectPrice(String ExpectPrice) {
        this.ExpectPrice = ExpectPrice;
    }

    /** 服务器请求时的时间 */
    public Long getModelCreateTime() {
        // Returns whatever was last set, or null from the empty and id-only constructors.
        return ModelCreateTime;
    }

    /** 服务器请求时的时间 */
    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

}
