/*
 * Serializable record of one equipment item: id, title, price, image URL, link URL, creation time,
 * and two Boolean flags. Values are set only through the full constructor and read through
 * getters, with no setters, so an instance does not change after it is built.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;

public class HistoryItemEntity implements Serializable{


    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 240389831880877269L;

    /**
     * Every field is a boxed type, so each getter returns null after the no-argument constructor.
     */
    private Integer Eqid;
    private String Title;
    private String Price;
    private String ImageUrl;
    private String HttpUrl;
    private Long   ModelCreateTime;
    private Boolean IsInspect;
    private Boolean IsQuality;

    public HistoryItemEntity(){

    }

    public HistoryItemEntity(Integer eqid,String title,String price,String imageUrl,
                             String httpUrl,Long modelCreateTime,Boolean inspect,Boolean quality){

        this.Eqid = eqid;
        this.Title = title;
        this.Price = price;
        this.ImageUrl = imageUrl;
        this.HttpUrl = httpUrl;
        this.ModelCreateTime = modelCreateTime;
        this.IsInspect = inspect;
        this.IsQuality = quality;

    }

    public Integer getEqid() {
        return Eqid;
    }

    public String getTitle() {
        return Title;
    }

    public String getPrice() {
        return Price;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getHttpUrl() {
        return HttpUrl;
    }

    public Long getModelCreateTime(){
        return ModelCreateTime;
    }

    public Boolean getIsInspect() {
        return IsInspect;
    }

    public Boolean getIsQuality() {
        return IsQuality;
    }
}
