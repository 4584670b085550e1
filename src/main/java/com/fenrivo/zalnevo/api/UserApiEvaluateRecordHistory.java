/*
 * Fetches one page of a customer's evaluation history and parses it into
 * EvaluateHistoryRecordEntity objects. Unlike the path-token requests, pageIndex and customerId
 * travel as request parameters from getParams. getMethod returns the code 1, the same as the clear
 * request. parseResponse hands the JSON to the inner response class, which reads result.total and
 * one entity per element of result.items.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.EvaluateHistoryRecordEntity;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiEvaluateRecordHistory extends ZalneVoServerByVoApi {

    private static final String FIND_PATH = "/evaluateHistory/find";
    private int customerId;
    private int pageIndex;

    /**
     * Note the argument order: pageIndex comes first and customerId second, the reverse of the
     * field declarations.
     */
    public UserApiEvaluateRecordHistory(int pageIndex,int customerId) {
        super(FIND_PATH);
        this.customerId = customerId;
        this.pageIndex=pageIndex;
    }

    @Override
    protected HttpParams getParams() {
        HttpParams httpParams = super.getParams();
        httpParams.put("customerId", customerId);
        httpParams.put("pageIndex", pageIndex);
        return httpParams;
    }

    // request method code
    @Override
    protected int getMethod() {
        return 1;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject response) throws JSONException {
        return new EvaluateRecordApiListResponse(response);
    }

    public class EvaluateRecordApiListResponse extends FenrivoBasicResponse {

        public final int total;
        public final List<EvaluateHistoryRecordEntity> items = new ArrayList<EvaluateHistoryRecordEntity>();

        public EvaluateRecordApiListResponse(JSONObject json) throws JSONException {
            super(json);
            JSONObject result = json.getJSONObject("result");
            total = result.getInt("total");

            // Each element must carry every key read below; a missing one makes its getter throw
            // JSONException, and the whole page fails to parse.
            JSONArray jsonArr = result.getJSONArray("items");
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);

                EvaluateHistoryRecordEntity mEntity=new EvaluateHistoryRecordEntity();
                mEntity.setId(jsonObj.getInt("id"));
                mEntity.setTitle(jsonObj.getString("title"));
                mEntity.setAreaInfo(jsonObj.getString("areaInfo"));
                mEntity.setHourInfo(jsonObj.getString("hourInfo"));
                mEntity.setPriceInfo(jsonObj.getString("priceInfo"));
                mEntity.setYearInfo(jsonObj.getString("yearInfo"));
                mEntity.setHammerStr(jsonObj.getString("hammerStr"));
                mEntity.setConditionStr(jsonObj.getString("conditionStr"));
                mEntity.setDetailUrl(jsonObj.getString("detailUrl"));
                // The JSON key is imgUrl, while the setter is named setPictureUrl.
                mEntity.setPictureUrl(jsonObj.getString("imgUrl"));
                // Set from the local clock at parse time rather than from the response.
                mEntity.setModelCreateTime(System.currentTimeMillis());
                items.add(mEntity);
            }
        }
    }

}
