/*
 * Holds one settlement line for a unioner, linking a deal amount to a settlement record by
 * settlementId. Every field is a String, so amounts and the coded status, type and method values
 * arrive untouched, and the lists beside each field give their codes.
 */
package com.fenrivo.zalnevo.league.entity;

public class LeagueSettlementDetail {
    private String id;//ID	231
    private String customerId;//"联盟者ID	5665" ，
    /**
     * Has no sample value and is only stored and returned.
     */
    private String eqId;//无
    private String settlementId;//结算记录ID	3
    /**
     * Deal amount as text; parse it before comparing or adding.
     */
    private String dealAmountStr;// 	 成交价	100
    private String dealTypeStr;//结算方式	777
//             7.1	联盟者银行卡 777
//            7.2	支付宝 888
//            7.3	微信 999
    private String createTimeStr;//创建时间
    /**
     * Holds a code from the list below, not a label, so map it to text before display.
     */
    private String settlementStatusStr;//结算状态
//                9.1	待结算 777
//            9.2	已结算待支付 888
//            9.3	已支付 999
//            9.4	已关闭 101010
    private String relationTypeStr;//结算关联订单状态
//            8.1	订单付款 777
//             8.2	订单退款 888
//            8.3	扫描退款 999

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getEqId() {
        return eqId;
    }

    public void setEqId(String eqId) {
        this.eqId = eqId;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(String settlementId) {
        this.settlementId = settlementId;
    }

    public String getDealAmountStr() {
        return dealAmountStr;
    }

    public void setDealAmountStr(String dealAmountStr) {
        this.dealAmountStr = dealAmountStr;
    }

    public String getDealTypeStr() {
        return dealTypeStr;
    }

    public void setDealTypeStr(String dealTypeStr) {
        this.dealTypeStr = dealTypeStr;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getSettlementStatusStr() {
        return settlementStatusStr;
    }

    public void setSettlementStatusStr(String settlementStatusStr) {
        this.settlementStatusStr = settlementStatusStr;
    }

    /**
     * The accessors are spelled getRealtionTypeStr and setRealtionTypeStr while the field is
     * relationTypeStr, so callers, and anything that derives property names from accessors, must
     * use that spelling.
     */
    public String getRealtionTypeStr() {
        return relationTypeStr;
    }

    public void setRealtionTypeStr(String relationTypeStr) {
        this.relationTypeStr = relationTypeStr;
    }
}
