/*
 * Holds the same six fields, with the same types and constructor order, as FilterKeyValueEntity,
 * but as a separate type. Instances are plain mutable holders: the no-argument constructor leaves
 * everything null, and the six-argument one copies each parameter into its field with no
 * validation. Nothing converts between the two classes, so a field added to one is absent from the
 * other until it is added there too.
 */
package com.zalnevo.generator.entity;

/**
 * 按店铺的筛选键值
 */
public class FilterKeyValueTypeByShopEntity {
    // 自增id
    private Long id;
    // key
    private Integer Fkey;
    // value
    private String Fvalue;
    // 值列表字符串
    private String ValueListStr;
    // 是否单选
    private Integer IsSingle;
    private Long ModelCreateTime;

    public FilterKeyValueTypeByShopEntity() {

    }

    public FilterKeyValueTypeByShopEntity(Long id, Integer fkey, String fvalue, String valueListStr, Integer isSingle,
            Long modelCreateTime) {
        this.id = id;
        // Fkey and isSingle share the Integer type, and fvalue and valueListStr share String, so
        // swapped arguments of the same type compile silently.
        Fkey = fkey;
        Fvalue = fvalue;
        ValueListStr = valueListStr;
        IsSingle = isSingle;
        ModelCreateTime = modelCreateTime;
    }

    /**
     * 设置：自增id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取：自增id
     */
    public Long getId() {
        return id;
    }

    /**
     * 设置：key
     */
    public void setFkey(Integer Fkey) {
        this.Fkey = Fkey;
    }

    /**
     * 获取：key
     */
    public Integer getFkey() {
        return Fkey;
    }

    /**
     * 设置：value
     */
    public void setFvalue(String Fvalue) {
        this.Fvalue = Fvalue;
    }

    /**
     * 获取：value
     */
    public String getFvalue() {
        return Fvalue;
    }

    /**
     * 设置：值列表字符串
     */
    public void setValueListStr(String ValueListStr) {
        this.ValueListStr = ValueListStr;
    }

    /**
     * 获取：值列表字符串
     */
    public String getValueListStr() {
        return ValueListStr;
    }

    /**
     * 设置：是否单选
     */
    public void setIsSingle(Integer IsSingle) {
        this.IsSingle = IsSingle;
    }

    /**
     * 获取：是否单选
     */
    public Integer getIsSingle() {
        // Null is returned as stored, so a caller unboxing to int must handle it first or hit a
        // NullPointerException.
        return IsSingle;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }
}
