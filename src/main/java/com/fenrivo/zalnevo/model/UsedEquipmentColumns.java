package com.fenrivo.zalnevo.model;

/**
 * 二手设备字段列表。
 * 
 */
public class UsedEquipmentColumns {
	/**
	 * sn码
	 */
	public static final String COLUMN_SN = "Sn";
	/**
	 * 分类标识
	 */
	public static final String COLUMN_CATEGORY_ID = "CategoryId";
	/**
	 * 分类中文名称
	 */
	public static final String COLUMN_CATEGORY_NAME = "CategoryName";
	/**
	 * 分类英文名称
	 */
	public static final String COLUMN_CATEGORY_EN_NAME = "CategoryEnName";
	/**
	 * 品牌信息
	 */
	public static final String COLUMN_BRAND_ID = "BrandId";
	/**
	 * 品牌信息中文名称
	 */
	public static final String COLUMN_BRAND_NAME = "BrandName";
	/**
	 * 品牌信息英文名称
	 */
	public static final String COLUMN_BRAND_EN_NAME = "BrandEnName";
	/**
	 * 品牌信息简称
	 */
	public static final String COLUMN_BRAND_SHORT_NAME = "BrandShortName";
	/**
	 * 型号信息
	 */
	public static final String COLUMN_MODEL_ID = "ModelId";
	/**
	 * 型号信息中文名称。
	 */
	public static final String COLUMN_MODEL_NAME = "ModelName";

	/**
	 * 二手设备单位名称
	 */
	public static final String COLUMN_COMPANY_NAME = "CompanyName";
	/**
	 * 省份id
	 */
	public static final String COLUMN_PROVINCE_ID = "ProvinceId";
	/**
	 * 省份名称
	 */
	public static final String COLUMN_PROVINCE_NAME = "ProvinceName";
	/**
	 * 城市id
	 */
	public static final String COLUMN_CITY_ID = "CityId";
	/**
	 * 城市（区域）信息
	 */
	public static final String COLUMN_CITY_NAME = "CityName";
	/**
	 * 二手设备发布者ID
	 */
	public static final String COLUMN_USER_ID = "UserId";
	/**
	 * 二手设备发布者用户名
	 */
	public static final String COLUMN_USER_NAME = "UserName";
	/**
	 * 用户组名称ID。
	 */
	public static final String COLUMN_USER_GROUPID = "UserGroupId";

	/**
	 * 联系人：姓名
	 */
	public static final String COLUMN_AGENT_NAME = "AgentName";

	/**
	 * 联系人：手机
	 */
	public static final String COLUMN_AGENT_MOBILE = "AgentMobile";
	/**
	 * 工作时间。
	 */
	public static final String COLUMN_HOURS = "Hours";
	/**
	 * 二手设备发布期望售价
	 */
	public static final String COLUMN_PRICE = "Price";
	/**
	 * 是否降价标识。
	 */
	public static final String COLUMN_PRICE_CUT = "PriceCut";

	/**
	 * 降价信息详情
	 */
	public static final String COLUMN_PRICE_CUT_INFO = "PriceCutInfo";
	/**
	 * 设备出厂日期
	 */
	public static final String COLUMN_OUT_DATE = "OutDate";
	/**
	 * 设备出厂年份
	 */
	public static final String COLUMN_OUT_YEAR = "OutYear";
	/**
	 * 设备购买日期
	 */
	public static final String COLUMN_BUY_DATE = "BuyDate";
	/***
	 * 购买年份
	 */
	public static final String COLUMN_BUY_YEAR = "BuyYear";

	/**
	 * 设备检证信息
	 */
	public static final String COLUMN_CERT = "Cert";
	/**
	 * 检证信息关联数据
	 */
	public static final String COLUMN_CERT_INFO = "CertInfo";
	/**
	 * 设备维修信息
	 */
	public static final String COLUMN_REPAIR = "Repair";
	/**
	 * 维修信息关联数据
	 */
	public static final String COLUMN_REPAIR_INFO = "RepairInfo";
	/**
	 * 设备发票信息
	 */
	public static final String COLUMN_INVOICE = "Invoice";
	/**
	 * 发票信息关联数据
	 */
	public static final String COLUMN_INVOICE_INFO = "InvoiceInfo";

	/**
	 * 设备能否打包标识。
	 */
	public static final String COLUMN_REPACK = "Repack";
	/**
	 * 打包名称
	 */
	public static final String COLUMN_REPACK_NAME = "RepackName";

	/**
	 * 设备产地信息标识
	 */
	public static final String COLUMN_ORIGIN = "Origin";
	/**
	 * 设备产地信息关联数据
	 */
	public static final String COLUMN_ORIGIN_INFO = "OriginInfo";
	/**
	 * 设备新旧程度标识
	 */
	public static final String COLUMN_CONDITION = "Condition";
	/**
	 * 设备新旧程度关联数据
	 */
	public static final String COLUMN_CONDITION_INFO = "ConditionInfo";
	/**
	 * 设备应用程度标识
	 */
	public static final String COLUMN_APPLICATION = "Application";
	/**
	 * 设备应用程度关联数据
	 */
	public static final String COLUMN_APPLICATION_NAME = "ApplicationName";
	/**
	 * 设备当前工况状态标识
	 */
	public static final String COLUMN_CURRENT_WORK_STATUS = "CurrentWorkStatus";
	/**
	 * 设备当前工况状态关联数据
	 */
	public static final String COLUMN_CURRENT_WORK_STATUS_INFO = "CurrentWorkStatusInfo";
	/**
	 * 自定义属性分类标识
	 */
	public static final String COLUMN_DIY_SEARCH_PARAM_CATEGORY = "DiySearchParamCategory";
	/**
	 * 设备描述。
	 */
	public static final String COLUMN_DESC = "Desc";
	/**
	 * 发布设备创建时间标识
	 */
	public static final String COLUMN_CREATED = "Created";
	/**
	 * 发布设备修改时间标识。
	 */
	public static final String COLUMN_UDPATED = "Updated";
	/**
	 * 二手设备当前状态标识
	 */
	public static final String COLUMN_STATUS = "Status";
	/**
	 * 二手设备当前状态关联信息
	 */
	public static final String COLUMN_STATUS_NAME = "StatusName";

	/**
	 * 二手设备发布者qq信息
	 */
	public static final String COLUMN_QQ = "QQ";
	/**
	 * 二手设备是否售出标识
	 */
	public static final String COLUMN_SOLD = "Sold";
	/**
	 * 二手设备发布者设备ID
	 */
	public static final String COLUMN_EQ_ID = "EquipmentId";
	/**
	 * 二手设备图片地址1
	 */
	public static final String COLUMN_IMAGE_PATH1 = "ImagePath1";
	/**
	 * 二手设备图片地址2
	 */
	public static final String COLUMN_IMAGE_PATH2 = "ImagePath2";
	/**
	 * 二手设备图片地址3
	 */
	public static final String COLUMN_IMAGE_PATH3 = "ImagePath3";
	/**
	 * 百分比。
	 */
	public static final String COLUMN_PERCENT = "Percent";

}
