/*
 * Fetches a seller's profile by employee id and builds a SellerBaseInfo with summary fields plus
 * two equipment lists: sold items ("dealEqList") and items on sale ("onSaleEqList"). getUrl puts
 * the id into "/seller/get/@employeeId" and parseResponse creates the response. The response is an
 * inner, non-static class, so it is created through an instance, as parseResponse does. Both lists
 * use the same per-item field mapping written out twice, so a change to the item keys belongs in
 * both loops and in UserApiSellerList's parser.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.EquipMentListEntity;
import com.fenrivo.zalnevo.entity.SellerBaseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:卖家信息
 */
public class UserApiSellerInfo extends ZalneVoServerByVoApi {
    /**
     * Turned into text by concatenation, so 88 gives "/seller/get/88".
     */
    private int employeeId;
    private static final String placeholderKey = "@employeeId";
    private static final String path = "/seller/get/@employeeId";

    public UserApiSellerInfo(int employeeId) {
        super(path);
        this.employeeId = employeeId;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        // Concatenating with "" gives the same text as Integer.toString; every occurrence of the
        // placeholder is replaced.
        url = url.replace(placeholderKey, employeeId + "");
        return url;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject jsonObject) throws JSONException {
        return new UserApiSellerInfoResponse(jsonObject);
    }

    public class UserApiSellerInfoResponse extends FenrivoBasicResponse {
        public SellerBaseInfo sellerInfo;

        public UserApiSellerInfoResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject jsonOjb = jsonObject.getJSONObject("result");
            sellerInfo = new SellerBaseInfo();
            sellerInfo.setPictureUrl(jsonOjb.getString("pictureUrl"));
            sellerInfo.setName(jsonOjb.getString("name"));
            sellerInfo.setIdentifyStr(jsonOjb.getString("identifyStr"));
            sellerInfo.setDealNum(jsonOjb.getInt("dealNum"));
            sellerInfo.setOnSaleNum(jsonOjb.getInt("onSaleNum"));
            sellerInfo.setShowOnSaleBtn(jsonOjb.getBoolean("showOnSaleBtn"));
            sellerInfo.setShowSoldBtn(jsonOjb.getBoolean("showSoldBtn"));
            // isNull is true for a missing key and for a JSON null, so the sold list is optional.
            // When it is skipped, setDealEqList is never called and the seller info keeps its
            // default for that field.
            if (!jsonOjb.isNull("dealEqList")) {
                JSONArray jsonArray = jsonOjb.getJSONArray("dealEqList");
                List<EquipMentListEntity> dealList = new ArrayList<EquipMentListEntity>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    EquipMentListEntity e = new EquipMentListEntity();
                    e.setEqId(item.getInt("eqId"));
                    e.setEqTitle(item.getString("eqTitle"));
                    e.setMidImageUrl(item.getString("midImageUrl"));
                    e.setEqTimeInfo(item.getString("eqTimeInfo"));
                    e.setAreaInfo(item.getString("areaInfo"));
                    e.setPriceInfo(item.getString("priceInfo"));
                    e.setDetailUrl(item.getString("detailUrl"));
                    e.setStatusTitle(item.getString("statusTitle"));
                    e.setStatusDetail(item.getString("statusDetail"));
                    e.setVisitCnt(item.getInt("visitCnt"));
                    e.setBrowseCnt(item.getInt("browseCnt"));
                    e.setShowInspect(item.getBoolean("showInspect"));
                    e.setShowQuality(item.getBoolean("showQuality"));
                    e.setCanRefresh(item.getBoolean("canRefresh"));
                    e.setCanInspect(item.getBoolean("canInspect"));
                    e.setShowSold(item.getBoolean("showSold"));
                    e.setCanEdit(item.getBoolean("canEdit"));
                    e.setCanSell(item.getBoolean("canSell"));
                    e.setShowRefreshBtn(item.getBoolean("showRefreshBtn"));
                    e.setShowUpdatePriceBtn(item.getBoolean("showUpdatePriceBtn"));
                    // Stamped from the local clock per item, not from the reply.
                    e.setModelCreateTime(System.currentTimeMillis());
                    e.setUpdateTimeStr(item.getString("updateTimeStr"));
                    e.setContacterName(item.getString("contacterName"));
                    // When the item has no "source" key, the contact name is used, so an item with
                    // contacterName "Li" and no source gets the source "Li".
                    e.setSource(item.has("source") ? item.getString("source") : item.getString("contacterName"));
                    e.setWhetherExpired(item.getBoolean("whetherExpired"));
                    dealList.add(e);
                }
                sellerInfo.setDealEqList(dealList);
            }
            // Unlike dealEqList, this key has no null check. A missing or null onSaleEqList throws
            // JSONException and fails the whole response, even after the sold list was parsed.
            JSONArray jsonArray = jsonOjb.getJSONArray("onSaleEqList");
            List<EquipMentListEntity> saleList = new ArrayList<EquipMentListEntity>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                EquipMentListEntity e = new EquipMentListEntity();
                e.setEqId(item.getInt("eqId"));
                e.setEqTitle(item.getString("eqTitle"));
                e.setMidImageUrl(item.getString("midImageUrl"));
                e.setEqTimeInfo(item.getString("eqTimeInfo"));
                e.setAreaInfo(item.getString("areaInfo"));
                e.setPriceInfo(item.getString("priceInfo"));
                e.setDetailUrl(item.getString("detailUrl"));
                e.setStatusTitle(item.getString("statusTitle"));
                e.setStatusDetail(item.getString("statusDetail"));
                e.setVisitCnt(item.getInt("visitCnt"));
                e.setBrowseCnt(item.getInt("browseCnt"));
                e.setShowInspect(item.getBoolean("showInspect"));
                e.setShowQuality(item.getBoolean("showQuality"));
                e.setCanRefresh(item.getBoolean("canRefresh"));
                e.setCanInspect(item.getBoolean("canInspect"));
                e.setShowSold(item.getBoolean("showSold"));
                e.setCanEdit(item.getBoolean("canEdit"));
                e.setCanSell(item.getBoolean("canSell"));
                e.setShowRefreshBtn(item.getBoolean("showRefreshBtn"));
                e.setShowUpdatePriceBtn(item.getBoolean("showUpdatePriceBtn"));
                e.setModelCreateTime(System.currentTimeMillis());
                e.setUpdateTimeStr(item.getString("updateTimeStr"));
                e.setContacterName(item.getString("contacterName"));
                // Same fallback to contacterName as in the sold list.
                e.setSource(item.has("source") ? item.getString("source") : item.getString("contacterName"));
                e.setWhetherExpired(item.getBoolean("whetherExpired"));
                saleList.add(e);
            }
            // Always called, with an empty list when the array is empty.
            sellerInfo.setOnSaleEqList(saleList);
        }
    }
}
