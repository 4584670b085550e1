/*
 * Builds a paged list request against a fixed endpoint and turns the JSON reply into
 * ClueItemEntity objects. The constructor clamps the page index to at least 1 and blanks each
 * filter id that is empty or below 1. getUrl fills those values into the query template.
 * parseReponse wraps the reply in ClueResponse, which reads the paging totals from "result" and
 * keeps the named items from its "datas" array.
 */
package com.fenrivo.zalnevo.searchlist.api;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.entity.ClueItemEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 许愿池 列表接口
 */
public class ApiClueList extends ZalneVoServerByVoApi {
    /**
     * Placeholders are positional, so the arguments in getUrl must follow this order (page, size,
     * business type, brand, city, province, category) rather than the field order.
     */
    private static final String RELATIVE_URL = "?pageIndex=%1$s&pageSize=%2$s&businessType=%3$s&brandId=%4$s&cityId=%5$s&provinceId=%6$s&categoryId=%7$s";
    String dstUrl = "https://m.market.example/api/app/subscriberMessage/list.json";

    private int pageIndex;
    private int pageSize;
    private String businessType;
    private String categoryId;
    private String brandId;
    private String provId;
    private String cityId;

    /**
     * Page size is always 20. Ids are checked with Integer.parseInt, so a non-empty, non-numeric
     * id throws NumberFormatException here; categoryId "0" or "-3" is sent as an empty parameter.
     */
    public ApiClueList(int pageIndex, String businessType,String categoryId,String brandId,String provId,String cityId) {

        super(RELATIVE_URL);
        this.pageIndex = pageIndex;
        this.pageSize = 20;
        this.businessType = businessType;
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.provId = provId;
        this.cityId = cityId;

        if(pageIndex<1){
            this.pageIndex = 1;
        }

        if(TextUtils.isEmpty(categoryId)||Integer.parseInt(categoryId)<=0){
            this.categoryId = "";
        }

        if(TextUtils.isEmpty(businessType)){
            this.businessType = "";
        }

        if(TextUtils.isEmpty(brandId) || Integer.parseInt(brandId)<1){
            this.brandId = "";
        }

        if(TextUtils.isEmpty(cityId) || Integer.parseInt(cityId)<1){
            this.cityId = "";
        }

        if(TextUtils.isEmpty(provId) || Integer.parseInt(provId)<1 ){
            this.provId = "";
        }

    }

    @Override
    public String getUrl() {
        // For page 2, businessType "1" and every id blank, this appends
        // "?pageIndex=2&pageSize=20&businessType=1&brandId=&cityId=&provinceId=&categoryId=" to
        // dstUrl.
        return dstUrl + String.format(RELATIVE_URL, pageIndex, pageSize,businessType,brandId,cityId,provId,categoryId);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new ClueResponse(jsonObject);
    }

    public class ClueResponse extends FenrivoBasicResponse{
        int pageIndex;
        int totalRecord;
        int totalPage;
        List<ClueItemEntity> mList;

        public ClueResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            // A missing "result" object or any of its three integer fields throws JSONException,
            // and no response is built.
            JSONObject subObject = jsonObject.getJSONObject("result");

            this.pageIndex = subObject.getInt("pageIndex");
            this.totalRecord = subObject.getInt("totalRecord");
            this.totalPage = subObject.getInt("totalPage");
            this.mList = new ArrayList<>();

            // The list stays empty when totalRecord is 0 or "datas" is absent, even if the array
            // holds items.
            if(this.totalRecord>0 && subObject.has("datas")){

                JSONArray jsonArray = subObject.getJSONArray("datas");
                if(jsonArray.length()<=0){
                    return;
                }

                for (int i=0;i<jsonArray.length();i++){
                    // Each element is parsed by a fresh Gson instance, and entries with an empty
                    // name are dropped, so getList can be shorter than totalRecord.
                    String jsonStr = jsonArray.getString(i);
                    ClueItemEntity clueItemEntity = new Gson().fromJson(jsonStr,ClueItemEntity.class);
                    if(!TextUtils.isEmpty(clueItemEntity.getName())){
                        this.mList.add(clueItemEntity);
                    }

                }
            }

        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public int getTotalPage() {
            return totalPage;
        }
        public List<ClueItemEntity> getList() {
            return mList;
        }
    }//end class
}
