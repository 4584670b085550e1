/*
 * Runs an equipment search with FenriVoHttpParams from the caller and parses the reply into
 * EquipmentRecordListEntity records plus the server's total. getRequestParams sends the caller's
 * params unchanged and falls back to the base params only when none were given. Each record copies
 * display fields and flags from its JSON item, gets a creation time, and keeps the text of the URL
 * params that produced it. Every field is read with a strict getter, so one malformed item fails
 * the whole response.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenriVoHttpParams;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.EquipmentRecordListEntity;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 */
public class InfoApiSearch extends ZalneVoServerByVoApi {
    private static final String PATH = "/equipment/elasticSearch";
    /**
     * Used twice: as the request params, and in the response as the source of each record's stored
     * query text, so changing it between sending and parsing changes what records store.
     */
    private FenriVoHttpParams params;

    public InfoApiSearch(FenriVoHttpParams params) {
        super(PATH);
        this.params = params;
    }

    @Override
    protected HttpParams getRequestParams() {
        // With null params the request sends only what the base class builds, and every record
        // stores an empty string as its request param.
        if (params == null) {
            return super.getRequestParams();
        } else {
            return params;
        }
    }

    @Override
    public String getTag() {
        return "InfoApiSearch";
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new InfoApiSearchReponse(json);
    }

    /**
     * Non-static inner class, which is what lets it read InfoApiSearch.this.params.
     */
    public class InfoApiSearchReponse extends FenrivoBasicResponse {

        public final List<EquipmentRecordListEntity> records;
        public final int total;

        public InfoApiSearchReponse(JSONObject json) throws JSONException {
            super(json);
            JSONObject result = json.getJSONObject("result");
            // The server's total is kept as sent and is not derived from the number of items.
            total = result.getInt("total");
            records = new ArrayList<>();
            JSONArray itemsList = result.getJSONArray("items");
            for (int i = 0; i < itemsList.length(); i++) {
                JSONObject jsonObject = itemsList.getJSONObject(i);
                EquipmentRecordListEntity recordListModel = new EquipmentRecordListEntity();
                recordListModel.setTitle(jsonObject.getString("title"));
                recordListModel.setEqId(jsonObject.getInt("eqId"));
                recordListModel.setEqTitle(jsonObject.getString("eqTitle"));
                recordListModel.setMidImageUrl(jsonObject.getString("midImageUrl"));
                recordListModel.setEqTimeInfo(jsonObject.getString("eqTimeInfo"));
                recordListModel.setAreaInfo(jsonObject.getString("areaInfo"));
                recordListModel.setPriceInfo(jsonObject.getString("priceInfo"));
                recordListModel.setDetailUrl(jsonObject.getString("detailUrl"));
                recordListModel.setUpdateTimeInfo(jsonObject.getString("updateTimeInfo"));
                recordListModel.setShowInspect(jsonObject.getBoolean("showInspect"));
                recordListModel.setShowQuality(jsonObject.getBoolean("showQuality"));
                recordListModel.setShowSold(jsonObject.getBoolean("showSold"));
                recordListModel.setShowSelfSupport(jsonObject.getBoolean("showSelfSupport"));
                recordListModel.setShowRetreat(jsonObject.getBoolean("showRetreat"));
                // JSON keys and setter names are spelled differently here ("showExclusive" feeds
                // setShowExcluseive, "showUnRightPay" feeds setShowUnrightPay), so follow the keys
                // when adding fields.
                recordListModel.setShowExcluseive(jsonObject.getBoolean("showExclusive"));
                recordListModel.setShowVideo(jsonObject.getBoolean("showVideo"));
                recordListModel.setShowFixedPrice(jsonObject.getBoolean("showFixedPrice"));
                recordListModel.setShowDealer(jsonObject.getBoolean("showDealer"));
                recordListModel.setShowFiveRetreat(jsonObject.getBoolean("showFiveRetreat"));
                recordListModel.setShowUnrightPay(jsonObject.getBoolean("showUnRightPay"));
                // Stamped with the local clock at parse time.
                recordListModel.setModelCreateTime(System.currentTimeMillis());
                // Each record keeps the URL params taken from the constructor's params, when given,
                // so it carries the query that produced it.
                recordListModel.setRequestParam(InfoApiSearch.this.params == null ? ""
                        : InfoApiSearch.this.params.getUrlParams().toString());
                records.add(recordListModel);
            }
        }
    }
}
