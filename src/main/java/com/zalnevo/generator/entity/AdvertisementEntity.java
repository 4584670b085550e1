/*
 * Mutable advertisement record with an image URL, a jump URL, a type name, a position, a creation
 * time and an end time, all held as nullable wrapper types or Strings. The key can be reached
 * through two accessor pairs, getId/setId and get_id/set_id, which read and write the same _id
 * field.
 */
package com.zalnevo.generator.entity;

public class AdvertisementEntity {
	/**
	 * The one key field behind both getId and get_id.
	 */
	private Long _id;
	/**
	 * 图片地址
	 */
	private String ImgUrl;

	/**
	 * 跳转链接
	 */
	private String JumpUrl;
	/**
	 * 广告类型
	 */
	private String TypeName;
	/**
	 * 广告位置
	 */
	private Integer Position;

	private Long ModelCreateTime;
	// 该广告到期时间
	private Long EndTime;

	public AdvertisementEntity() {
	}

	public AdvertisementEntity(Long _id, String imgUrl, String jumpUrl, String typeName, Integer position,
			Long modelCreateTime, Long endTime) {
		this._id = _id;
		ImgUrl = imgUrl;
		JumpUrl = jumpUrl;
		TypeName = typeName;
		Position = position;
		ModelCreateTime = modelCreateTime;
		EndTime = endTime;
	}

	/**
	 * Builds an instance that carries only the key; every other field stays null.
	 */
	public AdvertisementEntity(Long _id) {
		this._id = _id;
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		this._id = id;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getJumpUrl() {
		return JumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		JumpUrl = jumpUrl;
	}

	public Integer getPosition() {
		return Position;
	}

	public void setPosition(Integer position) {
		Position = position;
	}

	public Long getModelCreateTime() {
		return ModelCreateTime;
	}

	public void setModelCreateTime(Long modelCreateTime) {
		ModelCreateTime = modelCreateTime;
	}

	/**
	 * Long wrapper, so null until it is set; this class fixes no time unit for it.
	 */
	public Long getEndTime() {
		return EndTime;
	}

	public void setEndTime(Long endTime) {
		EndTime = endTime;
	}

	/**
	 * Same field as getId; both names exist, and either may be used.
	 */
	public Long get_id() {
		return _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

}
