/*
 * Request for an IM contact looked up by IM id. It adds an "imId" parameter to the base params,
 * uses request type 2 (the same code doPost uses), and takes the session id from the module
 * interface. ImUserResponse parses "result" into an ImUserEntity.
 */
package com.fenrivo.zalnevo.im.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.im.entity.ImUserEntity;
import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;
import com.fenrivo.zalnevo.im.moduleadapter.IMServiceApi;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailApi extends IMServiceApi {
    private static final String RELATIVE_URL = "im/contacts/getByImId";
    private String imUserId;

    public UserDetailApi(String imUserId) {
        super(RELATIVE_URL);
        this.imUserId = imUserId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();
        // The base params object is modified and returned, so "imId" travels with whatever the
        // superclass supplies.
        httpParams.put("imId", imUserId);
        return httpParams;
    }

    @Override
    protected String getSessionId() {
        return IMModelImpRouter.getInst().getModuleInterface().getSessionId();
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new ImUserResponse(jsonObject);
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public class ImUserResponse extends FenrivoBasicResponse {
        public final ImUserEntity userEntity;

        public ImUserResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // getString throws JSONException when "result" is absent. ResponseData in
            // IMBaseServeApi leaves its entity null in that case instead.
            userEntity = new Gson().fromJson(jsonObject.getString("result"), ImUserEntity.class);
        }
    }
}
