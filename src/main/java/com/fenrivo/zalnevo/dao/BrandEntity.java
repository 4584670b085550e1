/*
 * Holds one brand row as plain mutable fields: a nullable Long id, an Integer BrandId, a
 * BrandName, a Letter string and a Long ModelCreateTime. Each field has a getter and setter that
 * only store or return it. It implements Serializable, and every field type is serializable, so
 * instances can be written with standard Java serialization.
 */
package com.fenrivo.zalnevo.dao;

import java.io.Serializable;

public class BrandEntity  implements Serializable  {

    /**
     * Kept apart from BrandId; the two are independent values, and nothing here keeps them in
     * step.
     */
    private  Long id;
    private Integer BrandId;
    private String BrandName;
    private String Letter;
    private Long   ModelCreateTime;

    public BrandEntity() {
    }

    public BrandEntity(Long id) {
        this.id = id;
    }

    public BrandEntity(Long id, Integer BrandId, String BrandName, String Letter,
            Long ModelCreateTime) {
        this.id = id;
        this.BrandId = BrandId;
        this.BrandName = BrandName;
        this.Letter = Letter;
        this.ModelCreateTime = ModelCreateTime;
    }



    public  Long getId() {
        return id;
    }

    public  void setId(Long id) {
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
