/*
 * Binds a mobile number to a user profile by sending the mobile, code and user id to the relative
 * URL, then turns the reply's "result" object into a UserEntity and stores it in both global
 * holders. The base class drives the request; this subclass adds its fields to the base
 * parameters, keeps a replaceable session id, picks the request type and builds the response
 * object.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiProfileBundleMobile extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/user/mobile/bundle/profile";

    private final String mMobile;
    private final String mCode;
    private final int mUserId;
    /**
     * The only non-final field, because setSessionId can replace it after construction and
     * getSessionId must then return the newer value.
     */
    private String mSessionId;

    public UserApiProfileBundleMobile(String mobile, String code, int userId, String sessionId) {
        super(RELATIVE_URL);
        this.mMobile = mobile;
        this.mCode = code;
        this.mUserId = userId;
        this.mSessionId = sessionId;
    }

    @Override
    protected HttpParams getRequestParams() {
        // Starts from the base class parameters so their entries stay and the three fields below
        // are added on top.
        HttpParams params = super.getRequestParams();

        params.put("mobile", mMobile);
        params.put("code", mCode);
        params.put("userId", mUserId);

        return params;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiProfileBundleMobileResponse(response);
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }


    public class UserApiProfileBundleMobileResponse extends FenrivoBasicResponse {


        public UserApiProfileBundleMobileResponse(JSONObject response) throws JSONException {
            super(response);
            // getJSONObject throws JSONException when "result" is missing or not an object, so in
            // that case no user is built or stored.
            JSONObject retJsonObject = response.getJSONObject("result");
            UserEntity user = UserEntity.newInstance(retJsonObject);
            // The same UserEntity instance goes into both global holders, so each of them sees the
            // user from this reply.
            ZalneVoGlobal.getInst().setUser(user);
            ZalneVoGlobalExtend.getInst().setUser(user);
        }
    }

}
