/*
 * Asks "/app/eqErrorInfoCollect/canPropose" whether corrections may be proposed for one device id.
 * The id goes in the query string, and the boolean "result" is read back.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 查询当前的设备相关信息，是否允许修改纠错
* */
public class InfoApiErrorInfoCollect extends ZalneVoServerByVoApi {
    private String eqId;
    private static final String RELATIVE_URL = "/app/eqErrorInfoCollect/canPropose?eqId=%1$s";

    public InfoApiErrorInfoCollect(String eqId_) {
        super(RELATIVE_URL);
        eqId = eqId_;
    }


    @Override
    public String getUrl() {
        // Substitutes eqId for %1$s, so "42" yields a URL ending in "canPropose?eqId=42".
        return String.format(super.getUrl(), eqId);
    }

    @Override
    public FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {

        return new CanProposeResp(jsonObject);
    }

    public class CanProposeResp extends FenrivoBasicResponse {
        public CanProposeResp(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            bCanDoCorrection = jsonObject.getBoolean("result");
        }

        /**
         * The false initializer runs right after super() and before the constructor body, so it
         * never overwrites the parsed value even though it is declared below.
         */
        public boolean bCanDoCorrection = false;
    }

}
