/*
 * Token request built on IMServiceApi with no extra params. It uses request type 2 and the module
 * interface's session id, and parses the response's "result" field into an ImUserEntity.
 */
package com.fenrivo.zalnevo.im.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.im.entity.ImUserEntity;
import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;
import com.fenrivo.zalnevo.im.moduleadapter.IMServiceApi;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTokenApi extends IMServiceApi {
    private static final String RELATIVE_URL = "im/contacts/getToken";

    public UserTokenApi() {
        super(RELATIVE_URL);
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
            // A response without "result" makes getString throw JSONException, so parsing fails
            // instead of giving a null entity.
            userEntity = new Gson().fromJson(jsonObject.getString("result"), ImUserEntity.class);
        }
    }
}
