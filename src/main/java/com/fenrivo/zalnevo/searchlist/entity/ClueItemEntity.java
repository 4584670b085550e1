package com.fenrivo.zalnevo.searchlist.entity;

import java.io.Serializable;

/**
 * A lead in the sell tab's list (a wanted machine or a dealer), as /clue/list returns it (read with Gson); businessType 0 and up is a lead's kind, below 0 marks the header and the loading / empty / failed / no-more rows.
 */
public class ClueItemEntity implements Serializable {

    private int businessType;
    private String id;
    private String title;
    private String name;
    private String label;
    private String remarks;
    private String updateTime;
    private String firstImgUrl;
    private String pictureUrl;
    private String cityNames;
    private int onSaleEqNum;
    private String equipmentId;
    private String ownId;
    private String vipStoreId;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getFirstImgUrl() {
        return firstImgUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getCityNames() {
        return cityNames;
    }

    public int getOnSaleEqNum() {
        return onSaleEqNum;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public String getOwnId() {
        return ownId;
    }

    public String getVipStoreId() {
        return vipStoreId;
    }
}
