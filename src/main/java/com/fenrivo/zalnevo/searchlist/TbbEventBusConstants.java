/*
 * String keys shared between screens: intent extra names for the drawer close tag and the selected
 * id.
 */
package com.fenrivo.zalnevo.searchlist;

/**
 * 通用的Key定义，通用的EventBus Key定义
 */

public class TbbEventBusConstants {

    //UI 之间传递
    public static final String INTENT_EXTER_DRAWER_BUS_CLOSE_TAG = "drawerBusCloseTag";
    public static final String INTENT_EXTER_SORT_ID = "SelectedId";

}
