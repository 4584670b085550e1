/*
 * A mutable county record with the same fields as the city record: a Long id, an Integer Cid, a
 * name, an Integer ParentId and a Long time value, all nullable.
 */
package com.zalnevo.generator.entity;

/**
 * 区县; ParentId is the city id
 */
public class DictCountyEntity {

    private Long id;
    private Integer Cid;
    private String Name;
    /**
     * Boxed Integer: null when unset, and unboxing it to int without a check throws a
     * NullPointerException.
     */
    private Integer ParentId;
    private Long ModelCreateTime;

    public DictCountyEntity() {
    }

    /**
     * Stores each argument without checks; Cid and ParentId are both Integer, so their argument
     * order must be kept.
     */
    public DictCountyEntity(Long id, Integer Cid, String Name, Integer ParentId, Long ModelCreateTime) {
        this.id = id;
        this.Cid = Cid;
        this.Name = Name;
        this.ParentId = ParentId;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCid() {
        return Cid;
    }

    public void setCid(Integer Cid) {
        this.Cid = Cid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Integer getParentId() {
        return ParentId;
    }

    public void setParentId(Integer ParentId) {
        this.ParentId = ParentId;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }
}
