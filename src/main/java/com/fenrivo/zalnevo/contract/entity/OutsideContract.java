/*
 * Holds one outside contract as a serializable bean: the two parties, driver, equipment, bank
 * details, signing and void status, PDF links and display-time strings, with plain getters and
 * setters. Two checks report whether the equipment section and the buyer, seller and bank section
 * are filled in. getParams turns the object into request parameters by running it through Gson to
 * JSON and copying each top-level key into HttpParams as a string. Gson's default settings drop
 * null fields, so only fields set before that call reach the request, each under its Java field
 * name.
 */
package com.fenrivo.zalnevo.contract.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM computes one from the
 * class shape; adding or removing members changes it, and copies serialized before the change no
 * longer deserialize.
 */
public class OutsideContract implements Serializable {
    /**
     * Gson names each JSON key after the field, so these field names are the keys getParams sends;
     * renaming a field renames its request parameter.
     */
    private Integer id;
    private String contractId;
    /**
     * Read by isEqInfoDone, which needs it non-null with an integer part above zero; Gson writes
     * it as a JSON number.
     */
    private BigDecimal turnoverAmount;
    /**
     * Boxed Integer, so null means unset and the field is left out of getParams.
     */
    private Integer signingTime; //签约时间(秒数)
    private String signAddress;//签约地址
    private String remark;//备注信息
    private Integer entrustSigningTime;//委托签约时间(秒数)
    /**
     * The seller's name, mobile, card ID and address are all required by isUserInfoDone, as are
     * the four buyer fields below.
     */
    private String sellerName;
    private String sellerMobile;
    private String sellerCardId;
    private String sellerAddress;
    private String buyerName;
    private String buyerMobile;
    private String buyerCardId;
    private String buyerAddress;

    /**
     * Neither completeness check reads the driver fields, so they may stay empty while both checks
     * report done.
     */
    private String driverName;
    private String driverCardId;
    private Integer ownerId;
    private Integer eqId;
    /**
     * category, brand and model must be non-empty for isEqInfoDone; hours, outDate and
     * serialOnlyTag are not checked.
     */
    private String category;
    private String brand;
    private String model;
    private String hours;
    private String outDate;
    private String serialOnlyTag;


    /**
     * No completeness check reads these IDs; they reach the server only through getParams, and
     * only when set.
     */
    private Integer buyerAuthId;
    private Integer sellerAuthId;
    private Integer driverAuthId;
    private Integer bankAuthId;

    //银行信息
    private String bankAuthName;
    /**
     * bankCardId, bankName and collectionCardId, together with bankAuthName above, are all
     * required by isUserInfoDone; bankAuthId is not.
     */
    private String bankCardId;
    private String bankName;
    private String collectionCardId;

    private String contractPdfUrl;//合同pdf的链接
    private String entrustPdfUrl;//委托书pdf的链接
    private String abolishStatus;//合同作废的流程状态
    private String abolishReason;//合同作废原因

    //签合同方式
    private Integer buyerSignTime;
    /**
     * Per-party signing time and status are stored apart from signStatus below; no method here
     * combines them.
     */
    private Integer buyerSignStatus;
    private Integer sellerSignTime;
    private Integer sellerSignStatus;
    private String signId;

    /**
     * These flags and statuses are stored as raw Integers; this class gives them no meaning, and
     * none of them feed the completeness checks.
     */
    private Integer trustmentRequired;//是否需要委托
    private Integer trustmentStatus;//委托状态
    private String buyOtherRank;//买方等级
    private Integer entrustStatus;//委托书状态
    private Integer entrustSignStatus;//委托书签署状态
    private Integer signStatus;//合同签署状态
    private Integer contractStatus;//合同状态


    /**
     * Kept as strings beside the second-count fields; nothing in this class derives them from
     * signingTime or entrustSigningTime, so each pair is set and sent on its own.
     */
    private String singTimeStr;//校正签约时间
    private String entrustSigningTimeStr;//校正委托签约时间

    private String currentRole;//当前角色

    private String entrustSignId;//委托签约ID


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public BigDecimal getTurnoverAmount() {
        return turnoverAmount;
    }

    public void setTurnoverAmount(BigDecimal turnoverAmount) {
        this.turnoverAmount = turnoverAmount;
    }

