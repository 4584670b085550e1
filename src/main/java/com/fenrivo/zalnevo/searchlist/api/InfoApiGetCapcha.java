/*
 * Fetches "/security/verifyImage" with no request fields and keeps the reply's "result" string on
 * the response as streamBuf.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetCapcha extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/security/verifyImage";

    public InfoApiGetCapcha() {
        super(RELATIVE_URL);
    }

    public class InfoApiGetCapchaResponse extends FenrivoBasicResponse {
        public String streamBuf = "";

        public InfoApiGetCapchaResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            // Replaces the "" default; a missing "result" throws JSONException rather than keeping
            // the default.
            streamBuf = jsonObject.getString("result");
        }
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiGetCapchaResponse(jsonObject);
    }
}
