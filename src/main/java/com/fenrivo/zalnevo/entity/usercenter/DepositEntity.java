package com.fenrivo.zalnevo.entity.usercenter;

import java.io.Serializable;

/**
 * An approval-flow node for a deposit. nodeStatus and flowStatus are text codes, so compare them
 * as strings such as "2", not as numbers.
 */
public class DepositEntity implements Serializable {

	public String operator;
	public String appointUsers;

	public String handleResult;
	public String nodeStatus;//节点状态, 1表示流程未结束，2表示流程结束，3表示流程失败
	public String nodeStatusStr;//结束状态, 1表示流程未结束，2表示流程结束，3表示流程失败
	public String bizId;
	public String customParam;
	public String finishFlag;
	public String nodeInsId;
	public String nodeName;
	public String nodeId;
	public String remark;
	public String operatorId;
	public String flowModelId;
	public String flowStatus;//状态码, 1表示流程未结束，2表示流程结束，3表示流程失败
	public String flowCreator;
	public String flowCreatorId;
	public String nodeEndTime;//节点结束时间
	public String flowModelName;
	public String flowStatusStr;//结束状态, 1表示流程未结束，2表示流程结束，3表示流程失败
	public String bizBeanName;
	public String flowInsId;
	public boolean canOperate;//是否需要提交审批（是否验证时间用）

	/**获取接口返回是否验证状态**/
	public boolean getVerified(){
		// The inverse of canOperate: while an approval still has to be submitted, the record
		// counts as not verified.
		return !canOperate;
	}

	/**获取节点结束时间，无结束时间为"0"*/
	public String nodeEndTime(){
		String nodeEndTime = this.nodeEndTime;
		// A missing end time becomes the string "0". An empty string is returned unchanged.
		return nodeEndTime == null ? "0" : nodeEndTime;
	}

	public BizObj bizObj;

	/**
	 * A non-static inner class: each BizObj holds its enclosing DepositEntity, so one is needed to
	 * create it, and serializing it also writes that outer object.
	 */
	public class BizObj implements Serializable {

		public String shareStatus;//状态码


		public String id;//分享id

		public SimpEqEntity equipmentDto;//二手设备简单Dto

		public String sellerName;//卖方名

		public String paymentStatus;//意向金状态，意向金相关（状态码）实付意向金	查询意向金关联的收款单	状态码 （1买家支付意向金（待付款）2意向金或首付款全额到账）

		public BizObj(){}

		public String settlementStatus;//分账状态码，卖家押金相关 （状态码） 00 否（无记录）10 是（分账成功）50 分账失败51 分账处理中（押金余额支付中）

		public String eqId;//二手设备id
		public String sellerId;//卖方id
		public String businessType;//押金类型 状态码 10 意向金 20 首付款
		public String depositReason;//退款原因，关联的原因码
		public String accountNo;//卖家银行账号银行账号，包含银行和账号
		public String accountName;//卖家银行账号的姓名

		public String updateTime;
		public String createTime;
		public String sellerMobile;
		public String corpsName;
		public String corpsId;
		public String managerId;
		public String managerName;

		public String intentionMoneyNo;//收款单号
		public String sellerBankName;//卖家银行账户
		public String sellerAuthId;//卖家认证

		public String intentionMoney;//意向金金额，保留两位小数，显示页面用
		public String approvalId;//审批流id
	}

	public class SimpEqEntity implements Serializable{
		public String brandName;//品牌名称，查询列表存在
		public String modelName;//型号名称
		public String categoryName;//类别名称
		public String cityName;//城市名称
		public String provinceName;//省份名称
		public String countyName;//区县名称
		public String hours;//设备小时数
		public String outDate;//出场日期
		public String id;//设备id
		public String firstImgPath;//设备主图
		public FirstImagePathDto firstImgPathDto;//图片Dto

		/**获取设备主图**/
		public String getImg(){
			// Requires firstImgPathDto to be set; a null one throws NullPointerException.
			return firstImgPathDto.pathMid;
		}

		/**设备标题**/
		public String getTitle(){
			return brandName+modelName+categoryName;
		}

		/**设备信息**/
		public String getInfo(){
			// For example, outDate 2015, hours 3000, province A and city B give "2015 | 3000 |
			// A-B". Any null part shows as the text null.
			return outDate+" | "+hours+" | "+provinceName+"-"+cityName;
		}
	}//设备dto实体
	public class FirstImagePathDto implements Serializable {
		public String pathOri;//原图路径
		public String pathMid;//中图路径
		public String pathSma;//小图路径
		public String pathBig;//大图路径

	}

}
