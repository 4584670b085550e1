/*
 * Holds one contract-related equipment row for a user-center list. It carries display text that is
 * already formatted as strings, a set of boolean show and can flags that decide which labels and
 * signing actions appear, and the ids and links for the contract and its receipt. Most fields are
 * public and also have plain get/set or is/set accessors, so callers may use either. The four
 * receipt fields are private and can only be reached through accessors. No method computes,
 * converts or validates anything, so each value is exactly what the last writer stored;
 * ServiceEvaluateItemEntity extends this class.
 */
package com.fenrivo.zalnevo.entity.usercenter;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every boolean
 * false, eqId and certificate at 0 and every String null until something assigns them.
 */
public class ContractItemEntity {

    /**
     * Numeric id, while contractId and purchaseViewId are kept as strings; an item whose id was
     * never set reads as 0.
     */
    public int eqId;              //设备编号
    public String eqTitle;          //标题
    public String midImageUrl;            //设备主图
    /**
     * Date and hours arrive together in one preformatted string, and the class never splits or
     * parses it.
     */
    public String eqTimeInfo;     //出厂日期 |小时数
    public String areaInfo;
    /**
     * Price is kept as display text and is never parsed here, so any numeric ordering or
     * comparison must happen wherever the value is produced.
     */
    public String priceInfo;
    public String detailUrl;         //链接
    /**
     * Mobile counterpart of detailUrl; the two are independent fields, and setting one leaves the
     * other untouched.
     */
    public String mDetailUrl;         //移动端链接
    public String updateTimeInfo;    //更新时间info

    /**
     * From here the label flags only choose whether a badge appears; because booleans default to
     * false, a flag that is never set hides its badge.
     */
    public boolean showSold;            //是否已售
    public boolean showVideo;           //是否显示视频
    public boolean showInspect;         //是否显示权威检测
    public boolean showQuality;         //是否显示质检
    public boolean showSelfSupport;     //是否显示品牌直营
    public boolean showRetreat;         //是否显示七天退款
    public boolean showExclusive;       //是否显示专享
    public boolean showFixedPrice;      //是否显示一口价
    public boolean showDealer;          //是否显示经销商
    public boolean showFiveRetreat;     //是否显示五日退货权益
    public boolean showUnRightPay;      //是否显示权益支付
    public boolean showNewUpload;       //是否显示24小时新上传
    
    public boolean showTiejiaBao;                       //是否显示铁家保保险
    /**
     * Reduction and down-payment amounts are plain strings, so a null or empty value passes
     * through as is, with no default substituted and no numeric check.
     */
    public String reducedPriceStr;                      //降价金额
    public String downPaymentStr;                       //首付款（铁家保金额）

    public boolean showManagerRecommended;              //是否显示店长推荐


    public boolean showVerifiedLabel;                   //是否显示认证

    public boolean showNewYearActiveLabel;              //是否显示新春下乡

    //附加信息
    public String extInquiryTimeStr;
    /**
     * The ext fields carry extra per-row text; each is a free string with no format check and
     * stays null unless assigned.
     */
    public String extPhoneNum;
    public String extHistorySoldTimeStr;
    public String extHistoryViewTimeStr;
    public String extManagerStr;
    /**
     * canCommentBtn and showCommentBtn are independent booleans, so any combination can be stored,
     * including shown but not allowed.
     */
    public boolean canCommentBtn;
    public boolean showCommentBtn;
    public String purchaseViewId;
    public String purchaseStatusStr;



    /**
     * Status text for the equipment, stored separately from purchaseStatusStr and signStatusStr;
     * each of the three is set on its own.
     */
    public String eqStatusStr;


    /**
     * Paired with canSignContract further down; the class enforces no relation between the two
     * flags.
     */
    public boolean showSignContract;

    /**
     * Kept as a string; contractPdfUrl and the receipt fields are separate values and are not
     * derived from this id.
     */
    public String contractId;                //合同id

    public String signingTimeStr;  //签约时间

    /**
     * Amounts are preformatted text; the total is described as including the service fee, but
     * nothing here checks turnoverAmountStr against serviceChargeStr.
     */
    public String turnoverAmountStr;//成交总金额，包含服务费

    public String serviceChargeStr;//设备服务费


    public boolean canSignContract;//是否能签署合同


