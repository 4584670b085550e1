/*
 * Holds one equipment entry of a list as a serializable mutable bean. It stores text for titles,
 * area, price and time values, Integer and Long identifiers and a score, and a set of primitive
 * boolean flags; it has no logic beyond storing and returning values. Every flag is a primitive
 * boolean, so a fresh instance reports all of them as false, never null. Each field is a Long,
 * Integer, String or boolean, all of which Java can serialize, so default serialization covers the
 * whole object.
 */
package com.zalnevo.generator.entity;

import java.io.Serializable;

/**
 * @descript: 设备列表中单条设备信息实体
 */
public class EquipmentRecordListEntity implements Serializable {

	/**
	 * The fixed serialVersionUID lets data serialized earlier still deserialize after fields are
	 * added; those new fields then take their default values. Changing this number makes Java
	 * reject existing serialized data with InvalidClassException.
	 */
	private static final long serialVersionUID = -3690443676615525515L;

	/**
	 * id is a Long and is separate from the Integer EqId; nothing keeps the two related.
	 */
	private Long id;

	/**
	 * Title is stored independently of EqTitle, and no code here keeps the two in step.
	 */
	private String Title;

	/**
	 * 设备 Id
	 */
	private Integer EqId;
	/**
	 * 设备名称
	 */
	private String EqTitle;
	/**
	 * 图片链接
	 */
	private String MidImageUrl;
	/**
	 * 设备仪表信息
	 */
	private String EqTimeInfo;
	/**
	 * 设备所在地信息
	 */
	private String AreaInfo;
	/**
	 * 设备价格信息
	 */
	private String PriceInfo;
	/**
	 * 详情链接
	 */
	private String DetailUrl;
	/**
	 * 更新时间详细信息
	 */
	private String UpdateTimeInfo;
	/**
	 * 是否显示已卖
	 */
	private boolean ShowSold;
	/**
	 * 是否显示视频
	 */
	private boolean ShowVideo;
	/**
	 * 是否显示固定价格
	 */
	private boolean ShowFixedPrice;
	/**
	 * 创建时间戳
	 */
	private Long ModelCreateTime;
	/**
	 * 请求参数
	 */
	private String RequestParam;
	/**
	 * 降价信息
	 */
	private String ReducedPriceStr;
	/**
	 * 是否新上传
	 */
	private boolean ShowNewUpload;
	/**
	 * 首付款
	 */
	private String DownPaymentStr;
	/**
	 * 推荐语
	 */
	private String RecommendStrList;

	/**
	 * 是否展示新年活动图标
	 */
	private boolean showNewYearActiveLabel;

	/**
	 * 最新询价时间
	 */
	private String extInquiryTimeStr;

	/**
	 * 咨询电话
	 */
	private String extPhoneNum;

	/**
	 * 最近销售时间
	 */
	private String extHistorySoldTimeStr;

	/**
	 * 最近查看时间
	 */
	private String extHistoryViewTimeStr;

	/**
	 * 是否展示严选
	 */
	private boolean t_showStrictSelection;

	/**
	 * 展示竞拍
	 */
	private boolean showAuctionLabel;

	/**
	 * 标签
	 */
	private String labelList;

	/**
	 * 设备描述文本
	 */
	private String strEqDes;

	/**
	 * 展示im发送标识
	 */
	private boolean showImSendBut;

	/**
	 * 拥有者id
	 */
	private String ownerId;
	/**
	 * 拥有者名称
	 */
	private String ownerName;
	/**
	 * 店铺ID
	 */
	private Integer vipStoreId;

	/**
	 * 排名分数
	 */
	private Integer rangkingScore;

	/**
	 * Leaves String, Integer and Long fields null and all boolean flags false.
	 */
	public EquipmentRecordListEntity() {
	}

