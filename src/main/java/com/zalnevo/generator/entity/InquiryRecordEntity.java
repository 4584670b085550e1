package com.zalnevo.generator.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

//实体类：询价
@Entity
public class InquiryRecordEntity {

    /*
     * 设备信息	PriceInfo	价格
 			    AreaInfo	所在省份-城市
  				EqTimeInfo	供货周期
     */
    @Id(autoincrement = true)
    private Long id;

    @Unique// 唯一约束
    private Long ModelCreateTime;

    private Integer eqId;//设备的ID

    private String eqTitle;//标题

    private String priceInfo;

    private String areaInfo;

    private String eqTimeInfo;

    private Boolean showSold;

    private String midImageUrl;

    private String detailUrl;

    private Boolean showInspect;

    private Boolean showQuality;

    private String extInquiryTimeStr;//询价时间

    private String extPhoneNum;//手机号


    public InquiryRecordEntity(Long id, Long modelCreateTime, Integer eqId, String eqTitle, String priceInfo, String areaInfo, String eqTimeInfo, Boolean showSold, String midImageUrl, String detailUrl, Boolean showInspect, Boolean showQuality, String extInquiryTimeStr, String extPhoneNum) {
        this.id = id;
        ModelCreateTime = modelCreateTime;
        this.eqId = eqId;
        this.eqTitle = eqTitle;
        this.priceInfo = priceInfo;
        this.areaInfo = areaInfo;
        this.eqTimeInfo = eqTimeInfo;
        this.showSold = showSold;
        this.midImageUrl = midImageUrl;
        this.detailUrl = detailUrl;
        this.showInspect = showInspect;
        this.showQuality = showQuality;
        this.extInquiryTimeStr = extInquiryTimeStr;
        this.extPhoneNum = extPhoneNum;
    }

    @Generated(hash = 700482060)
    public InquiryRecordEntity() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getModelCreateTime() {
        return this.ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }

    public Integer getEqId() {
        return this.eqId;
    }

    public void setEqId(Integer eqId) {
        this.eqId = eqId;
    }

    public String getExtPhoneNum() {
        return this.extPhoneNum;
    }

    public void setExtPhoneNum(String extPhoneNum) {
        this.extPhoneNum = extPhoneNum;
    }

    public String getExtInquiryTimeStr() {
        return this.extInquiryTimeStr;
    }

    public void setExtInquiryTimeStr(String extInquiryTimeStr) {
        this.extInquiryTimeStr = extInquiryTimeStr;
    }

    public Boolean getShowQuality() {
        return this.showQuality;
    }

    public void setShowQuality(Boolean showQuality) {
        this.showQuality = showQuality;
    }

    public Boolean getShowInspect() {
        return this.showInspect;
    }

    public void setShowInspect(Boolean showInspect) {
        this.showInspect = showInspect;
    }

    public String getDetailUrl() {
        return this.detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getMidImageUrl() {
        return this.midImageUrl;
    }

    public void setMidImageUrl(String midImageUrl) {
        this.midImageUrl = midImageUrl;
    }

    public Boolean getShowSold() {
        return this.showSold;
    }

    public void setShowSold(Boolean showSold) {
        this.showSold = showSold;
    }

    public String getEqTimeInfo() {
        return this.eqTimeInfo;
    }

    public void setEqTimeInfo(String eqTimeInfo) {
        this.eqTimeInfo = eqTimeInfo;
    }

    public String getAreaInfo() {
        return this.areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getPriceInfo() {
        return this.priceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getEqTitle() {
        return this.eqTitle;
    }

    public void setEqTitle(String eqTitle) {
        this.eqTitle = eqTitle;
    }


}
