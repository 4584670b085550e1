/*
 * Requests one page of service evaluations for a business type and parses them into
 * EvaluateItemEntity objects. The two ints fill URL placeholders, and the response class reads
 * "result.datas" item by item through Gson.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.nps.EvaluateItemEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetEvaluateList extends ZalneVoServerByVoApi {

    /**
     * The page size is fixed at ten in the query string; only bizType and pageIndex vary.
     */
    private final static String RELATIVE_URL = "/serviceEvaluation/page?bizType={bizType}&pageIndex={pageIndex}&pageSize=10";

    private int bizType;
    private int pageIndex;

    public InfoApiGetEvaluateList(int bizType, int pageIndex) {
        super(RELATIVE_URL);
        this.bizType = bizType;
        this.pageIndex = pageIndex;
    }

    @Override
    public String getUrl() {
        // Fills both query placeholders, so bizType 2 and pageIndex 1 give
        // "...bizType=2&pageIndex=1&pageSize=10".
        return super.getUrl()
                .replace("{bizType}", "" + bizType)
                .replace("{pageIndex}", "" + pageIndex);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new EvaluateListResponse(jsonObject);
    }


    public class EvaluateListResponse extends FenrivoBasicResponse {
        public List<EvaluateItemEntity> entityList;

        public EvaluateListResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            entityList = new ArrayList<>();
            // isNull is true both for a missing key and for a JSON null, so either case yields an
            // empty list. A "result" object without "datas" still makes getJSONArray throw.
            if (jsonObject.isNull("result")) {
                return;
            }
            JSONObject result = jsonObject
                    .getJSONObject("result");
            JSONArray datas = result.getJSONArray("datas");
            for (int i = 0; i < datas.length(); i++) {
                Gson gson = new Gson();
                EvaluateItemEntity entity = gson.fromJson(datas.getString(i), EvaluateItemEntity.class);
                entityList.add(entity);
            }
        }
    }
}
