/*
 * Sends a share request for one eqId. The constructor stores the id, and getRequestParams adds it
 * to the base parameters. The reply is wrapped in CommitShareResp, which adds no fields of its
 * own, so callers can read only what the base response parses.
 */
package com.fenrivo.zalnevo.userviews.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交分享操作
 */
public class InfoApiCommitShareOperation extends ZalneVoServerByVoApi{

    private static final String RELATIVE_URL="/share/shareEquipment";

    private int eqId = 0;


    public InfoApiCommitShareOperation(int eqId) {
        super(RELATIVE_URL);
        this.eqId = eqId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        // The id is added on top of whatever the base class already put in, so the shared
        // parameters are kept.
        params.put("eqId",this.eqId);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject object) throws JSONException {
        return new CommitShareResp(object);
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public class CommitShareResp extends FenrivoBasicResponse{

        public CommitShareResp(JSONObject orgJsonObject) throws JSONException {
            super(orgJsonObject);
        }
    }
}
