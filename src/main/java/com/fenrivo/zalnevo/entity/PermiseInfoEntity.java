/*
 * Holds the details of a consignment sale, mostly as int flags. Each flag starts at -1, so a flag
 * that was never set reads as -1 rather than 0. The settle amount is kept as a string and starts
 * empty, and contractId starts null. There is no validation or logic; every field has a plain
 * getter and setter.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;

/**
 * 委托出售中的一些信息字段
 */
public class PermiseInfoEntity implements Serializable {
    /**
     * 合同ID
     */
    private String contractId;
    /**
     * 是否是自己人
     */
    private int toOneself = -1;
    /**
     * 合作方同意合作
     */
    private int partnerAgreed = -1;
    /**
     * 合作信息一致
     */
    private int partnerConsistent = -1;
    /**
     * 客户全款支付
     */
    private int fullPayment = -1;
    /**
     * 客户按揭支付
     */
    private int financing = -1;
    /**
     * 设备结算金额
     */
    private String settleAmount = "";
    /**
     * 客户是否抵押
     */
    private int pledge = -1;
    /**
     * 设备残值属于
     */
    private int own = -1;
    /**
     * 残值是否已审核
     */
    private int reviewed = -1;
    /**
     * 结算清单凭证是否已上传
     */
    private int settleProve = -1;

    /**
     * Plain boolean, so unlike the int flags it starts at false and has no unset value.
     */
    private boolean extendsCategory;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    /**
     * Returns -1 until a value is set.
     */
    public int getToOneself() {
        return toOneself;
    }

    public void setToOneself(int toOneself) {
        this.toOneself = toOneself;
    }

    public int getPartnerAgreed() {
        return partnerAgreed;
    }

    public void setPartnerAgreed(int partnerAgreed) {
        this.partnerAgreed = partnerAgreed;
    }

    public int getPartnerConsistent() {
        return partnerConsistent;
    }

    public void setPartnerConsistent(int partnerConsistent) {
        this.partnerConsistent = partnerConsistent;
    }

    public int getFullPayment() {
        return fullPayment;
    }

    public void setFullPayment(int fullPayment) {
        this.fullPayment = fullPayment;
    }

    public int getFinancing() {
        return financing;
    }

    public void setFinancing(int financing) {
        this.financing = financing;
    }

    /**
     * Starts as "" rather than null, so callers can read it without a null check until null is
     * set.
     */
    public String getSettleAmount() {
        return settleAmount;
    }

    /**
     * Stores any string as given, with no check that it is a number.
     */
    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public int getPledge() {
        return pledge;
    }

    public void setPledge(int pledge) {
        this.pledge = pledge;
    }

    public int getOwn() {
        return own;
    }

    public void setOwn(int own) {
        this.own = own;
    }

    public int getReviewed() {
        return reviewed;
    }

    public void setReviewed(int reviewed) {
        this.reviewed = reviewed;
    }

    public int getSettleProve() {
        return settleProve;
    }

    public void setSettleProve(int settleProve) {
        this.settleProve = settleProve;
    }

    /**
     * Only false or true, with no unset state, unlike the int flags.
     */
    public boolean isExtendsCategory() {
        return extendsCategory;
    }

    public void setExtendsCategory(boolean extendsCategory) {
        this.extendsCategory = extendsCategory;
    }
}
