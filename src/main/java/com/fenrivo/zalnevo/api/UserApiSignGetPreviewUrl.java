/*
 * Fetches a preview link for a contract by filling a query-string URL template with the contract
 * number and type and reading "url" from the reply's "result" object. No request parameters or
 * request type are overridden, so the base class defaults for those apply.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取待签合同预览链接接口
 */

public class UserApiSignGetPreviewUrl extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/contract/getPreviewContract?contractId=%s&type=%s";


    private String contractNum;
    private int contractType ;//合同类型

    public UserApiSignGetPreviewUrl(String contractNum,int contractType) {
        super(RELATIVE_URL);
        this.contractNum = contractNum;
        this.contractType = contractType;

    }

    @Override
    public String getUrl() {
        // String.format fills the two %s placeholders in order. For example, contractNum "C100"
        // and type 1 give "...contractId=C100&type=1". The int is printed in decimal and the
        // string is inserted as given.
        return String.format(super.getUrl(),contractNum,contractType );
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiSignGetPreviewUrlResponse(response);
    }



    public class UserApiSignGetPreviewUrlResponse extends FenrivoBasicResponse {

        public String previewUrl;//预览链接




        public UserApiSignGetPreviewUrlResponse(JSONObject response) throws JSONException {
            super(response);
            JSONObject resultJsonObject = response.getJSONObject("result");
            // getString throws JSONException when "url" is missing, so a built response always has
            // a previewUrl.
            previewUrl = resultJsonObject.getString("url");


        }
    }

}
