/*
 * Holds one record of Integer keys, a String value and name, an Integer IsSingle and a Long
 * creation time as a plain mutable object with no validation or derived values. Getters return
 * whatever was last stored, null included. DictTonnageValueEntity and DictYearsValueEntity declare
 * the same fields with no shared supertype, so a change here is not carried over to them.
 */
package com.zalnevo.generator.entity;

/**
 * 
 * @descript: 价格 实体类
 */
public class DictPriceValueEntity {
    private Long id;

    /**
     * Fields start with a capital letter. Under JavaBeans naming, getVid and setVid give the
     * property name vid, so code that maps by field name sees a different spelling from code that
     * maps by accessor.
     */
    private Integer Vid;

    private Integer CategoryId;

    private Integer FilterId;

    private String Value;

    private Integer ParentId;

    private String Pname;

    private Integer IsSingle;

    private Long ModelCreateTime;

    /**
     * Every field is a wrapper type, so an instance made here holds null in all of them until
     * setters run.
     */
    public DictPriceValueEntity() {
    }

    public DictPriceValueEntity(Long id, Integer vid, Integer categoryId, Integer filterId, String value, Integer parentId, String pname, Integer isSingle,
            Long modelCreateTime) {
        // Only id needs this. because its parameter has the same name. The other assignments work
        // only because field and parameter differ in case, so lower-casing a field name would turn
        // its line into a self-assignment and leave the field null.
        this.id = id;
        Vid = vid;
        CategoryId = categoryId;
        FilterId = filterId;
        Value = value;
        ParentId = parentId;
        Pname = pname;
        IsSingle = isSingle;
        ModelCreateTime = modelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getVid() {
        return Vid;
    }

    public void setVid(Integer vid) {
        Vid = vid;
    }

    public Integer getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Integer categoryId) {
        CategoryId = categoryId;
    }

    public Integer getFilterId() {
        return FilterId;
    }

    public void setFilterId(Integer filterId) {
        FilterId = filterId;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public Integer getParentId() {
        return ParentId;
    }

    public void setParentId(Integer parentId) {
        ParentId = parentId;
    }

    public String getPname() {
        return Pname;
    }

    public void setPname(String pname) {
        Pname = pname;
    }

    public Integer getIsSingle() {
        return IsSingle;
    }

    public void setIsSingle(Integer isSingle) {
        IsSingle = isSingle;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }
}
