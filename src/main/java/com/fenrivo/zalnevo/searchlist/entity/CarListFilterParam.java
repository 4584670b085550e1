/*
 * Holds the search filter state for a listing query and turns it into network request parameters.
 * Callers fill fields through setters. getHttpParams packs the keyword, page, location and
 * recommend fields, and embeds the JSON array built by getHttpParamsStr under "condition". The
 * hot-filter setters report whether the stored value actually changed. resetHotFilters puts those
 * filters back to "0" and clears the map. isSaveCache reads the same fields to decide whether a
 * result may be cached.
 */
package com.fenrivo.zalnevo.searchlist.entity;

import android.text.TextUtils;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxvolley.FenriVoHttpParams;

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
 * 筛选项实体类（标记）
 */
public class CarListFilterParam implements Serializable {
    private static final long serialVersionUID = -6717402196464850274L;
    private String mKeyWord;
    private String mSort;
    private String mBrandId;
    private String mBrandName;
    private String mCategoryParentId;
    private String mCategoryParentName;
    private String mProvinceId;
    private String mProvinceName;
    private String mCityId;
    private String mCityName;
    /**
     * Pages count from 1, and isSaveCache allows caching only when this is exactly 1.
     */
    private int mPageIndex = 1;
    private String mShowRecommend;
    /**
     * Only the keys are sent, each as a "more" condition. The values are never read in this class.
     * A LinkedHashMap keeps the keys in the order they were added, so the conditions come out in
     * that order.
     */
    private Map<String, String> mFilterMap = new LinkedHashMap<String,String>();
    // 广告带过来的标记
    private String adKey;
    private MultiArea multiArea;
    private List<Model> modelList;

    /**
     * For this and the next four filters, "0" means not set, and getHttpParamsStr skips them.
     * Price and tonnage may also hold a "start,end" pair.
     */
    private String mPriceFilter= "0";
    private String mPublishTimeFilter="0";
    private String mTonnageFilter="0";
    private String mBoomFilter="0";
    private String mWorkingHourFilter="0";
    /**
     * When true, one fixed "more" condition with id "tjInsurance_2" is added.
     */
    private boolean isTiejiaBao=false;

    /**
     * "0" means no source filter. Any other value is sent as "eqSourceId_" followed by the id.
     */
    private String mSourceId ="0";

    private String mModelName;

    private String mModelId;

    private String mLocationId;


    private String mIncludeNearByArea;

    public String getmIncludeNearByArea() {
        return mIncludeNearByArea;
    }

    public void setmIncludeNearByArea(String mIncludeNearByArea) {
        this.mIncludeNearByArea = mIncludeNearByArea;
    }

    public String getmLocationId() {
        return mLocationId;
    }

    public void setmLocationId(String mLocationId) {
        this.mLocationId = mLocationId;
    }

