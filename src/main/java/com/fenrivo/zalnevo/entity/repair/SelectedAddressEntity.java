/*
 * Serializable holder for a chosen province, city and county, each with an id and a name stored as
 * strings. Setters fill each level independently, so a caller that sets only the province and city
 * leaves the county fields null.
 */
package com.fenrivo.zalnevo.entity.repair;

import java.io.Serializable;

/**
 * 功能：省，市，县 所对应的id，名字
 */
public class SelectedAddressEntity implements Serializable {

    /**
     * A fixed id keeps previously serialized addresses readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 8415845059754430631L;

    private String mProvinceId;
    private String mCityId;
    private String mCountyId;
    private String mProvinceName;
    private String mCityName;
    private String mCountyName;

    public String getProvinceId() {
        return mProvinceId;
    }

    public void setProvinceId(String mProvinceId) {
        this.mProvinceId = mProvinceId;
    }

    public String getCityId() {
        return mCityId;
    }

    public void setCityId(String mCityId) {
        this.mCityId = mCityId;
    }

    public String getCountyId() {
        return mCountyId;
    }

    public void setCountyId(String mCountyId) {
        this.mCountyId = mCountyId;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public void setProvinceName(String mProvinceName) {
        this.mProvinceName = mProvinceName;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String mCityName) {
        this.mCityName = mCityName;
    }

    public String getCountyName() {
        return mCountyName;
    }

    public void setCountyName(String mCountyName) {
        this.mCountyName = mCountyName;
    }
}
