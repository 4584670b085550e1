/*
 * A mutable search hot word made of an Integer id, the word text and a Long time value.
 */
package com.zalnevo.generator.entity;

/**
 * 搜索热词
 */
public class HotWordsModel {

    /**
     * An Integer, unlike the Long id of the other records in this package.
     */
    private Integer id;
    private String word;
    /**
     * A nullable Long; no default value is assigned.
     */
    private Long ModelCreateTime;

    public HotWordsModel() {
    }

    public HotWordsModel(Integer id, String word, Long ModelCreateTime) {
        this.id = id;
        this.word = word;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }
}
