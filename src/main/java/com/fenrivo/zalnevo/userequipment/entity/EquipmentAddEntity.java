/*
 * A plain serializable bean for one machine's form: ids and entered values sit in private fields
 * behind getter and setter pairs, while the display names are public fields that screens read and
 * write directly. Nothing is checked or derived here; every field starts null and holds whatever
 * was last set. Being Serializable, the whole object, both lists included, can be passed between
 * pages in an Intent or Bundle, which works only if the list elements serialize too.
 */
package com.fenrivo.zalnevo.userequipment.entity;

import com.zalnevo.generator.entity.VideoEqEntityV2;

import java.io.Serializable;
import java.util.List;

/**
 * What the add/edit form holds for one machine: the ids and values sent on submit (EquipmentApiAddEq)
 * and the names shown on the form, kept while the user moves between the info and photo pages.
 */
public class EquipmentAddEntity implements Serializable {
    /**
     * Ids of the chosen category, brand, series, model and area; each is set apart from its
     * matching public name field, so changing a selection means updating both.
     */
    private String categoryId;
    private String secondCaregoryId;
    private String brandId;
    private String serialId;
    private String modelId;
    private String provinceId;
    private String cityId;
    private String countryId;
    /**
     * Date, hours, miles, phone, price and remark are kept as strings exactly as set, with no
     * parsing or range check here.
     */
    private String outDate;
    private String hours;
    private String miles;
    private String userPhone;
    private String basePrice;
    private String remark;
    /**
     * Both lists are held by reference, since their setters assign the caller's list without
     * copying it.
     */
    private List<VideoEqEntityV2> videoXList;
    private List<Integer> deleteVideoXIds;

    /**
     * Public and written directly by callers; only the two category names also have setters.
     */
    public String mCategoryName;
    public String mSecondCategoryName;
    public String mBrandName;
    public String mSeriesName;
    public String mModelName;
    public String mProvinceName;
    public String mCityName;
    public String mCountyName;
    public String mDisplayAddress;
    public String mDisplayDeviceInfo;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSecondCaregoryId() {
        return secondCaregoryId;
    }

    public void setSecondCaregoryId(String secondCaregoryId) {
        this.secondCaregoryId = secondCaregoryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
    }

    /**
     * The method name keeps the Caregory spelling of the id field, but it writes
     * mSecondCategoryName.
     */
    public void setSecondCaregoryName(String secondCaregoryName) {
        this.mSecondCategoryName = secondCaregoryName;
    }


    public void setVideoXList(List<VideoEqEntityV2> videoXList) {
        this.videoXList = videoXList;
    }


    public void setDeleteVideoXIds(List<Integer> deleteVideoXIds) {
        this.deleteVideoXIds = deleteVideoXIds;
    }
}
