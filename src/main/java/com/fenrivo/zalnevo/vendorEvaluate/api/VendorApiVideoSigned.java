/*
 * Requests a signed value from the videoIdentify endpoint. The request adds a secretId parameter
 * to the base ones, and the response's result field is kept as a string in mSigned.
 */
package com.fenrivo.zalnevo.vendorEvaluate.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class VendorApiVideoSigned extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/manufacturer/videoIdentify";



    public VendorApiVideoSigned() {
        super(RELATIVE_URL);
    }



    @Override
    protected HttpParams getRequestParams() {
        // The base parameters are collected first, and secretId is added to them.
        HttpParams params = super.getRequestParams();
        //增加secretId参数
        params.put("secretId", "YOUR_SECRET_ID");
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new VideoSecretIdResponse(jsonObject);
    }

    public class VideoSecretIdResponse extends FenrivoBasicResponse {


        public final String mSigned;

        public VideoSecretIdResponse(JSONObject object) throws JSONException {
            super(object);
            // getString throws JSONException if result is absent. A non-string result is turned
            // into its text form by org.json.
            mSigned = object.getString("result");
        }
    }
}
