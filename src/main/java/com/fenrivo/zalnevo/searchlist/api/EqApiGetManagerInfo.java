/*
 * Fetches the display manager of one equipment item: the id is put into the request path, and the
 * reply's result object is read for the manager id.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取展示负责人
 */
public class EqApiGetManagerInfo extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/app/eqmanager/@EQID?callback=";

    private static final String TEM_EQID = "@EQID";
    private String mEqId;


    public EqApiGetManagerInfo(String eqId){
        super(RELATIVE_URL);
        mEqId = eqId;
    }

    @Override
    public String getUrl(){
        // Replaces the placeholder in the base URL. An id of "123" turns the relative part into
        // "/app/eqmanager/123?callback=". A null id makes String.replace throw
        // NullPointerException.
        return super.getUrl().replace(TEM_EQID, mEqId);
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new EqApiGetManagerInfoResponse(response);
    }


    public class EqApiGetManagerInfoResponse extends FenrivoBasicResponse{

        //展示负责人ID
        public String managerId = "";

        public EqApiGetManagerInfoResponse(JSONObject json) throws JSONException {
            super(json);

            JSONObject jobj = json.getJSONObject("result");

            // managerId stays empty when "id" is absent, but a missing "result" object throws
            // JSONException.
            managerId  = jobj.has("id") ?jobj.getString("id"):"";
        }
    }
}
