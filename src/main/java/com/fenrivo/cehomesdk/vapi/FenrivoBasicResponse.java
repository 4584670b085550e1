/*
 * Holds a status code and message from the server or from local error handling; status 0 (SUCCESS)
 * marks success.
 */
package com.fenrivo.cehomesdk.vapi;

import org.json.JSONException;
import org.json.JSONObject;

public class FenrivoBasicResponse {
    public static final int SUCCESS = 0; //0 成功！

    public final String mMsg;
    public final int mStatus;

    /**
     * Throws when the integer "ret" is missing; a missing "msg" becomes empty text.
     */
    public FenrivoBasicResponse(JSONObject response) throws JSONException {
        mStatus = response.getInt("ret");
        mMsg = response.optString("msg");
    }

    public FenrivoBasicResponse(int code, String msg) {
        this.mStatus = code;
        this.mMsg = msg;
    }

    @Override
    public String toString() {
        String result = "";
        result += "status = "+ mStatus;
        result += " ";
        result += "msg = "+ mMsg;
        result += " ";
        return result;
    }
}
