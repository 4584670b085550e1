/*
 * Requests a signing link for a contract, passing the contract id, an authentication type and a
 * type code, and reads back the link together with a task id. The three fields are layered onto
 * the base class's parameters, and the reply's result object must hold both signUrl and taskId.
 */
package com.fenrivo.zalnevo.contract.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractGetSignUrlApi extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/outContract/signature";
    private String contractId;
    private int authType;
    private int type = 28;

    public ContractGetSignUrlApi(String sContractid,int nAuthType,int nType){
        super(RELATIVE_URL);
        contractId = sContractid;
        authType = nAuthType;
        type =nType;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams=super.getRequestParams();
        httpParams.put("contractId",contractId);
        httpParams.put("authType",authType);
        httpParams.put("type",type);
        return httpParams;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new ContractGetSignUrlApiResponse(response);
    }

    public class ContractGetSignUrlApiResponse extends FenrivoBasicResponse{
        public String signUrl;
        public String taskId;


        public ContractGetSignUrlApiResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // Either key missing throws JSONException, so a reply that has a link but no task id
            // fails as a whole.
            JSONObject result=jsonObject.getJSONObject("result");

            signUrl=result.getString("signUrl");
            taskId= result.getString("taskId");
        }
    }
}
