/*
 * Fetches the default search hot word from "/app/hotWords/getDefault" and exposes it as a string
 * on the response object.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiDefaultHotWord extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/app/hotWords/getDefault";

    public class InfoApiDefaultHotWordReponse extends FenrivoBasicResponse {

        /**
         * This fallback is kept when the reply has no "result" key. The initializer runs right
         * after super(), before the constructor body can overwrite it.
         */
        public String strDefaultHotWord = "严选车";

        public InfoApiDefaultHotWordReponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            if (jsonObject.has("result")) {
                strDefaultHotWord = jsonObject.getString("result");
            }
        }
    }

    public InfoApiDefaultHotWord() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiDefaultHotWordReponse(jsonObject);
    }
}
