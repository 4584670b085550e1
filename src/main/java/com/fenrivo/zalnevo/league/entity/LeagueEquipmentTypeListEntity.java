/*
 * Pairs a display name with a value, both Strings and null until set, with no checks on either.
 */
package com.fenrivo.zalnevo.league.entity;

/**
 * 设备列表的一个分类标签：显示名与状态值。
 */
public class LeagueEquipmentTypeListEntity {
    private String typeName;
    private String typeValue;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}
