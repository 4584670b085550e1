/*
 * Serializable holder for a chosen area: province, city and county ids, each with its name, all
 * stored as strings. FilterCityFragment sets only the province and city fields, so the county
 * fields stay null there, while FilterCountyFragment sets all six before posting the entity on the
 * bus.
 */
package com.fenrivo.zalnevo.publish.entity;

import java.io.Serializable;

/**
 * 当前地区选择信息
 * 
 */

@SuppressWarnings("serial")
public class SelectedAddressEntity implements Serializable {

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

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1715902893780568655L;

}
