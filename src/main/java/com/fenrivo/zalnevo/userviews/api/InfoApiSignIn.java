/*
 * Posts a sign-in using the base class's default parameters and request type, and hands the reply
 * to InfoApiSignInResponse.
 */
package com.fenrivo.zalnevo.userviews.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 * InfoApiSignIn.java
 */
public class InfoApiSignIn extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/signIn/addSignIn";

    public InfoApiSignIn() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject object) throws JSONException {
        return new InfoApiSignInResponse(object);
    }

    public class InfoApiSignInResponse extends FenrivoBasicResponse{

        public int integral = 0;
        public int continuous = 0;
        public boolean todaySignIn = false;

        public InfoApiSignInResponse(JSONObject orgJsonObject) throws JSONException {
            // Parsing is left entirely to the base response, and this constructor reads no keys of
            // its own.
            super(orgJsonObject);
        }
    }
}
