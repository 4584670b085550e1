package com.fenrivo.zalnevo.model;

/**
 * 发布信息本地缓存Model。
 *
 */
public class PublishLocalInfoModel {

    /** 联系人姓名 */
    public static final String COLUMN_USER_NAME = "UserName";
    /** 联系人电话 */
    public static final String COLUMN_USER_MOBILE = "Mobile";
    /** 三级分类ID */
    public static final String COLUMN_CATEGORY_ID = "CategoryId";
    /** 分类名称 */
    public static final String COLUMN_CATEGORY_NAME = "CategoryName";
    /** 品牌ID列表 */
    public static final String COLUMN_BRAND_LIST = "BrandList";
    /** 设备型号ID列表 */
    public static final String COLUMN_MODEL_LIST = "ModelList";
    /** 发布使用小时 */
    public static final String COLUMN_HOURS = "Hours";
    /** 省份ID */
    public static final String COLUMN_PROVINCE_LIST = "ProvinceList";
    /** 城市ID */
    public static final String COLUMN_CITY_LIST = "CityList";
    /** 设备图片列表,包含三个ImagePath */
    public static final String COLUMN_IMAGE_LIST = "ImageList";
    /**设备原价*/
    public static final String COLUMN_PRICE = "Price";
    /** 设备生产日期 */
    public static final String COLUMN_BIRTH_TIME = "BirthTime";
    /** 设备描述 */
    public static final String COLUMN_DESCRIPTION = "Description";
    /** 设备状态ID列表 */
    public static final String COLUMN_CONDITION_LIST = "ConditionList";
    /** 设备应用ID列表 */
    public static final String COLUMN_APPLICATION_LIST = "ApplicationList";
}
