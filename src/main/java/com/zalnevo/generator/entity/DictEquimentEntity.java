/*
 * Holds five dictionary values for province, category, brand, hours and years, each as one String,
 * together with an id and a Long creation value. Values enter through the constructor or setters
 * and leave through the getters unchanged, null included.
 */
package com.zalnevo.generator.entity;

public class DictEquimentEntity {
    private Long id;
    /**
     * All five Dict fields are Strings. Any structure inside them is invisible to this class,
     * which neither parses nor checks them.
     */
    private String DictProvince;
    private String DictCategory;
    private String DictBrand;
    private String DictHours;
    private String DictYears;
    private Long ModelCreateTime;

    public DictEquimentEntity() {
    }

    /**
     * The five Dict parameters are consecutive Strings. Passing dictHours and dictYears in swapped
     * order, for example, compiles and stores each value under the other's name.
     */
    public DictEquimentEntity(Long id, String dictProvince, String dictCategory, String dictBrand, String dictHours, String dictYears, Long modelCreateTime) {
        // this.id is needed because the parameter shadows the field of the same name.
        this.id = id;
        DictProvince = dictProvince;
        DictCategory = dictCategory;
        DictBrand = dictBrand;
        DictHours = dictHours;
        DictYears = dictYears;
        ModelCreateTime = modelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDictProvince() {
        return DictProvince;
    }

    public void setDictProvince(String dictProvince) {
        DictProvince = dictProvince;
    }

    public String getDictCategory() {
        return DictCategory;
    }

    public void setDictCategory(String dictCategory) {
        DictCategory = dictCategory;
    }

    public String getDictBrand() {
        return DictBrand;
    }

    public void setDictBrand(String dictBrand) {
        DictBrand = dictBrand;
    }

    public String getDictHours() {
        return DictHours;
    }

    public void setDictHours(String dictHours) {
        DictHours = dictHours;
    }

    public String getDictYears() {
        return DictYears;
    }

    public void setDictYears(String dictYears) {
        DictYears = dictYears;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }
}
