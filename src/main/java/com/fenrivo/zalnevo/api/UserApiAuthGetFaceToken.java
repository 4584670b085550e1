/*
 * Requests a face-verification token for a contract and maps the reply's "result" object onto a
 * FaceAuthTokenEntity with Gson. The contract id is not sent as a request parameter. Instead it
 * goes into the URL: RELATIVE_URL carries a %s placeholder, and getUrl fills it with mContractId.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.FaceAuthTokenEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取人脸认证的token
 */
public class UserApiAuthGetFaceToken extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL="/contract/getWxFaceToken?contractId=%s";

    private String mContractId;

    public UserApiAuthGetFaceToken(String contractId) {
        super(RELATIVE_URL);
        mContractId = contractId;
    }

    @Override
    public String getUrl() {
        // String.format replaces the %s placeholder with the contract id, so "42" turns
        // contractId=%s into contractId=42. A null id is written as the text "null".
        return String.format(super.getUrl(), mContractId);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new UserApiGetCertInfoResponse(jsonObject);
    }

    public class UserApiGetCertInfoResponse extends FenrivoBasicResponse {

        public FaceAuthTokenEntity entity;

        public UserApiGetCertInfoResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // A missing or non-object "result" throws JSONException. Otherwise Gson maps its text
            // and leaves fields it cannot match at their defaults.
            JSONObject result = jsonObject.getJSONObject("result");
            Gson gson = new Gson();
            entity = gson.fromJson(result.toString(), FaceAuthTokenEntity.class);

        }
    }
}