	/**
	 * Values are bound by position only. The run showSold, showVideo and showFixedPrice, the four
	 * adjacent ext time and phone Strings, and the pair t_showStrictSelection and showAuctionLabel
	 * all compile even if swapped, so the argument order must match exactly. Passing a null
	 * Boolean to any boolean parameter throws NullPointerException on unboxing.
	 */
	public EquipmentRecordListEntity(Long id, String title, Integer eqId, String eqTitle, String midImageUrl, String eqTimeInfo, String areaInfo,
			String priceInfo, String detailUrl, String updateTimeInfo, boolean showSold, boolean showVideo, boolean showFixedPrice,
			Long modelCreateTime, String requestParam, String reducedPriceStr, boolean showNewUpload, String downPaymentStr, String recommendStrList,
			boolean showNewYearActiveLabel, String extInquiryTimeStr, String extPhoneNum, String extHistorySoldTimeStr, String extHistoryViewTimeStr,
			boolean t_showStrictSelection, boolean showAuctionLabel, String labelList, String strEqDes, boolean showImSendBut, String ownerId,
			String ownerName, Integer vipStoreId, Integer rangkingScore) {
		this.id = id;
		// Capitalized fields are assigned without this., relying on their lower-case parameters to
		// differ in case.
		Title = title;
		EqId = eqId;
		EqTitle = eqTitle;
		MidImageUrl = midImageUrl;
		EqTimeInfo = eqTimeInfo;
		AreaInfo = areaInfo;
		PriceInfo = priceInfo;
		DetailUrl = detailUrl;
		UpdateTimeInfo = updateTimeInfo;
		ShowSold = showSold;
		ShowVideo = showVideo;
		ShowFixedPrice = showFixedPrice;
		ModelCreateTime = modelCreateTime;
		RequestParam = requestParam;
		ReducedPriceStr = reducedPriceStr;
		ShowNewUpload = showNewUpload;
		DownPaymentStr = downPaymentStr;
		RecommendStrList = recommendStrList;
		// Lower-case fields from here on share their parameter's name, so this. is required;
		// without it the parameter would be assigned to itself.
		this.showNewYearActiveLabel = showNewYearActiveLabel;
		this.extInquiryTimeStr = extInquiryTimeStr;
		this.extPhoneNum = extPhoneNum;
		this.extHistorySoldTimeStr = extHistorySoldTimeStr;
		this.extHistoryViewTimeStr = extHistoryViewTimeStr;
		this.t_showStrictSelection = t_showStrictSelection;
		this.showAuctionLabel = showAuctionLabel;
		this.labelList = labelList;
		this.strEqDes = strEqDes;
		this.showImSendBut = showImSendBut;
		this.ownerId = ownerId;
		this.ownerName = ownerName;
		this.vipStoreId = vipStoreId;
		this.rangkingScore = rangkingScore;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public Integer getEqId() {
		return EqId;
	}

	public void setEqId(Integer eqId) {
		EqId = eqId;
	}

	public String getEqTitle() {
		return EqTitle;
	}

	public void setEqTitle(String eqTitle) {
		EqTitle = eqTitle;
	}

	public String getMidImageUrl() {
		return MidImageUrl;
	}

	public void setMidImageUrl(String midImageUrl) {
		MidImageUrl = midImageUrl;
	}

	public String getEqTimeInfo() {
		return EqTimeInfo;
	}

	public void setEqTimeInfo(String eqTimeInfo) {
		EqTimeInfo = eqTimeInfo;
	}

	public String getAreaInfo() {
		return AreaInfo;
	}

	public void setAreaInfo(String areaInfo) {
		AreaInfo = areaInfo;
	}

	public String getPriceInfo() {
		return PriceInfo;
	}

	public void setPriceInfo(String priceInfo) {
		PriceInfo = priceInfo;
	}

	public String getDetailUrl() {
		return DetailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		DetailUrl = detailUrl;
	}

	public String getUpdateTimeInfo() {
		return UpdateTimeInfo;
	}

	public void setUpdateTimeInfo(String updateTimeInfo) {
		UpdateTimeInfo = updateTimeInfo;
	}

	/**
	 * Boolean getters keep the get prefix; JavaBeans naming still maps getShowSold to the property
	 * showSold, which differs from the field ShowSold.
	 */
	public boolean getShowSold() {
		return ShowSold;
	}

	public void setShowSold(boolean showSold) {
		ShowSold = showSold;
	}

	public boolean getShowVideo() {
		return ShowVideo;
	}

	public void setShowVideo(boolean showVideo) {
		ShowVideo = showVideo;
	}

	public boolean getShowFixedPrice() {
		return ShowFixedPrice;
	}

	public void setShowFixedPrice(boolean showFixedPrice) {
		ShowFixedPrice = showFixedPrice;
	}

	public Long getModelCreateTime() {
		return ModelCreateTime;
	}

	public void setModelCreateTime(Long modelCreateTime) {
		ModelCreateTime = modelCreateTime;
	}

	public String getRequestParam() {
		return RequestParam;
	}

	public void setRequestParam(String requestParam) {
		RequestParam = requestParam;
	}

	public String getReducedPriceStr() {
		return ReducedPriceStr;
	}

	public void setReducedPriceStr(String reducedPriceStr) {
		ReducedPriceStr = reducedPriceStr;
	}

	public boolean getShowNewUpload() {
		return ShowNewUpload;
	}

	public void setShowNewUpload(boolean showNewUpload) {
		ShowNewUpload = showNewUpload;
	}

	public String getDownPaymentStr() {
		return DownPaymentStr;
	}

	public void setDownPaymentStr(String downPaymentStr) {
		DownPaymentStr = downPaymentStr;
	}

	public String getRecommendStrList() {
		return RecommendStrList;
	}

	public void setRecommendStrList(String recommendStrList) {
		RecommendStrList = recommendStrList;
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

	/**
	 * The underscore survives into the accessor name, so the derived property is
	 * t_showStrictSelection, matching the field exactly.
	 */
	public boolean getT_showStrictSelection() {
		return t_showStrictSelection;
	}

	public void setT_showStrictSelection(boolean t_showStrictSelection) {
		this.t_showStrictSelection = t_showStrictSelection;
	}

	public boolean getShowAuctionLabel() {
		return showAuctionLabel;
	}

	public void setShowAuctionLabel(boolean showAuctionLabel) {
		this.showAuctionLabel = showAuctionLabel;
	}

	public String getLabelList() {
		return labelList;
	}

	public void setLabelList(String labelList) {
		this.labelList = labelList;
	}

	public String getStrEqDes() {
		return strEqDes;
	}

	public void setStrEqDes(String strEqDes) {
		this.strEqDes = strEqDes;
	}

	public boolean getShowImSendBut() {
		return showImSendBut;
	}

	public void setShowImSendBut(boolean showImSendBut) {
		this.showImSendBut = showImSendBut;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	/**
	 * Returns null when no store id was ever set, because the field is an Integer wrapper.
	 */
	public Integer getVipStoreId() {
		return vipStoreId;
	}

	public void setVipStoreId(Integer vipStoreId) {
		this.vipStoreId = vipStoreId;
	}

	public boolean getShowNewYearActiveLabel() {
		return showNewYearActiveLabel;
	}

	public void setShowNewYearActiveLabel(boolean showNewYearActiveLabel) {
		this.showNewYearActiveLabel = showNewYearActiveLabel;
	}

	/**
	 * Returns an Integer that can be null. Sorting or comparing entries by unboxing this score
	 * throws NullPointerException for any entry where it was never set.
	 */
	public Integer getRangkingScore() {
		return rangkingScore;
	}

	public void setRangkingScore(Integer rangkingScore) {
		this.rangkingScore = rangkingScore;
	}
}
