/*
 * Holds one row's worth of values as a plain mutable object: 27 nullable fields (one Long key, one
 * further Long, three Integers, twelve Strings and ten Booleans), each with a getter and a setter.
 * Nothing is validated or defaulted, so every unset field stays null. EquipMentListEntityDao
 * builds instances in two ways: through the all-fields constructor, or by filling a no-argument
 * instance through the setters. It reads them back through the getters when binding insert and
 * update statements. Because every field is a boxed type, null survives the round trip through the
 * table as SQL NULL rather than turning into zero or false.
 */
package com.fenrivo.zalnevo.dao;

public class EquipMentListEntity {

    /**
     * Primary key, stored in the _id column. It is null for an instance not yet inserted; the DAO
     * binds nothing for a null id, so SQLite assigns a new row id, which updateKeyAfterInsert then
     * writes back here.
     */
    private Long id;

    /**
     * Boxed so that a missing value stays null and is stored as SQL NULL instead of 0. The DAO
     * widens it to a long when binding and reads it back with getInt.
     */
    private Integer EqId;

    private String EqTitle;

    private String MidImageUrl;

    private String EqTimeInfo;

    private String AreaInfo;

    private String PriceInfo;

    private String DetailUrl;

    private String StatusTitle;

    private String StatusDetail;

    private Integer VisitCnt;

    private Integer BrowseCnt;

    /**
     * Stored in an INTEGER column and read back with getLong, so the full 64-bit range survives
     * the round trip. No conversion to or from UpdateTimeStr happens in this class.
     */
    private Long ModelCreateTime;

    /**
     * Each Boolean field, from this one to WhetherExpired, has three states: null is stored as SQL
     * NULL, true as 1 and false as 0. On reading, any non-zero value becomes true.
     */
    private Boolean ShowInspect;

    private Boolean ShowQuality;

    private Boolean CanRefresh;

    private Boolean ShowSold;

    private Boolean CanInspect;

    private Boolean CanEdit;

    private Boolean CanSell;

    private Boolean ShowRefreshBtn;

    private String ParamStatus;

    private Boolean ShowUpdatePriceBtn;

    private String UpdateTimeStr;

    private String ContacterName;

    private String Source;

    private Boolean WhetherExpired;

    /**
     * Leaves every field null. The DAO's readEntity overload that takes an existing instance fills
     * an object like this through the setters.
     */
    public EquipMentListEntity() {
    }

