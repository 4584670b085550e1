/*
 * Holds the filter state of a list search and turns it into HTTP request parameters. Callers fill
 * it through the setters, and getHttpParams then sends keyword, page, recommendation, location and
 * nearby-area values as plain fields. Every other filter goes into one "condition" string built by
 * getHttpParamsStr, a JSON array of {id, type} objects. In that array "-1" marks an unset id and
 * "0" marks an unset hot filter. isSaveCache decides from the same state whether a result may be
 * cached, and resetHotFilters clears only the hot filters, leaving keyword, sort, brand, area and
 * source alone.
 */
package com.fenrivo.zalnevo.entity;

import android.text.TextUtils;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxvolley.FenriVoHttpParams;

import com.fenrivo.zalnevo.searchlist.entity.MultiArea;
import com.zalnevo.db.entity.Area;
import com.zalnevo.db.entity.Model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索时传入的筛选参数
 */
public class CarListFilterParam implements Serializable
{

	/**
	 * Fixed so that serialized instances stay readable while the class shape is unchanged.
	 */
	private static final long serialVersionUID = -6717402196464850274L;

	private String	mKeyWord;
	private String	mShowRecommend;
	/**
	 * Pages start at 1, and isSaveCache treats any other page as not cacheable.
	 */
	private int		mPageIndex				= 1;

	private String	mSort;

	private String	mBrandId;
	private String	mBrandName;
	private String mModelId;
	private String mModelName;
	private String	mProvinceId;
	private String	mProvinceName;
	private String	mCityId;
	private String	mCityName;

	private String	mCategoryParentId;// 设备一级分类
	private String	mCategoryParentName;// 设备一级分类名

	/**
	 * Only the keys are sent, each as a "more" entry. The LinkedHashMap keeps them in insertion
	 * order inside the condition array.
	 */
	private Map<String, String> mFilterMap = new LinkedHashMap<String, String>();

	private String              adKey;
	private MultiArea           multiArea;
	private List<Model>			modelList;
	// 热门搜索筛选项
	private String mPriceFilter = "0";
	private String mPublishTimeFilter = "0"; //发布时间
	private String mTonnageFilter = "0"; //吨位
	private String mBoomFilter = "0"; //臂长
	private String mWorkingHourFilter = "0"; //工作小时
	private boolean isTiejiaBao = false;

	private String mSourceId = "0"; //货源

	//是否包含附近地区
	private String mIncludeNearByArea;
	private String mLocationId;//位置定位id


