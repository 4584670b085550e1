/*
 * Fetches the home hot-word list and maps the "result" value onto a VirtualDataListEntity with
 * Gson. getTag gives the request a fixed tag string, and getRequestParams returns the base
 * parameters unchanged.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.VirtualDataListEntity;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiHomeListHotWords extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL="/home/listHotWords/v5100";

    public InfoApiHomeListHotWords() {
        super(RELATIVE_URL);
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params=super.getRequestParams();
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiHomeListHotWordsResponse(jsonObject);
    }

    @Override
    public String getTag(){
        return "InfoApiHomeListHotWords";
    }

    public class InfoApiHomeListHotWordsResponse extends FenrivoBasicResponse {
        public VirtualDataListEntity entity;

        public InfoApiHomeListHotWordsResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            Gson gson=new Gson();
            // On Android's org.json, getString also accepts an object or array value and returns
            // its JSON text, which Gson then parses. A missing "result" throws JSONException.
            String data = jsonObject.getString("result");
            entity = gson.fromJson(data, VirtualDataListEntity.class);
        }
    }
}