    /**
     * Sets only the key, leaving the other 26 fields null.
     */
    public EquipMentListEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameter order must match the Properties ordinals 0 to 26 in the DAO, because readEntity
     * passes cursor columns positionally. Swapping two parameters of the same type, such as two
     * Strings, still compiles but silently stores each value in the other's field.
     */
    public EquipMentListEntity(Long id, Integer EqId, String EqTitle,
            String MidImageUrl, String EqTimeInfo, String AreaInfo,
            String PriceInfo, String DetailUrl, String StatusTitle,
            String StatusDetail, Integer VisitCnt, Integer BrowseCnt,
            Long ModelCreateTime, Boolean ShowInspect, Boolean ShowQuality,
            Boolean CanRefresh, Boolean ShowSold, Boolean CanInspect,
            Boolean CanEdit, Boolean CanSell, Boolean ShowRefreshBtn,
            String ParamStatus, Boolean ShowUpdatePriceBtn,
            String UpdateTimeStr, String ContacterName, String Source,
            Boolean WhetherExpired) {
        this.id = id;
        this.EqId = EqId;
        this.EqTitle = EqTitle;
        this.MidImageUrl = MidImageUrl;
        this.EqTimeInfo = EqTimeInfo;
        this.AreaInfo = AreaInfo;
        this.PriceInfo = PriceInfo;
        this.DetailUrl = DetailUrl;
        this.StatusTitle = StatusTitle;
        this.StatusDetail = StatusDetail;
        this.VisitCnt = VisitCnt;
        this.BrowseCnt = BrowseCnt;
        this.ModelCreateTime = ModelCreateTime;
        this.ShowInspect = ShowInspect;
        this.ShowQuality = ShowQuality;
        this.CanRefresh = CanRefresh;
        this.ShowSold = ShowSold;
        this.CanInspect = CanInspect;
        this.CanEdit = CanEdit;
        this.CanSell = CanSell;
        this.ShowRefreshBtn = ShowRefreshBtn;
        this.ParamStatus = ParamStatus;
        this.ShowUpdatePriceBtn = ShowUpdatePriceBtn;
        this.UpdateTimeStr = UpdateTimeStr;
        this.ContacterName = ContacterName;
        this.Source = Source;
        this.WhetherExpired = WhetherExpired;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEqId() {
        return this.EqId;
    }

    public void setEqId(Integer EqId) {
        this.EqId = EqId;
    }

    public String getEqTitle() {
        return this.EqTitle;
    }

    public void setEqTitle(String EqTitle) {
        this.EqTitle = EqTitle;
    }

    public String getMidImageUrl() {
        return this.MidImageUrl;
    }

    public void setMidImageUrl(String MidImageUrl) {
        this.MidImageUrl = MidImageUrl;
    }

    public String getEqTimeInfo() {
        return this.EqTimeInfo;
    }

    public void setEqTimeInfo(String EqTimeInfo) {
        this.EqTimeInfo = EqTimeInfo;
    }

    public String getAreaInfo() {
        return this.AreaInfo;
    }

    public void setAreaInfo(String AreaInfo) {
        this.AreaInfo = AreaInfo;
    }

    public String getPriceInfo() {
        return this.PriceInfo;
    }

    public void setPriceInfo(String PriceInfo) {
        this.PriceInfo = PriceInfo;
    }

    public String getDetailUrl() {
        return this.DetailUrl;
    }

    public void setDetailUrl(String DetailUrl) {
        this.DetailUrl = DetailUrl;
    }

    public String getStatusTitle() {
        return this.StatusTitle;
    }

    public void setStatusTitle(String StatusTitle) {
        this.StatusTitle = StatusTitle;
    }

    public String getStatusDetail() {
        return this.StatusDetail;
    }

    public void setStatusDetail(String StatusDetail) {
        this.StatusDetail = StatusDetail;
    }

    public Integer getVisitCnt() {
        return this.VisitCnt;
    }

    public void setVisitCnt(Integer VisitCnt) {
        this.VisitCnt = VisitCnt;
    }

    public Integer getBrowseCnt() {
        return this.BrowseCnt;
    }

    public void setBrowseCnt(Integer BrowseCnt) {
        this.BrowseCnt = BrowseCnt;
    }

    public Long getModelCreateTime() {
        return this.ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

    public Boolean getShowInspect() {
        return this.ShowInspect;
    }

    public void setShowInspect(Boolean ShowInspect) {
        this.ShowInspect = ShowInspect;
    }

    public Boolean getShowQuality() {
        return this.ShowQuality;
    }

    public void setShowQuality(Boolean ShowQuality) {
        this.ShowQuality = ShowQuality;
    }

    public Boolean getCanRefresh() {
        return this.CanRefresh;
    }

    public void setCanRefresh(Boolean CanRefresh) {
        this.CanRefresh = CanRefresh;
    }

    public Boolean getShowSold() {
        return this.ShowSold;
    }

    public void setShowSold(Boolean ShowSold) {
        this.ShowSold = ShowSold;
    }

    public Boolean getCanInspect() {
        return this.CanInspect;
    }

    public void setCanInspect(Boolean CanInspect) {
        this.CanInspect = CanInspect;
    }

    public Boolean getCanEdit() {
        return this.CanEdit;
    }

    public void setCanEdit(Boolean CanEdit) {
        this.CanEdit = CanEdit;
    }

    public Boolean getCanSell() {
        return this.CanSell;
    }

    public void setCanSell(Boolean CanSell) {
        this.CanSell = CanSell;
    }

    public Boolean getShowRefreshBtn() {
        return this.ShowRefreshBtn;
    }

    public void setShowRefreshBtn(Boolean ShowRefreshBtn) {
        this.ShowRefreshBtn = ShowRefreshBtn;
    }

    public String getParamStatus() {
        return this.ParamStatus;
    }

    public void setParamStatus(String ParamStatus) {
        this.ParamStatus = ParamStatus;
    }

    public Boolean getShowUpdatePriceBtn() {
        return this.ShowUpdatePriceBtn;
    }

    public void setShowUpdatePriceBtn(Boolean ShowUpdatePriceBtn) {
        this.ShowUpdatePriceBtn = ShowUpdatePriceBtn;
    }

    public String getUpdateTimeStr() {
        return this.UpdateTimeStr;
    }

    public void setUpdateTimeStr(String UpdateTimeStr) {
        this.UpdateTimeStr = UpdateTimeStr;
    }

    public String getContacterName() {
        return this.ContacterName;
    }

    public void setContacterName(String ContacterName) {
        this.ContacterName = ContacterName;
    }

    public String getSource() {
        return this.Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    /**
     * Unlike the other accessors, these two reach the field without this. The setter's parameter
     * starts with a lowercase letter, so the bare name WhetherExpired can only mean the field.
     */
    public Boolean getWhetherExpired() {
        return WhetherExpired;
    }

    public void setWhetherExpired(Boolean whetherExpired) {
        WhetherExpired = whetherExpired;
    }
}
