/*
 * Holds one saved search string together with its id and creation time as a mutable bean. The
 * empty constructor leaves all three fields null, the full constructor takes them in declaration
 * order, and each getter returns exactly what was last stored.
 */
package com.zalnevo.generator.entity;

public class SearchHistoryEntity {

    private Long id;//自增款码
    private String HistoryStr;//历史搜索字符串
    private Long ModelCreateTime;//历史搜索创建时间

    public SearchHistoryEntity() {
    }

    public SearchHistoryEntity(Long id, String historyStr, Long modelCreateTime) {
        this.id = id;
        HistoryStr = historyStr;
        ModelCreateTime = modelCreateTime;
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

    public void setHistoryStr(String historyStr) {
        HistoryStr = historyStr;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }
}
