/*
 * Serializable value holder for one brand: id, name, enFirstChar, weight, hot, imageUrl and
 * seriesCount, with plain getters and setters and no validation.
 */
package com.zalnevo.db.entity;

import java.io.Serializable;

/**
 * 品牌. hot holds the text "true" or "false".
 */
public class Brand implements Serializable {

    /**
     * A fixed version id keeps serialized instances compatible as long as the fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String enFirstChar;
    /**
     * Boxed Integer, so it can be null when not supplied.
     */
    private Integer weight;
    /**
     * Held as a string, so callers must compare text rather than test a boolean.
     */
    private String hot;
    private String imageUrl;
    /**
     * Boxed Integer; null unless the seven-argument constructor or setSeriesCount supplies it.
     */
    private Integer seriesCount;

    /**
     * Leaves every field null.
     */
    public Brand() {
    }

    /**
     * seriesCount stays null with this constructor; the seven-argument one below also sets it.
     */
    public Brand(String id, String name, String enFirstChar, Integer weight, String hot, String imageUrl) {
        this.id = id;
        this.name = name;
        this.enFirstChar = enFirstChar;
        this.weight = weight;
        this.hot = hot;
        this.imageUrl = imageUrl;
    }

    public Brand(String id, String name, String enFirstChar, Integer weight, String hot, String imageUrl, Integer seriesCount) {
        this.id = id;
        this.name = name;
        this.enFirstChar = enFirstChar;
        this.weight = weight;
        this.hot = hot;
        this.imageUrl = imageUrl;
        this.seriesCount = seriesCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnFirstChar() {
        return enFirstChar;
    }

    public void setEnFirstChar(String enFirstChar) {
        this.enFirstChar = enFirstChar;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getSeriesCount() {
        return seriesCount;
    }

    public void setSeriesCount(Integer seriesCount) {
        this.seriesCount = seriesCount;
    }
}
