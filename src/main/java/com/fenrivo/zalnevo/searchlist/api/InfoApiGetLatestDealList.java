/*
 * Requests the latest deal list from a fixed relative endpoint without adding parameters, and
 * hands the reply to EquipmentRecordResponseParser, the same parser the similar-model request
 * uses.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易信息列表
 */
public class InfoApiGetLatestDealList  extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/app/getLatestDealThreeEqList";


    public InfoApiGetLatestDealList() {
        super(RELATIVE_URL);
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new EquipmentRecordResponseParser(jsonObject);
    }

}
