/*
 * Requests the current user's seller equipment list at a fixed relative path, filtered by a
 * status, and parses the reply with EquipmentResponseParser. The session id comes from the
 * constructor or setSessionId and is exposed through getSessionId.
 */
package com.fenrivo.zalnevo.publish.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.api.EquipmentResponseParser;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiEquipmentListTop3 extends ZalneVoServerByVoApi {
    private String mSessionId;
    private static final String RELATIVE_URL = "/me/seller/list/1";
    public String mstatus;

    public UserApiEquipmentListTop3(String sessionId, String status) {
        super(RELATIVE_URL);
        mSessionId = sessionId;
        mstatus = status;
    }

    /**
     * 重写getRequestParams
     */
    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        // Adds the status filter on top of the parameters that the base class builds.
        params.put("status", mstatus);
        return params;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        // The parser gets the same status string that was sent in the request.
        EquipmentResponseParser parser = new EquipmentResponseParser(jsonObject, mstatus);
        return parser;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }
}
