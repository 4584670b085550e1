/*
 * Calls a fixed relative endpoint with only the base request parameters and wraps the reply in a
 * response object that carries an MD5 string and a URL, read after the base response fields are
 * filled.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetLatestDBVersion extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/app/getTotaSoldEqNum";

    public InfoApiGetLatestDBVersion() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiGetDBVersionResponse(jsonObject);
    }

    public class InfoApiGetDBVersionResponse extends FenrivoBasicResponse{
        public String strMd5;
        public String url;

        public InfoApiGetDBVersionResponse(JSONObject result) throws JSONException {
            super(result);
            // A missing MD5 or url key becomes an empty string rather than null, so callers can
            // test either field with isEmpty.
            strMd5 = result.has("MD5") ? result.getString("MD5")  : "";
            url = result.has("url") ? result.getString("url") : "";

        }
    }
}
