package com.fenrivo.zalnevo.model;

/**
 * 发布页面Meta数据库表Model定义
 *
 */
public class PublishMetaModel {
    /** 默认缓存364天 */
    public static final long sDefaultCacheExpiredTime = 1000l * 60 * 60 * 24 * 364;



    /**
     * 三级分类ID
     */
    public static final String COLUMN_CATEGORY_ID = "CategoryId";

    /**
     * 品牌列表
     */
    public static final String COLUMN_BRAND_LIST = "BrandList";
    /**
     * 省份列表
     */
    public static final String COLUMN_PROVINCE_LIST = "ProvinceList";


    /**
     * 设备当前状态除新购列表。
     */
    public static final String COLUMN_PUBLISH_CURSTATUS = "PublishCurStatus";
    /**
     * 设备开机情况列表。
     */
    public static final String COLUMN_PUBLISH_EXISTORNOT = "PublishExistornot";
    /**
     * 设备产地列表。
     */
    public static final String COLUMN_PUBLISH_ORIGIN = "PublishOrigin";
    /**设备使用情况列表*/
    public static final String COLUMN_PUBLISH_APPLICATION = "PublishApplication";
    /**能否打包列表*/
    public static final String COLUMN_PUBLISH_REPACK = "PublishRepack";
    /**降价次数列表*/
    public static final String COLUMN_PUBLISH_PRICECUT = "PublishPricecut";
    /**设备新旧程度列表*/
    public static final String COLUMN_PUBLISH_CONDITION = "PublishCondition";

}
