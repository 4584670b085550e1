/*
 * Requests one page of the user's own published equipment list, filtered by status. The page goes
 * into the URL path and the status into a status parameter. The same status is handed to
 * EquipmentResponseParser to read the reply.
 */
package com.fenrivo.zalnevo.soldlist;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.api.EquipmentResponseParser;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心我发布的列表
 */
public class UserApiEquipmentList extends ZalneVoServerByVoApi {
    /**
     * 相对地址
     */
    private static final String RELATIVE_URL = "/me/list/@page";
    private int mPage;
    private String mSessionId;
    public String mstatus;

    public UserApiEquipmentList(int page, String sessionId,String status) {
        super(RELATIVE_URL);
        mPage = page;
        mSessionId = sessionId;
        mstatus = status;
    }

    private static final String REQUESET_PARMAS_PATE = "@page";

    @Override
    protected HttpParams getRequestParams() {
        HttpParams map = super.getRequestParams();
        map.put("status",mstatus);
        return map;
    }
    @Override
    public String getUrl() {
        return super.getUrl().replace(REQUESET_PARMAS_PATE,Integer.toString(mPage));
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        // Stores a new sign that later getSessionId calls return.
        mSessionId = sessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        // The parser receives the same status that was sent, so request and parsing always agree
        // on it.
        EquipmentResponseParser parseResponse = new EquipmentResponseParser(jsonObject,mstatus);
        return parseResponse;
    }
}
