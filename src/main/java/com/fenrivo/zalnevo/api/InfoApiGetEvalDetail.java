/*
 * Loads the detail of one evaluation by id. getUrl fills the id into the query placeholder, and
 * EvaluateDetailResponse maps the result value onto an EvaluateItemEntity with Gson.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.entity.EvaluateItemEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取先生&小姐姐点评的详情
 */
public class InfoApiGetEvalDetail extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/serviceEvaluation/get?id={*}";

    private String id;

    public InfoApiGetEvalDetail(String id) {
        super(RELATIVE_URL);
        this.id = id;
    }

    @Override
    public String getUrl(){
        String url = super.getUrl();
        // Replaces every {*} with the id: an id of 42 gives a URL ending in get?id=42, and a null
        // id inserts the text null.
        url =  url.replace("{*}","" + id);
        return url;
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException
    {
        return  new EvaluateDetailResponse(response);
    }

    public class EvaluateDetailResponse extends FenrivoBasicResponse{

        /**
         * Stays null when the constructor returns early.
         */
        public EvaluateItemEntity itemEntity;

        public EvaluateDetailResponse(JSONObject response) throws JSONException{
            super(response);
            if (response.get("result") == null )
            {
                return;
            }
            // getString yields the result value as JSON text for Gson to read.
            itemEntity = new Gson().fromJson(response.getString("result"), EvaluateItemEntity.class);


        }

    }
}
