/*
 * A mutable province record for price evaluation, holding a Long id, a String Pid, a name, an
 * English name and a Long time value.
 */
package com.zalnevo.generator.entity;

/**
 * 估价: 工作省份
 */
public class EvaluatePriceProvinceDictEntity {

    private Long id;
    /**
     * A String rather than an Integer, so matching it against an Integer province id needs a
     * conversion, and Integer.parseInt throws on non-numeric text.
     */
    private String Pid;
    private String Name;
    private String EnName;
    private Long ModelCreateTime;

    public EvaluatePriceProvinceDictEntity() {
    }

    /**
     * Name and EnName are both String and sit next to each other, so swapped arguments compile
     * without error.
     */
    public EvaluatePriceProvinceDictEntity(Long id, String Pid, String Name, String EnName, Long ModelCreateTime) {
        this.id = id;
        this.Pid = Pid;
        this.Name = Name;
        this.EnName = EnName;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPid() {
        return Pid;
    }

    public void setPid(String Pid) {
        this.Pid = Pid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getEnName() {
        return EnName;
    }

    public void setEnName(String EnName) {
        this.EnName = EnName;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }
}
