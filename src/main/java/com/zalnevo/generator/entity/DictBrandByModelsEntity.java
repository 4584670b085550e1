/*
 * A mutable record of one model under a brand, carrying its own model id and name, plus Integer
 * category and brand id fields, a letter and a Long time value.
 */
package com.zalnevo.generator.entity;

/**
 * 品牌下的型号 (填写详细信息)
 */
public class DictBrandByModelsEntity {

    private Long id;
    /**
     * Integer model id, kept apart from the Long id field; either may be null.
     */
    private Integer ModelId;
    private String ModelName;
    private Integer CategoryId;
    private Integer BrandId;
    /**
     * A free String; no length or case is enforced here.
     */
    private String Letter;
    private Long ModelCreateTime;

    public DictBrandByModelsEntity() {
    }

    /**
     * Seven arguments in field order; ModelId, CategoryId and BrandId are all Integer, so swapping
     * two of them still compiles and silently stores the wrong ids.
     */
    public DictBrandByModelsEntity(Long id, Integer ModelId, String ModelName, Integer CategoryId, Integer BrandId, String Letter, Long ModelCreateTime) {
        this.id = id;
        this.ModelId = ModelId;
        this.ModelName = ModelName;
        this.CategoryId = CategoryId;
        this.BrandId = BrandId;
        this.Letter = Letter;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getModelId() {
        return ModelId;
    }

    public void setModelId(Integer ModelId) {
        this.ModelId = ModelId;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String ModelName) {
        this.ModelName = ModelName;
    }

    public Integer getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Integer CategoryId) {
        this.CategoryId = CategoryId;
    }

    public Integer getBrandId() {
        return BrandId;
    }

    public void setBrandId(Integer BrandId) {
        this.BrandId = BrandId;
    }

    public String getLetter() {
        return Letter;
    }

    public void setLetter(String Letter) {
        this.Letter = Letter;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }
}
