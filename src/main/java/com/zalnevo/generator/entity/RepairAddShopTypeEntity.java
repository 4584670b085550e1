/*
 * A mutable repair shop type record made of a Long id, an Integer TypeId, a String Type, a name
 * and a Long time value.
 */
package com.zalnevo.generator.entity;

/**
 * 维修店类型
 */
public class RepairAddShopTypeEntity {

    private Long id;
    /**
     * The Integer TypeId and the String Type are separate fields, and nothing keeps them in step.
     */
    private Integer TypeId;
    private String Type;
    private String Name;
    private Long ModelCreateTime;

    public RepairAddShopTypeEntity() {
    }

    /**
     * Type and Name are both String and sit next to each other, so swapped arguments compile and
     * are stored silently.
     */
    public RepairAddShopTypeEntity(Long id, Integer TypeId, String Type, String Name, Long ModelCreateTime) {
        this.id = id;
        this.TypeId = TypeId;
        this.Type = Type;
        this.Name = Name;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTypeId() {
        return TypeId;
    }

    public void setTypeId(Integer TypeId) {
        this.TypeId = TypeId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }
}
