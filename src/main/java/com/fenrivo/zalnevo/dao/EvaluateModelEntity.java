/*
 * Holds one model row: a Long id that EvaluateModelEntityDao uses as the table key, the text
 * values Mid, BrandId and ModelName, and a Long ModelCreateTime. All are set through the
 * constructors or setters and read back unchanged through the getters.
 */
package com.fenrivo.zalnevo.dao;

public class EvaluateModelEntity {

    /**
     * Stays null until the entity is inserted, when EvaluateModelEntityDao.updateKeyAfterInsert
     * stores the SQLite-generated row id here.
     */
    private Long id;
    private String Mid;
    private String BrandId;
    private String ModelName;
    private Long ModelCreateTime;

    public EvaluateModelEntity() {
    }

    public EvaluateModelEntity(Long id) {
        this.id = id;
    }

    public EvaluateModelEntity(Long id, String Mid, String BrandId, String ModelName, Long ModelCreateTime) {
        this.id = id;
        this.Mid = Mid;
        this.BrandId = BrandId;
        this.ModelName = ModelName;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMid() {
        return Mid;
    }

    public void setMid(String Mid) {
        this.Mid = Mid;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String BrandId) {
        this.BrandId = BrandId;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String ModelName) {
        this.ModelName = ModelName;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

}
