/*
 * Links one filter to one category by their two ids; unlike the other entity classes here it is
 * not Serializable.
 */
package com.zalnevo.db.entity;

/**
 * 分类与筛选条件的关联
 */
public class CategoryFilter {

    private String filterId;
    private String categoryId;

    /**
     * Both ids stay null until set.
     */
    public CategoryFilter() {
    }

    public CategoryFilter(String filterId, String categoryId) {
        this.filterId = filterId;
        this.categoryId = categoryId;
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
