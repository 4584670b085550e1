/*
 * Asks the server for the pushed-message count for a start time sent as timestamp; the response
 * holds that single number, taken from result.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetNewMsgCnt extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/app/pushMsg/newCnt";

    private String timestamp;

    public InfoApiGetNewMsgCnt(String startTime) {
        super(RELATIVE_URL);
        timestamp = startTime;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("timestamp", timestamp);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException
    {
        // Builds this class's own nested response type, which only shares its name with the list
        // request's response.
        return new InfoApiGetMsgListResponse(response);
    }

    public class InfoApiGetMsgListResponse extends FenrivoBasicResponse
    {

        public int nNewMsgCount = 0;

        public InfoApiGetMsgListResponse(JSONObject response) throws JSONException
        {
            super(response);

            // getInt throws JSONException if result is missing or not a number, but a numeric
            // string such as "3" is accepted as 3.
            nNewMsgCount = response.getInt("result");
        }
    }
}
