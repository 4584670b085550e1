/*
 * Shared constants for the equipment feature: an action string, four integer upload flags valued 0
 * to 3, and two fixed strings used elsewhere.
 */
package com.fenrivo.zalnevo.userequipment.constants;

/**
 * 设备相关常量
 */
public class EquipmentConstants {
    public static final String BUS_JUMP_NEXT = "goNext";     //ACTION
    public static final int FLAG_UNSTART_UPLOAD = 0 ;
    public static final int FLAG_UPLDAD_SUCCESS = 1 ;
    public static  final int FLAG_UPLDADING = 2 ;     //待上传的列表中的拍照部位
    public static  final int FLAG_UPLDAD_FAIL = 3 ;     //标记为上传失败的照片
    public static final String SECRET_ID = "YOUR_SECRET_ID";
    public static final String USER_ROLE_TYPE = "manufacturer";
}
