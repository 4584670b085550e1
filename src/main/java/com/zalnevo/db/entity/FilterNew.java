/*
 * Serializable filter node identified by an id and a parentId, carrying a display name, an English
 * name, a weight and a String multiple-choice flag. Two instances are equal when id and parentId
 * match under TextUtils.equals, which treats two nulls as equal. hashCode combines the same two
 * fields, so instances behave consistently as keys in hash-based collections. clone builds a new
 * instance from the current field values.
 */
package com.zalnevo.db.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 筛选条件
 */
public class FilterNew implements Serializable{
    /**
     * A fixed UID keeps the serialized form tied to this declared value instead of one computed
     * from the class shape.
     */
    private static final long serialVersionUID = -3689711005920279747L;
    private String id;
    private String parentId;
    private String name;
    //权值
    private Integer weight;
    //是否多选
    private String multipleChoice;
    private String enName;

    public FilterNew(String id, String parentId, String name, Integer weight, String multipleChoice, String enName) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.weight = weight;
        this.multipleChoice = multipleChoice;
        this.enName = enName;
    }

    public FilterNew() {

    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getMultipleChoice() {
        return multipleChoice;
    }

    public void setMultipleChoice(String multipleChoice) {
        this.multipleChoice = multipleChoice;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    // 按ID和父ID判断是否为同一筛选条件
    public boolean equals(FilterNew fn){
        // A null argument is never equal. Name, weight, flag and English name are ignored, so two
        // filters with the same IDs but different names compare equal.
        if(fn == null) return false;
        boolean result = false;

        if(TextUtils.equals(fn.getId(), this.getId())
                && TextUtils.equals(fn.getParentId(), this.getParentId())){
            result = true;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false; any other FilterNew is cast
        // and handed to the typed overload, so both overloads give the same answer.
        return o instanceof FilterNew && equals((FilterNew) o);
    }

    @Override
    public int hashCode() {
        // Uses only the fields that equals compares, with null counting as 0, so equal objects
        // share a hash. Example: id null and parentId null give 31*0+0 = 0.
        int h = id == null ? 0 : id.hashCode();
        return 31 * h + (parentId == null ? 0 : parentId.hashCode());
    }

    @Override
    public FilterNew clone() {
        // Makes a new instance through the constructor rather than super.clone, so no
        // CloneNotSupportedException can arise; the copy shares the same String and Integer
        // references, which are immutable.
        return new FilterNew(id, parentId, name,
                weight, multipleChoice, enName);
    }
}
