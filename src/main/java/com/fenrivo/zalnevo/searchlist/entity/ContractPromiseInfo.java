/*
 * Public-field record describing contract conditions for a vehicle deal, plus deposit and
 * timestamps.
 */
package com.fenrivo.zalnevo.searchlist.entity;

import java.io.Serializable;

/**
 * Four int status fields (contract, change, certificate, receipt) each come with a String remark
 * field. Deposit and the two times are longs, with no unit given in this class.
 */
public class ContractPromiseInfo implements Serializable {

    /**
     * 主键id
     */
    public int id;

    /**
     * 合同id
     */
    public String contractId;

    /**
     * 是否有签订清晰准确车辆信息合同
     */
    public int hasContract;

    /**
     * 没有签订清晰准确车辆信息合同备注
     */
    public String noContractComments;
    /**
     * 车辆是否存在归属不一致情况
     */
    public int hasChange;

    /**
     * 车辆归属不一致情况备注
     */
    public String noChangeComments;
    /**
     * 是否有办理号牌
     */
    public int hasCertificate;

    /**
     * 没有办理号牌备注
     */
    public String noCertificateComments;
    /**
     * 是否有交付首付款
     */
    public int hasReceipt;

    /**
     * 没有交付首付款备注
     */
    public String noReceiptComments;
    /**
     * 当前车辆是几手车
     */
    public int currentHand;
    /**
     * 合同签订后，车辆使用期限
     */
    public String handTime;
    /**
     * 其他
     */
    public String otherComments;
    /**
     * 支付给平台的定金
     */
    public long deposit;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 更新时间
     */
    public long updateTime;


}
