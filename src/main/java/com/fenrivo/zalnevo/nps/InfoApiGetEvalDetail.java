/*
 * Requests one service evaluation by id and uses Gson to turn the reply's "result" field into an
 * EvaluateItemEntity.
 */
package com.fenrivo.zalnevo.nps;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetEvalDetail extends ZalneVoServerByVoApi
{

    /**
     * getUrl fills the "{*}" placeholder with the id.
     */
    private static final String RELATIVE_URL = "/serviceEvaluation/get?id={*}";

    private String id;

    public InfoApiGetEvalDetail(String id)
    {
        super(RELATIVE_URL);
        this.id = id;
    }

    @Override
    public String getUrl()
    {
        String temp = super.getUrl();
        // Because of id + "", a null id becomes the text "null" in the URL instead of causing an
        // exception.
        return temp.replace("{*}", id + "");
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jo) throws JSONException
    {
        return new EvaluateDetailResponse(jo);
    }

    public class EvaluateDetailResponse extends FenrivoBasicResponse
    {
        public EvaluateItemEntity itemEntity;

        public EvaluateDetailResponse(JSONObject jo) throws JSONException
        {
            super(jo);

            if (jo.get("result") == null)
            {
                return;
            }

            // getString returns the result as JSON text, and Gson then maps it onto the
            // EvaluateItemEntity fields.
            String result = jo.getString("result");
            itemEntity = new Gson().fromJson(result, EvaluateItemEntity.class);
        }
    }
}
