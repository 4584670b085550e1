/*
 * Sends an edited outside contract back to the server as a single JSON text field together with an
 * entrust value, and accepts the reply without reading any payload of its own.
 */
package com.fenrivo.zalnevo.contract.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.contract.entity.OutsideContract;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractInfoEditApi extends ZalneVoServerByVoApi{
    private static final String RELATIVE_URL = "/outContract/editOutContract";

    OutsideContract mContract;
    /**
     * Stays 0 unless the two-argument constructor is used.
     */
    int entrust=0;
    public ContractInfoEditApi(OutsideContract item) {
        super(RELATIVE_URL);
        mContract=item;
    }
    public ContractInfoEditApi(OutsideContract item,int entrust){
        super(RELATIVE_URL);
        mContract=item;
        this.entrust=entrust;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params=new HttpParams();
        // Gson writes the contract's fields into one string (skipping null fields by default), so
        // the server gets the whole entity instead of separate fields as in the create request.
        params.put("outsideContract",new Gson().toJson(mContract));
        params.put("entrust",entrust);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new ContractInfoApiResponse(response);
    }
    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public class ContractInfoApiResponse extends FenrivoBasicResponse{

        public ContractInfoApiResponse(JSONObject jsonObject) throws JSONException {
            // Nothing beyond the base response fields is read, so callers get no updated contract
            // back.
            super(jsonObject);


        }
    }
}
