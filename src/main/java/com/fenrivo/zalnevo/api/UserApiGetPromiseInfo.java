/*
 * Fetches a contract's promise info together with a role string. The contract id is placed into
 * the URL path, and the result object yields the role and a ContractPromiseInfo parsed from the
 * promise field.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.entity.ContractPromiseInfo;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiGetPromiseInfo extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/contract/promise/get/%s";

    private String contractId;

    public UserApiGetPromiseInfo(String contractId) {
        super(RELATIVE_URL);
        this.contractId = contractId;
    }

    @Override
    public String getUrl() {
        // For contract id 17, the path ends in /contract/promise/get/17.
        return String.format(super.getUrl(), contractId);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiGetPromiseInfoResponse(response);
    }

    public class UserApiGetPromiseInfoResponse extends FenrivoBasicResponse {
        public String role;
        public ContractPromiseInfo promiseInfo;

        public UserApiGetPromiseInfoResponse(JSONObject json) throws JSONException {
            super(json);
            JSONObject result = json.getJSONObject("result");
            role = result.getString("role");
            Gson gson = new Gson();
            // promise is read with getString and then parsed by Gson, so its text must be JSON for
            // a ContractPromiseInfo. A missing role or promise key throws JSONException.
            promiseInfo = gson.fromJson(result.getString("promise"), ContractPromiseInfo.class);
        }
    }

}