	/**
	 * Null keyword, location and nearby-area values are sent as empty strings. adKey is added only
	 * when non-empty.
	 */
	public FenriVoHttpParams getHttpParams()
	{
		FenriVoHttpParams httpParams = new FenriVoHttpParams();

		httpParams.put("keyword", mKeyWord == null ? "" : mKeyWord);
		httpParams.put("page", mPageIndex);
		httpParams.put("showRecommend", mShowRecommend);
		httpParams.put("locationId", mLocationId == null ? "" : mLocationId);
		httpParams.put("includeNearByArea", mIncludeNearByArea == null ? "" : mIncludeNearByArea);

		// If building the condition throws, the stack trace is printed and the request goes out
		// without a "condition" field.
		try
		{
			String conditionString = getHttpParamsStr();

			Log.w("CarListFilter", conditionString);

			httpParams.put("condition", conditionString);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		if (!TextUtils.isEmpty(adKey))
		{
			httpParams.put("adKey", adKey);
		}

		return httpParams;
	}

	public String getmIncludeNearByArea() {
		return mIncludeNearByArea;
	}

	public void setmIncludeNearByArea(String IncludeNearByArea) {
		this.mIncludeNearByArea = IncludeNearByArea;
	}

	public String getmLocationId() {
		return mLocationId;
	}

	public void setmLocationId(String mLocationId) {
		this.mLocationId = mLocationId;
	}

	//获取category+brand+sort+province+city
	public String getHttpParamsStr() throws JSONException
	{
		JSONArray jsonArray = new JSONArray();
		if (mCategoryParentId != null && !mCategoryParentId.equals("-1"))
		{
			jsonArray.put(getParamObj(mCategoryParentId, "category"));
		}

		if (mBrandId != null && !mBrandId.equals("-1"))
		{
			jsonArray.put(getParamObj(mBrandId, "brand"));
			// A non-empty modelList takes precedence over mModelId, and models are sent only when
			// a brand is set. List entries with a null id, "-1" or "0" are skipped.
			if(modelList != null && modelList.size() > 0) {
				for (Model model : modelList) {
					if(model.getId() != null && !model.getId().equals("-1") && !model.getId().equals("0"))
						jsonArray.put(getParamObj(model.getId(), "model"));
				}
			} else {
				if(mModelId != null && !mModelId.equals("-1"))
					jsonArray.put(getParamObj(mModelId, "model"));
			}
		}

		if (mSort != null && !mSort.equals("-1"))
		{
			jsonArray.put(getParamObj(mSort, "sort"));
		}

		
		// A non-empty multiArea replaces the single province and city fields. For the TAG_SINGLE
		// type, entry 0 goes out as a province and entry 1 as a city, and the loop stops there.
		// For any other type, every entry is sent as a province.
		if(multiArea != null && multiArea.getAreaList().size() > 0)
		{
			for(int i = 0; i < multiArea.getAreaList().size(); i++)
			{
				Area area = multiArea.getAreaList().get(i);
				if(multiArea.getType() == MultiArea.TAG_SINGLE && i == 1)
				{
					jsonArray.put(getParamObj(area.getId(), "city"));
					break;
				}
				else
				{
					jsonArray.put(getParamObj(area.getId(), "province"));
				}
			}
		}else if (!TextUtils.isEmpty(mProvinceId) && !TextUtils.isEmpty(mCityId) && !mProvinceId.equals("-1"))
		{
			jsonArray.put(getParamObj(mProvinceId, "province"));

			if (!mCityId.equals("-1"))
			{
				jsonArray.put(getParamObj(mCityId, "city"));
			}

		}

		if(isTiejiaBao) {
			jsonArray.put(getParamObj("tjInsurance_2", "more"));
		}

		// 各种筛选项
		if (mFilterMap != null && !mFilterMap.isEmpty()) {
			for (String s : mFilterMap.keySet()) {
				jsonArray.put(getParamObj(s, "more"));
			}
		}

		// 发布时间
		if(!TextUtils.equals("0", mPublishTimeFilter)) {
			jsonArray.put(getParamObj(mPublishTimeFilter, "more"));
		}

		// 工作小时
		if(!TextUtils.equals("0", mWorkingHourFilter)) {
			jsonArray.put(getParamObj(mWorkingHourFilter, "more"));
		}

		// 臂长
		if(!TextUtils.equals("0", mBoomFilter)) {
			jsonArray.put(getParamObj(mBoomFilter, "more"));
		}

		// 价格
		if(!TextUtils.equals("0", mPriceFilter)) {
			// 范围
			if(mPriceFilter.contains(",")) {
				String[] priceFilterNeedConver = mPriceFilter.split(",");
				// 起始价格
				jsonArray.put(getParamObj("startPrice_" + priceFilterNeedConver[0], "more"));
				// 判断终点是否是0
				if(!TextUtils.equals(priceFilterNeedConver[1], "0")) {
					// 终点价格
					jsonArray.put(getParamObj("endPrice_" + priceFilterNeedConver[1], "more"));
				}
			}else {
				jsonArray.put(getParamObj(mPriceFilter, "more"));
			}
		}

		// 吨位
		if(!TextUtils.equals("0", mTonnageFilter)) {
			// 范围
			if(mTonnageFilter.contains(",")) {
				String[] filterNeedConver = mTonnageFilter.split(",");
				// 起始
				jsonArray.put(getParamObj("startTonnage_" + filterNeedConver[0], "more"));
				// 判断终点是否是0
				if(!TextUtils.equals(filterNeedConver[1], "0")) {
					// 终点
					jsonArray.put(getParamObj("endTonnage_" + filterNeedConver[1], "more"));
				}
			}else {
				jsonArray.put(getParamObj(mTonnageFilter, "more"));
			}
		}


		//货源，发布来源
		if(!TextUtils.equals("0", mSourceId)) {
			// The source id is sent with an "eqSourceId_" prefix, for example "3" becomes
			// eqSourceId_3.
			jsonArray.put(getParamObj("eqSourceId_" + mSourceId, "more"));
		}

		return jsonArray.toString();
	}

	/**
	 * Returns null instead of an object when either the id or the type is empty.
	 */
	private JSONObject getParamObj(String id, String type) throws JSONException
	{
		if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type))
		{
			return null;
		}

		JSONObject obj = new JSONObject();
		obj.put("id", id);
		obj.put("type", type);

