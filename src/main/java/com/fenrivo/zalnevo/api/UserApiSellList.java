/*
 * Fetches one page of the user's sell orders and returns that page's records plus the server's
 * overall total. getUrl puts the page number into "/sell/list/@page", parseResponse builds the
 * list response, and the tag passed in acts as the session id. Records are parsed from
 * "result.items" in array order, so the list keeps the server's ordering.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.SellOrderEquipmentRecordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiSellList extends ZalneVoServerByVoApi {
    /**
     * Inserted into the path as-is, so page 3 gives "/sell/list/3". The value is not range-checked
     * here.
     */
    private int page;
    private static final String placeholderKey = "@page";
    private static final String path = "/sell/list/@page";
    private String tag;

    public UserApiSellList(int page, String tag) {
        super(path);
        this.page = page;
        this.tag = tag;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        url = url.replace(placeholderKey, Integer.toString(page));
        return url;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject jsonObject) throws JSONException {
        return new UserApiSellListResponse(jsonObject);
    }

    @Override
    public String getSessionId() {
        return tag;
    }

    @Override
    public void setSessionId(String sessionId) {
        tag = sessionId;
    }

    public static class UserApiSellListResponse extends FenrivoBasicResponse {
        /**
         * Filled in array order; it stays empty when "items" is an empty array.
         */
        public final List<SellOrderEquipmentRecordEntity> records = new ArrayList<SellOrderEquipmentRecordEntity>();
        /**
         * Taken from "total", so it can be larger than records.size() when the server spreads
         * results over pages.
         */
        public final int totalCount;

        public UserApiSellListResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject jsonOjb = jsonObject.getJSONObject("result");
            totalCount = jsonOjb.getInt("total");
            // "items" has no null check here. A missing or JSON-null value makes getJSONArray
            // throw, and the whole page fails.
            JSONArray jsonArray = jsonOjb.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                SellOrderEquipmentRecordEntity entity = new SellOrderEquipmentRecordEntity();
                entity.setEqId(item.getInt("eqId"));
                entity.setOrderId(item.getInt("orderId"));
                entity.setOrderNo(item.getString("orderNo"));
                entity.setDealStatus(item.getString("dealStatus"));
                entity.setCategory(item.getString("category"));
                entity.setBrand(item.getString("brand"));
                entity.setModel(item.getString("model"));
                entity.setPrice(item.getString("price"));
                entity.setOutDate(item.getLong("outDate"));
                entity.setImagePath1(item.getString("imagePath1"));
                entity.setImagePath2(item.getString("imagePath2"));
                entity.setImagePath3(item.getString("imagePath3"));
                entity.setRemark(item.getString("remark"));
                entity.setInspectStatus(item.getInt("inspectStatus"));
                entity.setInspectStatusName(item.getString("inspectStatusName"));
                entity.setHours(item.getInt("hours"));
                entity.setOrderCreateTime(item.getLong("createTime"));
                // The JSON key "level" feeds levelId, while "levelName" feeds the name.
                entity.setLevelId(item.getInt("level"));
                entity.setLevelName(item.getString("levelName"));
                entity.setShowInspect(item.getBoolean("showInspect"));
                entity.setShowQuality(item.getBoolean("showQuality"));
                // Each record reads the clock separately, so records from one page can differ by a
                // few milliseconds.
                entity.setModelCreateTime(System.currentTimeMillis());
                records.add(entity);
            }
        }
    }
}
