/*
 * Serializable holder for one equipment row in a list, with a plain getter and setter for each
 * field and no logic of its own.
 */
package com.fenrivo.zalnevo.userequipment.entity;

import java.io.Serializable;

public class EquipmentCarListEntity implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
     * class; changing it makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = -1072262052049691275L;
    private String updateTimeStr;
    /**
     * Primitive fields default to 0 and false when never set, while the String fields stay null,
     * so readers should expect null text.
     */
    private int eqId;
    private String eqTitle;
    private String eqTimeInfo;
    private String areaInfo;
    private String priceInfo;
    private String floorPrice;
    private String detailUrl;
    private boolean showVideo;
    private String midImageUrl;

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public int getEqId() {
        return eqId;
    }

    public void setEqId(int eqId) {
        this.eqId = eqId;
    }

    public String getEqTitle() {
        return eqTitle;
    }

    public void setEqTitle(String eqTitle) {
        this.eqTitle = eqTitle;
    }

    public String getMidImageUrl() {
        return midImageUrl;
    }

    public void setMidImageUrl(String midImageUrl) {
        this.midImageUrl = midImageUrl;
    }

    public String getEqTimeInfo() {
        return eqTimeInfo;
    }

    public void setEqTimeInfo(String eqTimeInfo) {
        this.eqTimeInfo = eqTimeInfo;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public String getFloorPrice() {
        return floorPrice;
    }

    public void setFloorPrice(String floorPrice) {
        this.floorPrice = floorPrice;
    }
}
