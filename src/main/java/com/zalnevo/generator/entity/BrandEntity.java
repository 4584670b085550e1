/*
 * A mutable brand record with a Long row id beside an Integer brand id, a name, a letter and a
 * Long time value; unlike the db entities, it is not Serializable.
 */
package com.zalnevo.generator.entity;

/**
 * 品牌
 */
public class BrandEntity {

    /**
     * Separate from BrandId: the two ids have different types, and neither is derived from the
     * other.
     */
    private Long id;
    private Integer BrandId;
    private String BrandName;
    private String Letter;
    private Long ModelCreateTime;

    public BrandEntity() {
    }

    /**
     * The parameters share the capitalised field names and shadow them, so each assignment needs
     * this. to reach the field.
     */
    public BrandEntity(Long id, Integer BrandId, String BrandName, String Letter, Long ModelCreateTime) {
        this.id = id;
        this.BrandId = BrandId;
        this.BrandName = BrandName;
        this.Letter = Letter;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBrandId() {
        return BrandId;
    }

    public void setBrandId(Integer BrandId) {
        this.BrandId = BrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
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
