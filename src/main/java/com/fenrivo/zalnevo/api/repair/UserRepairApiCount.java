/*
 * Asks the server for the repair count of the user behind the given session id and exposes the
 * "result" integer. The session id is held per instance and served through the overridden
 * getSessionId and setSessionId, so this request carries the caller's session.
 */
package com.fenrivo.zalnevo.api.repair;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断用户是否可以维修申请
 */
public class UserRepairApiCount extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/repair/count";

    private String mSessionId;

    public UserRepairApiCount(String pSessionId) {
        super(RELATIVE_URL);
        mSessionId = pSessionId;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String pSessionId) {
        this.mSessionId = pSessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonResponse) throws JSONException {
        return new UserRepairApiCountResponse(jsonResponse);
    }

    public class UserRepairApiCountResponse extends FenrivoBasicResponse {

        public final int result;

        public UserRepairApiCountResponse(JSONObject jsonResponse) throws JSONException {
            super(jsonResponse);

            // optInt yields 0 when "result" is absent or not numeric, so a missing value reads the
            // same as a count of 0.
            result = jsonResponse.optInt("result");

        }
    }
}
