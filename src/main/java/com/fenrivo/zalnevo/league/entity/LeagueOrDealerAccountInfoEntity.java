/*
 * Holds the account profile shown in the information center for a unioner and a dealer: listing
 * counts, identity and location, payout bank details, and a dealer block with company contacts,
 * contract and trial text and review status. It is a Serializable bean with one getter and setter
 * per field and no logic, so values are stored exactly as given. Counts and dates stay in String
 * form as display text.
 */
package com.fenrivo.zalnevo.league.entity;

import java.io.Serializable;

/**
 * 联盟者-信息中心
 */

public class LeagueOrDealerAccountInfoEntity implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after compatible field changes; fields missing
     * from a stream take their default values on reading.
     */
    private static final long serialVersionUID = 6477896254103576629L;

    /**
     * OnSaleEqNum : 6
     * SaldEqNum : 1
     * OffShelfNum : 3
     * ProfitTotal : --
     * CustomerId : 10010
     * IdentityStr : 个人认证
     * ProvinceName : 安徽省
     * CityName : 安庆市
     * CountryName : 怀宁县
     * BankBranchName : 北京
     * StatusStr :实名认证
     * UnionerId : 3693
     * DealerCustomerId : 30214
     * DealerBankBranchName : 北京
     * DealerContractSignTimeStr : 2017-03-13到期
     * DealerContractDeadlineStr : 1900-01-01 00:00:00
     * DealerTrialEndDateStr : 试用期2017-03-13到期
     * DealerStatusStr : 审核已通过
     */
    private Long id;
    /**
     * Counts are Strings, not numbers, so parse them defensively before any arithmetic or
     * comparison.
     */
    private String OnSaleEqNum;
    private String SaldEqNum;
    private String OffShelfNum;
    /**
     * The sample value is a placeholder of two dashes rather than an amount, so numeric parsing
     * such as Double.parseDouble would throw on it.
     */
    private String ProfitTotal;
    /**
     * Primitive int IDs default to 0 when never set, so 0 cannot be told apart from a missing
     * value; id, by contrast, is a Long that stays null.
     */
    private int CustomerId;
    private String UnionerName;
    private String Telphone;
    private String IdCardAccount;
    private String IdentityStr;
    private String ProvinceName;
    private String CityName;
    private String CountryName;
    /**
     * Payout details for the unioner; the Dealer-prefixed fields further down are a separate set,
     * and nothing in this class links or copies between the two.
     */
    private String BankHolder;
    private String BankAccount;
    private String BankBranchName;
    private String StatusStr;
    private int UnionerId;
    private int DealerCustomerId;
    /**
     * Dealer company and contact fields; all are free-form strings with no format checks here.
     */
    private String DealerShortName;
    private String DealerCompanyName;
    private String DealerAddress;
    private String DealerCompanyPhone;
    private String DealerLeaderName;
    private String DealerLeaderPhone;
    private String DealerQQ;
    private String DealerWeiXin;
    private String DealerBankHolder;
    private String DealerBankBranchName;
    private String DealerBankAccount;
    /**
     * The samples show a date with trailing text for the sign time and a full timestamp for the
     * deadline, so these are display strings rather than values in one parseable format.
     */
    private String DealerContractSignTimeStr;
    private String DealerContractDeadlineStr;
    private String DealerTrialEndDateStr;
    private String DealerStatusStr;
    /**
     * Named with a lower-case first letter, unlike the capitalized fields around them; the sample
     * keys above match the other field names exactly, so keep each name's spelling and case as it
     * is.
     */
    private String contacterName;
    private String contacterPhone;
    private String H5Url;

    public String getContacterName() {
        return contacterName;
    }

    public void setContacterName(String contacterName) {
        this.contacterName = contacterName;
    }

    public String getContacterPhone() {
        return contacterPhone;
    }

    public void setContacterPhone(String contacterPhone) {
        this.contacterPhone = contacterPhone;
    }

    /**
     * Returns a Long that is null until set; unboxing it into a long would throw
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the count text as stored, unparsed, or null if never set.
     */
    public String getOnSaleEqNum() {
        return OnSaleEqNum;
    }

    public void setOnSaleEqNum(String onSaleEqNum) {
        OnSaleEqNum = onSaleEqNum;
    }

    public String getSaldEqNum() {
        return SaldEqNum;
    }

    public void setSaldEqNum(String saldEqNum) {
        SaldEqNum = saldEqNum;
    }

    public String getOffShelfNum() {
        return OffShelfNum;
    }

    public void setOffShelfNum(String offShelfNum) {
        OffShelfNum = offShelfNum;
    }

    public String getProfitTotal() {
        return ProfitTotal;
    }

    public void setProfitTotal(String profitTotal) {
        ProfitTotal = profitTotal;
    }

    /**
     * Returns 0 for an account whose customer ID was never set.
     */
    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public String getUnionerName() {
        return UnionerName;
    }

    public void setUnionerName(String unionerName) {
        UnionerName = unionerName;
    }

    public String getTelphone() {
        return Telphone;
    }

    public void setTelphone(String telphone) {
        Telphone = telphone;
    }

    public String getIdCardAccount() {
        return IdCardAccount;
    }

    public void setIdCardAccount(String idCardAccount) {
        IdCardAccount = idCardAccount;
    }

    public String getIdentityStr() {
        return IdentityStr;
    }

    public void setIdentityStr(String identityStr) {
        IdentityStr = identityStr;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getBankHolder() {
        return BankHolder;
    }

    public void setBankHolder(String bankHolder) {
        BankHolder = bankHolder;
    }

    /**
     * Returns the stored account text unchanged; no masking is applied here.
     */
    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String bankAccount) {
        BankAccount = bankAccount;
    }

    public String getBankBranchName() {
        return BankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        BankBranchName = bankBranchName;
    }

    public String getStatusStr() {
        return StatusStr;
    }

    public void setStatusStr(String statusStr) {
        StatusStr = statusStr;
    }

    /**
     * Both unioner and dealer IDs are primitive ints, so 0 stands for an absent ID.
     */
    public int getUnionerId() {
        return UnionerId;
    }

    public void setUnionerId(int unionerId) {
        UnionerId = unionerId;
    }

    public int getDealerCustomerId() {
        return DealerCustomerId;
    }

    public void setDealerCustomerId(int dealerCustomerId) {
        DealerCustomerId = dealerCustomerId;
    }

    public String getDealerShortName() {
        return DealerShortName;
    }

    public void setDealerShortName(String dealerShortName) {
        DealerShortName = dealerShortName;
    }

    public String getDealerCompanyName() {
        return DealerCompanyName;
    }

    public void setDealerCompanyName(String dealerCompanyName) {
        DealerCompanyName = dealerCompanyName;
    }

    public String getDealerAddress() {
        return DealerAddress;
    }

    public void setDealerAddress(String dealerAddress) {
        DealerAddress = dealerAddress;
    }

    public String getDealerCompanyPhone() {
        return DealerCompanyPhone;
    }

    public void setDealerCompanyPhone(String dealerCompanyPhone) {
        DealerCompanyPhone = dealerCompanyPhone;
    }

    public String getDealerLeaderName() {
        return DealerLeaderName;
    }

    public void setDealerLeaderName(String dealerLeaderName) {
        DealerLeaderName = dealerLeaderName;
    }

    public String getDealerLeaderPhone() {
        return DealerLeaderPhone;
    }

    public void setDealerLeaderPhone(String dealerLeaderPhone) {
        DealerLeaderPhone = dealerLeaderPhone;
    }

    public String getDealerQQ() {
        return DealerQQ;
    }

    public void setDealerQQ(String dealerQQ) {
        DealerQQ = dealerQQ;
    }

    public String getDealerWeiXin() {
        return DealerWeiXin;
    }

    public void setDealerWeiXin(String dealerWeiXin) {
        DealerWeiXin = dealerWeiXin;
    }

    public String getDealerBankHolder() {
        return DealerBankHolder;
    }

    public void setDealerBankHolder(String dealerBankHolder) {
        DealerBankHolder = dealerBankHolder;
    }

    public String getDealerBankBranchName() {
        return DealerBankBranchName;
    }

    public void setDealerBankBranchName(String dealerBankBranchName) {
        DealerBankBranchName = dealerBankBranchName;
    }

    public String getDealerBankAccount() {
        return DealerBankAccount;
    }

    public void setDealerBankAccount(String dealerBankAccount) {
        DealerBankAccount = dealerBankAccount;
    }

    public String getDealerContractSignTimeStr() {
        return DealerContractSignTimeStr;
    }

    public void setDealerContractSignTimeStr(String dealerContractSignTimeStr) {
        DealerContractSignTimeStr = dealerContractSignTimeStr;
    }

    /**
     * Holds a full timestamp in the sample, while the sign-time field holds a date with trailing
     * text, so the two are not in one format.
     */
    public String getDealerContractDeadlineStr() {
        return DealerContractDeadlineStr;
    }

    public void setDealerContractDeadlineStr(String dealerContractDeadlineStr) {
        DealerContractDeadlineStr = dealerContractDeadlineStr;
    }

    public String getDealerTrialEndDateStr() {
        return DealerTrialEndDateStr;
    }

    public void setDealerTrialEndDateStr(String dealerTrialEndDateStr) {
        DealerTrialEndDateStr = dealerTrialEndDateStr;
    }

    public String getDealerStatusStr() {
        return DealerStatusStr;
    }

    public void setDealerStatusStr(String dealerStatusStr) {
        DealerStatusStr = dealerStatusStr;
    }

    /**
     * Holds the URL string as received, with no validation here.
     */
    public String getH5Url() {
        return H5Url;
    }

    public void setH5Url(String h5Url) {
        H5Url = h5Url;
    }
}
