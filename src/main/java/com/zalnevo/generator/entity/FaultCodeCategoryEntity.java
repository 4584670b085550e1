/*
 * A mutable category record for fault code lookup, made of a Long id, an Integer Cid, a
 * CategoryName and a Long time value, all nullable.
 */
package com.zalnevo.generator.entity;

/**
 * 故障码查询: 品类
 */
public class FaultCodeCategoryEntity {

    private Long id;
    /**
     * Named Cid here, while the plain category record uses CategoryId; both are Integer.
     */
    private Integer Cid;
    private String CategoryName;
    private Long ModelCreateTime;

    public FaultCodeCategoryEntity() {
    }

    /**
     * Assigns through this. because each parameter shadows its field of the same name.
     */
    public FaultCodeCategoryEntity(Long id, Integer Cid, String CategoryName, Long ModelCreateTime) {
        this.id = id;
        this.Cid = Cid;
        this.CategoryName = CategoryName;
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

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }
}
