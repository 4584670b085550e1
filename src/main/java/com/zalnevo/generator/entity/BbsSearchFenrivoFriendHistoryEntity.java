package com.zalnevo.generator.entity;

/**
 * 搜索好友历史记录
 */
public class BbsSearchFenrivoFriendHistoryEntity {

    /**
     * 主键
     */
    private Long id;
    /**
     * 搜索历史记录字符串
     */
    private String HistoryStr;
    /**
     * 创建时间
     */
    private Long ModelCreateTime;

    /**
     * The no-argument constructor leaves id, HistoryStr and ModelCreateTime null.
     */
    public BbsSearchFenrivoFriendHistoryEntity() {
    }

    /**
     * Each parameter has the same name as its field, so this. is needed. HistoryStr is stored
     * whole, with no splitting or de-duplication here.
     */
    public BbsSearchFenrivoFriendHistoryEntity(Long id, String HistoryStr, Long ModelCreateTime) {
        this.id = id;
        this.HistoryStr = HistoryStr;
        this.ModelCreateTime = ModelCreateTime;
    }

    /**
     * 获取主键
     *
     * @return id - 主键
     */
    public Long getId() {
        return id;
    }

    /**
     * 设置主键
     *
     * @param id 主键
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取搜索历史记录字符串
     *
     * @return HistoryStr - 搜索历史记录字符串
     */
    public String getHistoryStr() {
        return HistoryStr;
    }

    /**
     * 设置搜索历史记录字符串
     *
     * @param HistoryStr 搜索历史记录字符串
     */
    public void setHistoryStr(String HistoryStr) {
        this.HistoryStr = HistoryStr;
    }

    /**
     * 获取创建时间
     *
     * @return ModelCreateTime - 创建时间
     */
    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    /**
     * 设置创建时间
     *
     * @param ModelCreateTime 创建时间
     */
    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }
}
