/*
 * Holds one shared string constant, the key named TZB_IM_USER_TOKEN.
 */
package com.fenrivo.zalnevo.im.common;

public class IMConstant {
    public static final String TZB_IM_USER_TOKEN = "TZB_IM_USER_TOKEN";

}
