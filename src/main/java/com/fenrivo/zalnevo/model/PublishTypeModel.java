package com.fenrivo.zalnevo.model;

/**
 * 设备当前状况类型模型。
 *
 */
public class PublishTypeModel {
    /**
     * 状况名字。
     */
    public static final String COLUMN_NAME = "Name";
}
