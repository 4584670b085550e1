/*
 * Asks for a signing link for a contract by filling a query-string URL template with the contract
 * number, auth type and contract type. It then reads "signUrl" and "taskId" from the reply's
 * "result" object. Only the URL and the parsing are overridden; other request settings come from
 * the base class.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预签生成签署链接接口
 */

public class UserApiSignGetSignUrl extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/contract/signature?contractId=%s&authType=%s&type=%s";


    private String contractNum;
    private int authType ;//认证方式
    /**
     * The 0 initializer is always overwritten by the constructor, which is the only place this
     * field is assigned.
     */
    private int contractType = 0;//合同类型

    public UserApiSignGetSignUrl(String contractNum, int authType, int contractType) {
        super(RELATIVE_URL);
        this.contractNum = contractNum;
        this.authType = authType;
        this.contractType = contractType;

    }

    @Override
    public String getUrl() {
        // The three values fill the %s placeholders in the order contractId, authType, type. For
        // example, ("C100", 2, 1) gives "...contractId=C100&authType=2&type=1".
        return String.format(super.getUrl(),contractNum,authType ,contractType );
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiSignGetSignUrlResponse(response);
    }



    public class UserApiSignGetSignUrlResponse extends FenrivoBasicResponse {

        public String signUrl;//签署链接

        public String taskId;



        public UserApiSignGetSignUrlResponse(JSONObject response) throws JSONException {
            super(response);
            JSONObject resultJsonObject = response.getJSONObject("result");
            signUrl = resultJsonObject.getString("signUrl");
            // Both keys are read with getString, so a reply missing either throws JSONException
            // and no response object is produced.
            taskId = resultJsonObject.getString("taskId");

        }
    }

}
