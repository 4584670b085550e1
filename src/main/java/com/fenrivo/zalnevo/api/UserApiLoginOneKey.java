/*
 * Performs one-click login by sending an access token as a request param. UserApiLogin's shared
 * static response class parses the reply into a UserEntity without storing it globally.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiLoginOneKey extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/app/user/oneClickLogin";

    private String accessToken;
    /**
     * Create a new request.
     *
     * @param accessToken
     */
    public UserApiLoginOneKey(String accessToken) {
        super(RELATIVE_URL);
        this.accessToken = accessToken;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("accessToken", accessToken);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiLogin.UserApiLoginResponse(response);
    }

    @Override
    protected int getHttpRequestType() {
        // Same request type 2 as the password login.
        return 2;
    }
}
