/*
 * Holds one list item for a contract or equipment screen as plain data: display text that arrives
 * already formatted, paired show/can flags for each signing button, purchase-intention and
 * equipment ids, label flags and certificate details. No method computes anything. Each getter
 * returns its field and each setter overwrites it, so the state is whatever the last writer set.
 * Most fields are public and can be read directly or through their accessors, which give the same
 * value; the four certificate fields are private and reachable only through accessors. Unset
 * values keep Java defaults: null strings, false flags and a zero id.
 */
package com.fenrivo.zalnevo.entity;

/**
 * No constructor is declared, so the implicit one leaves every field at its default until setters
 * or direct assignments fill it in.
 */
public class ContractItemEntity {
	/**
	 * detailUrl and mDetailUrl further down are separate fields; setting one never changes the
	 * other.
	 */
	public String detailUrl;
	public String eqTitle;
	public String midImageUrl;
	/**
	 * Time, area and price are kept as finished text; nothing here parses or formats them, so any
	 * ordering or arithmetic has to happen on the caller's side.
	 */
	public String eqTimeInfo;
	public String areaInfo;
	public String priceInfo;

	/**
	 * signStatusStr and the boolean signStatus are independent; no code here keeps the text in
	 * step with the flag.
	 */
	public String signStatusStr;

	/**
	 * The contract id is a String, while eqId below is an int, so the two ids are not
	 * interchangeable.
	 */
	public String contractId;
	public boolean signStatus;

	public String contractPdfUrl;//合同PDF地址
	/**
	 * Each show/can pair below is two independent booleans with no link enforced here. For
	 * example, showSignContract true with canSignContract false is a state these setters allow,
	 * and callers must handle it; both default to false.
	 */
	public boolean showSignContract;//显示签署一租合同按钮
	public boolean canSignContract;//可签署一租合同按钮
	public boolean showSignTiejiabao;//显示签署铁家保one按钮
	public boolean canSignTiejiabao;//可签署铁家保one按钮
	//签署代办车务合同
	public boolean canSignInsteadCar;
	public boolean showSignInsteadCar;
	//签署二租代办合同
	public boolean canSignFinance;
	public boolean showSignFinance;
	/**签署二租代物流合同*/
	public boolean canSignRelief;
	public boolean showSignRelief;

	/** 发起时间 */
	public String signingTimeStr;
	/** 成交额 */
	public String turnoverAmountStr;
	/** 服务费 */
	public String serviceChargeStr;


	/**
	 * Defaults to 0 when never set, which is indistinguishable from a real id of 0.
	 */
	public int eqId; //tiebao_request_purchase 中eqId '主键'
	public String purchaseViewId; //tiebao_request_purchase 中viewId '意向主键'
	public String purchaseStatusStr; //意向订金状态
	public String eqStatusStr; //设备状态

	/** 是否可以验货签收 */
	public boolean canCommentBtn;
	/** 是否显示验货签收按钮 */
	public boolean showCommentBtn;

	//景区扩展属性
	public String extPhoneNum; //用于拨打电话的手机号
	public String extInquiryTimeStr; //询价时间
	public String extHistorySoldTimeStr; //历史成交-成交时间
	public String extHistoryViewTimeStr; //感兴趣-查看时间
	public String extManagerStr; //商务经纪人

	/*
	 * 对应页面UI标签
	 */
	public String reducedPriceStr; //降价
	public String downPaymentStr; //定金高于1000
	/**
	 * Every label flag below defaults to false, so an item built without them shows no labels.
	 */
	public boolean showSold; //已经被成交
	public boolean showVideo; //含有视频
	public boolean showInspect; //含有验货数据
	public boolean showQuality; //官方质保
	public boolean showSelfSupport; //官方自营
	public boolean showRetreat; //官方认证
	public boolean showExclusive; //官方独家
	public boolean showFixedPrice; //官方定价
	public boolean showDealer; //经销商
	public boolean showFiveRetreat; //5天可退
	public boolean showUnRightPay; //未加价权证
	public boolean showNewUpload; //新上线
	public boolean showTiejiaBao; //铁家保f
	public boolean showManagerRecommended; //推荐设备
	public boolean showNewYearActiveLabel; //过年送设备标签
	public boolean showVerifiedLabel; //铁家保v



	//证书相关
	private int certificate;   //检测证书,  1签署可出租证书, 2租后可出售证书
	private String certificateUrl;  // 检测证书下载地址，PDF地址
	private String certificateId;   // 检测证书的id
    /**
     * Kept as given; nothing here checks it against certificateId or certificateUrl.
     */
    private String certificateSign;

	/**
	 * The accessors below are thin wrappers: they add no validation, copying or defaults to the
	 * fields they expose.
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
	 * Declared in the middle of the class; field position has no effect on behaviour.
	 */
	public String updateTimeInfo;
	public String mDetailUrl;
	/**
	 * The accessor keeps the field's m prefix in its name, so code that finds properties by
	 * accessor name sees this one under that prefixed name.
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
	 * Returns the raw code exactly as stored, including 0 when it was never set.
	 */
	public int getCertificate() {
		return certificate;
	}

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
}
