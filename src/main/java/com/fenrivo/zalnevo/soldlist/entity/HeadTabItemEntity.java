package com.fenrivo.zalnevo.soldlist.entity;

/**
 * One tab of a tab strip: the label shown and the value sent as the list filter.
 */
public class HeadTabItemEntity {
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
