/*
 * Collects the form values for publishing a used-vehicle listing: contact details, delivery time,
 * main and secondary image names with the upload session, category, brand, model and series ids,
 * price, location and several machine specs. It is a plain mutable holder with one getter and one
 * setter per field. It does no validation and has no defaults beyond Java's zero values, so a
 * later reader gets exactly what a caller set, or null, 0 or 0.0 for fields never set. Most values
 * are Strings, even numeric-looking ones; only gender, delivery time and price are primitives.
 */
package com.fenrivo.zalnevo.entity;

/**
 * @ClassName: PublishParmasEntity
 * @Function: 发布二手车参数
 */
public class PublishParmasEntity {

    private String mAgentName;// 联系人
    private String mAgentMobile;// 手机号码
    /**
     * Plain int with no range enforced here; it reads 0 when never set.
     */
    private int    mGender;// 性别
    /**
     * Long value that reads 0 if setOutDate was never called; this class does not interpret its
     * unit.
     */
    private long   mOutDate;// 交付时间(发布时间)
    /**
     * Holds one String, while mImageNames below holds the second group, also as a single String;
     * any splitting into separate names is left to the code that builds or reads them.
     */
    private String mImageName;// 主要图片组（用图片名称来给服务器标识）
    private String mImageNames;// 径向图片组（用图片名称来给服务器标识）
    private String mDesc;// 车辆描述
    private String mSessionId;//上传图片的SessionId
    private String mCategoryId;// 分类ID
    private String mChildCategoryId;// 子分类ID（选择器）
    private String brandId;// ID
    private String mModelId;// 型号ID
    /**
     * Kept as a String, so nothing here checks that it is a number; parsing is up to whoever reads
     * it.
     */
    private String mHours;// 小时数
    private String mSerieId;
    /**
     * A double that starts at 0.0, so a price that was never set reads the same as a price of
     * zero.
     */
    private double mPrice;
    private String mProvince;
    private String mCity;
    private String mCounty;
    /**
     * Like mMileage, mTonnage and mLicenseDate, stored as free text without format checks.
     */
    private String mVolume;//装机功率
    private String mMileage;//公里数
    private String mTonnage;//吨位
    private String mLicenseDate;//发证时间

    public String getCategoryId() {
        return this.mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    public String getBrandId() {
        return this.brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getModelId() {
        return this.mModelId;
    }

    public void setModelId(String modelId) {
        this.mModelId = modelId;
    }

    public String getHours() {
        return this.mHours;
    }

    public void setHours(String hours) {
        this.mHours = hours;
    }

    public String getChildCategoryId() {
        return this.mChildCategoryId;
    }

    public void setChildCategoryId(String childCategoryId) {
        this.mChildCategoryId = childCategoryId;
    }

    public String getSerieId() {
        return this.mSerieId;
    }

    public void setSerieId(String serieId) {
        this.mSerieId = serieId;
    }

    public double getPrice() {
        return this.mPrice;
    }

    public void setPrice(double price) {
        this.mPrice = price;
    }

    public String getProvince() {
        return this.mProvince;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public String getCity() {
        return this.mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public String getCounty() {
        return this.mCounty;
    }

    public void setCounty(String county) {
        this.mCounty = county;
    }

    public long getOutDate() {
        return this.mOutDate;
    }

    public void setOutDate(long outDate) {
        this.mOutDate = outDate;
    }

    public String getAgentName() {
        return this.mAgentName;
    }

    public void setAgentName(String agentName) {
        this.mAgentName = agentName;
    }

    public int getGender() {
        return this.mGender;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public String getAgentMobile() {
        return this.mAgentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.mAgentMobile = agentMobile;
    }

    public String getImageName() {
        return this.mImageName;
    }

    public void setImageName(String imageName) {
        this.mImageName = imageName;
    }

    public String getImageNames() {
        return this.mImageNames;
    }

    public void setImageNames(String imageNames) {
        this.mImageNames = imageNames;
    }

    public String getDesc() {
        return this.mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public String getSessionId() {
        return this.mSessionId;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    /**
     * The accessors for the last four fields keep the m prefix in their names (getmVolume,
     * setmVolume and so on), unlike the other accessors, so callers must use these exact
     * spellings.
     */
    public String getmVolume() {
        return mVolume;
    }

    public void setmVolume(String mVolume) {
        this.mVolume = mVolume;
    }

    public String getmMileage() {
        return mMileage;
    }

    public void setmMileage(String mMileage) {
        this.mMileage = mMileage;
    }

    public String getmTonnage() {
        return mTonnage;
    }

    public void setmTonnage(String mTonnage) {
        this.mTonnage = mTonnage;
    }

    public String getmLicenseDate() {
        return mLicenseDate;
    }

    public void setmLicenseDate(String mLicenseDate) {
        this.mLicenseDate = mLicenseDate;
    }
}
