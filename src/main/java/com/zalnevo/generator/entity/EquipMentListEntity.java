/*
 * Holds one equipment item's identifiers, text fields, counters and many flags as a mutable bean
 * with no logic beyond storing and returning values. Callers either pass every value positionally
 * to the long constructor, or start empty and call setters one by one. Most flags are nullable
 * Boolean, so an unset flag is null rather than false, but showImSendBut is a primitive that
 * starts as false. Counters are mixed: VisitCnt, BrowseCnt and inqueryCnt are Integer, while imCnt
 * and favoriteCnt are String. Field names mix capitalized and lower-case spellings, and the
 * accessors use JavaBeans style for both.
 */
package com.zalnevo.generator.entity;

/**
 * 
 * @descript: EquipMentList 实体类
 */
public class EquipMentListEntity {
    private Long id;
    /**
     * EqId is held apart from id and is an Integer rather than a Long, so it cannot hold values
     * above Integer.MAX_VALUE.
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
    private Long ModelCreateTime;

    /**
     * These Boolean wrappers are null after the no-arg constructor. Unboxing one directly, as in
     * if (item.getCanEdit()), throws NullPointerException until a value has been set.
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
    private Boolean showSellProcess;
    private Integer inqueryCnt;
    private String contractPdfUrl;
    private Boolean canTelephone;
    private Integer status;
    /**
     * Unlike the Boolean flags around it, this field is a primitive boolean. It is false after the
     * no-arg constructor, can never be null, and its getter is named getShowImSendBut.
     */
    private boolean showImSendBut;
    private String ownerId;
    private String ownerName;
    /**
     * labelList is a single String, not a collection, so any splitting into separate labels
     * happens outside this class.
     */
    private String labelList;
    private String taskTypeDesc;
    /**
     * imCnt and favoriteCnt are held as text, unlike the Integer counters above, so a caller must
     * parse them before doing arithmetic.
     */
    private String imCnt;
    private String favoriteCnt;
    private Boolean showVideo;

    /**
     * Leaves every wrapper field null and showImSendBut false.
     */
    public EquipMentListEntity() {
    }

    /**
     * Arguments are assigned purely by position. Eight Boolean parameters in a row, from
     * showInspect to showRefreshBtn, plus several runs of adjacent String parameters, mean that
     * swapped arguments still compile and silently land in the wrong fields. Call sites must
     * follow this parameter order exactly.
     */
    public EquipMentListEntity(Long id, Integer eqId, String eqTitle, String midImageUrl, String eqTimeInfo, String areaInfo, String priceInfo, String detailUrl,
            String statusTitle, String statusDetail, Integer visitCnt, Integer browseCnt, Long modelCreateTime, Boolean showInspect, Boolean showQuality,
            Boolean canRefresh, Boolean showSold, Boolean canInspect, Boolean canEdit, Boolean canSell, Boolean showRefreshBtn, String paramStatus,
            Boolean showUpdatePriceBtn, String updateTimeStr, String contacterName, String source, Boolean whetherExpired, Boolean showSellProcess,
            Integer inqueryCnt, String contractPdfUrl, Boolean canTelephone, Integer status, boolean showImSendBut, String ownerId, String ownerName,
            String labelList, String taskTypeDesc, String imCnt, String favoriteCnt, Boolean showVideo) {
        // Capitalized fields take their lower-case parameters without this., which works only
        // because the names differ in case.
        this.id = id;
        EqId = eqId;
        EqTitle = eqTitle;
        MidImageUrl = midImageUrl;
        EqTimeInfo = eqTimeInfo;
        AreaInfo = areaInfo;
        PriceInfo = priceInfo;
        DetailUrl = detailUrl;
        StatusTitle = statusTitle;
        StatusDetail = statusDetail;
        VisitCnt = visitCnt;
        BrowseCnt = browseCnt;
        ModelCreateTime = modelCreateTime;
        ShowInspect = showInspect;
        ShowQuality = showQuality;
        CanRefresh = canRefresh;
        ShowSold = showSold;
        CanInspect = canInspect;
        CanEdit = canEdit;
        CanSell = canSell;
        ShowRefreshBtn = showRefreshBtn;
        ParamStatus = paramStatus;
        ShowUpdatePriceBtn = showUpdatePriceBtn;
        UpdateTimeStr = updateTimeStr;
        ContacterName = contacterName;
        Source = source;
        WhetherExpired = whetherExpired;
        // From showSellProcess on, each field shares its parameter's name and needs this..
        // Dropping it would assign the parameter to itself and leave the field at its default.
        this.showSellProcess = showSellProcess;
        this.inqueryCnt = inqueryCnt;
        this.contractPdfUrl = contractPdfUrl;
        this.canTelephone = canTelephone;
        this.status = status;
        // The parameter is a primitive boolean, so a caller passing a null Boolean variable here
        // triggers unboxing and a NullPointerException before this line runs.
        this.showImSendBut = showImSendBut;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.labelList = labelList;
        this.taskTypeDesc = taskTypeDesc;
        this.imCnt = imCnt;
        this.favoriteCnt = favoriteCnt;
        this.showVideo = showVideo;
    }

    public Long getId() {
        return id;
    }

