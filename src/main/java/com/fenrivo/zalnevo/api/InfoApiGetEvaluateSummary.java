/*
 * Fetches the user's evaluation statistics and turns each element of the result array, in order,
 * into an EvaluateSummary with Gson.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.entity.EvaluateSummary;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户所有点评量
 */
public class InfoApiGetEvaluateSummary extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/serviceEvaluation/listStatistic";

    // 获取用户所有点评量
    public InfoApiGetEvaluateSummary() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException
    {
        return  new EvaluateSummaryResponse(response);
    }

    public class EvaluateSummaryResponse extends FenrivoBasicResponse{

        public EvaluateSummaryResponse(JSONObject response) throws JSONException{
            super(response);

            // Throws JSONException when result is missing or not an array, so the response is not
            // built.
            JSONArray json = response.getJSONArray("result");

            for(int i = 0; i < json.length(); i++){
                // getString returns the element as JSON text; an empty array leaves entityList
                // empty.
                EvaluateSummary entity = new Gson().fromJson(json.getString(i),EvaluateSummary.class);
                entityList.add(entity);
            }
        }

        /**
         * Created before the constructor body runs, so it is never null but may be empty.
         */
        public List<EvaluateSummary> entityList = new ArrayList<>();
    }

}
