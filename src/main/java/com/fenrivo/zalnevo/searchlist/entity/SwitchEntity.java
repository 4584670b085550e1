/*
 * Holds feature switches and a customer service URL for the list screen.
 */
package com.fenrivo.zalnevo.searchlist.entity;

public class SwitchEntity{
    /**
     * 获取更多地区是否打开
     */
    public boolean helpMeUploadAreas;
    /**
     * 直呼时弹出拨号对话框（否则进呼叫中心）
     */
    public boolean directCallDialogArea;
    /**
     * 是否支持线索挖掘
     */
    public String callClueSubmitArea;
    /**
     * 客服电话地址
     */
    public String customerServiceUrl;
}
