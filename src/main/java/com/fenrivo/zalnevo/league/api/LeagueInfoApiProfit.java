/*
 * Reads the unioner's profit totals: one amount already settled and one still pending. The request
 * adds no parameters of its own. The nested response copies the two amounts from "result" as
 * strings.
 */
package com.fenrivo.zalnevo.league.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联盟接口
 */
public class LeagueInfoApiProfit extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/unioner/myProfit";
    private String mSessionId;


    public LeagueInfoApiProfit(String sessionId) {
        super(RELATIVE_URL);
        mSessionId = sessionId;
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
    protected FenrivoBasicResponse parseReponse(JSONObject httpSourceInfo) throws JSONException {
        return new ProfitApiResponse(httpSourceInfo);
    }

    @Override
    protected HttpParams getRequestParams() {
        // Passes the base parameters through unchanged.
        return super.getRequestParams();
    }


    public class ProfitApiResponse extends FenrivoBasicResponse {
        /**
         * Amounts stay as server-formatted strings, so no rounding or number parsing happens here.
         */
        public String settlementAmount = "0";//已结算

        public String unSettlementAmount = "0";//待结算

        public ProfitApiResponse(JSONObject httpSourceInfo) throws JSONException {
            super(httpSourceInfo);
            JSONObject resultObject = httpSourceInfo.getJSONObject("result");
            // Both keys are optional: when one is missing, its field keeps the "0" default instead
            // of throwing. "result" itself is still required.
            if(resultObject.has("settlement")){
                settlementAmount = resultObject.getString("settlement");
            }
            if(resultObject.has("unSettlement")){
                unSettlementAmount = resultObject.getString("unSettlement");
            }
        }
    }

}
