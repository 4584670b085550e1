/*
 * Fetches the accumulated publish count without extra parameters and keeps the reply's result
 * value as a string.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取列表页累计发布数量
 */
public class InfoApiTotalPublishNum extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/user/totalPublish";

    public InfoApiTotalPublishNum() {
        super(RELATIVE_URL);
    }
    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiTotalPublishNumResponse(jsonObject);
    }

    public class InfoApiTotalPublishNumResponse extends FenrivoBasicResponse {

        public final String mResult;
        public InfoApiTotalPublishNumResponse(JSONObject result) throws JSONException {
            super(result);
            // getString throws JSONException when result is absent, so once construction succeeds
            // the final field is set; callers parse the number themselves.
            mResult = result.getString("result");
        }
    }
}
