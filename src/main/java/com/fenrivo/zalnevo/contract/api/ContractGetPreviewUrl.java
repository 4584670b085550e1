/*
 * Asks the server for a preview address of one contract, identified by its id and a contract type,
 * and exposes that address as previewUrl. Unlike the create and list requests, it adds its two
 * fields on top of the base class's request parameters.
 */
package com.fenrivo.zalnevo.contract.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractGetPreviewUrl extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/outContract/getPreviewURL";
    private String contractId;
    /**
     * Sent to the server under the key entrust, not contractType.
     */
    private int contractType;

    public ContractGetPreviewUrl(String contractId,int contractType){
        super(RELATIVE_URL);
        this.contractId=contractId;
        this.contractType=contractType;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams=super.getRequestParams();
        httpParams.put("contractId",contractId);
        httpParams.put("entrust",contractType);
        return httpParams;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new ContractGetPreviewUrlResponse(response);
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public class ContractGetPreviewUrlResponse extends FenrivoBasicResponse{

        public String previewUrl;

        public ContractGetPreviewUrlResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // The whole result value is taken as the URL text; no nested object is read.
            previewUrl=jsonObject.getString("result");

        }
    }
}
