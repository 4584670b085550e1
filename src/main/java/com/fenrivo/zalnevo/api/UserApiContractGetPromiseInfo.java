/*
 * Fetches the promise information for a contract by sending its id as a request parameter. Gson
 * maps the reply's result object onto a PermiseInfoEntity. Unlike the other readers here, a
 * missing result key is tolerated.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.PermiseInfoEntity;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiContractGetPromiseInfo extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/contract/getPromiseInfo";
    private String contractId;

    public UserApiContractGetPromiseInfo(String contractId) {
        super(RELATIVE_URL);
        this.contractId = contractId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("contractId", contractId);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new GetPromiseInfoResponse(response);
    }

    public class GetPromiseInfoResponse extends FenrivoBasicResponse {
        /**
         * Stays null when the reply has no result key, so callers must check it before use.
         */
        public PermiseInfoEntity mPermiseInfoEntity;

        public GetPromiseInfoResponse(JSONObject json) throws JSONException {
            super(json);
            if (!json.has("result")) {
                return;
            }
            // If result is present but is not a JSON object, including JSON null, getJSONObject
            // throws JSONException rather than returning.
            JSONObject result = json.getJSONObject("result");
            if (result == null) {
                return;
            }
            Gson gson = new Gson();
            mPermiseInfoEntity = gson.fromJson(result.toString(), PermiseInfoEntity.class);
        }

    }

}
