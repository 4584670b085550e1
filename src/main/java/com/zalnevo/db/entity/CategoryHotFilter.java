/*
 * Describes a range filter for one category: minimum, maximum and step values, an unlimited flag,
 * a unit string and a display name, along with the filter and category IDs. The numeric fields are
 * primitive int, so after the no-argument constructor each reads 0 rather than null. Values are
 * stored as given; nothing checks that minVal is at most maxVal or that stepVal is positive.
 */
package com.zalnevo.db.entity;

/**
 * 机械分类下的区间筛选条件
 */
public class CategoryHotFilter {
    //机械分类ID
    private String categoryId;
    //筛选条件ID
    private String filterId;
    /**
     * Stored and returned as given; nothing in this class reads it.
     */
    private int randomSeek;
    //最小值
    private int minVal;
    //最大值
    private int maxVal;
    //每步增长值
    private int stepVal;
    //是否不限
    private int unLimited;
    //单位
    private String unitStr;
    //筛选条件名字
    private String filterName;

    /**
     * Arguments run String, String, five ints, String, String. Swapping any two of the ints, such
     * as minVal and maxVal, compiles without error.
     */
    public CategoryHotFilter(String categoryId, String filterId, int randomSeek, int minVal, int maxVal, int stepVal, int unLimited, String unitStr, String filterName) {
        this.categoryId = categoryId;
        this.filterId = filterId;
        this.randomSeek = randomSeek;
        this.minVal = minVal;
        this.maxVal = maxVal;
        this.stepVal = stepVal;
        this.unLimited = unLimited;
        this.unitStr = unitStr;
        this.filterName = filterName;
    }

    public CategoryHotFilter() {

    }
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public int getRandomSeek() {
        return randomSeek;
    }

    public void setRandomSeek(int randomSeek) {
        this.randomSeek = randomSeek;
    }

    public int getMinVal() {
        return minVal;
    }

    public void setMinVal(int minVal) {
        this.minVal = minVal;
    }

    public int getMaxVal() {
        return maxVal;
    }

    public void setMaxVal(int maxVal) {
        this.maxVal = maxVal;
    }

    public int getStepVal() {
        return stepVal;
    }

    public void setStepVal(int stepVal) {
        this.stepVal = stepVal;
    }

    /**
     * The flag is an int rather than a boolean, so any value is accepted and callers decide which
     * values count as set.
     */
    public int getUnLimited() {
        return unLimited;
    }

    public void setUnLimited(int unLimited) {
        this.unLimited = unLimited;
    }

    public String getUnitStr() {
        return unitStr;
    }

    public void setUnitStr(String unitStr) {
        this.unitStr = unitStr;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
