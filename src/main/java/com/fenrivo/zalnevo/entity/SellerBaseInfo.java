/*
 * Holds a seller's profile for display: picture, name, identity text, two counts, and the sold and
 * on-sale equipment lists. It has flags for the sold and on-sale buttons. It is a mutable holder
 * with no logic, like ManagerBaseInfo.
 */
package com.fenrivo.zalnevo.entity;

import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.List;

/**
 * 卖家基本信息
 */
public class SellerBaseInfo {
    private String pictureUrl;
    private String name;
    private String identifyStr;
    private int dealNum;
    /**
     * A separate count, not derived from the size of onSaleEqList.
     */
    private int onSaleNum;
    private List<EquipMentListEntity> dealEqList;
    /**
     * Null until set.
     */
    private List<EquipMentListEntity> onSaleEqList;
    private boolean showSoldBtn;
    /**
     * The field name starts with a capital letter, while the accessors use isShowOnSaleBtn and
     * setShowOnSaleBtn.
     */
    private boolean ShowOnSaleBtn;

    public boolean isShowSoldBtn() {
        return showSoldBtn;
    }

    public void setShowSoldBtn(boolean showSoldBtn) {
        this.showSoldBtn = showSoldBtn;
    }

    public boolean isShowOnSaleBtn() {
        return ShowOnSaleBtn;
    }

    public void setShowOnSaleBtn(boolean showOnSaleBtn) {
        // No this prefix is needed, because Java names are case-sensitive and the field
        // ShowOnSaleBtn differs from the parameter showOnSaleBtn.
        ShowOnSaleBtn = showOnSaleBtn;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * The parameter is picUrl but it writes pictureUrl.
     */
    public void setPictureUrl(String picUrl) {
        this.pictureUrl = picUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentifyStr() {
        return identifyStr;
    }

    public void setIdentifyStr(String identifyStr) {
        this.identifyStr = identifyStr;
    }

    public int getDealNum() {
        return dealNum;
    }

    public void setDealNum(int dealNum) {
        this.dealNum = dealNum;
    }

    public int getOnSaleNum() {
        return onSaleNum;
    }

    public void setOnSaleNum(int onSaleNum) {
        this.onSaleNum = onSaleNum;
    }

    public List<EquipMentListEntity> getDealEqList() {
        return dealEqList;
    }

    public void setDealEqList(List<EquipMentListEntity> dealEqList) {
        this.dealEqList = dealEqList;
    }

    public List<EquipMentListEntity> getOnSaleEqList() {
        return onSaleEqList;
    }

    public void setOnSaleEqList(List<EquipMentListEntity> onSaleEqList) {
        this.onSaleEqList = onSaleEqList;
    }

}
