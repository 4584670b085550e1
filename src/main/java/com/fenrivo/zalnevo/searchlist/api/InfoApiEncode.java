/*
 * Asks the server for an encoded form of a mobile number and returns the "result" string. The
 * number is passed inside the URL path rather than as a form field.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiEncode extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/app/getEncodeMobile/%s";

    public class InfoApiEncodeReponse extends FenrivoBasicResponse {

        public String strEncodedMob;

        public InfoApiEncodeReponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            strEncodedMob = jsonObject.getString("result");
        }
    }

    private String mobile;

    public InfoApiEncode(String mob) {
        super(RELATIVE_URL);
        mobile = mob;
    }

    @Override
    public String getUrl() {
        // Fills the %s placeholder of the parent's URL; for a mobile of "123" the path ends in
        // "/app/getEncodeMobile/123".
        return String.format(super.getUrl(), mobile);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiEncodeReponse(jsonObject);
    }
}
