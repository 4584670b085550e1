/*
 * Fetches one page of the dealer's "find buyer" order records. The page number is added as a
 * request parameter. The nested response class reads the total count plus the "items" array and
 * turns each item into a DealerOrderRecordEntity.
 */
package com.fenrivo.zalnevo.league.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.DealerOrderRecordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeagueInfoApiFindBuyerList extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/unionerAndDealer/dealerOrder/dealerOrderList";
    private int mPage;
    private String mSessionId;

    public LeagueInfoApiFindBuyerList(String sessionId, int page) {
        super(RELATIVE_URL);
        mPage = page;
        mSessionId = sessionId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();
        // The int page goes out as its decimal string, so page 3 is sent as "3".
        httpParams.put("page", mPage + "");
        return httpParams;
    }

    @Override
    public void setSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject httpSourceInfo) throws JSONException {
        return new LeagueInfoApiFindBuyerListResponse(httpSourceInfo);
    }

    public class LeagueInfoApiFindBuyerListResponse extends FenrivoBasicResponse {
        public final int mTotal;
        public final List<DealerOrderRecordEntity> mListEntities;

        public LeagueInfoApiFindBuyerListResponse(JSONObject httpSourceInfo) throws JSONException {
            super(httpSourceInfo);
            JSONObject resultObject = httpSourceInfo.getJSONObject("result");
            // total comes straight from the server and is not derived from the items array, so it
            // need not equal mListEntities.size().
            mTotal = resultObject.getInt("total");
            mListEntities = new ArrayList<>();
            JSONArray jsonArray = resultObject.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObject = jsonArray.getJSONObject(i);
                DealerOrderRecordEntity entity = new DealerOrderRecordEntity();
                entity.setBrandNames(itemObject.getString("brandNames"));
                entity.setCategoryName(itemObject.getString("categoryName"));
                // The JSON key "tonnage" feeds setTonnages, and "brandNames" arrives as one
                // string, not an array.
                entity.setTonnages(itemObject.getString("tonnage"));
                entity.setStatusStr(itemObject.getString("statusStr"));
                entity.setStatus(itemObject.getInt("status"));
                // modelCreateTime is the local clock at parse time, not a server value, so every
                // item from one reply gets nearly the same timestamp.
                entity.setModelCreateTime(System.currentTimeMillis());
                mListEntities.add(entity);
            }
        }
    }


}
