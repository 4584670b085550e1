/*
 * Holds one entry of a shop list as a plain mutable object with a Long local key and fourteen data
 * fields, all boxed or String, so every one of them can be null. There is no logic beyond the
 * constructors, getters and setters, which neither validate nor convert values. Distance,
 * coordinates and image addresses stay as the strings they were given.
 */
package com.fenrivo.zalnevo.dao;

/**
 * 商家列表记录对象
 */
public class RepairShopRecordEntity {

    /**
     * A local key separate from ShopId; it is null on objects built with the no-argument
     * constructor.
     */
    private Long id;
    /**
     * 商家的id
     */
    private Integer ShopId;

    /**
     * 商家的名字
     */
    private String ShopName;

    /**
     * 商家的类型
     */
    private String ShopTypeStr;

    /**
     * 商家的地址
     */
    private String ShopAddress;

    /**
     * 商家位置的经度
     */
    private String ShopLongitude;

    /**
     * 商家位置的纬度
     */
    private String ShopLatitude;

    /**
     * 商家平均评分
     */
    private Double ShopAvgScore;

    /**
     * 商家星级评分
     */
    private Integer ShopItemScore;

    /**
     * 商家星级描述
     */
    private String ShopItemScoreStr;

    /**
     * 商家首图的中图url
     */
    private String ShopImgMid;

    /**
     * 商家首图的小图url
     */
    private String ShopImgSma;

    /**
     * 商家链接地址
     */
    private String ShopHttpUrl;

    /**
     * 商家位置的离我点的距离
     */
    private String ShopDistance;

    /**
     * A Long with no unit fixed in this class and no Javadoc; it is only stored and returned.
     */
    private Long ModelCreateTime;


    /**
     * Leaves every field null, including id.
     */
    public RepairShopRecordEntity() {
    }

    public RepairShopRecordEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in declaration order. Several neighbours share a type, such as
     * ShopLongitude and ShopLatitude, so swapped arguments compile without error.
     */
    public RepairShopRecordEntity(Long id, Integer ShopId, String ShopName, String ShopTypeStr, String ShopAddress, String ShopLongitude, String ShopLatitude, Double ShopAvgScore, Integer ShopItemScore, String ShopItemScoreStr, String ShopImgMid, String ShopImgSma, String ShopHttpUrl, String ShopDistance, Long ModelCreateTime) {
        this.id = id;
        this.ShopId = ShopId;
        this.ShopName = ShopName;
        this.ShopTypeStr = ShopTypeStr;
        this.ShopAddress = ShopAddress;
        this.ShopLongitude = ShopLongitude;
        this.ShopLatitude = ShopLatitude;
        this.ShopAvgScore = ShopAvgScore;
        this.ShopItemScore = ShopItemScore;
        this.ShopItemScoreStr = ShopItemScoreStr;
        this.ShopImgMid = ShopImgMid;
        this.ShopImgSma = ShopImgSma;
        this.ShopHttpUrl = ShopHttpUrl;
        this.ShopDistance = ShopDistance;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getShopId() {
        return ShopId;
    }

    public void setShopId(Integer ShopId) {
        this.ShopId = ShopId;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getShopTypeStr() {
        return ShopTypeStr;
    }

    public void setShopTypeStr(String ShopTypeStr) {
        this.ShopTypeStr = ShopTypeStr;
    }

    public String getShopAddress() {
        return ShopAddress;
    }

    public void setShopAddress(String ShopAddress) {
        this.ShopAddress = ShopAddress;
    }

    public String getShopLongitude() {
        return ShopLongitude;
    }

    public void setShopLongitude(String ShopLongitude) {
        this.ShopLongitude = ShopLongitude;
    }

    public String getShopLatitude() {
        return ShopLatitude;
    }

    public void setShopLatitude(String ShopLatitude) {
        this.ShopLatitude = ShopLatitude;
    }

    /**
     * Returns the boxed value, which is null when unset; unboxing it to double without a check
     * throws NullPointerException.
     */
    public Double getShopAvgScore() {
        return ShopAvgScore;
    }

    public void setShopAvgScore(Double ShopAvgScore) {
        this.ShopAvgScore = ShopAvgScore;
    }

    /**
     * ShopItemScore is an Integer while ShopAvgScore is a Double, and nothing here keeps them or
     * ShopItemScoreStr consistent with each other.
     */
    public Integer getShopItemScore() {
        return ShopItemScore;
    }

    public void setShopItemScore(Integer ShopItemScore) {
        this.ShopItemScore = ShopItemScore;
    }

    public String getShopItemScoreStr() {
        return ShopItemScoreStr;
    }

    public void setShopItemScoreStr(String ShopItemScoreStr) {
        this.ShopItemScoreStr = ShopItemScoreStr;
    }

    public String getShopImgMid() {
        return ShopImgMid;
    }

    public void setShopImgMid(String ShopImgMid) {
        this.ShopImgMid = ShopImgMid;
    }

    public String getShopImgSma() {
        return ShopImgSma;
    }

    public void setShopImgSma(String ShopImgSma) {
        this.ShopImgSma = ShopImgSma;
    }

    /**
     * Stored as given; nothing here checks that it is a well-formed address.
     */
    public String getShopHttpUrl() {
        return ShopHttpUrl;
    }

    public void setShopHttpUrl(String ShopHttpUrl) {
        this.ShopHttpUrl = ShopHttpUrl;
    }

    /**
     * A string, not a number, so sorting by distance needs parsing by the caller; it is null when
     * never set.
     */
    public String getShopDistance() {
        return ShopDistance;
    }

    public void setShopDistance(String ShopDistance) {
        this.ShopDistance = ShopDistance;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

}
