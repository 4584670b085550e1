/*
 * Fetches one page of a seller's equipment listings, filtered by a type string. The path is fixed
 * and the criteria travel as request parameters instead of URL placeholders. getParams adds
 * pageIndex, type and sellerId to the base parameters, and parseResponse builds an inner response
 * class that reads the total and the item list from "result". A null or missing "items" gives an
 * empty list while totalCount is still read.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.EquipMentListEntity;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:卖家买家列表
 */
public class UserApiSellerList extends ZalneVoServerByVoApi {
    private int sellerId;
    private int pageIndex;
    /**
     * Sent unchanged as the "type" parameter; its allowed values are not checked here.
     */
    private String type;
    private static final String path = "/seller/equipment/find";

    /**
     * The arguments come as (pageIndex, sellerId, type). Swapping the two ints still compiles, so
     * callers must match this order.
     */
    public UserApiSellerList(int pageIndex, int sellerId, String type) {
        super(path);
        this.sellerId = sellerId;
        this.type = type;
        this.pageIndex = pageIndex;
    }

    @Override
    protected HttpParams getParams() {
        // Starts from the base class's parameters, so anything it adds travels with these three.
        HttpParams params = super.getParams();
        params.put("pageIndex", pageIndex);
        params.put("type", type);
        params.put("sellerId", sellerId);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject jsonObject) throws JSONException {
        return new SellerApiListResponse(jsonObject);
    }

    public class SellerApiListResponse extends FenrivoBasicResponse {
        public final List<EquipMentListEntity> equipments = new ArrayList<EquipMentListEntity>();
        /**
         * Read from "total" before the items, so it is set even when the item list is null or
         * missing.
         */
        public final int totalCount;

        public SellerApiListResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject sellerApi = jsonObject.getJSONObject("result");
            totalCount = sellerApi.getInt("total");
            // isNull is true for a missing key and for a JSON null; either way equipments stays
            // empty.
            if(!sellerApi.isNull("items")) {
                JSONArray jsonArray = sellerApi.getJSONArray("items");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonOjb = jsonArray.getJSONObject(i);
                    EquipMentListEntity e = new EquipMentListEntity();
                    e.setEqId(jsonOjb.getInt("eqId"));
                    e.setEqTitle(jsonOjb.getString("eqTitle"));
                    e.setMidImageUrl(jsonOjb.getString("midImageUrl"));
                    e.setEqTimeInfo(jsonOjb.getString("eqTimeInfo"));
                    e.setAreaInfo(jsonOjb.getString("areaInfo"));
                    e.setPriceInfo(jsonOjb.getString("priceInfo"));
                    e.setDetailUrl(jsonOjb.getString("detailUrl"));
                    e.setStatusTitle(jsonOjb.getString("statusTitle"));
                    e.setStatusDetail(jsonOjb.getString("statusDetail"));
                    e.setVisitCnt(jsonOjb.getInt("visitCnt"));
                    e.setBrowseCnt(jsonOjb.getInt("browseCnt"));
                    e.setShowInspect(jsonOjb.getBoolean("showInspect"));
                    e.setShowQuality(jsonOjb.getBoolean("showQuality"));
                    e.setCanRefresh(jsonOjb.getBoolean("canRefresh"));
                    e.setCanInspect(jsonOjb.getBoolean("canInspect"));
                    e.setShowSold(jsonOjb.getBoolean("showSold"));
                    e.setCanEdit(jsonOjb.getBoolean("canEdit"));
                    e.setCanSell(jsonOjb.getBoolean("canSell"));
                    e.setShowRefreshBtn(jsonOjb.getBoolean("showRefreshBtn"));
                    e.setShowUpdatePriceBtn(jsonOjb.getBoolean("showUpdatePriceBtn"));
                    // Stamped from the local clock per item, not taken from the reply.
                    e.setModelCreateTime(System.currentTimeMillis());
                    e.setUpdateTimeStr(jsonOjb.getString("updateTimeStr"));
                    e.setContacterName(jsonOjb.getString("contacterName"));
                    // An item without source gets its contact name, as the shared list parser does.
                    e.setSource(jsonOjb.has("source") ? jsonOjb.getString("source") : jsonOjb.getString("contacterName"));
                    e.setWhetherExpired(jsonOjb.getBoolean("whetherExpired"));
                    equipments.add(e);
                }
            }
        }
    }
}
