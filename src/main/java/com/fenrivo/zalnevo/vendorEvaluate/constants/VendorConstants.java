/*
 * Shared constants for the vendor screens: a user role type and the bus tag for page-jump events.
 */
package com.fenrivo.zalnevo.vendorEvaluate.constants;

public class VendorConstants {

    public static final String USER_ROLE_TYPE = "manufacturer";

    //模块总线传送值
    public static final String VENDOR_BUS_JUMP_ACTIVITY_TAG = "vendorjumpActivity";
}
