/*
 * Holds one score record for a user. getText builds a readable line from the business type and
 * score for the known types, and returns whatever text was set for the rest.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;

/**
 * 得分记录实体。
 *
 */
public class IntegralLog implements Serializable {

	private int id;
	private int toUserId;
	private String toUser;
	private int bizType;
	private float score;
	private int finishCount;
	private String text;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getToUserId() {
		return toUserId;
	}

	public void setToUserId(int toUserId) {
		this.toUserId = toUserId;
	}

	public String getToUser() {
		return toUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public int getFinishCount() {
		return finishCount;
	}

	public void setFinishCount(int finishCount) {
		this.finishCount = finishCount;
	}

	/**
	 * For types 1, 2, 3 and 6 it overwrites the text field; for example type 2 with score 4.5
	 * gives "带看得分：4.5分". Any other type returns the stored text, which may be null.
	 */
	public String getText() {
		// 按业务类型生成得分说明，其它类型保留原文本
		switch (getBizType()) {
			case 1:
				text = "400接听得分：" + getScore() + "分";
				break;
			case 2:
				text = "带看得分：" + getScore() + "分";
				break;
			case 3:
				text = "整体成交得分：" + getScore() + "分";
				break;
			case 6:
				text = "具体案例得分：" + getScore() + "分";
				break;
			default:
				break;
		}
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		// Prints the text field directly, so before getText runs it shows the value that was set,
		// not the generated one.
		return "IntegralLog{" +
				"id=" + id +
				", toUserId=" + toUserId +
				", toUser='" + toUser + '\'' +
				", bizType=" + bizType +
				", score=" + score +
				", finishCount=" + finishCount +
				", text='" + text + '\'' +
				'}';
	}
}
