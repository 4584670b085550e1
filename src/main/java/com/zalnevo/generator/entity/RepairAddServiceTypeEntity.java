/*
 * A serializable repair shop service type record with a Long id, an Integer Sid, a name, an
 * Integer ParentId and a Long time value.
 */
package com.zalnevo.generator.entity;

import java.io.Serializable;

/**
 * 维修店服务类型; ParentId 0 marks a first-level type
 */
public class RepairAddServiceTypeEntity implements Serializable {

    /**
     * Fixed at 1 so that serialized instances stay readable after rebuilds, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer Sid;
    private String Name;
    /**
     * Boxed, so it can be null as well as 0; a first-level check must handle null before comparing
     * with 0.
     */
    private Integer ParentId;
    private Long ModelCreateTime;

    public RepairAddServiceTypeEntity() {
    }

    /**
     * Stores the arguments as passed; no check ties ParentId to an existing Sid.
     */
    public RepairAddServiceTypeEntity(Long id, Integer Sid, String Name, Integer ParentId, Long ModelCreateTime) {
        this.id = id;
        this.Sid = Sid;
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

    public Integer getSid() {
        return Sid;
    }

    public void setSid(Integer Sid) {
        this.Sid = Sid;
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
