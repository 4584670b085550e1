/*
 * Holds a manager's profile for display: picture, contact, experience, counts, and two equipment
 * lists. It has two boolean flags for the on-sale and sold buttons. It is a mutable holder with a
 * getter and setter for each field and no logic. The lists are null until set, the flags default
 * to false and the counts to 0.
 */
package com.fenrivo.zalnevo.entity;

import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.List;

/**
 * 基本信息
 */
public class ManagerBaseInfo {
    /**
     * 头像
     */
    private String pictureUrl;
    /**
     * 姓名
     */
    private String name;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 个人经历
     */
    private String experience;
    /**
     * 入职时间
     */
    private String enterDateStr;
    /**
     * 成交数量
     */
    private int dealNum;
    /**
     * 被查看数
     */
    private int seeNum;
    /**
     * 合影数
     */
    private int groupPhotoNum;
    /**
     * 在售按钮标识
     */
    private boolean showOnSaleBtn;
    /**
     * 已售出按钮标识
     */
    private boolean showSoldBtn;
    /**
     * 在售机械
     */
    private List<EquipMentListEntity> onSaleEqList;
    /**
     * 已成交的机械
     */
    private List<EquipMentListEntity> dealEqList;

    /**
     * 员工ID
     */
    private int mEmployeeId;

    /**
     * The accessor pair is spelled getPictrueUrl and setPictrueUrl while the field is pictureUrl,
     * so callers and mappers must use these method names.
     */
    public String getPictrueUrl() {
        return pictureUrl;
    }

    public void setPictrueUrl(String picUrl) {
        this.pictureUrl = picUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getEnterDateStr() {
        return enterDateStr;
    }

    /**
     * The parameter name differs from the field, but it writes enterDateStr.
     */
    public void setEnterDateStr(String enterDataStr) {
        this.enterDateStr = enterDataStr;
    }

    public int getDealNum() {
        return dealNum;
    }

    public void setDealNum(int dealNum) {
        this.dealNum = dealNum;
    }

    public int getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(int seeNum) {
        this.seeNum = seeNum;
    }

    public int getGroupPhotoNum() {
        return groupPhotoNum;
    }

    public void setGroupPhotoNum(int groupPhotoNum) {
        this.groupPhotoNum = groupPhotoNum;
    }

    /**
     * Returns the stored reference itself, so a caller changing the list changes this object's
     * state.
     */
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

    /**
     * Defaults to false, so the sold button stays hidden unless this is set.
     */
    public boolean isShowSoldBtn() {
        return showSoldBtn;
    }

    public void setShowSoldBtn(boolean showSoldBtn) {
        this.showSoldBtn = showSoldBtn;
    }

    public boolean isShowOnSaleBtn() {
        return showOnSaleBtn;
    }

    public void setShowOnSaleBtn(boolean showOnSaleBtn) {
        this.showOnSaleBtn = showOnSaleBtn;
    }

    /**
     * The field carries an m prefix but the accessors do not, so the property reads as employeeId.
     */
    public int getEmployeeId() {
        return mEmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.mEmployeeId = employeeId;
    }
}
