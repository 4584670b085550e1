/*
 * Requests one page of seller orders and parses it into a list of SellOrderEquipmentRecordEntity
 * plus the server's total count. getUrl puts the page number into the path. The session id is held
 * in a field and can be swapped. parseReponse builds the nested response, which reads result.items
 * in order and maps each element field by field. The fields are the same as in the buyer list.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.zalnevo.generator.entity.SellOrderEquipmentRecordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖家下单列表
 */
public class UserApiSellList  extends ZalneVoServerByVoApi{
    /**
     * Placeholder that getUrl replaces with the page number.
     */
    private static final String REQUEST_PARMAS_PAGE ="@page";
    private static final String RELATIVE_URL ="/sell/list/" + REQUEST_PARMAS_PAGE;
    private  int mPage;
    private String mSessionId;

    public UserApiSellList(int page, String sessionId) {
        super(RELATIVE_URL);
        this.mPage = page;
        this.mSessionId = sessionId;
    }

    @Override
    public String getUrl() {
        // For example, page 3 gives a path ending in "/sell/list/3".
        return super.getUrl().replace(REQUEST_PARMAS_PAGE, Integer.toString(mPage));
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiSellListResponse(response);
    }

    /**
     * Static nested class, so it can be built directly from a JSONObject without a request
     * instance.
     */
    public static class UserApiSellListResponse extends FenrivoBasicResponse {
        public final List<SellOrderEquipmentRecordEntity> mEquipmentRecordEntities = new ArrayList<SellOrderEquipmentRecordEntity>();
        /**
         * The server's total, separate from the number of entries on this page.
         */
        public final int mTotal;
        public UserApiSellListResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject jsonObjectResult = jsonObject.getJSONObject("result");
            mTotal=jsonObjectResult.getInt("total");
            JSONArray jsonArrayItem =jsonObjectResult.getJSONArray("items");
            // Every key read below is required; one missing or mistyped key throws JSONException
            // and the whole page is lost.
            for(int i= 0; i<jsonArrayItem.length();i ++){
                JSONObject jsonObjectItem =jsonArrayItem.getJSONObject(i);
                SellOrderEquipmentRecordEntity entity =new SellOrderEquipmentRecordEntity();
                entity.setEqId(jsonObjectItem.getInt("eqId"));
                entity.setOrderId(jsonObjectItem.getInt("orderId"));
                entity.setOrderNo(jsonObjectItem.getString("orderNo"));
                entity.setDealStatus(jsonObjectItem.getString("dealStatus"));
                entity.setCategory(jsonObjectItem.getString("category"));
                entity.setBrand(jsonObjectItem.getString("brand"));
                entity.setModel(jsonObjectItem.getString("model"));
                entity.setPrice(jsonObjectItem.getString("price"));
                entity.setOutDate(jsonObjectItem.getLong("outDate"));
                entity.setImagePath1(jsonObjectItem.getString("imagePath1"));
                entity.setImagePath2(jsonObjectItem.getString("imagePath2"));
                entity.setImagePath3(jsonObjectItem.getString("imagePath3"));
                entity.setRemark(jsonObjectItem.getString("remark"));
                entity.setInspectStatus(jsonObjectItem.getInt("inspectStatus"));
                entity.setInspectStatusName(jsonObjectItem.getString("inspectStatusName"));
                entity.setHours(jsonObjectItem.getInt("hours"));
                // The server's "createTime" becomes the order creation time.
                entity.setOrderCreateTime(jsonObjectItem.getLong("createTime"));
                // The JSON key "level" feeds setLevelId.
                entity.setLevelId(jsonObjectItem.getInt("level"));
                entity.setLevelName(jsonObjectItem.getString("levelName"));
                entity.setShowInspect(jsonObjectItem.getBoolean("showInspect"));
                entity.setShowQuality(jsonObjectItem.getBoolean("showQuality"));
                // Stamped with the local clock at parse time.
                entity.setModelCreateTime(System.currentTimeMillis());
                mEquipmentRecordEntities.add(entity);
            }
        }
    }
}
