/*
 * Fetches the stored authentication user info for one contract. getUrl puts the contract id into
 * the URL query, and Gson maps the reply's result object onto a FaceAuthUserInfoEntity.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.FaceAuthUserInfoEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiAuthGetUserByContractId extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/contract/policeAuthInfo/get?contractId=%s";

    private String mContractId;

    public UserApiAuthGetUserByContractId(String contractId) {
        super(RELATIVE_URL);
        this.mContractId = contractId;
    }

    @Override
    public String getUrl() {
        // Relies on the base URL still holding the %s from RELATIVE_URL. A null contract id is
        // formatted as the text null.
        return String.format(super.getUrl(), mContractId);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiGetAuthDataResponse(response);
    }

    public class UserApiGetAuthDataResponse extends FenrivoBasicResponse {
        public FaceAuthUserInfoEntity entity;

        public UserApiGetAuthDataResponse(JSONObject json) throws JSONException {
            super(json);
            // Here result is required: a missing key or a non-object value makes getJSONObject
            // throw JSONException.
            JSONObject result = json.getJSONObject("result");
            Gson gson = new Gson();
            entity = gson.fromJson(result.toString(), FaceAuthUserInfoEntity.class);
        }
    }
}
