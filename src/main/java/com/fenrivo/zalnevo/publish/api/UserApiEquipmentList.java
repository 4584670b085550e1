/*
 * Requests one page of equipment listings filtered by a status string. The page number replaces
 * @page in the URL path and the status is sent as a request parameter. The same status is handed
 * to EquipmentResponseParser, so the reply is parsed under the filter it was requested with.
 */
package com.fenrivo.zalnevo.publish.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.api.EquipmentResponseParser;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiEquipmentList extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/me/list/@page";
    private static final String REQUESET_PARMAS_PATE = "@page";

    private int mPage;
    private String mSessionId;

    /**
     * Public and non-final, so it can be reassigned after construction. Whatever value it holds
     * when getRequestParams and parseReponse run is what gets sent and used for parsing.
     */
    public String mstatus;

    public UserApiEquipmentList(int vPage, String sessionId, String status) {
        super(RELATIVE_URL);
        mPage = vPage;
        mSessionId = sessionId;
        mstatus = status;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("status", mstatus);
        return params;
    }

    @Override
    public String getUrl() {

        return super.getUrl().replace(REQUESET_PARMAS_PATE, Integer.toString(mPage));
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject vResponseJsonObject) throws JSONException {
        return new EquipmentResponseParser(vResponseJsonObject, mstatus);
    }
}
