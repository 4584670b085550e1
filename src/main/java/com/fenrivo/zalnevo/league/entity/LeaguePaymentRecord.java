/*
 * Holds one payment made against a settlement, with every value, including the amount and time,
 * kept as a String exactly as received. settlementId ties the record to a settlement, and
 * payStatusStr holds a code from the list below rather than readable text.
 */
package com.fenrivo.zalnevo.league.entity;

public class LeaguePaymentRecord {
    private String id;//	  1000183
    private String settlementId;//结算ID	  3
    private String unionerId;//联盟者ID	57
    /**
     * Amount is text such as the sample shown, so convert it, for example with BigDecimal, before
     * summing.
     */
    private String payAmountStr;//支付金额	1.40
    private String payTimeStr;//2017 - 02 - 02 11: 51: 36" 支付时间
    private String payStatusStr;//支付状态	777

//    "7.1	支付宝	777" 777
//    7.2	微信 888
//    7.3	银行卡支付 999"

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(String settlementId) {
        this.settlementId = settlementId;
    }

    public String getUnionerId() {
        return unionerId;
    }

    public void setUnionerId(String unionerId) {
        this.unionerId = unionerId;
    }

    public String getPayAmountStr() {
        return payAmountStr;
    }

    public void setPayAmountStr(String payAmountStr) {
        this.payAmountStr = payAmountStr;
    }

    public String getPayTimeStr() {
        return payTimeStr;
    }

    public void setPayTimeStr(String payTimeStr) {
        this.payTimeStr = payTimeStr;
    }

    public String getPayStatusStr() {
        return payStatusStr;
    }

    public void setPayStatusStr(String payStatusStr) {
        this.payStatusStr = payStatusStr;
    }
}
