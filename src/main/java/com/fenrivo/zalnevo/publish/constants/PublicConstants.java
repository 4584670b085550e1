/*
 * Holds string constants: labels for where a find-car request came from, Bundle keys for passing
 * province, city and county ids and names between screens, and the event-bus tag for a chosen
 * area.
 */
package com.fenrivo.zalnevo.publish.constants;

/**
 * 配置型常量
 * 
 */

public class PublicConstants {
	//从详情页
	public static final String DETAIL_HELP_ME_FIND_CAR = "详情页找车";
	//从列表页
	public static final String LIST_HELP_ME_FIND_CAR = "列表页找车";
	// 从外面接收三级省市id
	public static final String ITNENT_EXTER_PROVINCE_ID = "DictProvinceId";
	/**
	 * FilterCityFragment and FilterCountyFragment write their argument bundles with these SELECT_*
	 * and PROVINCE_NAME keys and read them back with the same keys.
	 */
	public static final String INTENT_EXTER_SELECT_CITY_ID = "SelectCityId";
	public static final String INTENT_EXTER_SELECT_COUNTY_ID = "SelectCountyId";

	public static final String INTENT_EXTER_CITYID = "CityId";
	public static final String INTENT_EXTER_CITY_NAME = "CityName";
	public static final String INTENT_EXTER_PROVINCENAME = "ProvinceName";
	public static final String INTENT_EXTER_PROVINCEID = "ProvinceId";
	/**
	 * These two keys are not final, so any assignment to them changes the key for every reader.
	 */
	public static String INTENT_EXTER_COUNTYID = "CountyId";
	public static String INTENT_EXTER_COUNTYNAME = "CountyName";

	public static final String INTENT_EXTER_SELECT_YEAR_MONTH = "SelectMonthYear";

	public static final String INTENT_EXTER_PROVINCE_NAME = "SelectProvinceName";
	public static final String INTENT_EXTER_SELECT_CITY_NAME = "SelectCityName";
	public static final String INTENT_EXTER_SELECT_COUNTY_NAME = "SelectCountyName";

	/**
	 * Both filter fragments post a SelectedAddressEntity under this tag on FenrivoBus, so
	 * subscribers must use the same tag.
	 */
	public static final String BUS_SELECT_AREA_TAG = "selectArea";
}
