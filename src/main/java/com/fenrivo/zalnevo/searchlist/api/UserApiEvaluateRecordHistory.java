/*
 * Fetches one page of a customer's evaluation history and turns each returned item into an
 * EvaluateHistoryRecordEntity. The constructor stores the page index and customer id, and
 * getRequestParams adds both to the base parameters. parseReponse builds
 * EvaluateRecordApiListResponse, which reads the server total and the item array.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.EvaluateHistoryRecordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询历史评估记录
 */
public class UserApiEvaluateRecordHistory extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/evaluateHistory/find";
    private int mCustomerId;
    /**
     * Sent as given; this class neither checks nor adjusts the page base.
     */
    private int mPageIndex;

    public UserApiEvaluateRecordHistory(int pageIndex, int customerId) {
        super(RELATIVE_URL);
        this.mCustomerId = customerId;
        this.mPageIndex = pageIndex;
    }

    @Override
    protected int getHttpRequestType() {
        return 1;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params =  super.getRequestParams();
        params.put("customerId", mCustomerId);
        // Both ids are sent as integers alongside whatever the superclass already put in params.
        params.put("pageIndex", mPageIndex);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiEvaluateRecordHistory.EvaluateRecordApiListResponse(response);
    }

    public class EvaluateRecordApiListResponse extends FenrivoBasicResponse {
        /**
         * Holds only this page's items, while mTotal is the server's overall count, so callers can
         * compare list size with mTotal to tell whether more pages exist.
         */
        public List<EvaluateHistoryRecordEntity> mListEntities = new ArrayList<>();
        public int mTotal;
        /**
         * "result", "total", "items" and every listed item field are required; a missing one
         * throws JSONException, and no response object is returned.
         */
        public EvaluateRecordApiListResponse(JSONObject jsonObj) throws JSONException {
            super(jsonObj);
            JSONObject jsonObject = jsonObj.getJSONObject("result");
            mTotal = jsonObject.getInt("total");
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jSub = jsonArray.getJSONObject(i);
                EvaluateHistoryRecordEntity entity = new EvaluateHistoryRecordEntity();
                entity.setId(jSub.getInt("id"));
                entity.setTitle(jSub.getString("title"));
                entity.setAreaInfo(jSub.getString("areaInfo"));
                entity.setHourInfo(jSub.getString("hourInfo"));
                entity.setPriceInfo(jSub.getString("priceInfo"));
                entity.setYearInfo(jSub.getString("yearInfo"));
                entity.setHammerStr(jSub.getString("hammerStr"));
                entity.setConditionStr(jSub.getString("conditionStr"));
                entity.setDetailUrl(jSub.getString("detailUrl"));
                // The JSON key "imgUrl" is stored as the entity's picture URL.
                entity.setPictureUrl(jSub.getString("imgUrl"));
                entity.setModelCreateTime(System.currentTimeMillis());
                mListEntities.add(entity);
            }

        }

    }
}
