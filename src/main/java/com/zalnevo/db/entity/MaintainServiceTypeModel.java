/*
 * Serializable record of a maintenance service type with an id, a name, a String multiple-choice
 * flag and an Integer weight, set by the constructor or the setters and returned unchanged. It
 * does not override equals or hashCode, so two instances with the same id are still distinct in
 * collections.
 */
package com.zalnevo.db.entity;

import java.io.Serializable;

/**
 * 维保服务类型实体
 */
public class MaintainServiceTypeModel implements Serializable {

    /**
     * A fixed UID keeps deserialization tied to this declared value instead of one computed from
     * the class shape.
     */
    private static final long serialVersionUID = -2469238489881384795L;
    // 类型ID
    private String id;
    // 名字
    private String name;
    // 是否多选
    private String multipleChoice;
    // 权值
    private Integer weight;

    /**
     * Order is id, name, flag, weight; here the flag comes before the weight, unlike in FilterNew.
     */
    public MaintainServiceTypeModel(String id, String name, String multipleChoice,
                                    Integer weight) {
        this.id = id;
        this.name = name;
        this.multipleChoice = multipleChoice;
        this.weight = weight;
    }

    public MaintainServiceTypeModel() {

    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMultipleChoice() {
        return multipleChoice;
    }

    public void setMultipleChoice(String multipleChoice) {
        this.multipleChoice = multipleChoice;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
