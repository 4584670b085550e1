/*
 * Plain data holder for one advertisement row: image address, jump link, slot type, a
 * server-request time and an expiry time. Getters and setters do no checks, and
 * AdvertisementEntityDao reads and writes the fields column by column.
 */
package com.fenrivo.zalnevo.dao;

/** entity类 */
public class AdvertisementEntity {

    /**
     * Stays null until the row is inserted; the DAO then writes the new row id here through setId.
     */
    private Long id;
    /** 广告图地址 */
    private String ImgUrl;
    /** 跳转链接地址 */
    private String JumpUrl;
    /** 广告位类型 */
    private Integer Position;
    /** 服务器请求时的时间 */
    private Long ModelCreateTime;
    /** 广告失效时间 */
    private Long EndTime;

    public AdvertisementEntity() {
    }

    public AdvertisementEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the table's column order, the same order in which
     * AdvertisementEntityDao.readEntity reads them.
     */
    public AdvertisementEntity(Long id, String ImgUrl, String JumpUrl, Integer Position, Long ModelCreateTime, Long EndTime) {
        this.id = id;
        this.ImgUrl = ImgUrl;
        this.JumpUrl = JumpUrl;
        this.Position = Position;
        this.ModelCreateTime = ModelCreateTime;
        this.EndTime = EndTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** 广告图地址 */
    public String getImgUrl() {
        return ImgUrl;
    }

    /** 广告图地址 */
    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    /** 跳转链接地址 */
    public String getJumpUrl() {
        return JumpUrl;
    }

    /** 跳转链接地址 */
    public void setJumpUrl(String JumpUrl) {
        this.JumpUrl = JumpUrl;
    }

    /** 广告位类型 */
    public Integer getPosition() {
        return Position;
    }

    /** 广告位类型 */
    public void setPosition(Integer Position) {
        this.Position = Position;
    }

    /** 服务器请求时的时间 */
    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    /** 服务器请求时的时间 */
    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

    /** 广告失效时间 */
    public Long getEndTime() {
        // May be null, since every field is a boxed type and the DAO turns NULL columns into null
        // fields.
        return EndTime;
    }

    /** 广告失效时间 */
    public void setEndTime(Long EndTime) {
        this.EndTime = EndTime;
    }

}