    public boolean canSignTiejiabao;//是否能签署铁甲保
    /**
     * Has no comment of its own; like the other show flags it is independent of its can
     * counterpart, canSignTiejiabao.
     */
    public boolean showSignTiejiabao;

    public String signStatusStr;//签署状态显示，签署中，签署失败，已签约，撤销+原因
    /**
     * signStatus and signStatusStr are separate fields, so the text and the boolean can disagree
     * if only one of them is updated.
     */
    public boolean signStatus;//false 显示重签（签署失败），true（已签约也要显示按钮可点击，点击进入签约状态页面）

    /**
     * Link to the contract document; it stays null until assigned and is not built from
     * contractId.
     */
    public String contractPdfUrl;

    /**
     * Each signing option here is a can/show pair of booleans; insteadCar, relief and finance
     * follow the same pattern as contract and tiejiabao.
     */
    public boolean canSignInsteadCar; //可否签署代办转移登记
    public boolean showSignInsteadCar;//是否显示代办转移登记

    public boolean canSignRelief;//可否签署解压手续托管
    public boolean showSignRelief;//是否显示解压手续托管

    //回执单信息
    private int certificate;//是否有回执单，0：无，1：有
    /**
     * The receipt fields are private, unlike the public fields around them, so code outside the
     * class reaches them only through getCertificate and the other certificate accessors.
     */
    private String certificateUrl;//回执单地址
    private String certificateId;//回执单文件ID
    /**
     * A string status rather than a boolean, so it holds whatever text the writer supplies.
     */
    private String certificateSign;//回执单状态


    /**
     * Stands apart from the signing pairs and has no can counterpart.
     */
    public boolean showPromise;//解压保修


    public boolean canSignFinance;//可否签署融资租赁合同
    public boolean showSignFinance;//是否显示融资租赁合同


    /**
     * Boolean accessors use the is prefix while the others use get, so bean-style introspection
     * sees properties named canSignFinance and showSignFinance.
     */
    public boolean isCanSignFinance() {
        return canSignFinance;
    }

    public void setCanSignFinance(boolean canSignFinance) {
        this.canSignFinance = canSignFinance;
    }

    public boolean isShowSignFinance() {
        return showSignFinance;
    }

    public void setShowSignFinance(boolean showSignFinance) {
        this.showSignFinance = showSignFinance;
    }


    /**
     * Each getter returns its field and each setter stores its argument unchanged, with no null
     * check or conversion.
     */
    public int getEqId() {
        return eqId;
    }

    public void setEqId(int eqId) {
        this.eqId = eqId;
    }

    public String getEqTitle() {
        return eqTitle;
    }

    public void setEqTitle(String eqTitle) {
        this.eqTitle = eqTitle;
    }

    public String getMidImageUrl() {
        return midImageUrl;
    }

    public void setMidImageUrl(String midImageUrl) {
        this.midImageUrl = midImageUrl;
    }

    public String getEqTimeInfo() {
        return eqTimeInfo;
    }

