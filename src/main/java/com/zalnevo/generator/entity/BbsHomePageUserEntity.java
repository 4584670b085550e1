/*
 * Serializable forum home-page profile: an Integer user ID, name, three avatar sizes, a group, a
 * type string, a credit score, counts for threads, replies, Focusnum and fans, a creation time and
 * a token string. The fifteen-argument constructor or the setters fill it, and the getters return
 * values unchanged. Every field except the static UID is non-transient, so Java serialization
 * writes all of them, bbsToken included.
 */
package com.zalnevo.generator.entity;

import java.io.Serializable;

/**
 * 论坛个人信息实体
 *
 */
public class BbsHomePageUserEntity implements Serializable{
	/**
	 * A fixed UID keeps streams written before a compatible class change readable; changing it
	 * makes older serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -6673668682142730850L;
	/**
	 * Lower-case id is separate from Uid; getId and getUid return different fields.
	 */
	private Long id;
	private Integer Uid;
	/**
	 * 名字
	 */
	private String UserName;
	/**
	 * 大头像
	 */
	private String AvatarBig;
	/**
	 * 中头像
	 */
	private String AvatarMiddle;
	/**
	 * 小头像
	 */
	private String AvatarSmall;

	/**
	 * 用户组
	 */
	private String Group;
	/**
	 * 认证信息
	 */
	private String Type;
	/**
	 * 分数
	 */
	private Integer Credit;
	/**
	 * 主题个数
	 */
	private Integer ThreadNum;
	/**
	 * 回帖个数
	 */
	private Integer ReplyNum;
	/**
	 * 收藏个数
	 */
	private Integer Focusnum;
	/**
	 * 粉丝个数
	 */
	private Integer FanNum;
	/**
	 * 数据创建时间
	 */
	private Long ModelCreateTime;
	/**
	 * Not marked transient, so it is written along with the profile data when an instance is
	 * serialized.
	 */
	private String bbsToken;

	/**
	 * Arguments follow field declaration order and end with modelCreateTime and bbsToken; the runs
	 * of String and of Integer parameters let a swapped pair compile.
	 */
	public BbsHomePageUserEntity(Long id, Integer uid, String userName, String avatarBig, String avatarMiddle,
								 String avatarSmall, String group, String type, Integer credit, Integer threadNum,
								 Integer replyNum, Integer focusnum, Integer fanNum, Long modelCreateTime, String bbsToken) {
		this.id = id;
		Uid = uid;
		UserName = userName;
		AvatarBig = avatarBig;
		AvatarMiddle = avatarMiddle;
		AvatarSmall = avatarSmall;
		Group = group;
		Type = type;
		Credit = credit;
		ThreadNum = threadNum;
		ReplyNum = replyNum;
		Focusnum = focusnum;
		FanNum = fanNum;
		ModelCreateTime = modelCreateTime;
		this.bbsToken = bbsToken;
	}

	/**
	 * Leaves every field null, counts included, so unboxing any count before it is set throws
	 * NullPointerException.
	 */
	public BbsHomePageUserEntity() {

	}
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getUid() {
		return Uid;
	}

	public void setUid(Integer uid) {
		Uid = uid;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getAvatarBig() {
		return AvatarBig;
	}

	public void setAvatarBig(String avatarBig) {
		AvatarBig = avatarBig;
	}

	public String getAvatarMiddle() {
		return AvatarMiddle;
	}

	public void setAvatarMiddle(String avatarMiddle) {
		AvatarMiddle = avatarMiddle;
	}

	public String getAvatarSmall() {
		return AvatarSmall;
	}

	public void setAvatarSmall(String avatarSmall) {
		AvatarSmall = avatarSmall;
	}

	public String getGroup() {
		return Group;
	}

	public void setGroup(String group) {
		Group = group;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public Integer getCredit() {
		return Credit;
	}

	public void setCredit(Integer credit) {
		Credit = credit;
	}

	public Integer getThreadNum() {
		return ThreadNum;
	}

	public void setThreadNum(Integer threadNum) {
		ThreadNum = threadNum;
	}

	public Integer getReplyNum() {
		return ReplyNum;
	}

	public void setReplyNum(Integer replyNum) {
		ReplyNum = replyNum;
	}

	/**
	 * The lower-case n in Focusnum differs from ThreadNum, ReplyNum and FanNum; the accessors copy
	 * the field name exactly, so the method is getFocusnum, not getFocusNum.
	 */
	public Integer getFocusnum() {
		return Focusnum;
	}

	public void setFocusnum(Integer focusnum) {
		Focusnum = focusnum;
	}

	public Integer getFanNum() {
		return FanNum;
	}

	public void setFanNum(Integer fanNum) {
		FanNum = fanNum;
	}

	public Long getModelCreateTime() {
		return ModelCreateTime;
	}

	public void setModelCreateTime(Long modelCreateTime) {
		ModelCreateTime = modelCreateTime;
	}

	public String getBbsToken() {
		return bbsToken;
	}

	public void setBbsToken(String bbsToken) {
		this.bbsToken = bbsToken;
	}
}