		return obj;
	}

	/**
	 * Caching is allowed only for the plain first page: no keyword, page 1, and a sort that is
	 * empty or "0". Brand, area and the hot filters are not checked.
	 */
	public boolean isSaveCache()
	{
		if (!TextUtils.isEmpty(mKeyWord))
		{
			return false;
		}
		if (mPageIndex != 1)
		{
			return false;
		}
		if (!(TextUtils.isEmpty(mSort) || mSort.equals("0")))
		{
			return false;
		}
		return true;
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

	public String getShowRecommend()
	{
		return mShowRecommend;
	}

	public void setShowRecommend(String showRecommend)
	{
		this.mShowRecommend = showRecommend;
	}

	public String getKeyWord()
	{
		return mKeyWord;
	}

	public void setKeyWord(String keyWord)
	{
		this.mKeyWord = keyWord;
	}

	public int getPageIndex()
	{
		return mPageIndex;
	}

	public void setPageIndex(int pageIndex)
	{
		this.mPageIndex = pageIndex;
	}

	public String getSort()
	{
		return mSort;
	}

	public void setSort(String sort)
	{
		this.mSort = sort;
	}

	public String getBrandId()
	{
		return mBrandId;
	}

	public void setBrandId(String brandId)
	{
		this.mBrandId = brandId;
	}

	public String getBrandName()
	{
		return mBrandName;
	}

	public void setBrandName(String brandName)
	{
		this.mBrandName = brandName;
	}

	public String getProvinceId()
	{
		return mProvinceId;
	}

	public void setProvinceId(String provinceId)
	{
		this.mProvinceId = provinceId;
	}

	public String getProvinceName()
	{
		return mProvinceName;
	}

	public void setProvinceName(String provinceName)
	{
		this.mProvinceName = provinceName;
	}

	public String getCityId()
	{
		return mCityId;
	}

	public void setCityId(String cityId)
	{
		this.mCityId = cityId;
	}

	public String getCityName()
	{
		return mCityName;
	}

	public void setCityName(String cityName)
	{
		this.mCityName = cityName;
	}

	public String getCategoryParentId()
	{
		return mCategoryParentId;
	}

	public void setCategoryParentId(String categoryParentId)
	{
		this.mCategoryParentId = categoryParentId;
	}

	public String getCategoryParentName()
	{
		return mCategoryParentName;
	}

	public void setCategoryParentName(String categoryParentName)
	{
		this.mCategoryParentName = categoryParentName;
	}

	public Map<String, String> getFilterMap()
	{
		return mFilterMap;
	}

	public void setFilterMap(Map<String, String> filterMap)
	{
		this.mFilterMap = filterMap;
	}

	public String getAdKey()
	{
		return adKey;
	}

	public void setAdKey(String adKey)
	{
		this.adKey = adKey;
	}

	public MultiArea getMultiArea()
	{
		return multiArea;
	}

	public void setMultiArea(MultiArea multiArea)
	{
		this.multiArea = multiArea;
	}

	public List<Model> getModelList() {
		return modelList;
	}

	public void setModelList(List<Model> modelList) {
		this.modelList = modelList;
	}

	// 价格
	public boolean setPriceFilter(String filter) {
		if(TextUtils.equals(mPriceFilter, filter)) {
			return false;
		}else {
			mPriceFilter = filter;
			return true;
		}
	}

	public String getPriceFilter() {
		return mPriceFilter;
	}

	// 发布时间
	public boolean setPublishTimeFilter(String filter) {
		if(TextUtils.equals(mPublishTimeFilter, filter)) {
			return false;
		}else {
			mPublishTimeFilter = filter;
			return true;
		}
	}

	public String getPublishTimeFilter() {
		return mPublishTimeFilter;
	}

	// 吨位
	public boolean setTonnageFilter(String filter) {
		if(TextUtils.equals(mTonnageFilter, filter)) {
			return false;
		}else {
			mTonnageFilter = filter;
			return true;
		}
	}

	public String getTonnageFilter() {
		return mTonnageFilter;
	}

	// 臂长
	public boolean setBoomFilter(String filter) {
		if(TextUtils.equals(mBoomFilter, filter)) {
			return false;
		}else {
			mBoomFilter = filter;
			return true;
		}
	}

	public String getBoomFilter() {
		return mBoomFilter;
	}

	// 工作小时
	public boolean setWorkingHourFilter(String filter) {
		if(TextUtils.equals(mWorkingHourFilter, filter)) {
			return false;
		}else {
			mWorkingHourFilter = filter;
			return true;
		}
	}

	public String getWorkingHourFilter() {
		return mWorkingHourFilter;
	}


	/**
	 * Returns true only when the flag flips. When set, the condition gets the fixed entry
	 * tjInsurance_2 of type "more".
	 */
	public boolean setTiejiaBao(boolean need) {
		if(isTiejiaBao != need) {
			isTiejiaBao = need;
			return true;
		}else {
			return false;
		}
	}

	public boolean isTiejiaBao() {
		return isTiejiaBao;
	}

	/**
	 * Puts every hot filter back to its initial value and empties the filter map. Source id, sort,
	 * keyword, brand and area are kept.
	 */
	public void resetHotFilters() {
		isTiejiaBao = false;
		mPriceFilter = "0";
		mPublishTimeFilter = "0";
		mTonnageFilter = "0";
		mBoomFilter = "0";
		mWorkingHourFilter = "0";
		mFilterMap.clear();
	}

	public String getSourceId() {
		return mSourceId;
	}

	public void setSourceId(String sourceId) {
		this.mSourceId = sourceId;
	}
}
