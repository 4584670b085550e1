/*
 * Mutable record for one bargain entry: item IDs, title, time and area text, detail and image
 * URLs, two Boolean display flags, a phone number, the bargain time text, the original and
 * expected prices and a creation time. Every field is a nullable wrapper or String, filled by the
 * fifteen-argument constructor or the setters and returned unchanged by the getters. Prices are
 * kept as Strings, so any arithmetic or numeric comparison needs the caller to parse them.
 */
package com.zalnevo.generator.entity;

/**
 * 砍价数据实体
 *
 */
public class BargainRecordEntity{
	/**
	 * Lower-case unlike the other fields; getId and setId map to it.
	 */
	private Long id;
	/** 设备/配件ID */
	private Integer Eqid;
	/**
	 * Stored and returned as given; this class attaches no meaning to it.
	 */
	private Integer LastId;
	/** 设备/配件标题 */
	private String EqTitle;
	/**
	 * 设备具体时间信息
     */
	private String EqTimeInfo;
	/**
	 * 设备具体区域信息
     */
	private String AreaInfo;

	/**
	 * Carries no comment of its own; it is held as plain text and never parsed here.
	 */
	private String DetailUrl;
	/**
	 * 设备/配件图片地址
     */
	private String MidImageUrl;
	/**
	 * 是否显示品质
     */
	private Boolean ShowQuality;
	/**
	 * 是否显示检测
     */
	private Boolean ShowInspect;
	/**
	 * 用户手机号
     */
	private String PhoneNum;

	/**
	 * 砍价时间
	 */
	private String BargainTimeStr;
	/**
	 * 原价
	 */
	private String OriginalPrice;
	/**
	 * 心理价
	 */
	private String ExpectPrice;
	/**
	 * 用户数据创建日期
	 */
	private Long ModelCreateTime;

	/**
	 * Leaves every field null, including both Boolean flags.
	 */
	public BargainRecordEntity() {
	}

	/**
	 * Fifteen positional arguments with long runs of String, from eqTitle to midImageUrl and from
	 * phoneNum to expectPrice, so a transposed pair compiles without error and only shows up as
	 * wrong data.
	 */
	public BargainRecordEntity(Long id, Integer eqid, Integer lastId, String eqTitle, String eqTimeInfo,
							   String areaInfo, String detailUrl, String midImageUrl, Boolean showQuality,
							   Boolean showInspect, String phoneNum, String bargainTimeStr, String originalPrice,
							   String expectPrice, Long modelCreateTime) {
		this.id = id;
		Eqid = eqid;
		LastId = lastId;
		EqTitle = eqTitle;
		EqTimeInfo = eqTimeInfo;
		AreaInfo = areaInfo;
		DetailUrl = detailUrl;
		MidImageUrl = midImageUrl;
		ShowQuality = showQuality;
		ShowInspect = showInspect;
		PhoneNum = phoneNum;
		BargainTimeStr = bargainTimeStr;
		OriginalPrice = originalPrice;
		ExpectPrice = expectPrice;
		ModelCreateTime = modelCreateTime;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getEqid() {
		return Eqid;
	}

	/**
	 * Some setters use this.Field = and others a bare Field =; both assign the same field, because
	 * each parameter starts lower-case and so never shadows the capitalised field.
	 */
	public void setEqid(Integer eqid) {
		this.Eqid = eqid;
	}

	public Integer getLastId() {
		return LastId;
	}

	public void setLastId(Integer lastId) {
		this.LastId = lastId;
	}

	public String getEqTitle() {
		return EqTitle;
	}

	public void setEqTitle(String eqTitle) {
		this.EqTitle = eqTitle;
	}

	public String getEqTimeInfo() {
		return EqTimeInfo;
	}

	public void setEqTimeInfo(String eqTimeInfo) {
		this.EqTimeInfo = eqTimeInfo;
	}

	public String getAreaInfo() {
		return AreaInfo;
	}

	public void setAreaInfo(String areaInfo) {
		this.AreaInfo = areaInfo;
	}

	public String getDetailUrl() {
		return DetailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.DetailUrl = detailUrl;
	}

	public String getMidImageUrl() {
		return MidImageUrl;
	}

	public void setMidImageUrl(String midImageUrl) {
		this.MidImageUrl = midImageUrl;
	}

	/**
	 * Boolean wrapper, so there are three states, true, false and null; unboxing null into a
	 * boolean throws NullPointerException.
	 */
	public Boolean getShowQuality() {
		return ShowQuality;
	}

	public void setShowQuality(Boolean showQuality) {
		ShowQuality = showQuality;
	}

	public Boolean getShowInspect() {
		return ShowInspect;
	}

	public void setShowInspect(Boolean showInspect) {
		ShowInspect = showInspect;
	}

	public String getPhoneNum() {
		return PhoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.PhoneNum = phoneNum;
	}

	public String getBargainTimeStr() {
		return BargainTimeStr;
	}

	public void setBargainTimeStr(String bargainTimeStr) {
		this.BargainTimeStr = bargainTimeStr;
	}

	/**
	 * Held as text, so comparing two prices as strings goes character by character, putting "100"
	 * before "99".
	 */
	public String getOriginalPrice() {
		return OriginalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.OriginalPrice = originalPrice;
	}

	public String getExpectPrice() {
		return ExpectPrice;
	}

	public void setExpectPrice(String expectPrice) {
		ExpectPrice = expectPrice;
	}

	public Long getModelCreateTime() {
		return ModelCreateTime;
	}

	public void setModelCreateTime(Long modelCreateTime) {
		ModelCreateTime = modelCreateTime;
	}
}
