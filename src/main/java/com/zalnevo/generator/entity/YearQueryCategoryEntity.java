/*
 * A mutable category record for year lookup with a Long id, an Integer Cid, a CategoryName and a
 * Long time value, the same fields as the fault code category record.
 */
package com.zalnevo.generator.entity;

/**
 * 年份查询: 品类
 */
public class YearQueryCategoryEntity {

    private Long id;
    private Integer Cid;
    private String CategoryName;
    private Long ModelCreateTime;

    public YearQueryCategoryEntity() {
    }

    /**
     * Takes the arguments in field order and stores them without checks; this. is needed because
     * the parameters shadow the fields.
     */
    public YearQueryCategoryEntity(Long id, Integer Cid, String CategoryName, Long ModelCreateTime) {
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
