package com.fenrivo.zalnevo.constants;

/**
 *修理厂
 */
public class RepairConstants {

    public static final int AMAP_ZOOM = 18;//地图缩放级别

    public static final double DEFAULT_KILOMETRE = 10.0;//搜索半径 默认10km

    public static final float LATLNGTOADDRESS_DISTANCE = 500;//坐标转换 查找范围

    /**
     * 3*60*1000 = 180,000 ms, three minutes.
     */
    public static final long REPAIR_SHOP_LIST_TIME_OUT = 3*60*1000;

    public static final String BROWSER_FLAG = "repair"; //区分浏览器点击是资讯还是修理厂

    public static final long SHOW_LOCATION_VIEW_TIME = 3000;//显示定位视图 时间 3s

    /**
     * "Y" and "N" are string flags. "N" data lacks the province name and needs a dictionary lookup
     * to fill it in.
     */
    public static final String PROVINCE_DATA = "Y";//true 旧数据 带省份名字
    public static final String UN_PROVINCE_DATA = "N";//false 新数据 不带省份名字 需要请求字典服务

    /**
     * An empty category makes the POI search cover every type.
     */
    public static final String POISEARCH_CTGR = "";//高德poi 搜索 行业参数 ""则为所有类型

    /**
     * Coordinates are kept as strings; "0" is the fallback when no location is known.
     */
    public static final String DEFAULT_LONGITUDE = "0"; //经度 给默认值
    public static final String DEFAULT_LATITUDE = "0";  //纬度 给默认值

    public static final String SHOP_ATTRIBUTE_SHOP = "shop";//店
    public static final String SHOP_ATTRIBUTE_PERSION = "person";//人
    public static final int SHOP_PHOTO_NUM_MAX = 5;//商家相册最多放多少张图片
}
