package com.zalnevo.generator.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

//实体类：修配
@Entity
public class RepairShopRecordEntity {

    @Id(autoincrement = true)
    private Long id;

    private Integer ShopId;

    private String ShopName;

    private String ShopTypeStr;

    private String ShopAddress;

    private String ShopLongitude;

    private String ShopLatitude;

    private Double ShopAvgScore;

    private Integer ShopItemScore;

    private String ShopItemScoreStr;

    private String ShopImgMid;

    private String ShopImgSma;

    private String ShopHttpUrl;

    private String ShopDistance;

    @Unique// 唯一约束
    private Long ModelCreateTime;

    private Integer TopFlag;



    public RepairShopRecordEntity(Long id, Integer shopId, String shopName, String shopTypeStr, String shopAddress, String shopLongitude, String shopLatitude, Double shopAvgScore, Integer shopItemScore, String shopItemScoreStr, String shopImgMid, String shopImgSma, String shopHttpUrl, String shopDistance, Long modelCreateTime, Integer topFlag) {
        this.id = id;
        ShopId = shopId;
        ShopName = shopName;
        ShopTypeStr = shopTypeStr;
        ShopAddress = shopAddress;
        ShopLongitude = shopLongitude;
        ShopLatitude = shopLatitude;
        ShopAvgScore = shopAvgScore;
        ShopItemScore = shopItemScore;
        ShopItemScoreStr = shopItemScoreStr;
        ShopImgMid = shopImgMid;
        ShopImgSma = shopImgSma;
        ShopHttpUrl = shopHttpUrl;
        ShopDistance = shopDistance;
        ModelCreateTime = modelCreateTime;
        TopFlag = topFlag;
    }

    @Generated(hash = 1994756663)
    public RepairShopRecordEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getShopId() {
        return this.ShopId;
    }

    public void setShopId(Integer ShopId) {
        this.ShopId = ShopId;
    }

    public String getShopName() {
        return this.ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getShopTypeStr() {
        return this.ShopTypeStr;
    }

    public void setShopTypeStr(String ShopTypeStr) {
        this.ShopTypeStr = ShopTypeStr;
    }

    public String getShopAddress() {
        return this.ShopAddress;
    }

    public void setShopAddress(String ShopAddress) {
        this.ShopAddress = ShopAddress;
    }

    public String getShopLongitude() {
        return this.ShopLongitude;
    }

    public void setShopLongitude(String ShopLongitude) {
        this.ShopLongitude = ShopLongitude;
    }

    public String getShopLatitude() {
        return this.ShopLatitude;
    }

    public void setShopLatitude(String ShopLatitude) {
        this.ShopLatitude = ShopLatitude;
    }

    public Double getShopAvgScore() {
        return this.ShopAvgScore;
    }

    public void setShopAvgScore(Double ShopAvgScore) {
        this.ShopAvgScore = ShopAvgScore;
    }

    public Integer getShopItemScore() {
        return this.ShopItemScore;
    }

    public void setShopItemScore(Integer ShopItemScore) {
        this.ShopItemScore = ShopItemScore;
    }

    public String getShopItemScoreStr() {
        return this.ShopItemScoreStr;
    }

    public void setShopItemScoreStr(String ShopItemScoreStr) {
        this.ShopItemScoreStr = ShopItemScoreStr;
    }

    public String getShopImgMid() {
        return this.ShopImgMid;
    }

    public void setShopImgMid(String ShopImgMid) {
        this.ShopImgMid = ShopImgMid;
    }

    public String getShopImgSma() {
        return this.ShopImgSma;
    }

    public void setShopImgSma(String ShopImgSma) {
        this.ShopImgSma = ShopImgSma;
    }

    public String getShopHttpUrl() {
        return this.ShopHttpUrl;
    }

    public void setShopHttpUrl(String ShopHttpUrl) {
        this.ShopHttpUrl = ShopHttpUrl;
    }

    public String getShopDistance() {
        return this.ShopDistance;
    }

    public void setShopDistance(String ShopDistance) {
        this.ShopDistance = ShopDistance;
    }

    public Long getModelCreateTime() {
        return this.ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

    public Integer getTopFlag() {
        return this.TopFlag;
    }

    public void setTopFlag(Integer TopFlag) {
        this.TopFlag = TopFlag;
    }



}