    public Integer getSigningTime() {
        return signingTime;
    }

    public void setSigningTime(Integer signingTime) {
        this.signingTime = signingTime;
    }

    public Integer getEntrustSigningTime() {
        return entrustSigningTime;
    }

    public void setEntrustSigningTime(Integer entrustSigningTime) {
        this.entrustSigningTime = entrustSigningTime;
    }

    public String getSignAddress() {
        return signAddress;
    }

    public void setSignAddress(String signAddress) {
        this.signAddress = signAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public void setSellerMobile(String sellerMobile) {
        this.sellerMobile = sellerMobile;
    }

    public String getSellerCardId() {
        return sellerCardId;
    }

    public void setSellerCardId(String sellerCardId) {
        this.sellerCardId = sellerCardId;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public void setBuyerMobile(String buyerMobile) {
        this.buyerMobile = buyerMobile;
    }

    public String getBuyerCardId() {
        return buyerCardId;
    }

    public void setBuyerCardId(String buyerCardId) {
        this.buyerCardId = buyerCardId;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverCardId() {
        return driverCardId;
    }

    public void setDriverCardId(String driverCardId) {
        this.driverCardId = driverCardId;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getEqId() {
        return eqId;
    }

    public void setEqId(Integer eqId) {
        this.eqId = eqId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public String getSerialOnlyTag() {
        return serialOnlyTag;
    }

    public void setSerialOnlyTag(String serialOnlyTag) {
        this.serialOnlyTag = serialOnlyTag;
    }

    public Integer getBuyerAuthId() {
        return buyerAuthId;
    }

    public void setBuyerAuthId(Integer buyerAuthId) {
        this.buyerAuthId = buyerAuthId;
    }

    public Integer getSellerAuthId() {
        return sellerAuthId;
    }

    public void setSellerAuthId(Integer sellerAuthId) {
        this.sellerAuthId = sellerAuthId;
    }

    public Integer getDriverAuthId() {
        return driverAuthId;
    }

    public void setDriverAuthId(Integer driverAuthId) {
        this.driverAuthId = driverAuthId;
    }

    public Integer getBankAuthId() {
        return bankAuthId;
    }

    public void setBankAuthId(Integer bankAuthId) {
        this.bankAuthId = bankAuthId;
    }

    public String getBankAuthName() {
        return bankAuthName;
    }

    public void setBankAuthName(String bankAuthName) {
        this.bankAuthName = bankAuthName;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCollectionCardId() {
        return collectionCardId;
    }

    public void setCollectionCardId(String collectionCardId) {
        this.collectionCardId = collectionCardId;
    }

    public String getContractPdfUrl() {
        return contractPdfUrl;
    }

    public void setContractPdfUrl(String contractPdfUrl) {
        this.contractPdfUrl = contractPdfUrl;
    }

    public String getEntrustPdfUrl() {
        return entrustPdfUrl;
    }

    public void setEntrustPdfUrl(String entrustPdfUrl) {
        this.entrustPdfUrl = entrustPdfUrl;
    }

    public String getAbolishStatus() {
        return abolishStatus;
    }

    public void setAbolishStatus(String abolishStatus) {
        this.abolishStatus = abolishStatus;
    }

    public String getAbolishReason() {
        return abolishReason;
    }

    public void setAbolishReason(String abolishReason) {
        this.abolishReason = abolishReason;
    }

    public Integer getBuyerSignTime() {
        return buyerSignTime;
    }

    public void setBuyerSignTime(Integer buyerSignTime) {
        this.buyerSignTime = buyerSignTime;
    }

    public Integer getBuyerSignStatus() {
        return buyerSignStatus;
    }

    public void setBuyerSignStatus(Integer buyerSignStatus) {
        this.buyerSignStatus = buyerSignStatus;
    }

    public Integer getSellerSignTime() {
        return sellerSignTime;
    }

    public void setSellerSignTime(Integer sellerSignTime) {
        this.sellerSignTime = sellerSignTime;
    }

    public Integer getSellerSignStatus() {
        return sellerSignStatus;
    }

    public void setSellerSignStatus(Integer sellerSignStatus) {
        this.sellerSignStatus = sellerSignStatus;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public Integer getTrustmentRequired() {
        return trustmentRequired;
    }

    public void setTrustmentRequired(Integer trustmentRequired) {
        this.trustmentRequired = trustmentRequired;
    }

    public Integer getTrustmentStatus() {
        return trustmentStatus;
    }

    public void setTrustmentStatus(Integer trustmentStatus) {
        this.trustmentStatus = trustmentStatus;
    }

    public String getBuyOtherRank() {
        return buyOtherRank;
    }

    public void setBuyOtherRank(String buyOtherRank) {
        this.buyOtherRank = buyOtherRank;
    }

    public Integer getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(Integer signStatus) {
        this.signStatus = signStatus;
    }

    public Integer getEntrustSignStatus() {
        return entrustSignStatus;
    }

    public void setEntrustSignStatus(Integer entrustSignStatus) {
        this.entrustSignStatus = entrustSignStatus;
    }

    public Integer getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(Integer contractStatus) {
        this.contractStatus = contractStatus;
    }

    public Integer getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustStatus(Integer entrustStatus) {
        this.entrustStatus = entrustStatus;
    }

    public String getEntrustSignId() {
        return entrustSignId;
    }

    public void setEntrustSignId(String entrustSignId) {
        this.entrustSignId = entrustSignId;
    }

    public String getCurrentRole() {
        return currentRole;
    }

    public void setCurrentRole(String currentRole) {
        this.currentRole = currentRole;
    }

    public String getSingTimeStr() {
        return singTimeStr;
    }

    public void setSingTimeStr(String singTimeStr) {
        this.singTimeStr = singTimeStr;
    }

    public String getEntrustSigningTimeStr() {
        return entrustSigningTimeStr;
    }

    public void setEntrustSigningTimeStr(String entrustSigningTimeStr) {
        this.entrustSigningTimeStr = entrustSigningTimeStr;
    }



    //是否填装标的信息
    public boolean isEqInfoDone() {
        // TextUtils.isEmpty treats null and the empty string alike, but a string of spaces counts
        // as filled. intValue truncates, so an amount of 0.80 gives 0 and fails, while 1.20 gives
        // 1 and passes; the null test comes first so intValue is never called on null.
        return !TextUtils.isEmpty(category) && !TextUtils.isEmpty(brand) && !TextUtils.isEmpty(model) && turnoverAmount != null && turnoverAmount.intValue() > 0;
    }
    //是否填写用户信息
    public boolean isUserInfoDone() {
        // All twelve buyer, seller and bank fields must be non-null and non-empty; the && chain
        // stops at the first empty one. Driver fields and authorization IDs play no part.
        return !TextUtils.isEmpty(buyerName) && !TextUtils.isEmpty(buyerCardId) && !TextUtils.isEmpty(buyerAddress) && !TextUtils.isEmpty(buyerMobile)
                && !TextUtils.isEmpty(sellerName) && !TextUtils.isEmpty(sellerCardId) && !TextUtils.isEmpty(sellerAddress) && !TextUtils.isEmpty(sellerMobile)
                && !TextUtils.isEmpty(bankAuthName) && !TextUtils.isEmpty(bankCardId) && !TextUtils.isEmpty(collectionCardId) && !TextUtils.isEmpty(bankName)
                ;
    }
    /**
     * Builds request parameters from every non-null field of this object at the moment of the
     * call, so setters run afterwards do not affect the returned params.
     */
    public HttpParams getParams() {
        HttpParams params = new HttpParams();
        Gson gson = new Gson();
        // Gson reads the fields directly rather than the getters and by default leaves out nulls;
        // Integer and BigDecimal values become JSON numbers.
        String json = gson.toJson(this);
        JSONObject jsonObject = null;
        try {
            // If the JSON cannot be parsed, the stack trace is printed and the still-empty params
            // are returned, so the caller gets an empty HttpParams rather than an exception.
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return params;
        }
        // Only top-level keys are walked. That covers everything, because every field is a number
        // or a string, so the JSON has no nested objects.
        Iterator iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = String.valueOf(iterator.next());
            try {
                // String.valueOf gives each value's text form, so an ownerId of 42 is sent as the
                // string 42. A key whose lookup throws is logged and skipped, and the remaining
                // keys are still added.
                params.put(key, String.valueOf(jsonObject.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }
}
