/*
 * Fetches one page of models similar to a given one: the equipment id and page number are added to
 * the base parameters, and the reply goes to EquipmentRecordResponseParser without the parameters.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相似机型列表
 */
public class InfoApiSeimilarEqList extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/equipment/listSimilarEq";
    private String mEqId;
    private int mPage;


    public InfoApiSeimilarEqList(int page, String eqId) {
        super(RELATIVE_URL);
        this.mEqId = eqId;
        this.mPage = page;
    }


    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("eqId", mEqId);
        // The page number is sent exactly as the caller passed it, with no range check.
        params.put("page", mPage);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new EquipmentRecordResponseParser(jsonObject);
    }

    @Override
    public String getTag(){
        return "InfoApiSeimilarEqList";
    }
}
