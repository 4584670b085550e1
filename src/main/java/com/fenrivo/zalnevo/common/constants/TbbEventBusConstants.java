package com.fenrivo.zalnevo.common.constants;

/**
 * tbb创建的所有EventBus统一放到这里。
 */

public class TbbEventBusConstants {

    /**
     * 传递参数
     * 筛选完成传递selectedId
     */
    public static final String INTENT_EXTER_SORT_ID = "SelectedId";


    /**
     *  筛选抽屉部分开关
     */
    public static final String INTENT_EXTER_DRAWER_BUS_CLOSE_TAG = "drawerBusCloseTag";
}
