/*
 * Fetches evaluation statistics and turns each element of the reply's "result" array into an
 * EvaluateSummary. The summaries are kept in entityList in array order.
 */
package com.fenrivo.zalnevo.nps;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetEvaluateSummary extends ZalneVoServerByVoApi
{

    private static final String RELATIVE_URL = "/serviceEvaluation/listStatistic";

    public InfoApiGetEvaluateSummary()
    {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jo) throws JSONException
    {
        return new EvaluateSummaryResponse(jo);
    }

    public class EvaluateSummaryResponse extends FenrivoBasicResponse
    {
        /**
         * The list starts empty, so an empty result array gives an empty list rather than null.
         */
        public List<EvaluateSummary> entityList = new ArrayList<>();

        public EvaluateSummaryResponse(JSONObject jo) throws JSONException
        {
            super(jo);

            // If "result" is missing or is not an array, the constructor throws a JSONException.
            JSONArray ja = jo.getJSONArray("result");
            for (int i = 0; i < ja.length(); i++)
            {
                // Each element is read as its own JSON text and parsed separately by Gson.
                String japsn = ja.getString(i);
                EvaluateSummary evaluateSummary = new Gson().fromJson(japsn, EvaluateSummary.class);
                entityList.add(evaluateSummary);
            }
        }
    }
}
