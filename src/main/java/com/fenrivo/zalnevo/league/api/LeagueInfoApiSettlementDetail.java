/*
 * Requests one page of the detail rows for a single settlement and turns the JSON reply into
 * entity objects. The constructor stores the settlement id, the page and the session id.
 * getRequestParams adds the first two to the inherited parameters. parseReponse hands the reply to
 * the inner response class, which reads result.total and then each entry of result.items.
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
 * 联盟版：用户联盟详情-联盟结算-结算明细
 */
public class LeagueInfoApiSettlementDetail extends ZalneVoServerByVoApi{

    private static final String RELATIVE_URL = "/unioner/settlementDetailList";

    /**
     * setSessionId replaces this value, so a later getSessionId returns the new one.
     */
    private String mSessionId;
    private String settlementId;
    /**
     * Kept as a string and sent as given, for example "2"; nothing checks that it is numeric.
     */
    private String page;

    public LeagueInfoApiSettlementDetail(String mSettlementId,String mPage,String mSessionId){
        super(RELATIVE_URL);

        this.settlementId = mSettlementId;
        this.page = mPage;
        this.mSessionId = mSessionId;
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
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();

        params.put("settlementId",settlementId);
        params.put("page",page);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {


        return new SettlementDetailApiResponse(response);
    }

    /**
     * Each field is read with getString or getInt, which throw JSONException when a key is
     * missing. One incomplete item therefore fails the whole response rather than being skipped.
     */
    public class SettlementDetailApiResponse extends FenrivoBasicResponse{
        public final List<LeagueSettlementDetail> lists = new ArrayList<>();
        /**
         * The count the server reports in result.total. It can differ from lists.size(), which
         * holds only the items of this page.
         */
        public final int total;
        public SettlementDetailApiResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            JSONObject resultObj = jsonObject.getJSONObject("result");
            total = resultObj.getInt("total");
            JSONArray itemsArrays = resultObj.getJSONArray("items");
            for(int i=0;i<itemsArrays.length();i++){
                JSONObject item = itemsArrays.getJSONObject(i);
                LeagueSettlementDetail entity = new LeagueSettlementDetail();
                entity.setId(item.getString("id"));
                entity.setCustomerId(item.getString("customerId"));
                entity.setEqId(item.getString("eqId"));
                entity.setSettlementId(item.getString("settlementId"));
                entity.setDealAmountStr(item.getString("dealAmountStr"));
                entity.setDealTypeStr(item.getString("dealTypeStr"));
                entity.setCreateTimeStr(item.getString("createTimeStr"));
                entity.setSettlementStatusStr(item.getString("settlementStatusStr"));
                // The server key relationTypeStr is stored through setRealtionTypeStr.
                entity.setRealtionTypeStr(item.getString("relationTypeStr"));
                lists.add(entity);
            }
        }
    }
}
