/*
 * Fetches one page of a unioner's payment records, filtered by pay status. Both page and payStatus
 * are sent as given. The response reads a grand total amount from "result", then descends into its
 * nested "settlementList" object for the count and the item array, building one
 * LeaguePaymentRecord per item.
 */
package com.fenrivo.zalnevo.league.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.league.entity.LeaguePaymentRecord;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeagueInfoApiSettlement extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/unioner/settlementList";

    private String page;
    /**
     * Sent verbatim as the payStatus parameter; nothing here checks its value.
     */
    private String payStatus;
    private String mSessionId;


    public LeagueInfoApiSettlement(String payStatus,String page, String session) {
        super(RELATIVE_URL);
        this.page = page;
        this.payStatus = payStatus;
        mSessionId = session;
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
        params.put("payStatus", payStatus);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject httpSourceInfo) throws JSONException {
        return new SettledApiResponse(httpSourceInfo);
    }

    public class SettledApiResponse extends FenrivoBasicResponse {
        public String totalAmount = "0";//已结款总计

        public final List<LeaguePaymentRecord> lists;

        public int total;

        public SettledApiResponse(JSONObject httpSourceInfo) throws JSONException {
            super(httpSourceInfo);

            lists = new ArrayList<>();

            JSONObject resultObject = httpSourceInfo.getJSONObject("result");

            // Unlike the profit response, totalAmount is required here: getString throws if the
            // key is missing, so the "0" default never survives a successful parse.
            totalAmount = resultObject.getString("totalAmount");
            // resultObject is reassigned to the nested object, so total and items below come from
            // "settlementList", not from the top-level "result".
            resultObject = resultObject.getJSONObject("settlementList");
            // Count of all matching records on the server, not of this page.
            total = resultObject.getInt("total");


            JSONArray jsonArray = resultObject.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                LeaguePaymentRecord entity = new LeaguePaymentRecord();
                // Each record's fields are copied as strings, including the amount in payAmountStr
                // and the time in payTimeStr, so no formatting or parsing occurs here.
                entity.setId(item.getString("id"));
                entity.setSettlementId(item.getString("settlementId"));
                entity.setUnionerId(item.getString("unionerId"));
                entity.setPayStatusStr(item.getString("payStatusStr"));
                entity.setPayAmountStr(item.getString("payAmountStr"));
                entity.setSettlementId(item.getString("settlementId"));
                entity.setPayTimeStr(item.getString("payTimeStr"));
                lists.add(entity);
            }
        }
    }
}
