/*
 * Asks for the current sign-in status using the base class's default parameters and request type.
 * It reads integral, continuous and todaySignIn from the reply's result object.
 */
package com.fenrivo.zalnevo.userviews.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取当前签到状态
 */
public class InfoApiGetSignStatus extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/signIn/getCustomerSignIn";

    public InfoApiGetSignStatus() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject object) throws JSONException {
        return new InfoApiGetSignStatusResponse(object);
    }

    public class InfoApiGetSignStatusResponse extends FenrivoBasicResponse {

        public int integral = 0;
        public int continuous = 0;
        public boolean todaySignIn = false;

        public InfoApiGetSignStatusResponse(JSONObject orgJsonObject) throws JSONException {
            super(orgJsonObject);
            // Every key is read with a throwing getter, so a reply missing result or any of the
            // three keys raises JSONException instead of leaving the field defaults.
            JSONObject result = orgJsonObject.getJSONObject("result");
            this.integral = result.getInt("integral");
            this.continuous = result.getInt("continuous");
            this.todaySignIn = result.getBoolean("todaySignIn");
        }
    }
}
