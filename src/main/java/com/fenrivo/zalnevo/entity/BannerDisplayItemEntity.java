/*
 * Holds one banner's image address and the address it opens, both set by the constructor.
 */
package com.fenrivo.zalnevo.entity;

/**
 * Banner展示数据
 */
public class BannerDisplayItemEntity {
    public String imageUrl;
    public String detailUrl;

    public BannerDisplayItemEntity(String imageUrl, String detailUrl) {
        this.imageUrl = imageUrl;
        this.detailUrl = detailUrl;
    }
}
