/*
 * Mutable record of a filter option: an Integer key, a String value, a list of values packed into
 * one string, an Integer single-choice marker and an insertion timestamp. The class only stores
 * and returns these, so nothing parses the list string or ties it to Fvalue. The no-argument
 * constructor leaves every field null.
 */
package com.zalnevo.generator.entity;

public class FilterKeyValueEntity {
    // id自增长列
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

    public FilterKeyValueEntity() {

    }

    public FilterKeyValueEntity(Long id, Integer fkey, String fvalue, String valueListStr, Integer isSingle,
            Long modelCreateTime) {
        this.id = id;
        // The fkey and isSingle parameters are Integers, and fvalue and valueListStr are Strings,
        // so swapping two arguments of the same type still compiles.
        Fkey = fkey;
        Fvalue = fvalue;
        ValueListStr = valueListStr;
        IsSingle = isSingle;
        ModelCreateTime = modelCreateTime;
    }

    /**
     * 设置：id自增长列
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取：id自增长列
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
        // IsSingle is an Integer rather than a Boolean, so any int value or null is accepted
        // without a check.
        this.IsSingle = IsSingle;
    }

    /**
     * 获取：是否单选
     */
    public Integer getIsSingle() {
        // May return null, and unboxing that into an int throws a NullPointerException.
        return IsSingle;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }
}
