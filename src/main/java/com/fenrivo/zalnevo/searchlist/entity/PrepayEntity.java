/*
 * Holds the parameters of one payment order as plain strings. They are filled either field by
 * field through the setters, since the no-argument constructor leaves every field null, or in one
 * step by the seven-argument constructor. Getters exist only for the order number and the six
 * values that constructor takes besides it. Implementing Serializable lets the whole object be put
 * in a Bundle or an Intent extra.
 */
package com.fenrivo.zalnevo.searchlist.entity;

import java.io.Serializable;

/**
 * A WeChat Pay order to start: what /pay/prepay (or a web page) hands the app to open the WeChat payment.
 */
public class PrepayEntity implements Serializable {

    private String appId;
    private String orderSn;
    private String tradeSn;
    private String signType;
    private String prepayId;
    private String partnerId;
    private String mwebUrl;
    /**
     * Named packageStr because package is a Java keyword; it holds the payment package value of
     * the order.
     */
    private String packageStr;
    private String timeStamp;
    private String nonceStr;
    private String paySign;

    public PrepayEntity() {
    }

    /**
     * Sets only these seven fields, so appId, tradeSn, signType and mwebUrl stay null until their
     * setters run. The argument order differs from the field order: nonceStr comes before
     * timeStamp.
     */
    public PrepayEntity(String orderSn, String partnerId, String prepayId, String packageStr, String nonceStr,
                        String timeStamp, String paySign) {
        this.orderSn = orderSn;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.packageStr = packageStr;
        this.nonceStr = nonceStr;
        this.timeStamp = timeStamp;
        this.paySign = paySign;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setTradeSn(String tradeSn) {
        this.tradeSn = tradeSn;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setMwebUrl(String mwebUrl) {
        this.mwebUrl = mwebUrl;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
