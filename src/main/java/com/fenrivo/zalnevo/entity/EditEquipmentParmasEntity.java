/*
 * Carries seventeen values as plain mutable fields, each with one getter and one setter. No method
 * validates, converts or derives anything. The identifiers for category, brand, model, series,
 * child category and county are strings, as are the province, city, agent and text fields. The
 * price is a double, the hours and gender are ints, and the out date is a long.
 */
package com.fenrivo.zalnevo.entity;

public class EditEquipmentParmasEntity {
    /**
     * Object fields stay null until their setter is called. Nothing here checks that an id string
     * is numeric or non-empty.
     */
    private String mCateGoryId;

    private String mBrandId;

    private String mModelId;

    private String mSeriesId;

    private String mChildCategoryId;

    /**
     * Primitive fields default to 0, so an unset price, out date, gender or hour count looks the
     * same as an explicit 0.
     */
    private double mPrice;

    private String mProvince;

    private String mCity;

    private String mCountyId;

    /**
     * Kept as a raw long; nothing here converts it to or from a date.
     */
    private long mOutDate;

    private String mAgentName;

    private int mGender;

    private String mAgentMobile;

    /**
     * mImageName and mImageNames are separate plain strings. Nothing in this class splits, joins
     * or keeps them consistent.
     */
    private String mImageName;

    private String mImageNames;

    private String mDesc;

    private int mHours;



    public String getCateGoryId() {
        return mCateGoryId;
    }

    public void setCateGoryId(String cateGoryId) {
        mCateGoryId = cateGoryId;
    }

    public String getBrandId() {
        return mBrandId;
    }

    public void setBrandId(String brandId) {
        mBrandId = brandId;
    }

    public String getModelId() {
        return mModelId;
    }

    public void setModelId(String modelId) {
        mModelId = modelId;
    }

    /**
     * Returns the int mHours, which is 0 until setHours is called.
     */
    public int getHours() {
        return mHours;
    }

    public void setHours(int hours) {
        mHours = hours;
    }

    public String getSeriesId() {
        return mSeriesId;
    }

    public void setSeriesId(String seriesId) {
        mSeriesId = seriesId;
    }

    public String getChildCategoryId() {
        return mChildCategoryId;
    }

    public void setChildCategoryId(String childCategoryId) {
        mChildCategoryId = childCategoryId;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getCountyId() {
        return mCountyId;
    }

    public void setCountyId(String countyId) {
        mCountyId = countyId;
    }

    public long getOutDate() {
        return mOutDate;
    }

    public void setOutDate(long outDate) {
        mOutDate = outDate;
    }

    public String getAgentName() {
        return mAgentName;
    }

    public void setAgentName(String agentName) {
        mAgentName = agentName;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public String getAgentMobile() {
        return mAgentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        mAgentMobile = agentMobile;
    }

    public String getImageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    public String getImageNames() {
        return mImageNames;
    }

    public void setImageNames(String imageNames) {
        mImageNames = imageNames;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

}
