/*
 * Requests one page of records still awaiting settlement for a unioner. The page string is passed
 * through unchanged as a request parameter. The nested response reads "total" and the "items"
 * array, mapping each item to a LeagueSettlementDetail whose fields are all kept as strings.
 */
package com.fenrivo.zalnevo.league.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.league.entity.LeagueSettlementDetail;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取的是待结款
 */
public class LeagueInfoApiPendingSettlement extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/unioner/unSettlementList";

    /**
     * Kept as a String and sent verbatim, so callers must supply a valid page number themselves;
     * nothing here checks or converts it.
     */
    private String page;
    private String mSessionId;

    public LeagueInfoApiPendingSettlement(String page, String sessionId){
        super(RELATIVE_URL);
        this.mSessionId = sessionId;
        this.page = page;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("page",page);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject httpSourceInfo) throws JSONException {
        return new PendingSettlementApiResponse(httpSourceInfo);
    }

    public class PendingSettlementApiResponse extends FenrivoBasicResponse {
        public final List<LeagueSettlementDetail> lists;

        public final int total;

        public PendingSettlementApiResponse(JSONObject httpSourceInfo) throws JSONException {
            super(httpSourceInfo);

            // Created before any JSON is read. If parsing throws, the response object is never
            // returned, so callers see either a full list or an exception.
            lists = new ArrayList<>();

            JSONObject resultObject = httpSourceInfo.getJSONObject("result");

            // Overall count on the server, separate from the size of this page's list.
            total = resultObject.getInt("total");

            JSONArray jsonArray = resultObject.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                LeagueSettlementDetail entity = new LeagueSettlementDetail();
                // The key "relationTypeStr" is stored through setRealtionTypeStr. The ids,
                // including eqId and customerId, are read with getString and kept as text.
                entity.setRealtionTypeStr(item.getString("relationTypeStr"));
                entity.setCreateTimeStr(item.getString("createTimeStr"));
                entity.setDealAmountStr(item.getString("dealAmountStr"));
                entity.setSettlementId(item.getString("settlementId"));
                entity.setCustomerId(item.getString("customerId"));
                entity.setDealTypeStr(item.getString("dealTypeStr"));
                entity.setEqId(item.getString("eqId"));
                entity.setId(item.getString("id"));
                entity.setSettlementStatusStr(item.getString("settlementStatusStr"));
                lists.add(entity);
            }
        }
    }
}
