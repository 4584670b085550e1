/*
 * Plain bean for one filter option, with no logic: each getter returns the field as last set, with
 * ints at 0 and Strings null until then. The fields are protected, so subclasses can use them
 * directly.
 */
package com.fenrivo.zalnevo.model.entity;

/**
 * One option of the equipment list's filter (a category, brand, price range, hours...): its id, kind, label, value and order.
 */
public class EquipmentFilterBase {

    /**
     * Protected, so subclasses can read and write these fields without the accessors.
     */
    protected int id;
    protected String type;
    protected String typeName;
    protected String name;
    protected String value;
    /**
     * Nothing in this class sorts by this value; it defaults to 0.
     */
    protected int orderBy;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }
}
