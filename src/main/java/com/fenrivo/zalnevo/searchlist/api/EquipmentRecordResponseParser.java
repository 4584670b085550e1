/*
 * Turns a response's result object into a total count and a list of equipment record entities, one
 * per element of the items array. Both constructors run the same parse. The two-argument form also
 * stamps each item with the request's URL parameters. parseEqItem is static and public, so it maps
 * a single item object without a parser instance. Keys read with plain getters are required and
 * throw JSONException when missing; keys guarded by has() are optional.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenriVoHttpParams;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.entity.FilterItemModelEntity;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentRecordResponseParser extends FenrivoBasicResponse {

    /**
     * Filled once by the constructor in the same order as the items array.
     */
    public final List<EquipmentRecordListEntity> mList = new ArrayList<EquipmentRecordListEntity>();

    /**
     * Stays 0 when the result has no "total" key.
     */
    public int mTotal;

    public EquipmentRecordResponseParser(JSONObject json) throws JSONException {
        super(json);
        // With no request params, the items get no requestParam value.
        parse(json, null);
    }

    public EquipmentRecordResponseParser(JSONObject json, FenriVoHttpParams httpParams) throws JSONException {
        super(json);
        parse(json, httpParams);
    }


    private void parse(JSONObject json, FenriVoHttpParams httpParams) throws JSONException {

        JSONObject jObj = json.getJSONObject("result");
        if(jObj.has("total")) {
            mTotal = jObj.getInt("total");
        }
        // "items" is required; an empty array leaves mList empty.
        JSONArray jsonArray = jObj.getJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jobj = jsonArray.getJSONObject(i);
            mList.add(parseEqItem(jobj, httpParams));
        }
    }
    /**
     * Maps one item object. eqId through reducedPriceStr are required keys. Every later key is
     * optional, and when it is absent its setter is not called, except for title and vipStoreId,
     * which get defaults.
     */
    public static EquipmentRecordListEntity parseEqItem(JSONObject jobj, FenriVoHttpParams httpParams) throws JSONException {
        EquipmentRecordListEntity item = new EquipmentRecordListEntity();
        //设备标题，缺省为空串
        if(jobj.has("title")) {
            // An absent title becomes an empty string rather than being left unset.
            item.setTitle(jobj.getString("title"));
        }else{
            item.setTitle("");
        }
        item.setEqId(jobj.getInt("eqId"));
        item.setEqTitle(jobj.getString("eqTitle"));
        item.setMidImageUrl(jobj.getString("midImageUrl"));
        item.setEqTimeInfo(jobj.getString("eqTimeInfo"));
        item.setAreaInfo(jobj.getString("areaInfo"));
        item.setPriceInfo(jobj.getString("priceInfo"));
        item.setDetailUrl(jobj.getString("detailUrl"));
        item.setUpdateTimeInfo(jobj.getString("updateTimeInfo"));

        item.setShowSold(jobj.getBoolean("showSold"));
        item.setShowVideo(jobj.getBoolean("showVideo"));
        item.setShowFixedPrice(jobj.getBoolean("showFixedPrice"));
        item.setShowNewUpload(jobj.getBoolean("showNewUpload"));

        item.setReducedPriceStr(jobj.getString("reducedPriceStr"));
        //定金降价
        if(jobj.has("downPaymentStr")) {
            item.setDownPaymentStr(jobj.getString("downPaymentStr"));
        }


        // Records the parse time in epoch milliseconds, so each item carries the moment this
        // response was mapped.
        item.setModelCreateTime(System.currentTimeMillis()); //model 创建时间

        if(jobj.has("recommendlabelList")) {
            JSONArray recommendlabelList = jobj.getJSONArray("recommendlabelList");
            List<FilterItemModelEntity> labList = new ArrayList<FilterItemModelEntity>();
            // Each label object is built through FilterItemModelEntity.newInstance, and the list
            // is passed through boxing before it is stored.
            for (int i = 0; i < recommendlabelList.length(); i++) {
                FilterItemModelEntity temp = FilterItemModelEntity.newInstance(recommendlabelList.getJSONObject(i));
                labList.add(temp);
            }
            item.setRecommendStrList(FilterItemModelEntity.boxing(labList));
        }
        //新年活动标签
        if(jobj.has("showNewYearActiveLabel")) {
            item.setShowNewYearActiveLabel(jobj.getBoolean("showNewYearActiveLabel"));
        }

        //询价时间描述 历史记录
        if(jobj.has("extInquiryTimeStr")) {
            item.setExtInquiryTimeStr(jobj.getString("extInquiryTimeStr"));
        }

        //商家电话 历史记录
        if(jobj.has("extPhoneNum")) {
            item.setExtPhoneNum(jobj.getString("extPhoneNum"));
        }


        //历史成交时间
        if(jobj.has("extHistorySoldTimeStr")) {
            item.setExtHistorySoldTimeStr(jobj.getString("extHistorySoldTimeStr"));
        }



        //浏览历史时间
        if (jobj.has("extHistoryViewTimeStr")) {
            item.setExtHistoryViewTimeStr(jobj.getString("extHistoryViewTimeStr"));
        }

        //是否展示严选标签
        if(jobj.has("showStrictSelection")) {
            item.setT_showStrictSelection(jobj.getBoolean("showStrictSelection"));
        }


        //是否展示永拍标签
        if(jobj.has("showAuctionLabel")) {
            item.setShowAuctionLabel(jobj.getBoolean("showAuctionLabel"));
        }

        if(jobj.has("eqDes")) {
            item.setStrEqDes(jobj.getString("eqDes"));
        }

        if(jobj.has("labels")) {
            item.setLabelList(jobj.getString("labels"));
        }


        if(jobj.has("ownerId")) {
            item.setOwnerId(jobj.getString("ownerId"));
        }

        if(jobj.has("ownerName")) {
            item.setOwnerName(jobj.getString("ownerName"));
        }

        if(jobj.has("showImSendBut")) {
            item.setShowImSendBut(jobj.getBoolean("showImSendBut"));
        }

        //VIP店铺信息 ID
        if(jobj.has("vipStoreId")) {
            // An absent vipStoreId is stored as 0.
            item.setVipStoreId(jobj.getInt("vipStoreId"));
        }else{
            item.setVipStoreId(0);
        }

        //VIP店铺信息排行分
        if(jobj.has("rangkingScore")) {
            item.setRangkingScore(jobj.getInt("rangkingScore"));
        }



        // Stores the string form of the request's URL parameters, so the item keeps the query that
        // produced it.
        if(httpParams != null) {
            item.setRequestParam(httpParams.getUrlParams().toString());
        }


        return item;
    }




}