    public void setEqTimeInfo(String eqTimeInfo) {
        this.eqTimeInfo = eqTimeInfo;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * The lowercase m after get keeps the bean property name as mDetailUrl, so renaming this pair
     * changes the property name that bean-style lookups see.
     */
    public String getmDetailUrl() {
        return mDetailUrl;
    }

    public void setmDetailUrl(String mDetailUrl) {
        this.mDetailUrl = mDetailUrl;
    }

    public String getUpdateTimeInfo() {
        return updateTimeInfo;
    }

    public void setUpdateTimeInfo(String updateTimeInfo) {
        this.updateTimeInfo = updateTimeInfo;
    }

    /**
     * Because the field is also public, a direct assignment and this setter have the same effect.
     */
    public boolean isShowSold() {
        return showSold;
    }

    public void setShowSold(boolean showSold) {
        this.showSold = showSold;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public boolean isShowInspect() {
        return showInspect;
    }

    public void setShowInspect(boolean showInspect) {
        this.showInspect = showInspect;
    }

    public boolean isShowQuality() {
        return showQuality;
    }

    public void setShowQuality(boolean showQuality) {
        this.showQuality = showQuality;
    }

    public boolean isShowSelfSupport() {
        return showSelfSupport;
    }

    public void setShowSelfSupport(boolean showSelfSupport) {
        this.showSelfSupport = showSelfSupport;
    }

    public boolean isShowRetreat() {
        return showRetreat;
    }

    public void setShowRetreat(boolean showRetreat) {
        this.showRetreat = showRetreat;
    }

    public boolean isShowExclusive() {
        return showExclusive;
    }

    public void setShowExclusive(boolean showExclusive) {
        this.showExclusive = showExclusive;
    }

    public boolean isShowFixedPrice() {
        return showFixedPrice;
    }

    public void setShowFixedPrice(boolean showFixedPrice) {
        this.showFixedPrice = showFixedPrice;
    }

    public boolean isShowDealer() {
        return showDealer;
    }

    public void setShowDealer(boolean showDealer) {
        this.showDealer = showDealer;
    }

    public boolean isShowFiveRetreat() {
        return showFiveRetreat;
    }

    public void setShowFiveRetreat(boolean showFiveRetreat) {
        this.showFiveRetreat = showFiveRetreat;
    }

    public boolean isShowUnRightPay() {
        return showUnRightPay;
    }

    public void setShowUnRightPay(boolean showUnRightPay) {
        this.showUnRightPay = showUnRightPay;
    }

    public boolean isShowNewUpload() {
        return showNewUpload;
    }

    public void setShowNewUpload(boolean showNewUpload) {
        this.showNewUpload = showNewUpload;
    }

    public String getReducedPriceStr() {
        return reducedPriceStr;
    }

    public void setReducedPriceStr(String reducedPriceStr) {
        this.reducedPriceStr = reducedPriceStr;
    }

    /**
     * Placed after the reducedPriceStr pair but bound to showTiejiaBao; the order of accessors has
     * no effect on behaviour.
     */
    public boolean isShowTiejiaBao() {
        return showTiejiaBao;
    }

    public void setShowTiejiaBao(boolean showTiejiaBao) {
        this.showTiejiaBao = showTiejiaBao;
    }

    public String getDownPaymentStr() {
        return downPaymentStr;
    }

    public void setDownPaymentStr(String downPaymentStr) {
        this.downPaymentStr = downPaymentStr;
    }

    public boolean isShowManagerRecommended() {
        return showManagerRecommended;
    }

    public void setShowManagerRecommended(boolean showManagerRecommended) {
        this.showManagerRecommended = showManagerRecommended;
    }

    public boolean isShowVerifiedLabel() {
        return showVerifiedLabel;
    }

    public void setShowVerifiedLabel(boolean showVerifiedLabel) {
        this.showVerifiedLabel = showVerifiedLabel;
    }

    public boolean isShowNewYearActiveLabel() {
        return showNewYearActiveLabel;
    }

    public void setShowNewYearActiveLabel(boolean showNewYearActiveLabel) {
        this.showNewYearActiveLabel = showNewYearActiveLabel;
    }

    public String getExtInquiryTimeStr() {
        return extInquiryTimeStr;
    }

    public void setExtInquiryTimeStr(String extInquiryTimeStr) {
        this.extInquiryTimeStr = extInquiryTimeStr;
    }

    public String getExtPhoneNum() {
        return extPhoneNum;
    }

    public void setExtPhoneNum(String extPhoneNum) {
        this.extPhoneNum = extPhoneNum;
    }

    public String getExtHistorySoldTimeStr() {
        return extHistorySoldTimeStr;
    }

    public void setExtHistorySoldTimeStr(String extHistorySoldTimeStr) {
        this.extHistorySoldTimeStr = extHistorySoldTimeStr;
    }

    public String getExtHistoryViewTimeStr() {
        return extHistoryViewTimeStr;
    }

    public void setExtHistoryViewTimeStr(String extHistoryViewTimeStr) {
        this.extHistoryViewTimeStr = extHistoryViewTimeStr;
    }

    public String getExtManagerStr() {
        return extManagerStr;
    }

    public void setExtManagerStr(String extManagerStr) {
        this.extManagerStr = extManagerStr;
    }

    /**
     * Only reports the stored flag; whether the button is also shown is decided separately by
     * isShowCommentBtn.
     */
    public boolean isCanCommentBtn() {
        return canCommentBtn;
    }

    public void setCanCommentBtn(boolean canCommentBtn) {
        this.canCommentBtn = canCommentBtn;
    }

    public boolean isShowCommentBtn() {
        return showCommentBtn;
    }

    public void setShowCommentBtn(boolean showCommentBtn) {
        this.showCommentBtn = showCommentBtn;
    }

    public String getPurchaseViewId() {
        return purchaseViewId;
    }

    public void setPurchaseViewId(String purchaseViewId) {
        this.purchaseViewId = purchaseViewId;
    }

    public String getPurchaseStatusStr() {
        return purchaseStatusStr;
    }

    public void setPurchaseStatusStr(String purchaseStatusStr) {
        this.purchaseStatusStr = purchaseStatusStr;
    }

    public String getEqStatusStr() {
        return eqStatusStr;
    }

    public void setEqStatusStr(String eqStatusStr) {
        this.eqStatusStr = eqStatusStr;
    }

    /**
     * Returns the id string as stored, which is null on a fresh instance.
     */
    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getSigningTimeStr() {
        return signingTimeStr;
    }

    public void setSigningTimeStr(String signingTimeStr) {
        this.signingTimeStr = signingTimeStr;
    }

    public String getTurnoverAmountStr() {
        return turnoverAmountStr;
    }

    public void setTurnoverAmountStr(String turnoverAmountStr) {
        this.turnoverAmountStr = turnoverAmountStr;
    }

    public String getServiceChargeStr() {
        return serviceChargeStr;
    }

    public void setServiceChargeStr(String serviceChargeStr) {
        this.serviceChargeStr = serviceChargeStr;
    }

    public boolean isCanSignContract() {
        return canSignContract;
    }

    public void setCanSignContract(boolean canSignContract) {
        this.canSignContract = canSignContract;
    }

    public boolean isCanSignTiejiabao() {
        return canSignTiejiabao;
    }

    public void setCanSignTiejiabao(boolean canSignTiejiabao) {
        this.canSignTiejiabao = canSignTiejiabao;
    }

    public String getSignStatusStr() {
        return signStatusStr;
    }

    public void setSignStatusStr(String signStatusStr) {
        this.signStatusStr = signStatusStr;
    }

    /**
     * Returns only the boolean; the matching text lives in signStatusStr and is not consulted
     * here.
     */
    public boolean isSignStatus() {
        return signStatus;
    }

    public void setSignStatus(boolean signStatus) {
        this.signStatus = signStatus;
    }

    public boolean isShowSignContract() {
        return showSignContract;
    }

    public void setShowSignContract(boolean showSignContract) {
        this.showSignContract = showSignContract;
    }

    public boolean isShowSignTiejiabao() {
        return showSignTiejiabao;
    }

    public void setShowSignTiejiabao(boolean showSignTiejiabao) {
        this.showSignTiejiabao = showSignTiejiabao;
    }

    public String getContractPdfUrl() {
        return contractPdfUrl;
    }

    public void setContractPdfUrl(String contractPdfUrl) {
        this.contractPdfUrl = contractPdfUrl;
    }

    public boolean isCanSignInsteadCar() {
        return canSignInsteadCar;
    }

    public void setCanSignInsteadCar(boolean canSignInsteadCar) {
        this.canSignInsteadCar = canSignInsteadCar;
    }

    public boolean isShowSignInsteadCar() {
        return showSignInsteadCar;
    }

    public void setShowSignInsteadCar(boolean showSignInsteadCar) {
        this.showSignInsteadCar = showSignInsteadCar;
    }

    public boolean isCanSignRelief() {
        return canSignRelief;
    }

    public void setCanSignRelief(boolean canSignRelief) {
        this.canSignRelief = canSignRelief;
    }

    public boolean isShowSignRelief() {
        return showSignRelief;
    }

    public void setShowSignRelief(boolean showSignRelief) {
        this.showSignRelief = showSignRelief;
    }

    /**
     * Returns the raw int; 0 and 1 are the documented values, but any int passed to setCertificate
     * is kept as is.
     */
    public int getCertificate() {
        return certificate;
    }

    /**
     * Accepts any int, so a value such as 2 is stored without complaint and must be handled by
     * readers.
     */
    public void setCertificate(int certificate) {
        this.certificate = certificate;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getCertificateSign() {
        return certificateSign;
    }

    public void setCertificateSign(String certificateSign) {
        this.certificateSign = certificateSign;
    }

    /**
     * Last accessor pair; showPromise is public too, so writing the field directly bypasses this
     * setter with the same result.
     */
    public boolean isShowPromise() {
        return showPromise;
    }

    public void setShowPromise(boolean showPromise) {
        this.showPromise = showPromise;
    }
}
