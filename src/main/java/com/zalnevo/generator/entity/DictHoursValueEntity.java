/*
 * Holds one value entry: an id, several Integer keys, a text value, a parent id and a name, an
 * Integer single flag and a Long creation value. Values are set through the constructor or setters
 * and returned unchanged by the getters. No relation between the keys, such as ParentId pointing
 * to an existing entry, is checked here.
 */
package com.zalnevo.generator.entity;

public class DictHoursValueEntity {
    private Long id;
    /**
     * Vid, CategoryId and FilterId are separate Integer keys. All of them may be null, and
     * unboxing an unset one to int throws NullPointerException.
     */
    private Integer Vid;
    private Integer CategoryId;
    private Integer FilterId;
    /**
     * Value is stored as text, even though this class carries numeric keys beside it. Any numeric
     * meaning must be parsed by the caller.
     */
    private String Value;
    private Integer ParentId;
    private String Pname;
    /**
     * IsSingle is an Integer rather than a Boolean, so any int value, or null, is accepted. No
     * method here maps it to true or false.
     */
    private Integer IsSingle;
    private Long ModelCreateTime;

    public DictHoursValueEntity() {
    }

    /**
     * After the Long id come three Integers in a row: vid, categoryId and filterId. Swapping any
     * two of them compiles and stores the keys under the wrong names. Null is accepted for every
     * argument.
     */
    public DictHoursValueEntity(Long id, Integer vid, Integer categoryId, Integer filterId, String value, Integer parentId, String pname, Integer isSingle, Long modelCreateTime) {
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
