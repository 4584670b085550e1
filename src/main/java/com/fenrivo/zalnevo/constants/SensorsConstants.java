package com.fenrivo.zalnevo.constants;

/**
 * <p/>
 * Sensors 神策统计
 */
@SuppressWarnings("WeakerAccess")
public class SensorsConstants {

    //列表页找车
    public static final String LIST_HELP_ME_FIND_CAR = "列表页找车";


    // 详情页找车
    public static final String DETAIL_HELP_ME_FIND_CAR = "详情页找车";


}
