/*
 * Holds the fields of one row of SEARCH_HISTORY_ENTITY: an id, a HistoryStr text and a
 * ModelCreateTime value, each of which may be null. SearchHistoryEntityDao's readEntity builds
 * objects through the three-argument constructor.
 */
package com.fenrivo.zalnevo.dao;

public class SearchHistoryEntity {
    private Long id;

    private String HistoryStr;
    private Long ModelCreateTime;

    public SearchHistoryEntity() {
    }

    public SearchHistoryEntity(Long id) {
        this.id = id;
    }

    public SearchHistoryEntity(Long id, String HistoryStr, Long ModelCreateTime) {
        this.id = id;
        this.HistoryStr = HistoryStr;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistoryStr() {
        return HistoryStr;
    }

    public void setHistoryStr(String HistoryStr) {
        this.HistoryStr = HistoryStr;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

}
