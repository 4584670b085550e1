/*
 * A mutable province record made of a Long id, an Integer Pid, a name in Pname and a Long time
 * value, each nullable and set without checks.
 */
package com.zalnevo.generator.entity;

/**
 * 省份 (填写详细信息)
 */
public class DictProvinceEntity {

    private Long id;
    /**
     * Integer here, while the work-province record in this package keeps its Pid as a String, so
     * the two can't be compared directly.
     */
    private Integer Pid;
    private String Pname;
    private Long ModelCreateTime;

    public DictProvinceEntity() {
    }

    public DictProvinceEntity(Long id, Integer Pid, String Pname, Long ModelCreateTime) {
        this.id = id;
        this.Pid = Pid;
        this.Pname = Pname;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPid() {
        return Pid;
    }

    public void setPid(Integer Pid) {
        this.Pid = Pid;
    }

    public String getPname() {
        return Pname;
    }

    public void setPname(String Pname) {
        this.Pname = Pname;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }
}
