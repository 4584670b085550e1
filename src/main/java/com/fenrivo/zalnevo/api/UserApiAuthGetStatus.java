/*
 * Asks the server whether real-name authentication is finished and turns the reply into a boolean.
 * Only the fixed relative URL is sent, and parseReponse wraps the JSON in
 * UserApiGetAuthStatusResponse.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiAuthGetStatus extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/contract/isFinishRealNameAuth.json";

    public UserApiAuthGetStatus() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiGetAuthStatusResponse(response);
    }

    public class UserApiGetAuthStatusResponse extends FenrivoBasicResponse {
        /**
         * Stays false when the reply has no result key.
         */
        public boolean isAuthed = false;

        public UserApiGetAuthStatusResponse(JSONObject json) throws JSONException {
            super(json);
            if (json.has("result")) {
                // org.json getBoolean accepts a boolean or the text true/false and throws
                // JSONException for anything else.
                isAuthed = json.getBoolean("result");
            }
        }
    }
}
