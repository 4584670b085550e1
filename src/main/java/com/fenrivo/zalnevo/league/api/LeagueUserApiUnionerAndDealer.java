/*
 * Requests one page of the user's equipment list, optionally filtered by a status string. The
 * reply is parsed by EquipmentResponseParser, which is given the same status value.
 */
package com.fenrivo.zalnevo.league.api;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.api.EquipmentResponseParser;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueUserApiUnionerAndDealer extends ZalneVoServerByVoApi{

    private static final String RELATIVE_URL = "/unionerAndDealer/eq/list";
    private String mSessionId;
    private String mStatusType;
    /**
     * Sent as text through String.valueOf, so 3 becomes "3".
     */
    private int mPage;
    public LeagueUserApiUnionerAndDealer(String sessionId, String statusType, int page){
        super(RELATIVE_URL);
        mPage = page;
        mSessionId = sessionId;
        mStatusType = statusType;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("page", String.valueOf(mPage));
        // A null or empty status leaves the "status" key out entirely rather than sending an empty
        // value.
        if(!TextUtils.isEmpty(mStatusType)) {
            params.put("status", mStatusType);
        }
        return params;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        // Passes the status held since construction, including a null or empty one.
        return new EquipmentResponseParser(response, mStatusType);
    }
}
