/*
 * Fetches one outside contract by its id and rebuilds it as an OutsideContract object. Only the
 * contract id is sent, in a fresh parameter set, and the response hands the result value's JSON
 * text to Gson for mapping.
 */
package com.fenrivo.zalnevo.contract.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.contract.entity.OutsideContract;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractInfoLoadApi extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/outContract/getOutContract";

    private String contractId;

    public ContractInfoLoadApi(String id) {
        super(RELATIVE_URL);
        contractId=id;
    }
    @Override
    protected HttpParams getRequestParams() {
        HttpParams params=new HttpParams();
        //合同id
        params.put("contractId",contractId);
        return params;
    }
    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new ContractInfoLoadApiResponse(response);
    }
    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public class ContractInfoLoadApiResponse extends FenrivoBasicResponse{

        public OutsideContract mEntity;

        public ContractInfoLoadApiResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // A missing result key throws JSONException; fields absent from the JSON keep their
            // Java defaults in mEntity.
            mEntity = new Gson().fromJson(jsonObject.getString("result"), OutsideContract.class);
        }
    }
}
