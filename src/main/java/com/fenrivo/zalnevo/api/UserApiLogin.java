/*
 * Logs a user in with a user name and password. Both are encrypted with AesUtil and added to the
 * base request params, and the reply's result object becomes a UserEntity. The response class is
 * static, so the mobile-code and one-key login requests reuse it to parse their replies.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.utils.AesUtil;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiLogin extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/user/login";

    private final String mUserName;
    private final String mPassWord;

    public UserApiLogin(String userName, String passWord) {
        super(RELATIVE_URL);
        this.mUserName = userName;
        this.mPassWord = passWord;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        // Credentials are sent AES-encrypted.
        params.put("userName", AesUtil.encrypt(mUserName, "AES_KEY_16_CHARS"));
        params.put("password", AesUtil.encrypt(mPassWord, "AES_KEY_16_CHARS"));
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiLoginResponse(response);
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public static class UserApiLoginResponse extends FenrivoBasicResponse {

        /**
         * Only holds the parsed user. Unlike the bind and third-party login responses, this
         * response stores it in neither ZalneVoGlobal nor ZalneVoGlobalExtend.
         */
        public UserEntity entity;

        public UserApiLoginResponse(JSONObject json) throws JSONException {
            super(json);
            // A reply without a result object throws JSONException.
            entity = UserEntity.newInstance(json.getJSONObject("result"));
        }
    }

}
