/*
 * Serializable category record that can also carry child categories in mChildList, making a tree
 * of Category objects. The seven-argument constructor sets every field except mChildList, which
 * stays null until setmChildList is called.
 */
package com.zalnevo.db.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 分类. A top-level category has parentId "-1"; mChildList is filled by the screens, not stored.
 */
public class Category implements Serializable {

    /**
     * A fixed version id keeps serialized instances compatible as long as the fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String parentId;
    private String name;
    private String enFirstChar;
    /**
     * Boxed Integer, so it can be null when no weight is set.
     */
    private Integer weight;
    /**
     * Held as a string, so callers compare its text rather than test a boolean.
     */
    private String hot;
    /**
     * Spelled imageURL here, unlike Brand's imageUrl, so the accessor names differ between the two
     * classes.
     */
    private String imageURL;
    /**
     * The list reference is stored as given, so later changes to that list show through
     * getmChildList.
     */
    private List<Category> mChildList;

    /**
     * Leaves every field null.
     */
    public Category() {
    }

    public Category(String id, String parentId, String name, String enFirstChar, Integer weight, String hot, String imageURL) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.enFirstChar = enFirstChar;
        this.weight = weight;
        this.hot = hot;
        this.imageURL = imageURL;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public List<Category> getmChildList() {
        return mChildList;
    }

    public void setmChildList(List<Category> mChildList) {
        this.mChildList = mChildList;
    }
}
