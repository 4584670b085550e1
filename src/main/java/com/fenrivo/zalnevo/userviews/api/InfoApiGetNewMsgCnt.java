/*
 * Asks /app/pushMsg/newCnt how many new push messages exist for the given timestamp. It exposes
 * the integer from the response's result field as nNewMsgCount.
 */
package com.fenrivo.zalnevo.userviews.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetNewMsgCnt extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/app/pushMsg/newCnt";

    private String timestamp;

    public InfoApiGetNewMsgCnt(String timestamp) {
        super(RELATIVE_URL);
        this.timestamp = timestamp;
    }

    @Override
    protected HttpParams getRequestParams() {

        HttpParams params = super.getRequestParams();

        // The timestamp is sent unchanged, the same way InfoApiGetMsgList sends it.
        params.put("timestamp", timestamp);

        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        InfoApiGetMsgListResponse ret = new InfoApiGetMsgListResponse(response);
        return ret;
    }

    public class InfoApiGetMsgListResponse extends FenrivoBasicResponse {

        /**
         * The 0 holds only until the constructor runs. getInt throws if result is missing or can't
         * be read as an int, so every built response carries the server's count.
         */
        public int nNewMsgCount = 0;

        public InfoApiGetMsgListResponse(JSONObject response) throws JSONException {
            super(response);
            nNewMsgCount = response.getInt("result");
        }
    }
}
