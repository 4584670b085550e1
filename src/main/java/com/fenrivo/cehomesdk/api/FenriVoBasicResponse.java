package com.fenrivo.cehomesdk.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a legacy API call: status is "ret" (0 success), msg the server's message.
 */
public class FenriVoBasicResponse {

    public interface APIFinishCallback {
        void OnRemoteApiFinish(FenriVoBasicResponse response);
    }

    public final int status;
    public final String msg;

    public FenriVoBasicResponse(JSONObject json) throws JSONException {
        status = json.getInt("ret");
        msg = json.optString("msg");
    }

    public FenriVoBasicResponse(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }
}
