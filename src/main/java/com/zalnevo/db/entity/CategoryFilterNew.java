/*
 * Link record that says a filter ID belongs to a category ID. Both values are Strings, set through
 * the two-argument constructor or the setters with no checks.
 */
package com.zalnevo.db.entity;

/**
 * 用于存储机械分类所拥有的筛选条件
 */
public class CategoryFilterNew {
    //筛选条件ID
    private String filterId;
    //机械分类ID
    private String categoryId;

    /**
     * Filter ID comes first here, before the category ID.
     */
    public CategoryFilterNew(String filterId, String categoryId) {
        this.filterId = filterId;
        this.categoryId = categoryId;
    }

    public CategoryFilterNew() {

    }
    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