    /**
     * 获取请求参数值，用以传送网络
     * @return
     */
    public FenriVoHttpParams getHttpParams() {
        // Null keyword, locationId and includeNearByArea are sent as empty strings. showRecommend
        // is passed as it is.
        FenriVoHttpParams params = new FenriVoHttpParams();
        params.put("keyword", mKeyWord == null ? "" : mKeyWord);
        params.put("page", mPageIndex);
        params.put("showRecommend",mShowRecommend);
        params.put("locationId",mLocationId == null ? "" : mLocationId);
        params.put("includeNearByArea",mIncludeNearByArea == null ? "" : mIncludeNearByArea);

        // If building the condition throws, the stack trace is printed and the request goes out
        // without a "condition" entry.
        try {
            String paramStr = getHttpParamsStr();
            // Logs the whole condition JSON at warn level on every call.
            Log.w("wzh",paramStr);
            params.put("condition", paramStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // adKey is added only when it is non-empty, so there is no empty adKey entry.
        if(!TextUtils.isEmpty(adKey)){
            params.put("adKey", adKey);
        }
        return params;
    }



    /**
     * 获取请求参数值，用以传送网络
     * @return
     * @throws JSONException
     */
    public String getHttpParamsStr() throws JSONException {

        // Each entry is an {"id","type"} object. They are added in a fixed order: category, brand,
        // models, sort, area, TJB tag, filter map keys, publish time, working hours, boom, price,
        // tonnage, source. An id of "-1" means unrestricted and is skipped.
        JSONArray jsonArray = new JSONArray();

        if(mCategoryParentId != null && !mCategoryParentId.equals("-1")){
            jsonArray.put(getParamObj(mCategoryParentId,"category"));
        }
        if(mBrandId != null && !mBrandId.equals("-1")){ //不能是不限
            jsonArray.put(getParamObj(mBrandId,"brand"));

            // Models are sent only when a brand is set. A non-empty modelList takes priority over
            // mModelId, and model ids "-1" and "0" are dropped.
            if(modelList!=null&&modelList.size()>0){
                for(Model model:modelList){
                    if(model.getId()!=null&&!model.getId().equals("-1")&&!model.getId().equals("0")){
                        jsonArray.put(getParamObj(model.getId(),"model"));
                    }
                }
            }else {
                if(mModelId!=null&&!mModelId.equals("-1")){
                    jsonArray.put(getParamObj(mModelId,"model"));
                }
            }
        }
        if(mSort != null && !mSort.equals("-1")){
            jsonArray.put(getParamObj(mSort, "sort"));
        }


        // A non-empty multiArea replaces the province and city fields. With TAG_SINGLE, [P, C, X]
        // gives province P and city C, then stops, so X is ignored. With TAG_MULTI, every area is
        // sent as a province.
        if (multiArea != null && multiArea.getAreaList().size() > 0) {
            for (int i = 0; i < multiArea.getAreaList().size(); i++) {
                Area area = multiArea.getAreaList().get(i);
                if (multiArea.getType() == MultiArea.TAG_SINGLE && i == 1) {
                    // 单选
                    jsonArray.put(getParamObj(area.getId(), "city"));
                    break;
                } else {
                    //多选
                    jsonArray.put(getParamObj(area.getId(), "province"));
                }
            }

        } else if (!TextUtils.isEmpty(mProvinceId) && !TextUtils.isEmpty(mCityId)
                && !mProvinceId.equals("-1")) {
            //没有多选地区时，使用省市
            jsonArray.put(getParamObj(mProvinceId,"province"));

            // A city of "-1" sends the province alone. For example, province "p" with city "-1"
            // gives one province entry. The branch also needs a non-empty city id.
            if(!mCityId.equals("-1")){
                jsonArray.put(getParamObj(mCityId,"city"));
            }
        }

        // 更多筛选项
        if(isTiejiaBao){// 铁甲保
            jsonArray.put(getParamObj("tjInsurance_2", "more"));
        }

        // Each key becomes a "more" condition whose id is the key itself.
        if(mFilterMap!=null&&!mFilterMap.isEmpty()){
           for(String id:mFilterMap.keySet()){
               jsonArray.put(getParamObj(id,"more"));
           }
        }
        // 更多筛选-》 发布时间
        if(!TextUtils.equals("0",mPublishTimeFilter)){
            jsonArray.put(getParamObj(mPublishTimeFilter,"more"));
        }
        // 更多筛选-》 使用时间
        if(!TextUtils.equals("0",mWorkingHourFilter)){
            jsonArray.put(getParamObj(mWorkingHourFilter,"more"));
        }
        if(!TextUtils.equals("0",mBoomFilter)){
            jsonArray.put(getParamObj(mBoomFilter,"more"));
        }


        // 更多筛选-》 价格区间
        if(!TextUtils.equals("0",mPriceFilter)){
            // A value without a comma is sent unchanged. "a,b" becomes startPrice_a plus
            // endPrice_b. If b is "0", the upper end is open: "10,0" gives only startPrice_10,
            // while "10,30" gives startPrice_10 and endPrice_30.
            if(!mPriceFilter.contains(",")){
                jsonArray.put(getParamObj(mPriceFilter,"more"));
            }else{
                String[] priceFilterIds=mPriceFilter.split(",");
                jsonArray.put(getParamObj("startPrice_"+priceFilterIds[0],"more"));
                if(!TextUtils.equals(priceFilterIds[1],"0")){
                    jsonArray.put(getParamObj("endPrice_"+priceFilterIds[1],"more"));
                }
            }
        }

        // 更多筛选-》 吨位
        if(!TextUtils.equals("0",mTonnageFilter)){
            // Same pair rule as price, using the startTonnage_ and endTonnage_ prefixes. For
            // example, "5,0" gives only startTonnage_5.
            if(!mTonnageFilter.contains(",")){
                jsonArray.put(getParamObj(mTonnageFilter,"more"));
            }else{
                String[] priceFilterIds=mTonnageFilter.split(",");
                jsonArray.put(getParamObj("startTonnage_"+priceFilterIds[0],"more"));
                if(!TextUtils.equals(priceFilterIds[1],"0")){
                    jsonArray.put(getParamObj("endTonnage_"+priceFilterIds[1],"more"));
                }
            }
        }

        // 更多筛选-》 来源筛选
        if(!TextUtils.equals("0",mSourceId)){
            jsonArray.put(getParamObj("eqSourceId_"+mSourceId,"more"));
        }


        return jsonArray.toString();
    }

    private JSONObject getParamObj(String id,String type) throws JSONException {
        // Returns null instead of an object when id or type is empty. The callers put the result
        // into the array without checking it.
        if(TextUtils.isEmpty(id) || TextUtils.isEmpty(type)){
            return null;
        }
        JSONObject paramObj = new JSONObject();
        paramObj.put("id",id);
        paramObj.put("type",type);
        return paramObj;
    }

    /**
     * 是否可以存缓存。keyword为空、无加权排序项、第一页时返回true
     * @return
     */
    public boolean isSaveCache() {
        //keyword为空才缓存
        if (!TextUtils.isEmpty(mKeyWord)) {
            return false;
        }
        //不是第一页也不缓存
        if (mPageIndex != 1) {
            return false;
        }
        //有sort过滤的数据也不缓存
        return TextUtils.isEmpty(mSort) || mSort.equals("0");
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

    public String getShowRecommend() {
        return mShowRecommend;
    }

    public void setShowRecommend(String mShowRecommend) {
        this.mShowRecommend = mShowRecommend;
    }

    public String getKeyWord() {
        return mKeyWord;
    }
    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }
    public int getPageIndex() {
        return mPageIndex;
    }
    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    // 设置是否选中铁甲保标签，返回数据是否发生改变
    public boolean setTiejiaBao(boolean tiejiaBao){
        // Returns true only when the flag flips, so setting the same value twice returns false the
        // second time.
        if(isTiejiaBao!=tiejiaBao){
            isTiejiaBao=tiejiaBao;
            return true;
        }
        return false;
    }

    public boolean isTiejiaBao(){
        return isTiejiaBao;
    }

    public String getSort() {
        return mSort;
    }
    public void setSort(String sort) {
        mSort = sort;
    }
    public String getBrandId() {
        return mBrandId;
    }
    public void setBrandId(String brandId) {
        mBrandId = brandId;
    }
    public String getBrandName() {
        return mBrandName;
    }
    public void setBrandName(String brandName) {
        mBrandName = brandName;
    }
    public String getProvinceId() {
        return mProvinceId;
    }
    public void setProvinceId(String provinceId) {
        mProvinceId = provinceId;
    }
    public String getProvinceName() {
        return mProvinceName;
    }
    public void setProvinceName(String provinceName) {
        mProvinceName = provinceName;
    }
    public String getCityId() {
        return mCityId;
    }
    public void setCityId(String cityId) {
        mCityId = cityId;
    }
    public String getCityName() {
        return mCityName;
    }
    public void setCityName(String cityName) {
        mCityName = cityName;
    }
    public String getCategoryParentId() {
        return mCategoryParentId;
    }
    public void setCategoryParentId(String categoryParentId) {
        mCategoryParentId = categoryParentId;
    }
    public String getCategoryParentName() {
        return mCategoryParentName;
    }
    public void setCategoryParentName(String categoryParentName) {
        this.mCategoryParentName = categoryParentName;
    }
    public Map<String, String> getFilterMap() {
        // Returns the live map, so keys added through it show up in the next condition string.
        return mFilterMap;
    }
    public void setFilterMap(Map<String, String> mFilterMap) {
        // Stores the caller's map itself. Later changes by the caller, and the clear() in
        // resetHotFilters, act on that same map.
        this.mFilterMap = mFilterMap;
    }
    public String getAdKey() {
        return adKey;
    }
    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public MultiArea getMultiArea() { return multiArea; }

    /**
     * A non-empty area list set here overrides provinceId and cityId when the condition is built.
     */
    public void setMultiArea(MultiArea multiArea) { this.multiArea = multiArea; }

    public List<Model> getModelList() {
        return modelList;
    }

    public void setModelList(List<Model> modelList) {
        // A non-empty list overrides mModelId, and it is used only when a brand id is set.
        this.modelList = modelList;
    }

    public boolean setPriceFilter(String priceFilter) {
        // TextUtils.equals treats two nulls as equal. The method returns true only when a
        // different value is stored. The other hot-filter setters below follow the same rule.
        if(TextUtils.equals(mPriceFilter,priceFilter)){
            return false;
        }
        mPriceFilter = priceFilter;
        return true;
    }
    public String getPriceFilter() {
        return mPriceFilter;
    }

    public boolean setPublishTimeFilter(String publishTimeFilter) {
        if(TextUtils.equals(mPublishTimeFilter,publishTimeFilter)){
            return false;
        }
        mPublishTimeFilter = publishTimeFilter;
        return true;
    }
    public String getPublishTimeFilter() {
        return mPublishTimeFilter;
    }

    public boolean setTonnageFilter(String tonnageFilter) {
        if(TextUtils.equals(mTonnageFilter,tonnageFilter)){
            return false;
        }
        mTonnageFilter = tonnageFilter;
        return true;
    }
    public String getTonnageFilter() {
        return mTonnageFilter;
    }


    public boolean setBoomFilter(String boomFilter) {
        if(TextUtils.equals(mBoomFilter,boomFilter)){
            return false;
        }
        mBoomFilter = boomFilter;
        return true;
    }
    public String getBoomFilter() {
        return mBoomFilter;
    }

    public boolean setWorkingHourFilter(String workingHourFilter) {
        if(TextUtils.equals(mWorkingHourFilter,workingHourFilter)){
            return false;
        }
        mWorkingHourFilter = workingHourFilter;
        return true;
    }
    public String getWorkingHourFilter() {
        return mWorkingHourFilter;
    }


    public void resetHotFilters() {
        // Resets only the TJB flag, the five "0"-default filters and the map. Keyword, page, sort,
        // category, brand, models, area and source are kept.
        isTiejiaBao=false;
        mPriceFilter="0";
        mPublishTimeFilter="0";
        mTonnageFilter="0";
        mBoomFilter="0";
        mWorkingHourFilter="0";
        mFilterMap.clear();
    }

    public String getSourceId() {
        return mSourceId;
    }

    public void setSourceId(String sourceId) {
        // Unlike the hot-filter setters, this reports no change and is not reset by
        // resetHotFilters.
        this.mSourceId = sourceId;
    }
}