    /**
     * Setters store the argument as given, with no null or range checks, and the getters return
     * that same reference.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEqId() {
        return EqId;
    }

    public void setEqId(Integer eqId) {
        EqId = eqId;
    }

    public String getEqTitle() {
        return EqTitle;
    }

    public void setEqTitle(String eqTitle) {
        EqTitle = eqTitle;
    }

    public String getMidImageUrl() {
        return MidImageUrl;
    }

    public void setMidImageUrl(String midImageUrl) {
        MidImageUrl = midImageUrl;
    }

    public String getEqTimeInfo() {
        return EqTimeInfo;
    }

    public void setEqTimeInfo(String eqTimeInfo) {
        EqTimeInfo = eqTimeInfo;
    }

    public String getAreaInfo() {
        return AreaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        AreaInfo = areaInfo;
    }

    public String getPriceInfo() {
        return PriceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        PriceInfo = priceInfo;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        DetailUrl = detailUrl;
    }

    public String getStatusTitle() {
        return StatusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        StatusTitle = statusTitle;
    }

    public String getStatusDetail() {
        return StatusDetail;
    }

    public void setStatusDetail(String statusDetail) {
        StatusDetail = statusDetail;
    }

    public Integer getVisitCnt() {
        return VisitCnt;
    }

    public void setVisitCnt(Integer visitCnt) {
        VisitCnt = visitCnt;
    }

    public Integer getBrowseCnt() {
        return BrowseCnt;
    }

    public void setBrowseCnt(Integer browseCnt) {
        BrowseCnt = browseCnt;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }

    /**
     * Returns the wrapper as stored, which can be null if the flag was never set.
     */
    public Boolean getShowInspect() {
        return ShowInspect;
    }

    public void setShowInspect(Boolean showInspect) {
        ShowInspect = showInspect;
    }

    public Boolean getShowQuality() {
        return ShowQuality;
    }

    public void setShowQuality(Boolean showQuality) {
        ShowQuality = showQuality;
    }

    public Boolean getCanRefresh() {
        return CanRefresh;
    }

    public void setCanRefresh(Boolean canRefresh) {
        CanRefresh = canRefresh;
    }

    public Boolean getShowSold() {
        return ShowSold;
    }

    public void setShowSold(Boolean showSold) {
        ShowSold = showSold;
    }

    public Boolean getCanInspect() {
        return CanInspect;
    }

    public void setCanInspect(Boolean canInspect) {
        CanInspect = canInspect;
    }

    public Boolean getCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(Boolean canEdit) {
        CanEdit = canEdit;
    }

    public Boolean getCanSell() {
        return CanSell;
    }

    public void setCanSell(Boolean canSell) {
        CanSell = canSell;
    }

    public Boolean getShowRefreshBtn() {
        return ShowRefreshBtn;
    }

    public void setShowRefreshBtn(Boolean showRefreshBtn) {
        ShowRefreshBtn = showRefreshBtn;
    }

    public String getParamStatus() {
        return ParamStatus;
    }

    public void setParamStatus(String paramStatus) {
        ParamStatus = paramStatus;
    }

    public Boolean getShowUpdatePriceBtn() {
        return ShowUpdatePriceBtn;
    }

    public void setShowUpdatePriceBtn(Boolean showUpdatePriceBtn) {
        ShowUpdatePriceBtn = showUpdatePriceBtn;
    }

    public String getUpdateTimeStr() {
        return UpdateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        UpdateTimeStr = updateTimeStr;
    }

    public String getContacterName() {
        return ContacterName;
    }

    public void setContacterName(String contacterName) {
        ContacterName = contacterName;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public Boolean getWhetherExpired() {
        return WhetherExpired;
    }

    public void setWhetherExpired(Boolean whetherExpired) {
        WhetherExpired = whetherExpired;
    }

    public Boolean getShowSellProcess() {
        return showSellProcess;
    }

    public void setShowSellProcess(Boolean showSellProcess) {
        this.showSellProcess = showSellProcess;
    }

    public Integer getInqueryCnt() {
        return inqueryCnt;
    }

    public void setInqueryCnt(Integer inqueryCnt) {
        this.inqueryCnt = inqueryCnt;
    }

    public String getContractPdfUrl() {
        return contractPdfUrl;
    }

    public void setContractPdfUrl(String contractPdfUrl) {
        this.contractPdfUrl = contractPdfUrl;
    }

    public Boolean getCanTelephone() {
        return canTelephone;
    }

    public void setCanTelephone(Boolean canTelephone) {
        this.canTelephone = canTelephone;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Always returns true or false; a fresh instance reports false.
     */
    public boolean getShowImSendBut() {
        return showImSendBut;
    }

    /**
     * Takes a primitive boolean, so passing a null Boolean throws NullPointerException on
     * unboxing.
     */
    public void setShowImSendBut(boolean showImSendBut) {
        this.showImSendBut = showImSendBut;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getLabelList() {
        return labelList;
    }

    public void setLabelList(String labelList) {
        this.labelList = labelList;
    }

    public String getTaskTypeDesc() {
        return taskTypeDesc;
    }

    public void setTaskTypeDesc(String taskTypeDesc) {
        this.taskTypeDesc = taskTypeDesc;
    }

    /**
     * The count comes back as the stored text, possibly null; nothing here converts it to a
     * number.
     */
    public String getImCnt() {
        return imCnt;
    }

    public void setImCnt(String imCnt) {
        this.imCnt = imCnt;
    }

    public String getFavoriteCnt() {
        return favoriteCnt;
    }

    public void setFavoriteCnt(String favoriteCnt) {
        this.favoriteCnt = favoriteCnt;
    }

    public Boolean getShowVideo() {
        return showVideo;
    }

    public void setShowVideo(Boolean showVideo) {
        this.showVideo = showVideo;
    }
}
