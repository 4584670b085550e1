/*
 * Runs a search with caller-built parameters and passes the same parameter object to
 * EquipmentRecordResponseParser along with the reply, so the parser can see the query that
 * produced the results.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenriVoHttpParams;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索接口
 */
public class InfoApiSearch extends ZalneVoServerByVoApi{
    private final static String RELATIVE_URL = "/equipment/elasticSearch";
    private FenriVoHttpParams mParams;

    public InfoApiSearch(FenriVoHttpParams params) {
        super(RELATIVE_URL);
        mParams = params;
    }

    @Override
    protected HttpParams getRequestParams() {
        // A null parameter object falls back to the base parameters rather than sending none.
        return null == mParams ? super.getRequestParams() : mParams;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new EquipmentRecordResponseParser(jsonObject, mParams);
    }

    @Override
    public String getTag(){
        return "InfoApiSearch";
    }
}
