/*
 * Holds the category, child category, brand, series and model picked in the equipment selector.
 * Each level is stored as an id and name pair in Strings, and every field has a plain getter and
 * setter with no checks.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;

/**
 * The category, brand, series and model picked in the equipment selector, posted on the bus.
 */
public class SelectDeviceInfoEntity implements Serializable {

    private String mCategoryId;
    private String mCategoryName;
    /**
     * This is the only field without the m prefix, so its accessors are getChildCategoryId and
     * setChildCategoryId, while its name field uses getmChildCategoryName.
     */
    private String childCategoryId;
    private String mChildCategoryName;
    private String mBrandId;
    private String mBrandName;
    private String mSeriesId;
    private String mSeriesName;
    /**
     * Fields left unset stay null. For example, if the picker stopped at the brand level, the
     * series and model fields would be null.
     */
    private String mModelId;
    private String mModelName;

    public String getmCategoryId() {
        return mCategoryId;
    }

    public void setmCategoryId(String mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public String getmCategoryName() {
        return mCategoryName;
    }

    public void setmCategoryName(String mCategoryName) {
        this.mCategoryName = mCategoryName;
    }

    public String getChildCategoryId() {
        return childCategoryId;
    }

    public void setChildCategoryId(String childCategoryId) {
        this.childCategoryId = childCategoryId;
    }

    public String getmChildCategoryName() {
        return mChildCategoryName;
    }

    public void setmChildCategoryName(String mChildCategoryName) {
        this.mChildCategoryName = mChildCategoryName;
    }

    public String getmBrandId() {
        return mBrandId;
    }

    public void setmBrandId(String mBrandId) {
        this.mBrandId = mBrandId;
    }

    public String getmBrandName() {
        return mBrandName;
    }

    public void setmBrandName(String mBrandName) {
        this.mBrandName = mBrandName;
    }

    public String getmSeriesId() {
        return mSeriesId;
    }

    public void setmSeriesId(String mSeriesId) {
        this.mSeriesId = mSeriesId;
    }

    public String getmSeriesName() {
        return mSeriesName;
    }

    public void setmSeriesName(String mSeriesName) {
        this.mSeriesName = mSeriesName;
    }

    public String getmModelId() {
        return mModelId;
    }

    public void setmModelId(String mModelId) {
        this.mModelId = mModelId;
    }

    public String getmModelName() {
        return mModelName;
    }

    public void setmModelName(String mModelName) {
        this.mModelName = mModelName;
    }
}
